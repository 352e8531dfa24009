package com.syvetro.util.callback;

/**
 * Opens an image for the user, e.g. in an external viewer.
 */
public interface ImageOpenCallback {

	void onOpen();
}
