/*
 * Last step of the loading fade-out: takes the loading screen out of the application's screen
 * list, then disposes it.
 */
package com.zendeza.shine.ui.screens;

import com.zendeza.shine.Application;

final class ScreenDisposeRunnable implements Runnable
{
    private LoadingFadeOutRunnable task;

    ScreenDisposeRunnable(LoadingFadeOutRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Application.getInstance().screens.remove(task.screen);
        task.screen.dispose();
    }
}
