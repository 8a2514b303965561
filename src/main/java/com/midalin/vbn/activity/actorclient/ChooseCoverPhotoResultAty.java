/*
 * Shows a cropped cover photo during an actor's profession registration and lets the user either
 * replace it or go on. setIntent carries an image path, an image id and a profession type id, and
 * getBundle draws that image into a view sized by PicassoUtil and reads the user id from shared
 * preferences. Re-upload opens a camera/album chooser, and onActivityResult chains the result
 * through PhotoFileHelper's crop step before uploading the cropped file, whose returned id
 * replaces imgID. Next posts userId, professionTypeId and imgID. When the response has data, it
 * stores the profession ids, adds a push tag, auto-logs in and opens the face page.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.popwindow.AddOnePicturePop;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.AddPushTagCallbackInterface;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.RegisterProfessionModel;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.SaveUserLoginInfoUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * des:选择照片后，裁剪完成后的页面
 */
public class ChooseCoverPhotoResultAty extends BaseAtyActionBar {
    @Bind(R.id.iv_addCoverPhoto_result)
    ImageView iv_addCoverPhoto_result;//图片
    @Bind(R.id.tv_addCoverPhoto_result_re_upload)
    TextView tv_addCoverPhoto_result_re_upload;//重新上传
    @Bind(R.id.tv_addCoverPhoto_result_next)
    TextView tv_addCoverPhoto_result_next;//下一步
    private Bitmap cover_bitmap;
    private ModleTitleBar modleToolBar;
    /**
     * Starts as the IMGID extra, or 0 without one, and is replaced by each successful upload.
     */
    private int imgID;//图片id
    private int professionTypeId;//演员类型id
    /**
     * Read from the USERID preference in getBundle, 0 when it was never saved.
     */
    private int userId;//用户ID
    private String coverImgPath = "";

    /**
     * The path key is private, so only setIntent and getBundle use it.
     */
    private static final String COVER_IMGPATH = "COVER_IMGPATH";
    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";
    // 图片选取
    public static final int REQUEST_PICTURE_CHOOSE = 17476;
    // 照相
    public static final int REQUEST_CAMERA_IMAGE = 21845;
    // 裁剪结果
    public static final int REQUEST_CROP_IMAGE = 26214;
    /**
     * Holds PhotoFileHelper's current photo file so it can be written to and read from the
     * saved-state bundle.
     */
    private File mRestorePhotoFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolBar must come first: it creates modleToolBar, which the base onCreate overload
        // receives along with the layout id.
        setToolBar();//设置 toolBar
        onCreate(savedInstanceState, this, R.layout.aty_choose_cover_photo_result, modleToolBar);
        // Binding follows the base call that takes the layout id, so the views are looked up after
        // it.
        ButterKnife.bind(this);
        if (setNetwork(false)) {
            // initImgaView resizes the image view before getBundle draws into it. When
            // setNetwork(false) is false, both are skipped and userId stays 0.
            initImgaView();
            getBundle();
        }
    }

    /**
     * 页面跳转
     */
    public static void setIntent(Context context,String imgPath,int imgID,int professionTypeId) {
        LogUtil.e("裁剪完成后setIntent","coverImgPath:"+imgPath);
        // IMGID and PROFESSIONTYPEID are literal keys that getBundle must read with the same
        // spelling.
        Intent intent = new Intent(context, ChooseCoverPhotoResultAty.class);
        Bundle args = new Bundle();
        args.putString(COVER_IMGPATH,imgPath);
        args.putInt("IMGID", imgID);
        args.putInt("PROFESSIONTYPEID", professionTypeId);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * 获取传递过来的值
     */
    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            String imgPath = extras.getString(COVER_IMGPATH);
            // Absent ids read as 0. The imgID value is sent on Next unless an upload replaces it
            // first.
            imgID = extras.getInt("IMGID");
            professionTypeId = extras.getInt("PROFESSIONTYPEID");
            LogUtil.log("ChooseCoverPhotoResultAty:professionTypeId:"+professionTypeId);
            Bitmap bitmap =PhotoFileHelper.getInstance().getBitmapByUrl((Activity) mContext,imgPath);
            iv_addCoverPhoto_result.setImageBitmap(bitmap);
        }
        // Read even when there are no extras, so registration gets the stored user id or 0.
        userId = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "USERID",0);
    }

    /**
     * 初始化图片View
     */
    private void initImgaView() {
        // Width and height come from PicassoUtil rather than the layout file.
        int imgWidth = PicassoUtil.getInstance().getActorCoverImageWidth(mContext);
        int imgHeight = PicassoUtil.getInstance().getActorCoverImageHeight(mContext);
        ViewGroup.LayoutParams layoutParams = iv_addCoverPhoto_result.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        LogUtil.log("封面imgWidth:" + imgWidth + "==imgHeight：" + imgHeight);
        // Setting the changed params back makes the view request a new layout. Changing the fields
        // alone would not do that.
        iv_addCoverPhoto_result.setLayoutParams(layoutParams);

    }

    /**
     * 设置 toolBar
     */
    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("");

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the file from PhotoFileHelper at save time rather than using the field's old
        // value. A null file leaves the key out.
        mRestorePhotoFile = PhotoFileHelper.getInstance().getPhoto();
        Log.i("onSaveInstanceState", "onSaveInstanceState , mRestorePhotoFile: "+mRestorePhotoFile);
        if (mRestorePhotoFile != null) {
            outState.putSerializable(EXTRA_RESTORE_PHOTO, mRestorePhotoFile);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i("onRestoreInstanceState", "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        // When nothing was saved this reads null, and setPhoto then receives that null.
        mRestorePhotoFile = (File) savedInstanceState.getSerializable(EXTRA_RESTORE_PHOTO);
        Log.i("onRestoreInstanceState", "onRestoreInstanceState , mRestorePhotoFile: "+mRestorePhotoFile);
        PhotoFileHelper.getInstance().setPhoto(mRestorePhotoFile);
    }

    /**
     * onActivityResult 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to UMShareAPI and then handled below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "onActivityResult"+data);
        // Camera or album results other than RESULT_OK stop here. Crop results continue whatever
        // their result code.
        if ((requestCode == Constants.REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG2 || requestCode == Constants.REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG2) && resultCode != RESULT_OK) {
            return;
        }
        // Each step feeds the next. Camera and album results are sent to a crop that returns with
        // REQUEST_CROP_IMAGE_ACTOR_COVER_IMG2, and only that crop result is shown and uploaded.
        if (requestCode == Constants.REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG2) {
            // 相机图片
            PhotoFileHelper.getInstance().handleCameraPhoto((Activity) mContext, 75,48,342,212,"actor_cover_img","actor_crop_cover_img",Constants.REQUEST_CROP_IMAGE_ACTOR_COVER_IMG2);

        } else if (requestCode == Constants.REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG2) {
            // 相册图片
            String filePath = PhotoFileHelper.getInstance().handleChooseImg((Activity) mContext, data);
            // The album path from handleChooseImg goes straight to cropPicture with the same crop
            // numbers and output name as the camera branch.
            PhotoFileHelper.getInstance().cropPicture((Activity) mContext, filePath,75,48,342,212, "actor_crop_cover_img", Constants.REQUEST_CROP_IMAGE_ACTOR_COVER_IMG2);

        } else if (requestCode == Constants.REQUEST_CROP_IMAGE_ACTOR_COVER_IMG2) {
            // The crop output is found by the same "actor_crop_cover_img" name the crop calls were
            // given.
            String fileString = PhotoFileHelper.getInstance().getFileName("actor_crop_cover_img");
            // 裁剪后图片
            String uri = PhotoFileHelper.getInstance().handleCropImg((Activity) mContext, fileString, "actor_crop_cover_img");
            // A null uri is only logged: the view keeps its previous image and nothing is
            // uploaded.
            if (uri == null) {
                LogUtil.log(mContext.getResources().getString(R.string.crop_photo_error));
            }else{
                Bitmap bitmap =PhotoFileHelper.getInstance().getBitmapByUrl((Activity) mContext,uri);
                iv_addCoverPhoto_result.setImageBitmap(bitmap);
                // The preview changes before the upload starts. If the upload fails, the new
                // picture stays shown while imgID keeps its earlier value.
                uploadImg(uri);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**上传图片*/
    private void uploadImg(String imagPath) {
        if(ToolsUtils.isEmpty(imagPath)){
            ToastUtil.showToastOnlyOne(mContext,"图片路径不能为空");
            return;
        }
        // closeProgressDialog runs first in each of the four callbacks, so the dialog is dismissed
        // however the request ends.
        this.showProgressDialog("正在上传图片...");
        HttpSender.getInstance().uploadOneImg(imagPath, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(mContext, "上传成功");
                // A null result, or one without data, returns after the success toast and leaves
                // imgID and the saved cover id as they were.
                if(null ==object)
                    return;
                UploadImageModel uploadImageModel = (UploadImageModel) object;
                if(null ==uploadImageModel.getData())
                    return;
                int imgId =uploadImageModel.getData().getId();
                LogUtil.log("上传图片返回的imagID:"+imgId);
                // registerProfessionInfo sends this id from now on.
                imgID = imgId;
                SaveUserLoginInfoUtil.saveActorCoverId(mContext,imgId);
            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                // Server error text is shown as it comes. A network error or timeout only closes
                // the dialog and shows no message.
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 添加一张图片
     */
    private void addOnePicture() {
        // Order matters: position 0 is the camera entry and position 1 the album entry, matching
        // the branch below.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("相机");
        arrayList.add("相册");
        // 设置监听事件
        AddOnePicturePop.addOnePicture(this, arrayList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed through the static mPopWindow before either action
                // starts.
                if (AddOnePicturePop.mPopWindow != null) {
                    AddOnePicturePop.mPopWindow.dismiss();
                }
                // Only position 1 opens the system picker for any image type. Every other
                // position, 0 included, starts the camera.
                if(position == 1){
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intent, Constants.REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG2);
                }else{
                    // The capture result comes back with REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG2 and
                    // is passed to handleCameraPhoto.
                    PhotoFileHelper.getInstance().capture((Activity) mContext, "actor_crop_cover_img",Constants.REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG2);
                }

            }
        });

    }
    @OnClick({R.id.tv_addCoverPhoto_result_next,R.id.tv_addCoverPhoto_result_re_upload})
    public void OnClick(View v) {
        // Both buttons share this handler through the view binder. Any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_addCoverPhoto_result_re_upload://重新上传
                // 弹出一个popwindow 让用户上传图片
                addOnePicture();
                break;
            case R.id.tv_addCoverPhoto_result_next://下一步
                registerProfessionInfo();
                break;
        }
    }

    /**
     * 注册身份信息
     * 点击下一步，提交演员信息，自动登录到脸部采集选择页面
     */
    private void registerProfessionInfo() {
        // Sends whatever imgID holds at the time: the id from setIntent, or the one from the
        // latest successful upload.
        this.showProgressDialog();
        Map<String,Object> map =new HashMap<>();
        // userId is passed both as its own argument and inside the map.
        map.put("userId",userId);
        map.put("professionTypeId",professionTypeId);
        map.put("imageId",imgID);
        HttpSender.getInstance().registerProfessionInfo(userId,map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // A null result only closes the dialog. No message is shown and the screen stays
                // open.
                if (null != object) {
                    final RegisterProfessionModel registerProfessionModel = (RegisterProfessionModel) object;
                    if (null != registerProfessionModel && null != registerProfessionModel.getData()) {
                        int professionId = registerProfessionModel.getData().getProfessionId();
                        ToolsUtils.saveIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", professionId);
                        // 注册成功后，给用户打上标签
                        new PushManager(mContext).addTag("actor", new AddPushTagCallbackInterface() {
                            @Override
                            public void callBack() {
                                //提示注册信息成功
                                ToastUtil.showToastOnlyOne(mContext, "注册身份信息成功");
                            }
                        });
                        // This runs only when the response carries data.
                        // Auto-login and the face page follow only in that case.
                        ToolsUtils.saveIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", professionTypeId);
                        afterAutoLoginToFaceGatherAty();
                    } else {
                        // Reached when the response has no data. The user sees a failure toast and
                        // stays on this screen.
                        ToastUtil.showToastOnlyOne(mContext, "注册身份信息失败");
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });

    }

    /**
     * 自动登录后，跳转到 脸部采集选择页面
     */
    private void afterAutoLoginToFaceGatherAty() {
        // The face page opens from inside the callback, after autonLogin reports back, and the
        // same call is made for either isSuccess value.
        LoginUtil.getInstance().autonLogin((Activity) mContext, new IsSuccessCallBackInterface() {
            @Override
            public void callBack(boolean isSuccess) {
                // 跳转到脸部采集页
                FaceRecognitionAty.setIntent(mContext,false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the three view fields through the view binder. The click listeners stay
        // attached to the views.
        ButterKnife.unbind(this);
    }
}
