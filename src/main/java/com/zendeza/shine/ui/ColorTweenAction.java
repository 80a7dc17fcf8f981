/*
 * Tweens an actor's colour to a fixed end colour over 0.1 seconds. When the actor is a BaseGroup,
 * its onColorChanged runs after every step.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;

public final class ColorTweenAction extends ColorAction {
  private BaseGroup target;

  public ColorTweenAction(Color end) {
    setDuration(0.1f);
    setEndColor(end);
  }

  @Override
  public final void setTarget(Actor actor) {
    super.setTarget(actor);
    if (actor instanceof BaseGroup) {
      target = (BaseGroup)actor;
    }
  }

  @Override
  protected final void update(float percent) {
    super.update(percent);
    // Null when the target is not a BaseGroup.
    if (target != null) {
      target.onColorChanged();
    }
  }
}
