package com.zendeza.shine.ui.screens;

import com.zendeza.shine.GameSounds;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.level.Satellite;

/** runnable that fills in and shows the finish screen with the level result */

final class GameResultRunnable implements Runnable {

    private BaseScore progress;
    private boolean won;
    private Satellite level;
    private GameScreen screen;

    GameResultRunnable(GameScreen screen, Satellite level, BaseScore progress, boolean won) {
      this.screen = screen;
      this.level = level;
      this.progress = progress;
      this.won = won;
    }
    @Override public final void run() {
      LevelProgress result = new LevelProgress(level, progress, won);
      screen.hideHud();
      screen.board.enabled = false;
      GameFinishScreen finishScreen = screen.finishScreen;

      // Set session
      finishScreen.session = result;
      finishScreen.finishedDialogs.planet = result.level.planet;

      // Configure details panel
      finishScreen.finishPanel.onScore(result.stats);
      // The details panel appears only below three stars.
      finishScreen.finishPanel.setVisible(result.stats.stars < 3);

      // Configure label
      finishScreen.scoreLabel.setText(LevelProgress.bundle.get("level")+" "+result.level.planet.number+"."+result.level.number);
      // The highscore label and the record sound both depend on result.completed.
      finishScreen.highscoreLabel.setVisible(result.completed);

      // Configure score panel
      finishScreen.scorePanel.onScore(result.stats);
      finishScreen.starsDialogs.selectedPlanet = result.level.planet;

      // Layout
      finishScreen.layout(finishScreen.scorePanel);
      if(finishScreen.finishPanel.isVisible()) finishScreen.layout(finishScreen.finishPanel);
      finishScreen.layout(finishScreen.scoreLabel);
      finishScreen.layout(finishScreen.restartButton);
      if(result.completed) GameSounds.newRecord.play();
      // Shown last, once everything is filled in.
      screen.finishScreen.show();
    }
  }
