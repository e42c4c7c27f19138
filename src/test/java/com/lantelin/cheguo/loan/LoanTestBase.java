package com.lantelin.cheguo.loan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.CarLoanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens and view look-ups shared by the loan tests. */
abstract class LoanTestBase extends AppTestBase {

    /** The activity an intent the app started names, created as the host does. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The loan calculator as a model tap opens it (CarLoanActivity.startActivity), once the stand-in's plan shows. */
    static CarLoanActivity openLoan(String carid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarLoanActivity.class).putExtra("carid", carid);
        CarLoanActivity loan = open(CarLoanActivity.class, intent);
        waitFor(() -> ((TextView) loan.findViewById(R.id.car_name)).length() > 0);
        return loan;
    }

    /**
     * Draws the activity's window once, as a device's display does on every frame; the host does not
     * draw, and a drawer's slide only advances while it is drawn. Returns true.
     */
    static boolean frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The shown row of a list under root that holds a text equal to text, else null. */
    static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView under root whose text equals text, else null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
