/*
 * Shows one dealer's second-hand car listings in a two-column grid with pull-to-refresh paging.
 * The dealer's title, id and auth source arrive as Intent extras. initData builds a
 * GetSecondDealerApi request for that id with 20 items per page and hands it, together with the
 * list and adapter, to a SwipeRefreshController that loads pages. Each successful response updates
 * the on-sale total shown by the adapter, and an adapter observer sets the adapter's status from
 * its size and the current page. A floating button appears once the grid is scrolled down and
 * jumps back to the top.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.SecondCarListAdapter;
import com.lantelin.cheguo.api.GetSecondDealerApi;
import com.lantelin.cheguo.bean.SecondCarCompanyListBean;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.SwipeRefreshController;
import com.lantelin.common.utils.L;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

public class SecondCarCompanyActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.go_top)
    ImageView goTop;

    private SecondCarListAdapter adapter;
    private HttpClient httpClient;
    private String title;
    private int total;
    private int companyid;
    private String authsource;
    private SwipeRefreshController controller;

    /**
     * initView reads all three extras back, and companyid falls back to 0 there when absent.
     */
    public static void startActivity(Context context, String title, int companyid, String authsource) {
        Intent intent = new Intent(context, SecondCarCompanyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("companyid", companyid);
        intent.putExtra("authsource", authsource);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_car_company_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads controller, so it relies on initData having assigned it before the adapter first
     * notifies. Sizes are compared with the page size of 20. Page 1 with 0 items gives status 10,
     * 5 items on a later page give TYPE_DEFAULT, and 20 or more give 10.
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
     * Removes the observer registered in initView so the adapter stops calling back into this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.unregisterAdapterDataObserver(adapterDataObserver);
    }


    private void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        companyid = intent.getIntExtra("companyid", 0);
        authsource = intent.getStringExtra("authsource");
        toolbar.setTitle("车商详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);


        // total is still 0 here, so the adapter starts with the title and 0 until the first
        // response replaces it.
        adapter = new SecondCarListAdapter(this, 10);
        adapter.setCompanyValue(title, total + "");

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // View types Integer.MIN_VALUE, TYPE_DEFAULT and Integer.MAX_VALUE fill the whole row;
        // every other type takes one of the two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewtype = adapter.getItemViewType(position);
                switch (viewtype) {
                    case Integer.MIN_VALUE:
                        return layoutManager.getSpanCount();
                    case SecondCarListAdapter.TYPE_DEFAULT:
                        return layoutManager.getSpanCount();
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

            // The go-top button shows once the first visible item is at position 2 or later, and
            // hides again when scrolling back above that.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                L.d("pullRefreshRv", dx + "=" + dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleIndex >= 2) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }

            }
        });
        pullRefreshRv.setEmptyImageID(R.drawable.empty_secondcar);
        pullRefreshRv.setEmptyStr("暂时没有找到对应的车源哦！");
        pullRefreshRv.setAdapter(adapter);
        adapter.registerAdapterDataObserver(adapterDataObserver);
        initData();
    }

    @OnClick(R.id.go_top)
    public void topClick() {
        // Jumps without animation to the first item of the inner RecyclerView.
        pullRefreshRv.getRecyclerView().scrollToPosition(0);
    }

    private void initData() {
        GetSecondDealerApi api = new GetSecondDealerApi();
        // Builds the JSON body by string concatenation; for companyid 15 the body is an object
        // whose only field, companyid, is the number 15.
        api.setParameters("{\n" +
                "    \"companyid\": " + companyid + "" +
                "}");
        // Matches the threshold of 20 used in adapterDataObserver.
        api.setPageSize(20);
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(this);
        }
        // Each call creates a new controller. Its onSuccessResponse stores the on-sale count and
        // refreshes the adapter's title and total. It then lets the base class handle the page
        // data and returns the base class's result.
        controller = new SwipeRefreshController<SecondCarCompanyListBean>(SecondCarCompanyActivity.this, pullRefreshRv, api, adapter) {
            @Override
            public boolean onSuccessResponse(SecondCarCompanyListBean response) {
                total = response.getData().getOnsalenum();
                adapter.setCompanyValue(title, total + "");
                return super.onSuccessResponse(response);
            }
        };
        controller.loadFirstPage();
    }

}
