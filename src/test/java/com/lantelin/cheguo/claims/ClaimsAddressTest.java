/*
 * Follows a claim's delivery address from the claim form into the address list and back. The main
 * test adds an address through the region picker, makes it the default, edits it, deletes the
 * other address, and picks the remaining one for the form. It then submits a claim to that
 * recipient. A second test checks the save-time messages for a missing name or phone. The helpers
 * row and defaultLabel locate a row by its address text, and dragOneRowUp moves the province
 * picker with raw touch events. Each screen is taken from the intent recorded by the step before
 * it, so the order of steps matters.
 */
package com.lantelin.cheguo.claims;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.AddClaimsAddressActivity;
import com.lantelin.cheguo.ui.AddClaimsApplyActivity;
import com.lantelin.cheguo.ui.AddOrEditAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lantelin.cheguo.claims.ClaimsTest.find;
import static com.lantelin.cheguo.claims.ClaimsTest.keys;
import static com.lantelin.cheguo.claims.ClaimsTest.menu;
import static com.lantelin.cheguo.claims.ClaimsTest.open;
import static com.lantelin.cheguo.claims.ClaimsTest.tap;
import static com.lantelin.cheguo.claims.ClaimsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 32: the claim's delivery addresses, from the claim form and back to it.
 */
public class ClaimsAddressTest extends AppTestBase {

    /**
     * OLD is the address the test account already has. NEW is the region text followed by the
     * street. The detail typed later ends the row text, so with detail 南京东路100号 the row reads NEW
     * + 100号.
     */
    private static final String OLD = "北京市北京市朝阳区建国路88号SOHO现代城2号楼";
    private static final String NEW = "上海市上海市黄浦区南京东路";

    @Test
    public void addEditSetDefaultDeleteAndChooseAnAddressForTheClaim() throws Exception {
        login(PHONE, PASSWORD);
        AddClaimsApplyActivity form = Robolectric.buildActivity(AddClaimsApplyActivity.class).setup().get();
        // The insured name appears only after the form's data has loaded, so it serves as the
        // ready signal before the address row is tapped.
        waitFor(() -> text(form, R.id.add_claims_name_tv).length() > 0);
        click(form.findViewById(R.id.address_info_rl));
        AddClaimsAddressActivity list = open(AddClaimsAddressActivity.class);
        waitFor(() -> find(list, OLD) != null);

        // Add: name and phone come from the insured asset; the region is picked from the city data.
        menu(list, R.id.action_add);
        AddOrEditAddressActivity add = open(AddOrEditAddressActivity.class);
        assertEquals("张伟", text(add, R.id.add_name));
        assertEquals(PHONE, text(add, R.id.add_phone));
        click(add.findViewById(R.id.add_city));
        // In the shipped city data the provinces start 北京市, 上海市, so moving the wheel up by one row
        // selects the second province. The assertion after submit shows the region then reads
        // 上海市上海市黄浦区.
        dragOneRowUp(add.findViewById(R.id.province_pv));
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("上海市上海市黄浦区", text(add, R.id.add_city));
        // Submitting the region also closes the picker, which is why it is no longer shown.
        assertTrue(!add.findViewById(R.id.province_pv).isShown());
        keys(add, R.id.add_detail, "南京东路100号");
        menu(add, R.id.action_save);
        // Saving finishes the form, and the list must reload before the new row can be found,
        // hence the two waits.
        waitFor(add::isFinishing);
        waitFor(() -> find(list, NEW + "100号") != null);

        // Make it the default, which the old one stops being.
        click(row(list, NEW + "100号").findViewById(R.id.is_default));
        // Setting the new address as default flips its label and also clears the flag on the old
        // row. The test checks both labels.
        waitFor(() -> "取消默认".equals(defaultLabel(list, NEW + "100号")));
        assertEquals("设置默认", defaultLabel(list, OLD));

        // Edit it, with a nickname in quotes: it stays the default.
        click(row(list, NEW + "100号").findViewById(R.id.address_icon));
        AddOrEditAddressActivity edit = open(AddOrEditAddressActivity.class);
        ((TextView) edit.findViewById(R.id.add_detail)).setText("南京东路200号");
        ((TextView) edit.findViewById(R.id.add_name)).setText("张伟 \"小张\"");
        // The edited name contains double quotes, which must survive the save and, later, the
        // claim submission.
        menu(edit, R.id.action_save);
        waitFor(edit::isFinishing);
        waitFor(() -> find(list, NEW + "200号") != null);
        // An edit keeps the default flag, so the renamed row still offers to cancel it.
        assertEquals("取消默认", defaultLabel(list, NEW + "200号"));

        // Delete the old one.
        click(row(list, OLD).findViewById(R.id.address_icon));
        AddOrEditAddressActivity del = open(AddOrEditAddressActivity.class);
        click(del.findViewById(R.id.del_claims_address_btn));
        // Deletion goes through a confirmation dialog, and only its del_ok button removes the
        // address.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.del_ok));
        waitFor(del::isFinishing);
        // Both conditions are polled together so that the check does not pass on a list that is
        // only partly refreshed.
        waitFor(() -> find(list, OLD) == null && find(list, NEW + "200号") != null);

        // Choose the remaining one: it returns to the claim form.
        tap(list, NEW + "200号");
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities built separately, so the list's
        // result code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(list.getIntent(),
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(NEW + "200号", text(form, R.id.address_info));

        // The claim goes out to that recipient, quotes and all.
        keys(form, R.id.add_claims_money_et, "100");
        click(form.findViewById(R.id.add_claims_btn));
        // The toast uses a custom layout, so the test waits until one exists and its message view
        // can be read.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.message) != null);
        assertEquals("理赔申请已提交，请等待审核", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void addressFormSaysWhenNameOrPhoneIsEmpty() throws Exception {
        login(PHONE, PASSWORD);
        // The address form is opened on its own here, with no incoming address, so every field
        // starts empty.
        AddOrEditAddressActivity add = Robolectric.buildActivity(AddOrEditAddressActivity.class).setup().get();
        keys(add, R.id.add_phone, PHONE);
        menu(add, R.id.action_save);
        // The phone is filled and the name is not, so the first refusal concerns the recipient's
        // name.
        assertEquals("收件人不能为空", toast());
        keys(add, R.id.add_name, "张伟");
        ((TextView) add.findViewById(R.id.add_phone)).setText("");
        menu(add, R.id.action_save);
        assertEquals("收件人手机号码不能为空", toast());
        // A refused save leaves the form open.
        assertTrue(!add.isFinishing());
    }

    /** The list row (menu under the address) showing the address. */
    private static View row(Activity activity, String address) {
        // The search climbs from the matching text to the view with id address_root and returns
        // that view's parent, which holds the is_default and address_icon controls. It returns
        // null when the text is not shown.
        View row = find(activity, address);
        while (row != null && row.getId() != R.id.address_root) {
            row = (View) row.getParent();
        }
        return row == null ? null : (View) row.getParent();
    }

    private static String defaultLabel(Activity activity, String address) {
        // This returns null when the address is not shown, which lets the waits poll until a row
        // reappears with the expected label.
        View row = row(activity, address);
        return row == null ? null : ((TextView) row.findViewById(R.id.is_default)).getText().toString();
    }

    /** A finger drags the picker up by one row. */
    private static void dragOneRowUp(View picker) {
        // Idling first lets layout give the picker its size; without it, width and height are zero
        // and the drag goes nowhere.
        idle();
        // One row is taken as a fifth of the picker's height. For a height of 500, the finger goes
        // down at y 250 and lifts at y 150.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, row = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // The down, move and up events are stamped 0, 50 and 100 ms after the start, forming one
        // short drag.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - row, 0));
        // Idling after the up event lets the wheel settle on its new row before the test submits.
        idle();
    }
}
