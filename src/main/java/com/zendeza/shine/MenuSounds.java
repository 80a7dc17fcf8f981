/*
 * Declares the three menu sound effects, each resolved to audio/sounds/menus/<name>.ogg, such as
 * next-screen.ogg. With no loadAll here, each one loads lazily on its first play.
 */
package com.zendeza.shine;

public final class MenuSounds {

	public final static SoundEffect nextScreen = new SoundEffect("audio/sounds/menus", "next-screen");
	public final static SoundEffect planetZoom = new SoundEffect("audio/sounds/menus", "planet-zoom");
	public final static SoundEffect planetDezoom = new SoundEffect("audio/sounds/menus", "planet-dezoom");

	public static void disposeAll() {
		nextScreen.dispose();
		planetZoom.dispose();
		planetDezoom.dispose();
	}

}
