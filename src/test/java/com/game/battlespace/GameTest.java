/*
 * Robolectric tests that play the game through its screens. Each test starts the app through Host,
 * runs paints with Host.frames, and touches Device's control rects. Most tests reach play with
 * newGame(), then place enemies, bullets or power-ups straight into MyCanvas's vectors and check
 * its fields after a set number of frames. Screen changes are followed by taking the activity each
 * intent started and feeding results back into the paused MainActivity with deliver().
 */
package com.game.battlespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Kept so deliver() and the pause test can drive MainActivity's lifecycle.
	 */
	ActivityController<MainActivity> main;
	MyCanvas game;

	@Before
	public void boot() throws Exception {
		// Runs before every test, since MyCanvas keeps page, level and flags in static fields that
		// every instance shares.
		Host.boot();
	}

	static Intent toMain(String key, int value) {
		return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(key, value)
				.putExtra("sound", false);
	}

	void newGame() throws Exception {
		newGame(false);
	}

	/** New game from the briefing's intent, through ship select and the level title to play. */
	void newGame(boolean sound) throws Exception {
		// menuFlag 1 lands on ship select, page 8, as the assert below checks.
		main = Host.main(toMain("menuFlag", 1).putExtra("sound", sound));
		game = MainActivity.myCanvas;
		Host.frames(1);
		assertEquals(8, MyCanvas.currPage);
		// The bottom-left tap starts the level, as LEFT_SOFT does on page 8; the 26 frames then
		// end the title page.
		Host.tap(Device.rect_bottom_left);
		Host.frames(MyCanvas.TITLE_FRAMES + 1);
	}

	Enemy enemy(int type, int x, int y) {
		// Speed 0, so the enemy stays where it is placed unless it has a move of its own.
		Enemy enemy = new Enemy(x, y, 32, 32, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 0,
				(byte) type, game);
		game.vectorEnemy.addElement(enemy);
		return enemy;
	}

	Bullet bullet(int type, int x, int y) {
		// A 5x10 shot with speed 0, so it rests where placed until a collision hides it.
		Bullet bullet = new Bullet(x, y, 5, 10, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 0,
				(byte) type, game);
		game.vectorBullet.addElement(bullet);
		return bullet;
	}

	/** Brings the stopped MainActivity back with an intent, in the order Android delivers it. */
	void deliver(Intent intent) {
		main.pause().stop();
		main.restart().newIntent(intent).resume();
	}

	@Test
	public void newGameReachesPlayWithAShipAtTheBottom() throws Exception {
		newGame();
		assertEquals(9, MyCanvas.currPage);
		assertEquals(1, MyCanvas.gameLevel);
		assertEquals(3, game.heroLives);
		assertEquals(3, game.bombs);
		assertFalse(game.hero.hidden);
		// mainMenuValueReset() places the 34-high ship 38 pixels above the bottom.
		assertEquals(MyCanvas.canvasHeight - 38, game.hero.getYPosition());
	}

	@Test
	public void padMovesTheShipWhileHeldInEightDirections() throws Exception {
		newGame();
		int x = game.hero.getXPosition();
		int y = game.hero.getYPosition();
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectRightArrow);
		// Five frames at 4 pixels give 20; the range allows the press to land one frame late.
		Host.frames(5);
		assertEquals(1, MyCanvas.moveDir);
		Host.finger(MotionEvent.ACTION_UP, Device.rectRightArrow);
		Host.idle(100);
		int moved = game.hero.getXPosition() - x;
		assertTrue(moved >= 16 && moved <= 20);
		assertEquals(0, MyCanvas.moveDir);
		// The position holds after release, so no key is left held.
		Host.frames(3);
		assertEquals(x + moved, game.hero.getXPosition());
		// Key 1 is up-left, so both coordinates must shrink.
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectNum1);
		Host.frames(2);
		assertTrue(game.hero.getXPosition() < x + moved && game.hero.getYPosition() < y);
	}

	@Test
	public void holdingFireDestroysAnEnemyAndRaisesTheScore() throws Exception {
		newGame();
		// The asteroid is put at x + 5 so it lies in the line of the ship's shots.
		Enemy asteroid = enemy(1, game.hero.getXPosition() + 5, 100);
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectFire);
		assertTrue(game.hero.fireBullet);
		Host.frames(20);
		assertTrue(asteroid.enemyDie || asteroid.hidden);
		// Each asteroid kill pays 10 per hit point, and type 1 pays at least 20.
		assertTrue(game.gameScore >= 20);
		Host.finger(MotionEvent.ACTION_UP, Device.rectFire);
		assertFalse(game.hero.fireBullet);
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectFire);
		// Lifting the finger outside the fire rect must still stop firing.
		Host.finger(MotionEvent.ACTION_UP, Device.rect_middle_center);
		assertFalse(game.hero.fireBullet);
		Host.tap(MainActivity.device.fireToggleRect);
		assertTrue(game.hero.autoFireOn);
		// Old shots are cleared so that any bullet found later comes from auto-fire alone.
		game.vectorBullet.removeAllElements();
		Host.frames(6);
		assertFalse(game.vectorBullet.isEmpty());
	}

	/** Lets the ship stand for n frames with no enemy near and no bullet left. */
	void idleWithoutEnemies(int n) {
		// Enemies are cleared every frame so nothing can strike the ship during the wait.
		for (int i = 0; i < n; i++) {
			game.vectorEnemy.removeAllElements();
			Host.frames(1);
		}
		game.vectorBullet.removeAllElements();
	}

	@Test
	public void fireAndAutoFireShootPromptlyAfterALongIdleSpell() throws Exception {
		newGame();
		idleWithoutEnemies(140);
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectFire);
		Host.frames(4);
		assertFalse(game.vectorBullet.isEmpty());
		Host.finger(MotionEvent.ACTION_UP, Device.rectFire);
		idleWithoutEnemies(140);
		Host.tap(MainActivity.device.fireToggleRect);
		Host.frames(6);
		assertFalse(game.vectorBullet.isEmpty());
	}

	@Test
	public void bombBurstsIntoRingsThatClearTheScreen() throws Exception {
		newGame();
		// Asteroids are put in both top corners and the centre, so only a blast covering the whole
		// screen gets all three.
		Enemy[] enemies = { enemy(1, 10, 30), enemy(1, 290, 30), enemy(1, 150, 150) };
		Host.tap(Device.rectBomb);
		assertEquals(2, game.bombs);
		Host.frames(30);
		for (Enemy enemy : enemies)
			assertTrue(enemy.enemyDie || enemy.hidden);
	}

	@Test
	public void pauseToMainMenuAndContinueBringsBackTheSameGame() throws Exception {
		newGame();
		Hero hero = game.hero;
		Host.tap(Device.pause_Btn);
		// The pause button sends RIGHT_SOFT, which opens the box while playing and confirms it
		// while the box is open.
		assertTrue(MyCanvas.continueMenu && MyCanvas.freezGame);
		int y = game.hero.getYPosition();
		// Inside the pause box key 8 moves the highlight to MAIN MENU and not the ship.
		Host.tap(Device.rectDownArrow);
		assertEquals(y, game.hero.getYPosition());
		assertEquals(1, MyCanvas.selRectPos);
		Host.tap(Device.pause_Btn);
		main.pause().stop();

		MenuActivity menu = Host.follow();
		View cont = menu.findViewById(R.id.Img_Continue);
		assertEquals(View.VISIBLE, cont.getVisibility());
		Host.release(cont);
		// MainActivity returns with the menu's intent, and the very same Hero object must still be
		// in place.
		main.restart().newIntent(Host.nextStarted()).resume();
		assertSame(hero, game.hero);
		assertTrue(MyCanvas.continueMenu && MyCanvas.freezGame);
		assertEquals(0, MyCanvas.selRectPos);
		Host.tap(Device.pause_Btn);
		assertFalse(MyCanvas.continueMenu || MyCanvas.freezGame);
		Host.frames(2);
		assertEquals(9, MyCanvas.currPage);
	}

	@Test
	public void killingTheBossLeadsThroughLevelUpAndBriefingToLevelTwo() throws Exception {
		newGame();
		game.vectorEnemy.removeAllElements();
		// 100 is above level 1's 15, so the next frame puts out the boss.
		game.enemiesSent = 100;
		Host.frames(1);
		assertNotNull(game.boss);
		// One hit point and a shot inside the boss kill it on the first frame. Ten more steps of
		// explosion then reach page 11.
		game.bossHitPoints = 1;
		bullet(1, game.boss.getXPosition() + 30, game.boss.getYPosition() + 20);
		Host.frames(12);
		assertEquals(11, MyCanvas.currPage);
		// The bottom-right tap acts as RIGHT_SOFT and opens LevelUpActivity.
		Host.tap(Device.rect_bottom_right);

		LevelUpActivity levelUp = Host.follow();
		assertEquals("Score : " + game.gameScore, ((TextView) levelUp.findViewById(R.id.score)).getText().toString());
		levelUp.findViewById(R.id.img_btn_ok).performClick();
		deliver(Host.nextStarted());
		// levelComplete() has stored the next level and the lives left.
		assertEquals(2, PreferenceStore.getInstance(levelUp).getGamelevel());
		assertEquals(3, PreferenceStore.getInstance(levelUp).getlife());

		LevelDescriptionActivity briefing = Host.follow();
		Host.release(briefing.findViewById(R.id.img_btn_con));
		deliver(Host.nextStarted());
		assertEquals(2, MyCanvas.gameLevel);
		assertEquals(16, MyCanvas.currPage);
		Host.frames(MyCanvas.TITLE_FRAMES + 1);
		assertEquals(9, MyCanvas.currPage);
	}

	@Test
	public void aBossWithNozzlesHoldsItsFireWhileTheGameIsPaused() throws Exception {
		newGame();
		game.vectorEnemy.removeAllElements();
		game.enemiesSent = 100;
		Boss.loadEnemyImages(7);
		// Types 2 and 4 each get one frame to start. While paused no shot may appear in 25 frames,
		// and after unpausing shots must appear.
		for (int type : new int[] { 2, 4 }) {
			game.boss = new Boss(100, 20, 64, 64, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 0,
					(byte) type, game);
			Host.frames(1);
			Host.tap(Device.pause_Btn);
			game.vectorBullet.removeAllElements();
			Host.frames(25);
			assertTrue(game.vectorBullet.isEmpty());
			Host.tap(Device.pause_Btn);
			Host.frames(25);
			assertFalse(game.vectorBullet.isEmpty());
		}
	}

	@Test
	public void losingTheLastLifeLeadsToTryAgain() throws Exception {
		newGame();
		game.heroLives = 1;
		// An enemy shot at rest on the ship kills it. Twelve frames cover the hit and the
		// explosion, and with one life left the page turns to game over.
		bullet(12, game.hero.getXPosition() + 5, game.hero.getYPosition() + 5);
		Host.frames(12);
		assertEquals(17, MyCanvas.currPage);
		Host.tap(Device.rect_bottom_right);
		assertTrue(Host.follow() instanceof TryAgainActivity);
	}

	@Test
	public void loadGameStartsTheChosenLevelWithTheStoredLives() throws Exception {
		PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
		store.setGamelevel(3);
		store.setLife(2);
		LoadLevelsActivity levels = Robolectric.buildActivity(LoadLevelsActivity.class).setup().get();
		// Only levels up to the stored 3 may be offered, so level 4's button is gone.
		assertEquals(View.GONE, levels.findViewById(R.id.img_btn_level_4).getVisibility());
		Host.release(levels.findViewById(R.id.img_btn_level_3));
		Host.follow();
		game = MainActivity.myCanvas;
		assertEquals(3, MyCanvas.gameLevel);
		assertEquals(2, game.heroLives);
		assertEquals(16, MyCanvas.currPage);
	}

	@Test
	public void shipSelectStepsThroughThreeShips() throws Exception {
		main = Host.main(toMain("menuFlag", 1));
		// The right tap acts as key 6 and moves 1 to 2; two left taps go 2 to 1, then wrap to 3.
		Host.tap(Device.rect_middle_right);
		assertEquals(2, Hero.heroType);
		Host.tap(Device.rect_middle_left);
		Host.tap(Device.rect_middle_left);
		assertEquals(3, Hero.heroType);
		Host.tap(Device.rect_bottom_left);
		assertEquals(16, MyCanvas.currPage);
	}

	@Test
	public void anEnemyDiesAtItsHitCountAndOnlyToTheShipsBullets() throws Exception {
		newGame();
		Enemy asteroid = enemy(1, 100, 60);
		// Shot 12 is an enemy's and does nothing to the asteroid. Shot 1 counts one hit, and the
		// second ship's shot reaches capacity 2, for a score of 20.
		bullet(12, 105, 62);
		bullet(1, 105, 62);
		Host.frames(1);
		assertEquals(1, asteroid.bulletHitted);
		assertFalse(asteroid.enemyDie);
		bullet(2, 105, 62);
		Host.frames(1);
		assertTrue(asteroid.enemyDie);
		assertEquals(20, game.gameScore);
	}

	@Test
	public void shieldAndRespawnInvincibilityKeepTheShipAlive() throws Exception {
		newGame();
		game.powerUp((byte) 6);
		// The shot is not hidden while the shield holds, so it stays on the ship and takes a life
		// once shieldTime runs out.
		bullet(12, game.hero.getXPosition() + 5, game.hero.getYPosition() + 5);
		Host.frames(2);
		assertFalse(game.isHeroKilled);
		game.shieldTime = 1;
		Host.frames(1);
		assertFalse(game.hero.shieldOn);
		Host.frames(12);
		assertEquals(2, game.heroLives);
		assertTrue(game.hero.invincible && !game.hero.hidden);
		bullet(12, game.hero.getXPosition() + 5, game.hero.getYPosition() + 5);
		Host.frames(2);
		assertFalse(game.isHeroKilled);
		// After INVINCIBLE_FRAMES the respawned ship can be hit again.
		Host.frames(MyCanvas.INVINCIBLE_FRAMES);
		assertFalse(game.hero.invincible);
		bullet(12, game.hero.getXPosition() + 5, game.hero.getYPosition() + 5);
		Host.frames(1);
		assertTrue(game.isHeroKilled);
	}

	@Test
	public void powerUpsComeFromCarriersAndTakeEffect() throws Exception {
		newGame();
		Enemy carrier = enemy(1, 100, 60);
		carrier.powerUp = true;
		// A carrier set to die turns into type 15 after its explosion, and collide() swaps it for
		// one power-up.
		carrier.enemyDie = true;
		Host.frames(12);
		assertEquals(1, game.vectorPowerup.size());
		game.vectorPowerup.removeAllElements();

		// A coin put on the ship is taken on the next frame for one coin and 50 points.
		Powerup coin = new Powerup(game.hero.getXPosition(), game.hero.getYPosition(), 15, 15, 0, false,
				MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 0, (byte) 25, game);
		game.vectorPowerup.addElement(coin);
		Host.frames(1);
		assertTrue(game.vectorPowerup.isEmpty());
		assertEquals(1, game.starsCollected);
		assertEquals(50, game.gameScore);
		game.powerUp((byte) 3);
		assertEquals(3, game.hero.bulletType);
		game.powerUp((byte) 7);
		assertEquals(4, game.heroLives);
		game.powerUp((byte) 8);
		assertEquals(4, game.bombs);
	}

	@Test
	public void shotsSoundThroughTheSoundPoolOnlyWithSoundOn() throws Exception {
		newGame(false);
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectFire);
		Host.frames(10);
		Thread.sleep(200);
		// With sound off the shoot sound must not reach the SoundPool; after a fresh boot with
		// sound on it must.
		assertFalse(shadowOf(Player.sp).wasResourcePlayed(R.raw.shoot));
		Host.boot();
		newGame(true);
		Host.finger(MotionEvent.ACTION_DOWN, Device.rectFire);
		Host.frames(10);
		Thread.sleep(200);
		assertTrue(shadowOf(Player.sp).wasResourcePlayed(R.raw.shoot));
	}
}
