/*
 * An on/off icon-label button whose enabledIcon and disabledIcon hold its two sprites. setEnabled
 * swaps the drawn icon's sprite and the label colour between them, and the toggle's own listener
 * flips the state on each tap.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.ui.actor.SpriteActor;

public final class SettingToggle extends IconLabelButton {

    private final SpriteActor disabledIcon;
    private final SpriteActor enabledIcon;
    private static Color disabledColor = Color.valueOf("542238ff");
    private static Color enabledColor = Color.valueOf("faf4c9ff");

    private SettingToggle(Sprite enabledSprite, Sprite disabledSprite, String label) {
        super(enabledSprite, label);
        disabledIcon = new SpriteActor(disabledSprite);
        enabledIcon = new SpriteActor(enabledSprite);
        // The base constructor already set enabled to true, and setEnabled acts only on a change.
        // Forcing false first makes the next call apply the enabled sprite and colour.
        enabled = false;
        setEnabled(true);
        // Because it is added here, this listener runs before any listener a container adds later,
        // so those later listeners read the flipped state.
        addListener(new SettingToggleListener(this));
    }

    public SettingToggle(TextureAtlas buttons, String label) {
        this(buttons.createSprite("setting-enabled-icon"), buttons.createSprite("setting-disabled-icon"), label);
    }

    @Override
    protected final void layout() {
        super.layout();
        disabledIcon.setSize(getWidth() * 0.75f, getWidth() * 0.75f);
        enabledIcon.setSize(getWidth() * 0.75f, getWidth() * 0.75f);

        disabledIcon.setCenter(getWidth() / 2f, getHeight() - icon.getHeight() / 2f);
        enabledIcon.setCenter(getWidth() / 2f, getHeight() - icon.getHeight() / 2f);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
            if (this.enabled) {
                icon.sprite = enabledIcon.sprite;
                label.setColor(enabledColor);
            }
            else {
                icon.sprite = disabledIcon.sprite;
                label.setColor(disabledColor);
            }
        }
    }
}
