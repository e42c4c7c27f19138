/*
 * Downloads one file from the URL in the "url" extra through the system DownloadManager into a
 * public external folder and shows its progress. The task id is saved in AppConfig under the URL,
 * so reopening the screen for the same URL shows that task again. Button clicks, onResume,
 * content-observer callbacks and the completion broadcast all lead to updateView. updateView reads
 * bytes and status through DownloadManagerPro and posts them to MyHandler, which switches the
 * views between idle, running, failed and finished. When the tracked task completes successfully
 * the file is opened through OpenFiles and the screen closes.
 */
package com.lantelin.cheguo.ui;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.helper.DownloadManagerPro;
import com.lantelin.cheguo.helper.OpenFiles;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.widget.CenterTitleToolbar;

import java.io.File;
import java.net.URLDecoder;
import java.text.DecimalFormat;

public class DownLoadActivity extends BaseActivity {
    /**
     * The enqueue destination and the path rebuilt in previewClick both use this folder name, so
     * the two agree only while both go through it.
     */
    public static final String DOWNLOAD_FOLDER_NAME = "cheguo";

    // Android自带类库DownloadManager提供了一些管理长时间下载的方法，它会在后台执行HTTP调用
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.down_file_info)
    TextView downFileInfo;
    @Bind(R.id.download_button)
    TextView downloadButton;
    @Bind(R.id.download_preview)
    TextView downloadPreview;
    @Bind(R.id.download_progress)
    ProgressBar downloadProgress;
    @Bind(R.id.download_size)
    TextView downloadSize;
    @Bind(R.id.download_cancel)
    TextView downloadCancel;
    private MyHandler handler;

    // 下载用的服务
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;
    private DownloadManagerPro downloadManagerPro;
    /**
     * initData replaces this with the saved id. Each enqueue also replaces it and saves it under
     * DOWN_URL.
     */
    private long downloadId = 0;
    /**
     * DOWN_URL is the raw extra. DOWNLOAD_FILE_NAME is the last path segment after decoding, and
     * it stays null if decoding throws.
     */
    public String DOWN_URL, DOWNLOAD_FILE_NAME;
    /**
     * Gives 1024 bytes per K and 1048576 bytes per M.
     */
    public static final int KB_2_BYTE = 1024, MB_2_BYTE = KB_2_BYTE * KB_2_BYTE;
    /**
     * Keeps at most two decimals and drops trailing zeros: 1.50 prints as "1.5" and 2.00 as "2".
     */
    static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");


    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, DownLoadActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    //监听下载完成的广播
    private CompleteReceiver completeReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_load_activity);
        ButterKnife.bind(this);
        // A missing extra makes decode throw, which the catch below reports with a toast, leaving
        // the file name null.
        DOWN_URL = getIntent().getStringExtra("url");
        try {
            //URLDecoder转码
            String decode = URLDecoder.decode(DOWN_URL, "utf-8");
            // For a decoded path ending in "docs/report%201.pdf" the name is "report 1.pdf".
            // Without any slash, lastIndexOf gives -1 and the whole string is used.
            DOWNLOAD_FILE_NAME = decode.substring(decode.lastIndexOf("/") + 1, decode.length());
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.ToastMessage(this, "获取下载地址失败，请刷新后重试");
        }

        toolbar.setTitle(R.string.download_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        downFileInfo.setText(DOWNLOAD_FILE_NAME);
        // The handler must exist before initData, whose updateView posts to it, and before the
        // observer, whose constructor passes it.
        handler = new MyHandler();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Created before initData because updateView queries through it.
        downloadManagerPro = new DownloadManagerPro(downloadManager);
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Toast.makeText(this, uri.toString(), Toast.LENGTH_LONG).show();
            }
        }
        initData();
        downloadObserver = new DownloadChangeObserver();

        // 注册广播监听系统的下载完成事件。
        completeReceiver = new CompleteReceiver();
        // The receiver stays registered until onDestroy, while the observer is active only between
        // onResume and onPause.
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 数据监听
        getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI, true, downloadObserver);
        updateView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(downloadObserver);
    }

    // 取消广播监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(completeReceiver);
    }

    private void initData() {
        //读取已保存的下载任务id
        downloadId = AppConfig.getLong(this, DOWN_URL);
        updateView();
    }

    @SuppressLint("NewApi")
    @OnClick(R.id.download_button)
    public void startClick() {
        // Without a file name (no address, or one that cannot be decoded) nothing is enqueued.
        if (DOWNLOAD_FILE_NAME == null) {
            UIHelper.ToastMessage(this, "获取下载地址失败，请刷新后重试");
            return;
        }
        //检测文件夹
        File files = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
        if (!files.exists() || !files.isDirectory()) {
            files.mkdirs();
        }
        // Each click enqueues a new task. Saving its id under DOWN_URL makes the observer,
        // receiver and cancel act only on the latest one.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DOWN_URL));
        request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
        request.setTitle(DOWNLOAD_FILE_NAME);
        request.setDescription("正在下载...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(false);
        request.setMimeType("application/*");
        // 开始下载
        downloadId = downloadManager.enqueue(request);
        AppConfig.putLong(this, DOWN_URL, downloadId);
        //更新ui
        updateView();
    }

    @OnClick(R.id.download_cancel)
    public void cancelClick() {
        // The stored id is kept in the field and in AppConfig, so later updates still query the
        // removed task.
        downloadManager.remove(downloadId);
        updateView();

    }

    @OnClick(R.id.download_preview)
    public void previewClick() {
        // Rebuilds the file's location from the storage root, the folder and the name, the same
        // place the request targeted.
        StringBuilder path = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        path.append(File.separator).append(DOWNLOAD_FOLDER_NAME)
                .append(File.separator).append(DOWNLOAD_FILE_NAME);
        try {
            OpenFiles.startIntent(this, new File(path.toString()));
            // The screen closes only if startIntent returns normally. A thrown exception leaves it
            // open with a toast.
            finish();
        } catch (Exception e) {
            UIHelper.ToastMessage(this, "没有找到相应的程序，无法打开文件");
        }
    }

    // 数据监听器
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Passing the handler makes onChange run on the thread that created it in onCreate.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }
    }

    class CompleteReceiver extends BroadcastReceiver {

        /**
         * 判断是否为刚才下载任务的id，如果是则打开下载的文件。
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completion broadcasts for other downloads fail the id check and are ignored.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completeDownLoadId == downloadId) {
                // initData reloads the saved id and calls updateView itself, so the views are
                // refreshed twice here.
                initData();
                //更新ui
                updateView();
                // Only a successful finish opens the file. previewClick then finishes the activity
                // when the file opens.
                if (downloadManagerPro.getStatusById(downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
                    // 下载完成后打开文件
                    previewClick();
                }
            }
        }

    }

    // 下载ui
    public void updateView() {
        // Index 0 is bytes done, 1 is total bytes and 2 is the status. They travel as arg1, arg2
        // and obj, with the status boxed to an Integer.
        int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
        // Posting through the handler keeps all view changes on its thread, even when the call
        // comes from the observer or receiver.
        handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int status = 0;
            switch (msg.what) {
                case 0:
                    // Unboxes the status that updateView put into obj.
                    status = (Integer) msg.obj;
                    //判断是否正在下载
                    if (isDownloading(status)) {
                        downloadProgress.setVisibility(View.VISIBLE);
                        // The bar is reset first, then made either indeterminate or sized from the
                        // message.
                        downloadProgress.setMax(0);
                        downloadProgress.setProgress(0);
                        downloadButton.setVisibility(View.GONE);
                        downloadSize.setVisibility(View.VISIBLE);
                        downloadCancel.setVisibility(View.VISIBLE);
                        //没有更新size
                        if (msg.arg2 < 0) {
                            downloadProgress.setIndeterminate(true);
                            downloadSize.setText("0M/0M");
                        } else {
                            downloadProgress.setIndeterminate(false);
                            downloadProgress.setMax(msg.arg2);
                            downloadProgress.setProgress(msg.arg1);
                            // For example, arg1 524288 and arg2 3145728 display as "512K/3M".
                            downloadSize.setText(getDownloadFileSize(msg.arg1) + "/" + getDownloadFileSize(msg.arg2));
                        }
                    } else {
                        downloadProgress.setVisibility(View.GONE);
                        downloadProgress.setMax(0);
                        downloadProgress.setProgress(0);
                        downloadSize.setVisibility(View.GONE);
                        downloadCancel.setVisibility(View.GONE);
                        if (status == DownloadManager.STATUS_FAILED) {//下载失败
                            downloadButton.setText(getString(R.string.app_status_download_fail));
                            downloadPreview.setVisibility(View.GONE);
                            downloadButton.setVisibility(View.VISIBLE);
                        } else if (status == DownloadManager.STATUS_SUCCESSFUL) {//下载完成
                            downloadButton.setText(getString(R.string.app_status_downloaded));
                            downloadPreview.setVisibility(View.VISIBLE);
                            //下载完成.则不需要再进行下载了.
                            downloadButton.setVisibility(View.GONE);
                        } else {//没有下载
                            // Any status other than running, paused, pending, failed or successful
                            // shows the plain download button.
                            downloadButton.setText(getString(R.string.app_status_download));
                            downloadPreview.setVisibility(View.GONE);
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Picks the largest unit the size reaches. For example, 0 or less gives "0M", 500 gives
     * "500B", 1536 gives "1.5K" and 1048576 gives "1M".
     */
    public static CharSequence getDownloadFileSize(long size) {
        if (size <= 0) return "0M";
        else if (size >= MB_2_BYTE) {
            StringBuilder sb = new StringBuilder(16);
            return sb.append(DOUBLE_DECIMAL_FORMAT
                    .format((double) size / MB_2_BYTE)).append("M");
        } else if (size >= KB_2_BYTE) {
            StringBuilder sb = new StringBuilder(16);
            return sb.append(DOUBLE_DECIMAL_FORMAT
                    .format((double) size / KB_2_BYTE)).append("K");
        } else return size + "B";
    }

    /**
     * Running, paused and pending count as in progress. Failed, successful and every other value
     * count as not downloading.
     */
    public static boolean isDownloading(int status) {
        return status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED
                || status == DownloadManager.STATUS_PENDING;
    }
}
