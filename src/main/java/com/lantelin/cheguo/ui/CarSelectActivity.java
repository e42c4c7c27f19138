/*
 * Car picker: a brand list fragment fills car_brand_select_fl, and a brand picked through
 * selectCar loads that brand's series fragment into carSeriesSelectFl and opens it as a drawer
 * that swipes cannot open. Back, the back button and closeDrawers all close that drawer before
 * anything else happens.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CarSelectAdapter;
import com.lantelin.cheguo.bean.CarBrandBean;
import com.lantelin.cheguo.ui.fragment.carselect.CarBrandSelectFragment;
import com.lantelin.cheguo.ui.fragment.carselect.CarSeriesSelectFragment;
import com.lantelin.common.app.BaseActivity;

/**
 * @description: 车辆选择
 */
public class CarSelectActivity extends BaseActivity implements CarSelectAdapter.CarSelectClick {

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.car_series_select_fl)
    FrameLayout carSeriesSelectFl;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_activity);
        ButterKnife.bind(this);
        initView();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CarSelectActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //获取Fragment管理器
        fragmentManager = getSupportFragmentManager();
        //获取一个事务
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.car_brand_select_fl, CarBrandSelectFragment.newInstance());
        fragmentTransaction.commit();
    }

    /**
     * 选择车辆
     *
     * @param carBrandBean
     * @method selectCar
     */
    @Override
    public void selectCar(CarBrandBean carBrandBean) {
        // Each pick replaces the series fragment, so the drawer shows the series of the latest
        // brand picked.
        fragmentManager = getSupportFragmentManager();
        //获取一个事务
        fragmentTransaction = fragmentManager.beginTransaction();
        //替换内容
        fragmentTransaction.replace(R.id.car_series_select_fl, CarSeriesSelectFragment.newInstance(carBrandBean.getBrandid(), carBrandBean.getBrandname()));
        //事务提交
        fragmentTransaction.commit();
        //打开侧抽屉
        drawerLayout.openDrawer(carSeriesSelectFl);
    }

    @Override
    public void onBackPressed() {
        // fragmentManager is set in initView, so this relies on onCreate having run; the drawer
        // closes only when it is open and holds a series fragment, else super.onBackPressed runs.
        Fragment fragment = fragmentManager.findFragmentById(R.id.car_series_select_fl);
        if (drawerLayout.isDrawerOpen(carSeriesSelectFl) && fragment != null && fragment instanceof CarSeriesSelectFragment) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Sends the on-screen back button through the same drawer-first rule as the system back key.
     */
    public void backBtnClick() {
        onBackPressed();
    }

    /**
     * Closes the series drawer only when it is open, so a call while it is closed does nothing.
     */
    public void closeDrawers() {
        if (drawerLayout.isDrawerOpen(carSeriesSelectFl)) {
            drawerLayout.closeDrawers();
        }
    }
}
