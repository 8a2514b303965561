package com.midalin.vbn.bean._17show;

import com.midalin.vbn.bean.Zan;
import com.midalin.vbn.bean.login.UserBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One video of the 17show lists: who posted it (info), title, time, cover, video and who liked or disliked it.
 */
public class RecommendBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int usrid;
	private String biaoti;
	private String fabu_sj;
	private String fengmian_lj;
	private String shipin_lj;
	private UserBean info;
	private ArrayList<Zan> dianzan;
	private ArrayList<Zan> dianbian;

	public int getId() {
		return id;
	}

	public int getUsrid() {
		return usrid;
	}

	public String getBiaoti() {
		return biaoti;
	}

	public String getFabu_sj() {
		return fabu_sj;
	}

	public String getFengmian_lj() {
		return fengmian_lj;
	}

	public String getShipin_lj() {
		return shipin_lj;
	}

	public UserBean getInfo() {
		return info;
	}

	public ArrayList<Zan> getDianzan() {
		return dianzan;
	}

	public ArrayList<Zan> getDianbian() {
		return dianbian;
	}
}
