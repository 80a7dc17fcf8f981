/*
 * Wraps a libGDX Sound that is only created when first needed, from <directory>/<fileName>.ogg.
 * Every play and loop overload loads on demand. The remaining pass-through methods need a loaded
 * sound.
 */
package com.zendeza.shine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public final class SoundEffect implements Sound {

	private Sound sound;

	private String directory;
	private String fileName;

	/**
	 * Both parts are required; load throws IllegalStateException if either is null.
	 */
	public SoundEffect(String directory, String fileName) {
		this.directory = directory;
		this.fileName = fileName;
	}

	private boolean isLoaded() {
		return sound != null;
	}
	
	/**
	 * Nulling the reference lets a later play or loop load the file again.
	 */
	@Override
	public final void dispose() {
		if (isLoaded()) {
			sound.dispose();
			sound = null;
		}
	}

	/**
	 * Does nothing if already loaded. For example, directory "audio/sounds/game" with name
	 * "turn_mirror" gives audio/sounds/game/turn_mirror.ogg.
	 */
	public final void load() {
		if (!isLoaded()) {
			if (directory != null) {
				if (fileName != null)
					sound = Gdx.audio.newSound(Gdx.files.internal(directory + "/"
							+ fileName + ".ogg"));
				else {
					throw new IllegalStateException(
							"Can't load sound: file name hasn't been provided.");
				}
			} else {
				throw new IllegalStateException(
						"Can't load sound: directory name hasn't been provided.");
			}
		}
	}

	@Override
	public final long loop() {
		if (!isLoaded()) {
			load();
		}

		// Returns the id of the new looping instance, which the id-based methods below take.
		return sound.loop();
	}
	
	@Override
	public final long loop(final float volume) {
		if (!isLoaded()) {
			load();
		}

		return sound.loop(volume);
	}

	@Override
	public final long loop(final float volume, final float pitch,
			final float pan) {
		if (!isLoaded()) {
			load();
		}

		return sound.loop(volume, pitch, pan);
	}
	/**
	 * Pauses every playing instance of this sound and needs the sound to be loaded.
	 */
	@Override
	public final void pause() {
		sound.pause();
	}

	@Override
	public final void pause(final long soundId) {
		sound.pause(soundId);
	}

	@Override
	public final long play() {
		if (!isLoaded()) {
			load();
		}

		// Uses the shared effect volume, so with effects turned off in Settings this plays at
		// volume 0.
		return play(Audio.volume);
	}

	@Override
	public final long play(final float volume) {
		if (!isLoaded()) {
			load();
		}

		// An explicit volume skips Audio.volume entirely, so it ignores the effects setting.
		return sound.play(volume);
	}

	@Override
	public final long play(final float volume, final float pitch,
			final float pan) {
		if (!isLoaded()) {
			load();
		}

		return sound.play(volume, pitch, pan);
	}

	@Override
	public final void resume() {
		sound.resume();
	}

	@Override
	public final void resume(final long soundId) {
		sound.resume(soundId);
	}

	@Override
	public final void setLooping(final long soundId, final boolean looping) {
		sound.setLooping(soundId, looping);
	}

	@Override
	public final void setPan(final long soundId, final float pan,
			final float volume) {
		sound.setPan(soundId, pan, volume);
	}

	@Override
	public final void setPitch(final long soundId, final float pitch) {
		sound.setPitch(soundId, pitch);
	}

	public final void setPriority(final long soundId, final int priority) {
		// libGDX sounds no longer take a priority, so there is nothing to pass it to.
	}

	@Override
	public final void setVolume(final long soundId, final float volume) {
		sound.setVolume(soundId, volume);
	}

	@Override
	public final void stop() {
		// Stops all instances and needs a loaded sound, unlike dispose, which does nothing when
		// nothing is loaded.
		sound.stop();
	}

	@Override
	public final void stop(final long soundId) {
		sound.stop(soundId);
	}
}
