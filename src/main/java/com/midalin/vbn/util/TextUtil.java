/*
 * Static string helpers: sex label and code conversion, phone-number checks and dialling, array
 * lookup, a SHA-256 request signature over a map, and Base64 wrappers. decodeMap is the one chain.
 * It serialises the map with sorted keys, appends KEY, then passes the result through
 * encryptString and byte2Hex to get a lowercase hex digest.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

public class TextUtil {
	/**
	 * Appended after the serialised map in decodeMap, so both sides of a signature check must use
	 * the same value.
	 */
	private static final String KEY = "YOUR_SIGN_KEY";

	public static String getSexCodeByValue(String sexValue) {
		// Null or empty gives "", "男" gives "1", "女" gives "2", and any other text gives "0".
		if (TextUtils.isEmpty(sexValue)) {
			return "";
		}
		if (sexValue.equals("男")) {
			return "1";
		} else if (sexValue.equals("女")) {
			return "2";
		}

		return "0";
	}

	public static String getSexValueByCode(String sexCode) {
		String sexValue = "";
		// Only "1" and "2" map back to a label; "0" and anything else give "".
		if (sexCode.equals("1")) {
			sexValue = "男";
		} else if (sexCode.equals("2")) {
			sexValue = "女";
		}
		return sexValue;
	}

	/**
	 * 判断是否是手机
	 * @param phoneNum
	 * @return
	 */
	public static boolean verifyPhoneNumber(String phoneNum) {

		String reg = "^1\\d{10}";
		// Pattern.matches needs the whole string to match, so only 11 digits starting with 1 pass:
		// "13800000000" is true, "+8613800000000" is false.
		return Pattern.matches(reg, phoneNum);

	}
	
	/***
	 * <b>简述</b>，字符串是否不为null且trim后大于0
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNotNull(String str) {
		return str != null && str.trim().length() > 0;
	}
	
	

	/***
	 * <b>简述</b>：给指定号码拔打电话
	 * 
	 * @param context
	 * @param phone
	 */
	public static void callPhone(Context context, String phone) {

		if (isNotNull(phone)) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phone));
			// ACTION_CALL dials at once with no confirm screen and needs the CALL_PHONE
			// permission; blank numbers are ignored.
			context.startActivity(intent);
		}

	}
	
	public static int indexOf(String[] arrs, String item) {
		int retunIndex = -1;
		if (arrs == null || arrs.length == 0) {
			return retunIndex;
		}

		// Returns the first matching index, or -1 when there is no match or the array is null or
		// empty.
		for (int i = 0; i < arrs.length; i++) {
			if (item.equals(arrs[i])) {
				retunIndex = i;
				break;
			}
		}

		return retunIndex;
	}
	
	

	public static String decodeMap(HashMap<String, Object> paramNames) {
		if (paramNames != null) {
			List<String> paramList = new ArrayList<String>();
			Set<String> keySet = paramNames.keySet();

			for (String key : keySet) {
				paramList.add(key);
			}

			// Keys are sorted so the digest does not depend on HashMap order, and every value is
			// quoted as text. For example, {b=1, a=x} becomes {"a":"x","b":"1"} before KEY is
			// appended.
			Collections.sort(paramList);

			StringBuffer sb = new StringBuffer();
			sb.append("{");

			for (int i = 0; i < paramList.size(); i++) {
				String key = paramList.get(i);

				sb.append("\"" + key + "\"");
				sb.append(":");

				if (i == paramList.size() - 1) {
					sb.append("\"" + paramNames.get(key) + "\"");
				} else {
					sb.append("\"" + paramNames.get(key) + "\",");
				}
			}

			sb.append("}");

			String decodeString = sb.toString() + KEY;

			return encryptString(decodeString);
		}
		return null;
	}

	private static String encryptString(String decodeString) {
		String encryptDecript = null;

		if (isNotNull(decodeString)) {
			try {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA-256");
				byte[] bytes = decodeString.getBytes();
				md.update(bytes);
				// Hashes the platform-default-charset bytes and returns 64 hex characters, or null
				// for blank input or on any exception.
				encryptDecript = byte2Hex(md.digest());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return encryptDecript;
	}

	private static String byte2Hex(byte[] bytes) {
		String decodeString = null;

		if (bytes != null && bytes.length != 0) {
			decodeString = "";

			for (int i = 0; i < bytes.length; i++) {
				int v = bytes[i] & 0xFF;
				String temp = Integer.toHexString(v);

				// Pads single-digit values, so 0x0A becomes "0a" and each byte always takes two
				// characters.
				if (temp.length() == 1) {
					decodeString = decodeString + "0";
				}

				decodeString = decodeString + temp;
			}

			return decodeString;
		}
		return decodeString;
	}
	/**
	 * Base64加密，无换行
	 */
	public static String CCEncodeBase64(String data){
		return new String(Base64.encodeBase64(data.getBytes()));
	}
	
	/**
	 * Base64解密
	 */
	public static String CCDecodeBase64(String data){
		// Blank input gives "" without decoding; both Base64 helpers use the default charset.
		return isNotNull(data) ? new String(Base64.decodeBase64(data.getBytes())):"";
	}

}
