/*
 * Keeps the signed-in user's profile, session token and login flags in one private
 * SharedPreferences file, mostly as static getter/setter pairs whose writes all go through
 * commit(). The id, avatar and session token are also mirrored into IMSharedUtil, so the chat
 * layer sees the same values. setLogin ties these together. Logging in copies the stored id,
 * avatar and token to IMSharedUtil, starts ChatService and registers the id as the JPush alias, so
 * those three values must be saved before setLogin(context, true) is called. Logging out, and
 * removeAllUserInfo, stop the ChatService instance if one is set, blank the IMSharedUtil values
 * and clear the JPush alias.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.midalin.vbn.service.ChatService;
import com.ceyuim.util.IMSharedUtil;
import com.midalin.vbn.utils.LogUtil;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SharePreferenceUtil {
	/**
	 * Cached on the first getInstant call and reused after that; removeAllUserInfo reads this
	 * field directly instead of going through getInstant.
	 */
	private static SharedPreferences mShareP;

	/**
	 * Name of the preferences file that holds every key below.
	 */
	private static String APP_NAME = "17_SHOW";
	private static final String u_oauth = "U_OAUTH";
	private static final String id_daoyan = "ID_DAOYAN";

	private static String IS_LOGINED = "is_logined";

	private static String IS_THIRD_LOGIN = "is_third_login";
	private static String THIRD_LOGIN_TYPE = "";
	
	
	private static final String u_id = "U_ID";
	private static final String u_name = "U_NAME";
	private static final String u_birthday = "U_BIRTHDAY";
	private static final String u_password = "U_PASSWORD";
	private static final String u_avatar = "U_AVATAR";
	private static final String u_qq = "U_QQ";
	private static final String u_wx = "U_WX";
	private static final String is_praise = "IS_PRAISE";
	private static final String is_flat = "IS_FLAT";
	private static final String u_sex = "U_SEX";
	private static final String u_age = "U_AGE";
	private static final String video_number = "VIDEO_NUMBER";
	private static final String u_agegroup="U_AGEGROUP";
	private static final String u_phone="U_PHONE";
	
	private static final String is_first="IS_FIRST";	
	
	
	
	
	/**
	 * Opens the file once with MODE_PRIVATE and hands back the same instance on every later call,
	 * so only the context of the first call is ever used to open it.
	 */
	private static SharedPreferences getInstant(Context context){
		if(mShareP == null){
			mShareP = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
		}
		return mShareP;
	}
	
	
	public static String getU_avatar(Context context){
		return getInstant(context).getString(u_avatar, null);
	}

	public static void setU_avatar(Context context,String avatar){
		// commit() writes before returning, but its boolean result is ignored, and IMSharedUtil is
		// updated whatever that result is.
		getInstant(context).edit().putString(u_avatar, avatar).commit();
		IMSharedUtil.setAvaTar(context,avatar);
	}
	
	public static String getU_sex(Context context){
		return getInstant(context).getString(u_sex, null);
	}
	
	public static void setU_sex(Context context,String sex){
		getInstant(context).edit().putString(u_sex,sex).commit();
	}
	
	public static String getU_age(Context context){
		return getInstant(context).getString(u_age, null);
	}
	
	public static void setU_age(Context context,String age){
		getInstant(context).edit().putString(u_age,age).commit();
	}
	
	public static void setU_agegroup(Context context,String u_age){
		getInstant(context).edit().putString(u_agegroup,u_age).commit();
	}
	
	public static String getU_agegroup(Context context){
		return getInstant(context).getString(u_agegroup, null);
	}
	
	
	
	public static String getU_phone(Context context){
		return getInstant(context).getString(u_phone, null);
	}
	
	public static void setU_phone(Context context,String u_id){
		getInstant(context).edit().putString(u_phone,u_id).commit();
	}
	
	
	public static int getVideo_number(Context context){
		// Returns 0 when no count has been stored.
		return getInstant(context).getInt(video_number,0);
	}
	
	public static void setVideo_number(Context context,int video){
		getInstant(context).edit().putInt(video_number,video).commit();
	}
		
	public static String getIs_praise(Context context){
		return getInstant(context).getString(is_praise,null);
	}
	
	public static void setIs_praise(Context context,String praise){
		getInstant(context).edit().putString(is_praise,praise).commit();
	}
	
	public static String getIs_flat(Context context){
		return getInstant(context).getString(is_flat,null);
	}
	
	public static void setIs_flat(Context context,String flat){
		getInstant(context).edit().putString(is_flat,flat).commit();
	}
	
	
	
	
	public static String getU_id(Context context){
		return getInstant(context).getString(u_id, null);
	}
	
	public static void setU_id(Context context,String u_id){
		// The key is qualified with the class name because the parameter u_id shadows the key
		// constant; the id is then mirrored to IMSharedUtil.
		getInstant(context).edit().putString(SharePreferenceUtil.u_id,u_id).commit();
		IMSharedUtil.setUserId(context,u_id);
	}
	
	public static String getU_name(Context context){
		// Returns the fixed text "用户名" instead of null when no name is stored.
		return getInstant(context).getString(u_name, "用户名");
	}
	
	public static void setU_name(Context context,String name){
		getInstant(context).edit().putString(u_name,name).commit();
	}
	

	
	public static String getU_birthday(Context context){
		return getInstant(context).getString(u_birthday, null);
	}
	
	public static void setU_birthday(Context context,String u_birthday){
		// Qualified key for the same shadowing reason as in setU_id.
		getInstant(context).edit().putString(SharePreferenceUtil.u_birthday,u_birthday).commit();
	}
	
	public static String getU_qq(Context context){
		// Defaults to the literal "QQ" when nothing is stored, just as getu_wx below falls back to
		// "WEIXIN".
		return getInstant(context).getString(u_qq, "QQ");
	}
	
	public static void setU_qq(Context context,String qq){
		getInstant(context).edit().putString(u_qq,qq).commit();
	}
	
	public static String getu_wx(Context context){
		return getInstant(context).getString(u_wx, "WEIXIN");
	}
	
	public static void setU_wx(Context context,String wx){
		getInstant(context).edit().putString(u_wx,wx).commit();
	}
	
	/** The stored "salt:hash" of the password (see setU_password), not the password. */
	public static String getU_password(Context context){
		return getInstant(context).getString(u_password, null);
	}
	
	/** Keeps only a salted PBKDF2 hash of the password ("salt:hash", Base64), never the password itself. */
	public static void setU_password(Context context,String password){
		// Stays null if hashing fails, and putString with a null value removes the key, so a
		// failure leaves no password entry at all.
		String stored = null;
		try {
			byte[] salt = new byte[16];
			// A fresh 16-byte random salt per call means the same password yields a different
			// stored string each time, so a check must re-derive the hash with the stored salt
			// rather than compare the strings.
			new SecureRandom().nextBytes(salt);
			// 10000 iterations with a 256-bit key length give a 32-byte hash; a null password
			// throws from toCharArray before anything is written.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			// NO_WRAP keeps both Base64 parts free of line breaks, so the single ":" cleanly
			// separates salt from hash.
			stored = Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		getInstant(context).edit().putString(SharePreferenceUtil.u_password,stored).commit();
	}
	

	public static String getU_oauth(Context context){
		return getInstant(context).getString(u_oauth, null);
	}
	public static void setU_oauth(Context context,String oauth){
		getInstant(context).edit().putString(u_oauth,oauth).commit();
		// The token is mirrored here, and setLogin(true) copies it again from storage.
		IMSharedUtil.setUserSessionId(context, oauth);
	}
	
	public static String getId_daoyan(Context context){
		return getInstant(context).getString(id_daoyan, null);
	}
	
	public static void setId_daoyan(Context context,String daoyan_id){
		// Writes the ID_DAOYAN key, the same slot that setShengFen writes.
		getInstant(context).edit().putString(id_daoyan,daoyan_id).commit();
		
	}
	
	public static String getShengFen(Context context){
		// Reads the same ID_DAOYAN key as getId_daoyan, so the two pairs share one value and
		// whichever setter ran last wins.
		return getInstant(context).getString(SharePreferenceUtil.id_daoyan, null);
	}
	
	public static void setShengFen(Context context,String shengen){
		getInstant(context).edit().putString(id_daoyan,shengen).commit();
		
	}
	
	
	
	public static boolean isLogined(Context context) {
		// False until setLogin(context, true) has run, and false again once removeAllUserInfo has
		// cleared the file.
		return getInstant(context).getBoolean(IS_LOGINED, false);
	}

	public static void setLogin(final Context context, boolean b) {
		// The flag is written before the IM and push steps, so it is saved even if one of those
		// later steps throws.
		getInstant(context).edit().putBoolean(IS_LOGINED, b).commit();
		// 同步 im 信息
		 if(b){
			 // These values are read back from storage, so setU_id, setU_avatar and setU_oauth
			 // must already have run for this login.
			 IMSharedUtil.setUserId(context, getU_id(context));
			 IMSharedUtil.setAvaTar(context, getU_avatar(context));
			 IMSharedUtil.setUserSessionId(context, getU_oauth(context));
			 //login
			 Intent intent = new Intent(context,ChatService.class);
			 // Starts the chat service; the logout branch stops it through its static mService
			 // reference.
			 context.startService(intent);
			 
					// 推送别名
					LogUtil.d("JPush", "设置别名");
					// Registers the stored user id as the JPush alias, with an empty tag set.
					JPushInterface.setAliasAndTags(context, getU_id(context) + "",
							new HashSet<String>(), new TagAliasCallback() {

								@Override
								public void gotResult(int responseCode,
										String alias, Set<String> tags) {
									LogUtil.d("JPush", "错误码=" + responseCode);
									// The result is only logged: listed codes get a readable
									// message, any other code gets just the raw code from the line
									// above, and nothing is retried.
									switch (responseCode) {
									case 0:
										LogUtil.d("JPush", "设置别名成功");
										break;
									case 6001:
										LogUtil.d("JPush", "无效的设置");
										break;
									case 6002:
										LogUtil.d("JPush", "设置别名超时");
										break;
									case 6003:
										LogUtil.d("JPush", "alias 字符串不合法");
										break;
									case 6004:
										LogUtil.d("JPush", "alias超长。最多 40个字节");
										break;
									case 6011:
										LogUtil.d("JPush", "0s内设置tag或alias大于10次");
										break;
									}
								}
							});
		 }else{
			// logout 
			if(ChatService.mService!=null){
				// Called only when the static instance is non-null; otherwise there is nothing to
				// stop.
				ChatService.mService.stopSelf();
			}
			// 移除本地的缓存的 sessionid ， 用户id 头像等信息。
			IMSharedUtil.setUserId(context, "");
			IMSharedUtil.setAvaTar(context, "");
			IMSharedUtil.setUserSessionId(context,"");
			// 取消别名
			LogUtil.d("JPush", "取消别名");
			// Uses the same result-logging callback as the login branch, with its own success
			// message for the removal.
			JPushInterface.setAliasAndTags(context, "",
					new HashSet<String>(), new TagAliasCallback() {

						@Override
						public void gotResult(int responseCode, String alias,
								Set<String> tags) {
							LogUtil.d("JPush", "错误码=" + responseCode);

							switch (responseCode) {
							case 0:
								LogUtil.d("JPush", "取消别名设置成功");
								break;
							case 6001:
								LogUtil.d("JPush", "无效的设置");
								break;
							case 6002:
								LogUtil.d("JPush", "设置别名超时");
								break;
							case 6003:
								LogUtil.d("JPush", "alias 字符串不合法");
								break;
							case 6004:
								LogUtil.d("JPush", "alias超长。最多 40个字节");
								break;
							case 6011:
								LogUtil.d("JPush", "0s内设置tag或alias大于10次");
								break;
							}
						}
					});		
			
		 }
		
	}
	
	public static void setThirdLoging(Context context, boolean b) {
		// Stores only the flag; setLogin is not called here, so IM sync and push registration stay
		// separate.
		getInstant(context).edit().putBoolean(IS_THIRD_LOGIN, b).commit();
	}
	public static boolean isThirdLogin(Context context) {
		return getInstant(context).getBoolean(IS_THIRD_LOGIN, false);
	}
	
	public static void setThirdLoginType(Context context, String type) {
		getInstant(context).edit().putString(THIRD_LOGIN_TYPE, type).commit();
	}
	
	
	public static boolean getIsFirst(Context context) {
		// Returns false when the flag was never set, so it reads false until setIsFirst(true) has
		// run.
		return getInstant(context).getBoolean(is_first, false);
	}
	
	public static void setIsFirst(Context context,boolean value) {
		getInstant(context).edit().putBoolean(is_first,value).commit();
	}
	
	
	//删除所有的数据

	public static void removeAllUserInfo(Context context){
		
		// Clears only if getInstant has already run in this process; while the cache is still null
		// the file is left as it is. clear() removes every key, including the login and first-run
		// flags.
		if(mShareP!=null){
			SharedPreferences.Editor edit = mShareP.edit();
			edit.clear();
			edit.commit();
		}
		
		// logout 
		if(ChatService.mService!=null){
			// From here on the steps match the logout branch of setLogin; IS_LOGINED is not
			// written here, and isLogined reads false once clear() has removed it.
			ChatService.mService.stopSelf();
		}
		// 移除本地的缓存的 sessionid ， 用户id 头像等信息。
		IMSharedUtil.setUserId(context, "");
		IMSharedUtil.setAvaTar(context, "");
		IMSharedUtil.setUserSessionId(context,"");
		// 取消别名
		LogUtil.d("JPush", "取消别名");
		// The alias-removal result is logged per code, just as in setLogin.
		JPushInterface.setAliasAndTags(context, "",
				new HashSet<String>(), new TagAliasCallback() {

					@Override
					public void gotResult(int responseCode, String alias,
							Set<String> tags) {
						LogUtil.d("JPush", "错误码=" + responseCode);

						switch (responseCode) {
						case 0:
							LogUtil.d("JPush", "取消别名设置成功");
							break;
						case 6001:
							LogUtil.d("JPush", "无效的设置");
							break;
						case 6002:
							LogUtil.d("JPush", "设置别名超时");
							break;
						case 6003:
							LogUtil.d("JPush", "alias 字符串不合法");
							break;
						case 6004:
							LogUtil.d("JPush", "alias超长。最多 40个字节");
							break;
						case 6011:
							LogUtil.d("JPush", "0s内设置tag或alias大于10次");
							break;
						}
					}
				});
		
	}
	
	
	
}
