package com.lantelin.common.helper;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.common.R;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.bean.ListBean;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads an API into a SmartSwipeRefreshLayout; pulling down reloads. Create it as an anonymous
 * subclass, new SwipeRefreshController<X>(...) {...}, so that the answer type X can be read.
 * <p>
 * loadFirstPage(): paged list. Page 1 replaces the adapter data with the bean's getDataList(),
 * later pages, loaded when the list is scrolled to its end, are added to it. A page shorter
 * than the API's page size is the last one.
 * <p>
 * loadFirstPage_(): one load; the subclass puts the data into the adapter in onSuccessResponse.
 */
public abstract class SwipeRefreshController<T extends ListBean> implements SwipeRefreshLayout.OnRefreshListener {

	private final SmartSwipeRefreshLayout layout;
	private final BaseApi api;
	private final SwipeRefreshAdapter adapter;
	private final HttpClient httpClient;
	private final Type type;
	private boolean paged;
	private boolean hasMore;
	private int currentPage = 1;
	private Request<T> request;

	public SwipeRefreshController(Context context, SmartSwipeRefreshLayout layout, BaseApi api, SwipeRefreshAdapter adapter) {
		this.layout = layout;
		this.api = api;
		this.adapter = adapter;
		this.httpClient = HttpClient.newInstance(context);
		this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		layout.getSwipeRefreshLayout().setOnRefreshListener(this);
	}

	public void loadFirstPage() {
		paged = true;
		// A newer controller on the same layout (new filters) takes over paging from the older one.
		RecyclerView.OnScrollListener older = (RecyclerView.OnScrollListener) layout.getTag(R.id.common_recycler);
		if (older != null) {
			layout.getRecyclerView().removeOnScrollListener(older);
		}
		RecyclerView.OnScrollListener paging = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy > 0 && hasMore && request == null && !recyclerView.canScrollVertically(1)) {
					adapter.setFooterVisible(true);
					adapter.notifyDataSetChanged();
					load(currentPage + 1);
				}
			}
		};
		layout.setTag(R.id.common_recycler, paging);
		layout.setOnScrollListener(paging);
		load(1);
	}

	public void loadFirstPage_() {
		load(1);
	}

	/**
	 * The page shown last, 1 for the first.
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Cancels the request in flight.
	 */
	public void close() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	@Override
	public void onRefresh() {
		close();
		load(1);
	}

	/**
	 * Called with each answer; subclasses call super after their own work. Stops the refresh
	 * spinner, fills the adapter in paged mode and notifies it. Returns true.
	 */
	public boolean onSuccessResponse(T response) {
		layout.getSwipeRefreshLayout().setRefreshing(false);
		adapter.setFooterVisible(false);
		if (paged) {
			List list = response.getDataList();
			if (list == null) {
				list = new ArrayList();
			}
			if (currentPage == 1) {
				adapter.setData(list);
			} else {
				adapter.addData(list);
			}
			hasMore = list.size() >= api.getPageSize();
		}
		adapter.notifyDataSetChanged();
		return true;
	}

	private void load(final int page) {
		layout.getSwipeRefreshLayout().setRefreshing(page == 1);
		api.setPage(page);
		final Response.ErrorListener errorListener = httpClient.getErrorListener();
		request = httpClient.request(api, type, new BeanRequest.SuccessListener<T>() {
			@Override
			public void onResponse(T response) {
				request = null;
				currentPage = page;
				onSuccessResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				request = null;
				layout.getSwipeRefreshLayout().setRefreshing(false);
				adapter.setFooterVisible(false);
				adapter.notifyDataSetChanged();
				errorListener.onErrorResponse(error);
			}
		});
	}
}
