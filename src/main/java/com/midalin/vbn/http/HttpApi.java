/*
 * Signs request parameters. The pairs are joined as key=value with '&' in the map's iteration
 * order and hashed by MD5util. The hash is then added as sig, either as an extra form field or as
 * the last query parameter.
 */
package com.midalin.vbn.http;

import com.midalin.vbn.utils.MD5util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口参数签名：按参数的顺序（调用方传 TreeMap，即按 key 排序）拼成 "k1=v1&k2=v2"，
 * 其 MD5（32 位小写）作为 sig 参数一起发送
 */
public class HttpApi {

    /**
     * POST：返回原参数加上 sig，作为表单（getParams 的返回值）
     */
    public static Map<String, String> postMD5String(Map<String, String> params) {
        Map<String, String> result = new TreeMap<String, String>(params);
        // The signature covers params in its own iteration order, not the sorted copy. A sig key
        // already in params is part of the signed text and is then overwritten here.
        result.put("sig", sign(params));
        return result;
    }

    /**
     * GET：返回带 sig 的查询串 "k1=v1&k2=v2&sig=..."（值已 URL 编码），拼在 "路径?" 后面
     */
    public static String getMD5String(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only values are URL-encoded, while sign hashes the raw values. For a="1 2" and
            // b=null, the query is "a=1+2&b=&sig=" followed by the MD5 of "a=1 2&b=".
            query.append(entry.getKey()).append('=').append(encode(entry.getValue())).append('&');
        }
        query.append("sig=").append(sign(params));
        return query.toString();
    }

    /** "k1=v1&k2=v2" 的 MD5，值为 null 时按空串 */
    private static String sign(Map<String, String> params) {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return MD5util.MD5Encode(plain.toString());
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
