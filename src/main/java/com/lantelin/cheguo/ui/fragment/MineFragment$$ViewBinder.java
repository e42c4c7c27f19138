/*
 * Wires the MineFragment layout to the fragment: bind finds each required view in source, stores
 * it in the matching field and attaches a click listener that calls the fragment's handler, and
 * unbind clears those fields again. MineFragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two calls.
 */
package com.lantelin.cheguo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;

public class MineFragment$$ViewBinder<T extends com.lantelin.cheguo.ui.fragment.MineFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // findRequiredView overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.mine_apply, "field 'mineApply' and method 'mineApplyClick'");
        target.mineApply = finder.castView(view, R.id.mine_apply, "field 'mineApply'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineApplyClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_repayment, "field 'mineRepayment' and method 'repaymentClick'");
        target.mineRepayment = finder.castView(view, R.id.mine_repayment, "field 'mineRepayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.repaymentClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_coupon, "field 'mineCoupon' and method 'mineCouponClick'");
        target.mineCoupon = finder.castView(view, R.id.mine_coupon, "field 'mineCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineCouponClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_head_portrait, "field 'mineHeadPortrait' and method 'mineInfo'");
        target.mineHeadPortrait = finder.castView(view, R.id.mine_head_portrait, "field 'mineHeadPortrait'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineInfo();
            }
        });
        // mine_head_account is display-only, so it gets a field but no listener.
        view = finder.findRequiredView(source, R.id.mine_head_account, "field 'mineHeadAccount'");
        target.mineHeadAccount = finder.castView(view, R.id.mine_head_account, "field 'mineHeadAccount'");
        view = finder.findRequiredView(source, R.id.mine_head_submit, "field 'mineHeadSubmit' and method 'accountClick'");
        target.mineHeadSubmit = finder.castView(view, R.id.mine_head_submit, "field 'mineHeadSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountClick();
            }
        });
        // This view and mine_adviser only forward clicks, so they get no field and unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.mine_secondcar_apply, "method 'secondcarApplyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.secondcarApplyClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_adviser, "method 'adviserClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.adviserClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields set in bind are cleared here; the click listeners on the views are
        // not removed.
        target.mineApply = null;
        target.mineRepayment = null;
        target.mineCoupon = null;
        target.mineHeadPortrait = null;
        target.mineHeadAccount = null;
        target.mineHeadSubmit = null;
    }
}
