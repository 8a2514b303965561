/*
 * Lists the search screen's choices: the people/crew spinner, the two tabs, and the "more" filter
 * items for people and for crews. toString returns each constant's display text, so the constant
 * itself serves as its label.
 */
package com.midalin.vbn.constant;

/**
 * 搜索页的类型：下拉框（搜艺人／搜剧组）、标签页（条件搜索／明星脸）、"更多"下的筛选项。
 * toString() 返回界面上显示的文字
 */
public enum SearchTabEnum {
    // 下拉框
    SEARCH_SPINNER_PEOPLE("艺人"),
    SEARCH_SPINNER_DRAMA("剧组"),
    // 标签页
    SEARCH_TAB_CONDITION("条件搜索"),
    SEARCH_TAB_FACE("明星脸"),
    // 更多：艺人
    SEARCH_MORETAB_QUALITY("气质"),
    SEARCH_MORETAB_EXPERIENCE("经历"),
    SEARCH_MORETAB_BASICMSG("基本信息"),
    SEARCH_MORETAB_RESIDENT("常驻地"),
    // 更多：剧组
    SEARCH_MORETAB_TYPE("类型"),
    SEARCH_MORETAB_THEME("题材"),
    SEARCH_MORETAB_ROLEDEMAND("角色要求"),
    SEARCH_MORETAB_BOOTTIME("开机时间"),
    SEARCH_MORETAB_PLAYPLATFORM("播出平台");

    private final String text;

    SearchTabEnum(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
