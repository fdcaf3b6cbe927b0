/*
 * Renders text with bitmap fonts cut from a horizontal strip image, then wraps that text to a
 * width and splits it into pages. A font's characters and pixel widths are registered in
 * fontVector, and a glyph's x offset in the strip is the sum of the widths of the characters
 * before it. createWrappingText breaks text at spaces and caches the lines. The draw methods lay
 * those lines out, and the paged ones read the static pageNo and totalPages, which handleKeyEvents
 * moves and clearPaging resets. All state is static and shared by every caller, so a font must be
 * loaded before any drawing.
 */
package com.game.battlespace;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class TextUtils {

	public static final byte CMD_DOWN = 1;

	public static final byte CMD_UP = 2;

	/**
	 * Glyphs in the order they appear in the strip image.
	 */
	private char[] chars = null;

	/**
	 * Pixel width of each glyph, index-matched to chars.
	 */
	private byte[] charsWidth = null;

	/**
	 * Alternating entries: a font id as a string, then its TextUtils.
	 */
	private static Vector fontVector = new Vector();

	private static Vector wrapVector = new Vector();

	/**
	 * Alternating entries: a cache key as a string, then its wrapped lines; entries are only ever
	 * added.
	 */
	private static Vector cachedVector = new Vector();

	/**
	 * One image serves every font; each load replaces it, so all fonts draw from the image loaded
	 * last.
	 */
	public static Image imgFontImage = null;

	/**
	 * Holds two arrows side by side: drawArrow places the right half near the top and the left
	 * half near the bottom.
	 */
	private static Image scrollCursor = null;

	static short fIndex = 0;

	static short cIndex = 0;

	static short dIndex = 0;

	static short tempSum;

	static int index = 0;

	static int startIndex = 0;

	static short indexWrappingText = 0;

	static short noOfLinesWT = 0;

	static short tmpIndex = 0;

	static short totalPages = 0;

	static short pageNo = 0;

	static String[] tmpstrWrappedText = null;

	/**
	 * Id and instance of the last lookup, so repeated calls with one font skip the scan.
	 */
	static byte lastFontID = -1;

	static TextUtils lastObjTextUtils = null;

	/**
	 * Reads an int count, then for each glyph a two-byte char and a one-byte width. The font is
	 * registered before its image loads, so a failed image load leaves the font registered while
	 * false is returned.
	 */
	public static boolean loadFontStripes(String strBinFileName,
			String fontImage, byte FontID) {
		boolean loaded = false;
		try {
			InputStream is = strBinFileName.getClass().getResourceAsStream(
					strBinFileName);
			DataInputStream dis = new DataInputStream(is);
			int totalCharacters = dis.readInt();
			TextUtils textUtils = new TextUtils();
			textUtils.chars = new char[totalCharacters];
			textUtils.charsWidth = new byte[totalCharacters];
			for (int i = 0; i < totalCharacters; i++) {
				textUtils.chars[i] = dis.readChar();
				textUtils.charsWidth[i] = dis.readByte();
			}
			dis.close();
			// Stored as text and parsed back with Byte.parseByte in getInstanceFromFontID.
			fontVector.addElement(FontID + "");
			fontVector.addElement(textUtils);
			imgFontImage = Image.createImage(fontImage);
			return true;
		} catch (Exception err) {

		}
		return loaded;
	}

	public static boolean loadFontStripes(char[] chars, byte[] charsWidth,
			String fontImage, byte FontID) {

		boolean loaded = false;
		try {
			TextUtils textUtils = new TextUtils();
			textUtils.chars = chars;
			textUtils.charsWidth = charsWidth;
			fontVector.addElement(FontID + "");
			fontVector.addElement(textUtils);
			imgFontImage = Image.createImage(fontImage);
			loaded = true;
		} catch (Exception err) {

		}
		return loaded;
	}

	public static void loadArrows(String strImage) {
		try {
			if (scrollCursor == null)
				scrollCursor = Image.createImage(strImage);
		} catch (Exception err) {

		}

	}

	/**
	 * Characters the font lacks are skipped and do not move the pen.
	 */
	public static void drawString(byte FontID, Graphics g, String strText,
			int xPos, int yPos) {
		try {
			TextUtils objTextUtils = getInstanceFromFontID(FontID);
			if (objTextUtils != null) {
				for (fIndex = 0; fIndex < strText.length(); fIndex++) {
					cIndex = getCharIndex(FontID, strText.charAt(fIndex));
					if (cIndex != -1) {
						tempSum = 0;
						// With widths 5, 6 and 4, the third glyph starts at x 11 and is cut 4
						// pixels wide at the full image height.
						for (dIndex = 0; dIndex < cIndex; dIndex++) {
							tempSum += objTextUtils.charsWidth[dIndex];
						}
						g.drawRegion(imgFontImage, tempSum, 0,
								objTextUtils.charsWidth[cIndex], imgFontImage
										.getHeight(), 0, xPos, yPos, 0);
						xPos += objTextUtils.charsWidth[cIndex];
					}
				}
			}
		} catch (Exception err) {

		}
	}

	public static void drawStringInCenter(byte FontID, Graphics g,
			String strText, int width, int height) {
		try {
			// Centres the text in a box whose top-left corner is 0,0: a 40-pixel string in width
			// 176 starts at x 68.
			drawString(FontID, g, strText, (width - getStringWidth(FontID,
					strText)) / 2, (height - getFontHeight(FontID)) / 2);
		} catch (Exception err) {
		}
	}

	public static void drawStringInVCenter(byte FontID, Graphics g,
			String strText, int xPos, int width, int yPos) {
		try {
			// Centres the text horizontally in the span that starts at xPos, and keeps yPos as the
			// row.
			drawString(FontID, g, strText, (width - getStringWidth(FontID,
					strText))
					/ 2 + xPos, yPos);
		} catch (Exception err) {
		}
	}

	public static String[] createWrappingText(byte FontID, String strText,
			short width, short height) {
		// The cache key is the hash of the font, the width and the text, so another font or width
		// wraps anew.
		int key = (FontID + ":" + width + ":" + strText).hashCode();
		// A cached result is returned as is, without looking up the font.
		String[] strReturn = getCachedText(key);
		try {
			if (strReturn == null) {
				TextUtils objTextUtils = getInstanceFromFontID(FontID);
				if (objTextUtils != null) {
					StringBuffer strWrappedString = new StringBuffer();
					startIndex = 0;
					int tmpWidth = 0;
					wrapVector.removeAllElements();
					// Each pass measures one word with its trailing space and adds it to the
					// running width. When that width passes the limit, the current line is flushed
					// and the running width restarts at this word.
					while (strText.indexOf(' ', startIndex) != -1) {
						tmpWidth += getStringWidth(
								FontID,
								strText.substring(startIndex, strText.indexOf(
										' ', startIndex) + 1));
						if (tmpWidth > width) {
							tmpWidth = getStringWidth(
									FontID,
									strText.substring(startIndex, strText
											.indexOf(' ', startIndex) + 1));
							wrapVector.addElement(strWrappedString.toString());
							strWrappedString = new StringBuffer();
						}
						strWrappedString.append(strText.substring(startIndex,
								strText.indexOf(' ', startIndex) + 1));
						startIndex = strText.indexOf(' ', startIndex) + 1;
					}
					// The text after the last space is either appended or, if it would overflow,
					// given a line of its own. With width 50 and the words "ab ", "cd " and "ef"
					// at 20 pixels each, the lines are "ab cd " and "ef".
					if (tmpWidth + getStringWidth(FontID, strText.substring(startIndex)) > width) {
						wrapVector.addElement(strWrappedString.toString());
						wrapVector.addElement(strText.substring(startIndex));
					} else {
						strWrappedString.append(strText.substring(startIndex));
						wrapVector.addElement(strWrappedString.toString());
					}
					strReturn = new String[wrapVector.size()];
					for (int i = 0; i < wrapVector.size(); i++) {
						strReturn[i] = wrapVector.elementAt(i).toString();
					}
					cachedVector.addElement(String.valueOf(key));
					cachedVector.addElement(strReturn);
					wrapVector.removeAllElements();
					return strReturn;
				}
			}
		} catch (Exception err) {

		}
		return strReturn;
	}

	public static void drawWrappingStringTopAlign(Graphics g, byte FontID,
			String strText, short xPos, short yPos, short width, short height) {
		tmpstrWrappedText = createWrappingText(FontID, strText, width, height);
		// Lines per page, capped at the line count. This value is a divisor below, so height must
		// hold at least one font line.
		noOfLinesWT = (short) (height / getFontHeight(FontID));
		if (noOfLinesWT > tmpstrWrappedText.length) {
			noOfLinesWT = (short) tmpstrWrappedText.length;
		}
		// Rounds up: 7 lines at 3 per page give 3 pages.
		totalPages = (short) ((tmpstrWrappedText.length / noOfLinesWT) + (((tmpstrWrappedText.length
				% noOfLinesWT != 0) ? 1 : 0)));
		if (pageNo == totalPages - 1
				&& (tmpstrWrappedText.length % noOfLinesWT != 0)) {
			noOfLinesWT += tmpstrWrappedText.length - noOfLinesWT * (pageNo + 1);
			indexWrappingText = (short) (tmpstrWrappedText.length - noOfLinesWT);
		} else {
			indexWrappingText = (short) (pageNo * noOfLinesWT);
		}

		for (tmpIndex = indexWrappingText; tmpIndex < indexWrappingText
				+ noOfLinesWT; tmpIndex++) {
			drawString(FontID, g, tmpstrWrappedText[tmpIndex], xPos, yPos + (tmpIndex - indexWrappingText)
							* getFontHeight(FontID));
		}
		drawArrow(g, xPos, yPos, width, height);
	}

	public static int drawWrappingString(Graphics g, byte FontID,
			String strText, short xPos, short yPos, short width) {
		tmpstrWrappedText = createWrappingText(FontID, strText, width, (short) 0);
		for (tmpIndex = 0; tmpIndex < tmpstrWrappedText.length; tmpIndex++) {
			drawString(FontID, g, tmpstrWrappedText[tmpIndex], xPos, yPos + tmpIndex
							* getFontHeight(FontID));
		}
		// Total height drawn; for example, 3 lines of a 12-pixel font give 36.
		return tmpstrWrappedText.length * getFontHeight(FontID);
	}

	public static void drawWrappingStringVerticalAlign(Graphics g,
			byte FontID, String strText, short xPos, short yPos, short width,
			short height) {
		tmpstrWrappedText = createWrappingText(FontID, strText, width, height);
		noOfLinesWT = (short) (height / getFontHeight(FontID));
		if (noOfLinesWT > tmpstrWrappedText.length) {
			noOfLinesWT = (short) tmpstrWrappedText.length;
		}
		totalPages = (short) ((tmpstrWrappedText.length / noOfLinesWT) + (((tmpstrWrappedText.length
				% noOfLinesWT != 0) ? 1 : 0)));
		if (pageNo == totalPages - 1
				&& (tmpstrWrappedText.length % noOfLinesWT != 0)) {
			noOfLinesWT += tmpstrWrappedText.length - noOfLinesWT * (pageNo + 1);
			indexWrappingText = (short) (tmpstrWrappedText.length - noOfLinesWT);
		} else {
			indexWrappingText = (short) (pageNo * noOfLinesWT);
		}
		drawArrow(g, xPos, yPos, width, height);
		// Centres the page's lines vertically: with height 100 and 3 lines of 12 pixels, the first
		// line sits at yPos + 32.
		short textTop = (short) (height / 2 - (noOfLinesWT * getFontHeight(FontID)) / 2 + yPos);
		for (tmpIndex = indexWrappingText; tmpIndex < indexWrappingText
				+ noOfLinesWT; tmpIndex++) {
			drawStringInVCenter(FontID, g, tmpstrWrappedText[tmpIndex], xPos,
					width, textTop + (tmpIndex - indexWrappingText)
							* getFontHeight(FontID));
		}
	}

	/**
	 * Unknown characters add 0, as in drawString, so the width matches what gets drawn. Returns -1
	 * for an unknown font and -2 on error.
	 */
	public static short getStringWidth(byte FontID, String strText) {
		short width = 0;
		try {
			TextUtils objTextUtils = getInstanceFromFontID(FontID);
			if (objTextUtils != null) {
				for (int i = 0; i < strText.length(); i++) {
					for (int j = 0; j < objTextUtils.chars.length; j++) {
						if (strText.charAt(i) == objTextUtils.chars[j]) {
							width += objTextUtils.charsWidth[j];
							// Setting j to the length ends the scan at the first match.
							j = objTextUtils.chars.length;
						}
					}
				}
			} else {
				width = -1;
			}
		} catch (Exception err) {
			width = -2;
		}
		return width;
	}

	/**
	 * Returns the strip image height, which is the same for every font, or -1 for an unknown font.
	 */
	public static short getFontHeight(byte FontID) {
		short height = -2;
		try {
			TextUtils objTextUtils = getInstanceFromFontID(FontID);
			if (objTextUtils != null) {
				height = (short) imgFontImage.getHeight();
			} else {
				height = -1;
			}
		} catch (Exception err) {
		}
		return height;
	}

	public static short getCharIndex(byte FontID, char chr) {
		try {
			TextUtils objTextUtils = getInstanceFromFontID(FontID);
			if (objTextUtils != null) {
				for (short i = 0; i < objTextUtils.chars.length; i++) {
					if (chr == objTextUtils.chars[i]) {
						return i;
					}
				}
			}
		} catch (Exception err) {

		}
		return -1;
	}

	/**
	 * Walks the key/value pairs two at a time and parses each stored key back to an int.
	 */
	public static String[] getCachedText(int stringHashCode) {
		for (short i = 0; i < cachedVector.size(); i += 2) {
			if (Integer.parseInt(cachedVector.elementAt(i).toString()) == stringHashCode) {
				return (String[]) cachedVector.elementAt(i + 1);
			}
		}
		return null;
	}

	public static TextUtils getInstanceFromFontID(byte FontID) {
		try {
			// Only a found font is cached, so a font loaded after a failed lookup is found.
			if (lastFontID != FontID || lastObjTextUtils == null) {
				TextUtils objTextUtils = null;
				for (int i = 0; i < fontVector.size() / 2; i++) {
					byte fntID = Byte.parseByte(fontVector.elementAt(i * 2)
							.toString());
					if (fntID == FontID) {
						objTextUtils = (TextUtils) fontVector
								.elementAt(i * 2 + 1);
						i = fontVector.size() / 2;
					}
				}
				lastFontID = FontID;
				lastObjTextUtils = objTextUtils;
				return objTextUtils;
			} else {
				return lastObjTextUtils;
			}
		} catch (Exception err) {
		}
		return null;
	}

	/**
	 * Keeps pageNo between 0 and totalPages - 1, using the totalPages from the last paged draw.
	 */
	public static void handleKeyEvents(byte command) {
		switch (command) {
		case CMD_DOWN:
			if (pageNo<totalPages-1)
			pageNo++;
			break;
		case CMD_UP:
			if (pageNo!=0)				
			pageNo--;
			break;
		}
	}

	private static void drawArrow(Graphics g, short xPos, short yPos,
			short width, short height) {
		// Nothing is drawn for a single page. The first page marks the top, the last page marks
		// the bottom, and middle pages mark both.
		if (totalPages != 1) {
			g.setColor(255, 0, 0);
			if (scrollCursor != null) {
				if (pageNo == 0) {
					g.drawRegion(scrollCursor, scrollCursor.getWidth() / 2, 0,
							scrollCursor.getWidth() / 2, scrollCursor
									.getHeight(), 0, xPos + width
									- scrollCursor.getWidth() / 2, yPos
									+ scrollCursor.getHeight() / 2, 0);
				} else if (pageNo == totalPages - 1) {
					g.drawRegion(scrollCursor, 0, 0,
							scrollCursor.getWidth() / 2, scrollCursor
									.getHeight(), 0, xPos + width
									- scrollCursor.getWidth() / 2, yPos
									+ height - scrollCursor.getHeight(), 0);
				} else {
					g.drawRegion(scrollCursor, scrollCursor.getWidth() / 2, 0,
							scrollCursor.getWidth() / 2, scrollCursor
									.getHeight(), 0, xPos + width
									- scrollCursor.getWidth() / 2, yPos
									+ scrollCursor.getHeight() / 2, 0);
					g.drawRegion(scrollCursor, 0, 0,
							scrollCursor.getWidth() / 2, scrollCursor
									.getHeight(), 0, xPos + width
									- scrollCursor.getWidth() / 2, yPos
									+ height - scrollCursor.getHeight(), 0);
				}
			} else {
				if (pageNo == 0) {
					// A triangle pointing down at the top.
					g.fillTriangle(xPos + width, yPos + 10, xPos + width + 5, yPos + 5,
							xPos + width - 5, yPos + 5);
				} else if (pageNo == totalPages - 1) {
					g.fillTriangle(xPos + width, yPos + height - 10, xPos + width + 5,
							yPos + height - 5, xPos + width - 5, yPos + height - 5);
				} else {
					g.fillTriangle(xPos + width, yPos + height - 10, xPos + width + 5,
							yPos + height - 5, xPos + width - 5, yPos + height - 5);
					g.fillTriangle(xPos + width, yPos + 10, xPos + width + 5, yPos + 5,
							xPos + width - 5, yPos + 5);
				}
			}
		}
	}

	/**
	 * Call this before paging a new text so that it starts from the first page.
	 */
	public static void clearPaging() {
		indexWrappingText = 0;
		noOfLinesWT = 0;
		tmpIndex = 0;
		totalPages = 0;
		pageNo = 0;
		tmpstrWrappedText = null;
	}

}
