/*
 * Shows the actor's photos in a two-column staggered grid with an add-photo header, loads them
 * page by page from the server, and lets the user add, delete, browse or choose a cover photo.
 * Adding a photo runs picker result, compressorImg, MyCompressListener, uploadImgFromPhotos and
 * addActorPhotos, then reloads from page 0. Setting a cover runs an image download, cropPhoto, the
 * system crop screen, onActivityResult, uploadImg and patchActorCover, which broadcasts the new
 * cover path. The query callback, the load-more listener and the item handlers share pageNo,
 * pageCount and browserImgList, and pageNo decides whether a result replaces or extends the list.
 * The failure callbacks of these requests close the progress dialog.
 */
package com.midalin.vbn.fragment.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.BrowserActorPhotoAty;
import com.midalin.vbn.adapter.actorclient.Edit_Photo_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.view.EditActor_AddPhoto_Header;
import com.midalin.vbn.custom.view.SpacesItemDecoration;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.ActorPhotoListModel;
import com.midalin.vbn.modle.httpmodel.BrowserPhotoListModel;
import com.midalin.vbn.modle.httpmodel.ImagesBean;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LGImgCompressor;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.ExStaggeredGridLayoutManager;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.dorviria.library_photopicker.SelectModel;
import com.dorviria.library_photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑-艺人简介-艺人照片
 */
public class EditActorPhotoFragment extends BaseFragment {
    /**
     * Source file of the picked photo, set in compressorImg from the first selected path before
     * compression starts.
     */
    private File upLoadImgFile;
    /**
     * Request code for the photo picker opened from the header; its result carries the selected
     * paths under select_result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    /**
     * Request code whose result only logs the size of the preview_result list.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final String ARG_PARAM1 = "param1";
    //请求码
    public static final int REQUEST_CROP_IMAGE = 0x6666;
    /**
     * Root view, inflated once and kept across onCreateView calls, so the grid, listeners and
     * loaded pages outlive the view being destroyed and recreated; later calls only rebind it.
     */
    private View view;
    /**
     * Zero-based index of the next page to request; 0 means the next result replaces the list, and
     * each successful query advances it by one.
     */
    private int pageNo = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    private ActorPhotoListModel actorPhotoListModel;
    /**
     * Both are filled from each query response; pageCount caps load-more, and tupleCount is
     * lowered by one on each successful delete.
     */
    private int pageCount, tupleCount; // 总的页数
    /**
     * Local path of the cropped image sent as the new cover, kept in a field so the patch callback
     * can put it in the broadcast.
     */
    private String coverUrl; // 设置封面成功后的图片链接
    @Bind(R.id.lv_editActor_photo)
    RecyclerView lv_editActor_photo;
    private Edit_Photo_List_Adapter photo_list_adapter;
    /**
     * Actor id read from shared preferences in onCreate, default 0; the add, delete, cover and
     * query requests are all sent for this id.
     */
    private int actorID;
    private List<ImagesBean> imagesBeanList;

    /**
     * 主要是在图库获取图片时,循环遍历每一个链接获取mid,所以要维护一个mid的position
     */
    private int mMidPosition;
    /**
     * 在多图片上传的情况下保证获取的每一个链接都正确,且每一个链接都对应独一无二的mid
     */
    private int mImagePosition;
    /**
     * Cleared by initUploadParam before each upload, along with the two position counters.
     */
    private List<Integer> midList = new ArrayList<>();
    /**
     * List handed to the photo browser. After a page-0 load it is the same list object as that
     * page's images, later pages are appended to it, and a delete removes the entry at the clicked
     * position.
     */
    private List<ImagesBean> browserImgList = new ArrayList<>();

    /**
     * Builds the fragment with param1 stored in its arguments under ARG_PARAM1.
     */
    public static EditActorPhotoFragment newInstance(String param1) {
        EditActorPhotoFragment fragment = new EditActorPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取设置的专业id
        actorID = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.log("onCreateView:" + getActivity());
        // Only the first creation builds the grid, attaches the scroll listeners and requests page
        // 0; a reused view is just rebound, because onDestroyView unbinds the field.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_aclient_editactor_photo, container, false);
            ButterKnife.bind(this, view);
            pageNo = 0;
            initRecycleView();
            setEvent();
            queryActorPhotos(true);

        } else {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * Dispatches results from the picker, preview and crop screens; any result other than
     * RESULT_OK is ignored, so a cancelled crop uploads nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("onActivityResult --- data" + data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相机
                case REQUEST_CAMERA_CODE:
                    // The picker is limited to one photo, so only the first returned path is
                    // compressed and uploaded.
                    photoList = data
                            .getStringArrayListExtra("select_result");
                    //自己写的异步请求上传图片的dialog
                    String upload_text = "正在上传照片...";
                    showProgressDialog(upload_text);
                    initUploadParam();
                    if (!ToolsUtils.isEmptyList(photoList)) {
                        String uploadPath = photoList.get(0);
                        compressorImg(uploadPath);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data
                            .getStringArrayListExtra("preview_result");
                    LogUtil.log("ListExtra: ListExtra = [" + ListExtra.size());
                    break;
                //裁剪图片的回调
                case REQUEST_CROP_IMAGE:
                    // cropPhoto sets mPhotoFile before the crop screen starts; the cropped image
                    // is resolved through PhotoFileHelper under the actor_cover_img name and
                    // uploaded as the cover.
                    if (mPhotoFile != null) {
                        // 获取剪裁后的文件路径
                        String photoPath = PhotoFileHelper.getInstance().getFileName("actor_cover_img");
                        String imagePath = PhotoFileHelper.getInstance().handleCropImg(getActivity(), photoPath, "actor_cover_img");
                        uploadImg(imagePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps the photo adapter in a header/footer adapter so the add-photo header and the loading
     * footer sit around the photo items; the span lookup is built from that wrapper and the
     * manager's two spans.
     */
    private void initRecycleView() {
        photo_list_adapter = new Edit_Photo_List_Adapter(getActivity(), lv_editActor_photo);
        lv_editActor_photo.setAdapter(new HeaderAndFooterRecyclerViewAdapter(photo_list_adapter));
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) lv_editActor_photo.getAdapter(), manager.getSpanCount()));
        // With gap handling off, the staggered layout does not fill column gaps by itself, so the
        // listener below reassigns spans whenever the scroll state changes.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 滚动状态变化时重新分配span
        lv_editActor_photo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }
        });

        lv_editActor_photo.setLayoutManager(manager);

        //写相对(item页面居中)边距
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 4), DensityUtils.dp2px(getActivity(), 8));
        // Item spacing uses 4dp and 8dp, converted to pixels for the current screen density.
        lv_editActor_photo.addItemDecoration(decoration);


        // 添加头布局
        EditActor_AddPhoto_Header editActor_addPhoto_header = new EditActor_AddPhoto_Header(getActivity());
        // The header holds the add button, whose click opens the photo picker through
        // setHeaderListener.
        RecyclerViewUtils.setHeaderView(lv_editActor_photo, editActor_addPhoto_header);
        setHeaderListener(editActor_addPhoto_header);

        // 设置item的点击事件
        setItemListener();

    }

    private void setItemListener() {
        // Handles the three item actions from the adapter: open the browser, delete after
        // confirmation, or download and then crop for the cover.
        photo_list_adapter.setOnClickListener(new Edit_Photo_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.log("position:" + position);
                // Browsing needs a loaded response and a non-empty browser list; the clicked
                // position is passed as the start index into browserImgList.
                if (actorPhotoListModel != null && actorPhotoListModel.getData() != null
                        && !ToolsUtils.isEmptyList(browserImgList)) {
                    BrowserPhotoListModel browserPhotoListModel = new BrowserPhotoListModel();
                    browserPhotoListModel.setImages(browserImgList);
                    BrowserActorPhotoAty.setIntent(getActivity(), position, browserPhotoListModel);
                }
            }

            @Override
            public void onItemDeleteClick(final int position, final int imgId) {
                // Deletion runs only if the user confirms in the two-button dialog; position and
                // imgId are captured for that later call.
                CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(getActivity());
                commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
                // 确认后删除照片
                commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
                    @Override
                    public void onclick() {
                        deleteActorPhotos(position,imgId);
                    }
                });
            }

            @Override
            public void onItemSetCoverClick(final int position, final int imgId, final String imgUrl) {
                // The network image is downloaded first because cropPhoto reads it from the local
                // photo folder; a failed download or an empty url only shows a toast.
                if (!ToolsUtils.isEmpty(imgUrl)) {
                    PicassoUtil.getInstance().downLoadPhoto(getActivity(), imgUrl, new IsSuccessCallBackInterface() {
                        @Override
                        public void callBack(boolean isSuccess) {
                            if (isSuccess) {
                                cropPhoto(imgId, imgUrl);
                            } else {
                                ToastUtil.showToastOnlyOne(getActivity(), "图片加载失败，请重试");
                            }
                        }
                    });
                } else {
                    ToastUtil.showToastOnlyOne(getActivity(), "图片路径异常");
                }
            }
        });

    }

    /**
     * 先下载图片,然后裁剪,裁剪的输出目录以 outputX  outputY 为宽高进行输出
     * <p>
     * 封面图的规格 500*320. 根据这个规格来计算出outputX  outputY 的比例.
     * outputX  outputY 单位是px
     */
    private void cropPhoto(int imgid, String imgUrl) {
        // The crop screen reads the downloaded copy, whose file name is derived from the url, and
        // writes its result to a new actor_cover_img file passed as output.
        selectedCoverImgId = imgid;
        selectedCoverImgUrl = imgUrl;
        String photoName = PhotoFileHelper.getInstance().httpImgUelToLocalImgPath(imgUrl);
        String photoPath = PhotoFileHelper.getAppPhotoPath() + photoName;
        LogUtil.log("photoPath:" + photoPath);
        Intent innerIntent = new Intent("com.android.camera.action.CROP");
        innerIntent.setDataAndType(Uri.fromFile(new File(photoPath)), "image/*");
        innerIntent.putExtra("crop", "true");
        innerIntent.putExtra("aspectX", 75);
        innerIntent.putExtra("aspectY", 48);
        // 封面的固定比例(根据实际情况修改)
        innerIntent.putExtra("outputX", ScreenUtils.getScreenWidth(getActivity()));
        // The height keeps the 75:48 crop ratio against the screen width; on a 1080px-wide screen,
        // 1080 * 48 / 75 = 51840 / 75 = 691 after integer division.
        innerIntent.putExtra("outputY", ScreenUtils.getScreenWidth(getActivity()) * 48 / 75);

        innerIntent.putExtra("scale", true);

        innerIntent.putExtra("scaleUpIfNeeded", true);
        PhotoFileHelper.getInstance().isEmptyPhotoFolder();
        // 初始化输出路径(如果这个目录不存在先创建)
        mPhotoFile = PhotoFileHelper.getInstance().createPhotoFile(getActivity(), "actor_cover_img");
        LogUtil.log("裁剪图片的输出目标mPhotoFile：" + mPhotoFile);
        // With return-data set to false, the crop screen writes to this output uri instead of
        // returning a bitmap in the result intent.
        innerIntent.putExtra("output", Uri.fromFile(mPhotoFile));
        innerIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        innerIntent.putExtra("return-data", false);
        startActivityForResult(innerIntent, REQUEST_CROP_IMAGE);
    }

    /**
     * Opens the picker in multi-select mode, capped at one photo and with the camera option shown;
     * the result arrives as REQUEST_CAMERA_CODE.
     */
    private void setHeaderListener(EditActor_AddPhoto_Header view) {
        view.findViewById(R.id.tv_editActor_photo_add)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(1); // 最多选择照片数量
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    }
                });
    }

    /**
     * Resets the per-upload state before a newly picked photo is processed.
     */
    private void initUploadParam() {
        if (midList != null) {
            midList.clear();
        }
        mMidPosition = 0;
        mImagePosition = 0;
    }


    /**
     * 压缩并上传照片
     *
     * @param compressorImgPath
     */
    private void compressorImg(final String compressorImgPath) {

        // An empty path ends the chain here and closes the dialog opened in onActivityResult.
        if (ToolsUtils.isEmpty(compressorImgPath)) {
            ToastUtil.showToastOnlyOne(getActivity(), "图片路径不存在", false);
            closeProgressDialog();
        } else {

            upLoadImgFile = new File(compressorImgPath);

            // Compression runs through LGImgCompressor and reports to MyCompressListener, which
            // continues with the upload.
            LGImgCompressor.getInstance(getActivity())
                    .withListener(new MyCompressListener())
                    .starCompress(Uri.fromFile(upLoadImgFile).toString(), 720, 1080, 100);

        }
    }

    /**
     * Receives the compressor result; a status of 1 is treated as failure, and any other status
     * uploads the file at the output path.
     */
    class MyCompressListener implements LGImgCompressor.CompressListener {

        @Override
        public void onCompressStart() {
            LogUtil.log("onCompressStart");
        }

        @Override
        public void onCompressEnd(final LGImgCompressor.CompressResult compressResult) {
            LogUtil.log("onCompressEnd");
            LogUtil.log("onCompressEnd outPath:" + compressResult.getOutPath());
            if (compressResult.getStatus() == 1) {
                LogUtil.log("压缩失败");
                String warn = "图片上传失败";
                ToastUtil.showToastOnlyOne(getActivity(), warn);
                closeProgressDialog();
            } else {
                File file = new File(compressResult.getOutPath());
                // The size is logged in kilobytes: a 204800-byte file gives 204800 / 1024 = 200.0.
                float imageFileSize = (float) file.length() / 1024;
                LogUtil.log("image info size:" + imageFileSize + "kb" + "\nimagePath:" + file.getAbsolutePath());
                String compressImgPath = file.getAbsolutePath();
                uploadImgFromPhotos(compressImgPath);
            }

        }
    }

    /**
     * 上传压缩后的图片,成功后添加到艺人照片
     *
     * @param compressorImgPath 压缩后的图片本地路径
     */
    public void uploadImgFromPhotos(String compressorImgPath) {
        // First request of the add chain; on success the returned image id is attached to the
        // actor, while a missing body or data shows a failure toast and closes the dialog.
        if (ToolsUtils.isEmpty(compressorImgPath)) {
            ToastUtil.showToastOnlyOne(getActivity(), "图片不存在", false);
            closeProgressDialog();
        } else {
            HttpSender.getInstance().uploadOneImg(compressorImgPath, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    if (object != null) {
                        UploadImageModel uploadImageModel = (UploadImageModel) object;
                        if (uploadImageModel.getData() != null) {
                            int imgId = uploadImageModel.getData().getId();
                            LogUtil.log("上传图片返回的imagID:" + imgId);
                            // The dialog stays open here; the reload started by addActorPhotos
                            // closes it when the query returns.
                            addActorPhotos(imgId);
                            return;
                        }

                    }
                    ToastUtil.showToastOnlyOne(getActivity(), "图片上传失败");
                    closeProgressDialog();
                }

                @Override
                public void onError(String errorMsg) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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
    }


    /**
     * 添加艺人照片
     *
     * @param imgMid
     */
    private void addActorPhotos(int imgMid) {
        LogUtil.log("imgMid:" + imgMid);
        Map<String, Object> map = new HashMap<>();
        map.put("actorId", actorID);
        map.put("mid", imgMid);
        // actorId and mid are passed both as arguments and in the map; on success the list is
        // reloaded from page 0 so the new photo appears, and that query closes the progress
        // dialog.
        HttpSender.getInstance().addActorPhotos(actorID, imgMid,map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                pageNo = 0;
                queryActorPhotos(true);
            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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
     * 删除艺人照片
     */
    private void deleteActorPhotos(final int postion, int imgId) {
        // An id of 0 is skipped without any request or dialog.
        if (imgId != 0) {
            showProgressDialog();
            HttpSender.getInstance().deleteActorPhotos(actorID, imgId, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    // The entry is removed at once from both the browser list and the adapter,
                    // then refresh reloads page 0 from the server.
                    tupleCount--;
                    browserImgList.remove(postion);
                    LogUtil.log("删除position:"+postion);
                    photo_list_adapter.removeItem(postion);
                    ToastUtil.showToastOnlyOne(getActivity(), "删除成功");
                    closeProgressDialog();
                    refresh();
                }

                @Override
                public void onError(String errorMsg) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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
    }

    /**
     * 上传裁剪后的图片,成功后设置为封面
     *
     * @param compressorImgPath
     */
    private void uploadImg(final String compressorImgPath) {
        // Unlike the add chain, an empty path here only shows a toast, and no progress dialog is
        // closed.
        if (ToolsUtils.isEmpty(compressorImgPath)) {
            ToastUtil.showToastOnlyOne(getActivity(), "图片路径不能为空");
        } else {

            HttpSender.getInstance().uploadOneImg(compressorImgPath, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    // The dialog is closed first and reopened by patchActorCover; a response
                    // without data ends the chain without a message.
                    closeProgressDialog();
                    if (object != null) {
                        UploadImageModel uploadImageModel = (UploadImageModel) object;
                        if (uploadImageModel.getData() != null) {
                            int imgId = uploadImageModel.getData().getId();
                            LogUtil.log("上传图片返回的imagID:" + imgId);
                            patchActorCover(imgId, compressorImgPath);
                        }

                    }

                }

                @Override
                public void onError(String errorMsg) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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
    }

    /**
     * 修改艺人封面
     *
     * @param imgMid 图片id
     * @param imgUrl 图片本地路径
     */
    private void patchActorCover(int imgMid, String imgUrl) {
        // Id 0 skips the request; coverUrl holds the local path of the cropped file, not a server
        // url, and it is what the broadcast carries.
        if (imgMid != 0) {
            showProgressDialog();
            this.coverUrl = imgUrl;
            if (!ToolsUtils.isEmpty(coverUrl)) {
                LogUtil.log("coverUrl:" + coverUrl);
            }
            HttpSender.getInstance().patchActorCover(actorID,imgMid, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    ToastUtil.showToastOnlyOne(getActivity(), "设置封面成功");
                    Intent intent = new Intent();
                    // Receivers of this action get the local cropped-file path in the
                    // actor_cover_url extra.
                    intent.setAction("com.midalin.cbn.patch_actor_cover");
                    intent.putExtra("actor_cover_url", coverUrl);
                    getActivity().sendBroadcast(intent);

                    closeProgressDialog();
                }

                @Override
                public void onError(String errorMsg) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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
    }


    /**
     * 查询艺人照片
     *
     * @param isRefresh
     */
    private void queryActorPhotos(final boolean isRefresh) {

        // page is the zero-based pageNo, and size is the configured list page size as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        HttpSender.getInstance().queryActorPhotos(actorID, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                if (object != null) {
                    actorPhotoListModel = (ActorPhotoListModel) object;
                    if (actorPhotoListModel != null && actorPhotoListModel.getData() != null) {
                        imagesBeanList = actorPhotoListModel.getData().getImages();
                        pageCount = actorPhotoListModel.getData().getPageCount();
                        tupleCount = actorPhotoListModel.getData().getTupleCount();
                        LogUtil.log("查询-艺人照片 imagesBeanList:" + imagesBeanList);
                        LogUtil.log("查询-艺人照片 pageCount:" + pageCount);
                        // A page-0 response replaces both the adapter data and the browser list;
                        // later pages are appended to both.
                        if (pageNo == 0) {
                            photo_list_adapter.replace(imagesBeanList);
                            browserImgList = imagesBeanList;
                        } else {
                            photo_list_adapter.add(imagesBeanList);
                            browserImgList.addAll(imagesBeanList);
                        }
                        // pageNo advances after each success. With pageCount 3, the first load
                        // leaves pageNo at 1, load-more then fetches pages 1 and 2, and at pageNo
                        // 3 the footer switches to TheEnd.
                        pageNo++;
                        handleRecyclerViewState(true);
                    } else {
                        // The error footer appears only once at least one page has loaded; a
                        // failed first load only closes the dialog.
                        if (pageNo > 0) {
                            handleRecyclerViewState(false);
                        }
                    }

                } else {
                    if (pageNo > 0) {
                        handleRecyclerViewState(false);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                if (pageNo > 0) {
                    handleRecyclerViewState(false);
                }
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
                if (pageNo > 0) {
                    handleRecyclerViewState(false);
                }
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
                if (pageNo > 0) {
                    handleRecyclerViewState(false);
                }
            }
        });
    }

    @Override
    public void setEvent() {
        super.setEvent();

        // Load-more is attached once, because setEvent runs only on the first view creation.
        lv_editActor_photo.addOnScrollListener(endlessRecyclerOnScrollListener);

    }

    /**
     * 重置为第0页并重新查询.
     */
    public void refresh() {
        pageNo = 0;
        queryActorPhotos(true);
    }

    /**
     * endless load more
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // A footer already in the Loading state means a page request is in flight, so a
            // further scroll event does not start another query.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_editActor_photo);

            // 加载更多
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
            } else {
                LogUtil.log("pageNo:" + pageNo);
                LogUtil.log("pageCount:" + pageCount);
                // More pages are requested while pageNo < pageCount; otherwise the footer shows
                // the end state.
                if (pageNo < pageCount) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_photo,
                            10, LoadingFooter.State.Loading, null);
                    // 请求数据
                    queryActorPhotos(false);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_photo,
                            10,
                            LoadingFooter.State.TheEnd,
                            null);
                }
            }
        }
    };


    /**
     * Success resets the footer to Normal; failure shows the network-error footer with
     * mFooterClick as its retry action.
     */
    private void handleRecyclerViewState(boolean isSuccess) {
        if (isSuccess) {
            RecyclerViewStateUtils.setFooterViewState(lv_editActor_photo, LoadingFooter.State.Normal);
        } else {

            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_photo, 10, LoadingFooter.State.NetWorkError, mFooterClick);
        }
    }

    /**
     * Recyclerview网络失败的点击监听
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the page at the current pageNo, which a failed request does not advance.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_editActor_photo, 10, LoadingFooter.State.Loading, null);
            queryActorPhotos(false);
        }
    };

    /**
     * 图片选择数据   动态参数
     */
    private ArrayList<String> photoList;
    /**
     * 1.裁剪图片要输出到的目标（输出和输入可以为同一个文件）
     * 2.{@link com.midalin.vbn.utils.PhotoFileHelper}
     */
    private File mPhotoFile;

    /**
     * 被选中设为封面的照片id
     */
    private int selectedCoverImgId;
    /**
     * 被选中的照片的网络url
     */
    private String selectedCoverImgUrl;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field; the cached view is kept and rebound by onCreateView if the
        // fragment's view is created again.
        ButterKnife.unbind(this);
    }
}
