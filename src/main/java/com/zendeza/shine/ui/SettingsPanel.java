/*
 * A panel with a music toggle and a sound-effects toggle side by side and a separator line along
 * its top. The toggles start from a shared Flags object, and MusicToggleListener and
 * SoundToggleListener copy each tap's new state back into it. Rendering and alpha are forwarded to
 * the three children.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.model.Flags;

public final class SettingsPanel extends BaseGroup implements AlphaActor {

    private float       alpha = 1f;
    final SettingToggle musicToggle;
    private final SpriteActor     separator;
    final SettingToggle soundToggle;
    /**
     * Holds the caller's Flags object, so the tap listeners' writes show up in the caller's object
     * directly.
     */
    public Flags        settings;

    public SettingsPanel(Flags flags, TextureAtlas buttons) {
        musicToggle = new SettingToggle(buttons, LevelProgress.bundle.get("musics"));
        separator = new SpriteActor(buttons.createSprite("settings-separator"));
        soundToggle = new SettingToggle(buttons, LevelProgress.bundle.get("sounds_effects"));

        addActor(musicToggle);
        addActor(separator);
        addActor(soundToggle);

        this.settings = flags;
        // The toggles are set from the flags before their listeners are attached, and setEnabled
        // triggers no tap listener, so this initial setup writes nothing back.
        musicToggle.setEnabled(flags.musicEnabled);
        soundToggle.setEnabled(flags.soundEffectsEnabled);

        this.musicToggle.addListener(new MusicToggleListener(this));
        this.soundToggle.addListener(new SoundToggleListener(this));
    }

    @Override
    public final void render(RenderContext context) {
        // Children are shifted by the panel's position only while they are drawn, as in
        // IconLabelButton.render().
        if (isVisible()) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            musicToggle.moveBy(getX(), getY());
            musicToggle.render(context);
            musicToggle.moveBy(-getX(), -getY());

            separator.moveBy(getX(), getY());
            separator.render(context);
            separator.moveBy(-getX(), -getY());

            soundToggle.moveBy(getX(), getY());
            soundToggle.render(context);
            soundToggle.moveBy(-getX(), -getY());

            if (getDebug())
                drawBounds(context);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        musicToggle.dispose();
        separator.dispose();
        soundToggle.dispose();
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final boolean isVisible() {
        return super.isVisible() && alpha > 0;
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        musicToggle.setAlpha(this.alpha);
        separator.setAlpha(this.alpha);
        soundToggle.setAlpha(this.alpha);
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();

        // In a 400 by 200 panel each toggle is 160 units square, centred at (100, 100) and (300,
        // 100). The 5-unit-tall separator spans the full width at y = 195.
        float mx = getWidth() / 4f;
        float my = getHeight() / 2;
        float size = getWidth() / 2.5f;
        musicToggle.setSize(size, size);
        separator.setSize(getWidth(), 5f);
        soundToggle.setSize(size, size);

        musicToggle.setCenter(mx, my);
        separator.setPosition(0, getHeight() - separator.getHeight());
        soundToggle.setCenter(getWidth() - mx, my);
    }
}
