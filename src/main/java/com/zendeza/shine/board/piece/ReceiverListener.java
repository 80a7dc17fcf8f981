/*
 * One callback, which is given the receiver that changed so the listener can read its new state.
 */
package com.zendeza.shine.board.piece;

/**
 * Told when the colour a receiver gets changes.
 */
public interface ReceiverListener {

	void onChange(Receiver receiver);
}
