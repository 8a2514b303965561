package com.dorviria.library_photopicker;

/**
 * 选择模式：单选或多选。
 * toString() gives the mode as a decimal integer; PhotoPickerIntent parses it into the
 * "select_count_mode" extra and PhotoPickerActivity compares it with MODE_SINGLE / MODE_MULTI.
 */
public enum SelectModel {

    SINGLE(PhotoPickerActivity.MODE_SINGLE),
    MULTI(PhotoPickerActivity.MODE_MULTI);

    private final int mode;

    SelectModel(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return String.valueOf(mode);
    }
}
