/*
 * Hosts the car loan screen: CarLoanFragment fills car_loan_fl, and a right-hand drawer that
 * swipes cannot open serves as a picker the fragment opens through the RightShowHideClick methods.
 * The drawer shows either a brand/series fragment in carTypeFl or a list in pullRefreshRv, hiding
 * the other. Picks from the two list adapters come back through the itemClick methods, which close
 * the drawer and push the chosen product or term into the fragment through CarLoanSetDate.
 * ratiosList is shared: setDefaultRatios or a product pick fills it, and loanTimeSelect shows it.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CarLoanSelectAdapter;
import com.lantelin.cheguo.adapter.CarLoanTimeAdapter;
import com.lantelin.cheguo.bean.ApplyPlanBean;
import com.lantelin.cheguo.ui.fragment.carloan.CarLoanFragment;
import com.lantelin.cheguo.ui.fragment.carloan.CarLoanSetDate;
import com.lantelin.cheguo.ui.fragment.carloan.RightShowHideClick;
import com.lantelin.cheguo.ui.fragment.carselect.CarTypeSelectFragment;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 车贷，在此页面嵌套fragment
 */
public class CarLoanActivity extends BaseActivity implements RightShowHideClick, CarLoanSelectAdapter.CarLoanProductListener, CarLoanTimeAdapter.CarLoanTimeListener {

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.car_type_fl)
    FrameLayout carTypeFl;
    @Bind(R.id.right_select_fl)
    FrameLayout rightSelectFl;
    @Bind(R.id.pull_refresh_rv)
    SmartSwipeRefreshLayout pullRefreshRv;

    /**
     * Set in initView and reused by the itemClick methods to find the loan fragment, so initView
     * must run first.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private CarLoanSelectAdapter carLoanSelectAdapter;
    private CarLoanTimeAdapter carLoanTimeAdapter;
    private String carid;
    private String brandcode;
    private CarLoanSetDate carLoanSetDate;

    /**
     * Terms listed by loanTimeSelect; it starts empty, so the term list is empty until
     * setDefaultRatios or a product pick fills it.
     */
    private List<ApplyPlanBean.ApplyPlan.RatiosEntity> ratiosList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_loan_activity);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * carid and brandcode travel as extras under these key names, which initView reads back.
     */
    public static void startActivity(Context context, String carid, String brandcode) {
        Intent intent = new Intent(context, CarLoanActivity.class);
        intent.putExtra("brandcode", brandcode);
        intent.putExtra("carid", carid);
        context.startActivity(intent);

    }

    private void initView() {
        Intent intent = getIntent();
        carid = intent.getStringExtra("carid");
        brandcode = intent.getStringExtra("brandcode");
        pullRefreshRv.initWithLinearLayout();
        // Locking closed stops the user swiping the drawer open; it opens only through the
        // openDrawer calls in the picker methods.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.car_loan_fl, CarLoanFragment.newInstance(this, carid, brandcode));
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer when it is open; otherwise the activity calls finish directly
        // rather than super.onBackPressed.
        if (drawerLayout.isDrawerOpen(rightSelectFl)) {
            drawerLayout.closeDrawers();
        } else {
            finish();
        }
    }

    /**
     * 品牌车系选择
     *
     * @method carSelect
     */
    @Override
    public void carSelect(String brandcode) {

        // Each picker method toggles: a call while the drawer is open just closes it and loads
        // nothing.
        if (drawerLayout.isDrawerOpen(rightSelectFl)) {
            drawerLayout.closeDrawers();
        } else {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The brand/series fragment is replaced on each open, so it starts fresh for the given
            // brandcode.
            fragmentTransaction.replace(R.id.car_type_fl, CarTypeSelectFragment.newInstance(brandcode));
            fragmentTransaction.commit();
            carTypeFl.setVisibility(View.VISIBLE);
            pullRefreshRv.setVisibility(View.GONE);
            drawerLayout.openDrawer(rightSelectFl);
        }
    }

    /**
     * 贷款类型选择
     *
     * @param list
     * @method loanTypeSelect
     */
    @Override
    public void loanTypeSelect(List<ApplyPlanBean.ApplyPlan.FinanceproductlistEntity> list) {
        if (drawerLayout.isDrawerOpen(rightSelectFl)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(rightSelectFl);
            carTypeFl.setVisibility(View.GONE);
            pullRefreshRv.setVisibility(View.VISIBLE);
            // Pull-to-refresh is switched off because the list shows only the data passed in.
            pullRefreshRv.getSwipeRefreshLayout().setEnabled(false);
            carLoanSelectAdapter = new CarLoanSelectAdapter(this, this);
            pullRefreshRv.setAdapter(carLoanSelectAdapter);
            carLoanSelectAdapter.setData(list);
            carLoanSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 贷款期限选择
     *
     * @method loanTimeSelect
     */
    @Override
    public void loanTimeSelect() {
        if (drawerLayout.isDrawerOpen(rightSelectFl)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(rightSelectFl);
            carTypeFl.setVisibility(View.GONE);
            pullRefreshRv.setVisibility(View.VISIBLE);
            pullRefreshRv.getSwipeRefreshLayout().setEnabled(false);
            carLoanTimeAdapter = new CarLoanTimeAdapter(this, this);
            pullRefreshRv.setAdapter(carLoanTimeAdapter);
            // Shows whatever ratiosList holds now, so the terms follow the last product picked, or
            // the defaults if none was picked.
            carLoanTimeAdapter.setData(ratiosList);
            carLoanTimeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemClick(ApplyPlanBean.ApplyPlan.FinanceproductlistEntity bean) {
        // Precondition: the product has at least one ratio, because its first entry supplies the
        // default rate, term and product id passed to the fragment; its ratio list also becomes
        // the choices for the next term pick.
        ratiosList = bean.getRatios();
        drawerLayout.closeDrawers();
        // The assignment works because CarLoanFragment is a CarLoanSetDate; the lookup repeats
        // while StringUtils.isEmpty reports the cached handle empty, and the setter runs only when
        // the same test says it is not.
        if (StringUtils.isEmpty(carLoanSetDate)) {
            carLoanSetDate = (CarLoanFragment) fragmentManager.findFragmentById(R.id.car_loan_fl);
        }
        if (!StringUtils.isEmpty(carLoanSetDate)) {
            carLoanSetDate.setDateProduct(bean.getLoanorgancode(), bean.getProductname(),
                    bean.getRatios().get(0).getRatio(), bean.getRatios().get(0).getTimelimit(), bean.getRatios().get(0).getProductid());
        }

    }

    @Override
    public void itemClick(ApplyPlanBean.ApplyPlan.RatiosEntity bean) {
        // Term pick: only rate, term and product id are pushed; the product set earlier stays as
        // it is.
        drawerLayout.closeDrawers();
        if (StringUtils.isEmpty(carLoanSetDate)) {
            carLoanSetDate = (CarLoanFragment) fragmentManager.findFragmentById(R.id.car_loan_fl);
        }
        if (!StringUtils.isEmpty(carLoanSetDate)) {
            carLoanSetDate.setDateTime(bean.getRatio(), bean.getTimelimit(), bean.getProductid());
        }

    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * in the term picker.
     */
    @Override
    public void setDefaultRatios(List<ApplyPlanBean.ApplyPlan.RatiosEntity> ratios) {
        ratiosList = ratios;
    }

    public List<ApplyPlanBean.ApplyPlan.RatiosEntity> getRadiosList() {
        return ratiosList;
    }


}
