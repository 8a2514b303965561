/*
 * Backs the director's list of online entries that have not started yet. Each row shows the
 * actor's avatar, name and status time, plus the title of the linked actor recruitment. The row
 * offers three actions: the arrow opens the recruitment detail, the start button opens
 * DirectorWaitingActivity for that actor, and the cancel button sends a status change to the
 * server. A successful cancel posts "refreshNoStarted" on the default EventBus, so the list's
 * owner can reload and pass the new list to updateData.
 */
package com.midalin.vbn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findwork.FindworkDetailActivity;
import com.midalin.vbn.activity.personalcenter.online.DirectorWaitingActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.online.ActorData;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import com.midalin.vbn.bean.personalcenter.online.UserInfo;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.ImageManager2;
import com.ceyuim.util.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 玩电影未开始-导演的适配器
 */
public class DirectorNotStartedAdapter extends BaseAdapter {
    /**
     * Used for inflating, image loading, reading shared preferences, showing the progress dialog
     * and starting activities from row clicks.
     */
    private Context mContext;
    /**
     * Rows in display order. getCount reads its size with no null check, so the list must never be
     * null.
     */
    private ArrayList<OnlineData> showData;
    private LayoutInflater mInflater;

    private ImageLoader imageLoader;

    public DirectorNotStartedAdapter(Context mContext, ArrayList<OnlineData> showData) {
        this.mContext = mContext;
        this.showData = showData;
        mInflater = LayoutInflater.from(mContext);
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);

    }

    /**
     * Keeps the caller's list reference as it is, then asks the attached view to redraw with it.
     */
    public void updateData(ArrayList<OnlineData> showData){
        this.showData = showData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showData.size();
    }

    @Override
    public Object getItem(int position) {
        return showData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across calls to updateData.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row views are looked up only when a new row is inflated. Recycled rows reuse the
        // holder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shixi_director_notstarted,
                    null);
            holder.img_user_header = (ImageView) convertView
                    .findViewById(R.id.img_director_invite_header);// 用户头像
            holder.tv_actor_xuqiu = (TextView) convertView
                    .findViewById(R.id.tv_director_invite_xuqiu);// 用户需求
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_director_invite_time);// 时间
            holder.tv_actor_name = (TextView) convertView
                    .findViewById(R.id.tv_director_invite_usernmae);// 演员用户名
            holder.img_next = (ImageView) convertView
                    .findViewById(R.id.img_director_next1);
            holder.tv_start = (TextView) convertView
                    .findViewById(R.id.tv_shixi_begin);// 开始拍摄按钮
            holder.tv_calcel = (TextView) convertView
                    .findViewById(R.id.tv_shixi_cancel);// 取消按钮
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // data and info are final so the click listeners below capture this row's own entry, not
        // whatever a recycled view shows later.
        final OnlineData data = showData.get(position);
        final UserInfo info = data.getInfo();
        if (info != null) {
            //图片加载
            String imgUrl = info.getTouxiang_lj();
            // A non-empty avatar path goes through TextUtil.CCDecodeBase64 and loads as a round
            // image. Otherwise the default header is set directly, so a recycled row does not keep
            // the previous actor's picture.
            if(TextUtil.isNotNull(imgUrl)){
                imgUrl = TextUtil.CCDecodeBase64(imgUrl);
                imageLoader.displayImage(imgUrl, holder.img_user_header, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header), ImageManager2.getImageLoadingListenerRound());
            }else {
                holder.img_user_header.setImageResource(R.drawable.icon_header);
            }
            holder.tv_actor_name.setText(TextUtil.CCDecodeBase64(info.getXingming()));
            // A null status time shows as empty text instead of the string "null".
            holder.tv_time.setText(data.getZhuangtai_sj() == null ? "" : data.getZhuangtai_sj());
        } else {
            // With no user info every field is cleared, because a recycled row would otherwise
            // keep the old values.
            holder.img_user_header.setImageResource(R.drawable.icon_header);
            holder.tv_actor_name.setText("");
            holder.tv_time.setText("");

        }

        // The requirement title comes from the zhaoyanyuan record, decoded the same way as the
        // name, and is blank when that record is absent.
        final ActorData yanyuan = data.getZhaoyanyuan();
        if (yanyuan != null) {
            holder.tv_actor_xuqiu.setText(TextUtil.CCDecodeBase64(yanyuan.getTitle()));
        } else {
            holder.tv_actor_xuqiu.setText("");
        }

        holder.img_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen opens only when the recruitment has a non-empty zyyid, which
                // is passed under "FWF". Otherwise a toast is shown.
                if (yanyuan == null || TextUtils.isEmpty(yanyuan.getZyyid())) {
                    ToastUtils.showMessage("无演员详情");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "3");// 获取详情（3表示演员招募）
                    bundle.putString("FWF", yanyuan.getZyyid());
                    ActivityUtil.openActivity(mContext, FindworkDetailActivity.class, bundle);
                }
            }
        });

        holder.tv_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The actor id comes from usr and the entry id from tdid. Name and avatar are
                // decoded as in the row display and become empty strings when info is null.
                Intent intent = new Intent(mContext, DirectorWaitingActivity.class);
                intent.putExtra("actor_id", data.getUsr());
                intent.putExtra("actor_name", info == null ? "" : TextUtil.CCDecodeBase64(info.getXingming()));
                intent.putExtra("actor_avatar", info == null ? "" : TextUtil.CCDecodeBase64(info.getTouxiang_lj()));
                intent.putExtra("tdid", data.getTdid());
                mContext.startActivity(intent);
            }
        });

        holder.tv_calcel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel sends state "3" for this entry's tdid. The row stays on screen until the
                // list is refreshed through the event posted on success.
                update(data.getTdid() , "3");
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img_user_header;// 用户头像
        TextView tv_actor_xuqiu;// 用户需求
        TextView tv_time;// 时间
        TextView tv_actor_name;// 演员用户名
        ImageView img_next;// 下一页
        /** 开始按钮 */
        TextView tv_start ,tv_calcel;


    }

    /**
     * Builds a "toudi"/"xg" request from the signed-in user's id and auth value in shared
     * preferences, plus tdid and the new zhuangtai. It shows a loading dialog and posts the
     * request. Both callbacks dismiss the dialog on every path.
     */
    private void update(String tdid, String state) {

        MyMap myMap = new MyMap("toudi", "xg");
        String usrid = SharePreferenceUtil.getU_id(mContext);
        String auid = SharePreferenceUtil.getU_oauth(mContext);
        myMap.put("usrid", usrid);
        myMap.put("auid", auid);
        myMap.put("tdid", tdid);
        myMap.put("zhuangtai", state);

        HttpUtil
                .getHttpUrl("http://203.0.113.1:81/ybnapi.php", myMap);
        MyProgressDialog.showDialog(mContext, MyProgressDialog.MSGType.IS_LOADING);
        // 网络请求
        HttpUtil.post(mContext, null, "http://203.0.113.1:81/ybnapi.php",
                myMap, new RequestCallBack<Object>() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        L.d("jsonData", "退回简历：" + responseInfo.result.toString());
                        MyProgressDialog.dimessDialog();

                        BaseBean baseBean = IMParserJson.getBean(BaseBean.class,
                                responseInfo.result.toString());
                        // A body that cannot be parsed into BaseBean is reported to the user like
                        // a network failure.
                        if (baseBean == null) {
                            ToastUtils.showMessage("网络请求失败");
                            MyProgressDialog.dimessDialog();
                            return;
                        }
                        // An rst of "0" means success. Any other code is handed to
                        // ActivityUtil.identifyJsonCode.
                        if ("0".equals(baseBean.getRst())) {
                            ToastUtils.showMessage("取消成功");
                            /** 通知实习场 刷新数据 **/
                            EventBus.getDefault().post("refreshNoStarted");
                        } else {

                            ActivityUtil.identifyJsonCode(baseBean.getRst());
                        }
                        MyProgressDialog.dimessDialog();

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtils.showMessage("网络请求失败");
                        MyProgressDialog.dimessDialog();
                    }

                });


    }
}
