/*
 * Helpers for org.json data and for the text assets used by the old screens. getFromAssets reads a
 * whole asset as UTF-8. getWorkType parses worktype.json into an ordered code-to-name map, and
 * getGongZhongByKey looks one name up in it. The other two methods turn an array of objects into a
 * list and sort a map by key.
 */
package com.midalin.vbn.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * JSON 转换
 */
public class JsonUtil {

	/**
	 * JSONArray 中的对象依次放入 ArrayList；数组为 null 时返回空列表，不是对象的元素跳过
	 */
	public static ArrayList<JSONObject> jsonArray2List(JSONArray jsonArray) {
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// optJSONObject returns null for numbers, strings and nested arrays, so those are
				// skipped.
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				if (jsonObject != null) {
					list.add(jsonObject);
				}
			}
		}
		return list;
	}

	/**
	 * assets 中的文本文件（UTF-8）的内容；读不到时返回 ""（老版本界面用）
	 */
	public static String getFromAssets(Context context, String fileName) {
		try {
			// AssetManager.open throws IOException for a missing name, which gives "".
			InputStream in = context.getAssets().open(fileName);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				// Decoding the whole byte buffer at once keeps multi-byte characters split across
				// two reads intact.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * assets/worktype.json（工种代码 → 名称）按文件中的顺序读成 Map
	 */
	public static Map<String, String> getWorkType(Context context) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		try {
			// A missing asset gives "", which fails to parse and leaves the map empty.
			JSONObject json = new JSONObject(getFromAssets(context, "worktype.json"));
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			LogUtil.e("JsonUtil", "worktype.json: " + e.getMessage());
		}
		return map;
	}

	/** 工种代码 → 名称；没有该代码时返回 "" */
	public static String getGongZhongByKey(Context context, String key) {
		// Each lookup reads and parses worktype.json again.
		String name = getWorkType(context).get(key);
		return name == null ? "" : name;
	}

	/** 按键排序后的 Map（LinkedHashMap，保持排好的顺序） */
	public static Map<String, String> sortMapByKey(Map<String, String> map) {
		// TreeMap sorts keys as strings, so "10" comes before "2"; a null key would throw.
		return new LinkedHashMap<String, String>(new TreeMap<String, String>(map));
	}
}
