package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;

/**
 * Plain stand-in for the holder of the Pangle (穿山甲) ad SDK, which no registry serves. The app
 * shows no Pangle ads, so there is nothing to set up.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
    }
}
