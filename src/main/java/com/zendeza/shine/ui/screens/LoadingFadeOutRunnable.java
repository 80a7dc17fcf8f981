package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.Application;
import com.zendeza.shine.ui.AlphaFadeAction;

final class LoadingFadeOutRunnable implements Runnable
{
    final LoadingScreen screen;

    LoadingFadeOutRunnable(LoadingScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void run()
    {
        // The next screen is shown before the fade starts. Dispose runs only after the fade
        // finishes, because it is the last step of the sequence.
        Application.getInstance().screens.insert(screen.nextScreen, 0);
        AlphaFadeAction alphaFade = new AlphaFadeAction(0, 1);
        alphaFade.target = screen;
        screen.addAction(Actions.sequence(
                alphaFade,
                Actions.run(new ScreenDisposeRunnable(this))
        ));
    }
}
