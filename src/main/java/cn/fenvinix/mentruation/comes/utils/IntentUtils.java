package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    /**
     * Shows the launcher, leaving the app's task in the background.
     */
    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
