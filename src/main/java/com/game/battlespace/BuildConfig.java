package com.game.battlespace;

public final class BuildConfig {

    public final static boolean DEBUG = true;
}
