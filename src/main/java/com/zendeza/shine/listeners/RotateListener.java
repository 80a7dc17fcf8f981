package com.zendeza.shine.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.board.piece.Orientable;
import com.zendeza.shine.level.Direction;
import com.zendeza.shine.ui.actor2.EntityActor;
import com.zendeza.shine.ui.GameBoard;

public final class RotateListener extends TapListener {
	private final GameBoard boardView;
	final EntityActor tileView;

	public RotateListener(EntityActor tileView, GameBoard boardView) {
		this.tileView = tileView;
		this.boardView = boardView;
		this.tileView.addListener(this);
	}
	
	@Override
	public final void onTap(InputEvent event) {
		// Rotation permise de cette pièce seulement pendant le temps du jeu
		if (boardView.enabled) {
			// The entity must implement Orientable; otherwise the cast throws.
			Orientable rotatable = (Orientable) tileView.entity;
			Direction previous = rotatable.getOrientation();
			Direction next = null;
			// Clockwise step: NORD→EST→SUD→OUEST→NORD. Any other value sets null.
			switch (previous) {
				case NORD:
					next = Direction.EST;
					break;
				case EST:
					next = Direction.SUD;
					break;
				case SUD:
					next = Direction.OUEST;
					break;
				case OUEST:
					next = Direction.NORD;
					break;
				default:
					next = null;
					break;
			}
			rotatable.setOrientation(next);

			if (tileView.turnSound != null)
				tileView.turnSound.play();
			
			// The model changes at once, while the actor turns -90 degrees over 0.2 s. The cell
			// listeners are told only when the animation ends.
			tileView.addAction(Actions.sequence(
					Actions.rotateBy(-90, 0.2f),
					Actions.run(new RotateFinishedRunnable(this))));
		}
	}
}
