/*
 * Turns JPush custom messages about online auditions into app actions by reading the extras JSON.
 * Depending on to_director and is_accept, it starts the actor's waiting screen, posts a stop
 * string, or posts an answer string to the director side over EventBus. Messages that do not parse
 * are dropped silently.
 */
package com.midalin.vbn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.midalin.vbn.activity.personalcenter.online.ActorWaitingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/**
 * 在线试戏的推送（JPush 自定义消息，等待页发到 /jpush/message）：
 * 发给演员（to_director 2）的邀请打开 ActorWaitingActivity，带导演的 AnyChat id、id、昵称、头像，
 * 导演停止则通知等待页（"anyChatStopOnline"）；发给导演（to_director 1）的答复以
 * "#@anyChatMsg" + {"accept":..,"cid":..} 交给 DirectorWaitingActivity。
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Every branch depends on this JSON; a malformed payload throws JSONException and ends
			// in the catch without any action.
			JSONObject extra = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			// optString returns an empty string for a missing key, so the equality checks below
			// just fail and no branch runs.
			String accept = extra.optString("is_accept");
			if ("2".equals(extra.optString("to_director"))) {
				if ("1".equals(accept)) {
					Intent waiting = new Intent(context, ActorWaitingActivity.class);
					// NEW_TASK is required because a receiver's Context is not an Activity.
					waiting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// An absent or non-numeric id makes parseInt throw NumberFormatException,
					// which is caught, so the activity is not started.
					waiting.putExtra("any_chat_user_id", Integer.parseInt(extra.optString("any_chat_user_id")));
					waiting.putExtra("user_id", extra.optString("user_id"));
					waiting.putExtra("user_name", extra.optString("user_name"));
					waiting.putExtra("user_avatar", extra.optString("user_avatar"));
					context.startActivity(waiting);
				} else {
					// Any is_accept other than "1", including an empty one, is sent as a stop.
					EventBus.getDefault().post("anyChatStopOnline");
				}
			} else if ("1".equals(extra.optString("to_director"))) {
				JSONObject answer = new JSONObject();
				// For example, is_accept "0" and any_chat_user_id "15" post "#@anyChatMsg"
				// followed by {"accept":0,"cid":15}; a non-numeric value throws and nothing is
				// posted.
				answer.put("accept", Integer.parseInt(accept));
				answer.put("cid", Integer.parseInt(extra.optString("any_chat_user_id")));
				EventBus.getDefault().post("#@anyChatMsg" + answer);
			}
		} catch (JSONException | NumberFormatException e) {
			// 不是在线试戏的消息
		}
	}
}
