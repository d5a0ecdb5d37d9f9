/*
 * Application class that keeps its own instance in a static field and sets up Prefs before any
 * activity runs.
 */
package calnoto.cars;

import android.app.Application;

import org.andengine.util.adt.color.Color;

import calnoto.cars.utils.Prefs;

public class CarsApp extends Application {
	private static CarsApp instance;
	private static final String RAN_BEFORE = "RAN_BEFORE";
	public static final String LICENCE_KEY = "YOUR_LICENCE_KEY";

	public static CarsApp getInstance() {
		return instance;
	}


	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		Prefs.init(this);
		// On the first launch "MUSIC" is set to true, so music starts on by default.
		if (!Prefs.readBoolean(RAN_BEFORE)) {
			Prefs.writeBoolean(RAN_BEFORE, true);
			onFirstRun();
		}
	}

	private void onFirstRun() {
		Prefs.writeBoolean("MUSIC", true);
	}


	public Color getThemeColor() {
		return Color.YELLOW;
	}
}
