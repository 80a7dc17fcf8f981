/*
 * Loads the next screen, then hands the fade-out step to Gdx.app.postRunnable, which runs it on
 * the render thread.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;

final class LoadingLoadRunnable implements Runnable
{
    private LoadingScreen screen;

    LoadingLoadRunnable(LoadingScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void run()
    {
        screen.nextScreen.load();
        Gdx.app.postRunnable(new LoadingFadeOutRunnable(screen));
    }
}
