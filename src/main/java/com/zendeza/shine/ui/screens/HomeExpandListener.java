/*
 * Expands the home menu as the mirror of HomeCollapseListener. It runs only while the settings
 * button is enabled and disables that button at the end, so another tap does nothing until the
 * menu collapses again. Scenery moves up by half the menu panel height over 0.2 seconds, glows and
 * flares fade out, and the play button switches to mode 2.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.listeners.TapListener;
import com.zendeza.shine.ui.AlphaFadeAction;

/** listener that opens the menu */

final class HomeExpandListener extends TapListener {
    private HomeScreen home;
    HomeExpandListener(HomeScreen homeScreen) {
      home = homeScreen;
    }
    @Override public final void onTap(InputEvent event) {
      if(home.settingsButton.isEnabled()) {
        // Positive half height; the menu panel and settings button move by the full height
        // instead, so 400 gives 200 and 400.
        float menuPanelY = home.menuPanel.getHeight() / 2;
        //actions de mouvement pour les éléments du menu
        home.backdrop.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        home.title.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        home.farStars.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        home.logo.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        home.playButton.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        home.playButton.setMode(2);
        for (Actor actor : (Iterable<Actor>) home.glowActors) { actor.addAction(new AlphaFadeAction(0, 0.2f));}
        for (Actor actor : (Iterable<Actor>) home.flares)  { actor.addAction(new AlphaFadeAction(0, 0.2f));}
        home.frame.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        home.nearStars.addAction(Actions.moveBy(0, menuPanelY, 0.2f));
        //actions de disparition/apparition des éléments du menu de jeu
        home.menuPanel.addAction(Actions.parallel(new AlphaFadeAction(1f,.2f),
                Actions.moveBy(0, home.menuPanel.getHeight(), 0.2f)));
        home.settingsButton.addAction(Actions.parallel(new AlphaFadeAction(0f,.2f),
                Actions.moveBy(0, home.menuPanel.getHeight(), 0.2f)));
        home.settingsButton.setEnabled(false);
      }
    }
}
