/*
 * Field-less event whose type alone is the posted signal.
 */
package com.lantelin.cheguo.events;

/**
 * 第一次启动应用：用户是否隐私权限协议
 */
public class FirstStartAppPermiEvent {
    public FirstStartAppPermiEvent() {
    }
}
