/*
 * Wraps the Umeng PushAgent to register the device, bind the user's profession identity as a push
 * alias and tag, change the notification sound, disable push, and route a tapped push message to a
 * screen. Instances and static methods share the static mContext and mPushAgent, so the most
 * recent constructor or startAct call decides which Context later calls use. setAlias and
 * reduceAlias both read DEFAULT_PROFESSIONTYPEID and DEFAULT_PROFESSIONID from shared preferences,
 * so reduceAlias must run before those values change if it is to remove what setAlias added.
 * startAct reads the message's category and identifier extras and either opens a detail screen
 * directly or, for recommendation categories, goes through the login and identity-switch checks
 * first.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.activity.actorclient.PushRolesToActorAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.common.WebViewActvity;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.AddPushTagCallbackInterface;
import com.midalin.vbn.modle.LoginCallbackInterface;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.Map;

/**
 * 友盟推送相关
 */
public class PushManager {
	public static boolean isHaveNotifytication = false;
	public static UMessage mUMessage;
	public static final long INTERVAL = 60 * 1000;
	public static boolean isOpen = true;
	/**
	 * Static and shared by every instance and static method; each constructor and each startAct
	 * call overwrites it, and every preference read and activity start below uses it.
	 */
	private static Context mContext;
	private static PushAgent mPushAgent;

	/**
	 * Retry budget for failed registration: retries happen while count is 2, 1 and 0, so at most
	 * three extra enable calls are made.
	 */
	private int count = 2;

	/**
	 * Holds the navigation to run after login, set by goToPushRoleOrActorViewAfterLogin; each new
	 * assignment replaces the previous one.
	 */
	public static LoginCallbackInterface loginCallbackInterface;

	public PushManager(Context context) {

		mContext = context;
		mPushAgent = PushAgent.getInstance(mContext);

	}

	/**
	 * Registration callback that passes itself back into enable when the returned registration id
	 * is empty.
	 */
	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
		@Override
		public void onRegistered(String registrationId) {
			// 如果首次register失败，再次enable一下
			if(ToolsUtils.isEmpty(registrationId)) {
				// With count starting at 2, the fourth consecutive empty id finds count at -1 and
				// stops retrying.
				if(count >= 0) {
					mPushAgent.enable(mRegisterCallback);
					count --;
				}
			}
			// Runs on every callback, including one with an empty id, so alias and tag are
			// attempted even while a retry is still pending.
			setAlias();
			LogUtil.log(mContext.getClass().getName(), "deviceToken" + registrationId,
					1);
		}
	};

	/**
	 * @Title: setAlias
	 * @Description: 设置别名和Tag
	 * @return void
	 */
	public void setAlias() {
		if (mPushAgent != null) {
			// 设置别名
			int professionTypeId = ToolsUtils.getIntOfSharedPreferences(
					mContext, "DEFAULT_PROFESSIONTYPEID", 0);
			int professionId = ToolsUtils.getIntOfSharedPreferences(mContext,
					"DEFAULT_PROFESSIONID", 0);
			// Maps the stored type to the alias type, and the stored profession id becomes the
			// alias. For example, an actor with profession id 57 gets alias "57" of type
			// "actorId". A type of 0 or an unmatched value sets no alias, but the tag below is
			// still added.
			if(professionTypeId >0){
				// 身份类型（职业类型）：4――发布人  2――演员  3――经纪人
				switch (professionTypeId) {
				case Constants.PROFESSIONTYPEID_PUBLISHER:
					// publisherId
					mPushAgent.setAlias(String.valueOf(professionId),
							"publisherId");
					break;
				case Constants.PROFESSIONTYPEID_ACTOR:
					// actorId
					mPushAgent.setAlias(String.valueOf(professionId), "actorId");
					break;
				case Constants.PROFESSIONTYPEID_BROKER:
					// agentId
					mPushAgent.setAlias(String.valueOf(professionId), "agentId");
					break;

				default:
					break;
				}
			}
		
			
			// 设置tag
			try {
				// The tag is the same profession id as a string, so a missing preference adds the
				// tag "0". Exceptions are logged and swallowed, so setAlias never throws back into
				// the registration callback.
				if (mPushAgent.getTagManager() != null) {
					TagManager.Result result = mPushAgent.getTagManager().add(
							String.valueOf(ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0)));
					Log.e("友盟设置Tag和设置alias", "result =" + result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("友盟设置Tag和设置alias", "Exception =" + e.getMessage());
			}
		}
	}

	/**
	 * @Title: reduceAlias
	 * @Description: 切换用户，删除原有的Tag和alias
	 * @return void
	 */
	public void reduceAlias() {
		if (mPushAgent != null) {
			LogUtil.log("---关闭通知----");
			// 删除别名
			int professionTypeId = ToolsUtils.getIntOfSharedPreferences(
					mContext, "DEFAULT_PROFESSIONTYPEID", 0);
			int professionId = ToolsUtils.getIntOfSharedPreferences(mContext,
					"DEFAULT_PROFESSIONID", 0);
			try {
				// Deletes exactly the alias and type pair that setAlias would have built from the
				// same preferences, so it only matches if those preferences have not changed
				// since.
				if (professionTypeId > 0) {
					// 身份类型（职业类型）：4――发布人 2――演员 3――经纪人
					switch (professionTypeId) {
					case Constants.PROFESSIONTYPEID_PUBLISHER:
						// publisherId
						mPushAgent.deleteAlias(String.valueOf(professionId),
								"publisherId");
						break;
					case Constants.PROFESSIONTYPEID_ACTOR:
						// actorId
						mPushAgent.deleteAlias(String.valueOf(professionId),
								"actorId");
						break;
					case Constants.PROFESSIONTYPEID_BROKER:
						// agentId
						mPushAgent.deleteAlias(String.valueOf(professionId),
								"agentId");
						break;

					default:
						break;
					}
				}

				// 删除tag
				TagManager.Result result = mPushAgent.getTagManager()
						.delete(String.valueOf(ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0)));
				LogUtil.log("友盟reduceAlias" + result.toString());
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.log("友盟reduceAlias" + e.getMessage());
			}

		}
	}

	public void enAble() {
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(mContext);
		}
		// Unlike mRegisterCallback, this callback never retries on an empty id; it only sets alias
		// and tag and logs the token.
		mPushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(String registrationId) {
				// 注册成功会返回device token
				setAlias();
				LogUtil.log(mContext.getClass().getName(), "deviceToken" + registrationId,
						1);
			}
		});
	}

	/**
	 * @Title: disAble
	 * @Description: 禁用推送
	 * @return void
	 */
	public void disAble() {
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(mContext);
		}
		// Disables only when push is enabled or the device is registered, so a second call does
		// nothing. The "isPush" flag is written to the application cache only once the unregister
		// callback fires.
		if (mPushAgent.isEnabled() || UmengRegistrar.isRegistered(mContext)) {
			LogUtil.log("---关闭通知----");
			mPushAgent.disable(new IUmengUnregisterCallback() {
				@Override
				public void onUnregistered(String s) {
					Log.e(" mPushAgent.disable", "s=" + s);
					MyApplication.getMyApplication().getAche()
							.put("isPush", "false");
				}
			});
		}
	}

	/**
	 * @Title: openPushVoice
	 * @Description: 打开消息声音
	 * @return void
	 */
	public void openPushVoice() {
		// Both sound methods do nothing until a constructor has set mPushAgent; they pass
		// different setting values to setNotificationPlaySound.
		if (mPushAgent != null) {
			LogUtil.log("---开启通知声音----");
			mPushAgent.setNotificationPlaySound(1);
		}
	}

	/**
	 * @Title: closePushVoice
	 * @Description: 关闭消息提示声音
	 * @return void
	 */
	public void closePushVoice() {
		if (mPushAgent != null) {
			LogUtil.log("---关闭通知声音----");
			mPushAgent.setNotificationPlaySound(2);
		}
	}



	/**
	 * @Title: startAct
	 * @Description: 跳转到制定页面
	 * @param context
	 * @param uMessage
	 *            void
	 */
	public static void startAct(Context context, UMessage uMessage) {
		// Replaces the shared context, which then also affects later instance calls such as
		// setAlias.
		mContext = context;
		Log.e("通知startAct", "uMessage:" + uMessage);
		if (uMessage != null) {
			Log.e("通知startAct", "extra:" + uMessage.extra);
			Map<String, String> extra = uMessage.extra;
			if (extra != null) {
				String category = extra.get("category");
				String identifier = extra.get("identifier");

				LogUtil.log("艺人：15，组讯：27，角色：29，活动：25，给艺人推荐角色：301，给角色推荐艺人：161:category:"
						+ category + "--identifier:" + identifier);
				if (!ToolsUtils.isEmpty(category)) {
					// The category string is converted to an int before matching; for example,
					// "301" reaches the actor-recommendation branch. A null message, missing
					// extras or an empty category opens nothing.
					switch (ToolsUtils.getInt(category)) {
					// 艺人详情页面
					case Constants.CATEGORYID_ACTOR:
						if (!ToolsUtils.isEmpty(identifier)) {
							// For actor and crew messages, "is_push" is saved only when an
							// identifier is present, and the identifier is passed on as an int.
							ToolsUtils.saveBooleanOfSharedPreferences(mContext,
									"is_push", true);
							Intent intent = new Intent(mContext,
									ActorDetailAty.class);
							// Android requires this flag when starting an activity from a Context
							// that is not an Activity, which the shared context may be.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							bundle.putInt("actorID",
									ToolsUtils.getInt(identifier));
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
						break;
					case Constants.CATEGORYID_CREW:// 组讯
						if (!ToolsUtils.isEmpty(identifier)) {
							ToolsUtils.saveBooleanOfSharedPreferences(mContext,
									"is_push", true);
							Intent intent = new Intent(mContext,
									CrewDetailAty.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							bundle.putInt("CREWID",
									ToolsUtils.getInt(identifier));
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}

						break;
					case Constants.CATEGORYID_ACTIVITIES:// 活动
						// Here "is_push" is saved before the URL and identifier are checked, so
						// the flag is set even when no page is opened.
						ToolsUtils.saveBooleanOfSharedPreferences(mContext,
								"is_push", true);
						String forwardUrl = extra.get("forwardUrl");
						if (!ToolsUtils.isEmpty(forwardUrl)
								&& !ToolsUtils.isEmpty(identifier)) {
							Intent intent = new Intent(mContext,
									WebViewActvity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							bundle.putString("url", forwardUrl);
							bundle.putInt("identifier",
									ToolsUtils.getInt(identifier));
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}

						break;
					case 301:// 给艺人推荐角色
						ToolsUtils.saveBooleanOfSharedPreferences(mContext,
								"is_push", true);
						// Recommendation categories carry no identifier; they pass the profession
						// type the target screen belongs to and go through login checks.
						isLogin(Constants.PROFESSIONTYPEID_ACTOR);
						break;
					case 161:// 给角色推荐艺人
						ToolsUtils.saveBooleanOfSharedPreferences(mContext,
								"is_push", true);
						isLogin(Constants.PROFESSIONTYPEID_PUBLISHER);
						break;

					default:
						break;
					}

				}
			}
		}
	}

	/**
	 * @Title: isLogin
	 * @Description: 先判断是否登录，然后跳转到给艺人推荐角色或者给角色推荐艺人，也有可能在跳转到给艺人推荐角色或者给角色推荐艺人后跳转到登录
	 * @param mProfessionTypeId
	 *            void
	 */
	private static void isLogin(final int mProfessionTypeId) {
		// Logged-in users may still need an identity switch; others are sent to login first and
		// reach the target afterwards.
		if (LoginUtil.getInstance().isLogin(mContext)) {
			isNeedChangeId(mProfessionTypeId);
		} else {
			LogUtil.log("push--1--去往该页面后再去登陆");
			goToPushRoleOrActorViewAfterLogin(mProfessionTypeId);
		}
	}

	/**
	 * @Title: isNeedChangeId
	 * @Description: 判断是否需要切换身份--如果都属于同一个身份，就直接跳转，不属于同一个身份，就切换后跳转
	 * @param mProfessionTypeId
	 *            void
	 */
	private static void isNeedChangeId(final int mProfessionTypeId) {
		int currentProfessionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext,
				"DEFAULT_PROFESSIONTYPEID", 0);
		LogUtil.log("PushMannager判断是否需要切换身份:mProfessionTypeId:" + mProfessionTypeId
				+ "--currentProfessionTypeId:" + currentProfessionTypeId);
		// The target screen opens directly only if the stored default type already equals the one
		// the message needs; otherwise the server is asked to switch.
		if (currentProfessionTypeId == mProfessionTypeId) {
			goToPushRoleOrActorView(mProfessionTypeId);
		} else {
			changeID(mProfessionTypeId);
		}
	}

	/**
	 * @Title: changeID
	 * @Description: 切换身份
	 * @param mProfessionTypeId
	 *            void
	 */
	public static void changeID(final int mProfessionTypeId) {
		int userId = ToolsUtils.getIntOfSharedPreferences(mContext, "USERID", 0);
		LogUtil.log("PushMannager---changeID--判断是否需要切换身份:mProfessionTypeId:"
				+ mProfessionTypeId + "--userId:" + userId);
		// Sends the requested type for the stored user id; a missing USERID preference sends 0.
		HttpSender.getInstance().changeProfessionsTypeId(userId,
				mProfessionTypeId, new SendCallBack() {
					@Override
					public void onSucceeed(Object object) {
						LoginModel model = (LoginModel) object;
						if (model != null && model.getData() != null) {
							ToastUtil.showToastOnlyOne(mContext, "切换身份成功");
							// Saves the returned profession info to preferences, and navigation
							// then uses the stored type read back afterwards, not the requested
							// mProfessionTypeId.
							LoginUtil.getInstance().getDefaultProfessionInfo(
									mContext, model);
							int professionTypeId = ToolsUtils
									.getIntOfSharedPreferences(mContext,
											"DEFAULT_PROFESSIONTYPEID", 0);
							LogUtil.log("PushMannager---用户身份类型:professionTypeId:"
									+ professionTypeId);
							goToPushRoleOrActorView(professionTypeId);
						}
					}

					@Override
					public void onError(String result) {
						ToastUtil.showToastOnlyOne(mContext, result);

					}

					// Network errors and timeouts end the flow silently, with no toast and no
					// navigation; only onError shows the server message.
					@Override
					public void onNetError() {

					}

					@Override
					public void onSocketTimeout() {

					}

				});

	}

	/**
	 * @Title: goToPushRoleOrActorView
	 * @Description: 去给艺人推荐角色界面或者去给角色推荐艺人界面
	 * @param mProfessionTypeId
	 *            void
	 */
	private static void goToPushRoleOrActorView(final int mProfessionTypeId) {
		// Types other than actor and publisher open nothing.
		switch (mProfessionTypeId) {
		case Constants.PROFESSIONTYPEID_ACTOR:// 艺人
			LogUtil.log("push--艺人端--给艺人推荐角色");
			Intent intentTemp = new Intent(mContext, PushRolesToActorAty.class);
			intentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intentTemp);
			break;
		case Constants.PROFESSIONTYPEID_PUBLISHER:// 发布人
			LogUtil.log("push--2--发布人端---给剧组推荐艺人");
			Intent intent = new Intent(mContext, HomeCrewClientAty.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			// The publisher home screen is opened with tab index 2 selected.
			bundle.putInt("tabIndex", 2);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * @Title: goToPushRoleOrActorViewAfterLogin
	 * @Description: 登陆成功后，去往给艺人推荐角色或者给角色推荐艺人
	 * @param mProfessionTypeId
	 *            void
	 */
	private static void goToPushRoleOrActorViewAfterLogin(
			final int mProfessionTypeId) {
		switch (mProfessionTypeId) {
		case Constants.PROFESSIONTYPEID_ACTOR:// 艺人
			// The target screen is not opened here. It opens only when callBack is invoked on the
			// stored loginCallbackInterface, and the callback does not read isSuccess.
			loginCallbackInterface = new LoginCallbackInterface() {

				@Override
				public void callBack(boolean isSuccess) {

					LogUtil.log("push--艺人端--给艺人推荐角色");
					Intent intentTemp = new Intent(mContext,
							PushRolesToActorAty.class);
					intentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intentTemp);
				}
			};

			// The login screen is opened immediately after the callback is stored, so the callback
			// is in place before login can finish.
			Intent intent = new Intent(mContext, LoginOrRegisterAty.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			break;
		case Constants.PROFESSIONTYPEID_PUBLISHER:// 发布人
			loginCallbackInterface = new LoginCallbackInterface() {

				@Override
				public void callBack(boolean isSuccess) {

					LogUtil.log("push--2--发布人端---给剧组推荐艺人");
					Intent intent = new Intent(mContext, HomeCrewClientAty.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putInt("tabIndex", 2);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			};

			Intent loginIntent = new Intent(mContext, LoginOrRegisterAty.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(loginIntent);
			break;
		default:
			break;
		}

	}


	/**
	 * @Title: addTag
	 * @Description: 给推送增加标签
	 * @param tag
	 * @param addPushTagCallbackInterface
	 *            void
	 */
	public void addTag(String tag,AddPushTagCallbackInterface addPushTagCallbackInterface) {
		// Null or empty tags are ignored without invoking the callback; the tag manager call runs
		// on the AsyncTask's background thread.
		if (!TextUtils.isEmpty(tag)) {
			new AddTagTask(tag,addPushTagCallbackInterface).execute();
		}
	}

	class AddTagTask extends AsyncTask<Void, Void, String> {
		String mTag;
		AddPushTagCallbackInterface addPushTagCallbackInterface;
		public AddTagTask(String tag,AddPushTagCallbackInterface addPushTagCallbackInterface) {
			mTag = tag;
			this.addPushTagCallbackInterface = addPushTagCallbackInterface;
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Stays "Fail" if getting the agent or adding the tag throws; otherwise it becomes the
			// result's string form.
			String result = "Fail";
			try {
				if (mPushAgent == null) {
					mPushAgent = PushAgent.getInstance(mContext);
				}
				LogUtil.log("mTag:" + mTag);
				TagManager.Result addTagResult = mPushAgent.getTagManager()
						.add(mTag);
				LogUtil.log("addTag:" + addTagResult.toString());
				if (addTagResult != null) {
					result = addTagResult.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if(!ToolsUtils.isEmpty(result)){
				LogUtil.log("onPostExecute:addTag:" + result.toString());
			}
			// The callback is invoked on the main thread after every attempt, whether the result
			// is "Fail" or a real tag result.
			if(addPushTagCallbackInterface != null){
				addPushTagCallbackInterface.callBack();
			}
		}
	}
}
