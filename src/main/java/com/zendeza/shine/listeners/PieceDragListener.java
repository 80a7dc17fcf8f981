package com.zendeza.shine.listeners;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.zendeza.shine.GameSounds;
import com.zendeza.shine.Instances;
import com.zendeza.shine.level.LayoutState;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.board.piece.Piece;
import com.zendeza.shine.ui.actor2.EntityActor;
import com.zendeza.shine.ui.GameBoard;

public final class PieceDragListener extends InputListener {
	private boolean dragging = false;
	private final GameBoard boardView;
	/**
	 * Scratch vector that toBoardLocal returns, so each call overwrites the previous value.
	 */
	private final Vector2 tmp = new Vector2();
	private final EntityActor tileView;

	public PieceDragListener(EntityActor tileView, GameBoard boardView) {
		this.tileView = tileView;
		this.boardView = boardView;
		this.tileView.addListener(this);
	}

	// Convertit la position de l'événement en coordonnées locales au plateau
	private Vector2 toBoardLocal(InputEvent e) {
		tmp.set(e.getStageX(), e.getStageY());
		boardView.stageToLocalCoordinates(tmp);
		return tmp;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Keeps the event from reaching parent actors. Returning true requests the drag and up
		// events.
		event.setBubbles(false);
		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Déplacement permis de cette pièce seulement pendant le temps du jeu
		if (boardView.enabled) {
			event.setBubbles(false);
			
			// Si ce n'est pas en train d'être déplacé déjà
			if (!dragging)
				if (tileView.takeSound != null)
					tileView.takeSound.play();
			dragging = true;
			// Suit le mouvement du doigt
			Vector2 local = toBoardLocal(event);
			x = local.x;
			y = local.y;
			// Permet de centrer la pièce avec le doigt
			float width = event.getTarget().getWidth();
			float height = event.getTarget().getHeight();
			event.getTarget().addAction(
					Actions.moveTo(x - width / 2, y - height / 2, 0.05f)); // 50 ms
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Déplacement permis de cette pièce seulement pendant le temps du jeu
		if (boardView.enabled) {
			event.setBubbles(false);
			dragging = false;
			// Détermine la cellule d'où le joueur a relâché
			Vector2 local = toBoardLocal(event);
			x = local.x;
			y = local.y;
			LayoutState layout = LevelManager.getInstance().layout;
			// Board coordinates count cells. The release point is clamped into the board and then
			// floored, e.g. x=4.7 on a 4-wide board gives 3, and x=-0.3 gives 0.
			float cellX = MathUtils.roundPositive(MathUtils.floor(MathUtils.clamp(x, 0f, layout.width - 1)));
			float cellY = MathUtils.roundPositive(MathUtils.floor(MathUtils.clamp(y, 0f, layout.height - 1)));
			tmp.set(new Vector2(cellX, cellY));
			// On détermine s'il y a déjà un composant à cette coordonnée
			Array components = new Array();
			components.addAll(layout.emitters);
			components.addAll(layout.mirrors);
			components.addAll(layout.receivers);
			components.addAll(layout.obstacles);
			components.addAll(layout.filters);
			boolean found = false;
			// Stops at the first entity on that cell. This includes the dragged piece itself when
			// it is dropped where it started.
			for (int i = 0; !found && i < components.size; i++) {
				Piece component = (Piece) components.get(i);
				if (component.position.x == tmp.x && component.position.y == tmp.y)
					found = true;
			}

			// S'il a été trouvé
			if (found) {
				// Alors le déplacement est illégal !
				if (tmp.x != tileView.entity.position.x || tmp.y != tileView.entity.position.y)
					GameSounds.unauthorizedMove.play();
				tmp.x = tileView.entity.position.x;
				tmp.y = tileView.entity.position.y;
			}

			// The actor snaps to a cell in every case: the new one, or its original one.
			tileView.addAction(Actions.moveTo(tmp.x, tmp.y, 0.1f));

			// Si le déplacement est légal donc différent de changement de position
			if (tmp.x != tileView.entity.position.x || tmp.y != tileView.entity.position.y) {
				// Met à jour les coordonnées de la pièce concernée
				tileView.entity.position.set(tmp.x, tmp.y);
				// On déplace une pièce
				if (tileView.putSound != null)
					tileView.putSound.play();
				Instances.cellEvents.onCellMoved(tileView.entity);
			}

			Pools.free(tmp);
		}
	}
}
