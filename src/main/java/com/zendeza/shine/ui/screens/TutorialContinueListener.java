/*
 * On a tap, fades the tutorial screen with an AlphaFadeAction, then disposes the screen through
 * TutorialDisposeRunnable once that fade has ended.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.zendeza.shine.listeners.TapListener;
import com.zendeza.shine.ui.AlphaFadeAction;

final class TutorialContinueListener extends TapListener
{
    final Planet1Level1TutorialScreen screen;

    TutorialContinueListener(Planet1Level1TutorialScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onTap(InputEvent event)
    {
        AlphaFadeAction fadeAction = new AlphaFadeAction(0, 0.5f);
        RunnableAction action = Actions.run(new TutorialDisposeRunnable(this));
        fadeAction.target = screen;
        // Because the actions run in sequence, the dispose waits until the fade action has
        // finished.
        screen.addAction(Actions.sequence(fadeAction, action));
    }
}
