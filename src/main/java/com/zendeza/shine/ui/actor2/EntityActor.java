/*
 * Wraps a board piece in a sprite actor, with optional sounds for taking, putting and turning it.
 * The full constructor places the actor at the piece's board position as a one-by-one square.
 */
package com.zendeza.shine.ui.actor2;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.zendeza.shine.board.piece.Piece;
import com.zendeza.shine.ui.Renderable;
import com.zendeza.shine.ui.actor.SpriteActor;

public class EntityActor extends SpriteActor implements Renderable {
	public Piece entity;
    public Sound putSound, turnSound, takeSound;

    /**
     * Leaves entity and all three sounds null, and sets no position or size.
     */
    public EntityActor()
    {
    }

    public EntityActor(Piece o, Sprite sprite)
    {
        this(o, sprite, null, null);
    }

    /**
     * Take sound comes before put sound in this parameter list, and the turn sound stays null.
     */
    public EntityActor(Piece o, Sprite sprite, Sound takeSound, Sound putSound)
    {
        this(o, sprite, takeSound, putSound, null);
    }

    public EntityActor(Piece o, Sprite sprite, Sound takeSound, Sound putSound, Sound turnSound)
    {
        super(sprite);
        this.entity = o;
        this.putSound = putSound;
        this.turnSound = turnSound;
        this.takeSound = takeSound;
        setOrigin(0.5f, 0.5f);
        // The piece must be non-null, because its position is read here.
        setPosition(entity.position.x, entity.position.y);
        setSize(1, 1);
    }
}
