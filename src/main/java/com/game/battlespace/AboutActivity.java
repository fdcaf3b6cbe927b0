/*
 * A full-screen page with no title bar; its on-page back button and the hardware Back both close
 * it with a fade, leaving the activity beneath in place.
 */
package com.game.battlespace;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows the credits. Back, or the back button on the page, returns to the menu beneath it.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		findViewById(R.id.img_btn_back).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The button shows its pressed image before the page closes, since the click
				// itself finishes the activity.
				v.setBackgroundResource(R.drawable.back_active);
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
	}
}
