/*
 * Shows a full-screen game-over screen with a looping game-over track, then sends the player back
 * to the menu when the OK image is released or Back is pressed. The launching intent's "sound"
 * extra decides whether music plays, and the same value is passed back to the menu. The player is
 * created in onStart, paused in onPause and released in onStop, so each time the screen becomes
 * visible it gets a fresh player.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class TryAgainActivity extends Activity implements OnTouchListener {
	static int counter = 0;
	static int counter1 = 0;
	ImageView button;
	MediaPlayer mp = null;
	boolean sound, currPage;
	int menuFlag, trialsleft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		currPage = getIntent().getBooleanExtra("currpage", false);
		// Sound defaults to on when the launcher sends no extra.
		sound = getIntent().getBooleanExtra("sound", true);
		setContentView(R.layout.gameover);
		button = findViewById(R.id.okBtn);

		button.setOnTouchListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (sound)
			playSound();
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (sound)
			pauseSound();
	}

	/** onStart makes a new player each time, so the one it made is released here. */
	@Override
	protected void onStop() {
		super.onStop();
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getBaseContext(), MenuActivity.class);
		// Brings an existing menu instance to the front instead of stacking a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.putExtra("TryAgainYesFlag", true);
		i.putExtra("continue", false);
		i.putExtra("sound", sound);
		startActivity(i);
		// Finishing here keeps Back on the menu from returning to this screen.
		finish();
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
	}

	private void playSound() {
		mp = MediaPlayer.create(this, R.raw.gameover);
		mp.setLooping(true);
		mp.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) {

			switch (v.getId()) {

			// Sends the same extras as onBackPressed, so both exits leave the menu in the same
			// state.
			case R.id.okBtn:
				Intent i = new Intent(getBaseContext(), MenuActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				i.putExtra("TryAgainYesFlag", true);
				i.putExtra("continue", false);
				i.putExtra("sound", sound);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;
			default:
				break;
			}
			return false;
		}
		// keep consuming the gesture until the finger is lifted
		return true;
	}

	private void pauseSound() {

		if (mp != null)
			mp.pause();
	}

}
