/*
 * Runs on a tap in the home screen's menu and saves the menu's music and sound flags into
 * Settings. Music then follows its flag at once by playing or stopping the home theme, while the
 * sound flag is only stored.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.MusicTracks;
import com.zendeza.shine.Settings;
import com.zendeza.shine.listeners.TapListener;

final class SettingsChangeListener extends TapListener
{
    private HomeScreen screen;

    SettingsChangeListener(HomeScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event)
    {
        // The panel's current flags are copied into Settings first, then the home theme is started
        // or stopped to match the music flag.
        boolean musicOn = screen.menuPanel.settings.musicEnabled;
        boolean soundOn = screen.menuPanel.settings.soundEffectsEnabled;

        Settings.setMusicEnabled(musicOn);
        Settings.setSoundEffectsEnabled(soundOn);

        if (musicOn)
            MusicTracks.homeTheme.play();
        else
            MusicTracks.homeTheme.stop();
    }
}
