/*
 * Holds the game's shared constants: the 720x1280 world size, timing and speed values, preference
 * keys and lane x positions.
 */
package calnoto.cars.utils;

import org.andengine.util.adt.color.Color;

public class Helper {
    /**
     * World size in pixels, which the camera and scene centring are based on.
     */
    public static final int WIDTH = 720, HEIGHT = 1280;
    public static final int CENTER_X = WIDTH / 2;
    public static final int CENTER_Y = HEIGHT / 2;

    public static final float SPEED = 10;
    public static final int UPDATE_GAP3 = 40, UPDATE_GAP4 = 50;
    public static final float LAYER_ALPHA = 0.7f;
    public static final float TURN_TIME = 0.3f;
    /**
     * Frames between smoke dots in Silencer.
     */
    public static final int SILENCER_GAP = 5;
    public static final int BLAST_SPREAD = 300;
    public static final float BLAST_DUR = 0.5f;

    /**
     * Keys for values kept through Prefs.
     */
    public static final String MUSIC = "MUSIC";
    public static final String BEST_SINGLE = "BEST_SINGLE";
    public static final String BEST_DOUBLE = "BEST_DOUBLE";
    public static final String IN_APP = "IN_APP";
    public static final String IN_APP_CHECKED = "IN_APP_CHECKED";
    public static final String RATED = "RATED";
    public static final String NEXT_RATE = "NEXT_RATE";

    /**
     * Not final: the lane mode that Car reads to choose between the LANE3 and LANE4 layouts.
     */
    public static int LANES = 4;
    /**
     * Centres of three equal 240-wide lanes across 720: 120, 360 and 600.
     */
    public static final int[] LANE3 = {120, 360, 600};
    /**
     * Centres of four 180-wide lanes, used in pairs by Car: 90 and 270, then 450 and 630.
     */
    public static final int[] LANE4 = {90, 270, 450, 630};
    public static final Color[] COLORS = new Color[]{
            new Color(1, 0, 210f/255),
            new Color(54f/255, 1, 0),
            new Color(1, 0, 0),
            new Color(0, 156f/255, 1)};
}
