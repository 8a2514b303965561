/*
 * Edits an existing crew record passed in as the "bean" extra. It fills the form from that record
 * and lets the user pick a type or platform from bottom list dialogs, dates from DatePopwin, and
 * new roles from AddActorActivity. It also keeps a gallery of at most three images shown through
 * GridAdapter, and finally posts the changed fields to the server. Gallery uploads and deletes go
 * through UploadJuzuJinzuTujiUtils, and their outcome arrives as EventBus strings in
 * onEventMainThread, which refetches the record through refreshInfo. arrayBean, tujiList and
 * actor_list are the state shared by all these paths.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.AddActorAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.bean.personalcenter.EditJuzuBean;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.util.ToolsUtil;
import com.midalin.vbn.util.UploadJuzuJinzuTujiUtils;
import com.midalin.vbn.widget.DatePopwin;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.ScrollViewInnerListView;
import com.ceyuim.ui.MyGridView;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMToolsUtil;
import com.google.gson.Gson;
import com.king.photo.activity.Ybn_AlbumActivity;
import com.king.photo.util.Bimp;
import com.king.photo.util.FileUtils;
import com.king.photo.util.ImageItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.weibo.sdk.util.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 编辑剧组
 *
 */
public class EditJuZuActivity extends BaseActivity {

	/**
	 * Request code for AddActorActivity; it is distinct from PHOTO_REQUEST_CAMERA (1), so
	 * onActivityResult can tell the two results apart.
	 */
	public static final int ADD_ACTOR = 0;
	/**
	 * Key of the int extra in the AddActorActivity result; the value 1 means a role was confirmed
	 * and a role bean is attached.
	 */
	public static final String FLAG = "add_actor";
	/**
	 * Same string as the key onActivityResult reads for the returned role bean.
	 */
	public static final String ADD_FLAG = "juese";
	/**
	 * Extra key that hands the crew id to AddActorActivity.
	 */
	public static final String JZID = "jzid";
	@ViewInject(R.id.et_editJuzu_title)
    private EditText et_title;
	@ViewInject(R.id.et_editJuzu_daoyan)
	private EditText et_daoyan;
	@ViewInject(R.id.et_editJuzu_gongsi)
	private EditText et_gongsi;
	@ViewInject(R.id.et_editJuzu_leixing)
	private EditText et_leixing;
	@ViewInject(R.id.et_editJuzu_didian)
	private EditText et_paishedidian;
	@ViewInject(R.id.et_editJuzu_nv1hao)
	private EditText et_nv1hao;
	@ViewInject(R.id.et_editJuzu_nan1hao)
	private EditText et_nan1hao;
	@ViewInject(R.id.et_editJuzu_genggai)
	private EditText et_genggai;
	@ViewInject(R.id.et_editJuzu_playtype)
	private EditText et_playtype;
	@ViewInject(R.id.tv_editJuzu_time_start)
	private TextView tv_starttime;
	@ViewInject(R.id.tv_editJuzu_shixiao)
	private TextView tv_shixiao;
	@ViewInject(R.id.tv_editJuzu_time_end)
	private TextView tv_endtime;
	@ViewInject(R.id.tv_editJuzu_tuji)
	private TextView tv_num_tuji;
	@ViewInject(R.id.listview_editJuzu_actors)
	private ScrollViewInnerListView list_actors;//选出的演员列表
	/**
	 * Roles of this crew; getInformation replaces it with the record's list, onActivityResult
	 * appends to it, and addJuZu refuses to submit while it is empty.
	 */
	private List<ZhaoYanYuanBean> actor_list = new ArrayList<ZhaoYanYuanBean>();

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.btn_editJuzu_chooseType)
	private ImageButton btn_choose_type;
	@ViewInject(R.id.btn_editJuzu_choose_playtype)
	private ImageButton btn_choose_palytype;
	@ViewInject(R.id.btn_editJuzu_chooseshixiao)
	private ImageButton btn_choose_shixiao;
	@ViewInject(R.id.btn_editJuzu_addactors)
	private ImageButton btn_addactors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_juzu);
        // Binds the @ViewInject fields and @OnClick handler; it must run after setContentView and
        // before setHeader touches the header views.
        ViewUtils.inject(this);
		
        ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "编辑剧组资料", tv_global_right, "确认提交");
		
		   // Registration lets onEventMainThread receive upload and delete results; onDestroy
		   // unregisters it.
		   EventBus.getDefault().register(this);
		// The record must be present, because getInformation dereferences it immediately and every
		// later request uses its jzid.
		arrayBean = (DataArrayBean) getIntent().getSerializableExtra("bean");
		// initView must run first: getInformation ends in showTuji, which calls
		// notifyDataSetChanged on the adapter created there.
		initView();
		getInformation();
		
	}

	@Override
	protected void onRestart() {
		// Pictures chosen in the album screen come back through Bimp.tempSelectBitmap when this
		// activity restarts. They are merged with a cap tied to the current count: with one
		// picture and three chosen, only the first two are added (total 3); with one and two
		// chosen, both are added; with two, only the first chosen is added.
		if (!Bimp.tempSelectBitmap.isEmpty()) {
			if(tujiList.size()==0){
				tujiList.addAll(Bimp.tempSelectBitmap);
			}else if(tujiList.size()==1){
				if(Bimp.tempSelectBitmap.size()>2){
					tujiList.add(Bimp.tempSelectBitmap.get(0));
					tujiList.add(Bimp.tempSelectBitmap.get(1));
				}else{
					tujiList.addAll(Bimp.tempSelectBitmap);
				}
			}else if(tujiList.size()==2){
				if(Bimp.tempSelectBitmap.size()>0){
					tujiList.add(Bimp.tempSelectBitmap.get(0));
				}
			}

			// After redrawing, one upload call is made for the whole list as soon as any item has
			// a local path; the break stops a second call, and clearing the buffer keeps the same
			// picks from being merged again on the next restart.
			adapter.notifyDataSetChanged();
			for (int i=0;i<tujiList.size();i++){
				if (!tujiList.get(i).getImagePath().startsWith("http://")){
					UploadJuzuJinzuTujiUtils.uploadTuji(mContext, tujiList, 3, arrayBean.getJzid());
					Bimp.tempSelectBitmap.clear();
					break;
				}
			}
		}
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	      EventBus.getDefault().unregister(this);
	}
	
	public static final int SUCCESS = 1;
	public static final int FAILD = -1;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The camera returns a thumbnail in the "data" extra; it is saved under a timestamp name
		// and the item's path is built from the same name, so the grid and the upload can read the
		// saved file.
		case PHOTO_REQUEST_CAMERA:
			// A missing result intent adds nothing.
			if (data != null) {
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(FileUtils.SDPATH + fileName + ".PNG");
				tujiList.add(takePhoto);
				adapter.notifyDataSetChanged();
				// Same single-upload rule as in onRestart: one call as soon as a non-http path is
				// found.
				for (int i=0;i<tujiList.size();i++){
					if (!tujiList.get(i).getImagePath().startsWith("http://")){
						UploadJuzuJinzuTujiUtils.uploadTuji(mContext, tujiList, 3, arrayBean.getJzid());
						Bimp.tempSelectBitmap.clear();
						break;
					}
				}

			}
			break;
		
		case ADD_ACTOR:
			// Without a result intent the method returns early, so super.onActivityResult is not
			// reached for this case.
			if(data==null){
				return;
			}
			int flag = data.getIntExtra(FLAG, 0);
			// The submit button is enabled only when type, both schedule dates, overview, company,
			// location and title are all filled.
			if(flag==1){
				//确认添加
				//使确定按钮处于可点击状态
				if(TextUtil.isNotNull(et_leixing.getText().toString())&&TextUtil.isNotNull(tv_starttime.getText().toString())&&TextUtil.isNotNull(tv_endtime.getText().toString())&&TextUtil.isNotNull(et_genggai.getText().toString())&&TextUtil.isNotNull(et_gongsi.getText().toString())&&TextUtil.isNotNull(et_paishedidian.getText().toString())&&TextUtil.isNotNull(et_title.getText().toString())){
					tv_global_right.setEnabled(true);
				}
				 ZhaoYanYuanBean bean = (ZhaoYanYuanBean) data.getSerializableExtra("juese");
					// Guards against a null role list, which getInformation could have stored from
					// the record.
					if(actor_list==null){
						actor_list = new ArrayList<ZhaoYanYuanBean>();
					}
					actor_list.add(bean);
					actorAdapter.notifyDataSetChanged();
				
			}else{
				data.getIntExtra(FLAG, 0);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private DataArrayBean arrayBean;
	
	
	/**
	 * Fetches the record again ("juzu"/"jzxq") with user id, auth token and jzid. On rst "0" it
	 * replaces arrayBean with the first element of the data list and rebuilds only the gallery;
	 * form fields keep the user's edits. Any other rst, or a failure, only dismisses the progress
	 * dialog.
	 */
	private void refreshInfo(){
		MyMap m = new MyMap("juzu", "jzxq");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("jzid", arrayBean.getJzid());
		// The composed URL is only printed; the request itself is sent by HttpUtil.post below.
		String httpUrl = HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		System.out.println(httpUrl);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				MyProgressDialog.dimessDialog();
			}
			
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				MyProgressDialog.dimessDialog();
				EditJuzuBean juzuBean = new Gson().fromJson(responseInfo.result.toString(), EditJuzuBean.class);
				System.out.println(responseInfo.result.toString());
				// Only rst "0" counts as success, and the first data element is taken as the
				// record.
				if(juzuBean.getRst().equals("0")){
					arrayBean = juzuBean.getData().get(0);
					System.out.print(arrayBean.toString());
					showTuji();
				}
				
			}
		});
	}
	
	/*
	 * 设置剧组相关信息
	 */
	private void getInformation(){
		// The initial list is emptied and then swapped for the record's role list, and the adapter
		// is built around that list.
		actor_list.clear();
		actor_list = arrayBean.getZhaoyanyuan();
		actorAdapter = new AddActorAdapter(mContext, actor_list);
		// Title, company, location, director and overview are stored Base64-encoded and decoded
		// for display; type, dates and leads are shown as received.
		et_title.setText(TextUtil.CCDecodeBase64(arrayBean.getTitle()));
		et_gongsi.setText(TextUtil.CCDecodeBase64(arrayBean.getGongsi()));
		et_leixing.setText(arrayBean.getType());
		et_paishedidian.setText(TextUtil.CCDecodeBase64(arrayBean.getDidian()));
		tv_starttime.setText(arrayBean.getDq_from());
		tv_endtime.setText(arrayBean.getDq_to());
		et_nan1hao.setText(arrayBean.getMale_one());
		et_nv1hao.setText(arrayBean.getFemale_one());
		et_daoyan.setText(TextUtil.CCDecodeBase64(arrayBean.getDaoyantext()));
		et_genggai.setText(TextUtil.CCDecodeBase64(arrayBean.getCont()));
		try{
			// play_type is a 1-based code: "2" gives index 1, the second platform name. Any
			// non-numeric or out-of-range code is caught and leaves the field empty.
			et_playtype.setText(playTypeArray[Integer.parseInt(arrayBean.getPlay_type())-1]);
		}catch(Exception e){
			et_playtype.setText("");
		}
		// "0000-00-00" marks an unset opening date and is shown as empty.
		if(arrayBean.getJz_time().equals("0000-00-00")){
			tv_shixiao.setText("");
		}else{
			tv_shixiao.setText(arrayBean.getJz_time());
		}
		
		list_actors.setAdapter(actorAdapter);
		showTuji();
	}
	
	/*
	 * 设置图集
	 */
	private void showTuji(){
		// Rebuilds the gallery from the three server picture slots, decoding each path. Empty
		// slots are skipped, so the list compacts: with only pic2 set, position 0 holds the item
		// whose id is "pic2". The id is what the delete button later sends.
		String pic1 = TextUtil.CCDecodeBase64(arrayBean.getPic1_lj());
        String pic2 = TextUtil.CCDecodeBase64(arrayBean.getPic2_lj());
        String pic3 = TextUtil.CCDecodeBase64(arrayBean.getPic3_lj());
        
        tujiList.clear();
        if(TextUtil.isNotNull(pic1)){
        	ImageItem item = new ImageItem();
        	item.setImagePath(pic1);
        	item.setImageId("pic1");
        	tujiList.add(item);
        }
        if(TextUtil.isNotNull(pic2)){
        	ImageItem item = new ImageItem();
        	item.setImagePath(pic2);
        	item.setImageId("pic2");
        	tujiList.add(item);
        }
        if(TextUtil.isNotNull(pic3)){
        	ImageItem item = new ImageItem();
        	item.setImagePath(pic3);
        	item.setImageId("pic3");
        	tujiList.add(item);
        }
        adapter.notifyDataSetChanged();
	}
	
	/**
	 * xUtils routes clicks on these ids here through the injection done in onCreate.
	 */
	@OnClick({R.id.btn_editJuzu_chooseType,R.id.tv_editJuzu_time_start,R.id.tv_editJuzu_time_end,
		R.id.btn_editJuzu_choose_playtype,R.id.tv_editJuzu_shixiao,R.id.tv_global_right,
		R.id.btn_editJuzu_chooseshixiao,R.id.btn_editJuzu_addactors})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_editJuzu_chooseType://剧组类型
			chooseType(JZTYPE);
			break;
		case R.id.tv_editJuzu_time_start://开始时间
			// Each date picker shows its result as yyyy-MM-dd through ToolsUtil.str2stemp3. The
			// header view serves only as the anchor that gives the popup a window; the popup
			// itself is centred.
			DatePopwin startTime = new DatePopwin(EditJuZuActivity.this, new DatePopwin.OnConfirmListener(){

				@Override
				public void setTimeStr(String timeStr) {
					Log.i("timeStr","时间格式"+ timeStr  );
					tv_starttime.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			}, false);
			startTime.showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.tv_editJuzu_time_end://预计结束时间
			DatePopwin endTime = new DatePopwin(EditJuZuActivity.this, new DatePopwin.OnConfirmListener() {
				
				@Override
				public void setTimeStr(String timeStr) {
					Log.i("timeStr", "时间格式"+  timeStr );
			    	tv_endtime.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			}, false);
			endTime.showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_editJuzu_choose_playtype://播出平台
			chooseType(PLAYTYPE);
			break;
		// This case and the next one both set the planned opening date.
		case R.id.tv_editJuzu_shixiao://拟开机时间
			DatePopwin shixiaoTime = new DatePopwin(EditJuZuActivity.this, new DatePopwin.OnConfirmListener(){
				
				@Override
				public void setTimeStr(String timeStr) {
					Log.i("timeStr", "时间格式"+ timeStr  );
					tv_shixiao.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			}, false);
			shixiaoTime.showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_editJuzu_chooseshixiao:
			DatePopwin shixiaoShixiao = new DatePopwin(EditJuZuActivity.this, new DatePopwin.OnConfirmListener(){
				
				@Override
				public void setTimeStr(String timeStr) {
					Log.i("timeStr", "时间格式"+ timeStr  );
					tv_shixiao.setText(ToolsUtil.str2stemp3(timeStr, "yyyy-MM-dd", "yyyy-MM-dd"));
				}
			}, false);
			shixiaoShixiao.showAtLocation(tv_global_right, Gravity.CENTER, 0, 0);
			break;
		// The chosen role comes back in onActivityResult under ADD_ACTOR.
		case R.id.btn_editJuzu_addactors://添加演员
			Intent i = new Intent();
			i.setClass(mContext, AddActorActivity.class);
			i.putExtra(JZID, arrayBean.getJzid());
			startActivityForResult(i, ADD_ACTOR);
			break;
		// Submit in the header runs validation and the update request.
		case R.id.tv_global_right:
			addJuZu();
			break;
		default:
			break;
		}
		
		
	}
	
	
	/*           选择图集部分
	 * 
	 * */
	
	
	private GridAdapter adapter;
	private MyGridView gvImages;
	private static final int PHOTO_REQUEST_CAMERA = 1;
	/**
	 * Gallery items shared by the grid, onRestart, the camera result and the EventBus callback.
	 * Server items carry an http path and a slot id; local picks carry a file path and no id until
	 * an upload succeeds and the list is rebuilt.
	 */
	private List<ImageItem> tujiList = new ArrayList<ImageItem>();
	private  ImageLoader imageLoader;
	
	/*
	 * 初始化相关条目
	 */
	private void initView() {
		// Creates the loader and grid adapter that showTuji and the camera path rely on.
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
		adapter = new GridAdapter(mContext);
		gvImages = (MyGridView) findViewById(R.id.gv_juzu_edit_pic);
		gvImages.setAdapter(adapter);
	}
	
	/**
	 * Grid of gallery images plus a trailing add tile; it reads tujiList directly.
	 */
	public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public  GridAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        /**
         * Each call also refreshes the count label. With three images there are exactly three
         * cells and no add tile; otherwise one extra cell is the add tile, so two images give
         * three cells.
         */
        public int getCount() {
            tv_num_tuji.setText("图集（"+ tujiList.size() + "）");
            if(tujiList.size() == 3){
                return 3;
            }
            return (tujiList.size() + 1);
        }

        public Object getItem(int arg0) {
        	return tujiList.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida1,parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imgDelete = (ImageView) convertView.findViewById(R.id.img_delete);
                holder.imgAdd = (ImageView) convertView.findViewById(R.id.item_grida_add);
                
                
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Square cells sized to a third of the screen width minus 60dp; for example, if 60dp
            // is 180px on a 1080px-wide screen, each cell is 300px.
            int width = (IMMethods.getScreenWidth(EditJuZuActivity.this) - IMToolsUtil.dip2px(EditJuZuActivity.this, 60))/3;
            
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(width , width));
            
            // The position equal to the list size is the add tile, which exists only while fewer
            // than three images are held.
            if (position ==tujiList.size()) {
            	holder.image.setVisibility(View.GONE);
            	holder.imgAdd.setVisibility(View.VISIBLE);
            	holder.imgAdd.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View view) {
						changePhoto();
					}
				});
            	holder.imgDelete.setVisibility(View.GONE);
            } else {
            	holder.image.setVisibility(View.VISIBLE);
            	holder.imgAdd.setVisibility(View.GONE);
            	if(tujiList.get(position).getImagePath().startsWith("http")){
            		imageLoader.displayImage(tujiList.get(position).getImagePath(), holder.image, ImageLoaderHelper.getOptions());
            	}else{
            	imageLoader.displayImage("file://"+tujiList.get(position).getImagePath(), holder.image);
            	}
            	// A tap enlarges the image in a dialog; setContentView is called after show so the
            	// image replaces the content the dialog builds when first shown.
            	holder.image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog alertDialog = new AlertDialog.Builder(mContext)
						.create();
				ImageView imageView = new ImageView(mContext);
				if(tujiList.get(position).getImagePath().startsWith("http")){
            		imageLoader.displayImage(tujiList.get(position).getImagePath(), imageView, ImageLoaderHelper.getOptions());
            	}else{
            	imageLoader.displayImage("file://"+tujiList.get(position).getImagePath(), imageView);
            	}
				alertDialog.show();
				alertDialog.setContentView(imageView);
						
					}
				});
            	// Delete works only for items with a slot id, meaning server images. A local pick
            	// without an id ignores the tap. A successful delete arrives as DELETE_SUCCESS and
            	// triggers refreshInfo.
            	holder.imgDelete.setVisibility(View.VISIBLE);
            	holder.imgDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						//删除图集
						if(TextUtil.isNotNull(tujiList.get(position).getImageId())){
							UploadJuzuJinzuTujiUtils.deleteImage(mContext, tujiList.get(position).getImageId(), arrayBean.getJzid(), 3);
						}
					}
				});
            }

            return convertView;
        }

        public  class ViewHolder {
            public ImageView image;
            public ImageView imgDelete;
            public ImageView imgAdd;
        }
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
	
	
	/**
	 * 
	 * 弹出选择图片dialog
	 * 
	 */

	private void changePhoto() {
		// Bottom sheet with album, camera and cancel buttons.
		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,
				null);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the window to the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围可消失
		dialog.setCanceledOnTouchOutside(true);
		final Button bt1 = (Button) view
				.findViewById(R.id.button_xiangce);

		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album is started without a result code; its picks return through
				// Bimp.tempSelectBitmap and are merged in onRestart.
				Intent intent = new Intent(mContext, Ybn_AlbumActivity.class);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		final Button bt2 = (Button) view
				.findViewById(R.id.button_xiangji);
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera is offered only when external storage is mounted; the dialog is
				// dismissed either way.
				if (hasSdcard()) {
					Intent intent = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					startActivityForResult(intent,
							PHOTO_REQUEST_CAMERA);
				}
				dialog.dismiss();
			}
		});
		final Button bt3 = (Button) view
				.findViewById(R.id.button2_quxiao);
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}



	private boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Index plus one is the server play_type code, which getInformation relies on.
	 */
	private String[] playTypeArray = {"院线","电视台","网络"};
	private String[] juzuTypeArray = {"院线电影","网络电影","微电影","电视剧","网剧","栏目剧"};
	/**
	 * Same entries as playTypeArray; the picker and addJuZu use this array for converting names
	 * back to codes.
	 */
	private String[] palyTypeArray = {"院线","电视台","网络"};
	private final static int JZTYPE = 0;//选择剧组类型
	private final static int PLAYTYPE = 1;//选择播出平台类型
	private ListView list_data;
	private ArrayAdapter<String> typeAdapter;
	private Dialog dialog;
	/*
	 * 选择类型条目
	 */
	private void chooseType(final int what) {
		dialog = new Dialog(mContext, R.style.MyJuzuDialog);
		list_data = new ListView(this);
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Full screen width, anchored to the bottom.
		attributes.width = defaultDisplay.getWidth();
		attributes.gravity = Gravity.BOTTOM;
		attributes.horizontalMargin = 0;
		window.setWindowAnimations(R.style.mypopwindow_anim_style);
		if (what == JZTYPE) {
			typeAdapter = new ArrayAdapter<String>(mContext, R.layout.addjuzu_menu_item, R.id.addjuzu_menuitem_tv, juzuTypeArray);
			dialog.setTitle("请选择类型");
		} else if (what == PLAYTYPE) {
			typeAdapter = new ArrayAdapter<String>(mContext, R.layout.addjuzu_menu_item, R.id.addjuzu_menuitem_tv, palyTypeArray);
			dialog.setTitle("请选择播出/放映类型");
		}
		list_data.setAdapter(typeAdapter);
		dialog.setContentView(list_data);
		dialog.show();

		list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (what == JZTYPE) {
					et_leixing.setText(juzuTypeArray[position]);
				} else if (what == PLAYTYPE) {
					et_playtype.setText(palyTypeArray[position]);
				}
				dialog.dismiss();
			}
		});
	}
	
	private AddActorAdapter actorAdapter;
	
	/**
	 * Validates in a fixed order and stops at the first failure with a toast. At least one role is
	 * required, along with title, company, type, location, both schedule dates and overview;
	 * director, leads, platform and opening date may be empty. It then sends the update request.
	 */
	private void addJuZu(){
		if(actor_list.isEmpty()){
			ToastUtils.showMessage("至少添加一个角色");
			return;
		}
		//剧组名称
		String title = TextUtil.CCEncodeBase64(et_title.getText().toString().trim());
		if(!TextUtil.isNotNull(title)){
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		//出栏公司
		String gongsi = TextUtil.CCEncodeBase64(et_gongsi.getText().toString().trim());
		if(!TextUtil.isNotNull(gongsi)){
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		//剧组类型
		String type = TextUtil.CCEncodeBase64(et_leixing.getText().toString().trim());
		if(!TextUtil.isNotNull(type)){
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		//拍摄地点
		String didian = TextUtil.CCEncodeBase64(et_paishedidian.getText().toString().trim());
		if(!TextUtil.isNotNull(didian)){
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		//剧组档期开始
		String starttime = tv_starttime.getText().toString().trim();
		//剧组档期结束
		String endTime = tv_endtime.getText().toString().trim();
		if(!TextUtil.isNotNull(starttime)||!TextUtil.isNotNull(endTime)){
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		//剧组概况
		String genggai = TextUtil.CCEncodeBase64(et_genggai.getText().toString().trim());
		//若genggai为空显示失败
		if(!TextUtil.isNotNull(genggai)){
			ToastUtils.showMessage("请完善必要信息");
			return;
		}
		//男主角
		String nan1hao = TextUtil.CCEncodeBase64(et_nan1hao.getText().toString().trim());
		//女主角
		String nv1hao = TextUtil.CCEncodeBase64(et_nv1hao.getText().toString().trim());
		//导演
		String daoyan = TextUtil.CCEncodeBase64(et_daoyan.getText().toString().trim());
		//播出平台
		String playType = et_playtype.getText().toString().trim();
		// A platform text that matches none of the three names, such as an empty field, leaves the
		// code null.
		String paly_code = null;
		if(playType.equals(palyTypeArray[0])){
			paly_code = "1";
		}else if(playType.equals(palyTypeArray[1])){
			paly_code = "2";
		}else if(playType.equals(palyTypeArray[2])){
			paly_code = "3";
		}
		//拟开机时间
		String shixiao = tv_shixiao.getText().toString().trim();
		//演员列表。用逗号隔开的Id字符串
		StringBuffer idBuffer = new StringBuffer();
		// Joins role ids with commas and no trailing comma: ids 12, 15 and 20 give "12,15,20".
		for(int i=0;i<actor_list.size();i++){//数据拼接
			if(i==actor_list.size()-1){
				idBuffer.append(actor_list.get(i).getZyyid());
				continue;
			}
			idBuffer.append(actor_list.get(i).getZyyid()+",");
		}
		// Action "juzu"/"xgjz" with jzid selects the record to update.
		MyMap m = new MyMap("juzu","xgjz");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("jzid", arrayBean.getJzid());
		m.put("title", title);
		m.put("cont", genggai);
		m.put("gongsi", gongsi);
		m.put("type", type);
		m.put("didian", didian);
		m.put("male_one", nan1hao);
		m.put("female_one", nv1hao);
		m.put("play_type", paly_code);
		m.put("jz_time", shixiao);
		m.put("js_id", idBuffer.toString());
		m.put("daoyantext", daoyan);
		m.put("dq_from", starttime);
		m.put("dq_to", endTime);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(EditJuZuActivity.this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				// Only rst is read. On "0" the activity posts "addJuZuSuccess" on EventBus for
				// other subscribers and then finishes.
				UserBean fromJson = new Gson().fromJson(responseInfo.result.toString(), UserBean.class);
				ActivityUtil.identifyJsonCode(fromJson.getRst());
				MyProgressDialog.dimessDialog();
				
				if(fromJson.getRst().equals("0")){
					EventBus.getDefault().post("addJuZuSuccess");
					EditJuZuActivity.this.finish();
				}
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				MyProgressDialog.dimessDialog();
			}
		});
		
	}
	/**
	 * 
	 * 添加图集时的回调
	 * 
	 * @param msg
	 */
	public void onEventMainThread(String msg) {
		// After a successful upload the list is cleared and refetched, so the server's slot ids
		// replace the local entries.
		if (UploadJuzuJinzuTujiUtils.UPLOAD_SUCCESS.equals(msg)) {
			tujiList.clear();
			refreshInfo();
			MyProgressDialog.dimessDialog();
		} else if (UploadJuzuJinzuTujiUtils.UPLOAD_FAILD.equals(msg)) {
			// After a failed upload only local picks are removed; i is decremented after each
			// removal so the element that shifted into slot i is checked too, e.g. [remote, local,
			// local] removes both local entries.
			for (int i=0;i<tujiList.size();i++){//遍历当前图集比较是不是在本地获取图集中
				if (!tujiList.get(i).getImagePath().startsWith("http")){//如果不是网络图片，就移除
					tujiList.remove(i);
					i--;
				}
			}
			MyProgressDialog.dimessDialog();
			adapter.notifyDataSetChanged();
		}
		
		// Checked separately from the upload results; a successful delete refetches the record so
		// the gallery drops the removed slot.
		if (UploadJuzuJinzuTujiUtils.DELETE_SUCCESS.equals(msg)) {
			refreshInfo();
			MyProgressDialog.dimessDialog();
		} 
	}

}
