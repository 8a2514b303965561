/*
 * Serializable holder for a reply that has an integer rst status and a list of WoshidaoyanData
 * rows, with plain getters and setters. toString prints both fields.
 */
package com.midalin.vbn.fragment.personalcenter;

import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;

import java.io.Serializable;
import java.util.List;

class QianyueNoconfirmedBean implements Serializable{
	int rst;
	List<WoshidaoyanData> data;

	public int getRst() {
		return rst;
	}

	public void setRst(int rst) {
		this.rst = rst;
	}

	public List<WoshidaoyanData> getData() {
		return data;
	}

	public void setData(List<WoshidaoyanData> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "DaiqianyueBeanOk [rst=" + rst + ", data=" + data + "]";
	}
	

}
