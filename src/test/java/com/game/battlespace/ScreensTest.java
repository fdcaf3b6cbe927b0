package com.game.battlespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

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
		controller.windowFocusChanged(true);
		return controller.get();
	}

	@Test
	public void splashShowsTitleThenOpensMenuOnceAfterSixSeconds() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Host.idle(3000);
		assertEquals(R.drawable.splashscreen, background(splash.findViewById(R.id.splashscreen)));
		assertNull(Host.nextStarted());
		Host.idle(3000);
		assertEquals(MenuActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertNull(Host.nextStarted());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void soundButtonTurnsImageAndIntroTuneOffAndOn() {
		MenuActivity menu = menu();
		View button = menu.findViewById(R.id.Img_sound);
		assertEquals(R.drawable.sound_on, background(button));
		assertTrue(menu.mp.isPlaying() && menu.mp.isLooping());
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
		assertEquals("https", intent.getData().getScheme());
	}

	@Test
	public void quitAsksThenSendsMainActivityTheExitFlag() {
		MenuActivity menu = menu();
		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(100);
		Intent exit = Host.nextStarted();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("Flag", false));
		assertTrue(menu.isFinishing());
		assertTrue(Host.main(exit).get().isFinishing());
	}

	@Test
	public void everyIdInRJavaNamesTheResourceInRes() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int found = 0;
		for (Class<?> type : R.class.getDeclaredClasses())
			for (Field field : type.getFields()) {
				int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.game.battlespace");
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					found++;
				}
			}
		assertEquals(98, found);
	}
}
