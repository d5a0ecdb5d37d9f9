// Stand-in for Play Games' activity result codes: the one the game reads.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    /** The user signed out on a Play Games screen, so the client must reconnect. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    private GamesActivityResultCodes() {
    }
}
