/*
 * Lists online audition invitations that still await the actor's answer, showing each posting's
 * title and status time. Tapping a row's enter text opens a custom dialog that repeats those
 * details and offers admit, refuse or reply later. Admit sends status "7" and refuse sends status
 * "5" for the record's tdid through updateZhuangtai. A successful update posts a "refresh" event
 * on the default EventBus instead of editing the list, so the hosting screen must reload and call
 * updateData. The arrow icon opens the linked posting's detail screen.
 */
package com.midalin.vbn.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findwork.FindworkDetailActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.online.ActorData;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActorNotConfirmAdapter extends BaseAdapter {

    /**
     * Read by getCount, getItem and getView. updateData replaces the reference, and the list must
     * be non-null because getCount calls size() on it.
     */
    private ArrayList<OnlineData> showData;
    private Context mContext;
    private LayoutInflater mInflater = null;

    public ActorNotConfirmAdapter(Context context,
                                  ArrayList<OnlineData> showData) {
        super();
        this.mContext = context;
        this.showData = showData;
        mInflater = LayoutInflater.from(context);
    }

    public void updateData(ArrayList<OnlineData> showData) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a fresh row. Recycled rows take their
        // ViewHolder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shixi_actor_notconfirm,
                    null);
            holder.xuqiu = (TextView) convertView
                    .findViewById(R.id.tv_shixi_actorxuqiu);
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_shixi_actor_time);
            holder.enter = (TextView) convertView
                    .findViewById(R.id.tv_shixi_actor_directorjlq);
            holder.toFWD = (ImageView) convertView
                    .findViewById(R.id.img_shixi_next);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners below capture this row's values. Listeners are reset on every
        // bind, so a recycled row acts on its current record.
        final OnlineData data = showData.get(position);
        final ActorData yanyuan = data.getZhaoyanyuan();
        if (yanyuan != null) {
            // The title is decoded with TextUtil.CCDecodeBase64. A null posting shows an empty
            // title.
            holder.xuqiu.setText(TextUtil.CCDecodeBase64(yanyuan.getTitle()));
        } else {
            holder.xuqiu.setText("");
        }

        // Shows the status time, or an empty string when it is null.
        holder.time.setText(data.getZhuangtai_sj() == null ? "" : data
                .getZhuangtai_sj());
        holder.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(data);
            }
        });
        holder.toFWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yanyuan != null
                        && !TextUtils.isEmpty(yanyuan.getZyyid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "3");
                    bundle.putString("FWF", yanyuan.getZyyid());
                    ActivityUtil.openActivity(mContext,
                            FindworkDetailActivity.class, bundle);
                } else {
                    ToastUtils.showMessage("无演员详情");
                }
            }
        });
        return convertView;
    }

    /**
     * Builds the answer dialog for one record. The tdid is read once, so every button sends the id
     * of the record that opened the dialog.
     */
    private void showDialog(OnlineData data) {
        final String tdid = data.getTdid();

        // The dialog is created empty from the builder. Its content becomes the inflated
        // dialog_online_enter layout once it is shown.
        final AlertDialog alertDialog = new AlertDialog.Builder(
                mContext).create();
        View view = View.inflate(mContext, R.layout.dialog_online_enter, null);
        TextView tvXuQiu = (TextView) view
                .findViewById(R.id.tv_shixi_actorxuqiu);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_shixi_actor_time);
        Button btnSure = (Button) view.findViewById(R.id.btn_admit);
        Button btnNo = (Button) view.findViewById(R.id.btn_refuse);
        Button btnCancle = (Button) view
                .findViewById(R.id.btn_shaohouhuifu);

        // Repeats the row's title and time inside the dialog, with the same null fallbacks as
        // getView.
        final ActorData yanyuan = data.getZhaoyanyuan();
        if (yanyuan != null) {
            tvXuQiu.setText(TextUtil.CCDecodeBase64(yanyuan.getTitle()));
        } else {
            tvXuQiu.setText("");
        }

        tvTime.setText(data.getZhuangtai_sj() == null ? "" : data
                .getZhuangtai_sj());

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Admit sends status "7" and closes the dialog at once, without waiting for the
                // server's reply.
                updateZhuangtai(tdid, "7");
                alertDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refuse sends status "5" and closes the dialog at once.
                updateZhuangtai(tdid, "5");
                alertDialog.dismiss();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reply later only closes the dialog; no request is sent.
                alertDialog.dismiss();
            }
        });
        // show() is called first because AlertDialog sets up its own content when first shown,
        // which would replace a view set beforehand.
        alertDialog.show();
        alertDialog.setContentView(view);
        // Sizes the window to the custom layout's content instead of the default dialog width.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends a status change for one delivery id, signed with the user id and oauth token from
     * shared preferences. The status argument is sent unchanged as zhuangtai.
     */
    protected void updateZhuangtai(String tdid, String status) {
        MyMap m = new MyMap("toudi", "xg");
        m.put("usrid", SharePreferenceUtil.getU_id(mContext));
        m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
        m.put("tdid", tdid);// 投递id
        m.put("zhuangtai", status);

        HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php",
                m);
        // The loading dialog is shown before the post and dismissed in both callbacks.
        MyProgressDialog.showDialog(mContext,
                MyProgressDialog.MSGType.IS_LOADING);
        HttpUtil.post(mContext, null, "http://203.0.113.10:81/ybnapi.php", m,
                new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(ResponseInfo<Object> arg0) {
                        L.d("jsonData", "更新状态：" + arg0.result.toString());
                        MyProgressDialog.dimessDialog();
                        BaseBean res = IMParserJson.getBean(
                                BaseBean.class, arg0.result.toString());
                        if (res != null) {
                            // An rst of "0" means success: it shows a toast and posts "refresh".
                            // Other codes go to ActivityUtil.identifyJsonCode. A null parse result
                            // shows the same failure toast as onFailure.
                            if ("0".equals(res.getRst())) {
                                ToastUtils.showMessage("成功");
                                EventBus.getDefault()
                                        .post("refresh");
                            } else {
                                ActivityUtil.identifyJsonCode(res.getRst());
                            }
                        } else {
                            ToastUtils.showMessage("网络请求失败");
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

    /**
     * Caches one row's views so lookups happen only when the row is first inflated.
     */
    class ViewHolder {
        TextView xuqiu;
        TextView time;
        TextView enter;
        public ImageView toFWD;
    }

}
