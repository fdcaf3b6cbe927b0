/*
 * Runs every page of the game from shared static fields that other classes read and set: paint()
 * draws the page currPage names, and keyPressed() reads each key by that same page. On page 9 each
 * frame of playFrame() updates timers, waves and the ship, draws all sprites, runs collide(), then
 * drops hidden sprites. Leaving a page goes through intents to LevelUpActivity, TryAgainActivity,
 * MenuActivity or LevelDescriptionActivity. Those screens come back through menuOptions(),
 * levelComplete() or retry(). Each of these ends in mainMenuValueReset(), which builds a fresh
 * ship and the star field, so it must run before page 16 or 9 is painted.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;

import java.util.Random;
import java.util.Vector;

/**
 * The game itself on a canvasWidth x canvasHeight frame. Device calls paint() about every 80 ms
 * and hands on the keys; each frame of page 9 runs the game one step unless freezGame is set.
 * Pages: 8 ship select, 16 level title, 9 play, 11 level cleared, 17 game over.
 */
public class MyCanvas {
	static int canvasWidth;
	static int canvasHeight;
	static int currPage;
	static byte gameLevel = 1;
	/**
	 * In the pause box 0 marks CONTINUE and 1 MAIN MENU; menuOptions() reads the 0..2 that
	 * MainActivity puts here.
	 */
	static int selRectPos;
	static boolean continueMenu = false;
	static boolean sound = false;
	/**
	 * While set, playFrame() still draws but moves nothing, counts no timers and skips collide(),
	 * so a paused frame repeats unchanged.
	 */
	static boolean freezGame = false;
	/** -1 while the ship moves left, 1 while it moves right: Hero draws its tilted cell by it. */
	static int moveDir = 0;

	/**
	 * Static and loaded once by loadMenuImages(), so every MyCanvas shares them.
	 */
	static Image okButton;
	static Image arrowUpButtonImg, arrowUpButtonImgPressed;
	static Image arrowDownButtonImg, arrowDownButtonImgPressed;
	static Image arrowLeftButtonImg, arrowLeftButtonImgPressed;
	static Image arrowRightButtonImg, arrowRightButtonImgPressed;
	static Image pauseButtonImg, pauseButtonImgPressed;
	static Image bombButton, bombButtonPressed;
	static Image fireButton, fireButtonPressed;
	static Image autoFireImg, manualFireImg;

	/**
	 * On page 8 LEFT_SOFT starts the level; RIGHT_SOFT pauses play and confirms the pause box, the
	 * cleared page and the game-over page.
	 */
	static final int LEFT_SOFT = Device.SOFT_KEY1;
	static final int RIGHT_SOFT = Device.SOFT_KEY2;
	/** The enemy types of each level's waves, level 1 first. */
	static final byte[][] LEVEL_ENEMIES = { { 1, 2, 3, 6 }, { 3, 4, 5, 6, 16, 17 },
			{ 3, 4, 8, 9, 16, 17 }, { 5, 6, 7, 11 }, { 4, 5, 7, 11, 16, 17 },
			{ 12, 13, 7, 11, 8, 9, 1, 2 }, { 1, 2, 3, 4, 5, 7, 8, 9, 11, 16, 17 } };
	/** Ship cells on the hero sheet for heroType 1..3: x, y, width, height. */
	static final int[][] SHIP_CELLS = { { 0, 0, 26, 34 }, { 0, 34, 25, 28 }, { 0, 62, 25, 31 } };
	/**
	 * At about 80 ms a frame, 12 frames put one enemy out about every 0.96 s.
	 */
	static final int FRAMES_PER_ENEMY = 12;
	/**
	 * The title counter must pass this value, so the title lasts 26 paints.
	 */
	static final int TITLE_FRAMES = 25;
	/**
	 * 150 frames keep the shield up for about 12 s, and 40 frames of invincibility last about 3.2
	 * s.
	 */
	static final int SHIELD_FRAMES = 150;
	static final int INVINCIBLE_FRAMES = 40;

	Context context;
	Device device;
	Hero hero;
	Boss boss;
	boolean isHeroKilled = false;
	/**
	 * Raw Vectors hold Sprite subclasses, and each read casts back to the type that vector holds.
	 */
	Vector vectorBullet = new Vector();
	Vector vectorStars = new Vector();
	Vector vectorEnemy = new Vector();
	Vector vectorPowerup = new Vector();
	int dialogTime;
	boolean showDialogFlag;
	MySound mySound;

	int gameScore, heroLives, starsCollected, bombs;
	/**
	 * frameCounter drives the wave timer and is reset by the title page. bossNumber counts the
	 * bosses sent this level, and level 7 needs five of them.
	 */
	int frameCounter, enemiesSent, bossNumber, bossHitPoints;
	/**
	 * bossExplosion is 0 with no explosion, then steps 1..10 while the dead boss's explosion plays
	 * at explosionX, explosionY.
	 */
	int bossExplosion, explosionX, explosionY;
	int shieldTime, invincibleTime;
	/**
	 * -1 means no key is held. Otherwise the ship moves by this key each frame until keyReleased()
	 * gets the same code.
	 */
	int heldKey = -1;
	Random random = new Random();

	public MyCanvas(Context context) {
		this.context = context;
	}

	/** Loads the images once, then makes sure Device has its touch rects. */
	void loadMenuImages() {
		// A failing load is logged through debugPrint rather than thrown, so the caller carries
		// on.
		try {
			if (okButton == null) {
				okButton = Image.createImage("/ok_btn_normal.png");
				arrowUpButtonImg = Image.createImage("/up_arrow_normal.png");
				arrowUpButtonImgPressed = Image.createImage("/up_arrow_active.png");
				arrowDownButtonImg = Image.createImage("/down_arrow_normal.png");
				arrowDownButtonImgPressed = Image.createImage("/down_arrow_active.png");
				arrowLeftButtonImg = Image.createImage("/left_arrow_normal.png");
				arrowLeftButtonImgPressed = Image.createImage("/left_arrow_active.png");
				arrowRightButtonImg = Image.createImage("/right_arrow_normal.png");
				arrowRightButtonImgPressed = Image.createImage("/right_arrow_active.png");
				pauseButtonImg = Image.createImage("/pause_normal.png");
				pauseButtonImgPressed = Image.createImage("/pause_active.png");
				bombButton = Image.createImage("/bomb_normal.png");
				bombButtonPressed = Image.createImage("/bomb_active.png");
				fireButton = Image.createImage("/fire_normal.png");
				fireButtonPressed = Image.createImage("/fire_active.png");
				autoFireImg = Image.createImage("/autofire.png");
				manualFireImg = Image.createImage("/manualfire.png");
				// Enemy shares the hero sheet, so Hero loads first.
				Hero.initResources();
				Enemy.initResources();
				Boss.initResources();
				Bullet.initResources();
				Powerup.initResources();
			}
			if (mySound == null)
				mySound = new MySound(this);
			// This runs on every call, even when the images were loaded before.
			device.createControlRects();
		} catch (Exception e) {
			debugPrint("loadMenuImages: " + Log.getStackTraceString(e), true);
		}
	}

	void paint(Graphics g) {
		// Every page starts from a black frame, so nothing from the previous page stays on screen.
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		switch (currPage) {
		case 8:
			// heroType 1..3 picks the row of SHIP_CELLS. The cell is centred across the screen
			// with its bottom at mid-height; for example, width 320 and cell 26x34 draw it at x
			// 147, y 86 on a 240-high screen.
			int[] cell = SHIP_CELLS[Hero.heroType - 1];
			g.drawRegion(Hero.image[0], cell[0], cell[1], cell[2], cell[3], 0,
					(canvasWidth - cell[2]) / 2, canvasHeight / 2 - cell[3], 0);
			g.setColor(255, 255, 255);
			g.drawString("SELECT YOUR SHIP", canvasWidth / 2, 30, Graphics.TOP | Graphics.HCENTER);
			g.drawString("< SHIP " + Hero.heroType + " >", canvasWidth / 2, canvasHeight / 2 + 10,
					Graphics.TOP | Graphics.HCENTER);
			break;
		case 16:
			drawSprites(g, vectorStars);
			g.setColor(255, 255, 255);
			g.drawString("LEVEL " + gameLevel, canvasWidth / 2, canvasHeight / 2 - 5,
					Graphics.TOP | Graphics.HCENTER);
			// Resetting frameCounter on the way to page 9 makes sendWave's modulo count from the
			// first play frame.
			if (++frameCounter > TITLE_FRAMES) {
				frameCounter = 0;
				currPage = 9;
			}
			break;
		case 9:
			playFrame(g);
			break;
		case 11:
			g.setColor(255, 255, 255);
			g.drawString("LEVEL " + gameLevel + " CLEARED", canvasWidth / 2, canvasHeight / 2 - 15,
					Graphics.TOP | Graphics.HCENTER);
			g.drawString("SCORE " + gameScore, canvasWidth / 2, canvasHeight / 2 + 5,
					Graphics.TOP | Graphics.HCENTER);
			break;
		case 17:
			g.setColor(255, 60, 60);
			g.drawString("GAME OVER", canvasWidth / 2, canvasHeight / 2 - 15,
					Graphics.TOP | Graphics.HCENTER);
			g.setColor(255, 255, 255);
			g.drawString("SCORE " + gameScore, canvasWidth / 2, canvasHeight / 2 + 5,
					Graphics.TOP | Graphics.HCENTER);
			break;
		}
	}

	private void playFrame(Graphics g) {
		if (!freezGame) {
			frameCounter++;
			moveHero();
			// About one frame in three adds a star at the top edge.
			if (random.nextInt(3) == 0)
				addStar(0);
			sendWave();
			// A timer counts down only while positive, and its flag drops on the frame it reaches
			// 0; shieldTime 1 turns the shield off on the next frame.
			if (shieldTime > 0 && --shieldTime == 0)
				hero.shieldOn = false;
			if (invincibleTime > 0 && --invincibleTime == 0)
				hero.invincible = false;
		}
		drawSprites(g, vectorStars);
		drawSprites(g, vectorEnemy);
		drawSprites(g, vectorPowerup);
		if (boss != null)
			boss.draw(g);
		// hero.draw() appends its shots to vectorBullet, so a larger size afterwards means a shot
		// left this frame and its sound plays.
		int bullets = vectorBullet.size();
		hero.draw(g);
		if (vectorBullet.size() > bullets)
			mySound.sound5();
		drawSprites(g, vectorBullet);
		if (bossExplosion > 0)
			bossExploding(g);
		if (!freezGame)
			collide();
		// Pruning after collide() removes sprites hidden this frame before the next one draws
		// them.
		removeHidden(vectorBullet);
		removeHidden(vectorEnemy);
		removeHidden(vectorPowerup);
		// A lost life is counted only once the killed ship has hidden itself, so its destruction
		// shows first.
		if (isHeroKilled && hero.hidden)
			heroLost();

		g.setColor(255, 255, 255);
		g.drawString("SCORE " + gameScore + "  LIFE " + heroLives + "  COINS " + starsCollected
				+ "  BOMBS " + bombs + "  LEVEL " + gameLevel, 2, 1, Graphics.TOP | Graphics.LEFT);
		// The highlight's top is h/2 - 24 + 25 * selRectPos. On a 240-high screen, 0 gives 96
		// around CONTINUE at 100, and 1 gives 121 around MAIN MENU at 125.
		if (continueMenu) {
			g.setColor(0, 0, 90);
			g.fillRect(canvasWidth / 2 - 60, canvasHeight / 2 - 30, 120, 60);
			g.setColor(255, 255, 0);
			g.drawRect(canvasWidth / 2 - 50, canvasHeight / 2 - 24 + selRectPos * 25, 100, 20);
			g.setColor(255, 255, 255);
			g.drawString("CONTINUE", canvasWidth / 2, canvasHeight / 2 - 20, Graphics.TOP | Graphics.HCENTER);
			g.drawString("MAIN MENU", canvasWidth / 2, canvasHeight / 2 + 5, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/** Back to front, so a star that removes itself while drawn leaves the rest in place. */
	private static void drawSprites(Graphics g, Vector sprites) {
		for (int i = sprites.size() - 1; i >= 0; i--)
			((Sprite) sprites.elementAt(i)).draw(g);
	}

	/**
	 * Removing from the back keeps the indices still to be visited in place.
	 */
	private static void removeHidden(Vector sprites) {
		for (int i = sprites.size() - 1; i >= 0; i--)
			if (((Sprite) sprites.elementAt(i)).hidden)
				sprites.removeElementAt(i);
	}

	private void addStar(int y) {
		// The star goes in a random column, 1x1, with 1..3 in the argument where Enemy takes its
		// speed.
		vectorStars.addElement(new Star(random.nextInt(canvasWidth), y, 1, 1, 0, false, canvasWidth,
				canvasHeight, 0, 1 + random.nextInt(3), (byte) 6, this));
	}

	/** An enemy about every second until the level's count has come, then the boss. */
	private void sendWave() {
		// Level L sends 10 + 5L enemies: 15 on level 1, 45 on level 7, one per 12 frames.
		if (enemiesSent < 10 + 5 * gameLevel) {
			if (frameCounter % FRAMES_PER_ENEMY == 0) {
				byte[] types = LEVEL_ENEMIES[gameLevel - 1];
				byte type = types[random.nextInt(types.length)];
				// Asteroids and satellites have no move of their own.
				int speed = (type == 1 || type == 2 || type == 8 || type == 9) ? 1 + random.nextInt(2) : 0;
				// The x range 0..width-33 keeps a 32-wide enemy fully on screen.
				Enemy enemy = new Enemy(random.nextInt(canvasWidth - 32), 0, 32, 32, 0, false,
						canvasWidth, canvasHeight, 0, speed, type, this);
				// One enemy in six carries a power-up.
				enemy.powerUp = random.nextInt(6) == 0;
				vectorEnemy.addElement(enemy);
				enemiesSent++;
			}
		} else if (boss == null && vectorEnemy.isEmpty()) {
			bossNumber++;
			// Levels 1..5 use their own number as the boss type and level 6 uses 11. Level 7 sends
			// types 1..5 in turn through bossNumber.
			byte type = (byte) (gameLevel <= 5 ? gameLevel : gameLevel == 6 ? 11 : bossNumber);
			Boss.isBossKilled = false;
			Boss.verticalMovement = false;
			Boss.downMovement = true;
			// Its first draw sets the type's own size.
			boss = new Boss(canvasWidth / 2 - 32, 20, 64, 64, 0, false, canvasWidth, canvasHeight, 0, 0,
					type, this);
			// Level 1 gives the boss 30 hits.
			bossHitPoints = 20 + 10 * gameLevel;
		}
	}

	private void moveHero() {
		if (isHeroKilled)
			return;
		// 4 pixels a frame in the held key's direction, clamped so the whole ship stays on screen.
		int x = hero.xPosition + 4 * keyDx(heldKey);
		int y = hero.yPosition + 4 * keyDy(heldKey);
		hero.setPosition(Math.max(0, Math.min(x, canvasWidth - hero.width)),
				Math.max(0, Math.min(y, canvasHeight - hero.height)));
	}

	/**
	 * Keys 1, 4 and 7 give -1, keys 3, 6 and 9 give +1, and any other key gives 0; KEY_NUM9 moves
	 * right and, through keyDy, down.
	 */
	private static int keyDx(int keyCode) {
		return keyCode == Device.KEY_NUM1 || keyCode == Device.KEY_NUM4 || keyCode == Device.KEY_NUM7 ? -1
				: keyCode == Device.KEY_NUM3 || keyCode == Device.KEY_NUM6 || keyCode == Device.KEY_NUM9 ? 1 : 0;
	}

	private static int keyDy(int keyCode) {
		return keyCode == Device.KEY_NUM1 || keyCode == Device.KEY_NUM2 || keyCode == Device.KEY_NUM3 ? -1
				: keyCode == Device.KEY_NUM7 || keyCode == Device.KEY_NUM8 || keyCode == Device.KEY_NUM9 ? 1 : 0;
	}

	/**
	 * Strict box overlap: boxes that only share an edge do not hit, so a at x 0 width 10 misses b
	 * at x 10.
	 */
	static boolean hits(Sprite a, Sprite b) {
		return a.xPosition < b.xPosition + b.width && b.xPosition < a.xPosition + a.width
				&& a.yPosition < b.yPosition + b.height && b.yPosition < a.yPosition + a.height;
	}

	private static boolean alive(Enemy enemy) {
		return !enemy.hidden && !enemy.enemyDie && enemy.enemyCapacity > 0;
	}

	/**
	 * A shield or respawn invincibility keeps off every kind of damage.
	 */
	private boolean heroExposed() {
		return !isHeroKilled && !hero.hidden && !hero.shieldOn && !hero.invincible;
	}

	private boolean bossAlive() {
		return boss != null && !Boss.isBossKilled;
	}

	/**
	 * Shots are sorted by objectType: 1..4 and 7 are the ship's, 27 clears an area, and 12, 14 and
	 * 23..25 hurt the ship. Any other type takes part in no collision here.
	 */
	void collide() {
		for (int i = 0; i < vectorBullet.size(); i++) {
			Bullet bullet = (Bullet) vectorBullet.elementAt(i);
			if (bullet.hidden)
				continue;
			switch (bullet.objectType) {
			case 1: case 2: case 3: case 4: case 7:
				// A ship's shot is used up on the first live enemy it touches. The enemy dies when
				// bulletHitted reaches enemyCapacity, so capacity 2 takes two shots.
				for (int j = 0; j < vectorEnemy.size() && !bullet.hidden; j++) {
					Enemy enemy = (Enemy) vectorEnemy.elementAt(j);
					if (alive(enemy) && hits(bullet, enemy)) {
						bullet.hide();
						enemy.enemyHit = true;
						if (++enemy.bulletHitted >= enemy.enemyCapacity)
							killEnemy(enemy);
					}
				}
				// A shot already spent on an enemy cannot also hit the boss in the same frame.
				if (!bullet.hidden && bossAlive() && hits(bullet, boss)) {
					bullet.hide();
					if (--bossHitPoints <= 0)
						killBoss();
				}
				break;
			// Type 27 is never hidden here, so it kills every live enemy it overlaps for as long
			// as it lasts, and it leaves the boss alone.
			case 27:
				for (int j = 0; j < vectorEnemy.size(); j++) {
					Enemy enemy = (Enemy) vectorEnemy.elementAt(j);
					if (alive(enemy) && hits(bullet, enemy))
						killEnemy(enemy);
				}
				break;
			case 12: case 14: case 23: case 24: case 25:
				if (heroExposed() && hits(bullet, hero)) {
					bullet.hide();
					heroHit();
				}
				break;
			}
		}
		for (int i = 0; i < vectorEnemy.size(); i++) {
			Enemy enemy = (Enemy) vectorEnemy.elementAt(i);
			if (alive(enemy) && heroExposed() && hits(enemy, hero))
				heroHit();
			// A power-up carrier comes back from its explosion as type 15.
			if (enemy.enemyType == 15 && !enemy.hidden) {
				enemy.hide();
				addPowerup(enemy.xPosition, enemy.yPosition);
			}
		}
		if (bossAlive() && heroExposed() && hits(boss, hero))
			heroHit();
		for (int i = 0; i < vectorPowerup.size(); i++) {
			Powerup powerup = (Powerup) vectorPowerup.elementAt(i);
			// Pickups are taken even with the shield on, but not while the ship is dying.
			if (!powerup.hidden && !isHeroKilled && hits(powerup, hero)) {
				powerup.hide();
				powerUp(powerup.powerupType);
			}
		}
	}

	/**
	 * Enemy's own drawing plays the death from enemyDie. The score is 10 per hit point, so
	 * capacity 2 pays 20.
	 */
	private void killEnemy(Enemy enemy) {
		enemy.enemyDie = true;
		gameScore += 10 * enemy.enemyCapacity;
		mySound.sound7();
	}

	private void killBoss() {
		Boss.isBossKilled = true;
		gameScore += 500;
		mySound.sound8();
		bossExplosion = 1;
		// The explosion drawn here is taken as 64x64, so -32 centres it on the boss.
		explosionX = boss.xPosition + boss.width / 2 - 32;
		explosionY = boss.yPosition + boss.height / 2 - 32;
	}

	/** Frames 1..5, two paints each; then the next boss of level 7, or the level is cleared. */
	private void bossExploding(Graphics g) {
		// The explosion cell is (step + 1) / 2, so steps 1 and 2 show cell 1 and steps 9 and 10
		// show cell 5. The step advances only while the game is not frozen.
		Enemy.showExplosion(g, explosionX, explosionY, (bossExplosion + 1) / 2);
		if (!freezGame && ++bossExplosion > 10) {
			bossExplosion = 0;
			boss = null;
			// On level 7 before the fifth boss, boss becomes null while enemiesSent is still full,
			// so sendWave() puts out the next boss on the next frame.
			if (gameLevel < 7 || bossNumber >= 5) {
				hero.fireBullet = false;
				currPage = 11;
				mySound.sound3();
			}
		}
	}

	private void heroHit() {
		isHeroKilled = true;
		hero.fireBullet = false;
		mySound.sound8();
		Platform.vibrate(200);
	}

	/** Hero's explosion has ended: a life goes, and the ship comes back while any are left. */
	private void heroLost() {
		// Three lives give two respawns at the bottom centre, each invincible for
		// INVINCIBLE_FRAMES; when the count reaches 0 the page turns to game over.
		if (--heroLives > 0) {
			isHeroKilled = false;
			hero.setPosition(canvasWidth / 2 - hero.width / 2, canvasHeight - hero.height - 4);
			hero.show();
			hero.invincible = true;
			invincibleTime = INVINCIBLE_FRAMES;
		} else {
			currPage = 17;
			mySound.sound1();
		}
	}

	private void addPowerup(int x, int y) {
		// A roll of 0..7 (half) gives a coin, type 25, at 15x15; a roll of 8..15 gives types 1..8
		// at 18x8.
		int roll = random.nextInt(16);
		byte type = (byte) (roll < 8 ? 25 : roll - 7);
		// Type 1 moves itself; the rest drift down.
		vectorPowerup.addElement(new Powerup(x, y, type == 25 ? 15 : 18, type == 25 ? 15 : 8, 0, false,
				canvasWidth, canvasHeight, 0, type == 1 ? 0 : 1, type, this));
	}

	/**
	 * Types 1..5 fall to default and become the ship's bulletType; coins add 50 points each.
	 */
	void powerUp(byte type) {
		mySound.sound6();
		switch (type) {
		case 25:
			starsCollected++;
			gameScore += 50;
			break;
		case 6:
			hero.shieldOn = true;
			shieldTime = SHIELD_FRAMES;
			break;
		case 7:
			heroLives++;
			break;
		case 8:
			bombs++;
			break;
		default:
			hero.bulletType = type;
		}
	}

	void drawControls(Graphics g, int width, int height) {
		// The rects are rebuilt before drawing, so the buttons follow Device's current layout.
		// Each button shows its pressed image from the live key state.
		device.createControlRects();
		drawIn(g, device.isKeyPressed(Device.KEY_NUM2) ? arrowUpButtonImgPressed : arrowUpButtonImg, Device.rectUpArrow);
		drawIn(g, device.isKeyPressed(Device.KEY_NUM8) ? arrowDownButtonImgPressed : arrowDownButtonImg, Device.rectDownArrow);
		drawIn(g, device.isKeyPressed(Device.KEY_NUM4) ? arrowLeftButtonImgPressed : arrowLeftButtonImg, Device.rectLeftArrow);
		drawIn(g, device.isKeyPressed(Device.KEY_NUM6) ? arrowRightButtonImgPressed : arrowRightButtonImg, Device.rectRightArrow);
		drawIn(g, hero.fireBullet ? fireButtonPressed : fireButton, Device.rectFire);
		drawIn(g, device.isKeyPressed(Device.KEY_STAR) ? bombButtonPressed : bombButton, Device.rectBomb);
		drawIn(g, hero.autoFireOn ? autoFireImg : manualFireImg, device.fireToggleRect);
		drawIn(g, continueMenu ? pauseButtonImgPressed : pauseButtonImg, Device.pause_Btn);
	}

	private static void drawIn(Graphics g, Image img, Rect rect) {
		// Centres the image in the rect: centerX 100 with a 40-wide image draws at x 80.
		g.drawImage(img, rect.centerX() - img.getWidth() / 2, rect.centerY() - img.getHeight() / 2,
				Graphics.TOP | Graphics.LEFT);
	}

	void drawOk(Graphics g, int x, int y) {
		g.drawImage(okButton, x, y, Graphics.TOP | Graphics.LEFT);
	}

	void keyPressed(int keyCode) {
		switch (currPage) {
		case 8:
			if (keyCode == Device.KEY_NUM4)
				Hero.heroType = Hero.heroType == 1 ? 3 : Hero.heroType - 1;
			else if (keyCode == Device.KEY_NUM6)
				Hero.heroType = Hero.heroType % 3 + 1;
			else if (keyCode == LEFT_SOFT) {
				gameLevel = 1;
				mainMenuValueReset();
			}
			break;
		case 9:
			// While the pause box is open it takes every key, so no key moves the ship or fires.
			if (continueMenu)
				pauseMenuKey(keyCode);
			else if (keyCode == RIGHT_SOFT) {
				inGamePause();
				selRectPos = 0;
			} else if (keyCode == Device.KEY_POUND) {
				hero.autoFireOn = !hero.autoFireOn;
				hero.fireBullet = false;
			} else {
				// Any other key becomes the held key, and KEY_STAR also drops a bomb when one can
				// be used.
				heldKey = keyCode;
				if (keyCode == Device.KEY_STAR) {
					if (bombs > 0 && !isHeroKilled && !freezGame) {
						bombs--;
						// The bomb starts at the ship's corner, as bullet type 20 with -8 in the
						// speed argument.
						vectorBullet.addElement(new Bullet(hero.xPosition, hero.yPosition, 18, 26, 0, false,
								canvasWidth, canvasHeight, 0, -8, (byte) 20, this));
					}
				} else {
					// Only the key's horizontal part sets moveDir, so key 8 gives 0 and action 0.
					moveDir = keyDx(keyCode);
					hero.action = moveDir == 0 ? 0 : 1;
				}
			}
			break;
		case 11:
			if (keyCode == RIGHT_SOFT) {
				// The cleared level's state goes out as extras, since LevelUpActivity shows it.
				Intent levelUp = new Intent(context, LevelUpActivity.class);
				levelUp.putExtra("gameLevel", gameLevel);
				levelUp.putExtra("gameScore", gameScore);
				levelUp.putExtra("heroLives", heroLives);
				levelUp.putExtra("starsCollected", starsCollected);
				levelUp.putExtra("sound", sound);
				start(levelUp);
			}
			break;
		case 17:
			if (keyCode == RIGHT_SOFT) {
				Intent tryAgain = new Intent(context, TryAgainActivity.class);
				tryAgain.putExtra("sound", sound);
				start(tryAgain);
			}
			break;
		}
	}

	private void pauseMenuKey(int keyCode) {
		if (keyCode == Device.KEY_NUM2)
			selRectPos = 0;
		else if (keyCode == Device.KEY_NUM8)
			selRectPos = 1;
		else if (keyCode == RIGHT_SOFT) {
			if (selRectPos == 0) {
				freezGame = false;
				continueMenu = false;
			} else {
				// REORDER_TO_FRONT brings the existing MenuActivity forward. freezGame and
				// continueMenu stay set, so the game comes back still in the pause box.
				Intent menu = new Intent(context, MenuActivity.class);
				menu.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				menu.putExtra("ContinueFlag", true);
				menu.putExtra("sound", sound);
				start(menu);
			}
		}
	}

	private void start(Intent intent) {
		context.startActivity(intent);
		// The fade is applied only when the context is an Activity.
		if (context instanceof Activity)
			((Activity) context).overridePendingTransition(R.anim.fade, R.anim.fadeout);
	}

	void keyReleased(int keyCode) {
		// Releasing a key other than the held one changes nothing, so the held move carries on.
		if (keyCode == heldKey) {
			heldKey = -1;
			moveDir = 0;
			if (hero != null)
				hero.action = 0;
		}
	}

	void inGamePause() {
		freezGame = true;
		continueMenu = true;
		if (hero != null)
			hero.fireBullet = false;
	}

	/**
	 * A null hero marks no game in progress, which menuOptions() case 0 checks.
	 */
	private void newGame() {
		gameScore = 0;
		starsCollected = 0;
		heroLives = 3;
		bombs = 3;
		// No ship yet: the next one starts with bulletType 1.
		hero = null;
	}

	/** selRectPos as MainActivity sets it: 0 continue, 1 new game, 2 load game. */
	void menuOptions() {
		switch (selRectPos) {
		case 0:
			// Continue with no game in progress starts a fresh one at the current gameLevel.
			if (hero == null) {
				newGame();
				mainMenuValueReset();
			} else {
				freezGame = false;
				continueMenu = false;
				currPage = 9;
			}
			break;
		case 1:
			newGame();
			currPage = 8;
			break;
		case 2:
			newGame();
			int life = PreferenceStore.getInstance(context).getlife();
			// With no positive stored life count the game starts with 3; the level is whatever
			// gameLevel already holds.
			heroLives = life > 0 ? life : 3;
			mainMenuValueReset();
			break;
		}
	}

	/** Sets up level gameLevel and shows its title. */
	void mainMenuValueReset() {
		// Clears every sprite list so nothing from the last level or the last game stays behind.
		Enemy.loadEnemyImages(gameLevel);
		Boss.loadEnemyImages(gameLevel);
		vectorBullet.removeAllElements();
		vectorStars.removeAllElements();
		vectorEnemy.removeAllElements();
		vectorPowerup.removeAllElements();
		// The old ship's bulletType is read before the new ship replaces it, so a weapon carries
		// across levels.
		byte bulletType = hero == null ? 1 : hero.bulletType;
		// 26x34 at the bottom centre with a 4-pixel gap: x = w/2 - 13, y = h - 38.
		hero = new Hero(canvasWidth / 2 - 13, canvasHeight - 38, 26, 34, 0, false, canvasWidth,
				canvasHeight, this);
		hero.bulletType = bulletType;
		boss = null;
		// The Boss flags are static and outlive any boss, so they are reset along with the level.
		Boss.isBossKilled = false;
		Boss.verticalMovement = false;
		Boss.downMovement = true;
		isHeroKilled = false;
		heldKey = -1;
		moveDir = 0;
		frameCounter = enemiesSent = bossNumber = bossExplosion = shieldTime = invincibleTime = 0;
		// 40 stars at random heights fill the field from the first frame.
		for (int i = 0; i < 40; i++)
			addStar(random.nextInt(canvasHeight));
		freezGame = false;
		continueMenu = false;
		currPage = 16;
	}

	/** Back from LevelUpActivity: saves progress, then briefs the next level or ends the game. */
	void levelComplete() {
		PreferenceStore store = PreferenceStore.getInstance(context);
		// The saved level never drops and is capped at 7. With 2 stored, clearing level 3 saves 4;
		// with 5 stored, clearing level 1 keeps 5.
		store.setGamelevel(Math.max(store.getGamelevel(), Math.min(gameLevel + 1, 7)));
		store.setLife(heroLives);
		Intent intent;
		if (gameLevel < 7) {
			gameLevel++;
			intent = new Intent(context, LevelDescriptionActivity.class);
			intent.putExtra("currpage", true);
			intent.putExtra("gameLevel", gameLevel);
		} else {
			// After level 7 the game ends, and a null hero makes the menu's continue start anew.
			hero = null;
			intent = new Intent(context, MenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		intent.putExtra("sound", sound);
		start(intent);
	}

	void retry(boolean continueFlag) {
		// Continuing keeps the score and coins, and either way the lives go back to 3.
		if (!continueFlag) {
			gameScore = 0;
			starsCollected = 0;
		}
		heroLives = 3;
		mainMenuValueReset();
	}

	void showNotify() {
		device.repaint();
	}

	void hideNotify() {
		// Leaving the screen mid-play opens the pause box unless it is already open.
		if (currPage == 9 && !continueMenu) {
			inGamePause();
			selRectPos = 0;
		}
	}

	void debugPrint(String msg, boolean show) {
		if (show)
			Log.d("MyCanvas", msg);
	}
}
