package com.lantelin.cheguo.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account tests share: following the screens the app starts, and reading them. */
abstract class AccountTestBase extends AppTestBase {

    /** The main screen on its Mine tab (tab switches within 300 ms of the last one are dropped). */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        click(main.findViewById(R.id.tab_mine_tv));
        return main;
    }

    /** Waits until the app starts a screen and checks it is the expected one. */
    static Intent nextIntent(Class<? extends Activity> type) throws Exception {
        Intent intent = AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
        assertEquals(type.getName(), String.valueOf(intent.getComponent() == null ? intent : intent.getComponent().getClassName()));
        return intent;
    }

    /** Creates the screen the app started, as the host does. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, each followed by "|". */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
