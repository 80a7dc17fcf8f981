package com.zendeza.shine.ui.screens;

import com.zendeza.shine.ui.AlphaFadeAction;

/** runnable that fades in and shows the tutorial screen */

 final class TutorialShowRunnable implements Runnable {
      private TutorialDelayRunnable delayer;
      TutorialShowRunnable(TutorialDelayRunnable tutDelay) {
        delayer = tutDelay;
      }
      //affichage d'un panneau noir transparent pour assombrir le niveau du jeu
      @Override
      public final void run() {
        // Fades the tutorial to full alpha over half a second; the action advances only while the
        // game screen keeps acting.
        AlphaFadeAction action = new AlphaFadeAction(1,0.5f);
        action.target = delayer.gameScreen.tutorial;
        delayer.gameScreen.addAction(action);
        // show() makes the tutorial visible and takes input.
        delayer.gameScreen.tutorial.show();
      }
}
