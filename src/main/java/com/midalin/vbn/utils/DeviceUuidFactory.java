/*
 * Gives the device one stable UUID and keeps it in the static field uuid for the life of the
 * process. The first construction loads a saved id from preferences. If none is saved, it derives
 * one from ANDROID_ID, or makes a random one when that id is missing or the known shared value,
 * and saves it so later launches get the same UUID.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备唯一标识：第一次由 ANDROID_ID 生成（取不到或是已知的重复值时随机生成），
 * 存入 preferences，以后一直用同一个值。构造后可读静态字段 uuid。
 */
public class DeviceUuidFactory {
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	/** 很多设备上相同的 ANDROID_ID，不能作为唯一标识 */
	private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

	public static volatile UUID uuid;

	public DeviceUuidFactory(Context context) {
		// Double-checked locking with a volatile field, so at most one thread creates and saves
		// the id.
		if (uuid == null) {
			synchronized (DeviceUuidFactory.class) {
				if (uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					final String id = prefs.getString(PREFS_DEVICE_ID, null);
					// A saved id always wins, so a changed ANDROID_ID does not change the UUID.
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(
								context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try {
							if (androidId != null && !BROKEN_ANDROID_ID.equals(androidId)) {
								// A name-based UUID: the same ANDROID_ID always gives the same
								// UUID, even after the preferences are cleared.
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								uuid = UUID.randomUUID();
							}
						} catch (UnsupportedEncodingException e) {
							uuid = UUID.randomUUID();
						}
						// apply writes in the background, while uuid is already set for this
						// process.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
					}
				}
			}
		}
	}
}
