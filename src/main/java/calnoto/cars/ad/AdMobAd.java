/*
 * Static helpers that run an interstitial ad and a banner ad for CarsActivity. initAds must be
 * called first: it stores the activity that every other method posts its UI-thread work through,
 * and it creates the single interstitial. A failed interstitial load triggers further loads
 * through its listener. showAds shows an interstitial only if one has finished loading, and then
 * always starts loading the next one. The banner methods add an AdView to the activity's adLayout
 * container and toggle that container's visibility.
 */
package calnoto.cars.ad;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import calnoto.cars.CarsActivity;
import calnoto.cars.R;
import calnoto.cars.utils.Prefs;

public abstract class AdMobAd {
    private final static String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private final static String INTER_AD_UNIT_ID = "YOUR_INTER_AD_UNIT_ID";
    /**
     * Built once in initAds and reused for every interstitial load.
     */
    private static AdRequest interAdRequest;
    private static InterstitialAd interstitialAd;


    /**
     * Set by initAds; every method except getErrorReason uses it to reach the UI thread.
     */
    private static CarsActivity activity;
    /**
     * Failed interstitial loads counted since the last initAds; the listener reads it to limit
     * retries.
     */
    public static int tryCount;

    private static final String TAG = AdMobAd.class.getSimpleName();

    private AdMobAd() {
    }

    public static void initAds(final CarsActivity activity) {
        AdMobAd.activity = activity;
        tryCount = 0;
        // The interstitial and its listener are created only once, on the application context so
        // they keep no activity. Later calls just replace the activity and reset the retry count.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity.getApplicationContext());
            interstitialAd.setAdUnitId(INTER_AD_UNIT_ID);
            AdRequest.Builder builder = new AdRequest.Builder();
            interAdRequest = builder.build();

            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // retry a limited number of times
                    if (tryCount++ < 3) {
                        // The count is compared before it grows, so failures seen at 0, 1 and 2
                        // reload again and the fourth failure in a row stops retrying.
                        loadAds();
                    }
                }

            });
        }
    }

    public static void loadAds() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                interstitialAd.loadAd(interAdRequest);
            }
        });

    }

    public static void showAds() {
        Log.e(TAG, "showAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When nothing is loaded yet, the call shows nothing and only starts a load.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
                // A new load starts after each show attempt, so the next call can find an ad
                // ready.
                loadAds();
            }
        });
    }


    /**
     * Turns the four AdRequest error codes into readable text; any other code returns the initial
     * value unchanged.
     */
    public static String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }


    public static void loadBannerAd() {

        // The "IN_APP" check is repeated here, so no banner is added once that preference is set,
        // whoever calls this.
        if (activity != null && !Prefs.readBoolean("IN_APP")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest bannerRequest = builder.build();
                    // Each call builds a new AdView and adds it to adLayout; SMART_BANNER sizes it
                    // to the screen width.
                    AdView bannerView = new AdView(activity);
                    bannerView.setAdUnitId(BANNER_AD_UNIT_ID);
                    bannerView.setAdSize(AdSize.SMART_BANNER);
                    bannerView.loadAd(bannerRequest);
                    RelativeLayout adLayout = activity.findViewById(R.id.adLayout);
                    adLayout.addView(bannerView);
                }
            });
        }
    }

    /**
     * Hides the whole adLayout container rather than a single AdView, so every banner added to it
     * is hidden.
     */
    public static void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.adLayout).setVisibility(View.GONE);
            }
        });

    }

    public static void showBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.adLayout).setVisibility(View.VISIBLE);
            }
        });

    }
}
