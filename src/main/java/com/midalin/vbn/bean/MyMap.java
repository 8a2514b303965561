package com.midalin.vbn.bean;

import java.util.HashMap;

/**
 * 老接口的请求参数：new MyMap(模块, 动作) 带上 module、action 两个参数，其余参数用 put 加入；
 * 值为 File 时以文件上传（见 HttpUtil）
 */
public class MyMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public MyMap(String module, String action) {
		put("module", module);
		put("action", action);
	}
}
