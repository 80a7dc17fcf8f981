/*
 * Tap handler that sets the application screen to a LoadingScreen wrapping a new
 * LevelSelectionScreen; each tap builds a fresh selection screen.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.Application;
import com.zendeza.shine.listeners.TapListener;

/** listener that switches to the level selection screen */

final class HomeToLevelSelectionListener extends TapListener {

    @Override
    public final void onTap(InputEvent event) {
        Application.getInstance().setScreen(new LoadingScreen(new LevelSelectionScreen()));
    }
}
