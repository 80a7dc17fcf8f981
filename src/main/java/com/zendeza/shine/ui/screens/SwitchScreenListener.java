/*
 * Switches the home/level-selection container from its active screen to its level selection
 * screen. It acts only while the play button is in mode 1, the collapsed state
 * HomeCollapseListener sets.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

/** listener that switches to the level selection screen */

final class SwitchScreenListener extends TapListener {

    private HomeLevelSelectionScreen homeSelection;
    SwitchScreenListener(HomeLevelSelectionScreen homeLevelSelectionScreen) {
      homeSelection = homeLevelSelectionScreen;
    }
    @Override public final void onTap(InputEvent event) {
      int activeMode = homeSelection.playButton.mode;
      if (activeMode != 1)
        return;
      StageScreen screen = homeSelection.levelSelection;
      if ((screen != homeSelection.homeScreen)
          && (screen != homeSelection.levelSelection)) {
        throw new IllegalArgumentException("'screen' must be one of the " +
            "two referenced instances of type HomeScreen and LevelSelectionScreen");
      }
      //stage processing for the level selection screen
      homeSelection.activeScreen.hide();
      homeSelection.activeScreen = screen;
      homeSelection.activeScreen.show();
      homeSelection.activeScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
}
