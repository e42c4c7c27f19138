/*
 * Shows the app version and lets the user check for updates through the Umeng update agent.
 * onCreate binds the views, registers with the event bus, fills in the toolbar and version text,
 * then sets the update item's badge from the stored update flag. Tapping the update item shows a
 * cancelable progress HUD, installs a listener on the static agent and forces a check. That
 * listener stores the result in AppConfig, shows the update dialog or a toast, and broadcasts the
 * change. An APPUPDATECHANGE event re-reads the flag to redraw the badge.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.helper.BroadcastController;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.utils.L;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ProgressHUD;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;

    @Bind(R.id.app_version)
    TextView appVersion;
    @Bind(R.id.app_update)
    CustomerContentItem appUpdate;

    /**
     * Created in appUpdate and nulled by showNotice. The update listener checks it before touching
     * the HUD or showing anything.
     */
    private ProgressHUD loading;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Runs after binding, because it needs the appUpdate view to be set.
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The agent is static; its listener would keep this screen and its HUD alive.
        UmengUpdateAgent.setUpdateListener(null);
    }

    private void initView() {
        toolbar.setTitle(R.string.about);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        // Used when the package lookup fails, so the label then reads vUnknown.
        String version = "Unknown";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion.setText("v" + version);
    }

    @OnClick(R.id.app_about)
    public void sboutClick() {
        WebViewActivity.startActivity(this, getString(R.string.company_info), "", getString(R.string.company_url));
    }

    @OnClick(R.id.app_update)
    public void appUpdate() {
        loading = ProgressHUD.show(this, getResources().getString(R.string.upload_loading), true, true, null);
        loading.setCanceledOnTouchOutside(true);
        // With the auto popup off, the listener below decides when to show the dialog, after it
        // has dismissed the HUD.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Any status other than 0 to 3 matches no case, so the HUD stays up and only the
                // broadcast is sent.
                switch (updateStatus) {
                    case 0: // has update
                        AppConfig.getAppConfig(AboutActivity.this).setUpdate(true);
                        // isFinishing stops a dialog from being shown on a closing screen. Here
                        // the HUD is dismissed but not nulled.
                        if (loading != null && !isFinishing()) {
                            loading.dismiss();
                            UmengUpdateAgent.showUpdateDialog(AboutActivity.this, updateInfo);
                        }
                        break;
                    case 1: // has no update
                        AppConfig.getAppConfig(AboutActivity.this).setUpdate(false);
                        if (loading != null && !isFinishing()) {
                            showNotice(getResources().getString(R.string.upload_no));
                        }
                        break;
                    case 2: // none wifi
                        if (loading != null && !isFinishing()) {
                            showNotice(getResources().getString(R.string.upload_wifi));
                        }
                        break;
                    case 3: // time out
                        if (loading != null && !isFinishing()) {
                            showNotice(getResources().getString(R.string.upload_timeout));
                        }
                        break;
                }
                // Sent for every status. For statuses 0 and 1 it follows the write to the stored
                // update flag.
                BroadcastController.sendAppUpdateBroadcase();
            }
        });
        // Asks for a full package rather than a delta. forceUpdate then starts the check that
        // reports back to the listener above.
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.forceUpdate(this);
    }

    /**
     * Dismisses the HUD and drops it, so later null checks in the listener see that nothing is
     * showing, then shows the message as a toast.
     */
    private void showNotice(String noticeStr) {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        UIHelper.ToastMessage(this, noticeStr);
    }

    /**
     * Reads the flag that the update listener persisted and shows or hides the new-badge on the
     * update item to match.
     */
    private void checkVersion() {
        boolean isUpdate = AppConfig.getAppConfig(this).isUpdate();
        if (isUpdate) {
            appUpdate.showNewBadge();
        } else {
            appUpdate.hideNewBadge();
        }
    }

    @Subscribe
    public void onEvent(final ReceiverChangeEvent receiverChangeEvent) {
        // Only APPUPDATECHANGE is acted on; every other change type is ignored.
        switch (receiverChangeEvent.getChangeType()) {
            case APPUPDATECHANGE:
                L.d("ReceiverChangeEvent", "AboutActivity-APPUPDATECHANGE");
                checkVersion();
                break;
        }
    }
}
