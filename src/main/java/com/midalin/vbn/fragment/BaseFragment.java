/*
 * Base fragment that gives its subclasses a shared title bar, back navigation and EventBus
 * registration. onCreate caches the host activity as mContext, derives TAG from the runtime
 * subclass name and registers with the default EventBus, and onDestroy unregisters. The setHeader
 * methods find the title bar views inside a given root view and store them in the public fields.
 * They then fill in text and icons and route taps to the leftOnClick and rightOnClick hooks. By
 * default a left tap pops the back stack and a right tap does nothing.
 */
package com.midalin.vbn.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.widget.RoundImageView;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment implements View.OnTouchListener{
	
	protected String TAG;
	public boolean needFresh = false;
	protected Context mContext;
	
	public RoundImageView mIvImg;
    public TextView mTvTabLeft;
    public TextView mTvTabTitle;
    public TextView mtvTabRight;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Log.d(TAG, "onCreate");
		TAG = getClass().getSimpleName();
		
		// Registering lets EventBus deliver posted String events to onEventMainThread; the
		// unregister in onDestroy must match it, or the bus keeps referencing this fragment.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Fills the title bar that uses the tv_global_title_left and tv_global_title_right ids, which
	 * differ from the ids that setHeaderIm uses. The side texts are shown or set to GONE by their
	 * flags, and the title is set only when non-null and is never hidden. A true isRightShowImg
	 * replaces the right view's background rather than adding an icon.
	 */
	public void setHeaderCircle(View mV,String left,boolean isLeftShow,boolean isLeftShowImg,String title,String right,boolean isRightShow,boolean  isRightShowImg){

		Log.d("msg", title+"--"+isLeftShow);
		mTvTabLeft = (TextView) mV.findViewById(R.id.tv_global_title_left);
		mTvTabTitle = (TextView) mV.findViewById(R.id.tv_global_title);
		mtvTabRight = (TextView) mV.findViewById(R.id.tv_global_title_right);
		mIvImg = (RoundImageView) mV.findViewById(R.id.iv_global_title_left);

		if (isRightShowImg) {

			mtvTabRight.setBackgroundDrawable(getResources().getDrawable( R.drawable.ic_launcher));
		}
		if (isLeftShowImg) {
			Drawable drawable = getResources().getDrawable( R.drawable.btn_return_main);
			// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTvTabLeft.setCompoundDrawables(drawable, null, null, null);
		}
		mTvTabLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftOnClick();
			}

		});
		mtvTabRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightOnClick(v);
			}
		});

		if (isLeftShow) {
			mTvTabLeft.setText(left);
			mTvTabLeft.setVisibility(View.VISIBLE);
		} else {
			
			mTvTabLeft.setVisibility(View.GONE);
			Log.d("msg", title+"----"+isLeftShow);
		} 
		if (title != null) {
			mTvTabTitle.setText(title);
			mTvTabTitle.setVisibility(View.VISIBLE);
		} 
		if (isRightShow) {
			mtvTabRight.setText(right);
			mtvTabRight.setVisibility(View.VISIBLE);
		} else {
			
			mtvTabRight.setVisibility(View.GONE);
			Log.d("msg", title+"----"+isLeftShow);
		} 

	}
	
	/**
	 * Shortest overload: shows the default return icon on the left, with no side text and no right
	 * icon.
	 */
	public void setHeaderIm(View mV,String title){
		setHeaderIm(mV, true, R.drawable.btn_return_main, title);
	}

	public void setHeaderIm(View mV,int leftImgId,String title){

		setHeaderIm(mV, true, leftImgId, title);
	}

	public void setHeaderIm(View mV,boolean isLeftShowImg,int leftImgId,String title){
		setHeaderIm(mV, isLeftShowImg, leftImgId, title, false, 0);

	}
	/**
	 * 设置头部
	 * @param mV
	 * @param isLeftShowImg 是否左边显示返回图标
	 * @param leftImgId 左边图标ID
	 * @param title 顶部标题
	 * @param isRightShowImg 是否右边显示图标
	 * @param rightImgId 右边图标ID
	 */
	public void setHeaderIm(View mV,boolean isLeftShowImg,int leftImgId,String title,boolean isRightShowImg,int rightImgId){

		// The shorter overloads all funnel through the ten-argument version; the empty side
		// strings leave those views' current text untouched.
		setHeaderIm(mV, "", isLeftShowImg, leftImgId, title, "", isRightShowImg, rightImgId, false, 0);
	}

	public void setHeaderIm(View mV,String left,int leftImgId,String title,String right){

		setHeaderIm(mV, left,true, leftImgId, title,right,false, 0, false, 0);

	}
	/**
	 * 设置头部
	 */
	
	public void setHeaderIm(View mV,String left,boolean isLeftShowImg,int leftImgId,String title,String right,boolean isRightShowImgone,int rightImgIdone,boolean isRightShowImgTwo,int rightImgIdTwo){

		// These are different ids from setHeaderCircle's; the views found here replace whatever
		// the public fields held before.
		mTvTabLeft = (TextView) mV.findViewById(R.id.tv_global_left);
		mTvTabTitle = (TextView) mV.findViewById(R.id.tv_global_title);
		mtvTabRight = (TextView) mV.findViewById(R.id.tv_global_right);
		mIvImg = (RoundImageView) mV.findViewById(R.id.iv_global_title_left);
		
		// Null or empty strings skip setText, so a view keeps the text from the layout or from an
		// earlier call.
		if(!TextUtils.isEmpty(title)){
			mTvTabTitle.setText(title);
		}
		if(!TextUtils.isEmpty(left)){

			mTvTabLeft.setText(left);
		}
		if(!TextUtils.isEmpty(right)){
			mtvTabRight.setText(right);
		}

		// Both side views are made visible here, even when they have no text or icon.
		mTvTabLeft.setVisibility(View.VISIBLE);
		mtvTabRight.setVisibility(View.VISIBLE);
		
		if (isRightShowImgone) {
			Drawable drawable = getResources().getDrawable( rightImgIdone);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mtvTabRight.setCompoundDrawables(drawable, null, null, null);
		}
		if (isLeftShowImg) {
			Drawable drawable = getResources().getDrawable( leftImgId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTvTabLeft.setCompoundDrawables(drawable, null, null, null);
		}
		mTvTabLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftOnClick();
			}

		});
		mtvTabRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightOnClick(v);
			}
		});

	}


	protected void rightOnClick(View v) {

	}

	protected void leftOnClick() {
		backFromFragment();
	}
	
	/**
	 * 退栈方法
	 */
	protected void back() {
		// With an empty back stack and an attached activity, the activity finishes with an exit
		// animation; otherwise the top back stack entry is popped at once.
		FragmentManager fragmentManager = getFragmentManager();
		
		if(fragmentManager.getBackStackEntryCount() == 0 && getActivity() != null) {
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.activity_left_exit, R.anim.activity_left_exit_hide);
		} else {
			fragmentManager.popBackStackImmediate(); 
		}
	}
	
	protected void backFromFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.popBackStackImmediate(); 
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the view this listener is attached to, so touches
		// do not pass through to views underneath.
		return true;
	}
	

	/**
	 * EventBus calls this on the main thread for each posted String; subclasses override it to
	 * react.
	 */
	public void onEventMainThread(String objectEvent){
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
