/*
 * Declares the eight gameplay sound effects, each resolved to audio/sounds/game/<name>.ogg. For
 * example, newRecord resolves to audio/sounds/game/new_record.ogg. loadAll loads them all up front
 * so later play calls skip the lazy load. disposeAll releases them, and any of them loads again on
 * its next play.
 */
package com.zendeza.shine;

public final class GameSounds {

	public final static SoundEffect newRecord = new SoundEffect("audio/sounds/game", "new_record");
	public final static SoundEffect putEmitter = new SoundEffect("audio/sounds/game", "put_emitter");
	public final static SoundEffect putMirror = new SoundEffect("audio/sounds/game", "put_mirror");
	public final static SoundEffect receiverValid = new SoundEffect("audio/sounds/game", "receiver_valid");
	public final static SoundEffect takeEmitter = new SoundEffect("audio/sounds/game", "take_emitter");
	public final static SoundEffect takeMirror = new SoundEffect("audio/sounds/game", "take_mirror");
	public final static SoundEffect turnMirror = new SoundEffect("audio/sounds/game", "turn_mirror");
	public final static SoundEffect unauthorizedMove = new SoundEffect("audio/sounds/game", "unauthorized_move");

	public static void disposeAll() {
		newRecord.dispose();
		putEmitter.dispose();
		putMirror.dispose();
		receiverValid.dispose();
		takeEmitter.dispose();
		takeMirror.dispose();
		turnMirror.dispose();
		unauthorizedMove.dispose();
	}

	public static void loadAll() {
		newRecord.load();
		putEmitter.load();
		putMirror.load();
		receiverValid.load();
		takeEmitter.load();
		takeMirror.load();
		turnMirror.load();
		unauthorizedMove.load();
	}

}
