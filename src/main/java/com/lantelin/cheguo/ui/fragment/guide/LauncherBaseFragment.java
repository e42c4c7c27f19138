/*
 * Base for guide fragments that lets the host start and stop each page's animation through two
 * abstract hooks.
 */
package com.lantelin.cheguo.ui.fragment.guide;

import android.support.v4.app.Fragment;

public abstract class LauncherBaseFragment extends Fragment {

    /**
     * 启动页面启动动画
     */
    public abstract void startAnimation();

    /**
     * 停止播放启动页面动画
     */
    public abstract void stopAnimation();
}
