package com.midalin.vbn.bean.findpeople.shenfenxq;

import com.midalin.vbn.bean.personalcenter.InfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of shenfen/xq: rst and the identity with its user.
 */
public class ShenfenBaseXq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<ShenfenBaseXq.DataBean> data;

	/** One identity (shenfen 1 actor, 2 professional) and the user who holds it. */
	public static class DataBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String shenfen;
		private InfoBean info;

		public String getShenfen() {
			return shenfen;
		}

		public void setShenfen(String shenfen) {
			this.shenfen = shenfen;
		}

		public InfoBean getInfo() {
			return info;
		}

		public void setInfo(InfoBean info) {
			this.info = info;
		}
	}

	public String getRst() {
		return rst;
	}

	public List<ShenfenBaseXq.DataBean> getData() {
		return data;
	}
}
