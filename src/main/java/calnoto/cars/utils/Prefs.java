/*
 * Wraps the app's default SharedPreferences in static read, write and remove helpers backed by one
 * lazily created instance. init must run before any other call, since each helper dereferences
 * that instance. Writes commit synchronously, and reading a missing key returns null, false or 0.
 */
package calnoto.cars.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static Prefs instance;
    private SharedPreferences PREFS;

    private Prefs() {
    }

    /**
     * Creates the instance only once, but rebinds its preferences on every call, so a later call
     * with another context replaces the store used by all helpers.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new Prefs();
        }
        instance.PREFS = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Lets callers check whether init has run before they touch the helpers.
     */
    public static boolean isNull() {
        return instance == null;
    }

    public static void writeString(String key, String value) {
        SharedPreferences.Editor editor = instance.PREFS.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void writeBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = instance.PREFS.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void writeInt(String key, int value) {
        SharedPreferences.Editor editor = instance.PREFS.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void writeLong(String key, long value) {
        SharedPreferences.Editor editor = instance.PREFS.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String readString(String key) {
        return instance.PREFS.getString(key, null);
    }

    public static boolean readBoolean(String key) {
        return instance.PREFS.getBoolean(key, false);
    }

    public static int readInt(String key) {
        return instance.PREFS.getInt(key, 0);
    }

    public static long readLong(String key) {
        return instance.PREFS.getLong(key, 0);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = instance.PREFS.edit();
        editor.remove(key);
        editor.commit();
    }
}
