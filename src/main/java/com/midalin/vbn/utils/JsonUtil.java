package com.midalin.vbn.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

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
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				if (jsonObject != null) {
					list.add(jsonObject);
				}
			}
		}
		return list;
	}
}
