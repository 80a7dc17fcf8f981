/*
 * Wraps a libGDX Music that is only created when first needed, from audio/musics/<name>.ogg. play
 * loads on demand and applies the shared music volume. dispose frees the stream and clears it so a
 * later play can load it again.
 */
package com.zendeza.shine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Music instance implementation.
 */
public final class MusicTrack implements Music {

	private Music music;

	private String fileName;

	public MusicTrack(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public final void dispose() {
		// Clearing the reference makes isLoaded false, so the track can be loaded again later.
		if (isLoaded()) {
			music.dispose();
			music = null;
		}
	}

	@Override
	public final float getPosition() {
		// Like most pass-through methods here, this needs the track to be loaded first; a track
		// that was never loaded or was disposed has no stream to call.
		return music.getPosition();
	}

	@Override
	public final float getVolume() {
		return music.getVolume();
	}

	public final boolean isLoaded() {
		return music != null;
	}

	@Override
	public final boolean isLooping() {
		return music.isLooping();
	}

	@Override
	public final boolean isPlaying() {
		return music.isPlaying();
	}

	/**
	 * Does nothing if already loaded. For example, "home" resolves to audio/musics/home.ogg.
	 */
	public final void load() {
		if (!isLoaded()) {
			if (fileName != null) {
				music = Gdx.audio.newMusic(Gdx.files.internal("audio/musics/"
						+ fileName + ".ogg"));
			} else {
				throw new IllegalStateException(
						"Can't load music: file name hasn't been provided.");
			}
		}
	}

	@Override
	public final void pause() {
		music.pause();
	}

	@Override
	public final void play() {
		// A call while the track is already playing returns early, so it neither restarts playback
		// nor changes the volume.
		if (!isLoaded()) {
			load();
		} else if (isPlaying()) {
			return;
		}

		// The volume is read at each start, so a music toggle in Settings takes effect on the next
		// play.
		music.setVolume(MusicTracks.volume);
		music.play();
	}

	@Override
	public final void setLooping(final boolean looping) {
		music.setLooping(looping);
	}

	@Override
	public final void setOnCompletionListener(
			final Music.OnCompletionListener listener) {
		music.setOnCompletionListener(listener);
	}

	@Override
	public final void setPan(final float pan, final float volume) {
		music.setPan(pan, volume);
	}

	@Override
	public final void setPosition(final float position) {
		music.setPosition(position);
	}

	@Override
	public final void setVolume(final float volume) {
		music.setVolume(volume);
	}

	@Override
	public final void stop() {
		// Unlike pause, this does nothing when the track was never loaded.
		if (isLoaded()) {
			music.stop();
		}
	}
}
