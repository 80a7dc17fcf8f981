/*
 * Fades an AlphaActor's opacity from its value when the action starts to a fixed end value. The
 * duration defaults to zero, so the default fade just sets the end value on its first act.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class AlphaFadeAction extends TemporalAction {
  public  AlphaActor          target;
  private float               currentAlpha;
  private float               startAlpha;
  private float               endAlpha;

  public AlphaFadeAction(float end) {
    this(end, 0.f);
  }

  public AlphaFadeAction(float end, float duration) {
    super(duration);
    endAlpha = end;
  }

  @Override
  protected final void begin() {
    // Read on the first act, not at construction, so the fade starts from the current opacity.
    startAlpha = target.getAlpha();
  }

  @Override
  protected final void end() {
    super.end();
    target.setAlpha(endAlpha);
  }

  @Override
  public final void setActor(Actor actor) {
    super.setActor(actor);

    if (actor instanceof AlphaActor) {
      target = (AlphaActor)actor;
    }
  }

  @Override
  protected final void update(float percent) {
    // Linear blend: for example, start 0.2, end 1 and percent 0.5 give 0.6.
    currentAlpha = startAlpha + percent*(endAlpha - startAlpha);
    target.setAlpha(currentAlpha);
  }
}
