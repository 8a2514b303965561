package com.midalin.vbn.activity.circle;

/**
 * 个人中心——我的微博：自己发的帖子。
 * It is the user's weibo list of WeiboOtherActivity, opened with the signed-in user's id as the
 * "show_u_id" extra (see PersonalCenterActivity); without a "show_u_name" extra the title stays as
 * the layout gives it.
 */
public class CeyuimWeiBoMeActivity extends WeiboOtherActivity {
}
