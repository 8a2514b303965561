/*
 * Process-wide static holder for share link, title and content. Callers set an actor or crew id, a
 * title and content through the setters, then read the public fields. Each setter overwrites only
 * its own field, so values persist until the next call and stay shared across the whole process.
 */
package com.midalin.vbn.modle;

import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

public class ShareModel
{
    public static String content;
    private static String contentOfActor = "选角app每日新增大量优质艺人和优质新人，快来邀约吧！";
    private static String contentOfCrew   = "选角app每日新增大量剧组角色，类型全方面！更有独家选角首发大戏！";
    public static String url     = "";
    public static String title   = "";
    private static String baseUrl = "http://h5.casting.example/star-film/html/wechat.html";

    /**
     * A null id leaves url as the previous call set it, yet still logs. For id 15 the url becomes
     * baseUrl plus #crew-detail?id=15.
     */
    public static void setShareCrewId(String  id)
    {
        if(id != null)
        {
            url = baseUrl +"#crew-detail?id=" + id;
        }
        LogUtil.log("setShareDirectorId:url:"+url );
    }


    public static void setShareActorId(String  id)
    {
        if(id != null)
        {
            url = baseUrl +"#actor-detail?id=" + id;
        }
        LogUtil.log("setShareActorId:url:"+url );
    }

    /**
     * When ToolsUtils.isEmpty reports the label empty, the title is one line; otherwise the label
     * follows after a newline. A null actorName is concatenated as the text null.
     */
    public static void setShareActorTitle(String actorName,String charactorLabel)
    {
        if(ToolsUtils.isEmpty(charactorLabel))
        {
            title = "选角之星*"+ actorName +"*艺人资料";
        }else
        {
            title = "选角之星*"+ actorName +"*艺人资料\n"+ charactorLabel;
        }
    }

    public static void setShareCrewTitle(String crewName,String themeOrType)
    {
        if(ToolsUtils.isEmpty(themeOrType))
        {
            title = "选角热门剧组《" + crewName +"》招募信息";
        }else
        {
            title = "选角热门剧组《" + crewName +"》招募信息\n"+ themeOrType;
        }
    }


    /**
     * content has no initializer, so it stays null until one of these two setters runs.
     */
    public static void setShareActorContent()
    {
        content = contentOfActor;
    }

    public static void setShareCrewContent()
    {
        content = contentOfCrew;
    }

}
