package com.selritra.qlsp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
