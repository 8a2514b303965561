/*
 * Page adapter for a ViewPager that shows one zoomable PhotoView per image URL in imgs and offers
 * to save the image on a long press. instantiateItem inflates a page, starts a Picasso load into
 * it and adds it to the container. It returns the page view itself as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. A long press opens a one-option
 * popup; choosing that option downloads the image through PicassoUtil, registers the file with
 * MediaStore and the media scanner, and shows a toast.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.popwindow.SavePicturePop;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageViewPager extends PagerAdapter {
	Activity mContext;
	List<String> imgs;
	List<View> views;
	
	/**
	 * imgs must not be null, since the size print here and getCount read it directly. The list is
	 * stored, not copied, so later changes to it appear after notifyDataSetChanged.
	 */
	public ImageViewPager(Activity context,List<String> imgs){
		this.mContext=context;
		this.imgs=imgs;
		 views = new ArrayList<View>();
		 System.out.println("imgs :"+(imgs.size()));
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every page makes the pager destroy and rebuild all pages on
		// notifyDataSetChanged, so a changed imgs list is redrawn in full.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return imgs.size();
	}

	// View是否来自对象
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with a null parent, so the page root gets default layout params rather than
		// ones from container.
		LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
		PhotoView img = (PhotoView) view.findViewById(R.id.img_plan);
		final String imgUrl=imgs.get(position);
		LogUtil.log("imgUrl:"+imgUrl);
		if(!ToolsUtils.isEmpty(imgUrl)){
			// No load starts for an empty URL, which leaves the PhotoView blank. The two memory
			// policies skip both reading and writing Picasso's memory cache. RGB_565 stores two
			// bytes per pixel instead of four, and the error drawable replaces the image if the
			// load fails.
			Picasso.with(mContext)
					.load(imgUrl)
					.memoryPolicy( MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.config(Bitmap.Config.RGB_565)
					.error(R.mipmap.default_error)
					.into(img);
		}

		// The long press is set up even when the URL is empty; returning true consumes the event
		// so no other click handling runs.
		img.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				savePicture(mContext,imgUrl);
				return true;
			}
		});
		container.addView(view);
		return view;
	}

	private void savePicture(final Context context, final String imgUrl){

		ArrayList<String> potoList=new ArrayList<String>();
		potoList.add("保存照片到相册");
		SavePicturePop.savePicture(context,null,potoList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup is reached through a static field of SavePicturePop and is closed
				// before the selection is handled.
				if (SavePicturePop.mPopWindow!=null){
					SavePicturePop.mPopWindow.dismiss();
				}

				// Position 0 is the single option added to potoList above.
				if (position==0){

					PicassoUtil.getInstance().downLoadPhoto(context, imgUrl, new IsSuccessCallBackInterface() {
						@Override
						public void callBack(boolean isSuccess) {
							if (isSuccess){

								// The file name is derived from the URL by PhotoFileHelper and
								// joined to the app photo folder, where this code expects
								// downLoadPhoto to have written the image.
								String photoName= PhotoFileHelper.getInstance().httpImgUelToLocalImgPath(imgUrl);
								String photoPath=PhotoFileHelper.getAppPhotoPath()+photoName;
								LogUtil.log("savePicture："+"photoPath:"+photoPath);
								try {
									// insertImage adds the file to the system gallery; a missing
									// file is only logged and not rethrown.
									MediaStore.Images.Media.insertImage(context.getContentResolver(), photoPath, photoName, null);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
									LogUtil.log("savePicture："+"FileNotFoundException:"+e.getMessage());
								}
								context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath)));
								ToastUtil.showToastOnlyOne(context,"保存成功", false);
							}else{
								ToastUtil.showToastOnlyOne(context,"保存失败，请重试");
							}

						}
					});
				}
			}
		});
	}
}
