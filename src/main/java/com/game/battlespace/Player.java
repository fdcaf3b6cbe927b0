/*
 * Wraps one sample in a SoundPool that all instances share; the pool is created on first
 * construction with room for ten streams. streamId holds the current stream or -1. start and stop
 * reset it, and getState reports STARTED whenever an id is held, even after a one-shot sample has
 * finished on its own.
 */
package com.game.battlespace;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Player {
	private int soundId;
	private int streamId = -1;
	static SoundPool sp;

	static int STARTED = 1;

	private int loopCount = 1;

	private Player(int resId) {
		MainActivity.instance.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		MainActivity.instance.getSystemService(Context.AUDIO_SERVICE);

		if (sp == null) {
			sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		}

		soundId = sp.load(MainActivity.instance, resId, 1);
	}

	static Player createPlayer(int resId) {
		return new Player(resId);
	}

	void setLoopCount(int loopCount) {
		this.loopCount = loopCount;

	}

	void realize() {

	}

	void stop() {
		if (streamId != -1) {
			sp.stop(streamId);
		}

		streamId = -1;
	}

	void setMediaTime(long l) {

	}

	long getDuration() {

		return 1;
	}

	void start() {
		if (streamId != -1) {
			sp.stop(streamId);
		}

		if (loopCount == -1) {
			// A SoundPool loop value of -1 repeats until stop is called.
			streamId = sp.play(soundId, 1, 1, 0, -1, 1);
		} else {

			// One stream plays loopCount times in a row, so stop halts it. loopCount 1 plays once.
			streamId = sp.play(soundId, 1, 1, 0, loopCount - 1, 1);
		}
	}

	int getState() {
		return (streamId != -1) ? STARTED : 0;
	}
}
