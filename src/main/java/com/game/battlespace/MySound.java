/*
 * Plays game sound effects on a low-priority worker thread. The numbered soundN methods append an
 * index to a shared queue and notify. run waits on the same monitor, takes the oldest index and
 * hands it to playSound, which stops the previously started Player and starts the chosen one. Menu
 * music takes a separate route through one static MediaPlayer in managerOfSound. The queueing
 * methods do nothing unless MyCanvas.sound is true, and loadSounds sets it true only when every
 * player loads.
 */
package com.game.battlespace;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.Vector;

public class MySound implements Runnable {

	/**
	 * Indexed by the numbers the soundN methods queue; loadSounds fills slots 0 to 8, and
	 * playSound passes over any slot left null.
	 */
	public Player[] playerArr;
	/**
	 * Index of the last player playSound started, or -1 when none has; it is stopped before the
	 * next one starts, so queued effects do not overlap.
	 */
	private int prevPlayerNo;
	private boolean running;
	/**
	 * Pending sound indexes in arrival order, guarded by this object's monitor; producers append
	 * and run removes from the front.
	 */
	private Vector<Integer> soundVector = new Vector<Integer>(11);

	/**
	 * Static, so the timing gate in playSound is shared by every MySound instance.
	 */
	static long soundStartTime = 0;
	static long soundDuration = 0;
	static String menuSound="Menu!";
	static MediaPlayer mp=null;
	

	MySound(MyCanvas v) {
		loadSounds();
	}

	/**
	 * On success this starts the worker thread. On any failure it turns sound off globally and
	 * clears the array, so no worker runs and the soundN methods queue nothing.
	 */
	public void loadSounds() {
		try {
			playerArr = new Player[11];
			
			Player p0 = Player.createPlayer(R.raw.intro);
			p0.setLoopCount(1);
			playerArr[0] = p0;
			
			Player p1 = Player.createPlayer(R.raw.gameover);
			p1.setLoopCount(1);
			playerArr[1] = p1;
			
			Player p2 = Player.createPlayer(R.raw.gamewin);
			p2.setLoopCount(1);
			playerArr[2] = p2;
						
			Player p3 = Player.createPlayer(R.raw.levelup);
			p3.setLoopCount(1);
			playerArr[3] = p3;

			Player p4 = Player.createPlayer(R.raw.levelup);
			p4.setLoopCount(1);
			playerArr[4] = p4;

			Player p5 = Player.createPlayer(R.raw.shoot);
			p5.setLoopCount(1);
			playerArr[5] = p5;

			Player p6 = Player.createPlayer(R.raw.powerup);
			p6.setLoopCount(1);
			playerArr[6] = p6;

			Player p7 = Player.createPlayer(R.raw.explosion);
			p7.setLoopCount(1);
			playerArr[7] = p7;

			Player p8 = Player.createPlayer(R.raw.explosion);
			p8.setLoopCount(1);
			playerArr[8] = p8;

			prevPlayerNo = -1;
			running = true;
			MyCanvas.sound = true;
			Thread t = new Thread(this);
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		} catch (Exception ex) {
			Log.e("MySound loadSounds",Log.getStackTraceString(ex));
			MyCanvas.sound = false;

			for (int j = 0; j < playerArr.length; j++) {
				playerArr[j] = null;
			}

			prevPlayerNo = -1;
		}
	}

	public synchronized void sound0() {
		if(MyCanvas.sound)
			{
			// Music bypasses the queue and starts at once on the caller's thread.
			managerOfSound(menuSound);
			this.notify();
			}
	}
	
	public synchronized void sound1() {
		System.out.println("MyCanvas.sound : "+MyCanvas.sound);
		if (MyCanvas.sound) {
			soundVector.addElement(1);
			this.notify();
		}
	}

	public synchronized void sound2() {
		if (MyCanvas.sound) {
			soundVector.addElement(2);
			this.notify();
		}
	}

	public synchronized void sound3() {
		if (MyCanvas.sound) {
			soundVector.addElement(3);
			this.notify();
		}
	}

	public synchronized void sound4() {
		if (MyCanvas.sound) {
			soundVector.addElement(4);
			this.notify();
		}
	}

	public synchronized void sound5() {
		if (MyCanvas.sound) {
			soundVector.addElement(5);
			this.notify();
		}
	}

	public synchronized void sound6() {
		if (MyCanvas.sound) {
			soundVector.addElement(6);
			this.notify();
		}
	}

	public synchronized void sound7() {
		if (MyCanvas.sound) {
			soundVector.addElement(7);
			this.notify();
		}
	}

	public synchronized void sound8() {
		if (MyCanvas.sound) {
			soundVector.addElement(8);
			this.notify();
		}
	}

	public synchronized void sound10() {
		if (MyCanvas.sound) {
			soundVector.addElement(10);
			this.notify();
		}
	}

	private void playSound(int soundNo) {
		// A new sound starts only once the previous one's duration has passed. Player.getDuration
		// returns 1, and 1/1000 is 0 in integer arithmetic, so the gate opens as soon as the clock
		// reaches the last start time.
		if (System.currentTimeMillis() >= soundStartTime + soundDuration && playerArr[soundNo] != null) {
			try {
				if (prevPlayerNo != -1) {
					playerArr[prevPlayerNo].stop();
				}

				try {
					playerArr[soundNo].setMediaTime(0);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("playSound Exception",Log.getStackTraceString(e));
				}

				soundDuration = (playerArr[soundNo].getDuration())/1000;
				soundStartTime = System.currentTimeMillis();

				// Index 0 is the intro; a loop count of -1 makes Player.start ask SoundPool to
				// repeat it until stopped.
				if(soundNo==0)
				{
				    playerArr[soundNo].setLoopCount(-1);
				}
				
				playerArr[soundNo].start();
				prevPlayerNo = soundNo;

			} catch (Exception ex) {
				Log.e("playSound Exception",Log.getStackTraceString(ex));
			}
		}
	}

	public void run() {
		Integer integer = null;
		while (true) {
			try {
				synchronized (this) {
					// The wait sits in a loop to survive spurious wakeups. stopSound clears running
					// and notifies, so the worker returns.
					while (running && soundVector.isEmpty()) {
						super.wait();
					}
					if (!running)
						return;
					integer = soundVector.firstElement();
					soundVector.removeElementAt(0);
				}
			} catch (InterruptedException ex) {
				Log.e("MySound run", Log.getStackTraceString(ex));
			}
			// If more than three requests are still waiting after one is taken, the backlog is
			// dropped, playing streams are stopped, and only the taken sound plays; five queued
			// leaves four, which triggers the clear.
			if (soundVector.size() > 3) {
				clearSounds();
			}
			playSound(integer.intValue());
		}
	}

	/**
	 * Pending requests are cleared before the worker wakes, so it sees running false and returns
	 * instead of playing them.
	 */
	public synchronized void stopSound(int i) {
		if (soundVector != null) {
			soundVector.removeAllElements();
		}
		running = false;
		super.notify();
	}

	/**
	 * Stops every player that holds a stream, leaving the queue and the worker untouched.
	 */
	synchronized public void stopSound1() {
		try {
			for (int a = 0; a < playerArr.length; a++) {
				if (playerArr[a] != null) {
					if (playerArr[a].getState() == Player.STARTED) {
						playerArr[a].stop();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void sound_stop()
	{
		if(mp!=null)
		{
			mp.release();
		}
		
	}

	synchronized public void clearSounds() {
		try {
			if (playerArr == null) {
				playerArr = new Player[5];
			}

			// Zeroing the timing fields opens playSound's gate for the next request at once.
			soundStartTime = 0L;
			soundDuration = 0L;
			for (int a = 0; a < playerArr.length; a++) {
				if (playerArr[a] != null && playerArr[a].getState() == Player.STARTED) {
					playerArr[a].stop();
				}
			}
			soundVector.removeAllElements();
			super.notify();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Releases any earlier MediaPlayer before building a new one; for the menu text it creates a
	 * looping player on the intro resource and starts it.
	 */
	public static void managerOfSound(String theText)
	{
		 if(mp!=null)
		 {
			 mp.reset();
			 mp.release();
		 }
		
		 if (theText.equals(menuSound))
		 {
			 mp=MediaPlayer.create(MainActivity.instance, R.raw.intro);
			 mp.setLooping(true);
		 }
		 
		 mp.start();
	}
	
	/**
	 * Leaves mp allocated; sound_stop is what releases it.
	 */
	public static void managerOfSoundPause()
	{
		if(mp!=null)
		{
			mp.pause();
		}
	}
	
}
