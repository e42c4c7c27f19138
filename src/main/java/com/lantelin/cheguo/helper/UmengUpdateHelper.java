/*
 * Checks for app updates through Umeng and shows its own update dialog, forcing the update when
 * the online parameters demand it. start reads the online parameter upgrade_mode to decide whether
 * the installed version code must update. It then configures UmengUpdateAgent and registers a
 * listener that posts a MainDoThingEvent and calls showUpdateDialog when an update exists.
 * createDialog builds the dialog from umeng_update_dialog, records the user's choice in
 * one-element arrays that its dismiss listener acts on, and hides the escape buttons when the
 * update is forced. updateContentString and getFileSizeDescription format the text shown.
 */
package com.lantelin.cheguo.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.events.MainDoThingEvent;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;

public class UmengUpdateHelper {
    /**
     * Set by start when the online parameter marks this version code with F; read by createDialog
     * and its back-key handler, and never set back to false.
     */
    private boolean isForcibly = false;
    private final Activity context;

    private UmengUpdateHelper(Activity context) {
        super();
        this.context = context;
    }

    /**
     * Each call builds a fresh helper, so isForcibly starts false.
     */
    public static synchronized UmengUpdateHelper newInstance(Activity context) {
        return new UmengUpdateHelper(context);
    }


    /**
     * upgrade_mode is read as '#'-separated pairs of version code and mode: with "12#F#13#N",
     * versionCode 12 is forced and 13 is not.
     */
    public void start() throws Exception {
        /**更新在线参数*/
        MobclickAgent.updateOnlineConfig(context);
        /**在线参数设置*/
        String update_mode = MobclickAgent.getConfigParams(context, "upgrade_mode");
        /**进行更新模式对比*/
        if(!StringUtils.isEmpty(update_mode)){
            try {
                String[] mUpdateModeArray = update_mode.split("#");
                String curr_version_code = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionCode +"";
                // Steps by two so that i always lands on a version code; if the list has an odd
                // length and its last code matches, reading i + 1 throws, the catch absorbs it and
                // isForcibly stays false.
                for (int i = 0; i < mUpdateModeArray.length;i += 2 ){
                    if(StringUtils.isSame(mUpdateModeArray[i],curr_version_code)){
                        if(StringUtils.isSame(mUpdateModeArray[(i + 1)], "F")){
                            isForcibly = true;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**关闭自动弹窗*/
        UmengUpdateAgent.setUpdateAutoPopup(false);
        /**不限wifi下更新*/
        UmengUpdateAgent.setUpdateOnlyWifi(false);

        /**关闭差量更新*/
        UmengUpdateAgent.setDeltaUpdate(false);

        // Starts the update check; its result is reported through the listener registered next.
        UmengUpdateAgent.forceUpdate(context);

        /**增加更新监听*/
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Posted for every status before any dialog, so subscribers hear of checks that
                // found no update too.
                EventBus.getDefault().post(new MainDoThingEvent(2, updateStatus));
                switch (updateStatus) {
                    case 0: // 有更新
                        try {
                            // Any failure while building or showing the dialog is swallowed, and
                            // then no dialog appears.
                            showUpdateDialog(updateInfo);
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        });
    }
    private void showUpdateDialog(UpdateResponse updateInfo)
            throws Exception {
        // Shows nothing when the activity is finishing or the user has already ignored this
        // version.
        if (context.isFinishing() || UmengUpdateAgent.isIgnore(context, updateInfo)) {
            return;
        }
        // A non-null file means the package is already downloaded, so the dialog offers to install
        // rather than download.
        final File file = UmengUpdateAgent.downloadedFile(context, updateInfo);
        Dialog dialog = createDialog(updateInfo, file != null,file);
        dialog.show();
    }
    private Dialog createDialog(final UpdateResponse updateInfo,boolean isDownloadedFile,final File file) throws Exception {
        // One-element arrays let the anonymous listeners change state that the dismiss listener
        // reads later; result starts at 6, so a dismissal with no choice does nothing.
        final boolean[] isIgnore = new boolean[]{false};
        // 5: 更新, 6: 取消, 7: 忽略
        final int[] result = new int[]{6};

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View v = LayoutInflater.from(context).inflate(R.layout.umeng_update_dialog, null);
        CompoundButton.OnCheckedChangeListener cl  = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isIgnore[0] = isChecked;
            }
        };
        View.OnClickListener ll = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK chooses update and ignore chooses ignore; cancel and close choose ignore only
                // when the checkbox is ticked, otherwise result stays 6. Every button dismisses
                // the dialog.
                if (R.id.umeng_update_id_ok == v.getId()) {
                    result[0] = 5;
                } else if (R.id.umeng_update_id_ignore == v.getId()) {
                    result[0] = 7;
                } else if (isIgnore[0]) {
                    result[0] = 7;
                }
                dialog.dismiss();
            }
        };
        // Every choice is acted on here, after the dialog closes: 5 installs the downloaded file
        // or starts a download, 7 marks this version as ignored, and 6 does nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                switch (result[0]) {
                    case 5:
                        if (file == null) {
                            UmengUpdateAgent.startDownload(context, updateInfo);
                        } else {
                            UmengUpdateAgent.startInstall(context, file);
                        }
                        break;
                    case 7:
                        UmengUpdateAgent.ignoreUpdate(context, updateInfo);
                        break;
                }
            }
        });

        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The Wi-Fi hint shows only when Wi-Fi is not connected and no package has been downloaded
        // yet.
        int visiablity = (NetworkInfo.State.CONNECTED == networkInfo.getState()|| isDownloadedFile) ? View.GONE : View.VISIBLE;
        v.findViewById(R.id.umeng_update_wifi_indicator).setVisibility(visiablity);
        v.findViewById(R.id.umeng_update_id_ok).setOnClickListener(ll);
        v.findViewById(R.id.umeng_update_id_cancel).setOnClickListener(ll);
        v.findViewById(R.id.umeng_update_id_ignore).setOnClickListener(ll);
        v.findViewById(R.id.umeng_update_id_close).setOnClickListener(ll);

        /**如果强制更新**/
        if(isForcibly){
            v.findViewById(R.id.umeng_update_id_cancel).setVisibility(View.GONE);
            v.findViewById(R.id.umeng_update_id_ignore).setVisibility(View.GONE);
            /** 去除关闭按钮 **/
            v.findViewById(R.id.umeng_update_id_close).setVisibility(View.GONE);
        }

        // The ignore checkbox is hidden, so isIgnore changes only if the checkbox is shown again.
        v.findViewById(R.id.umeng_update_id_check).setVisibility(View.GONE);
        ((CheckBox)v.findViewById(R.id.umeng_update_id_check)).setOnCheckedChangeListener(cl);
        final String content = updateContentString(updateInfo,isDownloadedFile);
        TextView tv = (TextView)v.findViewById(R.id.umeng_update_content);
        tv.requestFocus();
        tv.setText(content);
        dialog.setContentView(v);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses without changing result, so the dismiss listener takes no action;
                // under a forced update it also posts MAINFINISH so the main screen finishes.
                if(keyCode == KeyEvent.KEYCODE_BACK ){
                    dialog.dismiss();

                    if(isForcibly){ //如果是强制更新 用户点击返回键则关闭主程序
                        EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.MAINFINISH));
                    }

                    return true;
                }

                return false;
            }
        });
        return dialog;
    }

    /**
     * A downloaded package shows the version, the install prompt and the log; otherwise the text
     * shows the version, the target size, an update-size line only when updateInfo.delta is set,
     * and the log.
     */
    public String updateContentString(UpdateResponse updateInfo,boolean isDownloadedFile) {
        String updateInfoStr = "";
        String versionKey = context.getString(R.string.UMNewVersion);
        String sizeKey = context.getString(R.string.UMTargetSize);
        String deltaKey = context.getString(R.string.UMUpdateSize);
        String contentKey = context.getString(R.string.UMUpdateContent);
        String DLInstall = context.getString(R.string.UMDialog_InstallAPK);
        if(isDownloadedFile){
            updateInfoStr = String.format("%s %s\n%s\n\n%s\n%s\n",versionKey,updateInfo.version,DLInstall,contentKey,updateInfo.updateLog);
        }else {
            String deltaStr = updateInfo.delta ? String.format("\n%s %s",deltaKey, getFileSizeDescription(updateInfo.size)) : "";
            updateInfoStr = String.format("%s %s\n%s %s%s\n\n%s\n%s\n",versionKey,updateInfo.version,sizeKey,getFileSizeDescription(updateInfo.target_size),deltaStr,contentKey,updateInfo.updateLog);
        }
        return updateInfoStr;
    }
    /**
     * Picks the unit from the base-1024 logarithm and scales by that power: "1536" gives a
     * logarithm of about 1.06, group 1 and "1.5 KB"; zero or negative sizes give "0".
     */
    public static String getFileSizeDescription(String size){
        long lSize = StringUtils.toLong(size);
        if(lSize <= 0){
            return "0";
        }
        String [] units = new String [] {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(lSize)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(lSize/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
