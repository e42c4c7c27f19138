/*
 * Wraps a DownloadManager and queries it for one task by id, returning progress and status
 * together in a three-element array.
 */
package com.lantelin.cheguo.helper;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the state of one DownloadManager task.
 */
public class DownloadManagerPro {

    /**
     * The downloads provider; observing it reports progress changes.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public int getStatusById(long downloadId) {
        // Index 2 of the array is the status, so an id that DownloadManager does not know yields
        // 0.
        return getBytesAndStatus(downloadId)[2];
    }

    /**
     * {bytes downloaded, total bytes, status}; {-1, -1, 0} for an unknown task.
     */
    public int[] getBytesAndStatus(long downloadId) {
        // These defaults are returned unchanged when the query finds no row.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // moveToFirst is false for an empty result, which leaves the defaults in place.
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The finally block closes the cursor even when a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }
}
