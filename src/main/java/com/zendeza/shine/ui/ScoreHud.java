/*
 * Shows a score panel with an icon label on the left, a star ProgressIndicator on the right and a
 * title centred in the panel. onScore pushes the moves-and-rotations count and the star count into
 * these children, and layoutChild places them in local coordinates on every resize.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.ui.actor.TextLabel;

// Widget to display the player's score
public class ScoreHud extends BaseGroup {
  /**
   * scoreLabel and titleLabel are package-private, so subclasses in this package, such as GoalHud,
   * use them directly.
   */
  IconLabel scoreLabel;
  public  ProgressIndicator scoreValue;
  TextLabel   titleLabel;

  /**
   * Children are added as actors but drawn by hand in render with the group offset.
   */
  public ScoreHud(TextureAtlas atlas) {
    scoreLabel = new IconLabel(atlas);
    scoreValue = new ProgressIndicator();
    titleLabel = new TextLabel(null);
    titleLabel.setColor(Color.valueOf("f6d165"));
    titleLabel.setText(LevelProgress.bundle.get("score"));

    addActor(scoreLabel);
    addActor(scoreValue);
    addActor(titleLabel);
  }

  /**
   * Updates score display
   */
  public void onScore(BaseScore result) {
    scoreLabel.setValue(result.getMovesAndRotations());
    scoreValue.setLitCount(result.stars);
  }

  /**
   * Lay out a child BaseGroup
   *
   * @param child The BaseGroup to reposition
   */
  protected void layoutChild(BaseGroup child) {
    // For a 600 by 100 panel, the label and the indicator are each 150 by 100, centred at (100,
    // 50) and (500, 50); the title font is 70, centred at (300, 50).
    float min           = Math.min(getHeight(), getWidth());
    float halfHeight    = getHeight() / 2.f;
    float halfWidth     = getWidth() / 2.f;
    float quarterWidth  = getWidth() / 4.f;
    float sixthWidth    = getWidth() / 6.f;

    if (child == scoreLabel) {
      scoreLabel.setSize(quarterWidth, getHeight());
      scoreLabel.setCenter(sixthWidth, halfHeight);
    } else if (child == scoreValue) {
      scoreValue.setSize(quarterWidth, getHeight());
      scoreValue.setCenter(sixthWidth * 5, halfHeight);
    } else if (child == titleLabel) {
      titleLabel.setFontSize(min * 0.7f);
      titleLabel.setCenter(halfWidth, halfHeight);
    }
  }

  @Override
  public void render(RenderContext context) {
    // Move children
    scoreLabel.moveBy(getX(), getY());
    scoreValue.moveBy(getX(), getY());
    titleLabel.moveBy(getX(), getY());

    // Draw children
    scoreLabel.render(context);
    scoreValue.render(context);
    titleLabel.render(context);

    // Move children
    scoreLabel.moveBy(-getX(), -getY());
    scoreValue.moveBy(-getX(), -getY());
    titleLabel.moveBy(-getX(), -getY());

    if (getDebug()) {
      drawBounds(context);
    }
  }

  @Override
  public void dispose() {
    super.dispose();
    scoreLabel.dispose();
    scoreValue.dispose();
    titleLabel.dispose();
  }

  @Override
  public void setDebug(boolean debug) {
    super.setDebug(debug);
    scoreLabel.setDebug(debug);
    scoreValue.setDebug(debug);
    titleLabel.setDebug(debug);
  }

  @Override
  protected void sizeChanged() {
    super.sizeChanged();

    // Set the child positions when the size changes
    layoutChild(scoreLabel);
    layoutChild(scoreValue);
    layoutChild(titleLabel);
  }
}
