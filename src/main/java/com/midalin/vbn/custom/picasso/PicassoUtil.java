/*
 * Computes on-screen image sizes from the screen width minus fixed dp margins, and loads images
 * into views through Picasso with placeholders, center crops and rounded corners. The size getters
 * feed the handle...Params methods, which write a width and height into a view's layout params.
 * The display methods take their target width and height from the caller. downLoadPhoto saves a
 * remote image as a local PNG and reports through a boolean callback. Callers share one lazily
 * created instance, whose pending download targets are its only changing state.
 */
package com.midalin.vbn.custom.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToolsUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 功能：Picasso的Uitl
 */
public class PicassoUtil {

    /**
     * Created lazily by getInstance and never reset, so all callers share one downloadTargets set.
     */
    public static PicassoUtil instance;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static PicassoUtil getInstance() {

        if (instance == null) {
            synchronized (PicassoUtil.class) {
                if (instance == null) {
                    instance = new PicassoUtil();
                }
            }
        }
        return instance;
    }

    //角色封面图宽和高 宽高比 25:16
    public int getActorCoverImageHeight(Context context) {
        // Width is the full screen, but height derives from the video list width (screen minus
        // 32dp); 48/75 reduces to 16/25, the 25:16 ratio. Example: a 1080px screen with
        // dp2px(32)=96 gives 984*48/75 = 629.
        return getVideoListImageWidth(context) * 48 / 75;
    }

    public int getActorCoverImageWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    //视频图片的高和宽(16:9)
    public int getVideoListImageHeight(Context context) {
        // Multiplying before dividing keeps precision, and integer division truncates: width 984
        // gives 984*9/16 = 553, not 553.5.
        return getVideoListImageWidth(context) * 9 / 16;
    }

    public int getVideoListImageWidth(Context context) {
        // dp2px turns 32dp into pixels for the current density before subtracting from the screen
        // width, e.g. 96px at 3x density.
        return ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32);
    }

    //首页的轮播图的高和宽(343:219)
    public int getCarouselsImgWidth(Context context) {
        return ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 39.6f);
    }

    public int getCarouselsImgHeight(Context context) {
        // Uses the actor list width, whose formula matches getCarouselsImgWidth, so the pair keeps
        // 343:219; a 961px width gives 961*219/343 = 613.
        return getActorListImageWidth(context) * 219 / 343;
    }

    //剧组首页图片的高和宽(宽高比 25:16)
    public int getCrewListImageHeight(Context context) {
        return getActorListImageWidth(context) * 48 / 75;
    }

    public int getCrewListImageWidth(Context context) {
        return ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 39.6f);
    }

    //角色首页图片的高和宽(宽高比 25:16)
    public int getActorListImageWidth(Context context) {
        // Shared base for the actor list, crew list, carousel and view pager heights; if dp2px
        // returns 119 for 39.6dp on a 1080px screen, the width is 961.
        return ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 39.6f);
    }

    public int getActorListImageHeight(Context context) {
        // Integer math: 961*48/75 = 615.
        return getActorListImageWidth(context) * 48 / 75;
    }

    //只是单纯的下载图片不做处理
    public void diaplay(Context context, ImageView imageView, String imgUrl) {

        // No placeholder, error image or resize, so the bitmap is decoded at its source size.
        Picasso.with(context)
                .load(imgUrl)
                .into(imageView);

    }

    //首页自动走图的宽和高
    public int getViewPagerImageWidth(Context context) {
        return ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32);
    }

    public int getViewPagerImageHeight(Context context) {
        // Height derives from getActorListImageWidth (39.6dp margin) times 48/75, not from
        // getViewPagerImageWidth.
        return getActorListImageWidth(context) * 48 / 75;
    }

    public void diaplayImg(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {

        // centerCrop needs a preceding resize. Picasso runs custom transformations after resize
        // and crop, so the 5dp radius, converted to pixels, lands on the final bitmap edges.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .transform(new RoundedCornersTransformation(DensityUtils.dp2px(context, 5), 0))
                .into(imageView);

    }

    public void diaplayImg(Context context, int imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {

        // Same pipeline as the String overload, but imgUrl is an Android resource id given to
        // Picasso's load(int).
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .transform(new RoundedCornersTransformation(DensityUtils.dp2px(context, 5), 0))
                .into(imageView);

    }

    //不固定大小
    public void diaplayImg(Context context, String imgUrl, ImageView imageView, Drawable defaultImg) {

        // Without resize, the bitmap keeps its source size and the ImageView's scale type decides
        // how it fits.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .into(imageView);

    }

    //旧规格图片，忽略宽高不做缩放
    public void diaplayOldImg(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {

        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .into(imageView);

    }

    public void diaplayImg(Context context, File imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {

        // File source with the same crop as the URL variant, but no rounded corners.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .into(imageView);

    }

    public void diaplayImgNoCache(Context context, File imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {

        // NO_CACHE skips reading Picasso's memory cache and NO_STORE keeps the result out of it. A
        // file rewritten at the same path is therefore decoded again rather than shown from the
        // earlier bitmap.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);

    }

    public void diaplayImgNoCache(Context context, File imgUrl, ImageView imageView, Drawable defaultImg) {

        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);

    }

    public void diaplayImgNoCache(Context context, File imgUrl, ImageView imageView, int width, int height) {

        // Cache-bypassing crop with no placeholder or error drawable.
        Picasso.with(context).load(imgUrl)
                .resize(width, height)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);

    }

    public void diaplayRoundedCorners(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height, int corners) {
        // corners is in dp and is converted to pixels before the transformation is built, so
        // corners 5 matches the fixed radius used by diaplayImg.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .transform(new RoundedCornersTransformation(DensityUtils.dp2px(context, corners), 0))
                .into(imageView);

    }

    //设置轮播图的宽和高
    public void handleViewpagerIconParams(Context context, View view) {
        int imgWidth = PicassoUtil.getInstance().getViewPagerImageWidth(context);
        int imgHeight = PicassoUtil.getInstance().getViewPagerImageHeight(context);
        // getLayoutParams is null until the view has params from inflation or a parent; in that
        // case the field writes below throw NullPointerException.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        // setLayoutParams requests a new layout; changing the fields alone does not re-measure the
        // view.
        view.setLayoutParams(layoutParams);
    }

    //角色列表的高
    public void handleActorIconParams(Context context, View view) {
        int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(context);
        int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        view.setLayoutParams(layoutParams);
    }

    // 角色列表的高（减掉标题高度）
    public void handleActorIconParams2(Context context, View view) {
        int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(context);
        int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imgWidth;
        // Only the height loses 25dp: at 3x density, 615 - 75 = 540px, while the width stays at
        // the list width.
        layoutParams.height = imgHeight - DensityUtils.dp2px(context, 25);
        view.setLayoutParams(layoutParams);
    }

    // 角色封面背景高度
    public void handleActorCoverParams(Context context, View view) {
        int imgWidth = PicassoUtil.getInstance().getActorCoverImageWidth(context);
        // Width is the full screen, while height comes from the 32dp-inset video width (see
        // getActorCoverImageHeight).
        int imgHeight = PicassoUtil.getInstance().getActorCoverImageHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        view.setLayoutParams(layoutParams);
    }

    // 角色封面背景高度（减掉标题高度）
    public void handleActorCoverParams2(Context context, View view) {
        // Uses the actor list sizes rather than the cover sizes, and takes 30dp off the height.
        int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(context);
        int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight - DensityUtils.dp2px(context, 30);
        view.setLayoutParams(layoutParams);
    }

    //按路径加载
    public void diaplayCircleImg(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {
        // Loads by URL and center-crops to width x height with no transformation.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }

    //按File加载，填满控件
    public void diaplayCircleImg(Context context, File file, ImageView imageView, Drawable defaultImg, int width, int height) {
        // fit() waits until the ImageView has been measured and scales the bitmap to its bounds;
        // Picasso rejects fit combined with resize.
        Picasso.with(context).load(file)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .fit()
                .into(imageView);
    }

    //轮播图（圆角）
    public void diaplayViewPagerImg(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {

        // Same steps as the String diaplayImg: crop to the given size, then round the corners by
        // 5dp.
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .transform(new RoundedCornersTransformation(DensityUtils.dp2px(context, 5), 0))
                .into(imageView);

    }

    //角色封面图
    public void diaplayActorCoverImg(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .into(imageView);

    }

    /**
     * 根据图片的Asset（"宽*高"）获取图片的宽和高
     */
    public double[] getImgWidthAndHeigthByAsset(String asset) {

        // Stays null when asset is empty, has no second part, or either part is empty, so callers
        // must check for null.
        double[] ds = null;

        if (!ToolsUtils.isEmpty(asset)) {
            // split takes a regex, so '*' is escaped. Trailing empty parts are dropped, so '750*'
            // yields one element and a null result, and '1*2*3' uses only the first two parts.
            String[] value = asset.split("\\*");
            LogUtil.log("获取图片宽高 value:" + value);
            if (value != null && value.length > 1) {
                if (!ToolsUtils.isEmpty(value[0]) && !ToolsUtils.isEmpty(value[1])) {

                    // For example, '750*1334' gives {750.0, 1334.0}; a non-numeric part makes
                    // parseDouble throw NumberFormatException, which is not caught here.
                    ds = new double[]{Double.parseDouble(value[0]), Double.parseDouble(value[1])};
                }

            }
        }

        return ds;
    }

    //角色照片墙
    public void diaplayActorPhotos(Context context, String imgUrl, ImageView imageView, Drawable defaultImg) {
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .fit()
                .into(imageView);
    }
    public void diaplayActorPhotos(Context context, File imgUrl, ImageView imageView, Drawable defaultImg) {
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .fit()
                .into(imageView);
    }

    public void diaplayActorPhotos(Context context, String imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }
    public void diaplayActorPhotos(Context context, File imgUrl, ImageView imageView, Drawable defaultImg, int width, int height) {
        Picasso.with(context).load(imgUrl)
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//错误图片
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }

    // 图片已在本地则直接回调成功，否则下载后以PNG保存
    private Target downloadTarget;
    /**
     * Strong references to pending targets. Anonymous Targets compare by identity, so each
     * download is its own entry until its onBitmapLoaded or onBitmapFailed removes it.
     */
    private final Set<Target> downloadTargets = new HashSet<>();

    public void downLoadPhoto(final Context context, String imgUrl, final IsSuccessCallBackInterface isSuccessCallBackInterface) {

        // The local name is derived from the URL through PhotoFileHelper; the existence check
        // below relies on the same URL giving the same path on later calls.
        final String photoName = PhotoFileHelper.getInstance().httpImgUelToLocalImgPath(imgUrl);
        final String photoPath = PhotoFileHelper.getAppPhotoPath() + photoName;
        LogUtil.log("url:" + photoName);
        LogUtil.log("photoPath:" + photoPath);
        File file2 = new File(photoPath);
        boolean isExists = file2.exists();

        // An existing file counts as success without any network request, and its contents are not
        // examined.
        if (isExists) {

            LogUtil.log("photoPath:存在");
            if (isSuccessCallBackInterface != null) {
                isSuccessCallBackInterface.callBack(true);
            }

        } else {

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Releasing the target as soon as Picasso delivers a result lets it be garbage
                    // collected.
                    downloadTargets.remove(this);
                    LogUtil.log("图片下载bitmap:" + bitmap);
                    File file = PhotoFileHelper.getInstance().createFile(context, photoName);
                    if (!file.exists()) file.mkdirs();
                    LogUtil.log("图片下载目录:" + file);
                    FileOutputStream ostream = null;
                    boolean saved = false;
                    try {
                        ostream = new FileOutputStream(file);
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        ostream.close();
                        saved = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Success is reported only when writing completed without an exception.
                    if (isSuccessCallBackInterface != null) {
                        isSuccessCallBackInterface.callBack(saved);
                    }
                    LogUtil.log("图片下载到:" + file);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // Failure also releases the target and reports false; no local file is
                    // written.
                    downloadTargets.remove(this);
                    if (isSuccessCallBackInterface != null) {
                        isSuccessCallBackInterface.callBack(false);
                    }

                    LogUtil.log("图片下载失败");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    LogUtil.log("图片准备");
                }
            };
            // Picasso keeps only a weak reference to a Target: held here until the download ends
            downloadTarget = target;
            // Added before load starts, because Picasso calls onBitmapLoaded immediately when the
            // bitmap is already in its memory cache.
            downloadTargets.add(target);
            Picasso.with(context)
                    .load(imgUrl)
                    .into(target);

        }

    }


}
