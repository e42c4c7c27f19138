/*
 * Shows a car listing screen with three parts: a two-column list that pages from the server, four
 * filter tabs that each open a panel fragment in a shared container, and a bar of chips for the
 * active filters. Tab clicks go through switchContent and changeTab, which compare against
 * lastTabId to decide whether a click opens, switches or closes the panel. Incoming TermEvents are
 * handled by onEvent, which stores each choice in a filter string and a chip entry in mapTerm;
 * initData then turns the strings into a new first-page request. initView and setData run from
 * onFirstUserVisible, so the list, adapters and tab map exist only after the fragment is first
 * shown.
 */
package com.lantelin.cheguo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.SecondCarListAdapter;
import com.lantelin.cheguo.api.GetSecondCarListApi;
import com.lantelin.cheguo.bean.SecondCarListBean;
import com.lantelin.cheguo.ui.SearchSecondCarActivity;
import com.lantelin.cheguo.ui.fragment.secondcar.adapter.SecondCarTermAdapter;
import com.lantelin.cheguo.ui.fragment.secondcar.events.ClearEvent;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.cheguo.ui.fragment.secondcar.searchtab.SearchBrandFragment;
import com.lantelin.cheguo.ui.fragment.secondcar.searchtab.SearchMileageFragment;
import com.lantelin.cheguo.ui.fragment.secondcar.searchtab.SearchPriceFragment;
import com.lantelin.cheguo.ui.fragment.secondcar.searchtab.SearchSequenceFragment;
import com.lantelin.cheguo.view.SpacesItemDecoration;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.DividerItemDecoration;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二手车fragment主页
 */
public class SecondCarFragment extends LazyBaseFragment {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.sequence)
    LinearLayout sequence;
    @Bind(R.id.brand)
    LinearLayout brand;
    @Bind(R.id.price)
    LinearLayout price;
    @Bind(R.id.mileage)
    LinearLayout mileage;
    @Bind(R.id.go_top)
    ImageView goTop;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.second_car_term_root)
    FrameLayout secondCarTermRoot;
    @Bind(R.id.term_rv)
    RecyclerView termRv;
    @Bind(R.id.term_clear)
    TextView termClear;
    @Bind(R.id.term_root)
    LinearLayout termRoot;
    /**
     * Child fragment manager, fetched lazily on the first tab switch or panel hide and reused
     * after that.
     */
    private FragmentManager fragmentManager;
    /**
     * Maps each tab view id to its panel fragment; the same id, as a string, is the tag the panel
     * is added under.
     */
    private HashMap<Integer, Fragment> fragmentHashMap = new HashMap<>();
    /**
     * Holds whichever transaction was begun last; each use begins and commits a fresh one.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * The four tab layouts; changeTab marks the selected state on the first child of each.
     */
    private List<LinearLayout> list = new ArrayList<>();

    /**
     * The panel shown by the latest switchContent, hidden by changeItem when the panel closes.
     */
    private Fragment lastFragment;
    /**
     * Id of the tab clicked last; it is 0 until the first click, so a first click counts as a new
     * tab.
     */
    private int lastTabId;
    /**
     * Current filter values read by initData; null or empty leaves that field blank in the
     * request.
     */
    private String sequenceStr;
    private String brandStr;
    private String priceStr;
    private String distanceStr;
    private String authsourceStr;

    //二手车条件列表adapter
    private SecondCarTermAdapter secondCarTermAdapter;
    /**
     * Chip entries for the active filters, keyed by a fixed name per filter type so that a new
     * choice replaces the old one; the values are the chip labels.
     */
    private Map<String, String> mapTerm = new HashMap<>();

    //二手车列表adapter
    private SecondCarListAdapter adapter;

    /**
     * Recreated on each initData; the data observer reads its current page.
     */
    private SwipeRefreshController controller;
    private HttpClient httpClient;

    /**
     * Search keyword from a keyword TermEvent, sent as the keyword field.
     */
    private String keywordStr;

    /**
     * Enables the options menu so the search action gets inflated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_car_fragment, container, false);
        ButterKnife.bind(this, view);
        // The subscription lasts while the view exists, as the handlers use its views.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * initView builds the adapters and fires the first request, then setData fills the tab map and
     * the tab list that tab clicks rely on; neither runs until the fragment is first visible to
     * the user.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initView();
        setData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.second_car_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The search action logs an analytics event and opens the search screen; the superclass result
     * is returned for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                MobclickAgent.onEvent(getActivity(), "secondcar_search");
                SearchSecondCarActivity.startActivity(getActivity());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        toolbar.setTitle(R.string.secondcar_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The chip adapter survives view recreation, while the list adapter below is made anew on
        // each call.
        if (secondCarTermAdapter == null) {
            secondCarTermAdapter = new SecondCarTermAdapter(getActivity());
        }
        // Chips scroll horizontally and are separated by a transparent divider 2 high, so the gap
        // shows as blank space.
        termRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDivider(getResources().getDrawable(android.R.color.transparent));
        itemDecoration.setDividerHeight(2);
        termRv.addItemDecoration(itemDecoration);
        termRv.setAdapter(secondCarTermAdapter);

        adapter = new SecondCarListAdapter(getActivity());
        // Two columns: normal items fill one cell each, and the full-row item types return
        // getSpanCount(), here 2.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // footer / empty item types take the full row
                switch (adapter.getItemViewType(position)) {
                    case SecondCarListAdapter.TYPE_DEFAULT:
                    case Integer.MAX_VALUE:
                        return layoutManager.getSpanCount();
                    default:
                        return 1;
                }
            }
        });
        pullRefreshRv.setLayoutManager(layoutManager);
        pullRefreshRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                L.d("pullRefreshRv", "=" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                L.d("pullRefreshRv", dx + "=" + dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // The button shows once position 2 is the first visible item, that is once the
                // first row of two cards has scrolled out of view, and hides again when that row
                // returns.
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                if (firstPos >= 2) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
        // Card spacing comes from a dimension resource; the empty image and text are set for the
        // list's no-items state.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.secondcar_item_space);
        pullRefreshRv.getRecyclerView().addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        pullRefreshRv.setEmptyImageID(R.drawable.empty_secondcar);
        pullRefreshRv.setEmptyStr("暂时没有找到对应的车源哦！");

        pullRefreshRv.setAdapter(adapter);
        // The observer has to be registered on this adapter instance, because each initView
        // creates a new one; onDestroyView removes it again.
        adapter.registerAdapterDataObserver(adapterDataObserver);
        // initData builds its controller from pullRefreshRv and adapter, so it has to come after
        // both are set up above.
        initData();
    }

    @OnClick(R.id.go_top)
    public void topClick() {
        MobclickAgent.onEvent(getActivity(), "secondcar_gotop");
        pullRefreshRv.getRecyclerView().scrollToPosition(0);
    }

    /**
     * Sets the list footer status after each full data change, by comparing the adapter's item
     * count with the page size of 20 set in initData. Examples: page 1 with 0 items gives status
     * 10; 7 items gives TYPE_DEFAULT; 20 or more gives 10. It reads controller, so initData must
     * have created one before any change arrives.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            L.d("AdapterDataObserver", "===" + adapter.getSize());
            int addSize = adapter.getSize();
            if (addSize < 20) {
                if (controller.getCurrentPage() == 1 && addSize == 0) {
                    adapter.setStatus(10);
                } else {
                    adapter.setStatus(SecondCarListAdapter.TYPE_DEFAULT);
                }
            } else {
                adapter.setStatus(10);
            }
        }
    };

    /**
     * Handles all four tab clicks; lastTabId is updated only after switchContent, because
     * switchContent needs the previous value to tell a repeat click from a switch.
     */
    @OnClick({R.id.sequence, R.id.brand, R.id.price, R.id.mileage})
    public void sequenceClick(View view) {
        MobclickAgent.onEvent(getActivity(), "secondcar_itemselect");
        switchContent(view.getId());
        lastTabId=view.getId();
    }

    /**
     * Keys are the tab view ids that sequenceClick passes to switchContent; the panels are created
     * once here and reused.
     */
    private void setData() {
        fragmentHashMap.put(R.id.sequence, SearchSequenceFragment.newInstance());
        fragmentHashMap.put(R.id.brand, SearchBrandFragment.newInstance());
        fragmentHashMap.put(R.id.price, SearchPriceFragment.newInstance());
        fragmentHashMap.put(R.id.mileage, SearchMileageFragment.newInstance());

        list.add(sequence);
        list.add(brand);
        list.add(price);
        list.add(mileage);
    }

    /**
     * Shows the panel for tab in the term container and decides whether the container is shown or
     * hidden. The other panels are hidden and the chosen one is added or shown, all in one
     * transaction.
     */
    public void switchContent(int tab) {
        if (null == fragmentManager) {
            fragmentManager = getChildFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        Iterator<Map.Entry<Integer, Fragment>> iter = fragmentHashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Fragment> entry = iter.next();
            // Keys are Integers; each is converted to int through its string form before the
            // comparison with tab.
            if (tab != StringUtils.parseInt(entry.getKey().toString())) {
                if (entry.getValue().isAdded()) {
                    fragmentTransaction.hide(entry.getValue());
                }
            }
        }
        changeTab(tab);
        // Panels are tagged with their tab id as a string, so this lookup finds a panel added by
        // an earlier click.
        Fragment indexFragment = fragmentManager.findFragmentByTag(tab + "");
        if (null == indexFragment) {
            fragmentTransaction.add(R.id.second_car_term_root, fragmentHashMap.get(tab), tab + "");
            lastFragment = fragmentHashMap.get(tab);
        } else {
            // A panel found by tag but no longer added is added again from the map.
            if (!indexFragment.isAdded()) {
                fragmentTransaction.add(R.id.second_car_term_root, fragmentHashMap.get(tab), tab + "");
                lastFragment = fragmentHashMap.get(tab);
            } else {
                fragmentTransaction.show(indexFragment);
                lastFragment = indexFragment;
            }
        }
        fragmentTransaction.commit();

        //设置显示
        L.d("fragmentTransaction",tab+"!="+lastTabId);
        // A different tab opens the container, and the same tab toggles it, with closing also
        // hiding the current panel via changeItem. Example: brand clicked twice opens the
        // container and then closes it; a third click opens it again.
        if (tab!=lastTabId){
            secondCarTermRoot.setVisibility(View.VISIBLE);
        } else if (secondCarTermRoot.getVisibility()==View.VISIBLE){
            changeItem();
            secondCarTermRoot.setVisibility(View.GONE);
        }else {
            secondCarTermRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the last shown panel in its own transaction; it does nothing before any panel has been
     * shown.
     */
    private void changeItem() {
        if (lastFragment != null) {
            if (null == fragmentManager) {
                fragmentManager = getChildFragmentManager();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(lastFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * The clicked tab is selected when it differs from lastTabId; on a repeat click it is selected
     * only if the container is hidden, meaning it is about to open. Every other tab is cleared, so
     * the -1 passed by selectorRoot matches no tab and clears them all.
     */
    private void changeTab(int tab) {
        for (LinearLayout linearLayout : list) {
            if (linearLayout.getId() == tab) {
                if (tab!=lastTabId){
                    linearLayout.getChildAt(0).setSelected(true);
                }else{
                    linearLayout.getChildAt(0).setSelected(secondCarTermRoot.getVisibility()==View.VISIBLE?false:true);
                }
            } else {
                linearLayout.getChildAt(0).setSelected(false);
            }
        }
    }

    /**
     * 显示二手车搜索条件
     * @param termEvent
     */
    @Subscribe
    public void onEvent(TermEvent termEvent) {
        // Each case stores the value used in the request and updates that filter's chip, removing
        // the chip when empty. For brand, price and mileage the chip shows the event's name while
        // the request gets its value, and emptiness is judged by the name.
        switch (termEvent.getTermType()) {
            case seque:
                sequenceStr=termEvent.getValue();
                if (StringUtils.isEmpty(sequenceStr)){
                    mapTerm.remove("SequeEvent");
                }else{
                    mapTerm.put("SequeEvent",sequenceStr);
                }
                selectorRoot();
                break;

            case source:
                authsourceStr=termEvent.getValue();
                // The source chip appears only for the value "2"; any other value, including
                // empty, removes the chip, while authsourceStr keeps the value for the request.
                if (StringUtils.isSame(authsourceStr,"2")){
                    mapTerm.put("SourceEvent","只看认证车源");
                }else{
                    mapTerm.remove("SourceEvent");
                }
                selectorRoot();
                break;

            case brand:
                brandStr=termEvent.getValue();
                if (StringUtils.isEmpty(termEvent.getName())){
                    mapTerm.remove("BrandEvent");
                }else{
                    mapTerm.put("BrandEvent",termEvent.getName());
                }
                selectorRoot();
                break;

            case price:
                priceStr=termEvent.getValue();
                if (StringUtils.isEmpty(termEvent.getName())){
                    mapTerm.remove("PriceEvent");
                }else{
                    mapTerm.put("PriceEvent",termEvent.getName());
                }
                selectorRoot();
                break;

            case mileage:
                distanceStr=termEvent.getValue();
                if (StringUtils.isEmpty(termEvent.getName())){
                    mapTerm.remove("MileageEvent");
                }else{
                    mapTerm.put("MileageEvent",termEvent.getName());
                }
                selectorRoot();
                break;
            // A keyword closes the term container and shows the chip bar directly, without hiding
            // the current panel or clearing the tab selection as selectorRoot does.
            case keyword:
                keywordStr=termEvent.getValue();
                if (StringUtils.isEmpty(keywordStr)){
                    mapTerm.remove("KeyWordEvent");
                }else{
                    mapTerm.put("KeyWordEvent",keywordStr);
                }
                secondCarTermRoot.setVisibility(View.GONE);
                termRoot.setVisibility(View.VISIBLE);
                setTermRoot();
                break;
            default:
                break;
        }
        // Every event, unknown types included, ends in a new first-page request with all current
        // filters.
        initData();
    }

    /**
     * Turns mapTerm into a list of key/value maps for the chip adapter; because mapTerm is a
     * HashMap, chip order does not follow the order in which choices were made.
     */
    private void setTermRoot() {
        List<Map<String, String>> listMap = new ArrayList<>();
        Map<String, String> map;
        for (Map.Entry<String, String> entry : mapTerm.entrySet()) {
            map = new HashMap<>();
            map.put("key", entry.getKey());
            map.put("value", entry.getValue());
            listMap.add(map);
        }

        // With no active filters the bar is hidden and the adapter is left unchanged.
        if (listMap.size() <= 0) {
            termRoot.setVisibility(View.GONE);
        } else {
            secondCarTermAdapter.setData(listMap);
            secondCarTermAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds a new request from the six filter strings, then a new controller that loads page 1.
     * Example: with only brandStr set, the JSON carries that value as brand and "" for the other
     * five fields.
     */
    private void initData() {
        GetSecondCarListApi api = new GetSecondCarListApi();
        api.setParameters("{    \"keyword\": \"" + (StringUtils.isEmpty(keywordStr) ? "" : escapeJson(keywordStr)) + "\", " +
                "    \"sequence\": \"" + (StringUtils.isEmpty(sequenceStr) ? "" : escapeJson(sequenceStr)) + "\", " +
                "    \"brand\": \"" + (StringUtils.isEmpty(brandStr) ? "" : escapeJson(brandStr)) + "\", " +
                "    \"price\": \"" + (StringUtils.isEmpty(priceStr) ? "" : escapeJson(priceStr)) + "\", " +
                "    \"distance\": \"" + (StringUtils.isEmpty(distanceStr) ? "" : escapeJson(distanceStr)) + "\", " +
                "    \"authsource\": \"" + (StringUtils.isEmpty(authsourceStr) ? "" : escapeJson(authsourceStr)) + "\"" +
                "}");
        // 20 is also the threshold that the adapter data observer compares against.
        api.setPageSize(20);
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(getActivity());
        }
        // A new controller replaces the old one on every call, so paging restarts from the first
        // page with the current filters.
        controller = new SwipeRefreshController<SecondCarListBean>(getActivity(), pullRefreshRv, api, adapter) {
        };
        controller.loadFirstPage();
    }

    // keeps quotes and backslashes in values from breaking the JSON parameters
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, because the other order would double
        // the backslashes just added. Example: the value a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Closes the filter panel: hides the last panel, clears every tab's selection, hides the
     * container and shows the chip bar rebuilt from mapTerm. lastTabId is kept, so clicking that
     * tab again finds the container hidden and reopens it.
     */
    @OnClick(R.id.second_car_term_root)
    public void selectorRoot(){
        changeItem();
        changeTab(-1);
        secondCarTermRoot.setVisibility(View.GONE);
        termRoot.setVisibility(View.VISIBLE);
        setTermRoot();
    }

    /**
     * Clears every filter and reloads the unfiltered list.
     */
    @OnClick(R.id.term_clear)
    public void termClearClick() {
        secondCarTermAdapter.setData(null);
        secondCarTermAdapter.notifyDataSetChanged();
        // Posts a ClearEvent carrying -1 to the other EventBus subscribers; this class has no
        // handler for it.
        EventBus.getDefault().post(new ClearEvent(-1));
        termRoot.setVisibility(View.GONE);
        // All six strings and their chip keys are reset, so the next request sends every field
        // empty.
        sequenceStr="";
        mapTerm.remove("SequeEvent");
        authsourceStr="";
        mapTerm.remove("SourceEvent");
        brandStr="";
        mapTerm.remove("BrandEvent");
        priceStr="";
        mapTerm.remove("PriceEvent");
        distanceStr="";
        mapTerm.remove("MileageEvent");
        keywordStr="";
        mapTerm.remove("KeyWordEvent");
        // mapTerm is now empty, so this call only hides the chip bar again.
        setTermRoot();
        initData();
    }

    /**
     * Releases the bound views, stops event delivery and detaches the observer from the current
     * adapter; secondCarTermAdapter and the filter strings stay in the fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

}
