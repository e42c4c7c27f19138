package com.lantelin.cheguo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lantelin.common.app.BaseFragment;

/**
 * Base for a pager page that loads only when the user first sees it. MainActivity keeps every tab
 * alive, so onFirstUserVisible fires once, when the view exists and the page has become visible,
 * whichever of the two comes last.
 */
public class LazyBaseFragment extends BaseFragment {

    private boolean viewCreated;
    private boolean firstVisibleDone;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (viewCreated && !firstVisibleDone && getUserVisibleHint()) {
            firstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    /**
     * 第一次对用户可见
     */
    public void onFirstUserVisible() {
    }
}
