package com.lantelin.cheguo;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.cheguo.helper.GeoUtil;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.common.constants.HttpConstant;
import com.lantelin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh backend stand-in started in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The stand-in's seeded account, which owns repayment assets, coupons, claims and advisers. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "cheguo123";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's debounce flag, EventBus's default instance and DbServiceUtil's DAOs are
        // static and would outlive the previous test's application.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        setStatic(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        setStatic(DbServiceUtil.class, "instance", null);
        forgetLocation();
        server = new StubServer();
        HttpConstant.API_URL = "http://localhost:" + server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** GeoUtil keeps its client and the last located city for the life of the process. */
    protected static void forgetLocation() throws Exception {
        setStatic(GeoUtil.class, "instance", null);
        setStatic(GeoUtil.class, "cityBean", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected AppConfig config() {
        return AppConfig.getAppConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds, as answers
     * from the stand-in arrive and timers run out.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        idle();
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen, as a user does. */
    protected void login(String phone, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_account, phone);
        type(activity, R.id.login_pwd, password);
        click(activity.findViewById(R.id.login_submit));
        waitFor(() -> config().isLogin() && config().getUserInfo() != null
                && config().getUserInfo().getRealname() != null);
    }
}
