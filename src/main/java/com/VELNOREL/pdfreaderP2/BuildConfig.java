package com.VELNOREL.pdfreaderP2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
