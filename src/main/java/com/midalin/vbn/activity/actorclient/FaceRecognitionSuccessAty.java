/*
 * Shows the newly captured face after recognition has succeeded and plays a chained intro before
 * the user can continue. setIntent starts the screen with the image path. onCreate binds the
 * views, and getBundle then loads the image and calls startObjectAnimation. When that animation
 * ends it hands off to StartTask, which fades five views and then calls startAnimationAlpha2; that
 * reveals iv_face_excellent and, through startAnimationAlpha3, the tv_open_journey button. Each
 * step in the chain checks a bound view for null, because onDestroy unbinds the views while
 * animations or the task may still be pending, and tapping the button leaves through LoginUtil.
 */
package com.midalin.vbn.activity.actorclient;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.view.CircleImageView;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.io.File;
import java.util.List;

public class FaceRecognitionSuccessAty extends BaseAtyActionBar {

    @Bind(value = R.id.iv_face_sunhonglei)
    ImageView iv_face_sunhonglei;

    @Bind(value = R.id.iv_face_baibaihe)
    ImageView iv_face_baibaihe;

    @Bind(value = R.id.iv_face_wuyifan)
    ImageView iv_face_wuyifan;

    @Bind(value = R.id.iv_face_liuyifei)
    ImageView iv_face_liuyifei;

    @Bind(value = R.id.rl_face_me)
    RelativeLayout rl_face_me;

    @Bind(value = R.id.iv_face_me)
    CircleImageView iv_face_me;

    @Bind(value = R.id.iv_face_excellent)
    ImageView iv_face_excellent;

    @Bind(value = R.id.tv_open_journey)
    TextView tv_open_journey;

    /**
     * Read by index in showAnimatorSetMenu, playTogetherFly and playTogetherAlpa, which together
     * need at least seven entries, indices 0 to 6.
     */
    private List<View> viewList;

    /**
     * Set from the launching Intent in getBundle and logged there; Bundle.getBoolean gives false
     * when the extra is absent.
     */
    private boolean isFromEditActor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_gather_face_success);
        // Binding must come before getBundle, because getBundle may load the image into iv_face_me
        // and start animating the bound views straight away.
        ButterKnife.bind(this);
        getBundle();
    }


    /**
     * Static launcher. The extra keys written here are the ones getBundle reads back, so renaming
     * either side breaks the hand-off.
     */
    public static void setIntent(Context context, String faceImgPath, boolean isFromEditActor) {
        Intent intent = new Intent(context, FaceRecognitionSuccessAty.class);
        intent.putExtra("actor_face", faceImgPath);
        intent.putExtra("isFromEditActor", isFromEditActor);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String faceImgPath = bundle.getString("actor_face");
            isFromEditActor = bundle.getBoolean("isFromEditActor");
            LogUtil.log("FaceCaptureResultAty:isFromEditActor:" + isFromEditActor);
            // A null or empty path skips both the image load and the whole animation chain, so the
            // other views keep whatever state the layout gives them.
            if (!ToolsUtils.isEmpty(faceImgPath)) {
                LogUtil.log("faceImgPath:" + faceImgPath);
                setImage(faceImgPath);
            }
        }
    }

    private void setImage(String coverImgPath) {
        // Passes the file, iv_face_me, the face_label drawable and a width and height of dp2px(96)
        // to PicassoUtil's diaplayImgNoCache. The animation starts right after this call without
        // waiting for the image to load.
        PicassoUtil.getInstance().diaplayImgNoCache(mContext, new File(coverImgPath), iv_face_me,
                getResources().getDrawable(R.drawable.face_label), DensityUtils.dp2px(mContext, 96),
                DensityUtils.dp2px(mContext, 96));
        startObjectAnimation();
    }


    private void startObjectAnimation() {
        // Timeline with these durations: the own face fades in over 1500 ms, then the four faces
        // slide in together from -720 px and land at 1900, 2000, 2100 and 2200 ms. The 700 ms
        // slide ends last, so its end listener starts StartTask only after every slide has
        // finished.
        ObjectAnimator fadeInOfME = ObjectAnimator.ofFloat(rl_face_me, "alpha", new float[]{0.0F, 1.0F}).setDuration(1500);
        ObjectAnimator fadeInOfLIU = ObjectAnimator.ofFloat(iv_face_liuyifei, "translationX", new float[]{-720F, 0F}).setDuration(400);
        ObjectAnimator fadeInOfWU = ObjectAnimator.ofFloat(iv_face_wuyifan, "translationX", new float[]{-720F, 0F}).setDuration(500);
        ObjectAnimator fadeInOfBAI = ObjectAnimator.ofFloat(iv_face_baibaihe, "translationX", new float[]{-720F, 0F}).setDuration(600);
        ObjectAnimator fadeInOfSUN = ObjectAnimator.ofFloat(iv_face_sunhonglei, "translationX", new float[]{-720F, 0F}).setDuration(700);

        // the own face fades in first, then the other faces slide in together
        final AnimatorSet animSet = new AnimatorSet();
        animSet.play(fadeInOfSUN).with(fadeInOfWU).with(fadeInOfBAI).with(fadeInOfLIU).after(fadeInOfME);

        fadeInOfME.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // One field is enough to check, because unbind nulls all bound fields together;
                // this guards against the callback arriving after onDestroy.
                if (iv_face_sunhonglei == null) {
                    return;
                }
                // Hides the sliding views, plus the image and button that are revealed later,
                // while the fade runs, so none of them shows at its final place before its own
                // animation.
                iv_face_sunhonglei.setVisibility(View.INVISIBLE);
                iv_face_liuyifei.setVisibility(View.INVISIBLE);
                iv_face_wuyifan.setVisibility(View.INVISIBLE);
                iv_face_baibaihe.setVisibility(View.INVISIBLE);
                iv_face_excellent.setVisibility(View.INVISIBLE);
                tv_open_journey.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (iv_face_sunhonglei == null) {
                    return;
                }
                // Only the four faces are shown again here. iv_face_excellent and tv_open_journey
                // stay hidden until startAnimationAlpha2 and startAnimationAlpha3 reveal them.
                iv_face_sunhonglei.setVisibility(View.VISIBLE);
                iv_face_liuyifei.setVisibility(View.VISIBLE);
                iv_face_wuyifan.setVisibility(View.VISIBLE);
                iv_face_baibaihe.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        fadeInOfSUN.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At this point the own face is at full alpha and the four faces are in place.
                // StartTask waits a second off the main thread before the next stage.
                new StartTask().execute();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    public void startAnimationAlpha2() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillBefore(false);
        animationSet.setFillAfter(false);
        alphaAnimation.setDuration(1000);
        animationSet.startNow();
        iv_face_excellent.startAnimation(animationSet);
        // The listener hides iv_face_excellent as the fade begins. When the fade ends, it makes
        // the view visible and chains to startAnimationAlpha3, about 1000 ms after the start.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (iv_face_excellent == null) {
                    return;
                }
                iv_face_excellent.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (iv_face_excellent == null) {
                    return;
                }
                iv_face_excellent.setVisibility(View.VISIBLE);
                startAnimationAlpha3();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Last link of the chain: fades tv_open_journey in over 1000 ms with the same set-up as
     * startAnimationAlpha2 and leaves it VISIBLE at the end. The button appears about 6200 ms
     * after the intro starts: 2200 ms of slides, a 1000 ms sleep, then three 1000 ms fades.
     */
    public void startAnimationAlpha3() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillBefore(false);
        animationSet.setFillAfter(false);
        alphaAnimation.setDuration(1000);
        animationSet.startNow();
        tv_open_journey.startAnimation(animationSet);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (tv_open_journey == null) {
                    return;
                }
                tv_open_journey.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (tv_open_journey == null) {
                    return;
                }
                tv_open_journey.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fades the given view in over 800 ms and then starts startAnimationAlpha2. The view is set to
     * GONE when the fade begins, which also removes it from layout, and back to VISIBLE at the
     * end.
     */
    public void startAnimationAlphaALLFaceIcon(final View view) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillBefore(false);
        animationSet.setFillAfter(false);
        alphaAnimation.setDuration(800);
        animationSet.startNow();
        view.startAnimation(animationSet);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                startAnimationAlpha2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Uses the same 800 ms fade, GONE/VISIBLE switching and hand-off to startAnimationAlpha2 as
     * startAnimationAlphaALLFaceIcon.
     */
    public void startAnimationAlphaLastFaceIcon(final View view) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillBefore(false);
        animationSet.setFillAfter(false);
        alphaAnimation.setDuration(800);
        animationSet.startNow();
        view.startAnimation(animationSet);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                startAnimationAlpha2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Plays the steps in strict order: viewList entry 4 fades in, entries 0 to 3 fly in together,
     * then entries 5 and 6 fade in one after another. Each fade lasts 1000 ms and the fly step
     * lasts as long as its slowest entry, 1200 ms, so the sequence takes about 4200 ms.
     */
    private void showAnimatorSetMenu() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
                playAlpa(viewList.get(4)),
                playTogetherFly(),
                playAlpa(viewList.get(5)),
                playAlpa(viewList.get(6)));
        animatorSet.start();
    }

    private ObjectAnimator playFly(View target, float translationX, long duration) {
        // Animates translationX from the given offset back to 0, so a negative offset such as -900
        // slides the view in from the left to its laid-out position.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(target, "translationX", translationX, 0).setDuration(duration);
        return rotationAnim;
    }

    private ObjectAnimator playAlpa(View target) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(1000);
        return alphaAnim;
    }

    private AnimatorSet playTogetherFly() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator0 = playFly(viewList.get(0), -900f, 600);
        ObjectAnimator animator1 = playFly(viewList.get(1), -900f, 800);
        ObjectAnimator animator2 = playFly(viewList.get(2), -900f, 1000);
        ObjectAnimator animator3 = playFly(viewList.get(3), -900f, 1200);
        // All four start at once. With durations from 600 to 1200 ms in 200 ms steps, they arrive
        // one after another and the last lands at 1200 ms.
        animatorSet.playTogether(animator0, animator1, animator2, animator3);
        return animatorSet;
    }


    private AnimatorSet playTogetherAlpa() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Fades viewList entries 0 to 4 in at the same moment, each over 800 ms.
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(viewList.get(0), "alpha", 0f, 1f).setDuration(800);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(viewList.get(1), "alpha", 0f, 1f).setDuration(800);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(viewList.get(2), "alpha", 0f, 1f).setDuration(800);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(viewList.get(3), "alpha", 0f, 1f).setDuration(800);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(viewList.get(4), "alpha", 0f, 1f).setDuration(800);

        animatorSet.playTogether(anim0, anim1, anim2, anim3, anim4);
        return animatorSet;
    }

    @OnClick(value = {R.id.tv_open_journey})
    public void OnClick(View view) {
        // Only tv_open_journey is bound to this handler, so the default branch does nothing. The
        // cast requires mContext to hold an Activity instance.
        switch (view.getId()) {
            case R.id.tv_open_journey:
                LoginUtil.getInstance().goHomeByPrefessionType((Activity) mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields. The null checks in the animation listeners and in StartTask rely
        // on this to stop the chain once the screen is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Waits a second, then fades all faces in and starts the follow-up animations.
     */
    public class StartTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            try {
                // The one-second pause runs on the worker thread, so the main thread stays free.
                // If the sleep is interrupted, the stack trace is printed and the task still
                // returns 1, so onPostExecute runs anyway.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 1;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread after the sleep. If the activity was destroyed
            // in the meantime, unbind has already nulled the fields and the task stops here.
            if (iv_face_me == null) {
                return;
            }

            // Each of these views drops to alpha 0 when the set starts and fades back to 1 over
            // 1000 ms, including views the first stage already showed.
            ObjectAnimator fadeInOfSUN = ObjectAnimator.ofFloat(iv_face_sunhonglei, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000);
            ObjectAnimator fadeInOfBAI = ObjectAnimator.ofFloat(iv_face_baibaihe, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000);
            ObjectAnimator fadeInOfWU = ObjectAnimator.ofFloat(iv_face_wuyifan, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000);
            ObjectAnimator fadeInOfLIU = ObjectAnimator.ofFloat(iv_face_liuyifei, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000);
            ObjectAnimator fadeInOfME = ObjectAnimator.ofFloat(iv_face_me, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000);
            final AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(fadeInOfSUN,fadeInOfBAI,fadeInOfWU,fadeInOfLIU,fadeInOfME);

            // All five fades share the 1000 ms duration, so this end callback marks the end of the
            // whole set. It starts the iv_face_excellent fade, guarded in case unbind ran during
            // the fade.
            fadeInOfME.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (iv_face_excellent == null) {
                        return;
                    }
                    startAnimationAlpha2();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animSet.start();


        }
    }
}
