package com.talvotia.funnymouth;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
