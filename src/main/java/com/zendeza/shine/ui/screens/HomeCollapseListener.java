/*
 * Collapses the home menu, but only when the play button is in mode 2, the state
 * HomeExpandListener sets. Over 0.2 seconds the backdrop, title, stars, logo, play button and
 * frame slide down by half the menu panel's height, and glow actors and flares fade back in. The
 * menu panel fades out while sliding down its full height, and the settings button fades in and is
 * re-enabled.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.listeners.TapListener;
import com.zendeza.shine.ui.AlphaFadeAction;

/** listener that closes the menu */

final class HomeCollapseListener extends TapListener {
    private HomeScreen home;
    HomeCollapseListener(HomeScreen homeScreen) {
      home = homeScreen;
    }
    @Override public final void onTap(InputEvent event) {
      if (home.playButton.mode == 2) {
        // Negated half height: for a 400-unit panel the scenery moves down 200 while the panel
        // itself moves 400.
        float y = -home.menuPanel.getHeight() / 2;
        //actions de mouvement pour les éléments du menu
        home.backdrop.addAction(Actions.moveBy(0, y, 0.2f));
        home.title.addAction(Actions.moveBy(0, y, 0.2f));
        home.farStars.addAction(Actions.moveBy(0, y, 0.2f));
        home.logo.addAction(Actions.moveBy(0, y, 0.2f));
        home.playButton.addAction(Actions.moveBy(0, y, 0.2f));
        home.playButton.setMode(1);
        for (Actor actor : (Iterable<Actor>) home.glowActors) { actor.addAction(new AlphaFadeAction(1, 0.2f));}
        for (Actor actor : (Iterable<Actor>) home.flares) {actor.addAction(new AlphaFadeAction(1, 0.2f));}
        home.frame.addAction(Actions.moveBy(0, y, 0.2f));
        home.nearStars.addAction(Actions.moveBy(0, y, 0.2f));
        //actions de disparition/apparition des éléments du menu de jeu
        home.menuPanel.addAction(Actions.parallel(new AlphaFadeAction(0f,.2f),
                Actions.moveBy(0, -home.menuPanel.getHeight(), 0.2f)));
        home.settingsButton.addAction(Actions.parallel(new AlphaFadeAction(1f,.2f),
                Actions.moveBy(0, -home.menuPanel.getHeight(), 0.2f)));
        home.settingsButton.setEnabled(true);
      }
    }
}
