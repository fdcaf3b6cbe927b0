/*
 * Plays the app under Robolectric from its launcher intent through the splash, menu and briefing
 * screens into the game, saving a PNG of each screen it reaches. Host supplies the fake clock, the
 * touches and the drawing of game frames, while save numbers each file in the order taken, so the
 * directory listing follows the path played. The test resets the game's statics first and ends by
 * printing the game's counters rather than asserting anything.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the game from the launcher as a player would and writes each screen it passes
 * to target/screens/. Run with mvn -q test -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	File screens = new File("target/screens");
	int shot;

	void save(String name, Bitmap bitmap) throws Exception {
		screens.mkdirs();
		// The counter is bumped before formatting, so the first file is 01-splash.png and the
		// tenth starts with 10.
		File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + file);
	}

	Activity show(Activity activity, String name) throws Exception {
		System.out.println("activity " + activity.getClass().getSimpleName());
		save(name, Host.screen(activity));
		return activity;
	}

	@Test
	public void play() throws Exception {
		Host.boot();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher's component class is loaded by name, so the start follows whatever the
		// manifest launches instead of naming the splash class here.
		Activity splash = show(org.robolectric.Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get(), "splash");
		// The title shows after 3 s and the menu is started at 6 s, as ScreensTest checks.
		Host.idle(3000);
		show(splash, "splash-title");
		Host.idle(3000);

		MenuActivity menu = (MenuActivity) show(Host.follow(), "menu");
		Host.release(menu.findViewById(R.id.Img_New));
		Activity briefing = show(Host.follow(), "briefing");
		Host.release(briefing.findViewById(R.id.img_btn_con));

		Activity main = Host.follow();
		System.out.println("activity " + main.getClass().getSimpleName());
		// Game screens come from Host.frames, which draws the game view itself into a bitmap.
		save("ship-select", Host.frames(1));
		Host.tap(Device.rect_bottom_left);
		save("level-title", Host.frames(2));
		// Runs out the rest of the level title so the next frames show play.
		Host.frames(MyCanvas.TITLE_FRAMES);
		// The fire finger is put down and never lifted, so firing lasts through all four shots:
		// 160 frames, 12.8 s of looper time at 80 ms each.
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectFire);
		for (int i = 1; i <= 4; i++)
			save("play-" + i, Host.frames(40));
		MyCanvas game = MainActivity.myCanvas;
		System.out.println("SCORE " + game.gameScore + "  LIFE " + game.heroLives + "  COINS "
				+ game.starsCollected + "  BOMBS " + game.bombs + "  LEVEL " + MyCanvas.gameLevel);
	}
}
