/*
 * The rst result code shared by responses. It is read with getRst and set with setRst.
 */
package com.midalin.vbn.bean;

/**
 * 老接口（ybnapi.php / interface.php）返回的公共部分：rst 为 "0" 表示成功，其它为错误码
 */
public class BaseBean {

	private String rst;

	public String getRst() {
		return rst;
	}

	public void setRst(String rst) {
		this.rst = rst;
	}
}
