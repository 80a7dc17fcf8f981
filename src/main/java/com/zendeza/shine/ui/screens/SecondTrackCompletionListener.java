package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

/** listener that plays the second track when a track finishes */

final class SecondTrackCompletionListener implements Music.OnCompletionListener {
    private Array tracks;
    SecondTrackCompletionListener(Array tracks) {this.tracks = tracks;}
    /**
     * Plays the second track whenever a listened track ends; the array needs at least two items.
     */
    @Override public final void onCompletion(Music music) {
        ((Music) tracks.get(1)).play();
    }
}
