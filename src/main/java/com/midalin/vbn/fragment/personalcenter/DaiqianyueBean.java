package com.midalin.vbn.fragment.personalcenter;

import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of toudi/tjlb for the contracts not yet signed (actors): rst and the offers.
 */
public class DaiqianyueBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rst;
	private List<WoshidaoyanData> data;

	public String getRst() {
		return rst;
	}

	public List<WoshidaoyanData> getData() {
		return data;
	}
}
