/*
 * Fills one row through four setters: an actor's header Bitmap, name, xuqiu text and time. Each
 * setter keeps the reference as given, so a later change to the Bitmap shows in the row.
 */
package com.midalin.vbn.bean.personalcenter;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * One row of the director's offer lists.
 */
public class DirectorBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Bitmap actorHeader;
	private String actorName;
	private String actorXuqiu;
	private String time;

	public void setActorHeader(Bitmap actorHeader) {
		this.actorHeader = actorHeader;
	}

	public void setActorName(String actorName) {
		this.actorName = actorName;
	}

	public void setActorXuqiu(String actorXuqiu) {
		this.actorXuqiu = actorXuqiu;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
