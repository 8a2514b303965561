/*
 * Keeps a native heartbeat running for the stored user and turns push strings into saved chat
 * records and notifications. restart, which onStart calls, creates the LocalJNI object on first
 * use, then initialises and starts the heartbeat. onCreate publishes the instance in the static
 * mService so that DataHolder.putData can reach onPush. onPush parses a comma-separated status
 * line and, when its counters are positive, queues tasks on the data task manager. Those tasks
 * fetch new chat or order messages, save each one through IMDBAdapter, post notifications through
 * the main-thread handler, play sound or vibration according to user settings and send an update
 * broadcast.
 */
package com.midalin.vbn.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.ndkdemo.LocalJNI;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.message.ChatActivity;
import com.ceyuim.bean.ChatListBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.util.AudioUtil;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

import java.util.ArrayList;

public class ChatService extends Service{
	/**
	 * Set in onCreate and not reset in onDestroy. It is null before the first onCreate, and
	 * DataHolder.putData calls through it.
	 */
	public static ChatService mService;
	/** 显示新消息的提示 */
	public static boolean show_notify = true;
	private static final String HB_IP = "203.0.113.10";
	private static final int HB_PORT = 5100;

	private static final String TAG = "ybnSerice";
	private static final String NEW_MESSAGE_TITLE = "ybn新消息";
	
	static {System.loadLibrary("cyemp");}
	/**
	 * Created lazily in restart, so startHB and stopHB need restart to have run first. onDestroy
	 * checks for null before stopping.
	 */
	private LocalJNI jni;
	/**
	 * Created while the service is constructed on the main thread, so runnables posted from task
	 * code run there.
	 */
	private Handler handler = new Handler();
	/**
	 * Returned by onBind. getService is package-private, so only classes in this package can reach
	 * the service through the binder.
	 */
	private MyBinder mBinder = new MyBinder();
	@Override
	public IBinder onBind(Intent arg0) {
		Log.e(TAG, "onBind");
		return mBinder;
	}
	
	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		if (jni != null) {
			// Stops the heartbeat only if restart ever created the native object.
			jni.cyempHBstop();
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.e(TAG, "onUnbind");
		return super.onUnbind(intent);
	}
	@Override
	public void onCreate() {
		Log.e(TAG, "onCreate");
		// From here on, DataHolder.putData routes pushes to this instance.
		mService=this;
		super.onCreate();
	}
	
	public class MyBinder extends Binder {
		ChatService getService(){
			return ChatService.this;
		}
	} 

	    
	/** 启动推送心跳 */
	public void startHB() {
		Log.e(TAG, "startHB");
		jni.cyempHBstart();
	}

	public void stopHB() {
		Log.e(TAG, "stopHB");
		jni.cyempHBstop();
	}
	
	public void restart() {
		// Nothing starts unless a non-empty user id is stored. When one is, the native object is
		// reused across restarts and re-initialised each time.
		if (IMSharedUtil.getUserId(this) != null&&!"".equals(IMSharedUtil.getUserId(this))) {
			if (jni == null) {
				jni = new LocalJNI();
			}
			// A user id that is not a decimal int is logged, and the heartbeat starts with uid 0.
			// For example, "abc" gives 0 and "42" gives 42.
			int uid=0;
			try {
				uid = Integer.valueOf(IMSharedUtil.getUserId(this)).intValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The order is init with host, port and uid, then setLNID, then start. Because onStart
			// calls restart, every start command runs this whole sequence again.
			jni.cyempHBinit(HB_IP, HB_PORT , uid );
			jni.cyempHBsetLNID(100);
			jni.cyempHBstart();
		}
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.e(TAG, "onStart");
		// Every start request calls restart, not only the first one.
		restart();
		super.onStart(intent, startId);
	}
	
	private void showNewMsgNotifcationPlus(ChatModel model) {
		String msgText = "";
		if (model.getVoice_url() != null && model.getVoice_url().length() > 7) {
			msgText = "[语音]";
		} else if (model.getImg_url() != null && model.getImg_url().length() > 7) {
			msgText = "[图片]";
		} else {
			if (model.getText().length() > 0) {
				if (model.getText().length() > 8) {
					msgText = model.getText().substring(0, 8) + "...";
				} else {
					msgText = model.getText();
				}
			}
		}
		Intent i = new Intent(getApplicationContext(), ChatActivity.class);
		i.putExtra("f_uid", model.getU_id());
		i.putExtra("u_name", model.getU_name());
		i.putExtra("avatar", model.getAvatar());
		
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), R.string.app_name, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		String appname = getResources().getString(R.string.app_name);
		NotificationCompat.Builder buidler = new NotificationCompat.Builder(
				mService);
		buidler.setSmallIcon(R.drawable.ybicon)
				.setContentTitle(appname + "-" + model.getU_name())
				.setContentText(msgText).setContentIntent(contentIntent);
		buidler.setAutoCancel(true);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(R.string.app_name, buidler.build());
	}
	
	/**
	 * Builds the single-chat notification, which opens ChatActivity for the sender when tapped.
	 * Every notification in this class uses R.string.app_name as its id, so each new one replaces
	 * the last instead of stacking.
	 */
	private void showNewMsgNotifcation(ChatModel model) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification(R.drawable.ybicon, NEW_MESSAGE_TITLE,
				System.currentTimeMillis());
		n.flags = Notification.FLAG_AUTO_CANCEL;// 设置这个标志当用户单击面板就可以让通知自动取消

		// 当用户点击这条通知的时候就去启动这个intent，
		Intent i = new Intent(getApplicationContext(), ChatActivity.class);
		i.putExtra("f_uid", model.getU_id());
		i.putExtra("u_name", model.getU_name());
		i.putExtra("avatar", model.getAvatar());

		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The fixed request code plus FLAG_UPDATE_CURRENT reuse one PendingIntent and overwrite
		// its extras, so the notification opens the most recent sender.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), R.string.app_name, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		String nType = "";

		// A voice URL longer than 7 characters takes priority, then an image URL. Otherwise the
		// text is shown, cut to 8 characters plus "..." when longer: a 12-character message shows
		// its first 8 characters and "...". Empty text leaves the preview empty.
		if (model.getVoice_url() != null && model.getVoice_url().length() > 7) {
			nType = "[语音]";
		} else if (model.getImg_url() != null && model.getImg_url().length() > 7) {
			nType = "[图片]";
		} else {
			if (model.getText().length() > 0) {
				if (model.getText().length() > 8) {
					nType = model.getText().substring(0, 8) + "...";
				} else {
					nType = model.getText();
				}
			}
		}
		// The body is the sender name, a colon and the preview.
		n.setLatestEventInfo(getApplicationContext(), NEW_MESSAGE_TITLE,
				model.getU_name() + ":" + nType, contentIntent);
		nm.notify(R.string.app_name, n);
	}
	/**
	 * Needs at least four comma-separated integer fields. Field 0 must be 0 for anything to
	 * happen; field 1 (message) above 0 queues the chat fetch, and field 3 (ld_message) above 0
	 * queues the order fetch. Field 2 is never read. For "0,2,0,1" both tasks are queued, and for
	 * "1,2,0,1" neither is. A non-numeric field 0 or 1, or field 3 when field 0 is 0, throws
	 * NumberFormatException out of onPush.
	 */
	public void onPush(String result) {
		Log.e(TAG, "----------onPush:" + result);
		if (result != null || "".equals(result)) {
			String[] flag = result.split(",");
			// A string with fewer than four fields is ignored without any message.
			if (flag != null && flag.length >= 4) {
				int message = Integer.valueOf(flag[1]);

				if (Integer.valueOf(flag[0]) == 0) {
					if (message > 0) {
						TaskManagerFactory
								.createDataTaskManager()
								.addTask(
										new ITask() {
											@Override
											public void onTaskNumChanged(int taskNum) {

											}
											@Override
											public void execute() {
												// Fetches new chat data for the stored user. The
												// response is used only when it parses and its
												// errcode is "0".
												String jsonData = IMNetUtil
														.chat_getnew(
																getApplicationContext(),
																IMToolsUtil.app_id,
																IMSharedUtil.getUserId(getApplicationContext()),
																null);
												Log.e(TAG,
														"=======ArrayList<ChatModel>  jsonData====\n"
																+ " " + jsonData);
												ChatListBean bean = IMParserJson
														.chatList(jsonData);

												if (bean != null
														&& bean.getErrcode().equals(
																"0")) {
													ArrayList<ChatModel> list = bean
															.getChat();

													if (list != null
															&& list.size() > 0) {

														for (int i = 0; i < list
																.size(); i++) {
															final ChatModel model = list
																	.get(i);

															// A single chat is saved with the sender's id as its
															// first argument, while the group loop below puts
															// chat_grp_id in that slot.
															IMDBAdapter
																	.createDBAdapter(
																			getApplicationContext())
																	.addTalk(
																			model.getU_id(),
																			model.getChat_grp_id(),
																			model.getTitle(),
																			model.getU_id(),
																			model.getAvatar(),
																			model.getU_name(),
																			model.getText(),
																			model.getImg_url(),
																			model.getVoice_url(),
																			model.getTime(),
																			IMSharedUtil.getUserId(getApplicationContext()),
																			0, 1, 0,
																			IMSharedUtil.getUserId(getApplicationContext()));

															// 收到新消息时提示
															if (show_notify) {
																// The notification is built on the main thread
																// through handler. Each message posts its own
																// runnable, and because all of them share one id,
																// only the last one stays visible.
																handler.post(new Runnable() {
																			@Override
																			public void run() {
																				showNewMsgNotifcation(model);
																			}
																		});
															}
														}

														// Sound and vibration play once per batch, not once
														// per message, and only when the list had items.
														if (IMSharedUtil.getMSetSound(getApplicationContext())) {
															AudioUtil.initBasicSound(getApplicationContext());
															AudioUtil.playBasicSound();
														}
														if (IMSharedUtil.getMSetShake(getApplicationContext())) {
															AudioUtil.playBasicShake(getApplication(), 400);
														}
													}

													ArrayList<ChatModel> grplist = bean
															.getChat_grp();
													Log.e(TAG,
															"=======ArrayList<ChatModel>====\n"
																	+ " " + grplist);
													if (grplist != null && grplist.size() > 0) {
														for (int i = 0; i < grplist.size(); i++) {
															final ChatModel model = grplist.get(i);
															
															IMDBAdapter
																	.createDBAdapter(
																			getApplicationContext())
																	.addTalk(
																			model.getChat_grp_id(),
																			model.getChat_grp_id(),
																			model.getTitle(),
																			model.getU_id(),
																			model.getAvatar(),
																			model.getU_name(),
																			model.getText(),
																			model.getImg_url(),
																			model.getVoice_url(),
																			model.getTime(),
																			IMSharedUtil.getUserId(getApplicationContext()),
																			0, 1, 0,
																			IMSharedUtil.getUserId(getApplicationContext()));

															// 收到新消息提示
															if (show_notify) {
																// Group notifications add grp_chat_id to the intent
																// and show only the preview, without the sender
																// name.
																handler.post(new Runnable() {
																			@Override
																			public void run() {
																				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
																				Notification n = new Notification(
																						R.drawable.ybicon,
																						NEW_MESSAGE_TITLE,
																						System.currentTimeMillis());
																				n.flags = Notification.FLAG_AUTO_CANCEL;// 设置这个标志当用户单击面板就可以让通知自动取消

																				// 当用户点击这条通知的时候就去启动这个intent，
																				Intent i = new Intent(
																						getApplicationContext(),
																						ChatActivity.class);
																				i.putExtra(
																						"f_uid",
																						model.getU_id());
																				i.putExtra(
																						"u_name",
																						model.getU_name());
																				i.putExtra(
																						"avatar",
																						model.getAvatar());
																				i.putExtra(
																						"grp_chat_id",
																						model.getChat_grp_id());
																				i.setFlags(
																						Intent.FLAG_ACTIVITY_NEW_TASK
																								| Intent.FLAG_ACTIVITY_CLEAR_TOP);

																				PendingIntent contentIntent = PendingIntent
																						.getActivity(
																								getApplicationContext(),
																								R.string.app_name,
																								i,
																								PendingIntent.FLAG_UPDATE_CURRENT);
																				String nType = "";

																				if (model.getVoice_url() != null
																						&& model.getVoice_url()
																								.length() > 7) {
																					nType = "[语音]";
																				} else if (model.getImg_url() != null
																						&& model.getImg_url()
																								.length() > 7) {
																					nType = "[图片]";
																				} else {
																					if (model.getText().length() > 0) {
																						if (model.getText()
																								.length() > 8) {
																							nType = model
																									.getText()
																									.substring(
																											0,
																											8)
																									+ "...";
																						} else {
																							nType = model
																									.getText();
																						}
																					}
																				}
																				n.setLatestEventInfo(
																						getApplicationContext(),
																						"ybn新消息",
																						"" + nType,
																						contentIntent);
																				nm.notify(
																						R.string.app_name,
																						n);
																			}
																		});
															}
														}
														// The group batch plays its own sound and vibration,
														// so a response with both single and group items
														// plays them twice.
														if (IMSharedUtil.getMSetSound(getApplicationContext())) {
															AudioUtil.initBasicSound(getApplicationContext());
															AudioUtil.playBasicSound();
														}
														if (IMSharedUtil.getMSetShake(getApplicationContext())) {
															AudioUtil.playBasicShake(getApplication(), 400);
														}
													}
												}
												// Sent after the fetch even when errcode is not "0"
												// or both lists are empty.
												Intent intent = new Intent();
												intent.setAction(IMToolsUtil.message_action);
												getApplicationContext().sendBroadcast(intent);
											}
										});
					}
					
					
					
					
					// Parsed only when field 0 is 0. It does not depend on field 1, so the order
					// fetch can be queued on its own.
					int ld_message = Integer.valueOf(flag[3]);
					if (ld_message > 0) {// 领单消息
						TaskManagerFactory
								.createDataTaskManager()
								.addTask(
										new ITask() {
											@Override
											public void onTaskNumChanged(int taskNum) {

											}

											@Override
											public void execute() {
												// Only the group list of the order response is read;
												// its chat list is not used.
												String jsonData = IMNetUtil
														.getordernew(
																getApplicationContext(),
																IMToolsUtil.app_id,
																IMSharedUtil.getUserId(getApplicationContext()),
																null);
												ChatListBean bean = IMParserJson
														.chatList(jsonData);
												if (bean != null
														&& bean.getErrcode().equals(
																"0")) {
													ArrayList<ChatModel> grplist = bean
															.getChat_grp();
													if (grplist != null && grplist.size() > 0) {
														for (int i = 0; i < grplist.size(); i++) {
															final ChatModel model = grplist.get(i);

															// Order messages are saved through addLDTalk, which
															// takes order_id as the extra second argument, keyed
															// by chat_grp_id.
															IMDBAdapter.createDBAdapter(getApplicationContext()).addLDTalk(model.getChat_grp_id(),
																			model.getOrder_id(),
																			model.getChat_grp_id(),
																			model.getTitle(),
																			model.getU_id(),
																			model.getAvatar(),
																			model.getU_name(),
																			model.getText(),
																			model.getImg_url(),
																			model.getVoice_url(),
																			model.getTime(),
																			IMSharedUtil.getUserId(getApplicationContext()),
																			0, 1, 0, IMSharedUtil.getUserId(getApplicationContext()));

															if (show_notify) {
																// Order notifications show the fixed prefix 聊单
																// followed by the full, untrimmed text. This path
																// plays no sound or vibration.
																handler.post(new Runnable() {
																			@Override
																			public void run() {
																				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
																				Notification n = new Notification(
																						R.drawable.ybicon,
																						"ybn新消息",
																						System.currentTimeMillis());
																				n.flags = Notification.FLAG_AUTO_CANCEL;
																				// 当用户点击这条通知的时候就去启动这个intent，
																				Intent i = new Intent(
																						getApplicationContext(),
																						ChatActivity.class);
																				i.putExtra("f_uid", model.getU_id());
																				i.putExtra("u_name", model.getU_name());
																				i.putExtra("avatar", model.getAvatar());
																				i.putExtra("grp_chat_id", model.getChat_grp_id());
																				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
																								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																				
																				PendingIntent contentIntent = PendingIntent
																						.getActivity(
																								getApplicationContext(),
																								R.string.app_name,
																								i,
																								PendingIntent.FLAG_UPDATE_CURRENT);
																				n.setLatestEventInfo(
																						getApplicationContext(),
																						"ybn新消息",
																						"聊单" + model.getText(),
																						contentIntent);
																				nm.notify(
																						R.string.app_name,
																						n);

																			}
																		});
															}
														}
													}
												}
												// Sent on ld_message_action after every order fetch,
												// separate from the chat path's message_action.
												Intent intent = new Intent();
												intent.setAction(IMToolsUtil.ld_message_action);
												getApplicationContext().sendBroadcast(intent);
											}
										});
					}
				}
			}
		}
	}
}
