/*
 * A button that draws an icon above a text label. Colour and alpha are pushed to both parts, and
 * the layout is recomputed from the button's width whenever its size changes.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor.TextLabel;

public class IconLabelButton extends BaseGroup implements AlphaActor {

    private float          alpha = 1f;
    protected final SpriteActor  icon;
    protected final TextLabel    label;
    /**
     * Starts true, and SettingToggle uses it as its on/off state.
     */
    protected boolean      enabled;

    public IconLabelButton(Sprite iconSprite, String text) {
        this.enabled = true;

        icon = new SpriteActor(iconSprite);
        label = new TextLabel(null);
        label.setText(text);
    }

    public final TextLabel getLabel() {
        return label;
    }

    /**
     * The icon and label keep coordinates relative to the button. They are shifted by the button's
     * position only for the draw and then shifted back, so their stored positions never change.
     * Nothing is drawn while alpha is 0, because isVisible() is then false.
     */
    @Override
    public final void render(RenderContext context) {
        if (isVisible()) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            icon.moveBy(getX(), getY());
            icon.render(context);
            icon.moveBy(-getX(), -getY());

            label.moveBy(getX(), getY());
            label.render(context);
            label.moveBy(-getX(), -getY());

            if (getDebug())
                drawBounds(context);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        icon.dispose();
        label.dispose();
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && alpha > 0;
    }

    /**
     * The icon is a square three quarters of the width, pinned to the top centre, and the label is
     * centred along the bottom. A 120-wide button gets a 90 by 90 icon and font size 32.
     */
    protected void layout() {
        icon.setSize(getWidth() * 0.75f, getWidth() * 0.75f);
        label.setFontSize(getWidth() / 3.75f);

        icon.setCenter(getWidth() / 2f, getHeight() - icon.getHeight() / 2f);
        label.setCenter(getWidth() / 2f, label.getHeight() / 2f);
    }

    @Override
    protected final void onColorChanged() {
        super.onColorChanged();
        icon.setColor(getColor());
        label.setColor(getColor());
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        icon.setAlpha(this.alpha);
        label.setAlpha(this.alpha);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        layout();
    }
}
