package com.game.battlespace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part under Robolectric: the device's media decoder, the screen, touches and time. */
final class Host {

	/** A fresh process: the game's statics as the class loader first gives them. */
	static void boot() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		MainActivity.myCanvas = null;
		MainActivity.launchPause = false;
		Device.deviceWidth = Device.deviceHeight = 0;
		MyCanvas.okButton = null;
		MyCanvas.currPage = 0;
		MyCanvas.gameLevel = 1;
		MyCanvas.freezGame = MyCanvas.continueMenu = false;
		Hero.heroType = 1;
		Player.sp = null;
		Field pref = PreferenceStore.class.getDeclaredField("pref");
		pref.setAccessible(true);
		pref.set(null, null);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the app's last startActivity names, with that intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow() throws Exception {
		Intent intent = nextStarted();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static ActivityController<MainActivity> main(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger lifted from a menu button. */
	static void release(View view) {
		touch(view, MotionEvent.ACTION_UP, 1, 1);
		idle(100);
	}

	/**
	 * A finger put down on, or lifted from, the game view. Device times presses by the wall clock,
	 * so each comes 100 ms of real time after the one before.
	 */
	static void finger(int action, Rect rect) throws InterruptedException {
		Thread.sleep(100);
		touch(MainActivity.device, action, rect.centerX(), rect.centerY());
	}

	/** A tap on the game view, held long enough for Device to take it as one key press. */
	static void tap(Rect rect) throws InterruptedException {
		finger(MotionEvent.ACTION_DOWN, rect);
		idle(100);
		finger(MotionEvent.ACTION_UP, rect);
		idle(100);
	}

	/** Lets the game view draw n frames, 80 ms apart as Device's thread asks for them. */
	static Bitmap frames(int n) {
		View view = MainActivity.device;
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < n; i++) {
			idle(80);
			view.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	static Bitmap screen(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}
}
