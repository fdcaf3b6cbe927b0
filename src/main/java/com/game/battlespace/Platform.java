/*
 * Static bridge between the game and the Android activity. init stores the activity, package name,
 * version, resources and vibrator, and must run first, because resource lookup, vibration and
 * record storage read those fields. Asset names map to resource ids under the package's drawable
 * type and open as raw streams, either directly or wrapped in a PlatformResource for typed reads.
 * Save data lives in private app files named by the decimal record id. Font, sound-format and key
 * constants sit here too, along with logging and assertion helpers that print to standard output.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Vibrator;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class Platform {
	static final Graphics displayGraphics = new Graphics();
	static Activity activity;

	public static final boolean LOG = true;
	public static final boolean ASSERT = false;
	public static final boolean DEBUG = false;

	public static final int FONT_SMALL_PLAIN = 0;
	public static final int FONT_SMALL_BOLD = 1;
	public static final int FONT_MEDIUM_PLAIN = 2;
	public static final int FONT_MEDIUM_BOLD = 3;
	public static final int FONT_LARGE_PLAIN = 4;
	public static final int FONT_LARGE_BOLD = 5;

	static void init(Activity activity) {

		Platform.activity = activity;
		Context context = activity;

		PackageManager manager = activity.getPackageManager();
		packageName = activity.getPackageName();
		// A failed version lookup is printed and leaves packageVersion null, so getAppVersion then
		// returns null.
		try {
			PackageInfo info = manager.getPackageInfo(packageName, 0);
			packageVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		resources = context.getResources();

		// Used by getResourceId as the prefix of every qualified lookup name.
		resourcePrefix = packageName + ":drawable";
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static void beep() {

	}

	public static void alert(final String msg) {

	}

	private static Vibrator vibrator;

	/**
	 * Throws if init has not run, since vibrator is only set there.
	 */
	public static void vibrate(int duration_millisec) {
		vibrator.vibrate(duration_millisec);
	}

	/**
	 * Interruption is swallowed, so the sleep may end early and the caller gets no signal.
	 */
	public static void sleep(int timeout_millisec) {
		try {
			Thread.sleep(timeout_millisec);
		} catch (InterruptedException e) {
		}
	}

	public static long clock() {
		return System.currentTimeMillis();
	}

	public static Graphics getDisplayGraphics() {
		return displayGraphics;
	}

	public static int getDisplayWidth() {
		return Device.deviceWidth;
	}

	public static int getDisplayHeight() {
		return Device.deviceHeight;
	}

	public static void arraycopy(Object src, int srcPos, Object dest,
			int destPos, int length) {
		System.arraycopy(src, srcPos, dest, destPos, length);
	}

	public static String getLocale() {
		return Locale.getDefault().toLanguageTag();
	}

	public static String getManifestProperty(String name) {
		String value = "";

		return value;
	}

	private static String packageName;
	private static String packageVersion;

	public static String getAppVersion() {
		return packageVersion;
	}

	public static boolean getAppDemoEnable() {
		return false;
	}

	/**
	 * Key codes pass through unchanged, so the KEY_ constants below must match what callers send.
	 */
	public static int getAction(int keyCode) {

		return keyCode;
	}

	public static void openURL(String url) {
	}

	public static PlatformResource openConnection(String url) {
		return null;
	}

	public static void gc() {
	}

	private static Resources resources;
	private static String resourcePrefix;

	/**
	 * No existence check is made: an unknown name yields id 0, which openRawResource rejects with
	 * Resources.NotFoundException.
	 */
	public static InputStream getResourceFile(String fileName) {
		int resId = getResourceId(fileName);
		Resources res = activity.getResources();

		return res.openRawResource(resId);
	}

	public static PlatformResource getResource(String fileName) {
		int resId = getResourceId(fileName);
		Resources res = activity.getResources();

		InputStream in = res.openRawResource(resId);

		if (in == null) {
			return null;
		}
		DataInputStream din = new DataInputStream(in);

		return new PlatformResource(din);
	}

	/**
	 * Builds a qualified name for Resources.getIdentifier. With package com.game.battlespace, both
	 * "Ship.png" and "/Ship.png" become com.game.battlespace:drawable/ship, because a slash is
	 * added only when missing, .png is stripped and the rest is lowercased; other extensions are
	 * kept.
	 */
	public static int getResourceId(final String fileName) {
		StringBuilder sb = new StringBuilder();
		sb.append(resourcePrefix);
		if (!fileName.startsWith("/")) {
			sb.append('/');
		}
		String name = fileName;

		if (name.endsWith(".png")) {
			name = name.substring(0, name.length() - 4);
		}

		// Locale.ROOT keeps the lowercasing independent of the device language.
		name = name.toLowerCase(Locale.ROOT);
		sb.append(name);

		return resources.getIdentifier(sb.toString(), null, null);
	}

	/**
	 * Returns the whole file, or null when it does not exist or any step throws.
	 */
	public static byte[] readRecord(int recordId) {
		try {

			String savefiles = "" + recordId;
			File checker = activity.getFileStreamPath(savefiles);

			if (checker.exists()) {
				FileInputStream openFileInput = activity.openFileInput(savefiles);
				// The buffer is sized from the file length up front, and the loop handles reads
				// that return fewer bytes; a 10-byte file read as 6 then 4 ends with offset 10 and
				// len 0.
				int len = (int) checker.length();

				byte[] b = new byte[len];

				int offset = 0;

				while (len > 0) {
					int read = openFileInput.read(b, offset, len);

					// If the stream ends before the expected length, the rest of the buffer stays
					// zero and is still returned.
					if (read == -1) {

						break;
					}

					offset += read;
					len -= read;
				}

				openFileInput.close();
				return b;
			}
		} catch (Exception e) {

		}

		return null;

	}

	/**
	 * The whole file is replaced with the first length bytes of data. Failures are swallowed, so
	 * the caller gets no signal; the file is closed either way.
	 */
	public static void writeRecord(int recordId, byte[] data, int length) {
		try (FileOutputStream fos = activity.openFileOutput("" + recordId,
					Context.MODE_PRIVATE)) {
			fos.write(data, 0, length);
			fos.flush();
		} catch (Exception e) {
		}
	}

	public final static int IMAGE_FORMAT_PNG = 0;
	public final static int IMAGE_FORMAT_JPG = 1;

	public static int getFontHeight(int font) {

		return 0;
	}

	public static int getFontAscent(int font) {

		return 0;
	}

	public static int getFontDescent(int font) {

		return 0;
	}

	public static int getFontTextWidth(int font, String text) {

		return 0;
	}

	public static int getFontTextWidth(int font, char[] chars, int offset,
			int length) {

		return 0;
	}

	private static int debugLogCounter = 0;

	/**
	 * Each line is prefixed with a running count, so successive calls print "0.msg", "1.msg" and
	 * so on.
	 */
	public static void debuglog(final String msg) {
		System.out.println(debugLogCounter + "." + msg);
		debugLogCounter++;
	}

	/**
	 * With a null msg, nothing is printed except the stack trace when e is a Throwable.
	 */
	public static void debuglog(String msg, Object e) {
		if (msg != null) {
			debuglog(msg + e);
		}

		if (e instanceof Throwable) {
			((Throwable) e).printStackTrace();
		}
	}

	/**
	 * Logs "assertion failed", plus ": msg" when one is given, then throws an Error that carries
	 * no message, so the text appears only in the log.
	 */
	public static void assertTrue(boolean expr, String msg) {
		if (!expr) {
			Error ex = new Error();

			String value = "assertion failed";

			if (msg != null) {
				value += (": " + msg);
			}

			debuglog(value);

			throw ex;
		}
	}

	public static void assertTrue(boolean expr) {
		assertTrue(expr, null);
	}

	public static void assertFalse(boolean expr) {
		assertTrue(!expr, null);
	}

	public static void assertFalse(boolean expr, String msg) {
		assertTrue(!expr, msg);
	}

	public static final int SOUND_FORMAT_WAV = 1;

	public static final int SOUND_FORMAT_AAC = 5;
	public static final int SOUND_FORMAT_MIDI = 0;
	public static final int SOUND_FORMAT_AMR = 2;
	public static final int SOUND_FORMAT_OGG = 3;
	public static final int SOUND_FORMAT_MP3 = 4;

	public static final int KEY_NUM0 = 1;
	public static final int KEY_NUM1 = 2;
	public static final int KEY_NUM2 = 3;
	public static final int KEY_NUM3 = 4;
	public static final int KEY_NUM4 = 5;
	public static final int KEY_NUM5 = 6;
	public static final int KEY_NUM6 = 7;
	public static final int KEY_NUM7 = 8;
	public static final int KEY_NUM8 = 9;
	public static final int KEY_NUM9 = 10;
	public static final int KEY_STAR = 11;
	public static final int KEY_POUND = 12;

	public static final int KEY_CLEAR = 13;

	public static final int KEY_LEFT_SOFT = 14;
	public static final int KEY_RIGHT_SOFT = 15;
	public static final int KEY_CENTER_SOFT = 16;
	public static final int KEY_UP_ARROW = 17;
	public static final int KEY_DOWN_ARROW = 18;
	public static final int KEY_LEFT_ARROW = 19;
	public static final int KEY_RIGHT_ARROW = 20;
}
