/*
 * Checks that starting the application on empty preferences turns music on, and that a later
 * onCreate leaves a stored choice alone.
 */
package calnoto.cars;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calnoto.cars.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CarsAppTest {

    @Test
    public void firstRunSwitchesMusicOnOnce() {
        // Robolectric has started CarsApp on empty preferences: the very first run.
        assertTrue(Prefs.readBoolean("MUSIC"));

        // Storing false first lets the second onCreate show whether it would reset the value.
        Prefs.writeBoolean("MUSIC", false);
        ((CarsApp) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(Prefs.readBoolean("MUSIC"));
    }
}
