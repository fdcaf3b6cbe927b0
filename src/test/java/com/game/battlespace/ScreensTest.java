/*
 * Robolectric checks of the screens: splash timing and leaving, the tunes of the level-up and
 * game-over screens, the menu's buttons and quit dialog, image lookup under a Turkish locale, and
 * R's ids against the packaged resources. Each test starts from Host.boot, so statics left by an
 * earlier test don't carry over. background reports which drawable resource a view's background
 * was made from, menu builds a focused MenuActivity, and queued counts posted steps by reading the
 * main looper's dump.
 */
package com.game.battlespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void boot() throws Exception {
		Host.boot();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	MenuActivity menu() {
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		// Gives the window focus, as a menu really shown on screen would have.
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/** How many of the main looper's queued messages run the given step. */
	static int queued(Runnable step) {
		StringBuilder queue = new StringBuilder();
		Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
		// The trailing space keeps a name from matching a longer one that shares its start, and
		// the -1 limit keeps trailing empty pieces, so one match gives two pieces and the count 1.
		return queue.toString().split(Pattern.quote("callback=" + step.getClass().getName() + " "), -1).length - 1;
	}

	@Test
	public void splashShowsTitleThenOpensMenuOnceAfterSixSeconds() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Exactly one title step is queued right after setup, so a duplicate post would fail here.
		assertEquals(1, queued(splash.runTitle));
		Host.idle(3000);
		assertEquals(R.drawable.splashscreen, background(splash.findViewById(R.id.splashscreen)));
		// At 3 s only the title has changed; no activity is started yet.
		assertNull(Host.nextStarted());
		Host.idle(3000);
		assertEquals(MenuActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		// A second lookup finding nothing shows the menu was opened once only.
		assertNull(Host.nextStarted());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftBeforeItsTitleOpensNoMenuUntilItComesBack() {
		ActivityController<SplashScreen> paused = Robolectric.buildActivity(SplashScreen.class).setup();
		Host.idle(1000);
		// Stopped after 1 s, before the title step is due at 3 s.
		paused.pause().stop();
		// Each 3 s step is idled apart: one idleFor runs a due task only at its end, so a step it
		// posts would fall past it.
		Host.idle(3000);
		Host.idle(3000);
		assertNull(shadowOf(paused.get()).getNextStartedActivity());
		// Coming back must run the full six seconds again and open the menu exactly once.
		paused.restart().resume();
		Host.idle(3000);
		Host.idle(3000);
		assertEquals(MenuActivity.class.getName(),
				shadowOf(paused.get()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(paused.get()).getNextStartedActivity());

		SplashScreen left = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Leaving with back must cancel the pending steps, so nothing starts afterwards.
		left.onBackPressed();
		Host.idle(3000);
		Host.idle(3000);
		assertNull(shadowOf(left).getNextStartedActivity());
	}

	@Test
	public void levelUpAndGameOverReleaseTheirTuneWhenStopped() {
		// The sound extra makes both screens create and play their tune.
		Intent intent = new Intent().putExtra("sound", true);
		ActivityController<LevelUpActivity> levelUp = Robolectric.buildActivity(LevelUpActivity.class, intent).setup();
		MediaPlayer first = levelUp.get().mp;
		// After a full stop and restart the first player must be released, in its END state, and a
		// new one playing.
		levelUp.pause().stop().restart().start().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(levelUp.get().mp.isPlaying());
		ActivityController<TryAgainActivity> gameOver = Robolectric.buildActivity(TryAgainActivity.class, intent).setup();
		first = gameOver.get().mp;
		gameOver.pause().stop().restart().start().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(gameOver.get().mp.isPlaying());
	}

	@Test
	public void imageNamesFindTheirDrawableInATurkishLocale() {
		// Platform needs an activity before it can look names up.
		Platform.init(menu());
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			assertEquals(R.drawable.hitimage, Platform.getResourceId("/HitImage.png"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void soundButtonTurnsImageAndIntroTuneOffAndOn() {
		MenuActivity menu = menu();
		View button = menu.findViewById(R.id.Img_sound);
		assertEquals(R.drawable.sound_on, background(button));
		assertTrue(menu.mp.isPlaying() && menu.mp.isLooping());
		// Each release lifts a finger and idles 100 ms, flipping the sound state once.
		Host.release(button);
		assertEquals(R.drawable.sound_off, background(button));
		assertFalse(menu.mp.isPlaying());
		Host.release(button);
		assertEquals(R.drawable.sound_on, background(button));
		assertTrue(menu.mp.isPlaying());
	}

	@Test
	public void helpAndAboutOpenFromMenuAndGoBack() throws Exception {
		MenuActivity menu = menu();
		Host.release(menu.findViewById(R.id.Img_Help));
		HelpActivity help = Host.follow();
		help.onBackPressed();
		assertTrue(help.isFinishing());
		Host.release(menu.findViewById(R.id.Img_Aboutus));
		AboutActivity about = Host.follow();
		about.findViewById(R.id.img_btn_back).performClick();
		assertTrue(about.isFinishing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void moreGamesOpensTheStoreAddress() {
		Host.release(menu().findViewById(R.id.Img_BuyGames));
		Intent intent = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the view action and the https scheme are checked, not the address itself.
		assertEquals("https", intent.getData().getScheme());
	}

	@Test
	public void quitAsksThenSendsMainActivityTheExitFlag() {
		MenuActivity menu = menu();
		menu.onBackPressed();
		// Confirms the quit dialog with its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(100);
		Intent exit = Host.nextStarted();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("Flag", false));
		assertTrue(menu.isFinishing());
		// A MainActivity started with the exit flag finishes at once during setup.
		assertTrue(Host.main(exit).get().isFinishing());
	}

	@Test
	public void everyIdInRJavaNamesTheResourceInRes() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int found = 0;
		// Walks each nested R class, such as drawable or id, with its simple name as the resource
		// type.
		for (Class<?> type : R.class.getDeclaredClasses())
			for (Field field : type.getFields()) {
				int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.game.battlespace");
				// Fields with no resource of that name and type come back as 0 and are skipped.
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					found++;
				}
			}
		// Renaming or dropping any resource lowers this count of matched ids below 98.
		assertEquals(98, found);
	}
}
