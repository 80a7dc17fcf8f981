package com.zendeza.shine;

/**
 * An aggregator of game music instances.
 */
public final class MusicTracks {

	/**
	 * Tracks start unloaded. Each one loads its file on its first play().
	 */
	public final static MusicTrack crystalTheme01 = new MusicTrack(
			"crystal-theme-01");
	public final static MusicTrack crystalTheme02 = new MusicTrack(
			"crystal-theme-02");
	public final static MusicTrack homeTheme = new MusicTrack("home");

	/** Current volume for all the game music. */
	public static float volume = 1.0F;

	/**
	 * A disposed track loads again on its next play().
	 */
	public static void disposeAll() {
		crystalTheme01.dispose();
		crystalTheme02.dispose();
		homeTheme.dispose();
	}

}
