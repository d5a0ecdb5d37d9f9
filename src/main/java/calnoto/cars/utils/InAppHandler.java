/*
 * Handles the single no-ads in-app purchase through a singleton wrapper around IabHelper. init
 * stores the activity and creates a helper, and it must run before checkPurchase, which uses that
 * helper. purchaseNoAds builds a fresh helper on the UI thread, and a successful setup goes
 * straight into the purchase flow, with results passed to the caller's OnInAppListener.
 * checkPurchase queries the inventory and records ownership in Prefs under IN_APP, which BaseScene
 * reads to decide on ads.
 */
package calnoto.cars.utils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import calnoto.cars.CarsActivity;

public class InAppHandler {
    public static final String SKU = "no_ads";
    /**
     * Request code passed to launchPurchaseFlow, so the purchase result can be matched to this
     * flow.
     */
    public static final int INAPP_REQ_CODE = 143;
    private static final InAppHandler instance = new InAppHandler();
    public IabHelper iabHelper;
    private CarsActivity activity;
    private int requestCode = INAPP_REQ_CODE;
    /**
     * Tracks whether a helper setup has completed, so checkPurchase can skip straight to the
     * query.
     */
    private boolean setup;
    private OnInAppListener onInAppListener;
    /**
     * Shared by purchaseNoAds: a setup failure is reported to the listener, if any, and a success
     * starts the purchase flow for SKU.
     */
    private IabHelper.OnIabSetupFinishedListener setupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            if (result.isFailure()) {
                if (onInAppListener != null)
                    onInAppListener.onInAppFailure(result.getMessage());
            } else {
                setup = true;
                iabHelper.launchPurchaseFlow(activity, SKU, requestCode,
                        purchaseFinishedListener);
            }
        }
    };
    /**
     * Success is reported only when the response code is 0 and the purchase is for SKU. Any other
     * successful result is dropped silently.
     */
    private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (result.isFailure()) {
                if (onInAppListener != null)
                    onInAppListener.onInAppFailure(result.getMessage());
            } else if (result.isSuccess()) {
                if (result.getResponse() == 0) {
                    if (info.getSku().equals(SKU)) {
                        if (onInAppListener != null)
                            onInAppListener.onInAppSucceedd(SKU);
                    }
                }
            }
        }
    };

    public interface OnInAppListener {
        public void onInAppFailure(String message);

        public void onInAppSucceedd(String sku);
    }

    private InAppHandler() {

    }

    public void init(CarsActivity activity) {
        this.activity = activity;
        iabHelper = new IabHelper(
                activity,
                "YOUR_BASE64_PUBLIC_KEY");
        setup = false;
    }

    public static InAppHandler getInstance() {
        return instance;
    }

    /**
     * The listener is stored and the helper replaced inside the UI-thread runnable, so they change
     * only when that runnable runs, not when this method returns.
     */
    public void purchaseNoAds(final OnInAppListener onInAppListener) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                InAppHandler.this.onInAppListener = onInAppListener;
                iabHelper = new IabHelper(
                        activity,
                        "YOUR_BASE64_PUBLIC_KEY");
                iabHelper.startSetup(setupFinishedListener);
            }
        });
    }

    /**
     * With setup done it queries at once. Otherwise it starts setup and queries from the callback,
     * and failures reach the listener stored by the last purchaseNoAds call, if there was one.
     */
    public void checkPurchase() {
        if (setup) {
            queryNoAds();
        } else {
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isFailure()) {
                        if (onInAppListener != null)
                            onInAppListener.onInAppFailure(result.getMessage());
                    } else {
                        setup = true;
                        queryNoAds();
                    }
                }
            });
            setup = true;
        }
    }

    /**
     * Queries on the UI thread for SKU with details requested. On a successful query IN_APP is
     * written true only if SKU is owned, and IN_APP_CHECKED is written true either way. A failed
     * query writes nothing.
     */
    private void queryNoAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> tmp = new ArrayList<String>();
                tmp.add(SKU);

                iabHelper.queryInventoryAsync(true, tmp,
                        new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                if (result.isSuccess()) {
                                    if (inv.hasPurchase(SKU)) {
                                        Prefs.writeBoolean(Helper.IN_APP, true);
                                    }
                                    Prefs.writeBoolean(Helper.IN_APP_CHECKED, true);
                                }
                            }
                        });
            }
        });
    }
}
