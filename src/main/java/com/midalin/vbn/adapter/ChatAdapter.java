/*
 * Backs the chat message list: each ChatModel row becomes a left-side bubble when getUserflag is
 * 0, a right-side bubble when it is 1, and is hidden otherwise. getView fills text, a static map
 * preview for "MapLocation#" text, a voice button and an image thumbnail, and a time header when
 * the gap to the previous row is large enough. Voice playback is shared across rows: one
 * MediaPlayer, one Timer and one Handler animate whichever voice icon was tapped, so showImage,
 * stopTimer and release all work on the same fields. Failed outgoing messages can be resent from
 * the row, and the result is written back to the database.
 */
package com.midalin.vbn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.cache.FileManager;
import com.android.zcore.cache.ImageManager;
import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.util.TextUtil;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.ui.FaceTextView;
import com.ceyuim.util.IMMD5Util;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.ImageLoaderHelper;
import com.ceyuim.util.L;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class ChatAdapter extends BaseAdapter {

	private Context mContext;
	private ChatActivity mActivity;
	private LayoutInflater inflater;
	private ArrayList<ChatModel> mList;
	private ImageLoader mImageLoader;
	/**
	 * Name of the first incoming sender shown; it is set once in getView and never changes
	 * afterward.
	 */
	private String title;
	private TextView mTextViewleft;
	private TextView mTextViewRight;
	/**
	 * Recreated on every getView call; the timer and voice taps post frame indexes 0 to 2, or 3 to
	 * reset the icon, to the latest instance.
	 */
	private Handler mHandler;
	/**
	 * Updated by the timer thread from mPlayer.isPlaying, so a tap toggles between stop and play.
	 */
	private boolean isPlaying = false;
	private MediaPlayer mPlayer;
	private boolean qunzu;
	/**
	 * Picks the right-side or left-side icon set in the handler; it is set just before playback
	 * starts.
	 */
	private boolean isMine = false;
	/**
	 * Icon of the row now playing; the handler clears it on message 3.
	 */
	private ImageView imageView;
	/**
	 * Starts at 2, so the first timer tick computes (2 + 1) % 3 = 0 and the animation begins on
	 * frame 0.
	 */
	private int index = 2;
	private Timer timer;
	private TimerTask timerTask;
	// 计算音频的播放长度
	private int duration = 0;

	// 百度静态图
	private String url = "http://api.map.baidu.com/staticimage?width=360&height=200&zoom=17&markerStyles=-1,http://static.example/files/photo/2015/0221/13/weizhianniu_03.png&copyright=1";

	/**
	 * The activity argument must be a ChatActivity, because the cast here fails otherwise;
	 * loadMore and runOnUiThread are called on it later.
	 */
	public ChatAdapter(Activity activity, Context context, ArrayList<ChatModel> list, boolean isqun) {
		this.mContext = context;
		this.mActivity = (ChatActivity) activity;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mList = list;
		this.qunzu = isqun;
		initImageLoader();
	}

	/**
	 * Replaces the list reference rather than copying it, then redraws every row.
	 */
	public void setDataResourse(ArrayList<ChatModel> list) {
		this.mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the view shows no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Call when the screen closes: it stops any icon animation and frees the shared player.
	 */
	public void release() {
		if (timerTask != null) {
			stopTimer();
		}
		if (mPlayer != null)
			mPlayer.release();

	}

	/**
	 * ImageLoaderHelper.getImageLoader configures the shared ImageLoader singleton before
	 * displayImage is first called.
	 */
	private void initImageLoader() {
		mImageLoader = ImageLoader.getInstance();
		com.ceyuim.util.ImageLoaderHelper.getImageLoader(mContext, mImageLoader);
	}

	/**
	 * Fills one row; because views are recycled, every branch sets visibility explicitly so
	 * settings from a previous message do not carry over.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ceyuim_chat_item2, null);
			holder = new ViewHolder();
			holder.chatFrame = convertView.findViewById(R.id.chat_frame);
			holder.imageLeft = (ImageView) convertView.findViewById(R.id.chat_item_icon_left);
			holder.imageRight = (ImageView) convertView.findViewById(R.id.chat_item_icon_right);
			holder.voiceView = (ImageView) convertView.findViewById(R.id.chat_item_voice);
			holder.imgView = (ImageView) convertView.findViewById(R.id.chat_item_img);
			holder.textView = (FaceTextView) convertView.findViewById(R.id.chat_item_text);
			holder.lChat = (TextView) convertView.findViewById(R.id.chat_item_lchat);
			holder.rChat = (TextView) convertView.findViewById(R.id.chat_item_rchat);
			holder.tv_my_name = (TextView) convertView.findViewById(R.id.tv_chat_item_right_name);
			holder.tv_to_name = (TextView) convertView.findViewById(R.id.tv_chat_item_left_name);
			holder.chatDateTime = (TextView) convertView.findViewById(R.id.chatDateTime);
			holder.bar = (ProgressBar) convertView.findViewById(R.id.chat_item_myState);
			holder.imageSendFail = (ImageView) convertView.findViewById(R.id.img_chat_item_sendFail);
			holder.tvLoadMore = (TextView) convertView.findViewById(R.id.tv_chat_item_first);
			holder.layoutMap = (RelativeLayout) convertView.findViewById(R.id.layout_map);
			holder.mapView = (ImageView) convertView.findViewById(R.id.chat_item_mapView);
			holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_chat_item_addr);
			holder.leftText = (TextView) convertView.findViewById(R.id.chat_textview_left_voice);
			holder.rightText = (TextView) convertView.findViewById(R.id.chat_textview_right_voice);

			// Only the first row can show the load-more link, and it stays hidden by default for
			// new views.
			holder.tvLoadMore.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The default branch handles the stop signal (3): it shows the last frame, drops the icon
		// reference and resets index to 2 for the next playback.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Log.e("voice", "msg.what: " + msg.what);
				switch (msg.what) {
				case 0:
					imageView.setImageResource(isMine ? R.drawable.ceyuim_chat_voice_right_0
							: R.drawable.ceyuim_chat_voice_left_0);
					break;
				case 1:
					imageView.setImageResource(isMine ? R.drawable.ceyuim_chat_voice_right_1
							: R.drawable.ceyuim_chat_voice_left_1);
					break;
				case 2:
					imageView.setImageResource(isMine ? R.drawable.ceyuim_chat_voice_right_2
							: R.drawable.ceyuim_chat_voice_left_2);
					break;
				default:
					imageView.setImageResource(isMine ? R.drawable.ceyuim_chat_voice_right_2
							: R.drawable.ceyuim_chat_voice_left_2);
					imageView = null;
					index = 2;
					break;
				}
			}
		};

		final ViewHolder myHolder = holder;
		final ChatModel bean = mList.get(position);
		// The bean is tagged on the view so the background duration task can check later whether
		// this recycled view still shows the same message.
		myHolder.rightText.setTag(bean);
		// Position 0 compares against "0", so the first row's timestamp is almost always far
		// enough from it to show a header.
		String currentTime = IMToolsUtil.str2stemp(mList.get(position).getTime());
		String lastTime = null;
		if (position > 0) {
			lastTime = IMToolsUtil.str2stemp(mList.get(position - 1).getTime());
		} else {
			lastTime = "0";
		}
		myHolder.tvLoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				mActivity.loadMore(tv);
			}
		});
		if (position != 0) {
			myHolder.tvLoadMore.setVisibility(View.GONE);
		}
		// A header appears only when this message is more than 180 units of str2stemp time after
		// the previous one; for example, 1000 and then 1100 gives no header, while 1000 and then
		// 1200 gives one.
		if (Long.parseLong(currentTime) - Long.parseLong(lastTime) > 180) {
			myHolder.chatDateTime.setVisibility(View.VISIBLE);
			myHolder.chatDateTime.setText(IMToolsUtil.fmttoCN(IMToolsUtil.str2stemp(bean.getTime()), 1));
		} else {
			myHolder.chatDateTime.setVisibility(View.GONE);
		}
		// Incoming message: the avatar is on the left, and any voice length is shown in rightText.
		if (bean.getUserflag() == 0) {
			convertView.setVisibility(View.VISIBLE); // 左边消息，并监听
			myHolder.bar.setVisibility(View.GONE);
			myHolder.imageSendFail.setVisibility(View.GONE);
			myHolder.lChat.setVisibility(View.GONE);
			myHolder.rChat.setVisibility(View.VISIBLE);
			myHolder.imageLeft.setVisibility(View.VISIBLE);
			myHolder.imageRight.setVisibility(View.INVISIBLE);
			myHolder.leftText.setVisibility(View.GONE);
			if (bean.getVoice_url() != null && bean.getVoice_url().length() > 0) {
				duration = 0;
				// A downloaded voice clip is cached under the md5 of its full URL, so its length
				// can be read right away.
				if (bean.isHasVoice()) {
					String urlstr = "http://203.0.113.10:82/" + bean.getVoice_url();
					duration = getDurationTime(mContext, new File(IMToolsUtil.localDataPath + IMMD5Util.md5To32(urlstr)));
				} else {
					// The clip is not local yet, so a background task fetches it through
					// FileManager and posts the length back; duration stays 0 for now and the
					// label is hidden below.
					TaskManagerFactory.createImageTaskManager().addTask(new ITask() {
						@Override
						public void onTaskNumChanged(int arg0) {
						}

						@Override
						public void execute() {
							String url = "http://203.0.113.10:82/" + bean.getVoice_url();
							File file = FileManager.instantiate(IMToolsUtil.localDataPath).getFile(url,
									IMMD5Util.md5To32(url));
							if (file != null && file.exists()) {
								final int fileDuration = getDurationTime(mContext, file);
								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// This is skipped if the view has been recycled for
										// another message since the task started, or if the length
										// could not be read.
										if (fileDuration > 0 && myHolder.rightText.getTag() == bean) {
											myHolder.rightText.setVisibility(View.VISIBLE);
											myHolder.rightText.setText(fileDuration + "”");
										}
									}
								});
							}
						}
					});
				}
				if (duration > 0) {
					myHolder.rightText.setVisibility(View.VISIBLE);
					myHolder.rightText.setText(duration + "”");
				} else {
					myHolder.rightText.setVisibility(View.GONE);
				}
			} else {
				myHolder.rightText.setVisibility(View.GONE);
			}
			myHolder.chatFrame.setBackgroundResource(R.drawable.chat_bg_common_person);
			myHolder.voiceView.setImageResource(R.drawable.ceyuim_chat_voice_left_2);
			myHolder.tv_my_name.setVisibility(View.GONE);
			myHolder.tv_to_name.setVisibility(View.VISIBLE);
			myHolder.tv_to_name.setText(bean.getU_name());
			// Only the first incoming row that is drawn sets the title.
			if (title == null) {
				title = bean.getU_name();
			}
			mImageLoader.displayImage(
					com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(bean.getAvatar()), myHolder.imageLeft,
					ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_friends_head));
		} else if (bean.getUserflag() == 1) {
			// Outgoing message: sendflag 1 means sent, 0 means failed with a tap-to-retry icon,
			// and 2 means sending, which shows the progress bar.
			convertView.setVisibility(View.VISIBLE);
			int sendFlag = bean.getSendflag();
			if (sendFlag == 1) {
				myHolder.bar.setVisibility(View.GONE);
				myHolder.imageSendFail.setVisibility(View.GONE);
			} else if (sendFlag == 0) {
				myHolder.bar.setVisibility(View.GONE);
				myHolder.imageSendFail.setVisibility(View.VISIBLE);
				// The retry handler shows progress right away and runs the network send on a data
				// task thread.
				myHolder.imageSendFail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						myHolder.bar.setVisibility(View.VISIBLE);
						myHolder.imageSendFail.setVisibility(View.GONE);
						TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

							@Override
							public void onTaskNumChanged(int arg0) {
							}

							@Override
							public void execute() {
								byte[] pic = null;
								// The image is rebuilt from the local cache at size 200 and
								// compressed; if it is not cached, pic stays null and is sent that
								// way.
								Bitmap bitmap = ImageManager.instantiate(IMToolsUtil.localDataPath).getBitmap(
										com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(bean.getImg_url()),
										IMMD5Util.md5To32(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(bean
												.getImg_url())), 200.0f);
								if (bitmap != null) {
									pic = ImageManager.instantiate(IMToolsUtil.localDataPath)
											.compressBitmapToBelow100b(bitmap, true);
								}
								byte[] voice = null;
								if (bean.getVoice_url() != null && !bean.getVoice_url().equals("")) {
									// Outgoing voice files are stored under localDataPath by their
									// relative voice_url, not by an md5 name.
									File voiceFile = new File(IMToolsUtil.localDataPath, bean.getVoice_url());
									if (voiceFile != null && voiceFile.exists()) {
										voice = FileManager.instantiate(IMToolsUtil.localDataPath).getBytes(voiceFile);// 获取本地语音转为byte[]
									}
								}

								String jsonData = null;
								// A non-empty group id sends to the group; otherwise the message
								// goes to the single recipient in f_uid.
								if (bean.getChat_grp_id() != null && !bean.getChat_grp_id().equals("")) {
									jsonData = IMNetUtil
											.chat_sendgrp(mContext, IMToolsUtil.app_id,
													IMSharedUtil.getUserId(mContext), bean.getChat_grp_id(),
													bean.getText(), pic, voice, null);
								} else {
									jsonData = IMNetUtil.chat_send(mContext, IMToolsUtil.app_id,
											IMSharedUtil.getUserId(mContext), bean.getF_uid(), bean.getText(), pic,
											voice, null);
								}
								BaseBean baseBean = IMParserJson.base(jsonData);
								// Only errcode 0 counts as success; a null or unparsable reply
								// shows the connection error and brings back the retry icon.
								if (baseBean != null && baseBean.getErrcode() == 0) {
									mActivity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// The database and the in-memory bean are both set to
											// 1, so the row stays marked as sent after a later
											// redraw.
											IMDBAdapter.createDBAdapter(mContext).updateTalkSendFlagByID(
													bean.getDb_id(), 1);
											bean.setSendflag(1);
											myHolder.bar.setVisibility(View.GONE);
											myHolder.imageSendFail.setVisibility(View.GONE);
											Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
										}

									});
								} else {
									mActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											myHolder.bar.setVisibility(View.GONE);
											myHolder.imageSendFail.setVisibility(View.VISIBLE);
											Toast.makeText(mContext, IMToolsUtil.connect_error, Toast.LENGTH_SHORT)
													.show();
										}
									});
								}
							}
						});
					}
				});
			} else if (sendFlag == 2) {
				myHolder.bar.setVisibility(View.VISIBLE);
				myHolder.imageSendFail.setVisibility(View.GONE);
			}
			myHolder.lChat.setVisibility(View.VISIBLE);
			myHolder.rChat.setVisibility(View.GONE);
			myHolder.imageLeft.setVisibility(View.INVISIBLE);
			myHolder.imageRight.setVisibility(View.VISIBLE);
			myHolder.tv_my_name.setVisibility(View.VISIBLE);
			myHolder.tv_to_name.setVisibility(View.GONE);
			myHolder.tv_my_name.setText(bean.getU_name());
			String headurl = bean.getAvatar();
			// The avatar of your own messages comes from shared preferences, not from the message.
			headurl = IMSharedUtil.getAvatar(mContext);
			L.d("headurl", "headurl=" + TextUtil.CCDecodeBase64(headurl));
			mImageLoader.displayImage(
					com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(headurl), myHolder.imageRight,
					ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_friends_head));
			if (bean.getVoice_url() != null && bean.getVoice_url().length() > 0) {
				myHolder.rightText.setVisibility(View.GONE);
				myHolder.leftText.setVisibility(View.VISIBLE);
				// This local variable hides the field; outgoing clip lengths are read from the
				// local file each time the row is drawn.
				int duration = getDurationTime(mContext, new File(IMToolsUtil.localDataPath + bean.getVoice_url()));
				if (duration > 0) {
					myHolder.leftText.setText(duration + "”");
				}
			} else {
				myHolder.leftText.setVisibility(View.GONE);
			}
			myHolder.chatFrame.setBackgroundResource(R.drawable.ceyuim_chat_to_bg_n);
			myHolder.voiceView.setImageResource(R.drawable.ceyuim_chat_voice_right_2);
			IMSharedUtil.getAvatar(mContext);
		} else {
			// Rows with any other userflag are hidden and skip all content binding.
			convertView.setVisibility(View.GONE);
			return convertView;
		}
		// Avatar taps open the sender's profile only outside group chats.
		if (qunzu == false) {
			myHolder.imageLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PersonDetailActivity.class);
					intent.putExtra("position", bean.getU_id());
					mActivity.startActivity(intent);
				}
			});
		}
		String text = bean.getText();
		if (text != null && !"".equals(text)) {
			// Location text has the form "MapLocation#lat#lng#address"; for example
			// "MapLocation#31.2#121.5#Street" gives a latitude of 31.2 and a longitude of 121.5.
			String[] res = text.startsWith("MapLocation#") ? text.split("#") : null;
			// A parse failure leaves location null, so malformed location text is shown as
			// ordinary text.
			double[] location = res != null ? parseMapLocation(res) : null;
			// 地图浏览功能
			if (location != null) {
				// 设置经度,纬度和地址
				myHolder.textView.setVisibility(View.GONE);
				myHolder.layoutMap.setVisibility(View.VISIBLE);
				myHolder.mapView.setFocusable(false);
				double latitude = location[0];// 纬度
				double longitude = location[1];// 经度
				String addrStr = res[3];
				// 百度静态图
				String urlStr = url + "&center=" + longitude + "," + latitude + "&markers=" + longitude + "," + latitude;
				Log.e("baiduMap", "百度静态图：" + urlStr);
				// The static map URL takes longitude first and then latitude for both center and
				// marker, so the example above adds "&center=121.5,31.2&markers=121.5,31.2".
				mImageLoader.displayImage(urlStr, myHolder.mapView, ImageLoaderHelper.options());
				myHolder.tvAddr.setText(addrStr);// 输入地址
				// 点击地图不做处理
				myHolder.mapView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				myHolder.layoutMap.setVisibility(View.GONE);
				myHolder.textView.setVisibility(View.VISIBLE);
				myHolder.textView.setText(bean.getText());
				// A text bubble takes layout weight 1; a row with no text gets weight 0, so the
				// frame only wraps its voice or image content.
				convertView.findViewById(R.id.chat_frame).setLayoutParams(
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			}

		} else {
			myHolder.textView.setVisibility(View.GONE);
			myHolder.layoutMap.setVisibility(View.GONE);
			convertView.findViewById(R.id.chat_frame).setLayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
		}
		String voice = bean.getVoice_url();
		if (voice != null && !"".equals(voice)) {
			myHolder.voiceView.setVisibility(View.VISIBLE);
			// Voice messages hide the map layout even if the text parsed as a location.
			myHolder.layoutMap.setVisibility(View.GONE);
			myHolder.voiceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("voice", "isPlaying: " + isPlaying);
					// A tap while something is playing only stops it, even if the tap is on a
					// different row; another tap is needed to start playback.
					if (isPlaying) {
						stopTimer();
						mPlayer.release();
						isPlaying = false;
						Message msg = new Message();
						msg.what = 3;
						mHandler.sendMessage(msg); // 改变voiceimage背景
					} else {
						if (bean.getUserflag() == 0) {
							isMine = false;
							// Incoming clips play only after the download has set isHasVoice;
							// until then a toast says the clip is not ready.
							if (bean.isHasVoice()) {
								String url = "http://203.0.113.10:82/" + bean.getVoice_url();
								try {
									// Any earlier player is released first, so only one clip plays
									// at a time.
									if (mPlayer != null)
										mPlayer.release();
									mPlayer = new MediaPlayer();
									setPlayerSource(new File(IMToolsUtil.localDataPath
											+ IMMD5Util.md5To32(url)));
									mPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
									mPlayer.prepare();
									mPlayer.start();
									// The icon is recorded before the timer starts so the handler
									// has a view to animate; any exception is only printed, and no
									// animation starts.
									imageView = (ImageView) v;
									showImage();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(mContext, "语音未下载完成", Toast.LENGTH_SHORT).show();
							}
						} else {
							isMine = true;
							Log.e("voice", "voiceUrl:" + IMToolsUtil.localDataPath + "---" + bean.getVoice_url());
							try {
								if (mPlayer != null)
									mPlayer.release();
								mPlayer = new MediaPlayer();
								setPlayerSource(new File(IMToolsUtil.localDataPath + bean.getVoice_url()));
								mPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
								mPlayer.prepare();
								mPlayer.start();
								imageView = (ImageView) v;
								showImage();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		} else {
			myHolder.voiceView.setVisibility(View.GONE);
		}
		String img = bean.getImg_url();
		if (img != null && !"".equals(img)) {
			// Images also hide the map layout; the thumbnail is limited to 160 by 160 with its
			// aspect ratio kept.
			myHolder.layoutMap.setVisibility(View.GONE);
			myHolder.imgView.setVisibility(View.VISIBLE);
			myHolder.imgView.setAdjustViewBounds(true);
			myHolder.imgView.setMaxWidth(160);
			myHolder.imgView.setMaxHeight(160);
			if (bean.getUserflag() == 1) {
				// Outgoing images are decoded on the UI thread from the local cache at size 200;
				// incoming ones load asynchronously through ImageLoader.
				Bitmap bitmap = ImageManager.instantiate(IMToolsUtil.localDataPath).getBitmap(
						"http://203.0.113.10:82/" + bean.getImg_url(),
						IMMD5Util.md5To32("http://203.0.113.10:82/" + bean.getImg_url()), 200.0f);
				myHolder.imgView.setImageBitmap(bitmap);
			} else {
				mImageLoader.displayImage("http://203.0.113.10:82/" + bean.getImg_url(), myHolder.imgView,
						ImageLoaderHelper.options());
			}

			myHolder.imgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tap opens a full-screen dialog, and tapping anywhere in it dismisses it.
					final Dialog dialog = new Dialog(mContext, R.style.transparent);
					LayoutInflater inflater = LayoutInflater.from(mContext);
					View view = inflater.inflate(R.layout.image_layout, null);
					ImageView image = (ImageView) view.findViewById(R.id.image);
					if (bean.getUserflag() == 1) {
						// The large outgoing version is cached under a separate key with "big"
						// added to the URL before hashing, at size 1000, so it does not overwrite
						// the thumbnail.
						Bitmap bitmap_b = ImageManager.instantiate(IMToolsUtil.localDataPath).getBitmap(
								"http://203.0.113.10:82/" + bean.getImg_url(),
								IMMD5Util.md5To32("http://203.0.113.10:82/" + bean.getImg_url() + "big"), 1000.0f);
						if (bitmap_b != null) {
							image.setImageBitmap(bitmap_b);
						}
					} else {
						mImageLoader.displayImage("http://203.0.113.10:82/" + bean.getImg_url(), image,
								ImageLoaderHelper.options());
					}
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setContentView(view);
					dialog.show();
				}
			});
		} else {
			myHolder.imgView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private View chatFrame;
		private ImageView imageLeft;
		private ImageView imageRight;
		private FaceTextView textView;
		private TextView lChat;
		private TextView rChat;
		private ImageView imgView;
		private ImageView voiceView;
		private TextView tv_my_name;
		private TextView tv_to_name;
		private TextView chatDateTime;
		private ProgressBar bar;
		private ImageView imageSendFail;
		private TextView tvLoadMore;
		private RelativeLayout layoutMap; // 地图布局
		private ImageView mapView;// 地图位置
		private TextView tvAddr;// 输入地址
		// 播放时长变化
		private TextView leftText;
		// 播放时长右边变化
		private TextView rightText;

	}

	/**
	 * It needs at least four parts (tag, latitude, longitude, address) and returns latitude and
	 * then longitude, or null when a number does not parse.
	 */
	private static double[] parseMapLocation(String[] res) {
		if (res.length < 4) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(res[1]), Double.parseDouble(res[2]) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			// This returns null if the URI cannot be opened or decoded.
			bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns the length in whole seconds, or 0 when the file is missing or MediaPlayer.create
	 * cannot open it.
	 */
	public static int getDurationTime(Context context, File file) {
		int leng = 0;
		if (file != null && file.exists()) {
			Uri uri = Uri.fromFile(file);
			MediaPlayer mPlayer = MediaPlayer.create(context, uri);
			if (mPlayer != null) {
				// Integer division truncates, so a 2500 ms clip reports 2 seconds.
				leng = mPlayer.getDuration() / 1000;
				mPlayer.release();
			}

		}
		return leng;
	}

	/**
	 * Starts the voice icon animation for the current mPlayer, replacing any animation already
	 * running.
	 */
	public void showImage() {
		Log.e("voice", "开始播放音效");
		stopTimer();
		// The task runs at once and then every 300 ms on the timer's own thread, so UI changes go
		// through mHandler.
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					// If the player was already released by a stop tap, this call throws, and the
					// tick ends with the icon already reset.
					isPlaying = mPlayer.isPlaying();
				} catch (IllegalStateException e) {
					// The player was released by a stop tap, which has already reset the icon.
					return;
				}
				if (isPlaying) {
					// The index cycles 0, 1, 2, 0 and so on, one frame per tick while the clip
					// plays.
					index = (index + 1) % 3;
					Message msg = new Message();
					msg.what = index;
					mHandler.sendMessage(msg);
				} else {
					// When playback ends, message 3 resets the icon and the timer stops itself.
					Message msg = new Message();
					msg.what = 3;
					mHandler.sendMessage(msg); // 改变voiceimage背景
					stopTimer();
					Log.e("voice", "isPlaying showImage: " + isPlaying);
				}
			}
		};

		timer.schedule(timerTask, 0, 300);
	}

	/**
	 * The file is opened as a stream and its descriptor is passed to the player; the stream can be
	 * closed once setDataSource returns, because the player no longer needs it.
	 */
	private void setPlayerSource(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			mPlayer.setDataSource(fis.getFD());
		} finally {
			fis.close();
		}
	}

	/**
	 * Safe to call repeatedly; nulling both fields tells release that no animation is running.
	 */
	private void stopTimer() {
		Log.e("voice", "关闭timer");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
}
