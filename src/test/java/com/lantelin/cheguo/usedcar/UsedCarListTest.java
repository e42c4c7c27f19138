/*
 * Exercises MainActivity's used-cars tab under Robolectric: the paged grid, the sort, brand, price
 * and mileage panels, the chips each choice adds, and the keyword search screen with its history.
 * openTab stores the tab's SecondCarFragment in the fragment field and every view helper reads
 * from that fragment's view, so each test calls openTab first. cars, ids and chips read the
 * adapter data and visible chip texts fresh on each call, which lets tests poll them with waitFor
 * while requests complete. The search screen's controller is kept in search so closeSearch can
 * take the same activity through pause, stop and destroy.
 */
package com.lantelin.cheguo.usedcar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.lantelin.cheguo.ui.fragment.SecondCarFragment;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 and 18: the used-cars tab with its panels, chips and paging, and the keyword search. */
public class UsedCarListTest extends AppTestBase {

    /**
     * Set by openTab; null before it, so any helper called earlier throws.
     */
    private SecondCarFragment fragment;

    /** Starts the app and opens the used-cars tab, waiting for its first page. */
    private MainActivity openTab() throws Exception {
        MainActivity main = AppHost.launch();
        // MainActivity ignores tab taps within 300 ms of the previous switch.
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 400);
        click(main.findViewById(R.id.tab_secondcar_tv));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If several SecondCarFragment instances are attached, the last one found is kept.
            if (f instanceof SecondCarFragment) fragment = (SecondCarFragment) f;
        }
        // Waits on adapter data, not laid-out rows, so callers that read item views still call
        // idle.
        waitFor(() -> cars().size() > 0);
        return main;
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private RecyclerView grid() {
        return (RecyclerView) view(R.id.pull_refresh_rv).findViewById(R.id.common_recycler);
    }

    private List<SecondCarBean> cars() {
        SecondCarListAdapter adapter = (SecondCarListAdapter) grid().getAdapter();
        // An empty list while the adapter or its data is missing, so polling before the first
        // answer does not throw.
        return adapter == null || adapter.getData() == null ? new ArrayList<>() : adapter.getData();
    }

    /** Whether the list's last request has been answered. */
    private boolean loaded() {
        // Reads the inner SwipeRefreshLayout's spinner, so it is also true before any request has
        // started.
        return !((SmartSwipeRefreshLayout) view(R.id.pull_refresh_rv)).getSwipeRefreshLayout().isRefreshing();
    }

    private List<Integer> ids() {
        List<Integer> out = new ArrayList<>();
        for (SecondCarBean c : cars()) out.add(c.getId());
        return out;
    }

    private List<String> chips() {
        List<String> out = new ArrayList<>();
        RecyclerView terms = (RecyclerView) view(R.id.term_rv);
        // Chips count only while their bar is visible; a hidden bar yields an empty list.
        if (view(R.id.term_root).getVisibility() == View.VISIBLE) {
            for (int i = 0; i < terms.getChildCount(); i++) {
                out.add(((TextView) terms.getChildAt(i).findViewById(R.id.term_item_tv)).getText().toString());
            }
            // Sorted so checks ignore display order; String order compares UTF-16 units, so
            // digit-led chips such as "1-3万公里" and "20万以上" come before the Han ones.
            Collections.sort(out);
        }
        return out;
    }

    /** Taps a tab of the bar and returns the panel it opens over the list. */
    private View openPanel(int tab) throws Exception {
        click(view(tab));
        // Polled because the panel's fragment is added asynchronously after the tap.
        waitFor(() -> panel(tab) != null);
        assertEquals(View.VISIBLE, view(R.id.second_car_term_root).getVisibility());
        return panel(tab);
    }

    private View panel(int tab) {
        // Each panel is a child fragment tagged with its tab's view id as a decimal string; null
        // until that panel has been added.
        Fragment f = fragment.getChildFragmentManager().findFragmentByTag(tab + "");
        return f == null ? null : f.getView();
    }

    /** The clickable row holding the given text. */
    static View row(View root, String text) {
        // Depth-first in child order: the first TextView whose text equals the string is taken,
        // then the walk climbs to the nearest ancestor with a click listener, stopping at the
        // topmost View parent if none has one; null when no text matches.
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

    private void scrollToEnd() {
        // One large scroll reaches the end; idle runs whatever the scroll queued, such as the next
        // page request.
        grid().scrollBy(0, 100000);
        idle();
    }

    @Test
    public void tabListsCarsPagesByTwentyAndFollowsEachSortAndFilter() throws Exception {
        openTab();
        // Newest listing first, 20 a page; the grid shows them.
        assertEquals(20, cars().size());
        // The default order starts with ids 1, 5, 11, 16, 24.
        assertEquals(Arrays.asList(1, 5, 11, 16, 24), ids().subList(0, 5));
        idle();
        View first = grid().getChildAt(0);
        assertEquals(cars().get(0).getCartype(), ((TextView) first.findViewById(R.id.car_name)).getText().toString());
        // The first car shows image_top and no status icon; the last one, a sold own car, shows
        // the icon and hides image_top as INVISIBLE, keeping its space.
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_top).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.status_icon).getVisibility());
        // Scrolling to the end loads the next page; the last car is a sold one of a dealer's own.
        scrollToEnd();
        // 28 cars in all: the 20 of page one and 8 more from page two.
        waitFor(() -> cars().size() == 28);
        // Brings position 27 into layout so findViewHolderForAdapterPosition finds a holder;
        // positions not laid out give null.
        grid().scrollToPosition(27);
        idle();
        View last = grid().findViewHolderForAdapterPosition(27).itemView;
        assertEquals(View.VISIBLE, last.findViewById(R.id.status_icon).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.image_top).getVisibility());
        // go_top appears once scrolled down and hides again when the grid is back at position 0.
        assertEquals(View.VISIBLE, view(R.id.go_top).getVisibility());
        click(view(R.id.go_top));
        idle();
        assertEquals(0, ((LinearLayoutManager) grid().getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, view(R.id.go_top).getVisibility());

        // Sort by price: the first tap ascends, the second descends.
        click(openPanel(R.id.sequence).findViewById(R.id.price));
        // Both chip and first id are polled, since the chip can appear before the re-sorted page;
        // car 20 leads ascending and car 4 descending.
        waitFor(() -> chips().equals(Collections.singletonList("价格升序")) && cars().get(0).getId() == 20);
        // Choosing an option closes the panel area.
        assertEquals(View.GONE, view(R.id.second_car_term_root).getVisibility());
        for (int i = 1; i < cars().size(); i++) {
            assertTrue(price(i - 1) <= price(i));
        }
        click(openPanel(R.id.sequence).findViewById(R.id.price));
        waitFor(() -> chips().equals(Collections.singletonList("价格降序")) && cars().get(0).getId() == 4);

        // Certified cars only: one short page, and scrolling it loads nothing more.
        click(openPanel(R.id.sequence).findViewById(R.id.other_tv));
        waitFor(() -> chips().contains("只看认证车源"));
        waitFor(() -> cars().size() == 11);
        for (SecondCarBean car : cars()) assertEquals("2", car.getAuthsource());
        // A fixed 1.5 s of wall time lets any extra page request land; the ids staying exactly
        // these 11 show none was made.
        scrollToEnd();
        long scrolled = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - scrolled > 1500);
        assertEquals(Arrays.asList(24, 3, 5, 7, 1, 16, 11, 21, 27, 28, 14), ids());

        // Brand, price and mileage panels narrow it further, each adding its chip.
        View brands = openPanel(R.id.brand);
        // Brand rows load asynchronously, so the row is polled before the tap.
        waitFor(() -> row(brands, "宝马") != null);
        click(row(brands, "宝马"));
        waitFor(() -> chips().contains("宝马"));
        waitFor(() -> ids().equals(Arrays.asList(24, 5, 7)));
        click(row(openPanel(R.id.price), "20万以上"));
        // This price filter leaves the same three cars, so loaded() is polled instead of a changed
        // id list.
        waitFor(() -> chips().contains("20万以上") && loaded());
        assertEquals(Arrays.asList(24, 5, 7), ids());
        click(row(openPanel(R.id.mileage), "1-3万公里"));
        // The mileage filter drops car 24.
        waitFor(() -> ids().equals(Arrays.asList(5, 7)));
        assertEquals(Arrays.asList("1-3万公里", "20万以上", "价格降序", "只看认证车源", "宝马"), chips());
    }

    private double price(int i) {
        // Throws NumberFormatException if a car's price is not numeric.
        return Double.parseDouble(cars().get(i).getCarprice());
    }

    @Test
    public void clearingOneChipAndThenAllChipsRestoresTheList() throws Exception {
        openTab();
        View brands = openPanel(R.id.brand);
        waitFor(() -> row(brands, "大众") != null);
        // Every brand is listed below the header, the last one too.
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.common_recycler);
        // Off-screen rows of a RecyclerView are not children, so the list scrolls to its end for
        // the last brand to be found, then back for the first ones.
        brandList.scrollBy(0, 100000);
        idle();
        assertNotNull(row(brands, "日产"));
        brandList.scrollBy(0, -100000);
        idle();
        click(row(brands, "大众"));
        waitFor(() -> ids().equals(Arrays.asList(11, 9, 25, 10, 13, 12)));
        click(row(openPanel(R.id.price), "10-15万"));
        waitFor(() -> ids().equals(Arrays.asList(25, 12)));
        assertEquals(Arrays.asList("10-15万", "大众"), chips());

        // Tapping a chip shows its clear button; clearing it drops that filter only.
        RecyclerView terms = (RecyclerView) view(R.id.term_rv);
        click(row(terms, "10-15万"));
        View clear = ((View) row(terms, "10-15万")).findViewById(R.id.clear_tv);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing the price chip gives back the six brand-only results, showing only that filter
        // went.
        click(clear);
        waitFor(() -> ids().equals(Arrays.asList(11, 9, 25, 10, 13, 12)));
        assertEquals(Collections.singletonList("大众"), chips());

        // term_clear drops every chip at once, restoring the default first page and hiding the
        // chip bar.
        click(view(R.id.term_clear));
        waitFor(() -> cars().size() == 20);
        assertEquals(Arrays.asList(1, 5, 11, 16, 24), ids().subList(0, 5));
        assertEquals(View.GONE, view(R.id.term_root).getVisibility());
    }

    /**
     * Kept so closeSearch can move the same activity through its lifecycle.
     */
    private ActivityController<SearchSecondCarActivity> search;

    /** Taps the toolbar's search action and builds the screen it starts. */
    private SearchSecondCarActivity openSearch() throws Exception {
        click(row(view(R.id.toolbar), "搜索"));
        // Built from the intent the toolbar tap fired, through setup() so its views exist.
        search = Robolectric.buildActivity(SearchSecondCarActivity.class,
                AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()))).setup();
        // Host: on a device the window gives the field its first focus (the app targets SDK 23).
        View field = search.get().findViewById(R.id.search_keyword);
        field.requestFocus();
        // requestFocus gives the view focus and setCurrentFocus makes the shadow activity report
        // it as the current focus.
        shadowOf(search.get()).setCurrentFocus(field);
        return search.get();
    }

    /** Closes the search screen as the host does once it has finished. */
    private void closeSearch() {
        // Fails here if a search did not finish the screen before teardown.
        assertTrue(search.get().isFinishing());
        search.pause().stop().destroy();
    }

    private List<String> history() {
        // Rows lacking item_tv are skipped, and only laid-out rows are read.
        RecyclerView rows = (RecyclerView) search.get().findViewById(R.id.pull_refresh_rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View keyword = rows.getChildAt(i).findViewById(R.id.item_tv);
            if (keyword != null) out.add(((TextView) keyword).getText().toString());
        }
        return out;
    }

    @Test
    public void keywordSearchFiltersTheListAndKeepsAtMostSixKeywords() throws Exception {
        openTab();
        // Seven keywords, each typed and submitted with an Enter down and up; each search replaces
        // the previous keyword chip.
        for (String keyword : new String[]{"奥迪", "大众", "丰田", "日产", "凯美瑞", "X3", "宝马"}) {
            SearchSecondCarActivity screen = openSearch();
            type(screen, R.id.search_keyword, keyword);
            View field = screen.findViewById(R.id.search_keyword);
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            closeSearch();
            waitFor(() -> chips().equals(Collections.singletonList(keyword)) && loaded());
        }
        // The results of the last keyword searched.
        waitFor(() -> ids().equals(Arrays.asList(5, 24, 7, 6, 8)));
        assertEquals(Collections.singletonList("宝马"), chips());

        // Seven searches leave six keywords; one can be deleted, or all after confirming.
        openSearch();
        idle();
        List<String> kept = history();
        assertEquals(6, kept.size());
        assertTrue(kept.contains("宝马"));
        // The delete icon sits beside the keyword text, so it is found from the text row's parent.
        click(((View) row(search.get().findViewById(R.id.pull_refresh_rv), "宝马").getParent()).findViewById(R.id.item_icon_tv));
        idle();
        kept.remove("宝马");
        List<String> left = history();
        // Compared as sets because history order is not asserted.
        assertEquals(new HashSet<>(kept), new HashSet<>(left));
        assertEquals(5, left.size());

        // Tapping a kept keyword searches it.
        String keyword = kept.get(0);
        click(row(search.get().findViewById(R.id.pull_refresh_rv), keyword));
        closeSearch();
        waitFor(() -> chips().equals(Collections.singletonList(keyword)));
        // The first result's brand and type, joined by a space, must contain the keyword.
        waitFor(() -> cars().size() > 0 && (cars().get(0).getCarbrand() + " " + cars().get(0).getCartype()).contains(keyword));

        openSearch();
        idle();
        // Clearing all asks first; the positive button of the latest dialog confirms it.
        click(row(search.get().findViewById(R.id.pull_refresh_rv), "清除搜索记录"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With no history the adapter is empty, the empty text shows and the list is hidden.
        assertEquals(0, ((RecyclerView) search.get().findViewById(R.id.pull_refresh_rv)).getAdapter().getItemCount());
        assertEquals("暂无搜索记录", ((TextView) search.get().findViewById(R.id.desc)).getText().toString());
        assertFalse(search.get().findViewById(R.id.pull_refresh_rv).isShown());
    }
}
