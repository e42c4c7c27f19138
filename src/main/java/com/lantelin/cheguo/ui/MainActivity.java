/*
 * Hosts five fragments in a TabViewPager and switches between them through five TabItem views,
 * with onTabClick as the single path that changes the page, records lastTabId and updates the
 * highlight through selectTab. Launch intents carry a startItem code that onNewIntent maps to a
 * tab or to a registration dialog. EventBus events posted elsewhere can switch tabs, show a home
 * notice once per content, refresh the tab badges from the stored push counts, open sharing or
 * record an update state. lastTabId is the shared state: it survives recreation through the saved
 * bundle and is highlighted again in onResume.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.MainPagerAdapter;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.bean.RegResultBean;
import com.lantelin.cheguo.bean.WaitCardNoticeBean;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.events.MainDoThingEvent;
import com.lantelin.cheguo.events.MainNoticeEvent;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.events.StartImageLoadEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.GeoUtil;
import com.lantelin.cheguo.helper.UmengShareHelper;
import com.lantelin.cheguo.helper.UmengUpdateHelper;
import com.lantelin.cheguo.push.bean.PushMessage;
import com.lantelin.cheguo.ui.fragment.GalleryFragment;
import com.lantelin.cheguo.ui.fragment.HomeFragment;
import com.lantelin.cheguo.ui.fragment.MineFragment;
import com.lantelin.cheguo.ui.fragment.OtherFragment;
import com.lantelin.cheguo.ui.fragment.SecondCarFragment;
import com.lantelin.cheguo.ui.fragment.notice.HomeNoticeDialogFragment;
import com.lantelin.cheguo.ui.fragment.notice.RegSuccessNoticeFragment;
import com.lantelin.cheguo.view.TabItem;
import com.lantelin.cheguo.view.TabViewPager;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.utils.AESUtil;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 主页框架
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    TabViewPager viewPager;
    @Bind(R.id.tab_home_tv)
    TabItem tabHomeTv;
    @Bind(R.id.tab_gallery_tv)
    TabItem tabGalleryTv;
    @Bind(R.id.tab_mine_tv)
    TabItem tabMineTv;
    @Bind(R.id.tab_other_tv)
    TabItem tabOtherTv;
    @Bind(R.id.tab_secondcar_tv)
    TabItem tabSecondcarTv;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first back
     * press always shows the toast.
     */
    private long mExitTime;
    /**
     * 0 means no tab has been chosen yet; onResume checks for a positive value.
     */
    private int lastTabId;//选中的tab_id
    /**
     * Created on the first share event and kept afterwards, because onActivityResult needs it to
     * finish the share authorisation.
     */
    private UmengShareHelper umengShareHelper;
    /**
     * Time of the last accepted tab switch, used by onTabClick to drop switches that come less
     * than 300 ms after it.
     */
    private long tabClickTime = 0;

    /**
     * The intent carries no extras, so onNewIntent reads startItem as 0 and the home tab chosen by
     * initTab stays selected.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * startItem takes the codes handled in onNewIntent (10 to 60); regResultBean is read only when
     * the code is 60.
     */
    public static void startActivity(Context context, int startItem, RegResultBean regResultBean) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("regResultBean", regResultBean);
        mBundle.putInt("startItem", startItem);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Binding must come before initTab, which uses the bound viewPager and tab fields.
        ButterKnife.bind(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        //控制友盟log
        Log.LOG = L.debug;
        //初始化tab(页签)
        initTab();
        //友盟升级处理
        prepare4UmengUpdate();
        // Handles the launch intent the same way as a later one; it runs after initTab, so a
        // requested tab replaces the home tab chosen there.
        onNewIntent(getIntent());
        EventBus.getDefault().post(new StartImageLoadEvent());
        // Posted after register, so this activity receives it too, but type 3 matches no case in
        // its MainDoThingEvent handler.
        EventBus.getDefault().post(new MainDoThingEvent(3, 0));
        // The Handler is created on the main thread, so the city check runs on it about one second
        // after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initCityNotice();
            }
        }, 1000);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives 0, which matches no case. For example, startItem 40 calls
        // onTabClick on the mine tab, which sets page 3.
        int startItem = intent.getIntExtra("startItem", 0);
        L.d("startItem", startItem + "*");
        switch (startItem) {
            case 10:
                onTabClick(tabHomeTv);
                break;
            case 20:
                onTabClick(tabSecondcarTv);
                break;
            case 30:
                onTabClick(tabGalleryTv);
                break;
            case 40:
                onTabClick(tabMineTv);
                break;
            case 50:
                onTabClick(tabOtherTv);
                break;
            case 60:
                // The registration dialog is shown only when the bean has data and its
                // issendreward value does not contain "n".
                RegResultBean regResultBean = intent.getParcelableExtra("regResultBean");
                if (regResultBean.data != null && !StringUtils.isContain(regResultBean.data.issendreward, "n")) {
                    RegSuccessNoticeFragment.newInstance(regResultBean).show(getSupportFragmentManager(), "RegSuccessNoticeFragment");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the tab highlight after the activity comes back; before any tab has been
        // chosen, lastTabId is 0 and this step is skipped.
        if (lastTabId > 0) {
            selectTab(lastTabId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onRestoreInstanceState runs after onCreate, so the restored id overwrites the home id
        // set by initTab, and onResume then highlights it. selectTab changes only the highlight,
        // not the page.
        outState.putInt("lastTabId", lastTabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        lastTabId = savedInstanceState.getInt("lastTabId", 0);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 初始化tab(页签)
     */
    private void initTab() {
        // With five pages, a limit of 5 keeps every fragment alive while another tab is shown.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setSwipeable(false);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls fixes the page indices used in onTabClick: home 0,
        // second car 1, gallery 2, mine 3, other 4.
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new SecondCarFragment());
        adapter.addFragment(new GalleryFragment());
        adapter.addFragment(new MineFragment());
        adapter.addFragment(new OtherFragment());
        viewPager.setAdapter(adapter);
        // Selects home and sets lastTabId. tabClickTime is cleared again, so a tab asked for at
        // start is not taken for a second click.
        onTabClick(tabHomeTv);
        tabClickTime = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //eventbus解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // For example, a press at time t shows the toast and stores t. A second press at t+1500 ms
        // exits, while one at t+2500 ms shows the toast again and stores the new time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, R.string.press_again_will_exit, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 点击tab(页签)切换
     */
    @OnClick(value = {R.id.tab_home_tv, R.id.tab_secondcar_tv, R.id.tab_gallery_tv, R.id.tab_mine_tv, R.id.tab_other_tv})
    public void onTabClick(View v) {
        // Tapping the tab that is already selected does nothing, and no analytics event is sent.
        if (lastTabId != v.getId()) {
            long now = System.currentTimeMillis();
            // Switches less than 300 ms apart are dropped. This also applies to calls from code,
            // except the first one after initTab.
            if ((now - tabClickTime) < 300)
                return;
            tabClickTime = now;
            // The view's tag is sent as the analytics event id. Each tab view needs a non-null
            // tag, because toString is called on it.
            if (!StringUtils.isEmpty(v.getTag().toString()))
                MobclickAgent.onEvent(this, v.getTag().toString());
            switch (v.getId()) {
                //主页
                case R.id.tab_home_tv:
                    viewPager.setCurrentItem(0, false);
                    break;
                //二手车
                case R.id.tab_secondcar_tv:
                    viewPager.setCurrentItem(1, false);
                    break;
                case R.id.tab_gallery_tv:
                    // Opening the gallery tab also updates the stored push info through AppConfig
                    // before the page switch.
                    AppConfig.getAppConfig(this).changePushInfo(this, -1, 0, -1, -1, 0);
                    viewPager.setCurrentItem(2, false);
                    break;
                //我的
                case R.id.tab_mine_tv:
                    viewPager.setCurrentItem(3, false);
                    break;
                //其他
                case R.id.tab_other_tv:
                    viewPager.setCurrentItem(4, false);
                    break;
            }
            // The id is stored only after the page has changed, and selectTab then moves the
            // highlight to that tab.
            lastTabId = v.getId();
            selectTab(lastTabId);
        }
    }

    /**
     * 选择一个标签
     *
     * @param id 标签的view id
     */
    private void selectTab(int id) {
        // Exactly the tabs whose id matches are selected and all the others are cleared; an id
        // that matches no tab clears all five.
        TabItem[] list = new TabItem[]{
                tabHomeTv, tabSecondcarTv, tabGalleryTv, tabMineTv, tabOtherTv};
        for (TabItem tv : list) {
            if (tv.getId() == id) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }

    /**
     * 主页横幅
     */
    @Subscribe
    public void onEvent(MainNoticeEvent mainNoticeEvent) {
        WaitCardNoticeBean response = mainNoticeEvent.getWaitCardNoticeBean();
        // The notice needs a title and content; the url may be empty.
        if (response == null || StringUtils.isEmpty(response.getData()) || StringUtils.isEmpty(response.getData().getTitle()) || StringUtils.isEmpty(response.getData().getContent()))
            return;
        String homeNoticeAppConfig = AppConfig.getAppConfig(this).getProperty("home_notice_action");
        // The MD5 of content plus url identifies a notice. If it equals the stored value, nothing
        // is shown, so a notice that changes only its title is not shown again.
        String noticeStr = AESUtil.md5(response.getData().getContent() + response.getData().getUrl());
        if (!StringUtils.isSame(homeNoticeAppConfig, noticeStr)) {
            HomeNoticeDialogFragment homeNoticeDialogFragment = new HomeNoticeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", response.getData().getTitle());
            bundle.putString("content", response.getData().getContent());
            bundle.putString("url", response.getData().getUrl());
            homeNoticeDialogFragment.setArguments(bundle);
            homeNoticeDialogFragment.show(getSupportFragmentManager(), "HomeNoticeDialogFragment");
            // Storing the hash after showing the dialog means later events with the same content
            // and url are skipped, even after a restart if AppConfig keeps its properties.
            AppConfig.getAppConfig(this).setProperties("home_notice_action", AESUtil.md5(response.getData().getContent() + response.getData().getUrl()));
        }
    }

    @Subscribe
    public void onEvent(final ActivityChangeEvent activityChangeEvent) {
        L.d("onEvent", "MileageEvent-" + activityChangeEvent.getIndex());
        // Tab switches go through onTabClick, so they are ignored when that tab is already
        // selected or when the last switch was less than 300 ms ago. Indexes other than these four
        // are ignored.
        switch (activityChangeEvent.getIndex()) {
            //显示首页
            case MAINHOME:
                onTabClick(tabHomeTv);
                break;
            //显示个人中心
            case MAINMINE:
                onTabClick(tabMineTv);
                break;
            //显示二手车
            case MAINSECONDCAE:
                onTabClick(tabSecondcarTv);
                break;
            case MAINFINISH:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(final ReceiverChangeEvent receiverChangeEvent) {
        // Only PUSHCHANGE is handled; other change types leave the badges as they are.
        switch (receiverChangeEvent.getChangeType()) {
            case PUSHCHANGE:
                L.d("ReceiverChangeEvent", "MainActivity-PUSHCHANGE");
                PushMessage pushMessage = AppConfig.getAppConfig(this).getPushInfo();
                // With no push info or no count, all three badges are hidden, but see the update
                // check below.
                if (null == pushMessage || null == pushMessage.getCount()) {
                    tabMineTv.hide();
                    tabOtherTv.hide();
                    tabGalleryTv.hide();
                } else {
                    // Mine shows the apply, repay and coupon counts, other shows doing, and
                    // gallery shows service.
                    if (pushMessage.getCount().getApply() == 0 && pushMessage.getCount().getRepay() == 0 && pushMessage.getCount().getCoupon() == 0) {
                        tabMineTv.hide();
                    } else {
                        tabMineTv.show();
                    }
                    if (pushMessage.getCount().getDoing() == 0) {
                        tabOtherTv.hide();
                    } else {
                        tabOtherTv.show();
                    }
                    if (pushMessage.getCount().getService() == 0) {
                        tabGalleryTv.hide();
                    } else {
                        tabGalleryTv.show();
                    }
                }
                // An update recorded by appUpdate keeps the badge on the other tab.
                if (AppConfig.getAppConfig(this).isUpdate()) {
                    tabOtherTv.show();
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(final MainDoThingEvent mainDoThingEvent) {
        // Type 1 opens the share panel and type 2 records the update status; any other type, such
        // as the 3 posted in onCreate, is ignored.
        switch (mainDoThingEvent.getType()) {
            //分享
            case 1:
                if (umengShareHelper == null)
                    umengShareHelper = new UmengShareHelper(this, getString(R.string.share_friend_title), getString(R.string.share_friend_context), getString(R.string.share_friend_url), "");
                // showCustomUI is called on every share event, while the helper itself is built
                // only once.
                umengShareHelper.showCustomUI(false);
                break;
            //下载更新操作
            case 2:
                appUpdate(mainDoThingEvent.getUpdateStatus());
                break;
        }
    }

    /**
     * The first location fix in a city of the local data silently switches to it and records that
     * it happened. Later fixes only prompt, and only when both city beans exist and their area
     * codes differ.
     */
    private void initCityNotice() {
        GeoUtil.getInstance(this).getCurrentGeoInfo(new GeoUtil.LocationListener() {
            @Override
            public void onReceiveLocation(double latitude, double longitude, String province, String city, String district, String street, String citycode) {
                CityBean cityBeanLocation = GeoUtil.getCityBean(MainActivity.this, city);
                // isLocationFirst is used as a "first fix done" flag: false means no first switch
                // has happened yet.
                if (!AppConfig.getAppConfig(MainActivity.this).isLocationFirst() && cityBeanLocation != null) {//第一次定位，静默切换到定位城市
                    AppConfig.getAppConfig(MainActivity.this).setLocationFirst(true);
                    AppConfig.getAppConfig(MainActivity.this).setCity(cityBeanLocation);
                    // Tells other components that the stored city has changed.
                    BroadcastController.sendCityChangeBroadcase();
                } else {
                    CityBean cityBean = AppConfig.getAppConfig(MainActivity.this).getCityBean();
                    if (!StringUtils.isEmpty(cityBeanLocation) && !StringUtils.isEmpty(cityBean)) {
                        if (!StringUtils.isSame(cityBean.getAreacode(), cityBeanLocation.getAreacode())) {
                            GeoUtil.noticeCity(MainActivity.this, cityBean.getAreaname(), cityBeanLocation);
                        }
                    }
                }
            }
        });
    }
    //------------------------------------------------下载更新----------------------------------------------------------

    /**
     * 下载更新
     */
    public void appUpdate(int updateStatus) {
        // Status 0 marks an update as available and shows the other tab's badge; 1, 2 and any
        // other value clear both.
        switch (updateStatus) {
            case 0:
                AppConfig.getAppConfig(this).setUpdate(true);
                tabOtherTv.show();
                break;
            case 1:
            case 2:
            default:
                AppConfig.getAppConfig(this).setUpdate(false);
                tabOtherTv.hide();
                break;
        }
        //发送更新广播
        BroadcastController.sendAppUpdateBroadcase();
    }

    /**
     * 升级应用
     */
    private void prepare4UmengUpdate() {
        // Any exception from creating or starting the update helper is caught and ignored, so
        // onCreate carries on.
        try {
            UmengUpdateHelper umengUpdateHelper = UmengUpdateHelper.newInstance(this);
            umengUpdateHelper.start();
        } catch (Exception e) {
        }
    }

    //------------------------------------------------结束----------------------------------------------------------
    //-------------------------------------------------分享---------------------------------------------------------

    /**
     * 分享授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (umengShareHelper != null) {
            // Passes the result to the SSO handler registered for this request code, if a share
            // has been started; super is called in every case.
            UMSsoHandler ssoHandler = umengShareHelper.mController.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //---------------------------------------------结束-----------------------------------------------------------
}
