package com.midalin.vbn.bean._17show;

import java.io.Serializable;

/**
 * One video being uploaded by UploadService: its state, the service start id it runs under, its progress and a note.
 */
public class UploadBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int state;
	private String startId;
	private String progress;
	private String note;

	public UploadBean() {
	}

	public UploadBean(int state, String startId, String progress, String note) {
		this.state = state;
		this.startId = startId;
		this.progress = progress;
		this.note = note;
	}

	public String getStartId() {
		return startId;
	}

	public void setStartId(String startId) {
		this.startId = startId;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}
}
