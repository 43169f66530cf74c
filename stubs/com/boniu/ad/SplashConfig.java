// Plain stand-in for com.boniu.ad (Boniu ad SDK): no ad network here, so setting up does nothing.
package com.boniu.ad;

import android.content.Context;

public class SplashConfig {
    public static void init(Context context, String packageName, String appName) {
    }
}
