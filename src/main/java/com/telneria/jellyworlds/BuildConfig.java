package com.telneria.jellyworlds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
