/*
 * Static setters that write the picker's settings into MediaChooserConstants, where
 * BucketHomeFragmentActivity reads them when it runs. They must be called before the picker opens,
 * and they stay in effect for every later opening until changed again; none of them checks its
 * argument.
 */
package com.midalin.vbn.image.multiselect;

/**
 * 选图/选视频的设置入口。设置好后打开BucketHomeFragmentActivity；选完后它发出广播
 * （图片 IMAGE_SELECTED_ACTION_FROM_MEDIA_CHOOSER，视频 VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER），
 * 已选文件的路径在广播的ArrayList&lt;String&gt;附加数据"list"里。
 */
public class MediaChooser {

	/** 选好图片后的广播 */
	public static final String IMAGE_SELECTED_ACTION_FROM_MEDIA_CHOOSER = "lNc_imageSelectedAction";
	/** 选好视频后的广播 */
	public static final String VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER = "lNc_videoSelectedAction";
	/** 广播里已选文件路径的key */
	public static final String EXTRA_LIST = "list";

	/**
	 * 一次最多能选的个数
	 */
	public static void setSelectionLimit(int limit) {
		MediaChooserConstants.MAX_MEDIA_LIMIT = limit;
	}

	/**
	 * 单张图片的大小上限（MB）
	 */
	public static void setImageSize(int sizeInMb) {
		MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB = sizeInMb;
	}

	/**
	 * 单个视频的大小上限（MB）
	 */
	public static void setVideoSize(int sizeInMb) {
		MediaChooserConstants.SELECTED_VIDEO_SIZE_IN_MB = sizeInMb;
	}

	/**
	 * 只选图片
	 */
	public static void showOnlyImageTab() {
		// BucketHomeFragmentActivity uses showImage alone to choose between images and videos.
		MediaChooserConstants.showImage = true;
		MediaChooserConstants.showVideo = false;
	}

	/**
	 * 只选视频
	 */
	public static void showOnlyVideoTab() {
		MediaChooserConstants.showImage = false;
		MediaChooserConstants.showVideo = true;
	}

	/**
	 * 已经选了的个数，计入上限
	 */
	public static void setSelectedMediaCount(int count) {
		// Subtracted from the selection limit in the picker: a limit of 9 with 4 already chosen
		// leaves room for 5 more.
		MediaChooserConstants.SELECTED_MEDIA_COUNT = count;
	}
}
