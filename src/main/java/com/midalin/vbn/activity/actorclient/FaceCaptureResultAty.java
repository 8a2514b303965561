/*
 * Shows a captured face image under a scan-line animation, uploads the image after a two-second
 * delay, and then submits the returned image id with a stored profession id. Control runs from
 * setIntent to onCreate and getBundle. getBundle loads the bitmap and starts both the animation
 * and a StartTask, whose onPostExecute calls uploadImg; a successful upload then calls
 * addActorface. When that second request succeeds, the code may send a status broadcast, opens
 * FaceRecognitionSuccessAty and finishes; most failures finish the screen. onDestroy cancels the
 * animation and the pending task.
 */
package com.midalin.vbn.activity.actorclient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * 人脸采集结果到上传
 *
 */
public class FaceCaptureResultAty extends BaseActNoActionBar {
    /**
     * Read from the intent, it decides whether addActorface sends the status broadcast, and it is
     * passed on to the success screen.
     */
    private boolean isFromEditActor;

    private Context faceRecognitionAty_context;

    @Bind(R.id.iv_return)
    ImageView iv_return;


    @Bind(R.id.iv_capture_face_result)
    ImageView iv_capture_face_result;
    @Bind(R.id.iv_capture_face_scanDown)
    ImageView iv_capture_face_scanDown;

    /**
     * Kept as a field so cancleAnimation can stop the scan line from the request callbacks and
     * from onDestroy.
     */
    private AnimationSet animationSet;
    private String faceImgPath;
    /**
     * Held so onDestroy can cancel the delay before it triggers the upload.
     */
    private StartTask startTask;

    /**
     * Packs the face image path and the editor flag under the keys that getBundle reads back, then
     * starts this screen from c.
     */
    public static void setIntent(Context c, String facepath, boolean isFromEdit) {
        LogUtil.e("裁剪完成后setIntent","faceImgPath:" + facepath );
        Intent it = new Intent(c, FaceCaptureResultAty.class);
        Bundle b = new Bundle();
        b.putString(FACE_IMGPATH, facepath);
        b.putBoolean("isFromEditActor", isFromEdit);
        it.putExtras(b);
        c.startActivity(it);
    }

    private static final String FACE_IMGPATH = "FACE_IMGPATH";

    private static final String COVER_IMGPATH = "COVER_IMGPATH";
    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_capture_face_result);
        ButterKnife.bind(this);


        // The bundle is read, and the upload scheduled, only when setNetwork(false) returns true;
        // otherwise no image or animation is shown.
        if (setNetwork(false)) {
            getBundle();
        }
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle b = getIntent().getExtras();
        // With no extras, nothing is loaded and no upload is scheduled.
        if (b != null) {
            faceImgPath = b.getString(FACE_IMGPATH);
            isFromEditActor = b.getBoolean("isFromEditActor");
            LogUtil.log("FaceCaptureResultAty:isFromEditActor:"+isFromEditActor);
            LogUtil.log("FaceCaptureResultAty:faceImgPath:"+faceImgPath);
            Bitmap cover_bitmap = PhotoFileHelper.getInstance().handleImgDegree(faceImgPath, "actor_face");
            iv_capture_face_result.setImageBitmap(cover_bitmap);
//以下是很傻的计时带动画操作
            startAnimationDown();
            // The upload waits for StartTask's sleep, so the scan animation plays for about two
            // seconds first; a new task object is needed because an AsyncTask executes only once.
            startTask = new StartTask();
            startTask.execute();
        }
    }

    /**
     * 简单的计时器
     */
    public class StartTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Runs off the main thread, so the sleep does not block the UI, and an interrupt
                // from cancel(true) ends it early.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            /*2000毫秒后上传图片*/
            uploadImg(faceImgPath);

        }
    }

    public void startAnimationDown(){
        animationSet = new AnimationSet(true);
        // Moves the view straight down from its own position by 234 dp converted to pixels, with
        // no horizontal movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,  DensityUtils.dp2px(mContext,234.0F));
        animationSet.addAnimation(translateAnimation);
        // With both fills off, the view jumps back to its start position rather than holding the
        // first or last frame.
        animationSet.setFillBefore(false);
        animationSet.setFillAfter(false);
        translateAnimation.setRepeatCount(100);
        // Each sweep takes 3 000 ms, and cancleAnimation stops the sweeps once the submit request
        // finishes.
        translateAnimation.setDuration(3 * 1000);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.startNow();
        iv_capture_face_scanDown.startAnimation(animationSet);
    }

    /**
     * 上传图片,成功后用返回的imgid继续提交
     * @param imagPath
     */
    private void uploadImg(String imagPath) {
        // An empty path only shows a toast, leaving the screen open and the animation running.
        if (ToolsUtils.isEmpty(imagPath)) {
            ToastUtil.showToastOnlyOne(mContext, "图片路径不能为空");
        } else {
            HttpSender.getInstance().uploadOneImg(imagPath,new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    closeProgressDialog();
                    // A null result counts as failure and closes the screen, while a result with
                    // null data leads to no further step.
                    if (object != null) {
                        UploadImageModel mFaceInfoModel = (UploadImageModel) object;
                        if (mFaceInfoModel.getData() != null) {
                            // The server's image id, not the local path, is what addActorface
                            // submits.
                            int mid = mFaceInfoModel.getData().getId();
                            LogUtil.log("上传图片返回的imagID:"+mid);
                            addActorface(mid);
                        }

                    } else {
                        ToastUtil.showToastOnlyOne(mContext, "人脸识别失败,请重试");
                        finish();
                    }
                }
                @Override
                public void onError(String errorMsg) {
                    ToastUtil.showToastOnlyOne(mContext, "人脸识别失败,请重试");
                    finish();
                }

                @Override
                public void onNetError() {
                    ToastUtil.showToastOnlyOne(mContext, "人脸识别失败,请重试");
                    finish();
                }

                @Override
                public void onSocketTimeout() {
                    ToastUtil.showToastOnlyOne(mContext, "人脸识别失败,请重试");
                    finish();
                }
            });


        }
    }

    /**
     * 提交人脸图片id
     * @param mid
     */
    private void addActorface(int mid) {
        // Falls back to 0 when no DEFAULT_PROFESSIONID has been stored.
        int profressionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);

        HttpSender.getInstance().addActorface(profressionId, mid, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                cancleAnimation();
                // The status action is broadcast only when the screen was opened with the editor
                // flag set.
                if(isFromEditActor){
                    Intent intentBroadcast = new Intent();
                    intentBroadcast.setAction("com.midalin.cbn.face_gather_status");
                    sendBroadcast(intentBroadcast);
                }
                // Hands the same local image path to the success screen before this one finishes.
                FaceRecognitionSuccessAty.setIntent(mContext,faceImgPath,isFromEditActor);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                cancleAnimation();
                finish();
                // Only this error path shows the server's message; network errors and timeouts
                // finish without a toast.
                ToastUtil.showToastOnlyOne(mContext, errorMsg);

            }

            @Override
            public void onNetError() {
                cancleAnimation();
                finish();
            }

            @Override
            public void onSocketTimeout() {
                cancleAnimation();
                finish();
            }
        });
    }


    @OnClick({R.id.iv_return})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                onBackPressed();
                break;
        }

    }


    private void cancleAnimation() {
        if (animationSet != null) {
            animationSet.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the animation and cancelling the pending delay here keeps the upload from
        // starting after the screen is gone; unbind then clears the view fields.
        cancleAnimation();
        if (startTask != null) {
            startTask.cancel(true);
        }
        ButterKnife.unbind(this);
    }


}
