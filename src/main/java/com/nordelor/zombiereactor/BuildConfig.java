package com.nordelor.zombiereactor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
