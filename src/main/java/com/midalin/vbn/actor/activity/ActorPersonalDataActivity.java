/*
 * Lets the signed-in user view and edit their performer profile: load it from the server, edit it
 * through pickers and free text, pick and upload a head photo, record a face, and save. onCreate
 * runs initData, initView and initListener in that order. initData builds a placeholder baseUser
 * and starts getData, whose reply fills the form through setMsg. Photo selection runs through
 * onActivityResult: gallery (code 1) or camera (code 2), then a cropped result (code 3), then
 * uploads stores the returned URL in mPhotoUrl. clickSave checks the form, collects it into
 * treeMap with mFaceUrl and mPhotoUrl, posts it, caches the reply and leaves according to the
 * "type" extra.
 */
package com.midalin.vbn.actor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.entity.UpdateArtistEntity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomAddressDialog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDateDiadlog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDiadlog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener;
import com.midalin.vbn.custom.view.MyGridView;
import com.midalin.vbn.face.FaceNewActivity;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.face.FaceResultCode;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.model.ActorMsgResult;
import com.midalin.vbn.model.ActorMsgResultData;
import com.midalin.vbn.model.ActorMsgResultDataArtist;
import com.midalin.vbn.model.SearchModel;
import com.midalin.vbn.search.activity.SearchData;
import com.midalin.vbn.search.activity.adapter.SearchMyGridViewLabelAdapter;
import com.midalin.vbn.umeng.push.PushManager;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FaceUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The three init methods share state through fields. initData must run first, because initView
 * reads mMyGvLableList and baseUser, which initData creates.
 */
public class ActorPersonalDataActivity extends BaseActivity {
    private ImageView mBtnBack;
    private View viewTitle;
    private TextView mTitle;//标题
    private TextView mSave;//保存
    private Button mBtnActorBaseFace;
    private RoundedImageView ivHead;
    private EditText etTextViewNickname;
    private EditText etTextViewEmail;
    private TextView tvTextViewPhone;
    private EditText etTextViewSchool;
    private EditText tvTextViewAgent;
    private TextView tvTextViewDate;
    private TextView tvTextViewHeight;
    private TextView tvTextViewWeight;
    private TextView tvTextViewAge;
    private TextView tvTextViewCity;
    private TextView tvTextViewSex;
    /**
     * Face image URL. It comes from the "faceUrl" extra when type is "1", or from the "url" extra
     * returned by the face screen. clickSave sends it as "faceUrl" only when it is non-empty.
     */
    private String mFaceUrl = "";
    /**
     * Set only when a photo upload succeeds. clickSave sends it as "photo" when non-empty, so an
     * unchanged photo is not sent.
     */
    private String mPhotoUrl="";
    private LinearLayout layoutSex;
    private LinearLayout layouActorPhoto;
    private LinearLayout layoutActorSetPwd;
    private ImageLoader mImageLoader;
    /**
     * Last decoded head image. uploads shows it in ivHead after a successful upload, and onDestroy
     * recycles it.
     */
    private Bitmap img = null;
    /**
     * Camera output target, created when "相机" is chosen in the popup. Request code 2 reports a
     * failure when it is still null.
     */
    private File file;
    private byte[] mBytes = null;
    private MyGridView mMyGvLable;

    private SearchMyGridViewLabelAdapter mMyGvLableAdapter;
    private List<SearchModel> mMyGvLableList;
    /**
     * Path of the image being processed. It is first the gallery or camera file, then the cropped
     * file from FaceUtil.getImagePath, and uploads reads it at the end.
     */
    private String fileSrc = null;
    /**
     * User whose profile is loaded and saved. It comes from the cached "id", or from the "id"
     * extra when the cache has none.
     */
    private String mUserId = "";
    /**
     * Starts as an empty placeholder so initView can write into it before any reply. A successful
     * getData reply replaces the whole object.
     */
    private ActorMsgResult baseUser;
    /**
     * Form fields for the update request. It is a field because the request's getParams reads it
     * later, when the request is built for sending.
     */
    private TreeMap<String, String> treeMap = new TreeMap<String, String>();
    private LinearLayout layoutHeight;
    private LinearLayout layoutWeight;
    private LinearLayout layoutAge;
    private LinearLayout layoutDate;
    private LinearLayout layoutCity;
    /**
     * The "type" extra from the launching Intent. "1" marks the face as already recorded. After
     * saving, "1"/"2" go to HomeActivity, "3"/"4" just close, and anything else returns a refresh
     * result.
     */
    public String type;
    /**
     * Shared by the height, weight, sex and age pickers. Each click replaces it with a new dialog.
     */
    ScrollingSelectionBottomDiadlog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actorpersonaldata);
        // When setNetwork() returns false, none of the init steps run, so no views are bound and
        // no request is made.
        if (setNetwork()) {
            // Must precede initView: the label adapter and the baseUser writes in initView depend
            // on objects created here.
            initData();
            initView();
            initListener();
        }
    }



    @Override
    public void initView() {
        mImageLoader = ImageLoader.getInstance();
        viewTitle = findViewById(R.id.actorpersonalView);
        mBtnBack = (ImageView) viewTitle.findViewById(R.id.ivActTitleBack);
        mTitle = (TextView) viewTitle.findViewById(R.id.tvTextViewTitle);
        mSave = (TextView) viewTitle.findViewById(R.id.tvActTitleNext);
        mSave.setText(getResources().getString(R.string.save));
        mBtnActorBaseFace = (Button) findViewById(R.id.btnActorBaseFace);
        ivHead = (RoundedImageView) findViewById(R.id.ivHead);
        etTextViewNickname = (EditText) findViewById(R.id.etTextViewNickname);
        etTextViewEmail = (EditText) findViewById(R.id.etTextViewEmail);
        tvTextViewPhone = (TextView) findViewById(R.id.tvTextViewPhone);
        etTextViewSchool = (EditText) findViewById(R.id.etTextViewSchool);
        tvTextViewAgent = (EditText) findViewById(R.id.tvTextViewAgent);
        tvTextViewDate = (TextView) findViewById(R.id.tvTextViewDate);
        tvTextViewHeight = (TextView) findViewById(R.id.tvTextViewHeight);
        tvTextViewWeight = (TextView) findViewById(R.id.tvTextViewWeight);
        tvTextViewAge = (TextView) findViewById(R.id.tvTextViewAge);
        tvTextViewCity = (TextView) findViewById(R.id.tvTextViewCity);
        tvTextViewSex = (TextView) findViewById(R.id.tvTextViewSex);
        layoutHeight = (LinearLayout) findViewById(R.id.layoutHeight);
        layoutWeight = (LinearLayout) findViewById(R.id.layoutWeight);
        layoutAge = (LinearLayout) findViewById(R.id.layoutAge);
        layoutCity = (LinearLayout) findViewById(R.id.layoutCity);
        layoutDate= (LinearLayout) findViewById(R.id.layoutDate);
        layouActorPhoto = (LinearLayout) findViewById(R.id.layouActorPhoto);
        layoutActorSetPwd = (LinearLayout) findViewById(R.id.layoutActorSetPwd);
        layoutSex = (LinearLayout) findViewById(R.id.layoutSex);
        layoutHeight.setOnClickListener(new MyClick());
        layoutWeight.setOnClickListener(new MyClick());
        layoutAge.setOnClickListener(new MyClick());
        layoutCity.setOnClickListener(new MyClick());
        layoutDate.setOnClickListener(new MyClick());
        layouActorPhoto.setOnClickListener(new MyClick());
        layoutActorSetPwd.setOnClickListener(new MyClick());
        layoutSex.setOnClickListener(new MyClick());
        mMyGvLable = (MyGridView) findViewById(R.id.myGvActorLable);
        mMyGvLableAdapter = new SearchMyGridViewLabelAdapter(mMyGvLableList, this);
        mMyGvLable.setAdapter(mMyGvLableAdapter);

        // Type "1" means a face URL was handed in, so the face button is shown as done and
        // disabled from the start.
        if ("1".equals(type)) {
            mBtnActorBaseFace.setBackgroundDrawable(getResources().getDrawable(R.mipmap.round6));
            mBtnActorBaseFace.setText("已完成");
            mBtnActorBaseFace.setClickable(false);
        }
        // Writes into the placeholder. If a later getData reply succeeds, it replaces baseUser and
        // these two values go with it.
        baseUser.getData().getArtist().setFaceUrl(mFaceUrl);
        baseUser.getData().getArtist().setId(MainApplication.getMainApplication().getAche().getAsString("id"));
    }


    @Override
    public void initData() {
        // The cached id wins over any extra; the extra is read only when the cache returns empty.
        mUserId = MainApplication.getMainApplication().getAche().getAsString("id");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            if ("1".equals(type)) {
                mFaceUrl = extras.getString("faceUrl");
            }
            // This fallback is reached only when the Intent has extras, so no extras plus an empty
            // cache leaves mUserId empty.
            if (ActivityUtil.isEmpty(mUserId)) {
                mUserId = extras.getString("id");
            }
        }

        // Placeholder chain ActorMsgResult → data → artist, so calls like
        // baseUser.getData().getArtist() in initView do not hit null.
        baseUser = new ActorMsgResult();
        ActorMsgResultData data = new ActorMsgResultData();
        data.setArtist(new ActorMsgResultDataArtist());
        baseUser.setData(data);

        // Full list of selectable labels. Each entry's selection flag is the single source for the
        // grid, clickLabel and clickSave.
        mMyGvLableList = SearchData.getMoreTabPeoppleQuality(this);
        // The request starts before initView. Its reply handler calls setMsg, which uses views and
        // the adapter that initView binds.
        getData();
    }


    @Override
    public void initListener() {

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSave();
            }
        });
        mMyGvLable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                clickLabel(i);
            }
        });

        mBtnActorBaseFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 录脸
                if (type == null || (type != null && !type.equals("1"))) {
                    Intent intent = new Intent(ActorPersonalDataActivity.this, FaceNewActivity.class);
                    startActivityForResult(intent, FaceResultCode.FACERESULT_SUCCESS);
                }
            }
        });
    }


    //获取用户信息
    public void getData() {
        // Without a connection, no request is sent and the form keeps its empty placeholder
        // values.
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            String url = HttpUrlAdsEnum.BASE_URL + "artist/queryArtistByUserId";
            showProgressDialog();
            // On success the reply is parsed into ActorMsgResult. Failures go to the error
            // listener, which shows the timeout toast.
            GsonRequest<ActorMsgResult> request = new GsonRequest<ActorMsgResult>(1, url, ActorMsgResult.class, null,
                    new Response.Listener<ActorMsgResult>() {

                        @Override
                        public void onResponse(ActorMsgResult arg0) {
                            closeProgressDialog();// 关闭dialog
                            // The reply replaces baseUser and fills the form only when the code is
                            // 200 and the message is non-empty. Any other reply only shows its
                            // message, if it has one.
                            if (arg0 != null && arg0.getErrorCode() == 200) {
                                if (!ActivityUtil.isEmpty(arg0.getErrorMessage())) {
                                    ActivityUtil.showShortToast(ActorPersonalDataActivity.this, arg0.getErrorMessage());
                                    baseUser = arg0;

                                    // setMsg dereferences data and artist without further checks,
                                    // so both must be present before calling it.
                                    if (baseUser != null && baseUser.getData() != null && baseUser.getData().getArtist() != null) {
                                        setMsg();//设置个人信息
                                    }
                                }
                            } else {
                                if (arg0 != null && !ActivityUtil.isEmpty(arg0.getErrorMessage())) {
                                    ActivityUtil.showShortToast(ActorPersonalDataActivity.this, arg0.getErrorMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {

                    closeProgressDialog();// 关闭dialog
                    ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "链接超时");

                }

            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    TreeMap<String, String> mapData = new TreeMap<String, String>();
                    mapData.put("userId", mUserId);
                    return HttpApi.postMD5String(mapData);
                }
            };
            initHttp().add(request);
        }
    }

    /**
     * 设置个人信息
     */
    public void setMsg() {
        // A face status of "1" from the server marks the face as recorded, the same way type "1"
        // does in initView.
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getFaceStatus()) && baseUser.getData().getArtist().getFaceStatus().equals("1")) {
            mBtnActorBaseFace.setText("已完成");
            mBtnActorBaseFace.setClickable(false);
        }

        // Each field is written only when the server value is non-empty, so empty values keep
        // whatever the view already shows.
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getPhoto())) {
            mImageLoader.displayImage(baseUser.getData().getArtist().getPhoto(), ivHead);
        }
        // Nickname is preferred, with name as the fallback; clickSave sends the edited text back
        // under both keys.
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getNickname())) {
            etTextViewNickname.setText(baseUser.getData().getArtist().getNickname());
        }else if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getName())) {
            etTextViewNickname.setText(baseUser.getData().getArtist().getName());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getSex())) {
            tvTextViewSex.setText(baseUser.getData().getArtist().getSex());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getBirth())) {
            tvTextViewDate.setText(baseUser.getData().getArtist().getBirth());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getHeight())) {
            tvTextViewHeight.setText(baseUser.getData().getArtist().getHeight());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getWeight())) {
            tvTextViewWeight.setText(baseUser.getData().getArtist().getWeight());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().geteMail())) {
            etTextViewEmail.setText(baseUser.getData().getArtist().geteMail());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getPhone())) {
            tvTextViewPhone.setText(baseUser.getData().getArtist().getPhone());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getSchool())) {
            etTextViewSchool.setText(baseUser.getData().getArtist().getSchool());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getActAge())) {
            tvTextViewAge.setText(baseUser.getData().getArtist().getActAge());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getAddress())) {
            tvTextViewCity.setText(baseUser.getData().getArtist().getAddress());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getMiddleMan())) {
            tvTextViewAgent.setText(baseUser.getData().getArtist().getMiddleMan());
        }
        if (!ActivityUtil.isEmpty(baseUser.getData().getArtist().getPersionLabel())) {
            // Labels are stored as one ';'-joined string. For example, "A;B;" splits into
            // ["A","B"], because split drops trailing empty strings. Each piece selects the first
            // list entry whose content matches exactly, and pieces with no match are ignored.
            String[] labels = baseUser.getData().getArtist().getPersionLabel().split(";");
            for (int i = 0; i < labels.length; i++) {
                for (int j = 0; j < mMyGvLableList.size(); j++) {
                    if (labels[i].equals(mMyGvLableList.get(j).getContent())) {
                        mMyGvLableList.get(j).setIsSelecte(true);
                        break;
                    }
                }
            }
            mMyGvLableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击个性标签
     *
     * @param position
     */
    public void clickLabel(int position) {
        // Tapping a selected label always deselects it. Selecting is limited by the count check
        // below.
        if (mMyGvLableList.get(position).isSelecte == true) {
            mMyGvLableList.get(position).setIsSelecte(false);
        } else {
            int selectedCount = 0;
            for (int i = 0; i < mMyGvLableList.size(); i++) {
                if (mMyGvLableList.get(i).isSelecte)
                    selectedCount += 1;
            }
            // Caps the selection at three. With 3 already selected the count is 3, which is > 2,
            // so the tap is ignored. With 2 selected the tap adds a third.
            if (selectedCount > 2) {
                return;
            }
            mMyGvLableList.get(position).setIsSelecte(true);
        }
        mMyGvLableAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, captures and crops are ignored entirely.
        if (resultCode != RESULT_CANCELED) {
            // The face screen is started with FACERESULT_SUCCESS as its request code. Any result
            // that is not cancelled marks the face button done, even when no "url" comes back.
            if (requestCode == FaceResultCode.FACERESULT_SUCCESS) {//录脸跳转
                mBtnActorBaseFace.setClickable(false);
                mBtnActorBaseFace.setText("已完成");
                Log.e("图片地址", "1");
                // mFaceUrl changes only when a non-empty "url" extra comes back; otherwise the
                // earlier value stays for saving.
                if (data != null && !ActivityUtil.isEmpty(data.getStringExtra("url"))) {
                    Log.e("图片地址", "data.getStringExtra(url)==" + data.getStringExtra("url"));
                    mFaceUrl = data.getStringExtra("url");

                }
            } else if (requestCode == 1) {//相册
                // Gallery pick. The returned Uri is turned into a filesystem path so it can be
                // cropped from a file.
                if (data == null || data.getData() == null)
                    return;
                if ("file".equals(data.getData().getScheme())) {
                    fileSrc = data.getData().getPath();
                } else {
                    String[] proj_1 = {MediaStore.Images.Media.DATA};
                    Cursor cursor_1 = ActorPersonalDataActivity.this.getContentResolver().query(data.getData(),
                            proj_1, null, null, null);
                    // An empty cursor means the path cannot be found. The cursor is closed before
                    // returning so it does not leak.
                    if (cursor_1 == null || !cursor_1.moveToFirst()) {
                        if (cursor_1 != null)
                            cursor_1.close();
                        ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "图片信息无法正常获取！");
                        return;
                    }
                    fileSrc = cursor_1.getString(cursor_1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor_1.close();
                }
                if (ActivityUtil.isEmpty(fileSrc)) {
                    ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "图片信息无法正常获取！");
                    return;
                }
                // Cropping starts from the picked file. The cropped image returns through request
                // code 3.
                FaceUtil.cropPicture(this, Uri.fromFile(new File(fileSrc)));
            } else if (requestCode == 2) {//相机
                // Camera capture writes to the file chosen in Lisenner, so that file must exist
                // here to locate the photo.
                if (file == null) {
                    ActivityUtil.showShortToast(this, "拍照失败，请重试");
                } else {
                    fileSrc = file.getAbsolutePath();
                    // A non-zero EXIF rotation is applied to the decoded photo and the result is
                    // saved through FaceUtil before the file at fileSrc is cropped.
                    int degree = FaceUtil.readPictureDegree(fileSrc);
                    if (degree != 0) {
                        img = FaceUtil.rotateImage(degree, BitmapFactory.decodeFile(fileSrc));
                        if (img != null){
                            FaceUtil.saveBitmapToFile(ActorPersonalDataActivity.this,img);
                        }
                    }
                    FaceUtil.cropPicture(this, Uri.fromFile(new File(fileSrc)));
                }
            } else if (requestCode == 3) {
                // Crop result. A bitmap in the "data" extra is saved, and the image is then reread
                // from FaceUtil.getImagePath, which becomes fileSrc.
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap != null) {
                        FaceUtil.saveBitmapToFile(ActorPersonalDataActivity.this, bitmap);
                    }
                    fileSrc = FaceUtil.getImagePath(ActorPersonalDataActivity.this);

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The first decode only fills outWidth/outHeight and returns no pixels, so the
                    // sample size can be chosen before the full decode.
                    opts.inJustDecodeBounds = true;
                    img = BitmapFactory.decodeFile(fileSrc, opts);
                    // Scales down so the longer side is near 1024. For example, 3000×2000 gives
                    // ceil(max(2.93, 1.95)) = 3, while 800×600 gives ceil(0.78) = 1, kept at least
                    // 1 by max.
                    opts.inSampleSize = Math.max(1,
                            (int) Math.ceil(Math.max((double) opts.outWidth / 1024, (double) opts.outHeight / 1024)));
                    opts.inJustDecodeBounds = false;

                    // Real decode with the chosen sample size. A null result means the file could
                    // not be read, and no upload happens.
                    img = BitmapFactory.decodeFile(fileSrc, opts);
                    if (img == null) {
                        ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "图片信息无法正常获取！");
                        return;
                    } else {
                        // Rotation is applied again on the decoded image so the preview set after
                        // upload is upright.
                        int degree = FaceUtil.readPictureDegree(fileSrc);
                        if (degree != 0) {
                            img = FaceUtil.rotateImage(degree,img);
                            if (img != null)
                                FaceUtil.saveBitmapToFile(ActorPersonalDataActivity.this,img);
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        mBytes = baos.toByteArray();
                        // Upload reads fileSrc, and on success shows img in the head view, so both
                        // must be set by this point.
                        handleImage();
                    }
                }
            }
        }
    }

    public void handleImage() {
        uploads();
    }

    public void uploads() {
        // Without a processed image path, the user is asked to pick one and no upload starts.
        if (!ActivityUtil.isEmpty(fileSrc)) {
            TreeMap<String, String> map=new TreeMap<String, String>();
            // No extra form fields are sent with the file; only the file at fileSrc is uploaded.
            FilesUploadTask execute = new FilesUploadTask(map, fileSrc);
            execute.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {
                @Override
                public void onSuccess(String uploadString) {
                    ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "上传成功");
                    Log.i("上传成功",uploadString);
                    // The upload response is JSON whose data field is the stored photo URL, which
                    // clickSave later sends as "photo".
                    FaceNewEntity  faceNewEntity=new Gson().fromJson(uploadString,FaceNewEntity.class);
                    mPhotoUrl=faceNewEntity.getData();
                    // The head view changes only after a successful upload, so a failed upload
                    // leaves the old photo on screen.
                    ivHead.setImageBitmap(img);

                }

                @Override
                public void onProgress(long totalSize, long progressSize, long speed) {

                }

                @Override
                public void onError() {
                    ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "上传失败");
                }
            });
            execute.execute();

        } else {
            ActivityUtil.showShortToast(this, "请选择要上传的图片");
        }
    }

    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves all the picker rows, with the choice made by the clicked
            // view's id. Each picker writes its chosen text straight into its TextView, and
            // clickSave later reads it back.
            switch (v.getId()) {
                case R.id.layoutSex://选择性别
                    ArrayList<String> labels = new ArrayList<String>();
                    labels.add("男");
                    labels.add("女");
                    dialog = new ScrollingSelectionBottomDiadlog(ActorPersonalDataActivity.this, "选择身高", labels);
                    dialog.showDialog();
                    dialog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
                        @Override
                        public void onclick(int position, String text) {
                            tvTextViewSex.setText(text);
                        }
                    });
                    break;
                case R.id.layoutHeight://选择身高
                    dialog = new ScrollingSelectionBottomDiadlog(ActorPersonalDataActivity.this, "选择身高",
                            SearchData.getMoreTabPeoppleBasicmsgHeight(ActorPersonalDataActivity.this));
                    dialog.showDialog();
                    dialog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
                        @Override
                        public void onclick(int position, String text) {
                            tvTextViewHeight.setText(text);
                        }
                    });
                    break;
                case R.id.layoutWeight://选择体重
                    dialog = new ScrollingSelectionBottomDiadlog(ActorPersonalDataActivity.this, "选择体重",
                            SearchData.getWeight(ActorPersonalDataActivity.this));
                    dialog.showDialog();
                    dialog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
                        @Override
                        public void onclick(int position, String text) {
                            tvTextViewWeight.setText(text);
                        }
                    });
                    break;
                case R.id.layoutAge://选择年龄
                    List<String> ageList = new ArrayList<String>();
                    // Age ranges come from a string array resource, copied into a List because the
                    // dialog takes a list.
                    String[] ageRanges = getResources().getStringArray(R.array.search_spinnerdrama_moretab_roledemand);
                    for (int i = 0; i < ageRanges.length; i++) {
                        ageList.add(ageRanges[i]);
                    }
                    dialog = new ScrollingSelectionBottomDiadlog(ActorPersonalDataActivity.this, "选择年龄段", ageList);
                    dialog.showDialog();
                    dialog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
                        @Override
                        public void onclick(int position, String text) {
                            tvTextViewAge.setText(text);
                        }
                    });
                    break;
                case R.id.layoutCity://常住城市
                    ScrollingSelectionBottomAddressDialog ads=new ScrollingSelectionBottomAddressDialog();
                    ads.showdialog(ActorPersonalDataActivity.this);
                    ads.setOnlcikok(new ScrollingSelectionBottomAddressDialog.OnChecklistener() {
                        @Override
                        public void onclick(String province, String city) {
                            // Only the province is written; the city argument is not used.
                            tvTextViewCity.setText(province);
                        }
                    });
                    break;
                case R.id.layoutDate://选择日期
                    ScrollingSelectionBottomDateDiadlog d=new ScrollingSelectionBottomDateDiadlog(ActorPersonalDataActivity.this);
                    d.showDialog();
                    d.setOnlcikok(new ScrollingSelectionBottomDateDiadlog.OnDateClickListener() {
                        @Override
                        public void onclick(String year, String month, String day) {
                            // Parts are joined as chosen, with no padding. For example, year
                            // "1995", month "6", day "1" gives "1995-6-1".
                            tvTextViewDate.setText(year+"-"+month+"-"+day);
                        }
                    });
                    break;
                case R.id.layouActorPhoto:// 选择图片
                    ArrayList<String> types = new ArrayList<String>();
                    types.add("相机");
                    types.add("相册");
                    // The popup lists "相机" at index 0 and "相册" at index 1. Lisenner relies on this
                    // order.
                    ShowPup.showSelectPup(ActorPersonalDataActivity.this, types).setOnItemClickListener(Lisenner);
                    break;
                case R.id.layoutActorSetPwd://点击设置密码
                    ActivityUtil.gotoActivity(ActorPersonalDataActivity.this, SettingPwdActivity.class, null);
                    break;
            }
        }
    }

    // 菜单列表监听
    AdapterView.OnItemClickListener Lisenner = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // The popup is held in a static field of ShowPup, so it is dismissed here before
            // either picker starts.
            if (ShowPup.mPopWindow != null) {
                ShowPup.mPopWindow.dismiss();
            }
            // Index 1 is the gallery; any other index starts the camera.
            if (arg2 == 1) {
                Intent intentFromGallery = new Intent();
                // 设置文件类型
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_PICK);
                startActivityForResult(intentFromGallery, 1);
            } else {
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // 存储照片文件
                file = new File(FaceUtil.getImagePath(ActorPersonalDataActivity.this));

                // The camera writes straight into this file. The same object is read back under
                // request code 2, so it must not be reassigned before the result arrives.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                intentFromCapture.putExtra("orientation", 0);
                startActivityForResult(intentFromCapture, 2);

            }
        }
    };

    /**
     * 邮箱格式判断
     *
     * @param name
     * @param type
     * @return
     */
    private boolean judgeEmail(String name, String type) {
        // Returns true only when ToolsUtils.isEmail accepts the text. Otherwise it shows a toast
        // built from the type label and returns false.
        boolean isPhone = false;
        if (!ToolsUtils.isEmail(name))// 邮箱格式是否正确
        {
            Toast_Util.showToastOnlyOne(ActorPersonalDataActivity.this, type + "格式不正确,请检查", false);
        } else {
            isPhone = true;
        }
        return isPhone;
    }

    public void clickSave() {
        // With no user id the save does nothing, and no message is shown.
        if (!ActivityUtil.isEmpty(mUserId)) {
            treeMap.clear();
            if (!ActivityUtil.isEmpty(mUserId)) {
                // treeMap is a field and is cleared at the start of each save attempt.
                treeMap.put("userId", mUserId);
            }
            if (!ActivityUtil.isEmpty(mFaceUrl)) {
                treeMap.put("faceUrl", mFaceUrl);
            }
            if (!ActivityUtil.isEmpty(mPhotoUrl)) {
                treeMap.put("photo", mPhotoUrl);
            }

            // Prefixing "" turns the view's text into a String for the emptiness check. The value
            // stored in the map is trimmed, but the check is on the untrimmed text.
            if (!ActivityUtil.isEmpty("" + etTextViewNickname.getText())) {
                treeMap.put("nickName", etTextViewNickname.getText().toString().trim());
                // The nickname is sent under both keys, matching setMsg, which reads nickname
                // first and name second.
                treeMap.put("name", etTextViewNickname.getText().toString().trim());
                Log.i("昵称", "" + etTextViewNickname.getText());
            }else{
                ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "昵称不能为空");
                return;
            }
            if (!ActivityUtil.isEmpty("" + tvTextViewSex.getText())) {
                treeMap.put("sex", tvTextViewSex.getText().toString().trim());
                Log.i("性别", "" + tvTextViewSex.getText());
            }else{
                ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "性别不能为空");
                return;
            }
            if (!ActivityUtil.isEmpty("" + tvTextViewDate.getText())) {
                treeMap.put("birth", tvTextViewDate.getText().toString().trim());
                Log.i("出生日期", "" + tvTextViewDate.getText());
            }else{
                ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "出生日期不能为空");
                return;
            }
            if (!ActivityUtil.isEmpty("" + tvTextViewHeight.getText())) {
                treeMap.put("height", tvTextViewHeight.getText().toString().trim());
                Log.i("身高", "" + tvTextViewHeight.getText());
            }else{
                ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "身高不能为空");
                return;
            }
            if (!ActivityUtil.isEmpty("" + tvTextViewWeight.getText())) {
                treeMap.put("weight", tvTextViewWeight.getText().toString().trim());
                Log.i("体重", "" + tvTextViewWeight.getText());
            }else{
                ActivityUtil.showShortToast(ActorPersonalDataActivity.this, "体重不能为空");
                return;
            }
            // Email is optional, but a non-empty email must pass judgeEmail or the whole save
            // stops.
            Log.i("邮箱", "" + etTextViewEmail.getText());
            if (!ActivityUtil.isEmpty("" + etTextViewEmail.getText())) {
                if (!judgeEmail(etTextViewEmail.getText().toString().trim(), "邮箱")) {
                    return;
                }
                treeMap.put("eMail", etTextViewEmail.getText().toString().trim());
            }
            Log.i("手机号", "" + tvTextViewPhone.getText());
            if (!ActivityUtil.isEmpty("" + tvTextViewPhone.getText())) {
                treeMap.put("phone", tvTextViewPhone.getText().toString().trim());
            }
            Log.i("手机号", "" + tvTextViewPhone.getText());
            if (!ActivityUtil.isEmpty("" + etTextViewSchool.getText())) {
                treeMap.put("school", etTextViewSchool.getText().toString().trim());
            }
            Log.i("毕业院校", "" + etTextViewSchool.getText());
            if (!ActivityUtil.isEmpty("" + tvTextViewAge.getText())) {
                treeMap.put("actAge", tvTextViewAge.getText().toString().trim());
            }
            Log.i("适演年龄段", "" + tvTextViewAge.getText());
            // Address and agent are checked directly on the text, not with ActivityUtil.isEmpty.
            // The agent check is not trimmed, so whitespace alone still sends an empty middleMan.
            if (!tvTextViewCity.getText().toString().trim().isEmpty()) {
                treeMap.put("address", tvTextViewCity.getText().toString().trim());
            }
            Log.i("常住城市", "" + tvTextViewCity.getText());
            if (!tvTextViewAgent.getText().toString().isEmpty()) {
                treeMap.put("middleMan", tvTextViewAgent.getText().toString().trim());
            }
            Log.i("经纪人", "" + tvTextViewAgent.getText());
            String label = "";
            // Builds the ';'-terminated form that setMsg splits. For example, selecting "A" and
            // "B" gives "A;B;".
            for (int k = 0; k < mMyGvLableList.size(); k++) {
                if (mMyGvLableList.get(k).isSelecte())
                    label += mMyGvLableList.get(k).getContent() + ";";
            }
            // At least one label is required; with none selected the save stops before any
            // request.
            if (!ActivityUtil.isEmpty(label)) {
                treeMap.put("label", label);
            } else {
                ActivityUtil.showShortToast(this, "个性标签不能为空");
                return;
            }

            // The progress dialog is closed in both listeners, so every finished request hides it.
            showProgressDialog();
            String url = HttpUrlAdsEnum.BASE_URL + "artist/updateArtist";
            // A new queue is made for each save and stopped in both listeners, so it does not
            // outlive its single request.
            final RequestQueue queue = Volley.newRequestQueue(ActorPersonalDataActivity.this, new OkHttpStack());
            GsonRequest<UpdateArtistEntity> gsonRequest = new GsonRequest<UpdateArtistEntity>(1, url, UpdateArtistEntity.class, null,
                    new Response.Listener<UpdateArtistEntity>() {
                        @Override
                        public void onResponse(UpdateArtistEntity response) {
                            queue.stop();
                            closeProgressDialog();
                            if (response != null && response.getErrorCode() == 200) {
                                MainApplication.getMainApplication().getAche().put("user", response);
                                // The cached userType is "2" when the returned type is "艺人" and
                                // "1" for any other type.
                                if ("艺人".equals(response.getData().getType())) {
                                    MainApplication.getMainApplication().getAche().put("userType", "2");
                                } else {
                                    MainApplication.getMainApplication().getAche().put("userType", "1");
                                }
                                MainApplication.getMainApplication().getAche().put("name", response.getData().getName());
                                MainApplication.getMainApplication().getAche().put("id", response.getData().getId());
                                MainApplication.getMainApplication().getAche().put("phone", response.getData().getPhone());
                                MainApplication.getMainApplication().getAche().put("photo", response.getData().getPhoto());
                                // Type "1" or "2" goes to HomeActivity, closes this screen and
                                // sets the push alias after the user fields above are cached.
                                if (type != null && (type.equals("1") || type.equals("2"))) {
                                    ActivityUtil.gotoActivity(ActorPersonalDataActivity.this, HomeActivity.class, null);
                                    ActorPersonalDataActivity.this.finish();
                                    PushManager.setAlias();
                                } else if (type != null && "3".equals(type) || "4".equals(type)) {
                                    ActorPersonalDataActivity.this.finish();
                                } else {
                                    // Any other type, including null, returns REFRESH_BASEMSG so
                                    // the calling details screen can reload the profile.
                                    ActorPersonalDataActivity.this.setResult(ActorDetailsActivity.REFRESH_BASEMSG, new Intent(ActorPersonalDataActivity.this, ActorDetailsActivity.class));
                                    ActorPersonalDataActivity.this.finish();
                                }

                                Log.e("完善信息", response.toString());
                            } else {
                                if (response != null) {
                                    ActivityUtil.showLongToast(ActorPersonalDataActivity.this, response.getErrorMessage());
                                }
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The queue is stopped before the toast so it does not keep running
                            // after the failure.
                            queue.stop();
                            Log.e("完善信息", "" + error.getMessage());
                            ActivityUtil.showLongToast(ActorPersonalDataActivity.this, "链接超时");
                            closeProgressDialog();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // This runs when the request is built for sending, so it reads treeMap as it
                    // is at that moment.
                    Log.e("Tag", "提交的参数" + treeMap.toString());
                    System.out.println("提交的参数" + treeMap.toString());
                    return HttpApi.postMD5String(treeMap);
                }

            };
            // 超时10秒，重试1次
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            // With a backoff multiplier of 1.0, the retry's timeout becomes 10000 + 10000 × 1.0 =
            // 20000 ms, so a save can wait about 30 s before the error listener runs.
            queue.add(gsonRequest);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the last decoded head image; img stays null when no photo was
        // processed.
        if (img != null)
            img.recycle();
        setContentView(R.layout.activity_networksettings);
        System.gc();
    }
}
