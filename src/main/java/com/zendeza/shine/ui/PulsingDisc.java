/*
 * Extends Orb with two pulse circles, 1.25 and 1.5 times the disc width, centred on the disc and
 * drawn over it. The pulses start hidden and transparent, and setSelected queues action sequences
 * on them that set alpha at once, toggle visibility and fade over Orb's fadeDuration. The pulses
 * are sized in local coordinates and shifted by the disc position only while they draw.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.ui.actor.Circle;

// Orb with pulse circles that fade in when selected and out when deselected
public final class PulsingDisc extends Orb {
  private static Color  ringColor   = Color.valueOf("1d8fa6ff");
  private static Color  fillColor   = Color.valueOf("ffe29054");
  private static Color  glowColor   = Color.valueOf("ffe290ff");
  private final  Circle innerPulse  = new Circle(0.f, 0.f, 0.f, fillColor);
  private final  Circle outerPulse  = new Circle(0.f, 0.f, 0.f, fillColor);

  public PulsingDisc() {
    super(ringColor, glowColor);
    innerPulse.setAlpha(0.f);
    outerPulse.setAlpha(0.f);
    innerPulse.setVisible(false);
    outerPulse.setVisible(false);
  }

  @Override
  public final void render(RenderContext context) {
    super.render(context);

    // Move pulses
    innerPulse.moveBy(getX(), getY());
    outerPulse.moveBy(getX(), getY());

    // Draw pulses
    innerPulse.render(context);
    outerPulse.render(context);

    // Move pulses
    innerPulse.moveBy(-getX(), -getY());
    outerPulse.moveBy(-getX(), -getY());
  }

  @Override
  public final void act(float deltaTime) {
    super.act(deltaTime);

    innerPulse.act(deltaTime);
    outerPulse.act(deltaTime);
  }

  @Override
  public final void setSelected(boolean selected) {
    // Setting the current state again queues nothing, so a running fade is not restarted.
    if (selected != super.selected) {
      super.setSelected(selected);

      if (selected) {
        // The zero-length fade sets alpha to 0 on its first step, before the circle is shown, so
        // the circle never appears at a leftover alpha; it then fades up to 1.
        innerPulse.addAction(Actions.sequence(new AlphaFadeAction(0.f),
                                              Actions.visible(true),
                                              new 
                                                   AlphaFadeAction(1.f, fadeDuration)));
        outerPulse.addAction(Actions.sequence(new AlphaFadeAction(0.f),
                                              Actions.visible(true),
                                              new
                                                   AlphaFadeAction(1.f, fadeDuration)));
      } else {
        // On deselect the alpha is set to 1 at once and fades to 0, and the circle is hidden only
        // after the fade ends.
        innerPulse.addAction(Actions.sequence(new AlphaFadeAction(1.f),
                                              new 
                                                   AlphaFadeAction(0.f, fadeDuration),
                                              Actions.visible(false)));
        outerPulse.addAction(Actions.sequence(new AlphaFadeAction(1.f),
                                              new 
                                                   AlphaFadeAction(0.f, fadeDuration),
                                              Actions.visible(false)));
      }
    }
  }

  @Override
  public final void dispose() {
    super.dispose();
    innerPulse.dispose();
    outerPulse.dispose();
  }

  @Override
  public final void setAlpha(float alpha) {
    // Setting the disc's alpha also overwrites the pulses' alpha, even while a fade is running.
    super.setAlpha(alpha);
    innerPulse.setAlpha(alpha);
    outerPulse.setAlpha(alpha);
  }

  @Override
  protected final void sizeChanged() {
    super.sizeChanged();

    // Set children sizes
    innerPulse.setSize(getWidth() * 1.25f, getWidth() * 1.25f);
    outerPulse.setSize(getWidth() * 1.5f, getWidth() * 1.5f);
    innerPulse.setCenter(getWidth() / 2.f, getHeight() / 2.f);
    outerPulse.setCenter(getWidth() / 2.f, getHeight() / 2.f);
  }
}
