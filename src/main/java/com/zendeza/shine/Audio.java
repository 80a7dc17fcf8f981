/*
 * Holds the shared sound-effect volume and releases every game and menu sound effect together.
 */
package com.zendeza.shine;

public final class Audio {

	/**
	 * Settings sets this to 0.75 or 0, and SoundEffect.play() reads it on each call.
	 */
	public static float volume = 0.75F;

	public static void disposeAll() {
		GameSounds.disposeAll();
		MenuSounds.disposeAll();
	}

}
