/*
 * Builds an Intent that opens PhotoPickerActivity and carries the picker's settings as extras.
 * Callers set options through the setters and then start it; the activity must read the same keys
 * that the setters write.
 */
package com.dorviria.library_photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.dorviria.library_photopicker.ImageConfig;
import com.dorviria.library_photopicker.PhotoPickerActivity;
import com.dorviria.library_photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent{

	/**
	 * PhotoPickerIntent 构造函数
	 * @param packageContext
	 */
	public PhotoPickerIntent(Context packageContext) {
		super(packageContext, PhotoPickerActivity.class);
	}

	/**显示相机*/
	public void setShowCarema(boolean isShow){
		putExtra("show_camera",isShow);
	}

	/**最大选择数量*/
	public void setMaxTotal(int MaxTotal){
		putExtra("max_select_count",MaxTotal);
	}

	/**选择模式*/
	public void setSelectModel(SelectModel selectModel){
		// SelectModel's toString must return a decimal integer, because it is parsed and stored as
		// an int; any other text throws NumberFormatException.
		putExtra("select_count_mode",Integer.parseInt(selectModel.toString()));
	}

	/**设置默认选中的数据集*/
	public void setSelectedPaths(ArrayList<String> selectedPaths){
		putStringArrayListExtra("default_result",selectedPaths);
	}

	/**设置样式**/
	public void setImageConfig(ImageConfig imageConfig){
		putExtra("image_config",imageConfig);
	}
}
