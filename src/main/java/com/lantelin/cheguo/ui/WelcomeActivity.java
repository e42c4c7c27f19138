/*
 * Launch screen that starts two background services and then either shows a pager of guide pages
 * or a splash view, before routing to the main screen. A stored "start_num" value chooses between
 * the two paths. On API 23 and above, routing first checks the listed permissions and, if any is
 * missing, opens a permission screen for a result. onActivityResult then resumes the routing. The
 * splash path shares countDownTimer and passTv between the view setup, the fade-in listener, the
 * timer callbacks and the skip button.
 */
package com.lantelin.cheguo.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.GuideAdapter;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.events.FirstStartAppPermiEvent;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.cheguo.helper.PermissionsChecker;
import com.lantelin.cheguo.service.DaemonService;
import com.lantelin.cheguo.service.UrlHelperService;
import com.lantelin.cheguo.view.CirclePageIndicator;
import com.lantelin.common.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.FileInputStream;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Passed to PermissionsActivity and matched again in onActivityResult, so the two must stay
     * the same value.
     */
    private static final int REQUEST_CODE = 0;

    /**
     * Checked by redirectTo only on API 23 and above; older versions go straight to the main
     * screen.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private PermissionsChecker mPermissionsChecker;

    private TextView passTv;
    /**
     * Created only when a start image was loaded, so it stays null on the plain splash, which is
     * why onDestroy and the skip click test it.
     */
    private WelcomeActivity.StartTimerTask countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view is built so a FirstStartAppPermiEvent can reach onEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        startService(new Intent(this, DaemonService.class));
        startService(new Intent(this, UrlHelperService.class));

        AppConfig appConfig = AppConfig.getAppConfig(this);
        // Resets the flag that HomeFragment.loadNoticeInfo reads, so the notice request is not
        // skipped after a fresh launch.
        appConfig.setProperties("home_notice_inview", "false");
        // The guide pages are shown until the stored start marker reaches 13
        String startValue = appConfig.getProperty("start_num");
        // Example: a missing or empty value, or "5", falls to the guide branch; "13" or any larger
        // number goes to the splash.
        if (!StringUtils.isEmpty(startValue) && StringUtils.parseInt(startValue) >= 13) {
            initOtherView();
        } else {
            // Written before the guide is shown, so the next launch takes the splash path even if
            // the user leaves the guide early.
            appConfig.setProperties("start_num", "13");
            initFirstView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A countdown still running must not open the main screen after the user left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe
    public void onEvent(FirstStartAppPermiEvent firstStartAppPermiEvent) {
        // Routes onward whenever a FirstStartAppPermiEvent is posted, through the same permission
        // check as the splash path.
        redirectTo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This unbraced if governs the whole request-code block, so results are ignored below API
        // 23. Result code 0 runs redirectTo again, which re-checks permissions and may reopen the
        // permission screen. Code 1 opens the main screen regardless, and any other code leaves
        // this activity open.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case 0:
                    redirectTo();
                    break;
                case 1:
                    MainActivity.startActivity(this);
                    finish();
                    break;
            }
        }
    }


    private void redirectTo() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // A new checker is built on each call.
            mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) { //缺少权限时, 进入权限配置页面
                // Returns without finishing, so this activity stays alive to receive the result in
                // onActivityResult.
                PermissionsActivity.startActivityForResult(this, WelcomeActivity.REQUEST_CODE, PERMISSIONS);
                return;
            }
        }

        MainActivity.startActivity(this);
        // Finishing removes the welcome screen, so Back from the main screen does not return here.
        finish();
    }

    private void initFirstView() {
        setContentView(R.layout.welcome_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        GuideAdapter guideAdapter = new GuideAdapter(getSupportFragmentManager(), 0);

        viewPager.setAdapter(guideAdapter);
        indicator.setViewPager(viewPager);
    }

    private void initOtherView() {
        BitmapDrawable startImage = null;
        try{
            // Any failure while reading the name, querying the database or decoding is caught and
            // leaves startImage null. The splash then shows the plain layout and redirects as soon
            // as the fade ends.
            String name = AppConfig.getAppConfig(this).getProperty("app_start_image");
            if (!StringUtils.isEmpty(name)) {
                boolean canShow = DbServiceUtil.getInstance(this).imageCanShow(name);
                if (canShow) {
                    FileInputStream fin = openFileInput(name);
                    Bitmap bmp = BitmapFactory.decodeStream(fin);
                    startImage = new BitmapDrawable(getResources(), bmp);
                    fin.close();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        final View view = View.inflate(this, R.layout.welcome_activity, null);
        if(null != startImage) {
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the
            // deprecated setter.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(startImage);
            } else {
                view.setBackground(startImage);
            }
            // Runs 3000 ms with a tick about every 1000 ms; it is started only when the fade-in
            // ends.
            countDownTimer = new WelcomeActivity.StartTimerTask(3000, 1000);
            passTv = (TextView) view.findViewById(R.id.pass_tv);
            passTv.setVisibility(View.VISIBLE);
            passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling before onFinish stops the timer from calling redirectTo a second
                    // time after this click has already routed.
                    if(null != countDownTimer && countDownTimer.getRunStatus())
                        countDownTimer.cancel();
                    redirectTo();
                }
            });
        }
        setContentView(view);

        // Fades from half to full opacity over 800 ms; the end of the fade decides what happens
        // next.
        AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
        fadeIn.setDuration(800);
        view.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationEnd(Animation animation) {
                // passTv is set only when a start image was shown, so it marks which path is
                // active: count down with a skip button, or redirect at once.
                if(null != passTv) {
                    countDownTimer.start();
                } else {
                    redirectTo();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Countdown that updates the skip label every tick and routes to the next screen when time
     * runs out.
     */
    class StartTimerTask extends CountDownTimer {

        /**
         * Starts true, so getRunStatus reports running even before start(). Only onFinish clears
         * it, and cancel() leaves it true.
         */
        private boolean isRunning = true;

        public StartTimerTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }

        public boolean getRunStatus() {
            return isRunning;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isRunning = true;
            // Integer division truncates, so 2999 ms remaining shows as 2.
            passTv.setText(millisUntilFinished/1000 + "s跳过");
        }

        @Override
        public void onFinish() {
            isRunning = false;
            passTv.setText("跳过");
            redirectTo();
        }
    }
}
