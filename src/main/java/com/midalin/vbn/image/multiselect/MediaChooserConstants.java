package com.midalin.vbn.image.multiselect;

/**
 * 选图/选视频页面的设置，由MediaChooser写入，BucketHomeFragmentActivity读取。
 */
public class MediaChooserConstants {

	/** 是否选图片 */
	public static boolean showImage = true;
	/** 是否选视频（showImage为false时选视频） */
	public static boolean showVideo = true;

	/** 一次最多能选的个数 */
	public static int MAX_MEDIA_LIMIT = 100;
	/** 已经选了的个数，计入上限 */
	public static int SELECTED_MEDIA_COUNT = 0;
	/** 单张图片的大小上限（MB） */
	public static int SELECTED_IMAGE_SIZE_IN_MB = 20;
	/** 单个视频的大小上限（MB） */
	public static int SELECTED_VIDEO_SIZE_IN_MB = 20;
}
