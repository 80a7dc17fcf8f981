package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

/** listener that plays the first track when a track finishes */

final class FirstTrackCompletionListener implements Music.OnCompletionListener {
    private Array tracks;
    FirstTrackCompletionListener(Array tracks) {this.tracks = tracks;}
    /**
     * Plays the first track whenever a listened track ends; the array must not be empty.
     */
    @Override public final void onCompletion(Music music) {
        ((Music) tracks.get(0)).play();
    }
}
