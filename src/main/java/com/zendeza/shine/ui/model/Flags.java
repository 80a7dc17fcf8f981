/*
 * Copies the global music and sound-effect settings into per-instance flags when created.
 */
package com.zendeza.shine.ui.model;

import com.zendeza.shine.Settings;

public final class Flags {
    public boolean musicEnabled = Settings.musicEnabled;            
    public boolean soundEffectsEnabled = Settings.soundEffectsEnabled;
}
