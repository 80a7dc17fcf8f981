/*
 * Detects a quick horizontal swipe on the stage. touchDown records the start time and stage
 * position, and touchUp compares the release point with them to load the next or previous level.
 * The three start fields are overwritten on every press, so each touchUp is measured against the
 * most recent touchDown.
 */
package com.zendeza.shine.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zendeza.shine.level.LevelManager;

/**
 * Change de niveau par un glissement horizontal rapide
 */
public final class TouchSwipeListener extends InputListener {
    private LevelManager manager;
    private long startTime;
    private float startX;
    private float startY;

    public TouchSwipeListener() {
        manager = LevelManager.getInstance();
    }

    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        startTime = System.currentTimeMillis();
        startX = event.getStageX();
        startY = event.getStageY();
        // Returning true is what makes scene2d deliver the matching touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        final long elapsedTime = System.currentTimeMillis() - startTime;
        final float eventX = event.getStageX();
        final float eventY = event.getStageY();

        // A swipe must end within 1000 ms and must not rise by more than 2 stage units; downward
        // movement is not limited.
        if (elapsedTime <= 1000L && !(eventY - startY > 2.0f)) {
            // A leftward drag of more than 2 units goes forward, e.g. start x 100 and end x 50
            // gives 50 > 2. A rightward drag goes back, and drags of 2 units or less do nothing.
            if (startX - eventX > 2.0f) {
                manager.nextLevel();
            } else if (eventX - startX > 2.0f) {
                manager.previousLevel();
            }
        }
    }
}
