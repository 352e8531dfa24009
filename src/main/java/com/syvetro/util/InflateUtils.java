/*
 * Inflates a complete zlib stream held in memory, 4 KB of output at a time.
 */
package com.syvetro.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflateUtils {

	/**
	 * Inflates zlib data (as deflated with zlib's header), e.g. a decrypted config file.
	 */
	public static byte[] inflate(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// When the input ends before the stream's end marker, inflate returns 0 and needs
			// input that never comes; this check stops an endless loop.
			if (count == 0 && inflater.needsInput())
				throw new DataFormatException("truncated data");
			out.write(buffer, 0, count);
		}
		inflater.end();
		return out.toByteArray();
	}
}
