/*
 * Field-less event; posting an instance is the whole signal.
 */
package com.lantelin.cheguo.events;

/**
 * app启动页面的广告加载完成
 */
public class StartImageLoadEvent {
    public StartImageLoadEvent() {
    }
}
