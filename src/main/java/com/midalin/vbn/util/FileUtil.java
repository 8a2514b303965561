/*
 * Loads the province and city list from the region.json asset into static lookups the first time
 * the class is used. It builds three things: a flat code-to-name map, the ordered list of
 * provinces, and a private map from each province code to its cities. Callers read regionMap to
 * turn a stored city code into a name, and call getCitysByProvinceCode to fill a city picker.
 * MyApplication.mContext must be set before first use.
 */
package com.midalin.vbn.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.utils.JsonUtil;
import com.midalin.vbn.utils.LogUtil;

/**
 * 省市数据：启动后第一次使用时读 assets/region.json
 * （[{"code":省代码,"value":省名,"cities":[{"code":市代码,"value":市名},...]},...]）。
 * 用户的 chengshi、剧组的 didian 存的是市代码，regionMap 由代码查名称
 */
public class FileUtil {

	/** 省或市：代码与名称 */
	public static class Region {
		private String code;
		private String value;

		public Region(String code, String value) {
			this.code = code;
			this.value = value;
		}

		public String getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}
	}

	/** 省市代码 → 名称 */
	public static Map<String, String> regionMap = new HashMap<String, String>();
	/** 所有省，按文件中的顺序 */
	public static List<Region> allProvincesList = new ArrayList<Region>();
	private static Map<String, ArrayList<Region>> citysMap = new HashMap<String, ArrayList<Region>>();

	static {
		try {
			// When the asset cannot be read, getFromAssets returns "", and parsing that throws
			// JSONException. The maps then stay empty.
			JSONArray provinces = new JSONArray(JsonUtil.getFromAssets(MyApplication.mContext, "region.json"));
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject p = provinces.getJSONObject(i);
				Region province = new Region(p.getString("code"), p.getString("value"));
				allProvincesList.add(province);
				regionMap.put(province.getCode(), province.getValue());
				ArrayList<Region> citys = new ArrayList<Region>();
				JSONArray c = p.optJSONArray("cities");
				// A province with no "cities" array still gets an empty list, so its code is
				// present in citysMap.
				for (int j = 0; c != null && j < c.length(); j++) {
					Region city = new Region(c.getJSONObject(j).getString("code"), c.getJSONObject(j).getString("value"));
					citys.add(city);
					// Provinces and cities share one map, so a city code equal to an earlier code
					// replaces that name.
					regionMap.put(city.getCode(), city.getValue());
				}
				citysMap.put(province.getCode(), citys);
			}
		} catch (JSONException e) {
			LogUtil.e("FileUtil", "region.json: " + e.getMessage());
		}
	}

	/** 该省的市；没有时返回空列表 */
	public static ArrayList<Region> getCitysByProvinceCode(String provinceCode) {
		// Returns the stored list itself, not a copy. An unknown or null code gets a fresh empty
		// list.
		ArrayList<Region> citys = citysMap.get(provinceCode);
		return citys != null ? citys : new ArrayList<Region>();
	}
}
