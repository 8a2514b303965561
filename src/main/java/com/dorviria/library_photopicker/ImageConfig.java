package com.dorviria.library_photopicker;

import java.io.Serializable;

/**
 * 图片样式配置。PhotoPickerIntent.setImageConfig puts it into the intent as a Serializable extra
 * under "image_config"; no caller sets any value on it.
 */
public class ImageConfig implements Serializable {

    private static final long serialVersionUID = 1L;
}
