/*
 * Shows the end-of-level results passed in by the launching intent, plays a looping tune while
 * visible, and returns to MainActivity when OK is tapped. onCreate fills the score, coins and
 * lives labels from intent extras. onStart, onPause and onStop create, pause and release the
 * MediaPlayer in that lifecycle order, all gated by the sound extra. Tapping OK hands control back
 * with a levelUp flag that MainActivity turns into a level-complete step.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

public class LevelUpActivity extends Activity {
	byte gameLevel;
	boolean currPage;
	boolean sound;
	int starsCollected;
	int gameScore;
	int heroLives;
	Context inContext;
	MyCanvas myCanvas;
	ImageButton img_btn_ok;
	
	MediaPlayer mp = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.levelup);
		img_btn_ok=findViewById(R.id.img_btn_ok);
		
		
		TextView scoreLbl=findViewById(R.id.score);
		TextView coinsLbl=findViewById(R.id.coins);
		TextView lifeLbl=findViewById(R.id.life);
		// Missing extras fall back to level 1 and counts of 1, and sound defaults to on.
		gameLevel=getIntent().getByteExtra("gameLevel", (byte)1);
		currPage=getIntent().getBooleanExtra("currpage", false);
		sound=getIntent().getBooleanExtra("sound", true);
		starsCollected=getIntent().getIntExtra("starsCollected", 1);
		gameScore=getIntent().getIntExtra("gameScore", 1);
		heroLives=getIntent().getIntExtra("heroLives", 1);
		
		scoreLbl.setText("Score"+" : " +gameScore);
		lifeLbl.setText("Life"+" : " +heroLives);
		coinsLbl.setText("Coins"+" : " +starsCollected);
		inContext = this;
		if(myCanvas==null)
			myCanvas = new MyCanvas(inContext);
		img_btn_ok.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				launchMainActivity();
			}
		});
	}
	
	/**
	 * Left empty so the back key does nothing, which leaves the OK button as the only way out of
	 * this screen.
	 */
	public void onBackPressed() {
		
	}
	protected void onStart() {
		super.onStart();
		if(sound){
			playSound();
		}
	}
	protected void onPause() {
		super.onPause();
		if(sound){
			pauseSound();
		}
	}
	/**
	 * onStart makes a new player each time, so the one it made is released here.
	 */
	protected void onStop() {
		super.onStop();
		if(mp != null){
			mp.release();
			mp = null;
		}
	}
	public void launchMainActivity(){
		Intent mainActivity=new Intent(getBaseContext(), MainActivity.class);
		// REORDER_TO_FRONT brings an existing MainActivity forward, so it receives this intent
		// through onNewIntent rather than being created again.
		mainActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainActivity.putExtra("levelUp", true);
		startActivity(mainActivity);
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
		finish();
		
	}
	private void playSound(){
		// the last level plays the game-won tune instead of the level-up one
		if(gameLevel<7){
			mp = MediaPlayer.create(LevelUpActivity.this, R.raw.levelup);
			
		}else{
			mp = MediaPlayer.create(LevelUpActivity.this, R.raw.gamewin);
		}
		
		// Looping keeps the tune playing until onPause pauses it; onStop releases it.
		mp.setLooping(true);
		mp.start();
	}
	
	private void pauseSound(){
		if(mp != null){
			mp.pause();
		}
	}
}
