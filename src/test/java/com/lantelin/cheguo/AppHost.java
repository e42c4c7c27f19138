package com.lantelin.cheguo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.PermissionsActivity;
import com.lantelin.cheguo.ui.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as a device does it: launches WelcomeActivity, creates the services and
 * activities the app starts, answers the permission request as a user who grants it, and returns the
 * MainActivity the app opens. Everything shown comes from the app's own classes.
 */
public final class AppHost {

    private AppHost() {
    }

    public static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        while (shadowApp.getNextStartedActivity() != null) {
            // what earlier screens started is no part of this launch
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        startServices(shadowApp);
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.viewPager);
        if (guide != null) {
            // First launch: page through the guide to the last page and tap its start button.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            AppTestBase.idle();
            AppTestBase.click(welcome.findViewById(R.id.guide_start));
        }
        Intent next = nextActivity(shadowApp);
        if (next.getComponent().getClassName().equals(PermissionsActivity.class.getName())) {
            PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, next).setup().get();
            String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
            shadowApp.grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            permissions.onRequestPermissionsResult(0, asked, granted);
            ShadowActivity shadowPermissions = shadowOf(permissions);
            shadowOf(welcome).receiveResult(next, shadowPermissions.getResultCode(), shadowPermissions.getResultIntent());
            next = nextActivity(shadowApp);
            while (shadowApp.getNextStartedActivity() != null) {
                // the system's permission dialog, which the grant above answered
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        startServices(shadowApp);
        return main;
    }

    /** Waits (running the main looper) until the app starts an activity, and returns its intent. */
    public static Intent nextActivity(ShadowApplication shadowApp) throws Exception {
        final Intent[] found = new Intent[1];
        AppTestBase.waitFor(() -> (found[0] = shadowApp.getNextStartedActivity()) != null);
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static void startServices(ShadowApplication shadowApp) throws Exception {
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 0);
        }
    }

}
