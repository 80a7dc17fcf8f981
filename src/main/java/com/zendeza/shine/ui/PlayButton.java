/*
 * A round button whose translucent ring and filled disc are drawn with the shape renderer.
 * Depending on its mode, a text label or an arrow sprite is drawn on top. Size changes recompute
 * the radii and the child layout, alpha is passed to both children, and a PlayButtonListener added
 * in the capture phase handles taps and the press tint.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor.TextLabel;

/**
 * Round play button: mode 1 shows a text label, mode 2 shows an arrow.
 */
public final class PlayButton extends BaseGroup implements AlphaActor {

    private float                     radius;
    private float                     innerRadius;
    private float                     alpha = 1f;
    private SpriteActor               arrowImage;
    private TextLabel                 label;
    public int                        mode;

    public PlayButton(TextureAtlas atlas) {
        arrowImage = new SpriteActor(atlas.createSprite("arrow"));
        label = new TextLabel(null);
        label.setColor(Color.valueOf("812640ff"));
        label.setText(LevelProgress.bundle.get("play"));
        addCaptureListener(new PlayButtonListener(this));

        // Starts in mode 1, so only the label shows.
        setMode(1);
    }

    @Override
    public final void render(RenderContext context) {
        context.begin(2);
        ShapeRenderer shapes = context.shapeRenderer;

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.set(ShapeType.Filled);
        shapes.setColor(getColor());
        // The outer circle's alpha is the colour's alpha times the button alpha times 0.47.
        // Dividing the 0.47 back out draws the inner disc at the button alpha alone. With both
        // alphas at 1, the outer circle is 0.47 opaque and the inner disc is opaque, which leaves
        // a translucent ring innerRadius wide.
        shapes.getColor().a *= alpha;
        shapes.getColor().a *= 0.47f;
        shapes.circle(center.x, center.y, radius, 75);

        shapes.getColor().a /= 0.47f;
        shapes.circle(center.x, center.y, radius - innerRadius, 75);

        if (getDebug())
            drawBounds(context);

        context.begin(1);

        arrowImage.moveBy(getX(), getY());
        arrowImage.render(context);
        arrowImage.moveBy(-getX(), -getY());

        label.moveBy(getX(), getY());
        label.render(context);
        label.moveBy(-getX(), -getY());
    }

    @Override
    public final void dispose() {
        super.dispose();

        arrowImage.dispose();
        label.dispose();
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        arrowImage.setAlpha(this.alpha);
        label.setAlpha(this.alpha);
    }

    /**
     * Only 1 and 2 are accepted. Any other value returns early and leaves both visibility and mode
     * unchanged.
     */
    public final void setMode(int mode) {
        switch (mode) {
            case 1:
                this.arrowImage.setVisible(false);
                this.label.setVisible(true);
                break;
            case 2:
                this.arrowImage.setVisible(true);
                this.label.setVisible(false);
                break;
            default:
                return;
        }
        this.mode = mode;
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();

        // A 100 by 100 button gets radius 50 and innerRadius 10, so the opaque disc has radius 40.
        // The arrow is about 57 units square and the label font is about 38.
        radius = getWidth() / 2;
        arrowImage.setSize(getWidth() / 1.75f, getHeight() / 1.75f);
        innerRadius = radius / 5;
        label.setFontSize(getWidth() / 2.6f);
        arrowImage.setCenter(getWidth() / 2, getHeight() / 2);
        label.setCenter(getWidth() / 2, getHeight() / 2);
    }
}
