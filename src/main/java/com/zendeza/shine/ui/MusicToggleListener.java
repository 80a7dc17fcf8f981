package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

final class MusicToggleListener extends TapListener {

    private SettingsPanel panel;

    MusicToggleListener(SettingsPanel settingsPanel) {
        this.panel = settingsPanel;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Copies the music toggle's state, already flipped by its own listener, into musicEnabled.
        panel.settings.musicEnabled = panel.musicToggle.isEnabled();
    }
}
