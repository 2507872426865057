package com.teltevex.baike_yunqi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
