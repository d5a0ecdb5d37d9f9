// Stand-in for the in-app billing helper: no store or billing service runs here, and it answers
// unpaid. Setup succeeds; a purchase flow opens a plain purchase screen for result, and its result
// ends in failure unless the product is owned; an inventory query succeeds and holds only owned
// products. Nothing is owned unless a test's own call to setOwnedForTest says so.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    private static final Set<String> ownedSkus = new HashSet<>();

    private int purchaseRequestCode = -1;
    private String purchaseSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: marks a product as owned (paid) or not. */
    public static void setOwnedForTest(String sku, boolean owned) {
        if (owned) {
            ownedSkus.add(sku);
        } else {
            ownedSkus.remove(sku);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchaseListener = listener;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE), requestCode);
    }

    /** Returns true when the result belongs to the pending purchase flow, and ends that flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode == Activity.RESULT_OK && ownedSkus.contains(purchaseSku)) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(purchaseSku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
                    "Purchase not paid"), null);
        }
        return true;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(ownedSkus));
    }
}
