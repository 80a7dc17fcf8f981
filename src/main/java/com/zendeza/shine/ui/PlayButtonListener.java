/*
 * Plays the next-screen sound on a tap only while the button is in label mode, tints the button
 * while it is pressed, and fades it back on release.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.listeners.TapListener;

final class PlayButtonListener extends TapListener {

    private PlayButton button;

    PlayButtonListener(PlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public final void onTap(InputEvent e) {
        if (button.mode == 1) {
            MenuSounds.nextScreen.play();
        }
    }

    @Override
    public final void onPress() {
        // The tint is copied from Color.WHITE before sub(), so the shared constant is not changed.
        // The result is white at 0.75 alpha, reached in 0.1 seconds.
        button.addAction(Actions.parallel(Actions.color(new Color(Color.WHITE).sub(0, 0, 0, 0.25f), 0.1f)));
    }

    @Override
    public final void onRelease() {
        button.addAction(Actions.parallel(Actions.color(Color.WHITE, 0.1f)));
    }
}
