package com.syvetro.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the config and data files: AES-128/ECB/PKCS5 with the key below, so a file can be
 * made with `openssl enc -aes-128-ecb -K 5379766574726f436f6e6669674b6579`. The string forms carry
 * the bytes as Base64.
 */
public final class CipherUtils {

	private static final byte[] KEY = "SyvetroConfigKey".getBytes(StandardCharsets.US_ASCII);

	public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
		return run(Cipher.DECRYPT_MODE, data);
	}

	public static String encrypt(String text) {
		try {
			return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String text) {
		try {
			return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static byte[] run(int mode, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher.doFinal(data);
	}
}
