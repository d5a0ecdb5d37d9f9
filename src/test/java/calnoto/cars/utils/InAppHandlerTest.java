/*
 * Drives InAppHandler.purchaseNoAds against IabHelper. Each test captures the activity started for
 * a result, checks that its request code is INAPP_REQ_CODE, and hands a result back to the
 * activity. The listener writes the callback it received into one string, so the outcome is
 * checked with a single comparison. Whether the purchase succeeds depends on whether the test
 * marked no_ads as owned.
 */
package calnoto.cars.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.vending.billing.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import calnoto.cars.GameDriver;

@RunWith(RobolectricTestRunner.class)
public class InAppHandlerTest extends GameDriver {
    private final StringBuilder outcome = new StringBuilder();
    /**
     * Each callback adds a prefix and its argument, so the string shows which callback ran and
     * with what value.
     */
    private final InAppHandler.OnInAppListener listener = new InAppHandler.OnInAppListener() {
        @Override
        public void onInAppFailure(String message) {
            outcome.append("failure:").append(message);
        }

        @Override
        public void onInAppSucceedd(String sku) {
            outcome.append("success:").append(sku);
        }
    };

    @Before
    public void start() {
        launch();
    }

    @After
    public void unpaid() {
        // The owned SKUs are static in IabHelper, so no_ads is cleared after every test.
        IabHelper.setOwnedForTest("no_ads", false);
    }

    private void purchaseAnswered(int resultCode) {
        InAppHandler.getInstance().purchaseNoAds(listener);
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InAppHandler.INAPP_REQ_CODE, purchase.requestCode);
        // RESULT_OK alone does not make a purchase succeed: IabHelper also requires the SKU to be
        // owned.
        shadowOf(activity).receiveResult(purchase.intent, resultCode, null);
    }

    @Test
    public void unpaidPurchaseReportsFailure() {
        purchaseAnswered(Activity.RESULT_OK);
        // "Purchase not paid" is the message IabHelper gives for an unowned SKU, and it reaches
        // onInAppFailure unchanged.
        assertEquals("failure:Purchase not paid", outcome.toString());
    }

    @Test
    public void ownedPurchaseReportsNoAds() {
        IabHelper.setOwnedForTest("no_ads", true);
        purchaseAnswered(Activity.RESULT_OK);
        assertEquals("success:no_ads", outcome.toString());
    }
}
