/*
 * Converts between the app's numeric codes and display strings for gender and yes/no choices, and
 * between tag ids, tag list positions and tag names held in TagsBean lists. The selection-building
 * methods turn a set of list positions into a dash-joined id string such as "5-9".
 * getCharacterTagsNameString turns such a string back into space-separated names, so both
 * directions depend on the same TagsBean list. Lookups return null, or 0 for int results, when the
 * input is empty or nothing matches.
 */
package com.midalin.vbn.utils;

import com.midalin.vbn.modle.httpmodel.TagsBean;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 数据处理util
 */
public class HandleDataUtil {
    /**
     * 获得的性别转换成String
     *
     * @param gender
     */
    public static String getGender(int gender) {
        // Any code other than 1, 2 or 3 falls through the switch and returns null.
        String sex = null;
        switch (gender) {
            case 1:
                sex = "不限";

                break;
            case 2:
                sex = "男";
                break;
            case 3:
                sex = "女";
                break;
        }
        return sex;
    }

    /**
     * 性别String转换成性别标识
     *
     * @param gender
     */
    public static int getGender(String gender) {
        // Reverse of getGender(int); an unknown label returns 0, and a null label throws
        // NullPointerException because a switch on a String dereferences it.
        int sex = 0;
        switch (gender) {
            case "不限":
                sex = 1;
                break;
            case "男":
                sex = 2;
                break;
            case "女":
                sex = 3;
                break;
        }
        return sex;
    }

    /**
     * 获取是和否的标识
     */
    public static int getYesOrNo(String text) {
        int tag = 0;  // 0：无，2：不限，1：有
        // Unmatched text also yields 0, so it cannot be told apart from "无"; null text throws
        // NullPointerException.
        switch (text) {
            case "无":
                tag = 0;
                break;
            case "不限":
                tag = 2;
                break;
            case "有":
                tag = 1;
                break;
        }
        return tag;
    }

    /**
     * String 字符串连接
     *
     * @param list
     */
    public static String listToString(List<String> list) {
        if (ToolsUtils.isEmptyList(list)) {
            return null;
        }

        // Each item is followed by a space and the trailing one is kept, so ["a", "b"] gives "a b
        // ".
        StringBuilder sb = new StringBuilder();
        if (list != null && !list.equals("[]")) {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                sb.append(list.get(i)).append(" ");
            }
        }
        return sb != null ? sb.toString() : null;
    }

    /**
     * 字符串数组拼接
     */
    public static String getCharacterTagsString(Set<Integer> setArray, List<TagsBean> characterTagsBeanList) {
        String characterTag = null;
        if (ToolsUtils.isEmptyList(characterTagsBeanList) || setArray == null || setArray.size() == 0) {
            return characterTag;
        }

        StringBuilder sb = new StringBuilder();
        // setArray holds positions into the list, not ids: with bean ids [5, 7, 9] and positions
        // {0, 2} this builds "5-9-". Order follows the set's iteration order, and a position
        // outside the list makes get throw IndexOutOfBoundsException.
        for (Integer position : setArray) {
            sb.append(characterTagsBeanList.get(position).getId()).append("-");
        }

        if (sb != null && sb.length() != 0) {
            // Drops the trailing dash, so "5-9-" becomes "5-9".
            characterTag = sb.substring(0, sb.length() - 1).toString();
            LogUtil.log("characterTag:" + characterTag);
        }
        return characterTag;
    }

    /**
     * 接将数据处理成标签的名字集合
     *
     * @param characterTagsBeanList
     * @param characterTags
     * @return
     */
    public static String getCharacterTagsNameString(List<TagsBean> characterTagsBeanList, String characterTags) {
        if (ToolsUtils.isEmpty(characterTags) || ToolsUtils.isEmptyList(characterTagsBeanList)) {
            return null;
        }

        // characterTags is a dash-joined id string like the one built above; each id is compared
        // with the string form of every bean id, so "5-9" with beans 5→A and 9→B yields "A B "
        // with a trailing space. Unknown ids are skipped, and every bean with a matching id adds
        // its name.
        String[] temp = characterTags.split("-");
        StringBuilder sb = new StringBuilder();
        for (String tag : temp) {
            for (int j = 0; j < characterTagsBeanList.size(); j++) {
                int id = characterTagsBeanList.get(j).getId();
                if (String.valueOf(id).equals(tag)) {
                    sb.append(characterTagsBeanList.get(j).getName()).append(" ");
                }
            }
        }

        // Returns null when no id matched any bean.
        if (sb != null && sb.length() != 0) {
            LogUtil.log("getCharacterTagsNameString:" + sb.toString());
            return sb.toString();
        } else {
            return null;
        }
    }

    public static String getCharacterTagsString(List<String> characterTagsBeanList) {
        String characterTag = null;
        if (ToolsUtils.isEmptyList(characterTagsBeanList)) {
            return characterTag;
        }

        StringBuilder sb = new StringBuilder();
        // Unlike listToString, the trailing space is removed afterwards, so ["a", "b"] gives "a
        // b".
        for (String tag : characterTagsBeanList) {
            sb.append(tag).append(" ");
        }

        if (sb != null && sb.length() != 0) {
            characterTag = sb.substring(0, sb.length() - 1).toString();
            LogUtil.log("处理的标签连接起来 :" + characterTag);
        }
        return characterTag;
    }

    /**
     * 字符串数组拼接
     */
    public static String getSpecialityTagsString(Set<Integer> setArray, List<TagsBean> specialityTagsBeanList) {
        String specialityTag = null;
        if (ToolsUtils.isEmptyList(specialityTagsBeanList) || setArray == null || setArray.size() == 0) {
            return specialityTag;
        }

        StringBuilder sb = new StringBuilder();
        // Same position-to-id join as getCharacterTagsString with a Set, applied to the speciality
        // list.
        for (Integer position : setArray) {
            sb.append(specialityTagsBeanList.get(position).getId()).append("-");
        }

        if (sb != null && sb.length() != 0) {
            specialityTag = sb.substring(0, sb.length() - 1).toString();
            LogUtil.log("specialityTag:" + specialityTag);
        }
        return specialityTag;
    }

    /**
     * 获取星座id
     *
     * @param zodiacName
     * @return
     */
    public static String getZodiacIdString(String zodiacName, List<TagsBean> zodiacTagsBeanList) {
        String zodiacId = null;
        if (ToolsUtils.isEmptyList(zodiacTagsBeanList) || zodiacName == null) {
            return zodiacId;
        }

        // Returns the id of the first bean whose name equals zodiacName, as a string; null when
        // none matches.
        for (TagsBean zodiacTagsBean : zodiacTagsBeanList) {
            if (zodiacTagsBean.getName().equals(zodiacName)) {
                zodiacId = String.valueOf(zodiacTagsBean.getId());
                break;
            }
        }
        return zodiacId;
    }

    /**
     * @param agesName 年龄的名字
     * @return
     */
    public static String getAgesIdString(String agesName, List<TagsBean> ageTagsBeanList) {
        String ageId = null;
        if (ToolsUtils.isEmptyList(ageTagsBeanList) || agesName == null) {
            return ageId;
        }

        // Same first-match name-to-id lookup as getZodiacIdString, over the age list.
        for (TagsBean ageTagsBean : ageTagsBeanList) {
            if (ageTagsBean.getName().equals(agesName)) {
                ageId = String.valueOf(ageTagsBean.getId());
                break;
            }
        }
        return ageId;
    }

    /**
     * 获得性格和优势的对应tagID
     *
     * @param tagsBeanList
     * @param typeName
     * @return
     */
    public static int getTagID(List<TagsBean> tagsBeanList, String typeName) {
        int id = 0;
        if (ToolsUtils.isEmptyList(tagsBeanList))
            return id;

        // Beans with an empty name are skipped and the first exact match wins. Not found returns
        // 0, which cannot be told apart from a bean whose id is 0.
        for (int i = 0; i < tagsBeanList.size(); i++) {
            String name = tagsBeanList.get(i).getName();
            if (!ToolsUtils.isEmpty(name) && typeName.equals(name)) {
                return tagsBeanList.get(i).getId();
            }
        }
        return id;
    }
}
