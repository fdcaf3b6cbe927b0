/*
 * Draws and animates a single projectile whose look and behaviour are picked by objectType,
 * cutting its picture out of one of two sprite sheets held in a shared static array. The static
 * loaders fill that array before bullets are drawn, and unloadImages clears it. Each draw call
 * renders the chosen frame, records the drawn size in width and height, and then calls update so
 * the Sprite base can advance the bullet. Type 20 is a bomb: once it is above a line near the
 * screen centre, it hides itself and pushes six type 27 blast rings into the canvas's vectorBullet
 * list. Those rings grow from the centre and hide once they exceed the screen.
 */
package com.game.battlespace;

import java.io.IOException;

public class Bullet extends Sprite {

	/**
	 * Shared by every bullet: index 0 is the bullet sheet and index 1 the bomb frames. draw
	 * indexes it directly, so a loader must run before any bullet is drawn.
	 */
	public static Image[] image;
	/**
	 * Frame toggle used only by type 14, cycling 1, 2, 1, 2.
	 */
	public int bulletAnim = 1;
	/**
	 * Bomb frame for type 20, raised once per visible draw; values above 5 keep showing the last
	 * frame.
	 */
	public int bombState = 1;
	public int bombMoveCounter = 0;

	/**
	 * Selects the case in draw; values without a case draw nothing but are still updated.
	 */
	byte objectType;
	/**
	 * Used to add blast rings to the canvas's bullet list and to report drawing errors.
	 */
	private MyCanvas canvas;

	public Bullet(int xStart, int yStart, int width, int height, int frameSeq,
			boolean hidden, int xScreen, int yScreen, int xSpeed, int ySpeed,
			byte objectType, MyCanvas canvas) {
		// Speeds are passed to Sprite before the screen size, the reverse of this constructor's
		// parameter order.
		super(image, xStart, yStart, width, height, frameSeq, hidden, xSpeed,
				ySpeed, xScreen, yScreen);
		this.objectType = objectType;
		this.canvas = canvas;
	}

	public static void initResources() throws IOException {
		try {  // Image loading //
			
			image = new Image[2];
			if (image[0] == null) {
				image[0] = Image.createImage("/bullets.png");
			}
			if (image[1] == null) {
				image[1] = Image.createImage("/blastwalls.png");
			}
		} catch (Exception e) {
			System.out.println("Err in load Bg Objects:" + e.toString());
		}
	}

	/**
	 * Loads the same two sheets as initResources, but prints and swallows any failure and returns
	 * 1 in every case.
	 */
	public static int loadHeroImages() {

		try {
			image = new Image[2];

			if (image[0] == null) {
				image[0] = Image.createImage("/bullets.png");
			}
			if (image[1] == null) {
				image[1] = Image.createImage("/blastwalls.png");
			}
		} catch (Exception e) {
			System.out.println("Error in Hero LoadImage : " + e.toString());
		}
		return 1;
	}

	/**
	 * Clears both entries so the sheets can be released; bullets must not be drawn again until a
	 * loader refills the array.
	 */
	public static int unloadImages() {

		try {
			image[0] = null;
			image[1] = null;

		} catch (Exception e) {
			System.out.println("Error in Hero LoadImage : " + e.toString());
		}
		return 1;
	}

	@Override
	public boolean draw(Graphics g) {
		boolean retVal = true;
		try {
			// Hidden bullets skip drawing but still reach update below.
			if (!hidden) {

				switch (objectType) {
				case 1:
					clipImage(g, xPosition, yPosition, image[0],
							5, 10, 0, 0);
					width = 5;
					height = 10;
					break;
				case 2:
					clipImage(g, xPosition, yPosition, image[0],
							5, 9, 6, 0);
					width = 5;
					height = 9;
					break;
				case 3:
					clipImage(g, xPosition, yPosition, image[0],
							4, 9, 12, 0);
					width = 4;
					height = 9;
					break;
				case 4:
					clipImage(g, xPosition, yPosition, image[0],
							5, 9, 17, 0);
					width = 5;
					height = 9;
					break;
				case 5:
					clipImage(g, xPosition, yPosition, image[0],
							5, 21, 35, 0);
					width = 5;
					height = 15;
					break; 
				case 6:
					clipImage(g, xPosition, yPosition, image[0],
							5, 21, 35, 0);
					width = 5;
					height = 21;
					break; 
				case 7:
					clipImage(g, xPosition, yPosition, image[0],
							9 , 11 , 23, 0);
					width = 9;
					height = 11;
					break;
				case 8:
					clipImage(g, xPosition, yPosition, image[0],
							6, 7, 64, 35);
					width = 6;
					height = 7;
					break;
				case 9:
					clipImage(g, xPosition, yPosition, image[0],
							5, 8, 53, 43);
					width = 5;
					height = 8;
					break;
				case 10:
					clipImage(g, xPosition, yPosition, image[0],
							6, 7, 58, 43);
					width = 6;
					height = 7; 
					break;
				case 11:
					clipImage(g, xPosition, yPosition, image[0],
							6, 7, 64, 43);
					width = 6;
					height = 7;
					break;
				case 12:
					clipImage(g, xPosition, yPosition, image[0],
							5, 8, 0, 11);
					width = 5;
					height = 8;
					break;
				case 13:
					clipImage(g, xPosition, yPosition, image[0],
							6, 7, 58, 51);
					width = 6;
					height = 7;
					break;
				case 14:
					// two-frame animated bullet
					switch (bulletAnim) {
					case 1:
						clipImage(g, xPosition, yPosition,
								image[0], 7, 5, 20, 11);
						break;
					case 2:
						clipImage(g, xPosition, yPosition,
								image[0], 7, 5, 28, 11);
						break;
					}
					width = 7;
					height = 5;
					// Advances once per draw and wraps from 3 back to 1, so the two frames
					// alternate.
					bulletAnim++;
					if (bulletAnim >= 3) {
						bulletAnim = 1;
					}
					break;
				case 15:
					clipImage(g, xPosition, yPosition, image[0],
							6, 7, 64, 51);
					width = 6;
					height = 7;
					break;
				case 20:
					// bomb: steers to the screen centre, then bursts into
					// expanding rings (type 27)
					switch (bombState) {
					case 1:
						get_Image(g, xPosition, yPosition,
								image[1], 0, 0, 26, 12);
						break;
					case 2:
						get_Image(g, xPosition - 2, yPosition,
								image[1], 27, 0, 30, 16);
						break;
					case 3:
						get_Image(g, xPosition + 2, yPosition,
								image[1], 58, 0, 22, 24);
						break;
					case 4:
						get_Image(g, xPosition + 3, yPosition,
								image[1], 81, 0, 20, 40);
						break;
					case 5:
						get_Image(g, xPosition + 1, yPosition,
								image[1], 102, 0, 24, 38);
						break;
					default:
						get_Image(g, xPosition + 1, yPosition,
								image[1], 102, 0, 24, 38);
						break;
					}
					// Steps x by 8 toward the band from canvasWidth/2 - 10 to canvasWidth/2. With
					// canvasWidth 240, x = 90 moves to 98, while any x from 110 to 120 stays put.
					if (xPosition < (MyCanvas.canvasWidth / 2 - 10)) {
						xPosition += 8;
					}
					if (xPosition > (MyCanvas.canvasWidth / 2)) {
						xPosition -= 8;
					}
					// Once the bomb is above canvasHeight/2 - 20 it hides, so later draws skip
					// this case and the six rings are added only once. The rings run from offset
					// -10 with speed -9 down to offset 0 with speed -4, each starting 2 pixels
					// closer to the centre with speeds one step smaller.
					if (yPosition < (MyCanvas.canvasHeight / 2 - 20)) {
						hidden = true;
						canvas.vectorBullet
								.addElement(
										new Bullet(
												((MyCanvas.canvasWidth / 2) - 10),
												(MyCanvas.canvasHeight / 2) - 10,
												1, 5, 0, false,
												MyCanvas.canvasWidth,
												MyCanvas.canvasHeight, -9, -9,
												(byte) 27, canvas));
						canvas.vectorBullet
								.addElement(
										new Bullet(
												((MyCanvas.canvasWidth / 2) - 8),
												(MyCanvas.canvasHeight / 2) - 8,
												1, 5, 0, false,
												MyCanvas.canvasWidth,
												MyCanvas.canvasHeight, -8, -8,
												(byte) 27, canvas));
						canvas.vectorBullet
								.addElement(
										new Bullet(
												((MyCanvas.canvasWidth / 2) - 6),
												(MyCanvas.canvasHeight / 2) - 6,
												1, 5, 0, false,
												MyCanvas.canvasWidth,
												MyCanvas.canvasHeight, -7, -7,
												(byte) 27, canvas));
						canvas.vectorBullet
						.addElement(
								new Bullet(
										((MyCanvas.canvasWidth / 2) - 4),
										(MyCanvas.canvasHeight / 2) - 4,
										1, 5, 0, false,
										MyCanvas.canvasWidth,
										MyCanvas.canvasHeight, -6, -6,
										(byte) 27, canvas));
						canvas.vectorBullet
						.addElement(
								new Bullet(
										((MyCanvas.canvasWidth / 2) - 2),
										(MyCanvas.canvasHeight / 2) - 2,
										1, 5, 0, false,
										MyCanvas.canvasWidth,
										MyCanvas.canvasHeight, -5, -5,
										(byte) 27, canvas));
						canvas.vectorBullet
						.addElement(
								new Bullet(
										((MyCanvas.canvasWidth / 2)),
										(MyCanvas.canvasHeight / 2),
										1, 5, 0, false,
										MyCanvas.canvasWidth,
										MyCanvas.canvasHeight, -4, -4,
										(byte) 27, canvas));
					}
					
					// Fixed size whichever bomb frame was drawn.
					width = 18;
					height = 26;
					// Both counters advance on every visible bomb frame.
					bombMoveCounter++;
					bombState++;
					break;
				case 23:
					clipImage(g, xPosition, yPosition, image[0],
							4, 8, 0, 20);
					width = 4;
					height = 8;
					break;
				case 24:
					clipImage(g, xPosition, yPosition, image[0],
							5, 4, 4, 20);
					width = 5;
					height = 4;
					break;
				case 25:
					clipImage(g, xPosition, yPosition, image[0],
							3, 12, 9, 20);
					width = 3;
					height = 12;
					break;
				case 26:
					clipImage(g, xPosition, yPosition, image[0],
							5, 4, 4, 20);
					width = 5;
					height = 4;
					break;
				case 27:
					// blast ring centred on the screen; colour shifts as it grows
					width = (MyCanvas.canvasWidth / 2 - xPosition) * 2;
					height = (MyCanvas.canvasHeight / 2 - yPosition) * 2;
					if (width <= (MyCanvas.canvasWidth / 10)) {
						g.setColor(0xa8, 0xff, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 2 / 10)) {
						g.setColor(0xcc, 0xff, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 3 / 10)) {
						g.setColor(0xff, 0xd8, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 4 / 10)) {
						g.setColor(0xff, 0xc0, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 5 / 10)) {
						g.setColor(0xff, 0x96, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 6 / 10)) {
						g.setColor(0xff, 0x66, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 7 / 10)) {
						g.setColor(0xff, 0x96, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 8 / 10)) {
						g.setColor(0xff, 0x96, 0x00);
					} else if (width <= (MyCanvas.canvasWidth * 9 / 10 + 10)) {
						g.setColor(0xff, 0x96, 0x00);
					} else {
						g.setColor(0xff, 0x1e, 0x00);
					}

					// Both dimensions must exceed the screen size plus 10. With canvasWidth 240
					// this needs a width over 250, meaning x below -5.
					if (width > MyCanvas.canvasWidth + 10
							&& height > MyCanvas.canvasHeight + 10) {
						hidden = true;
					}
					g.drawArc(xPosition, yPosition, width, height,
							0, 360);
					// The second arc, inset by one pixel, thickens the ring to two pixels.
					g.drawArc(xPosition + 1, yPosition + 1,
							width - 2, height - 2, 0, 360);

					break;
				}
			}
		} catch (Exception e) {
			// A failed draw reports false to the caller.
			canvas.debugPrint("Err draw bullet BgObjects " + e.toString(),
					true);
			retVal = false;
		}
		// Runs even after a drawing error or while hidden, so the base update still happens every
		// call.
		update();

		return retVal;
	}

	/**
	 * Draws the sub-rectangle of img at (clipX, clipY) at screen position (xPos, yPos). The clip
	 * limits painting to the target box, and the whole sheet is offset so that corner lands there;
	 * for type 3 the sheet is offset by 12, so sheet columns 12 to 15 show. The clip is then reset
	 * to the full canvas so later drawing is not cut off.
	 */
	public void clipImage(Graphics g, int xPos, int yPos, Image img, int width,
			int height, int clipX, int clipY) {
		try {
			g.setClip(xPos, yPos, width, height);
			g.drawImage(img, xPos - clipX, yPos - clipY, Graphics.TOP
					| Graphics.LEFT);
			g.setClip(0, 0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
		} catch (Exception e) {
			canvas.debugPrint("Err in clipImage BgObject" + e.toString(), true);
		}
	}

	/**
	 * Uses the same clipping technique as clipImage with anchor 0, but is static, ignores errors
	 * and always returns false.
	 */
	private static boolean get_Image(Graphics g, int xpos, int yPos,
			Image image, int ofX, int ofY, int width, int height) {
		boolean retVal = false;

		try {
			g.setClip(xpos, yPos, width, height);
			g.drawImage(image, xpos - ofX, yPos - ofY, 0);
			g.setClip(0, 0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
		} catch (Exception e) {
		}
		return retVal;
	}

	@Override
	public boolean update() {
		boolean retVal = false;
		try {
			// Errors from the base update are printed and reported as false rather than thrown.
			super.update();
			retVal = true;
		} catch (Exception e) {
			System.out.println("Err update BgObj " + e);
		}

		return retVal;
	}
}
