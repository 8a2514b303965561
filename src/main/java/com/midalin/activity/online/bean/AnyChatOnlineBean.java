package com.midalin.activity.online.bean;

/**
 * The online-audition answer pushed to the director ("#@anyChatMsg" + JSON): accept is 1 when the
 * actor accepted, 2 when refused; cid is the actor's AnyChat user id, the one the call is opened
 * with.
 */
public class AnyChatOnlineBean {
	private int accept;
	private int cid;

	public int getAccept() {
		return accept;
	}

	public void setAccept(int accept) {
		this.accept = accept;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}
}
