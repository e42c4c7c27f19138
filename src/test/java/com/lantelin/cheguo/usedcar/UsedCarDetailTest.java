package com.lantelin.cheguo.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.PhotoGalleryActivity;
import com.lantelin.cheguo.ui.SecondCarApplyActivity;
import com.lantelin.cheguo.ui.SecondCarCompanyActivity;
import com.lantelin.cheguo.ui.SecondCarInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UsedCarDetailTest extends AppTestBase {

    private static Intent next() throws Exception {
        return AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SecondCarInfoActivity detail(int id) throws Exception {
        SecondCarInfoActivity.startActivity(Robolectric.setupActivity(Activity.class), "" + id, null, null, 0);
        SecondCarInfoActivity a = open(SecondCarInfoActivity.class, next());
        waitFor(() -> a.findViewById(R.id.car_brand) != null || a.findViewById(R.id.error_tv) != null);
        return a;
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString() + (v.isShown() ? "" : "(hidden)");
    }

    private static View result(SecondCarApplyActivity apply) {
        return apply.findViewById(R.id.apply_result_tv);
    }

    private SecondCarApplyActivity book(SecondCarInfoActivity car, boolean code) throws Exception {
        click(car.findViewById(R.id.submit00));
        SecondCarApplyActivity apply = open(SecondCarApplyActivity.class, next());
        idle();
        System.out.println(" vcode row " + apply.findViewById(R.id.apply_vcode_rl).getVisibility() + " name " + text(apply, R.id.apply_name_txt) + " phone " + text(apply, R.id.apply_phone_txt) + apply.findViewById(R.id.apply_phone_txt).isEnabled());
        if (code) {
            type(apply, R.id.apply_name_txt, "李明");
            type(apply, R.id.apply_card_txt, "110105199001011234");
            type(apply, R.id.apply_phone_txt, "13900139000");
            click(apply.findViewById(R.id.apply_getcode));
            waitFor(() -> server.sentCode("13900139000", 5) != null);
            idle();
            System.out.println(" toast " + toast());
            type(apply, R.id.apply_vcode_txt, server.sentCode("13900139000", 5));
        }
        click(apply.findViewById(R.id.apply_submit));
        waitFor(() -> result(apply) != null);
        System.out.println(" result " + text(apply, R.id.apply_result_tv));
        return apply;
    }

    @Test
    public void booking() throws Exception {
        SecondCarInfoActivity car = detail(2);
        book(car, true);
        SecondCarApplyActivity again = book(car, true);
        click(again.findViewById(R.id.apply_result_home));
        System.out.println(" finishing " + again.isFinishing());
    }

    @Test
    public void myBookings() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = AppHost.launch();
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 400);
        click(main.findViewById(R.id.tab_mine_tv));
        click(main.findViewById(R.id.mine_secondcar_apply));
        com.lantelin.cheguo.ui.UserSecondCarApplyListActivity list = open(com.lantelin.cheguo.ui.UserSecondCarApplyListActivity.class, next());
        waitFor(() -> list.findViewById(R.id.user_apply_list_goon).isShown());
        click(list.findViewById(R.id.user_apply_list_goon));
        idle();
        System.out.println(" list finishing " + list.isFinishing() + " page " + ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        SecondCarInfoActivity car = detail(5);
        book(car, false);
        click(main.findViewById(R.id.tab_mine_tv));
        click(main.findViewById(R.id.mine_secondcar_apply));
        com.lantelin.cheguo.ui.UserSecondCarApplyListActivity list2 = open(com.lantelin.cheguo.ui.UserSecondCarApplyListActivity.class, next());
        RecyclerView rv = (RecyclerView) list2.findViewById(R.id.common_recycler);
        waitFor(() -> rv.getChildCount() > 0);
        System.out.println(" row " + ((TextView) rv.getChildAt(0).findViewById(R.id.bill_car_info)).getText() + " | " + ((TextView) rv.getChildAt(0).findViewById(R.id.bill_num)).getText() + " | " + ((TextView) rv.getChildAt(0).findViewById(R.id.bill_bank)).getText() + " | " + ((TextView) rv.getChildAt(0).findViewById(R.id.bill_bank_type)).getText());
    }

    @Test
    public void details() throws Exception {
        SecondCarInfoActivity a = detail(2);
        System.out.println("car2 " + text(a, R.id.car_brand) + " | " + text(a, R.id.price_tv) + " | " + text(a, R.id.car_price_all) + " | " + text(a, R.id.oncardtime) + " | " + text(a, R.id.distance) + " | " + text(a, R.id.image_more) + " | " + text(a, R.id.assess_price_oneself) + " | " + text(a, R.id.submit00) + " enabled " + a.findViewById(R.id.submit00).isEnabled());
        System.out.println(" detect rows " + ((ViewGroup) a.findViewById(R.id.detect_root)).getChildCount() + " imgs " + ((ViewGroup) a.findViewById(R.id.imagelist)).getChildCount());
        click(((ViewGroup) a.findViewById(R.id.imagelist)).getChildAt(1));
        PhotoGalleryActivity g = open(PhotoGalleryActivity.class, next());
        idle();
        System.out.println(" gallery " + g.getIntent().getStringExtra("defaultImage") + " " + g.getIntent().getStringArrayExtra("images").length);
        click(a.findViewById(R.id.image_more));
        open(PhotoGalleryActivity.class, next());
        click(a.findViewById(R.id.car_company_info));
        SecondCarCompanyActivity c = open(SecondCarCompanyActivity.class, next());
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.common_recycler);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        idle();
        System.out.println(" company items " + rv.getAdapter().getItemCount() + " header " + ((TextView) rv.getChildAt(0).findViewById(R.id.content_right)).getText() + " " + ((TextView) rv.getChildAt(0).findViewById(R.id.content_text)).getText());

        for (int id : new int[]{1, 27, 28, 4}) {
            SecondCarInfoActivity b = detail(id);
            idle();
            System.out.println("car" + id + " " + text(b, R.id.car_brand_source) + " | " + text(b, R.id.price_tv_source) + " | " + text(b, R.id.limited_time) + " sub01 " + b.findViewById(R.id.submit01).isEnabled() + " sub00 " + b.findViewById(R.id.submit00).isEnabled() + " authreport " + b.findViewById(R.id.authreport_more).isShown());
        }
        SecondCarInfoActivity e = detail(999);
        System.out.println("car999 " + text(e, R.id.error_tv) + " info " + (e.findViewById(R.id.car_brand) == null));
    }
}
