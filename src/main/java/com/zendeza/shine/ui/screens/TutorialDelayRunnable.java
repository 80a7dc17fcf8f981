package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.zendeza.shine.ui.Renderable;

/** runnable that waits before handing the first game objects to the tutorial and showing it */

final class TutorialDelayRunnable implements Runnable {
    final GameScreen gameScreen;
    TutorialDelayRunnable(GameScreen gameScreen) {
      this.gameScreen = gameScreen;
    }
    //récupération du premier émetteur, obstacle et récepteur du jeu dans l'objet board de la classe GameScreen
    @Override
    public final void run() {
      try {
          // Blocks the calling thread for one second before collecting the objects.
          Thread.sleep(1000);
          Planet1Level1TutorialScreen tutorial = gameScreen.tutorial;
          // Each list must hold at least one item or get(0) fails; the mirror stands for the
          // obstacle.
          Renderable[] firstObjects = {gameScreen.board.emitterActors.get(0),
                  gameScreen.board.mirrorActors.get(0), gameScreen.board.receiverActors.get(0)};
          tutorial.overlayGroup.items.addAll(firstObjects);
          // Showing is posted to the render thread because it adds actions and changes input.
          Gdx.app.postRunnable(new TutorialShowRunnable(this));
      } catch (InterruptedException error) {error.printStackTrace();}
    }
}
