// Stand-in for the ad service's full-screen ad (not served here, and not rebuilt). There is no ad
// network here: every load answers on the main thread, through the listener, that no ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no listener set this throws, unlike the real ad.
                adListener.onAdFailedToLoad(3); // 3: no ad to fill the request
            }
        });
    }

    /** Never reached: no ad ever loads. */
    public void show() {
    }
}
