package com.lantelin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceId {

	private static String deviceId;

	private DeviceId() {
	}

	/**
	 * ANDROID_ID, or else a random id kept in the app's preferences, so it stays the same across
	 * starts.
	 */
	public static synchronized String getDeviceId(Context context) {
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (StringUtils.isEmpty(deviceId)) {
				SharedPreferences sp = context.getSharedPreferences("common_device", Context.MODE_PRIVATE);
				deviceId = sp.getString("device_id", null);
				if (deviceId == null) {
					deviceId = UUID.randomUUID().toString();
					sp.edit().putString("device_id", deviceId).apply();
				}
			}
		}
		return deviceId;
	}
}
