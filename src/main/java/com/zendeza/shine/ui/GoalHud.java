/*
 * Reuses the score panel to show a goal. The title uses the goal text, the label shows the
 * threshold for the next star, and the indicator lights one orb more than the stars earned, laid
 * out with the title above and the label and indicator below it.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.LevelScoring;
import com.zendeza.shine.database.BaseScore;

// BaseGroup to display the target score
public final class GoalHud extends ScoreHud {
  public GoalHud(TextureAtlas atlas) {
    super(atlas);
    titleLabel.setText(LevelProgress.bundle.get("goal"));
  }

  @Override
  public final void onScore(BaseScore result) {
    // At three stars nothing is updated, so the previous values stay shown. For example, one star
    // shows the threshold for two stars and lights two orbs.
    if (result.stars < 3) {
      scoreLabel.setValue(LevelScoring.getStarThreshold(result.satellite,
                                                                  result.stars + 1));
      scoreValue.setLitCount(result.stars + 1);
    }
  }

  @Override
  protected final void layoutChild(BaseGroup child) {
    float quarterHeight = getHeight() / 4.f;
    float halfHeight    = getHeight() / 2.0f;
    float halfWidth     = getWidth() / 2.0f;
    float quarterWidth  = getWidth() / 4.f;

    if (child == scoreLabel) {
      scoreLabel.setSize(halfWidth * 0.8f, halfHeight * 0.8f);
      // For a 400 by 200 panel, the label is 160 by 80 and centred at (100, 62.5), and the title
      // font is 100, centred at (200, 150).
      scoreLabel.setCenter(quarterWidth, quarterHeight * 1.25f);
    } else if (child == scoreValue) {
      scoreValue.setSize(halfWidth, halfHeight);
      scoreValue.setCenter(quarterWidth * 3.f, quarterHeight * 1.25f);
    } else if (child == titleLabel) {
      titleLabel.setFontSize(quarterWidth);
      titleLabel.setCenter(halfWidth, quarterHeight * 3.f);
    }
  }

  @Override
  public final void render(RenderContext context) {
    // ScoreHud.render does not check visibility, so this class does.
    if (isVisible()) {
      super.render(context);
    }
  }
}
