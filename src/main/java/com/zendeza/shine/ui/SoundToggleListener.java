package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

final class SoundToggleListener extends TapListener {

    private SettingsPanel panel;

    SoundToggleListener(SettingsPanel settingsPanel) {
        this.panel = settingsPanel;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Copies the sound toggle's state, already flipped by its own listener, into
        // soundEffectsEnabled.
        panel.settings.soundEffectsEnabled = panel.soundToggle.isEnabled();
    }
}
