// Stand-in for the Umeng update SDK's result listener.
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 有更新, 1 无更新, 2 非wifi, 3 超时 */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
