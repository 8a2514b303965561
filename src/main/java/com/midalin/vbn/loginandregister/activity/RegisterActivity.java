/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, and
 * enters that code before moving on to the password screen. Tapping the code link sends a Volley
 * request and starts a background thread that ticks once a second for 180 seconds. Each tick goes
 * through myHandler, which writes the remaining seconds into the shared time field and the link
 * text. The time field decides whether a new code may be requested, and the last response, kept in
 * registerEntity, is what the entered code is checked against. onCreate calls initView before
 * initData and initListener because both use the views it finds, and getCode needs the mQueue that
 * initData creates.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.RegisterEntity;
import com.midalin.vbn.loginandregister.utils.Utils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.TreeMap;

public class RegisterActivity extends BaseActivity {
	private Button mButton;
	private TextView mTextView;
	private EditText editText;
	private EditText editText1;
	private LinearLayout linearLayout;
	private LinearLayout linearLayout1;
	/**
	 * Seconds left in the current countdown, as last reported by myHandler. 180 means no countdown
	 * has run or it was reset after a failure; 0 means it ran out or the code was accepted.
	 */
	private int time = 180;
	/**
	 * Thread of the live countdown, or null when none runs; myHandler drops ticks from any other
	 * thread.
	 */
	private Thread countDownThread;
	public RequestQueue mQueue;
	/**
	 * Last code response from the server, kept even when its error code is not 200; null until a
	 * response arrives.
	 */
	private RegisterEntity registerEntity;
	private ImageView mReturnIv;
	private RelativeLayout mTitleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mTextView = (TextView) findViewById(R.id.textView);
		mButton = (Button) findViewById(R.id.button);
		editText = (EditText) findViewById(R.id.editText);
		editText1 = (EditText) findViewById(R.id.editText1);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
	}

	@Override
	public void initData() {
		mQueue = initHttp();
		setTitle();
	}

	@Override
	public void initListener() {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Any edit to the phone number shows this layout again; the code link hides it
				// once a number passes Utils.isMobileNO.
				linearLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("User", "获取验证码");
				// A new code is requested only when no countdown is running (time 180 or 0) and
				// the number passes Utils.isMobileNO; for example, at time 95 taps do nothing.
				if ((time == 180 || time == 0)
						&& Utils.isMobileNO(editText
								.getText().toString().trim())) {
					linearLayout.setVisibility(View.INVISIBLE);
					ActivityUtil.showShortToast(RegisterActivity.this,
							"验证码已发送");
					getCode();
					setCountDown();
					mTextView.setClickable(false);
				}
			}
		});

		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until a code response arrives, both layouts are shown. Afterwards only the code
				// check decides, and a match sends the phone to ResetPassword in register mode.
				if (registerEntity != null) {
					if (Utils.isCode(editText1.getText().toString().trim(), registerEntity.getData().getCode())) {
						linearLayout1.setVisibility(View.INVISIBLE);
						Bundle bundle = new Bundle();
						bundle.putString("type", "register");
						bundle.putString("phone", editText
								.getText().toString().trim());
						ActivityUtil.gotoActivity(RegisterActivity.this,
								ResetPassword.class, bundle);
						// Setting time to 0 lets a new code be requested if the user comes back to
						// this screen.
						time = 0;
					}else {
						linearLayout1.setVisibility(View.VISIBLE);
					}
				}else {
					linearLayout1.setVisibility(View.VISIBLE);
					linearLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	// 设置标题
	private void setTitle() {
		mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
		mReturnIv = (ImageView) findViewById(R.id.search);
		findViewById(R.id.user).setVisibility(View.GONE);
		mReturnIv.setImageDrawable(getResources().getDrawable(
				R.drawable.return_iv));

		// On any other version the title bar gets no top padding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// 判断android版本大于等于4.4而且小于5.0的情况
			mTitleLayout.setPadding(0, 50, 0, 0);
		} else {
			mTitleLayout.setPadding(0, 0, 0, 0);
		}

		mReturnIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RegisterActivity.this.finish();
			}
		});
	}
	private void getCode() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			// TreeMap keeps keys sorted, so phone comes before type when the map is handed to
			// HttpApi.getMD5String, whose result becomes the query string.
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("phone",
					editText.getText().toString().trim());
			treeMap.put("type", "register");
			String url = HttpUrlAdsEnum.TEST_URL.toString()
					+ "user/smsVerificationCode?"
					+ HttpApi.getMD5String(treeMap);
			GsonRequest<RegisterEntity> frequest = new GsonRequest<RegisterEntity>(
					url, RegisterEntity.class,
					new Response.Listener<RegisterEntity>() {

						@Override
						public void onResponse(RegisterEntity response) {
							Log.i("response", response.toString());
							// A non-200 reply stops the countdown and restores the link at once,
							// so the user can retry without waiting 180 seconds; the reply is
							// still stored below.
							if (response.getErrorCode() != 200) {
								ActivityUtil.showShortToast(RegisterActivity.this,
										response.getErrorMessage());
								stopCountDown();
								mTextView.setText("重新获取");
								mTextView.setClickable(true);
								time = 180;
							}
							registerEntity=response;
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("error", error.toString());
							stopCountDown();
							mTextView.setText("重新获取");
							mTextView.setClickable(true);
							time = 180;
							ActivityUtil.showShortToast(RegisterActivity.this,
									"操作失败");
						}
					});

			// Ten-second timeout, at most one retry, backoff multiplier 1.0.
			frequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			mQueue.add(frequest);
		}
	}

	private void setCountDown() {
		// Stopping first keeps a single countdown thread running; ticks the old thread already
		// posted are ignored by myHandler.
		stopCountDown();
		countDownThread = new Thread(new Runnable() {

			@Override
			public void run() {
				int left = 180;
				// Each pass sleeps one second and then posts the new count, so the last message
				// carries 0. An interrupt during sleep breaks out without posting.
				while (left > 0 && !Thread.currentThread().isInterrupted()) {

					try {
						Thread.sleep(1000);
						left--;
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putInt("Time", left);
					message.setData(bundle);
					// The sending thread rides in obj so myHandler can tell a stale tick from one
					// sent by the live thread.
					message.obj = Thread.currentThread();
					myHandler.sendMessage(message);
				}
			}
		});
		countDownThread.start();
	}

	private void stopCountDown() {
		if (countDownThread != null) {
			// Nulling the field right away makes myHandler drop any tick the interrupted thread
			// already sent.
			countDownThread.interrupt();
			countDownThread = null;
		}
	}

	@Override
	protected void onDestroy() {
		stopCountDown();
		// Clears ticks still queued so none reach the views after the activity is destroyed.
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The handler is built on the thread that creates the activity, so ticks from the countdown
	 * thread are handled there and the views are never changed from the countdown thread.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != countDownThread) {
				return;
			}
			int time = msg.getData().getInt("Time");
			RegisterActivity.this.time = time;
			// For example, a tick of 42 shows 42 seconds left, and a tick of 0 makes the link
			// clickable again.
			if (time > 0) {
				mTextView.setText(time + "秒后重新获取");
			} else {
				mTextView.setText("重新获取");
				mTextView.setClickable(true);
			}
			super.handleMessage(msg);
		}
	};
}
