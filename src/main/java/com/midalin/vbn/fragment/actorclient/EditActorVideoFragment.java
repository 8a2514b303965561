/*
 * Shows an actor's videos in a RecyclerView under a header that holds a sample video tile and
 * three add slots, and lets the user add or delete videos. onCreate reads the profession id and
 * the sample video data. onCreateView inflates the layout once, wires the header and row
 * listeners, then asks the server for the list. Tapping an add slot opens the gallery picker, and
 * the picked path feeds an upload dialog whose callback fetches the list again. Deleting asks for
 * confirmation, calls the server, then removes the row from both the local list and the adapter.
 * After each list change, showOrHideView sets the add slots from the video count.
 */
package com.midalin.vbn.fragment.actorclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.actorclient.Edit_Vedio_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.ChooseOrRecordVedioDialog;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.dialog.UpLoadVedioDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.view.EditActor_AddVedio_Header;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.InitialInformationModel;
import com.midalin.vbn.modle.httpmodel.PolyvUploadInfo;
import com.midalin.vbn.modle.httpmodel.VideoListModel;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.utils.VideoFileHelper;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.io.File;
import java.util.List;

public class EditActorVideoFragment extends BaseFragment {


    /**
     * Key under which newInstance stores its string argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Request code passed to startActivityForResult in chooseVideo; onActivityResult acts only on
     * a successful result carrying this code.
     */
    private static final int SELECT_VIDEO_REQUESTCODE = 1212;
    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreateView and set back to null on
     * unbind.
     */
    @Bind(R.id.lv_editActor_video)
    RecyclerView lv_editActor_video;
    /**
     * Root view kept across onCreateView calls so the layout is inflated, bound and queried only
     * once per fragment instance.
     */
    private View view;

    private Edit_Vedio_List_Adapter vedio_list_adapter;

    private RelativeLayout rLayoutPdVideo;//视频
    private ImageView ivPlayImageVideo;
    private RelativeLayout rl_editActorInfo_add_intro_vedio;//添加自我视频介绍
    private RelativeLayout rl_editActorInfo_add_movie_clips;//添加影视剧个人片段
    private RelativeLayout rl_editActorInfo_add_movie_clips2;//添加影视剧个人片段
    /**
     * Last list received from the server. Delete removes entries from it by position, and
     * showOrHideView reads its size; it stays null until a query returns data.
     */
    private List<VideoListModel.DataBean.VideosBean> videosBeanList;

    //示例视频
    private String demoVideoImg;
    /**
     * Read in onCreate from shared preferences, 0 when absent, and sent with both the list query
     * and the delete request.
     */
    private int professionId; //专业id
    /**
     * Video id handed to the player when the sample tile is tapped; it stays null when there is no
     * sample bean, as does demoVideoImg.
     */
    private String demoVideoCodeId;

    private int upLoadVideoType;
    /**
     * Local path of the video picked in the gallery; it is set in onActivityResult and read by
     * upLoadByDialog.
     */
    private String chooseVideoPath;
    private String videoID;
    private String videoFirstImg;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment
     */
    public static EditActorVideoFragment newInstance(String param1) {
        EditActorVideoFragment fragment = new EditActorVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public EditActorVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Must be set before onCreateView, because queryActorVideos sends this id there.
        professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        // Copies the sample data into fields so that initDemoVideo, which runs later from
        // initView, can show its image.
        getDemoVideoInfo(InitialInformationUtil.getInstance().getDemoVideoBean());

    }

    /**
     * 初始化示例视频相关数据
     */
    private void getDemoVideoInfo(InitialInformationModel.DataBean.SampleVideosBean demoVideoBean) {
        // With no sample bean both fields stay null, so no image is loaded into the tile and
        // tapping it only shows a toast.
        if (demoVideoBean != null) {
            demoVideoImg = demoVideoBean.getName();
            demoVideoCodeId = demoVideoBean.getId();

            LogUtil.log("示例视频 url:demoVideoImg:" + demoVideoImg);
            LogUtil.log("示例视频 id:demoVideoCodeId:" + demoVideoCodeId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // On a later onCreateView the cached view is returned as is, with no rebinding, no new
        // listeners and no new query.
        if (view == null) {
            // 防止重复加载
            view = inflater.inflate(R.layout.frag_aclient_editactor_video, container, false);
            // Binding must come before initView, which uses lv_editActor_video.
            ButterKnife.bind(this, view);
            initView();
            setEvent();

            queryActorVideos(true);

        }
        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("onActivityResult --- data" + data);
        Context mContext = getActivity();
        // Any result other than RESULT_OK, such as a cancelled pick, falls through and does
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK: // 操作成功
                switch (requestCode) {
                    case SELECT_VIDEO_REQUESTCODE:
                        // Turns the returned intent into a file path. An empty path means the pick
                        // could not be resolved, so only a toast is shown and no upload starts.
                        chooseVideoPath = VideoFileHelper.getInstance().showVideoInfo(getActivity(), data);
                        if (ToolsUtils.isEmpty(chooseVideoPath)) {
                            ToastUtil.showToastOnlyOne(getActivity(), "视频载入异常");
                        } else {
                            upLoadByDialog();//准备上传视频
                        }

                        break;
                }
        }

    }

    /**
     * 初始化view
     */
    private void initView() {
        vedio_list_adapter = new Edit_Vedio_List_Adapter(getActivity(), lv_editActor_video);

        // The list adapter is wrapped so a header view can sit above the video rows.
        lv_editActor_video.setAdapter(new HeaderAndFooterRecyclerViewAdapter(vedio_list_adapter));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());


        lv_editActor_video.setLayoutManager(manager);
        EditActor_AddVedio_Header editActor_addVedio_header = new EditActor_AddVedio_Header(getActivity());
        RecyclerViewUtils.setHeaderView(lv_editActor_video, editActor_addVedio_header);
        // The header has to exist before initHeader looks up its slot views, and those views must
        // be assigned before listeners attach and before showOrHideView changes their visibility.
        initHeader(editActor_addVedio_header);


        setItemListener();
        // Loads the sample thumbnail into ivPlayImageVideo, which initHeader has just assigned.
        initDemoVideo();//初始化示例视频

    }

    private void initHeader(EditActor_AddVedio_Header editActor_addVedio_header) {
        rLayoutPdVideo = (RelativeLayout) editActor_addVedio_header.findViewById(R.id.rLayoutPdVideo);
        ivPlayImageVideo = (ImageView) editActor_addVedio_header.findViewById(R.id.ivPlayImageVideo);
        rl_editActorInfo_add_intro_vedio = (RelativeLayout) editActor_addVedio_header.findViewById(R.id.rl_editActorInfo_add_intro_vedio);
        rl_editActorInfo_add_movie_clips = (RelativeLayout) editActor_addVedio_header.findViewById(R.id.rl_editActorInfo_add_movie_clips);
        rl_editActorInfo_add_movie_clips2 = (RelativeLayout) editActor_addVedio_header.findViewById(R.id.rl_editActorInfo_add_movie_clips2);
        // Each slot gets its own listener instance, and HeaderOnClickListener picks the action
        // from the clicked view's id.
        rLayoutPdVideo.setOnClickListener(new HeaderOnClickListener());
        rl_editActorInfo_add_intro_vedio.setOnClickListener(new HeaderOnClickListener());
        rl_editActorInfo_add_movie_clips.setOnClickListener(new HeaderOnClickListener());
        rl_editActorInfo_add_movie_clips2.setOnClickListener(new HeaderOnClickListener());

        initDemoVideo();//初始化示例视频
    }

    private void initDemoVideo() {
        // Width and height come from PicassoUtil's video list sizes and are passed to diaplayImg
        // together with a resource drawable.
        int imgWidth = PicassoUtil.getInstance().getVideoListImageWidth(getActivity());
        int imgHeight = PicassoUtil.getInstance().getVideoListImageHeight(getActivity());

        LogUtil.log("demoVideoImg:" + demoVideoImg);
        // If the sample image is null or empty, nothing is loaded and the tile keeps its layout
        // content.
        if (!ToolsUtils.isEmpty(demoVideoImg)) {
            PicassoUtil.getInstance().diaplayImg(getActivity(), demoVideoImg, ivPlayImageVideo, getActivity().getResources().getDrawable(R.drawable.yiren_video_pic), imgWidth, imgHeight);
        }
    }


    /**
     * Header slots follow the video count. With 1 video the intro slot hides, with 2 the first
     * clip slot also hides, and with 3 all add slots hide. With no videos all add slots show.
     * With any other count, the loop body changes nothing.
     */
    private void showOrHideView() {
        if (videosBeanList.size() == 0) {
            rl_editActorInfo_add_intro_vedio.setVisibility(View.VISIBLE);
            rl_editActorInfo_add_movie_clips.setVisibility(View.VISIBLE);
            rl_editActorInfo_add_movie_clips2.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < videosBeanList.size(); i++) {
            if (videosBeanList.size() == 1) {
                rl_editActorInfo_add_intro_vedio.setVisibility(View.GONE);
                rl_editActorInfo_add_movie_clips.setVisibility(View.VISIBLE);
                rl_editActorInfo_add_movie_clips2.setVisibility(View.VISIBLE);
            } else if (videosBeanList.size() == 2) {
                rl_editActorInfo_add_intro_vedio.setVisibility(View.GONE);
                rl_editActorInfo_add_movie_clips.setVisibility(View.GONE);
                rl_editActorInfo_add_movie_clips2.setVisibility(View.VISIBLE);
            } else if (videosBeanList.size() == 3) {
                rl_editActorInfo_add_intro_vedio.setVisibility(View.GONE);
                rl_editActorInfo_add_movie_clips.setVisibility(View.GONE);
                rl_editActorInfo_add_movie_clips2.setVisibility(View.GONE);
            }
        }
    }

    private void setItemListener() {
        // The adapter reports the row position and the video's id; the OK button of the
        // confirmation dialog is the only path to deleteActorVideos.
        vedio_list_adapter.setOnClickListener(new Edit_Vedio_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemDeleteClick(int position, int videoId) {
                //提示是否删除
                CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(EditActorVideoFragment.this.getActivity());
                commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
                commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
                    @Override
                    public void onclick() {
                        deleteActorVideos(position, videoId);
                    }
                });
            }
        });
    }

    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);// 调用android的图库
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        try {
            // If no picker app exists, the user gets its own message; any other failure to start
            // the picker shows a general error toast.
            startActivityForResult(intent, SELECT_VIDEO_REQUESTCODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.view_no_filemanager), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.view_filemanager_error), Toast.LENGTH_SHORT).show();
        }


    }

    private void uploadVideoDialog() {
        ChooseOrRecordVedioDialog uploadVedioDialog = new ChooseOrRecordVedioDialog(getActivity());
        uploadVedioDialog.showDialog();
        uploadVedioDialog.setOnRecordVideoClickListener(new ChooseOrRecordVedioDialog.OnRecordVideoClickListener() {
            @Override
            public void onclick() {

            }
        });

        uploadVedioDialog.setOnUploadVideoClickListener(new ChooseOrRecordVedioDialog.OnUploadVideoClickListener() {
            @Override
            public void onclick() {
                chooseVideo();
            }
        });
    }

    /**
     * 初始化上传视频的dialog,
     */
    private void upLoadByDialog() {
        // The path check repeats the one in onActivityResult, so a call without a valid pick still
        // stops with a toast before any dialog opens.
        String videoThumbnailFileUrl = VideoFileHelper.getInstance().getVideoThumbnailFileUrl(getActivity(), chooseVideoPath);
        LogUtil.log("选择视频的缩略图chooseVideoPath：" + chooseVideoPath);

        PolyvUploadInfo polyvUploadInfo = new PolyvUploadInfo();
        if (ToolsUtils.isEmpty(chooseVideoPath)) {
            ToastUtil.showToastOnlyOne(getActivity(), "视频载入异常");
            return;
        } else {
            polyvUploadInfo.setFilepath(chooseVideoPath);
            File file = new File(chooseVideoPath);
            String fileName = file.getName();
            // The upload title is the file name alone; for example, /sdcard/DCIM/clip.mp4 gives
            // clip.mp4.
            polyvUploadInfo.setTitle(fileName);
            polyvUploadInfo.setVideoThumbnailFileUrl(videoThumbnailFileUrl);
            //上传视频的dialog
            UpLoadVedioDialog upLoadVedioDialog = new UpLoadVedioDialog(getActivity());
            upLoadVedioDialog.showDialog(polyvUploadInfo);
            upLoadVedioDialog.setOnUploadVideoClickListener(new UpLoadVedioDialog.OnUploadVideoClickListener() {
                @Override
                public void callBack() {
                    // When the dialog reports that the upload finished, the list is fetched again
                    // so the new video shows and the header slots update.
                    queryActorVideos(true);//刷新视频列表
                }
            });
        }


    }


    /**
     * 查询-艺人视频列表
     *
     * @param isRefresh
     */
    private void queryActorVideos(final boolean isRefresh) {
        // Fetches the full list for professionId. On success the adapter contents are replaced and
        // the header slots are worked out again.
        HttpSender.getInstance().queryActorVideos(professionId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Each callback closes the progress dialog, so it cannot stay up after the reply.
                closeProgressDialog();
                if (object != null) {
                    VideoListModel videoListModel = (VideoListModel) object;
                    // A null response or missing data leaves the previous list and header as they
                    // were.
                    if (null != videoListModel && null != videoListModel.getData()) {
                        videosBeanList = videoListModel.getData().getVideos();
                        LogUtil.log("查询-艺人视频 videosBeanList:" + videosBeanList);
                        vedio_list_adapter.replace(videosBeanList, true);
                        showOrHideView();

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

    /**
     * 删除--艺人视频
     */
    private void deleteActorVideos(final int postion, int videoCodeId) {
        // An id of 0 is skipped entirely: no dialog, no request and no change to the list.
        if (videoCodeId != 0) {
            showProgressDialog();
            HttpSender.getInstance().deleteActorVideos(professionId, videoCodeId, new SendCallBack() {
                @Override
                public void onSucceeed(Object object) {
                    // The same position is removed from both the local list and the adapter so
                    // that they stay aligned with the count showOrHideView reads. For example,
                    // deleting one of three videos leaves two, which shows only the second clip
                    // slot.
                    videosBeanList.remove(postion);
                    LogUtil.log("删除position:" + postion);
                    vedio_list_adapter.removeItem(postion);
                    ToastUtil.showToastOnlyOne(getActivity(), "删除成功");
                    closeProgressDialog();
                    showOrHideView();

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
     * header的点击事件
     */
    class HeaderOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // All three add slots open the same gallery pick, and which slot was tapped is not
            // carried into the upload.
            switch (v.getId()) {
                case R.id.rl_editActorInfo_add_intro_vedio:
                    //添加自我视频介绍

                    chooseVideo();
                    break;
                case R.id.rl_editActorInfo_add_movie_clips:
                    //添加影视剧个人片段
                    chooseVideo();
                    break;
                case R.id.rl_editActorInfo_add_movie_clips2:
                    //添加影视剧个人片段
                    chooseVideo();
                    break;

                case R.id.rLayoutPdVideo:
                    //播放示例视频
                    if (!ToolsUtils.isEmpty(demoVideoCodeId)) {
                        IjkVideoActicity.intentTo(EditActorVideoFragment.this.getActivity(),
                                IjkVideoActicity.PlayMode.landScape, IjkVideoActicity.PlayType.vid,
                                demoVideoCodeId, true, 0);
                    } else {
                        ToastUtil.showToastOnlyOne(getActivity(), "视频资源不存在", false);
                    }

                    break;

                default:
                    break;
            }
        }
    }

}
