// Stand-in for the Umeng update SDK: answers from a local update setting instead of the update server.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The update setting: entries sdk_update_version_code, sdk_update_version, sdk_update_log,
 * sdk_update_size, sdk_update_url, each read from SharedPreferences "sdk_stubs", else from the
 * string resource of that name (res/values/sdk_stubs.xml). An empty version code means no update.
 */
public class UmengUpdateAgent {
    private static final String PREFS = "sdk_stubs";
    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;
    private static boolean onlyWifi = true;

    public static void setUpdateAutoPopup(boolean auto) {
        autoPopup = auto;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    /** 替身不做差量更新 */
    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** 结果异步返回给届时设置的监听 */
    public static void forceUpdate(final Context context) {
        // The check reads the local setting on a later main-thread turn, with no server request.
        // Unlike the Umeng SDK, it never reports status 3 (timeout), and status 2 comes only from
        // the local Wi-Fi test.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateResponse response = null;
                int status;
                if (onlyWifi && !((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    status = 2;
                } else {
                    response = latest(context);
                    status = response == null ? 1 : 0;
                }
                if (listener != null) {
                    listener.onUpdateReturned(status, response);
                }
                if (autoPopup && status == 0) {
                    showUpdateDialog(context, response);
                }
            }
        });
    }

    /** 设置中的版本号大于本应用的版本号时返回该版本，否则 null */
    private static UpdateResponse latest(Context context) {
        String code = setting(context, "sdk_update_version_code");
        try {
            if (code.isEmpty() || Integer.parseInt(code)
                    <= context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        UpdateResponse response = new UpdateResponse();
        response.version = setting(context, "sdk_update_version");
        response.updateLog = setting(context, "sdk_update_log");
        response.size = setting(context, "sdk_update_size");
        response.target_size = response.size;
        response.path = setting(context, "sdk_update_url");
        return response;
    }

    private static String setting(Context context, String name) {
        String value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null);
        if (value != null) {
            return value;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static boolean isIgnore(Context context, UpdateResponse updateInfo) {
        return updateInfo.version.equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("sdk_update_ignored", null));
    }

    public static void ignoreUpdate(Context context, UpdateResponse updateInfo) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("sdk_update_ignored", updateInfo.version).apply();
    }

    private static File apk(Context context, UpdateResponse updateInfo) {
        return new File(context.getExternalFilesDir("update"), updateInfo.version + ".apk");
    }

    /** 已下载的安装包，没有则 null */
    public static File downloadedFile(Context context, UpdateResponse updateInfo) {
        File file = apk(context, updateInfo);
        return file.exists() ? file : null;
    }

    /** 后台下载到应用的文件目录，完成后安装 */
    public static void startDownload(final Context context, final UpdateResponse updateInfo) {
        final File file = apk(context, updateInfo);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(file.getPath() + ".part");
                try {
                    InputStream in = new URL(updateInfo.path).openStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    if (part.renameTo(file)) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                startInstall(context, file);
                            }
                        });
                    }
                } catch (Exception e) {
                    part.delete();
                    Log.e("UmengUpdateAgent", "download " + updateInfo.path, e);
                }
            }
        }).start();
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse updateInfo) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + updateInfo.version)
                .setMessage(updateInfo.updateLog)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = downloadedFile(context, updateInfo);
                        if (file == null) {
                            startDownload(context, updateInfo);
                        } else {
                            startInstall(context, file);
                        }
                    }
                })
                .setNeutralButton("忽略该版", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ignoreUpdate(context, updateInfo);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
