/*
 * Flips its toggle's enabled state on each tap, which also swaps the toggle's icon and label
 * colour.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

final class SettingToggleListener extends TapListener {

    private SettingToggle toggle;

    SettingToggleListener(SettingToggle settingToggle) {
        this.toggle = settingToggle;
    }

    @Override
    public final void onTap(InputEvent e) {
        toggle.setEnabled(!toggle.isEnabled());
    }
}
