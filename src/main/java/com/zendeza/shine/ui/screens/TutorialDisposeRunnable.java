/*
 * Last action of the tutorial's tap-triggered fade; disposes the screen reached through the
 * listener that queued it.
 */
package com.zendeza.shine.ui.screens;

final class TutorialDisposeRunnable implements Runnable
{
    private TutorialContinueListener listener;

    TutorialDisposeRunnable(TutorialContinueListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.screen.dispose();
    }
}
