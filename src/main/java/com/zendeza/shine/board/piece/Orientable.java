/*
 * Lets code read and set the direction a piece faces without knowing what kind of piece it is.
 */
package com.zendeza.shine.board.piece;

import com.zendeza.shine.level.Direction;

/**
 * A piece that faces a direction, which the player can turn.
 */
public interface Orientable {

	Direction getOrientation();

	void setOrientation(Direction value);
}
