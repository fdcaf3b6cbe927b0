/*
 * Stores the game level, trial count, a first-run flag and the life count in the app's default
 * SharedPreferences, through one shared instance built by getInstance. Each setter writes at once,
 * and each getter returns 0 or false when its key is absent.
 */
package com.game.battlespace;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * application preferences
 */
public class PreferenceStore {

	private static PreferenceStore pref;
	private SharedPreferences sharedpref;

	private PreferenceStore(Context context) {
		sharedpref = PreferenceManager.getDefaultSharedPreferences(context);
	}
	/**
	 * Only the first call's context is used; later contexts are ignored because the instance is
	 * kept.
	 */
	public static PreferenceStore getInstance(Context context) {
		if(pref == null) {
			pref = new PreferenceStore(context);
		}
		return pref;
	}

	final String PREF_gamelevel = "gamelevel";
	/**
	 * @param gamelevel
	 */
	public void setGamelevel(int gamelevel) {
		// commit writes synchronously, so the value is stored before the call returns.
		sharedpref.edit().putInt(PREF_gamelevel, gamelevel).commit();
	}
	/**
	 * @return stored game level
	 */
	public int getGamelevel() {
		return sharedpref.getInt(PREF_gamelevel, 0);
	}

	final String PREF_trial = "trial";
	/**
	 * @param gametrial
	 */
	public void setTrial(int gametrial) {
		sharedpref.edit().putInt(PREF_trial, gametrial).commit();
	}
	/**
	 * @return stored trial count
	 */
	public int getTrial() {
		return sharedpref.getInt(PREF_trial, 0);
	}

	final String PREF_previous = "pref_previously_started";
	/**
	 * @param trial
	 */
	public void setpref_previously_started(boolean trial) {
		sharedpref.edit().putBoolean(PREF_previous, trial).commit();
	}
	/**
	 * @return whether the game was started before
	 */
	public boolean getpref_previously_started() {
		return sharedpref.getBoolean(PREF_previous, false);
	}

	final String PREF_life = "life";
	/**
	 * @param life
	 */
	public void setLife(int life) {
		sharedpref.edit().putInt(PREF_life, life).commit();
	}
	/**
	 * @return stored life count
	 */
	public int getlife() {
		return sharedpref.getInt(PREF_life, 0);
	}
}
