// Plain stand-in for com.boniu.ad (Boniu ad SDK): there is no splash ad, so it is over at once.
package com.boniu.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdManager {
    public interface IStartNext {
        void startNext(String data);

        void onerror(String msg);
    }

    /** Calls startNext immediately; the container stays empty. */
    public void ShowSplashAd(Activity activity, ViewGroup container, IStartNext iStartNext, String adId) {
        iStartNext.startNext(adId);
    }
}
