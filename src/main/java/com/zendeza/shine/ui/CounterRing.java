/*
 * Draws a counter widget made of a sprite, a rotated line with a circle, a number label and three
 * pulsing rings that light by stage. The parts are fields that are not added as actors here, so
 * the group drives them by hand. Layout places them whenever the size or position changes, act
 * forwards the frame time, and render swaps in the application projection, shifts the parts, draws
 * them and shifts them back.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Matrix4;
import com.zendeza.shine.Application;
import com.zendeza.shine.ui.actor.Circle;
import com.zendeza.shine.ui.actor.Line;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor.TextLabel;

public final class CounterRing extends BaseGroup {
  private PulsingDisc         innerRing       ;
  private Line                line            ;
  private PulsingDisc         outerRing       ;
  private TextLabel           label           ;
  private PulsingDisc         haloRing        ;
  private SpriteActor         spriteView      ;
  
  private int                 count = 0;
  /**
   * Holds a copy of the caller's projection while render uses Application.projection, so the
   * caller's projection can be put back afterwards.
   */
  private Matrix4             savedProjection = new Matrix4();

  public CounterRing(Sprite graphic) {
    spriteView = new SpriteActor(graphic);
    haloRing   = new PulsingDisc();
    outerRing  = new PulsingDisc();
    line       = new Line(Color.valueOf("52aec3"));
    label      = new TextLabel(null);
    innerRing  = new PulsingDisc();

    line.setRotation(70.f);
    line.spacing     = 60.f;
    line.child       = new Circle(0.f, 0.f, 0.f, Color.valueOf("52aec3cc"));
    label.setColor(Color.valueOf("efd3adff"));
  }

  /**
   * Sets each ring to a third of the shorter side, the sprite to half the width and half the
   * height, and the label font to two thirds of the width, then centres each part.
   */
  private void layout() {
    float h  = getHeight()     / 2.f;
    float w  = getWidth()      / 2.f;
    float s  = Math.min(getHeight(), getWidth()) / 3.f;

    outerRing.setSize( s, s);
    spriteView.setSize(w, h);
    haloRing.setSize(  s, s);

    line.setSize( getWidth(), getHeight());
    line.child.setSize(getWidth(), getHeight());
    line.halfWidth = Math.min(h, w);

    label.setFontSize(getWidth()/1.5f);
    innerRing.setSize( s, s);

    // For a 300 by 300 group, h = w = 150 and s = 100, so s/1.25 + w = 230. Then x = 150 +
    // sqrt(52900 - 22500) ≈ 324.4 and y = 150 + 230 = 380, so both rings sit past the group's
    // right edge.
    float x  = w + (float)Math.sqrt(Math.pow(s/1.25f + w, 2) - Math.pow(h, 2));
    float y  = w + (float)Math.sqrt(Math.pow(s/1.25f + w, 2));

    outerRing.setCenter( x, 0.f);
    spriteView.setCenter(0.f, h);
    haloRing.setCenter(  y,   h);

    // The line is not shifted in render, so it is centred in parent coordinates here, which is why
    // layout also runs on position changes.
    line.setCenter(getX() + w, getY() + h);
    label.setCenter(w, h);

    innerRing.setCenter(x, getHeight());
  }

  @Override
  public final void render(RenderContext context) {
    // The parts other than the line keep group-local positions. They are offset by the group
    // position only for the draw and then moved back, so the layout results stay local.
    if (isVisible()) {
      // Save projection matrix
      savedProjection.set(context.getProjectionMatrix());

      // Set projection matrix
      context.setProjectionMatrix(Application.projection);

      // Move children
      outerRing.moveBy(getX(),  getY());
      spriteView.moveBy(getX(), getY());
      haloRing.moveBy(getX(),   getY());
      label.moveBy(getX(),      getY());
      innerRing.moveBy(getX(),  getY());

      // Draw children
      line.render(context);
      spriteView.render(context);
      label.render(context);
      outerRing.render(context);
      haloRing.render(context);
      innerRing.render(context);

      // Move children
      outerRing.moveBy( -getX(), -getY());
      spriteView.moveBy(-getX(), -getY());
      haloRing.moveBy(  -getX(), -getY());
      label.moveBy(     -getX(), -getY());
      innerRing.moveBy( -getX(), -getY());

      // Bounds are drawn before the projection is restored, so they also use
      // Application.projection.
      if (getDebug()) {
        drawBounds(context);
      }

      // Restore projection matrix
      context.setProjectionMatrix(savedProjection);
    }
  }

  @Override
  public final void act(float deltaTime) {
    // The parts are not added as actors here, so their actions advance only through the calls
    // below.
    super.act(deltaTime);

    // Act on children
    outerRing.act( deltaTime);
    spriteView.act(deltaTime);
    haloRing.act(  deltaTime);
    line.act(      deltaTime);
    label.act(     deltaTime);
    innerRing.act( deltaTime);
  }

  public final void setCount(int count_) {
    count = count_;
    label.setText(count + "");
    label.setCenter(getWidth() / 2.f, getHeight() / 2.f);
  }

  public final void setStage(int n) {
    // Stage 3 lights all three rings, 2 lights the halo and outer rings, 1 lights only the outer
    // ring, and 0 or less lights none. A stage above 3 lights the halo and outer rings but not the
    // inner one.
    innerRing.setSelected(n == 3);
    haloRing.setSelected(n >= 2);
    outerRing.setSelected(n > 0);
  }

  @Override
  protected final void positionChanged() {
    super.positionChanged();
    layout();
  }

  @Override
  protected final void sizeChanged() {
    super.sizeChanged();
    layout();
  }

  @Override
  public final void dispose() {
    outerRing.dispose();
    spriteView.dispose();
    haloRing.dispose();
    line.dispose();
    label.dispose();
    innerRing.dispose();
  }
}
