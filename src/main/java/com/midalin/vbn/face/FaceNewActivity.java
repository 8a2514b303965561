/*
 * Takes a photo with the camera app and loads it downscaled. It rotates the photo by the angle
 * that FaceUtil.readPictureDegree reports, then passes it to FaceUtil.cropPicture. The result for
 * request code 3 is loaded the same way, shown, and sent to FaceNewManager for face detection
 * while two marker views animate. If exactly one face is found, the image file is uploaded, and
 * the reply's data string either opens AcotrPerfectInformationPrompt when type is "register" or
 * goes back to the caller as a "url" extra. Any cancel, detection failure or upload error shows
 * the retry button, which reopens the camera.
 */
package com.midalin.vbn.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.loginandregister.activity.AcotrPerfectInformationPrompt;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FaceUtil;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceNewActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private ImageView imageView, ivIdentifyTool1, ivIdentifyTool2;
    private Button resetOpenCamera;
    private final int PICTURE_CHOOSE = 1;
    private File file;
    private Bitmap img = null;
    private byte[] mBytes = null;
    private String type;
    /**
     * Vertical screen distance between the two marker views. It is measured once in handleImage
     * and used by both sweep animations.
     */
    private float height = 0;
    /**
     * Set on the first handleImage call, so later calls do not start a second animation loop.
     */
    private boolean isAnimation = false;

    /**
     * Path of the image to upload. It is set from FaceUtil.getImagePath or from the camera output
     * file, and checked for emptiness before any upload.
     */
    private String fileSrc = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faceadd);
        // initData runs before initView because initView opens the camera straight away.
        initData();
        initView();
        initListener();

    }

    @Override
    public void initView() {
        ivIdentifyTool1 = (ImageView) findViewById(R.id.ivIdentifyTool1);
        ivIdentifyTool2 = (ImageView) findViewById(R.id.ivIdentifyTool2);
        imageView = (ImageView) findViewById(R.id.ivFaceSource);
        resetOpenCamera = (Button) findViewById(R.id.resetOpenCamera);
        openCamera();
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // A value of "register" selects the navigation path after upload; any other value, or
            // none, returns the result to the caller instead.
            type = getIntent().getExtras().getString("type");
        }
    }

    @Override
    public void initListener() {
        resetOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetOpenCamera.setVisibility(View.GONE);
                openCamera();
            }
        });
    }

    /**
     * 打开照相机
     */
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes its output to the path FaceUtil gives, and later steps read that same
        // path back.
        file = new File(FaceUtil.getImagePath(this));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("orientation", 0);
        // Request code 2 marks the camera result in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from either the camera or the crop
        // step shows the retry button.
        if (resultCode == RESULT_CANCELED) {
            resetOpenCamera.setVisibility(View.VISIBLE);
        } else {
            if (requestCode == 2) {
                if (file == null){
                    ActivityUtil.showShortToast(FaceNewActivity.this, "拍照失败，请重试");
                }else{
                    fileSrc = FaceUtil.getImagePath(this);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the dimensions into outWidth and outHeight,
                    // without allocating pixels, so decodeFile returns null here.
                    options.inJustDecodeBounds = true;
                    img = BitmapFactory.decodeFile(fileSrc, options);
                    // The sample size is the larger side divided by 1024, rounded up, and at least
                    // 1. For example, 4000×3000 gives max(3.91, 2.93), which rounds up to 4, so
                    // about 1000×750 is decoded; 800×600 gives 1 and stays full size. The decoder
                    // rounds values that are not powers of two down, so 3 acts as 2.
                    options.inSampleSize = Math.max(1, (int) Math.ceil(Math.max(
                            (double) options.outWidth / 1024f,
                            (double) options.outHeight / 1024f)));
                    // This second pass decodes the real pixels at that sample size; a null result
                    // means the file could not be decoded.
                    options.inJustDecodeBounds = false;
                    img = BitmapFactory.decodeFile(fileSrc, options);
                    if (img == null) {
                        ActivityUtil.showShortToast(FaceNewActivity.this, "图片信息无法正常获取！");
                    } else {
                        int degree = FaceUtil.readPictureDegree(fileSrc); // 获取照片旋转角度
                        Log.e("degree:", "degree" + degree);
                        if (degree != 0) {
                            // The rotated bitmap is written back through FaceUtil so the file on
                            // disk holds the upright image before the next step reads it.
                            img = FaceUtil.rotateImage(degree, img); // 将照片摆正
                            FaceUtil.saveBitmapToFile(this, img);
                        }
                        // Same path as FaceUtil.getImagePath, taken from the File made in
                        // openCamera; uploads later read fileSrc.
                        fileSrc = file.getAbsolutePath();
                        // Hands the upright image to FaceUtil.cropPicture. The code-3 branch below
                        // then reloads the image from getImagePath.
                        FaceUtil.cropPicture(this, Uri.fromFile(new File(fileSrc)));
                    }
                }
            } else if (requestCode == 3) {
                // If the result carries a bitmap in its "data" extra, it is saved to the image
                // path so the reload below sees it. Otherwise the file at that path is reloaded as
                // it was.
                Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (bitmap != null) {
                    FaceUtil.saveBitmapToFile(this, bitmap);
                }
                fileSrc = FaceUtil.getImagePath(this);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                img = BitmapFactory.decodeFile(fileSrc, options);
                // Same downscale rule as in the camera branch, which keeps the bitmap's longer
                // side near 1024 pixels.
                options.inSampleSize = Math.max(1, (int) Math.ceil(Math.max(
                        (double) options.outWidth / 1024f,
                        (double) options.outHeight / 1024f)));
                options.inJustDecodeBounds = false;
                img = BitmapFactory.decodeFile(fileSrc, options);
                if (img == null) {
                    ActivityUtil.showShortToast(FaceNewActivity.this, "图片信息无法正常获取！");
                } else {
                    int degree = FaceUtil.readPictureDegree(fileSrc); // 获取照片旋转角度
                    Log.e("degree:", "degree" + degree);
                    if (degree != 0) {
                        img = FaceUtil.rotateImage(degree, img); // 将照片摆正
                        FaceUtil.saveBitmapToFile(this, img);
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    mBytes = baos.toByteArray();
                    // Shows the final bitmap, then starts the animation and the detection.
                    imageView.setImageBitmap(img);
                    handleImage();
                }
            }
        }
    }

    public void handleImage() {
        // The measurement and the first sweep happen only once, but detection still runs on every
        // call.
        if (!isAnimation) {
            isAnimation = true;
            int[] location1 = new int[2];
            int[] location2 = new int[2];
            ivIdentifyTool1.getLocationOnScreen(location1);
            ivIdentifyTool2.getLocationOnScreen(location2);

            // Positive when ivIdentifyTool2 sits lower on screen; for example, tops at y 300 and
            // 900 give a height of 600.
            height = location2[1] - location1[1];

            Log.e("TAG", location1[1] + "  坐标  " + location2[1]);
            Log.e("TAG", "height=" + height);

            // Both markers are hidden, and each is shown only while its own sweep runs.
            ivIdentifyTool1.setVisibility(View.GONE);
            ivIdentifyTool2.setVisibility(View.GONE);

            // Starts the loop. startAnimationDown moves ivIdentifyTool2 up by height, and its end
            // starts startAnimationUp. That moves ivIdentifyTool1 down by height and then restarts
            // the down sweep, so the two alternate.
            startAnimationDown();
        }

        startIdengtify();
    }

    public void startIdengtify() {
        // With no decoded bitmap, nothing is detected and no message is shown.
        if (img != null) {
            FaceNewManager fm = new FaceNewManager(this, img);
            fm.setDetectCallback(new FaceNewManager.DetectCallback() {
                @Override
                public void detectResult(JSONObject result) {
                    // Every view change in this callback is posted through runOnUiThread, so the
                    // callback can arrive on a worker thread.
                    try {

                        if (result == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtil.showShortToast(FaceNewActivity.this, "识别失败");

                                    resetOpenCamera.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            // Throws JSONException if the reply has no "face" array; the catch
                            // below then reports the attempt as a failure.
                            final int count = result.getJSONArray("face").length();

                            System.out.println(result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only exactly one face counts as success; zero or several
                                    // faces show failure and the retry button.
                                    if (count == 1) {
                                        ActivityUtil.showShortToast(FaceNewActivity.this, "识别成功");
                                        uploads();

                                    } else {
                                        ActivityUtil.showShortToast(FaceNewActivity.this, "识别失败");
                                        resetOpenCamera.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ActivityUtil.showShortToast(FaceNewActivity.this, "识别失败");
                                resetOpenCamera.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
            fm.detect(img);
        }
    }

    public void uploads() {
        // An empty path shows a prompt instead of uploading.
        if (!ActivityUtil.isEmpty(fileSrc)) {
            // The request carries no extra form fields; only the file at fileSrc is uploaded.
            Map<String, String> params = new TreeMap<String, String>();
            FilesUploadTask uploadRequest = new FilesUploadTask(params, fileSrc);
            uploadRequest.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {

                @Override
                public void onSuccess(String response) {

                    ActivityUtil.showShortToast(FaceNewActivity.this, "上传成功");
                    Log.i("上传成功", response);

                    // The reply JSON is mapped onto FaceNewEntity, and its data string is passed
                    // on in both branches below.
                    FaceNewEntity faceNewEntity = new Gson().fromJson(response, FaceNewEntity.class);

                    Log.i("上传成功", faceNewEntity.getData());

                    // The null check comes first, so a missing type extra falls through to the
                    // result branch.
                    if (type != null && type.equals("register")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", faceNewEntity.getData());
                        ActivityUtil.gotoActivity(FaceNewActivity.this, AcotrPerfectInformationPrompt.class, bundle);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("url", faceNewEntity.getData());
                        // FACERESULT_SUCCESS and the "url" extra go back to the activity that
                        // started this one.
                        setResult(FaceResultCode.FACERESULT_SUCCESS, intent);
                    }
                    // Closes this screen in both branches.
                    finish();
                }

                @Override
                public void onProgress(long totalSize, long totalTransferred,
                                       long diff) {
                }

                @Override
                public void onError() {
                    ActivityUtil.showShortToast(FaceNewActivity.this, "上传成功失败");
                    // Shows the retry button so the user can take another photo.
                    resetOpenCamera.setVisibility(View.VISIBLE);

                }

            });
            uploadRequest.execute();
        } else {
            ActivityUtil.showShortToast(FaceNewActivity.this, "请选择要上传的图片");
        }

    }

    public void startAnimationUp() {
        //动画集合
        AnimationSet set = new AnimationSet(true);
        //平移动画
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, height);
        //把动画效果添加到切换动画集合
        set.addAnimation(translate);
        //设置动画的结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        set.setFillBefore(false);
        // With both fill flags false, the view snaps back to its layout position when the sweep
        // ends, and onAnimationEnd then hides it.
        set.setFillAfter(false);
        //设置动画的执行时间
        translate.setDuration(2000);
        //是imageview对象开始动画效果的播放
        ivIdentifyTool1.startAnimation(set);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivIdentifyTool1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivIdentifyTool1.setVisibility(View.GONE);
                // Chains to the opposite sweep; because startAnimationDown chains back here, the
                // pair keeps alternating.
                startAnimationDown();
            }
        });
    }


    public void startAnimationDown() {
        //动画集合
        AnimationSet set = new AnimationSet(true);
        //平移动画
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        //把动画效果添加到切换动画集合
        set.addAnimation(translate);
        //设置动画的结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        set.setFillBefore(false);
        set.setFillAfter(false);
        //设置动画的执行时间
        translate.setDuration(2000);
        //是imageview对象开始动画效果的播放
        ivIdentifyTool2.startAnimation(set);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivIdentifyTool2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivIdentifyTool2.setVisibility(View.GONE);

                // Starts the partner sweep on ivIdentifyTool1, which closes the loop.
                startAnimationUp();
            }
        });
    }


}
