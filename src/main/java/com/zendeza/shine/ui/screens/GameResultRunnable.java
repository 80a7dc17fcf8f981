/*
 * Builds a LevelProgress from the finished level, its score and the record flag, then switches the
 * game screen to its finish screen. The HUD is hidden and the board's enabled flag is cleared. The
 * finish screen's session, dialogs, panels and labels are filled from that result, then laid out
 * and shown.
 */
package com.zendeza.shine.ui.screens;

import com.zendeza.shine.GameSounds;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.level.Satellite;

/** runnable that fills in and shows the finish screen with the level result */

final class GameResultRunnable implements Runnable {

    private BaseScore score;
    private boolean isNewRecord;
    private Satellite level;
    private GameScreen screen;

    GameResultRunnable(GameScreen screen, Satellite level, BaseScore score, boolean isNewRecord) {
      this.screen = screen;
      this.level = level;
      this.score = score;
      this.isNewRecord = isNewRecord;
    }
    @Override public final void run() {
      // result.level and result.stats, read below, come from this object rather than directly from
      // the constructor arguments.
      LevelProgress result = new LevelProgress(level, score, isNewRecord);
      screen.hideHud();
      screen.board.enabled = false;
      GameFinishScreen finishScreen = screen.finishScreen;

      // Set session
      finishScreen.session = result;
      finishScreen.finishedDialogs.planet = result.level.planet;

      // Configure details panel
      finishScreen.finishPanel.onScore(result.stats);
      // The finish panel shows only below three stars: 2 stars shows it, 3 hides it.
      finishScreen.finishPanel.setVisible(result.stats.stars < 3);

      // Configure label
      finishScreen.scoreLabel.setText(LevelProgress.bundle.get("level")+" "+result.level.planet.number+"."+result.level.number);
      // The highscore label and the record sound both depend on result.newRecord.
      finishScreen.highscoreLabel.setVisible(result.newRecord);

      // Configure score panel
      finishScreen.scorePanel.onScore(result.stats);
      finishScreen.starsDialogs.selectedPlanet = result.level.planet;

      // Layout
      finishScreen.layout(finishScreen.scorePanel);
      // This layout must come after the visibility set above; it is skipped when the panel is
      // hidden.
      if(finishScreen.finishPanel.isVisible()) finishScreen.layout(finishScreen.finishPanel);
      finishScreen.layout(finishScreen.scoreLabel);
      finishScreen.layout(finishScreen.restartButton);
      if(result.newRecord) GameSounds.newRecord.play();
      screen.finishScreen.show();
    }
  }
