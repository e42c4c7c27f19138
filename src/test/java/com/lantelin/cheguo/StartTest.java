/*
 * Launches the app the way its host does and, once the home tab's loan counter has text from the
 * stub server's answer, checks the formatted total it shows.
 */
package com.lantelin.cheguo;

import android.widget.TextView;

import com.lantelin.cheguo.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartGoesThroughGuideAndPermissionsToTheHomeTabWithServerData() throws Exception {
        MainActivity main = AppHost.launch();
        // The count arrives asynchronously, so this polls until the view exists and its text is
        // non-empty; otherwise the assert could compare against an empty counter.
        waitFor(() -> main.findViewById(R.id.car_loans_num) != null
                && ((TextView) main.findViewById(R.id.car_loans_num)).length() > 0);
        // The stand-in counts its seeded loans plus the one application it holds.
        assertEquals("12,861", ((TextView) main.findViewById(R.id.car_loans_num)).getText().toString());
    }
}
