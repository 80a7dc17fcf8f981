/*
 * Builds the actor for each kind of piece through EntityActor. An emitter takes its sprite from
 * the atlas by colour and faces its direction; a mirror faces its direction and is shrunk; an
 * obstacle keeps the sprite it is given. Emitters and mirrors get take and put sounds, and mirrors
 * also get a turn sound.
 */
package com.zendeza.shine.ui.actor2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.GameSounds;
import com.zendeza.shine.MapHelper;
import com.zendeza.shine.board.piece.Emitter;
import com.zendeza.shine.board.piece.Mirror;
import com.zendeza.shine.board.piece.Obstacle;

public final class PieceActor extends EntityActor {

    public PieceActor(Emitter e, TextureAtlas atlas)
    {
        // The sprite region name comes from the emitter colour, lower-cased; the atlas must
        // contain that region.
        super(e, atlas.createSprite("emitter-" + MapHelper.colorName(e.color).toLowerCase()),
                GameSounds.takeEmitter, GameSounds.putEmitter);
        setRotation(e.direction.getAngle());
    }

    public PieceActor(Mirror mirror, Sprite sprite)
	{
		super(mirror, sprite, GameSounds.takeMirror, GameSounds.putMirror, GameSounds.turnMirror);		
        setRotation(mirror.direction.getAngle());
		// Shrinks by 0.1 of the width; the base constructor sets width 1, so scale is 0.9.
		float scale = (getWidth() - .1f) / getWidth();		
        setScale(scale);
	}

    public PieceActor(Obstacle ob, Sprite sprite)
    {
        super(ob, sprite);
    }
}
