/*
 * Connects OtherFragment's layout to the fragment. bind finds each required view in source, stores
 * toolbar, aboutRl and highlightsRl in fields, and attaches debounced click listeners that call
 * the matching handlers, while unbind clears the three fields. OtherFragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroy, so the fields stay set
 * until the fragment itself is destroyed.
 */
package com.lantelin.cheguo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class OtherFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.OtherFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The toolbar is bound only so its title can be set, and it gets no listener.
        // findRequiredView fails with the description text if any id is missing from the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.about_rl, "field 'aboutRl' and method 'aboutClick'");
        target.aboutRl = finder.castView(view, R.id.about_rl, "field 'aboutRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutClick();
            }
        });
        view = finder.findRequiredView(source, R.id.highlights_rl, "field 'highlightsRl' and method 'highlightsClick'");
        target.highlightsRl = finder.castView(view, R.id.highlights_rl, "field 'highlightsRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.highlightsClick();
            }
        });
        // problem_rl, feedback_rl, mine_share and service_rl are click-only, so they have no field
        // and unbind skips them.
        view = finder.findRequiredView(source, R.id.problem_rl, "method 'problemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.problemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.feedback_rl, "method 'feedBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_share, "method 'shareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        // The handler is called by name, so renaming OtherFragment.call requires changing this
        // line too.
        view = finder.findRequiredView(source, R.id.service_rl, "method 'call'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three bound fields are cleared; the listeners set in bind stay on their views.
        target.toolbar = null;
        target.aboutRl = null;
        target.highlightsRl = null;
    }
}
