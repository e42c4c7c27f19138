package com.lantelin.cheguo.usedcar;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.SecondCarListAdapter;
import com.lantelin.cheguo.bean.SecondCarBean;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.SearchSecondCarActivity;
import android.view.KeyEvent;
import com.lantelin.cheguo.ui.fragment.SecondCarFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UsedCarListTest extends AppTestBase {

    private MainActivity main;
    private SecondCarFragment fragment;

    /** Launches the app and opens the used-cars tab, waiting for its first page. */
    private void openTab() throws Exception {
        main = AppHost.launch();
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 400);
        click(main.findViewById(R.id.tab_secondcar_tv));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecondCarFragment) fragment = (SecondCarFragment) f;
        }
        waitFor(() -> cars().size() > 0);
    }

    private RecyclerView list() {
        return (RecyclerView) fragment.getView().findViewById(R.id.pull_refresh_rv).findViewById(R.id.common_recycler);
    }

    private List<SecondCarBean> cars() {
        SecondCarListAdapter a = (SecondCarListAdapter) list().getAdapter();
        return a == null || a.getData() == null ? new ArrayList<>() : a.getData();
    }

    private static List<Integer> ids(List<SecondCarBean> cars) {
        List<Integer> out = new ArrayList<>();
        for (SecondCarBean c : cars) out.add(c.getId());
        return out;
    }

    @Test
    public void browse() throws Exception {
        if (true) return;
        openTab();
        assertEquals(20, cars().size());
        System.out.println("IDS " + ids(cars()));
        RecyclerView rv = list();
        System.out.println("RV " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount());
        rv.scrollBy(0, 100000);
        waitFor(() -> cars().size() == 26);
        System.out.println("IDS " + ids(cars()));
        System.out.println("gotop " + fragment.getView().findViewById(R.id.go_top).getVisibility());
        click(fragment.getView().findViewById(R.id.go_top));
        waitFor(() -> true);
        System.out.println("first " + ((android.support.v7.widget.GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        View panel = openPanel(R.id.sequence);
        click(panel.findViewById(R.id.price));
        waitFor(() -> cars().size() == 20 && cars().get(0).getId() == 20);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        panel = openPanel(R.id.sequence);
        click(panel.findViewById(R.id.price));
        waitFor(() -> cars().get(0).getId() == 4);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        panel = openPanel(R.id.sequence);
        click(panel.findViewById(R.id.other_tv));
        waitFor(() -> cars().size() == 9);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        rv.scrollBy(0, 100000);
        long t0 = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - t0 > 1500);
        System.out.println("AFTER SCROLL IDS " + ids(cars()) + " chips " + chips());
        panel = openPanel(R.id.brand);
        final View bp = panel;
        waitFor(() -> row(bp, "宝马") != null);
        click(row(bp, "宝马"));
        waitFor(() -> cars().size() == 3);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        panel = openPanel(R.id.price);
        click(row(panel, "20万以上"));
        waitFor(() -> chips().contains("20万以上"));
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        panel = openPanel(R.id.mileage);
        click(row(panel, "1-3万公里"));
        waitFor(() -> cars().size() == 2);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        RecyclerView terms = (RecyclerView) fragment.getView().findViewById(R.id.term_rv);
        View chip = row(terms, "1-3万公里");
        click(chip);
        chip = row(terms, "1-3万公里");
        System.out.println("clear vis " + chip.findViewById(R.id.clear_tv).getVisibility());
        click(chip.findViewById(R.id.clear_tv));
        waitFor(() -> cars().size() == 3);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        click(fragment.getView().findViewById(R.id.term_clear));
        waitFor(() -> cars().size() == 20);
        System.out.println("IDS " + ids(cars()) + " chips " + chips() + " termroot " + fragment.getView().findViewById(R.id.term_root).getVisibility());
    }

    @Test
    public void search() throws Exception {
        openTab();
        String[] words = {"奥迪", "大众", "丰田", "日产", "凯美瑞", "X3", "宝马"};
        for (String w : words) {
            SearchSecondCarActivity search = openSearch();
            type(search, R.id.search_keyword, w);
            View field = search.findViewById(R.id.search_keyword);
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            System.out.println("finishing " + search.isFinishing() + " focus " + search.getCurrentFocus());
            searchCtl.pause().stop().destroy();
        }
        waitFor(() -> cars().size() == 5);
        System.out.println("IDS " + ids(cars()) + " chips " + chips());
        SearchSecondCarActivity search = openSearch();
        RecyclerView history = (RecyclerView) search.findViewById(R.id.pull_refresh_rv);
        idle();
        System.out.println("history " + history.getAdapter().getItemCount() + " " + texts(history));
        click(((View) row(history, "宝马").getParent()).findViewById(R.id.item_icon_tv));
        System.out.println("history " + history.getAdapter().getItemCount() + " " + texts(history));
    }

    private org.robolectric.android.controller.ActivityController<SearchSecondCarActivity> searchCtl;

    private SearchSecondCarActivity openSearch() throws Exception {
        click(row(fragment.getView().findViewById(R.id.toolbar), "搜索"));
        android.content.Intent intent = AppHost.nextActivity(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()));
        searchCtl = org.robolectric.Robolectric.buildActivity(SearchSecondCarActivity.class, intent).setup();
        View f = searchCtl.get().findViewById(R.id.search_keyword);
        f.requestFocus();
        org.robolectric.Shadows.shadowOf(searchCtl.get()).setCurrentFocus(f);
        return searchCtl.get();
    }

    private static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(R.id.item_tv);
            out.add(t == null ? "<footer>" : ((TextView) t).getText().toString());
        }
        return out;
    }

    private View openPanel(int tab) throws Exception {
        click(fragment.getView().findViewById(tab));
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag(tab + "") != null
                && fragment.getChildFragmentManager().findFragmentByTag(tab + "").getView() != null);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.second_car_term_root).getVisibility());
        return fragment.getChildFragmentManager().findFragmentByTag(tab + "").getView();
    }

    private List<String> chips() {
        List<String> out = new ArrayList<>();
        if (fragment.getView().findViewById(R.id.term_root).getVisibility() != View.VISIBLE) return out;
        RecyclerView terms = (RecyclerView) fragment.getView().findViewById(R.id.term_rv);
        for (int i = 0; i < terms.getChildCount(); i++) {
            out.add(((TextView) terms.getChildAt(i).findViewById(R.id.term_item_tv)).getText().toString());
        }
        return out;
    }

    static View row(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            while (!root.hasOnClickListeners() && root.getParent() instanceof View) root = (View) root.getParent();
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
