package com.midalin.vbn.constant;

/**
 * 接口地址：请求地址 = 枚举值.toString() + 路径（如 BASE_URL + "artist/queryArtistByUserId"）
 * BASE_URL 与 TEST_URL 的路径相同，只是服务器（端口）不同；系统属性 vbn.backend 设置时，
 * OkHttpStack 的客户端把两者的 scheme、host、port 都换成它的，路径不变
 */
public enum HttpUrlAdsEnum {
    /** 正式服务器 */
    BASE_URL("http://g2.casting.example/yb-api/"),
    /** 测试服务器 */
    TEST_URL("http://g2.casting.example:8080/yb-api/"),
    /** 剧组分享页，后接 "?type=3&id=" + 剧组 id */
    SHARE_CREW("http://g2.casting.example/share/crew.html");

    private final String url;

    HttpUrlAdsEnum(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
