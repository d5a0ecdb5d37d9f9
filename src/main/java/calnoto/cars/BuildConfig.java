package calnoto.cars;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
