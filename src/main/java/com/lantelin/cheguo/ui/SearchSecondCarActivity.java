/*
 * Shows the saved search-keyword history and lets the user pick, delete or clear entries, or type
 * a new keyword. History is read from DbServiceUtil into SearchAdapter. An observer registered on
 * the adapter reacts to each data-set change: it switches between the list and an empty-state
 * layout and toggles a trailing clear-all row. Running a search, by Enter or by tapping a row,
 * stores the keyword, posts a TermEvent on the default EventBus and closes the activity. Deletions
 * write to the database and then reload through initData, which notifies the adapter and so
 * re-runs the observer.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.dao.SearchHistory;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.cheguo.helper.ILayoutManager;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.ClearableEditText;
import com.lantelin.common.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchSecondCarActivity extends BaseActivity {

    @Bind(R.id.search_keyword)
    ClearableEditText searchKeyword;
    @Bind(R.id.pull_refresh_rv)
    RecyclerView pullRefreshRv;
    @Bind(R.id.empty_vs)
    ViewStub emptyVs;

    private SearchAdapter searchAdapter;


    private View emptyLayout;

    /**
     * Launches this screen with no extras and expects no result back; the chosen keyword leaves as
     * a TermEvent instead.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchSecondCarActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_secondcar_activity);
        // Binding has to come before initView, which uses the bound keyword field, list and stub.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Runs after each notifyDataSetChanged. getItemCount already includes the clear-all row when
     * bottom is true, which is why initData clears bottom for an empty list before notifying;
     * without that, an empty history would count 1 and keep the list visible. Example: 3 entries
     * give 3, so bottom becomes true and the adapter then reports 4 rows.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int totalItem = searchAdapter.getItemCount();
            if (totalItem == 0) {
                searchAdapter.setBottom(false);
                setEmpty();
            } else {
                searchAdapter.setBottom(true);
                hideEmptyLayout();
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity pauses, using the window token of the
        // currently focused view.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initView() {
        // Enter with an empty field only shows a toast; otherwise it runs the search, once per
        // press (on its down event). Returning true consumes Enter, so the field gets no newline.
        searchKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {                    //修改回车键功能
                    if (StringUtils.isEmpty(searchKeyword.getText().toString())) {
                        UIHelper.ToastMessage(SearchSecondCarActivity.this, "请输入搜索条件");
                    } else {
                        setSearchKeyword(searchKeyword.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // A transparent divider of height 2 separates the rows as a plain gap.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(android.R.color.transparent));
        itemDecoration.setDividerHeight(2);
        pullRefreshRv.addItemDecoration(itemDecoration);
        pullRefreshRv.setLayoutManager(new ILayoutManager(this));


        // setAdapter registers adapterDataObserver, so it runs before initData; the first notify
        // then sets up the bottom row and the empty state.
        searchAdapter = new SearchAdapter(this);
        setAdapter(searchAdapter);
        initData();
    }

    private void initData() {
        // Reloads the whole history from the database and replaces the adapter's list; it is
        // called at startup and after each delete.
        List<SearchHistory> list = DbServiceUtil.getInstance(this).getSearchHistory();
        // Clearing bottom first keeps an empty list at 0 rows, so the observer picks the empty
        // layout instead of showing a lone clear-all row.
        if (list.size() <= 0) {
            searchAdapter.setBottom(false);
        }
        searchAdapter.setData(list);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Passing null detaches the current adapter and removes the observer from it. A non-null
     * adapter is attached and gets the observer, so onChanged follows its notifications. An
     * exception from unregistering, such as for an observer that was never registered, is printed
     * and ignored.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null && pullRefreshRv.getAdapter() != null) {
            try {
                pullRefreshRv.getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pullRefreshRv.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * A ViewStub can be inflated only once and is replaced in the hierarchy by its content. The
     * inflated view is therefore cached in emptyLayout, and its image and text are set only on
     * that first call.
     */
    private void ensureEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = emptyVs.inflate();

            ImageView emptyImage = (ImageView) emptyLayout.findViewById(R.id.image);
            emptyImage.setImageResource(R.drawable.assignment_bady_no_jilu_n);
            TextView desc = (TextView) emptyLayout.findViewById(R.id.desc);
            desc.setText("暂无搜索记录");
        }
    }

    /**
     * Leaves the empty layout alone if it was never inflated, and always makes the list visible.
     */
    private void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        pullRefreshRv.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the empty layout on first use, then shows it in place of the list.
     */
    private void setEmpty() {
        ensureEmptyLayout();
        emptyLayout.setVisibility(View.VISIBLE);
        pullRefreshRv.setVisibility(View.GONE);
    }


    /**
     * Lists SearchHistory entries and, when bottom is true, one extra clear-all row of type
     * TYPE_LOADER after them.
     */
    class SearchAdapter extends RecyclerView.Adapter {
        public static final int TYPE_ITEM = 0;
        /**
         * Integer.MAX_VALUE keeps the clear-all view type distinct from TYPE_ITEM.
         */
        public static final int TYPE_LOADER = Integer.MAX_VALUE;
        /**
         * Set by setData, which stores the reference as given; null counts as zero entries.
         */
        private List<SearchHistory> list;
        private boolean bottom = false;
        protected final Context context;

        public SearchAdapter(Context context) {
            this.context = context;
        }
        public void setBottom(boolean b) {
            bottom = b;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOADER) {
                return new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_bottom_item, parent, false));
            }
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false));
        }

        /**
         * Asks for confirmation before deleting all history. On confirm it removes every entry
         * from the database, clears bottom and reloads, which leaves an empty list and so shows
         * the empty layout. Cancel only dismisses the dialog.
         */
        private void alertRemove() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("确认删除全部历史记录？");
            builder.setTitle(R.string.notice);

            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    DbServiceUtil.getInstance(context).removeSearchHistory();
                    setBottom(false);
                    initData();
                }
            });

            builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The clear-all row gets a listener that opens the confirmation dialog, and each
            // rebind replaces that listener.
            if (holder instanceof BottomViewHolder) {
                BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
                bottomViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertRemove();
                    }
                });
            } else {
                // position indexes list directly because the clear-all row, when present, is last,
                // so item positions 0 to size-1 match list indices.
                if (list != null) {
                    L.d("SearchAdapter", position + "===" + list.size());
                    final ViewHolder itemHolder = (ViewHolder) holder;
                    final SearchHistory bean = list.get(position);
                    itemHolder.itemTv.setText(bean.getKeyword());
                    // Tapping the icon deletes this keyword from the database and reloads the
                    // whole list rather than removing a single row from the adapter.
                    itemHolder.itemIconTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DbServiceUtil.getInstance(context).removeSearchHistoryByKey(bean.getKeyword());
                            initData();
                        }
                    });

                    // Tapping the text runs a search with this keyword, which also closes the
                    // activity.
                    itemHolder.itemTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSearchKeyword(bean.getKeyword());
                        }
                    });
                }
            }
        }


        @Override
        public int getItemCount() {
            // Example: 3 entries give 4 with bottom true and 3 with bottom false; a null list
            // gives 1 or 0.
            int count = list == null ? 0 : list.size();
            if (bottom) {
                return count + 1;
            }
            return count;
        }

        public void setData(List<SearchHistory> data) {
            this.list = data;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the clear-all row. With 3 entries and bottom true,
            // getItemCount is 4, so position 3 returns TYPE_LOADER and positions 0 to 2 return
            // TYPE_ITEM.
            return bottom && position >= (getItemCount() - 1) ? TYPE_LOADER : TYPE_ITEM;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_icon_tv)
            TextView itemIconTv;
            @Bind(R.id.item_tv)
            TextView itemTv;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class BottomViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.clear_tv)
            TextView clearTv;

            BottomViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Closes the screen without posting any event or saving anything.
     */
    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        finish();
    }

    /**
     * Puts the chosen keyword in the field, saves it to history, posts it as a keyword-type
     * TermEvent to EventBus subscribers and finishes. This activity does not run the search
     * itself.
     */
    private void setSearchKeyword(String searchword) {
        searchKeyword.setText(searchword);
        DbServiceUtil.getInstance(SearchSecondCarActivity.this).setSearchHistory(searchword);
        EventBus.getDefault().post(new TermEvent(searchword, "", TermEvent.TermType.keyword));
        finish();
    }

}
