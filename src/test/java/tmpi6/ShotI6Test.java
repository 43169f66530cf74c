package tmpi6;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.fenvinix.mentruation.comes.ui.user.*;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class ShotI6Test {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/i6-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        SharedPreferencesUtil.putToken(RuntimeEnvironment.getApplication(), "token", "x");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "mobile", "13900000000");
        shot(Robolectric.buildActivity(UserActivity.class).setup().get(), "user");
        for (String n : new String[]{"SET_DAY", "SET_REMIND", "ABOUT_ME", "HELPING"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), MyFragmentActivity.class).putExtra("fragmentName", n);
            shot(Robolectric.buildActivity(MyFragmentActivity.class, i).setup().get(), n);
        }
        shot(Robolectric.buildActivity(CreatRemindActivity.class).setup().get(), "creat");
        shot(Robolectric.buildActivity(WeekActivity.class).setup().get(), "week");
    }
}
