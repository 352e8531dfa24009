/*
 * Display modes read from UpdateController.theme to pick screens and tile styling.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.modes;

public enum GameMode {
	NORMAL, COMPACT, LOCKED
}
