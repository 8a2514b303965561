/*
 * Declares the app's HTTP calls as a Retrofit service. Each method returns a Call that sends
 * nothing until it is executed or enqueued, and the converter of the Retrofit that creates this
 * interface turns the reply into the declared type. Relative paths are joined to that Retrofit's
 * base URL, while a @Url argument replaces the whole address. @Path fills braces, @Query and
 * @QueryMap append to the query string, and @Field or @FieldMap build a form body, which needs
 * @FormUrlEncoded. Retrofit checks a method's annotations when that method is first invoked, not
 * at create().
 */
package com.midalin.vbn.http.retrofit;

import com.midalin.vbn.modle.ApplyActivityEntity;
import com.midalin.vbn.modle.QiushiModel;
import com.midalin.vbn.modle.httpmodel.ActorBasicInfoModel;
import com.midalin.vbn.modle.httpmodel.ActorListModel;
import com.midalin.vbn.modle.httpmodel.ActorPhotoListModel;
import com.midalin.vbn.modle.httpmodel.ActorUndergoModel;
import com.midalin.vbn.modle.httpmodel.AddRoleResultModel;
import com.midalin.vbn.modle.httpmodel.AgentDetailModel;
import com.midalin.vbn.modle.httpmodel.AgentListModel;
import com.midalin.vbn.modle.httpmodel.AlterPwdModel;
import com.midalin.vbn.modle.httpmodel.ApplyRolesOfMineModel;
import com.midalin.vbn.modle.httpmodel.BaseCallModel;
import com.midalin.vbn.modle.httpmodel.CarouselsBean;
import com.midalin.vbn.modle.httpmodel.CheckVersionModel;
import com.midalin.vbn.modle.httpmodel.CollectionOfCrewModel;
import com.midalin.vbn.modle.httpmodel.CrewDetailModel;
import com.midalin.vbn.modle.httpmodel.CrewRolesListModel;
import com.midalin.vbn.modle.httpmodel.DiscoveryActivitiesModel;
import com.midalin.vbn.modle.httpmodel.EntryCurrentRoleActorModel;
import com.midalin.vbn.modle.httpmodel.FirstScreenActorModel;
import com.midalin.vbn.modle.httpmodel.FirstScreenCrewModel;
import com.midalin.vbn.modle.httpmodel.GetMobileModel;
import com.midalin.vbn.modle.httpmodel.InitialInformationModel;
import com.midalin.vbn.modle.httpmodel.InvitedMeListModel;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.modle.httpmodel.LookedNumModel;
import com.midalin.vbn.modle.httpmodel.MyApplyPartModel;
import com.midalin.vbn.modle.httpmodel.MyInvitedModel;
import com.midalin.vbn.modle.httpmodel.NewsNumModel;
import com.midalin.vbn.modle.httpmodel.RegisterModel;
import com.midalin.vbn.modle.httpmodel.RegisterProfessionModel;
import com.midalin.vbn.modle.httpmodel.RolesListModel;
import com.midalin.vbn.modle.httpmodel.SearchListModel;
import com.midalin.vbn.modle.httpmodel.StarsFaceListModel;
import com.midalin.vbn.modle.httpmodel.SystemNewsDetailModel;
import com.midalin.vbn.modle.httpmodel.SystemNewsModel;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.modle.httpmodel.VerificationCodeModel;
import com.midalin.vbn.modle.httpmodel.VideoListModel;
import com.midalin.vbn.modle.httpmodel.WhoLookMeListModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 功 能:所有的网络接口定义
 */
public interface ApiInterface {

    /********************************              Retrofit模拟开始测试网络部分              *************************************************/
    //获取网络图片
    @GET("http://img.265g.com/userup/1201/201201071126534773.jpg")
    Call<ResponseBody> getNetworkData();

    @GET
    @Streaming
    Call<ResponseBody> getNetworkDataAsync(@Url String urlStr);

    /**
     * Each map entry becomes one query parameter, in the map's iteration order. For example,
     * {user=a, pwd=b} gives MyWeb/RegServlet?user=a&pwd=b against the base URL. The raw body is
     * returned without conversion.
     */
    @GET("MyWeb/RegServlet")
    Call<ResponseBody> getRegInfo(@QueryMap Map<String, String> para);

    @GET
    Call<ApplyActivityEntity> getNetworkData(@Url String urlStr, @FieldMap Map<String, String> para);

    //***********************************************HTTP POST************************************************************************
    //通过POST的方式,将数据进行传输,表单形式,一般POST用于传递给数据库比较重要的信息
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postFormFields(@Field("username") String username, @Field("password") String password, @Field("age") String age);

    //此处是通过Post提交表单的方式,把数据主体放在了@FieldMap的para的数组中
    //由于我们测试的不是很好使URL,所以可以通过@Url的方式,将完整的URL传过去将URL给替换掉
    @FormUrlEncoded
    @POST
    Call<ApplyActivityEntity> postFormFieldMap(@Url String eventId, @FieldMap Map<String, String> para);

    //***********************************************上传文件************************************************************************
    //上传文件
    @Multipart
    @POST("MyWeb/UploadServlet")
    Call<ResponseBody> postUploadFile(@Part("uploadfile\";filename=\"myuploadimg.png") RequestBody uploadfile);

    //上传文件,使用MultipartBody
    @POST("MyWeb/UPloadServlet")
    Call<ResponseBody> postUploadFilesMultipartBody(@Body MultipartBody multipartBody);

    //上传多个文件
    @Multipart
    @POST("/upload")
    Call<String> postUploadFilesPartMap(@Url String eventId, @PartMap Map<String, RequestBody> maps);

    //上传文件,使用MultipartBody,带Url
    @POST
    Call<ResponseBody> postUploadFilesMultipartBodyWtihUrl(@Url String url, @Body MultipartBody multipartBody);

    //上传多个文件,带Url
    @Multipart
    @POST
    Call<String> postUploadFilesPartMapWithUrl(@Url String url, @PartMap Map<String, RequestBody> maps);


    /**
     * @param description 上传图的信息
     * @param files       上传的文件列表
     * @return
     */
    //带信息的多文件上传
    @Multipart
    @POST("/upload")
    Call<String> postUploadImage(@Part("description") String description, @PartMap() Map<String, RequestBody> files);

    //上传一个文件
    @Multipart
    @POST
    Call<String> uploadOneImageWithUrl(@Url String url, @Part("file\"; filename=\"image.png\"") RequestBody file);

    //上传一张图片
    @Multipart
    @POST("resource/images")
    Call<UploadImageModel> uploadOneImage(@Part("file\"; filename=\"file.jpg") RequestBody file);


    //**********************************************************其他Get接口合集*************************************************************
    @GET("article/list/latest?page=1")
    Call<ResponseBody> getLatestString();

    /**
     * Takes the full address from url and converts the reply into QiushiModel. It shares its name
     * with the overload below, which builds the path from a type and a page instead.
     */
    @GET
    Call<QiushiModel> getInfoList(@Url String url);

    /**
     * The type value is URL-encoded into the {type} segment, so a slash inside it becomes %2F
     * rather than starting a new segment. The page number is added to the query string as a
     * parameter named page.
     */
    @GET("article/list/{type}?")
    Call<JSONObject> getInfoList(@Path("type") String type, @Query("page") int page);


    //获取版本信息
    @GET("system/versions?")
    Call<CheckVersionModel> getVersions(@Query("versionTypeId") String versionTypeId);

    //获取验证码
    @FormUrlEncoded
    @POST("message/smslogs")
    Call<VerificationCodeModel> requestVerificationCode(@Field("mobile") String mobile, @Field("isRegister") int isRegister);

    //注册
    @FormUrlEncoded
    @POST("user/users")
    Call<RegisterModel> register(@FieldMap Map<String, String> para);

    //注册信息管理
    @FormUrlEncoded
    @POST("user/users/{userId}/professions")
    Call<RegisterProfessionModel> registerProfessionInfo(@Path("userId") int userId, @FieldMap Map<String, Object> para);

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginModel> login(@FieldMap Map<String, Object> para);

    //修改密码
    @FormUrlEncoded
    @PATCH("user/users")
    Call<AlterPwdModel> alterPwd(@FieldMap Map<String, String> para);

    //创建角色
    @FormUrlEncoded
    @POST("content/crews/{crewId}/roles")
    Call<AddRoleResultModel> addCrewRole(@Path("crewId") int crewId, @FieldMap Map<String, Object> para);

    //增加收藏
    @FormUrlEncoded
    @POST("user/users/professions/{professionId}/favorites")
    Call<BaseCallModel> addMyCollection(@Path("professionId") int professionId, @FieldMap Map<String, Object> para);

    //取消收藏
    @DELETE("user/users/professions/{professionId}/favorites/category/{categoryId}/identifier/{identifier}")
    Call<BaseCallModel> deleteMyCollection(@Path("professionId") int professionId, @Path("categoryId") int categoryId, @Path("identifier") int identifier);

    //获取轮播界面的图片
    @GET("content/carousels/type/{type}")
    Call<CarouselsBean> getCarousels(@Path("type") String type);



    //查询向我申请角色的列表
    @GET("job/jobs/publisher/{publisherId}/applications?")
    Call<ApplyRolesOfMineModel> queryApplyRolesOfMine(@Path("publisherId") int publisherId, @QueryMap Map<String, Object> para);

    //查询经纪人旗下报名当前角色的演员
    @GET("user/users/agents/{agentId}/roles/{roleId}/actors")
    Call<EntryCurrentRoleActorModel> queryEntryCurrentRoleActor(@Path("agentId") int agentId, @Path("roleId") int roleId);

    //剧组详情
    @GET("content/crews/{crewId}?")
    Call<CrewDetailModel> queryCrewDetail(@Path("crewId") int crewId, @Query("professionId") int professionId);

    //首屏演员列表
    @GET("user/users/profession/firstscreen")
    Call<FirstScreenActorModel> getFirstscreenActor(@Query("professionId") int professionId, @QueryMap Map<String, Object> para);

    //收藏的经纪人列表
    @GET("user/users/professions/{professionId}/favorites/agents")
    Call<AgentListModel> queryCollectionOfAgents(@Path("professionId") int professionId, @QueryMap Map<String, Object> para);

    /**
     * 搜索演员
     */
    @GET("user/users/actors/searches")
    Call<ActorListModel> searchActorByFilterTags(@QueryMap Map<String, Object> para);

    //搜索
    @GET("search/{name}?")
    Call<SearchListModel> searchList(@Path("name") String name);

    /**
     * Unlike the overload above, this path has no trailing question mark. Each map entry is
     * appended as a query parameter with its value turned into a string, so name "li" with
     * {page=1} requests search/li?page=1.
     */
    @GET("search/{name}")
    Call<SearchListModel> searchList(@Path("name") String name, @QueryMap Map<String, Object> para);


    //获取搜索的初始数据
    @GET("system/search/datas")
    Call<InitialInformationModel> getInitialInformation();
    //明星脸列表
    @GET("content/stars?")
    Call<StarsFaceListModel> queryStarsFaceList(@QueryMap Map<String, Object> para);
    //明星脸匹配的演员列表
    @GET("user/users/actors/star/{starId}")
    Call<ActorListModel> queryStarsFaceResultList(@Path("starId") int starId, @QueryMap Map<String, Object> para);
    //角色列表
    @GET("content/crews/roles")
    Call<RolesListModel> queryRolesList(@QueryMap Map<String, Object> para);
    /**
     * Requests the same content/crews/roles endpoint as the overload above, but adds no query
     * parameters of its own. Callers choose between them by whether they have entries to pass.
     */
    @GET("content/crews/roles?")
    Call<RolesListModel> queryRolesList();
    //推荐角色列表
    @GET("content/crews/roles/recommend")
    Call<RolesListModel> recommendRoles(@QueryMap Map<String, Object> para);
    //收藏的角色列表
    @GET("user/users/professions/{professionId}/favorites/roles")
    Call<RolesListModel> queryCollectionOfRoles(@Path("professionId") int professionId, @QueryMap Map<String, Object> para);
    //演员详情
    @GET("user/users/professions/actors/{actorId}?")
    Call<ActorBasicInfoModel> queryActorBasicInfo(@Path("actorId") int actorId);
    //演员经历列表
    @GET("user/users/actors/{actorId}/experiences")
    Call<ActorUndergoModel> queryActorExperiences(@Path("actorId") int actorId, @QueryMap Map<String, Object> para);
    //演员图片列表
    @GET("user/users/professions/actors/{actorId}/images")
    Call<ActorPhotoListModel> queryActorPhotos(@Path("actorId") int actorId, @QueryMap Map<String, Object> para);
    //演员视频列表
    @GET("user/users/professions/actors/{actorId}/videos?")
    Call<VideoListModel> queryActorVideos(@Path("actorId") int actorId);


    //剧组列表
    @GET("content/crews?")
    Call<FirstScreenCrewModel> queryCrewInfoList();
    //列表检索
    @GET("content/crews")
    Call<FirstScreenCrewModel> queryCrewInfoList(@QueryMap Map<String, Object> para);
    //剧组详情页
    @GET("content/crews/{crewId}?")
    Call<CrewDetailModel> queryCrewDetail(@Path("crewId") int crewId);
    //获取剧组的角色列表
    @GET("content/crews/{crewId}/roles")
    Call<CrewRolesListModel> queryCrewRolesList(@Path("crewId") int crewId, @QueryMap Map<String, Object> para);
    //收藏的剧组列表
    @GET("user/users/professions/{professionId}/favorites/crews")
    Call<CollectionOfCrewModel> queryCollectionOfCrews(@Path("professionId") int professionId, @QueryMap Map<String, Object> para);
    //邀请演员或申请角色
    @FormUrlEncoded
    @POST("job/jobs")
    Call<BaseCallModel> inivitedActorOrApplyRoles(@FieldMap Map<String, Object> para);



    //经纪人详情
    @GET("user/users/agents/{agentId}")
    Call<AgentDetailModel> queryAgentDetails(@Path("agentId") int agentId, @QueryMap Map<String, Object> para);
    //收藏的演员列表
    @GET("user/users/professions/{professionId}/favorites/actors")
    Call<ActorListModel> queryCollectionOfActors(@Path("professionId") int professionId, @QueryMap Map<String, Object> para);

    //修改经纪人信息
    @FormUrlEncoded
    @PUT("user/users/agents/{agentId}")
    Call<BaseCallModel>  amendBrokerNews(@Path("agentId") int agentId, @FieldMap Map<String, Object> para);

    //我的申请
    @GET("job/jobs/actors/{actorId}/applications")
    Call<MyApplyPartModel>  queryMyApply(@Path("actorId") int actorId, @QueryMap Map<String, Object> para);
    //邀请我的（演员调用）
    @GET("job/jobs/actors/{actorId}/invitations")
    Call<InvitedMeListModel>  queryInvitedMe(@Path("actorId") int actorId, @QueryMap Map<String, Object> para);
    //我发出的邀请列表
    @GET("job/jobs/publisher/{publisherId}/invitations")
    Call<MyInvitedModel> queryMyInvited(@Path("publisherId") int publisherId, @QueryMap Map<String, Object> para);
    //同意公评人的邀请
    @PATCH("job/jobs/{jobId}/receive")   //no param
    Call<BaseCallModel>  receiveInvitationOfPublicMobile(@Path("jobId") int jobId);
    //拒绝公评人的邀请
    @PATCH("job/jobs/{jobId}/reject")   //no param
    Call<BaseCallModel>  refuseInvitationOfPublicMobile(@Path("jobId") int jobId);
    //判断红点
    @GET("user/users/professions/{professionId}/messages")   //no param
    Call<NewsNumModel>  queryMessagesNum(@Path("professionId") int professionId);




    //被查看的次数
    @GET("user/users/professions/{professionId}/seencount")   //no param
    Call<LookedNumModel>  queryLookedNum(@Path("professionId") int professionId);
    //谁看了我
    @GET("user/users/professions/{professionId}/seen")
    Call<WhoLookMeListModel>  querySeen(@Path("professionId") int professionId, @QueryMap Map<String, Object> para);
    //演员资料修改界面基本信息
    @GET("user/users/professions/actors/{actorId}")
    Call<ActorBasicInfoModel>  queryActorBasicInfo(@Path("actorId") int actorId, @QueryMap Map<String, Object> para);
    //控制剧组是否招募中
    @PATCH("content/crews/{crewId}/recruit/{isRecruit}")
    Call<BaseCallModel>  isRecruitOfCrew(@Path("crewId") int crewId, @Path("isRecruit") boolean isRecruit);
    /**
     * Form-encoded overload of the call above, using the same PATCH path. For crewId 12 and
     * isRecruit true, the path becomes content/crews/12/recruit/true, and recruitEndDate travels
     * in the form body. The overload without that field sends an empty body.
     */
    @FormUrlEncoded
    @PATCH("content/crews/{crewId}/recruit/{isRecruit}")
    Call<BaseCallModel>  isRecruitOfCrew(@Path("crewId") int crewId, @Path("isRecruit") boolean isRecruit, @Field("recruitEndDate") String recruitEndDate);
    //对剧组进行操作（控制剧组生效状态）
    @PATCH("content/crews/{crewId}/show/{isShow}")   //no param
    Call<BaseCallModel>  isShowOfCrew(@Path("crewId") int crewId, @Path("isShow") boolean isShow);
    //发现页活动列表
    @GET("activity/activities")
    Call<DiscoveryActivitiesModel>  discoveryActivities(@QueryMap Map<String, Object> para);

    //获取手机号
    @GET("job/mobile?")
    Call<GetMobileModel>
    getMobile(@QueryMap Map<String, Object> map);



    /**
     * 用户端 演员资料模块
     */
    @FormUrlEncoded
    @POST("user/users/professions/agents/{agentId}/actors")
    Call<BaseCallModel>
    addActorBasicInfo(@Path("agentId") int agentId,@FieldMap Map<String, Object> map);

    /**
     * Updates the actor at the same path that queryActorBasicInfo reads with GET. Each map entry
     * is sent as a form field whose value is the entry's toString().
     */
    @FormUrlEncoded
    @PATCH("user/users/professions/actors/{actorId}")
    Call<BaseCallModel>
    editActorBasicInfo(@Path("actorId") int actorId,@FieldMap Map<String, Object> map);

    /**
     * Reads from the singular experience path into BaseCallModel. By contrast,
     * queryActorExperiences reads the plural experiences path, with a query map, into
     * ActorUndergoModel.
     */
    @GET("user/users/actors/{actorId}/experience")
    Call<BaseCallModel>
    queryActorExperience(@Path("actorId") int actorId);

    /**
     * Removes one experience entry chosen by actorId and experienceId. deleteActorUndergo below
     * sends exactly the same DELETE request.
     */
    @DELETE("user/users/actors/{actorId}/experience/{experienceId}")
    Call<BaseCallModel>
    deleteActorExperience(@Path("actorId") int actorId,@Path("experienceId") int experienceId);

    /**
     * Has the same method, path and parameters as deleteActorExperience, so both names issue an
     * identical request.
     */
    @DELETE("user/users/actors/{actorId}/experience/{experienceId}")
    Call<BaseCallModel>
    deleteActorUndergo(@Path("actorId") int actorId,@Path("experienceId") int experienceId);


    /**
     * Creates an experience for the actor by POSTing the map as form fields. It uses the same
     * experience path that the DELETE and PATCH calls extend with an experienceId.
     */
    @FormUrlEncoded
    @POST("user/users/actors/{actorId}/experience")
    Call<BaseCallModel>
    addActorExperience(@Path("actorId") int actorId,@FieldMap Map<String, Object> map);

    /**
     * Edits one experience: the path names both the actor and the entry, and only the fields put
     * in the map are sent in the form body.
     */
    @FormUrlEncoded
    @PATCH("user/users/actors/{actorId}/experience/{experienceId}")
    Call<BaseCallModel>
    patchActorExperience(@Path("actorId") int actorId,@Path("experienceId") int experienceId,@FieldMap Map<String, Object> map);


    /**
     * Posts to the actor's videos path with the {mid} segment filled in. There are no body
     * parameters, so the two path values carry all the data.
     */
    @POST("user/users/professions/actors/{actorId}/videos/{mid}")
    Call<BaseCallModel>
    addActorVideos(@Path("actorId") int actorId,@Path("mid") int mid);

    /**
     * Unlike the video call above, this one is form-encoded. It sends the map entries as form
     * fields along with the actorId and mid path segments.
     */
    @FormUrlEncoded
    @POST("user/users/professions/actors/{actorId}/images/{mid}")
    Call<BaseCallModel>
    addActorPhotos(@Path("actorId") int actorId,@Path("mid") int mid,@FieldMap Map<String,Object> map);


    /**
     * Deletes the image entry named by mid from the actor's images. Its path matches
     * addActorPhotos and differs only in the HTTP method.
     */
    @DELETE("user/users/professions/actors/{actorId}/images/{mid}")
    Call<BaseCallModel>
    deleteActorPhotos(@Path("actorId") int actorId,@Path("mid") int mid);

    /**
     * Video counterpart of deleteActorPhotos, using the same path shape under videos and matching
     * the POST in addActorVideos.
     */
    @DELETE("user/users/professions/actors/{actorId}/videos/{mid}")
    Call<BaseCallModel>
    deleteActorVideos(@Path("actorId") int actorId,@Path("mid") int mid);


    @POST("user/users/professions/actors/{actorId}/videos/channel/{externalChannel}/serial/{externalSerial}")
    @FormUrlEncoded
    Call<BaseCallModel>
    addActorVideosByExternalChannel(@Path("actorId") int actorId,@Path("externalChannel") String externalChannel,@Path("externalSerial") String externalSerial,@Field("videoImage") String videoImage);

    /**
     * The actor id fills the segment right after professions, with no actors segment in between as
     * the other actor paths have, and mid fills the cover segment. No body fields are sent.
     */
    @PATCH("user/users/professions/{actorId}/cover/{mid}")
    Call<BaseCallModel>
    patchActorCover(@Path("actorId") int actorId,@Path("mid") int mid);


    /**
     * Posts to a profession's face image path with mid filled in. It takes a professionId rather
     * than an actorId and sends no body fields.
     */
    @POST("user/users/professions/{professionId}/face/image/{mid}")
    Call<BaseCallModel>
    addActorface(@Path("professionId") int professionId,@Path("mid") int mid);


    /**
     * 切换身份类型
     * @param userId
     * @return
     */
    @PATCH("user/users/{userId}/professions/type/{professionsTypeId}")
    Call<LoginModel>
    changeProfessionsTypeId(@Path("userId") int userId,@Path("professionsTypeId") int professionsTypeId);


    /**
     * Reads a user's professions into LoginModel, the same reply type that login and
     * changeProfessionsTypeId return.
     */
    @GET("user/users/{userId}/professions")
    Call<LoginModel>
    getProfessions(@Path("userId") int userId);

    /**
     * 个人认证
     * @param professionId
     * @return
     */
    @POST("user/users/professions/{professionId}/verification")
    Call<BaseCallModel>
    addAttestation(@Path("professionId") int professionId);
    //上传认证信息
    @POST("user/users/professions/{professionId}/verification")
    Call<BaseCallModel>
    addAttestation(@Path("professionId") int professionId, @Body MultipartBody multipartBody);

    /**
     * 接受
     * @param jobId
     * @return
     */
    @PATCH("job/jobs/{jobId}/receive")
    Call<BaseCallModel>
    haveAccept(@Path("jobId") int jobId);


    //拒绝
    @PATCH("job/jobs/{jobId}/reject")
    Call<BaseCallModel>
    noAccept(@Path("jobId") int jobId);
    //反馈
    @FormUrlEncoded
    @POST("user/users/professions/{professionId}/feedbacks")
    Call<BaseCallModel> feedBacks(@Path("professionId") int professionId,@FieldMap Map<String,Object> map);

    //屏蔽
    @POST("user/actors/{actorId}/publishers/{publisherId}/shield")
    Call<BaseCallModel> shield(@Path("actorId") int actorId,@Path("publisherId")int publisherId);
    /**
     * Sends the same POST to the same path as shield above. deleteShield below uses that path with
     * DELETE.
     */
    @POST("user/actors/{actorId}/publishers/{publisherId}/shield")
    Call<BaseCallModel> addShield(@Path("actorId") int actorId,@Path("publisherId")int publisherId);
    /**
     * Uses the same actorId and publisherId path as the two shield POST calls, but with DELETE
     * instead of POST.
     */
    @DELETE("user/actors/{actorId}/publishers/{publisherId}/shield")
    Call<BaseCallModel> deleteShield(@Path("actorId") int actorId,@Path("publisherId")int publisherId);
    //消息通知
    @GET("content/notices/users/{userId}")
    Call<SystemNewsModel> querySystemNews(@Path("userId") int userId,@QueryMap Map<String,Object> map);
    //消息通知详情
    @GET("content/notices/{noticeId}?")
    Call<SystemNewsDetailModel> querySystemNewsDetail(@Path("noticeId") int noticeId,@Query("userId") int userId);
    //删除消息通知
    @DELETE("content/users/{userId}/notices/{noticeId}")
    Call<BaseCallModel> deleteSystemNews(@Path("userId") int userId,@Path("noticeId") int noticeId);

    //角色推荐的演员
    @GET("user/users/professions/roles/{roleId}/recommendations/actors")
    Call<ActorListModel> recommendActors(@Path("roleId") int roleId,@QueryMap Map<String,Object> map);

    //设置演员档期
    @PATCH("user/users/professions/actors/{actorId}/schedule/{isSchedule}")
    Call<BaseCallModel> isScheduleActorSchedule(@Path("actorId") int actorId,@Path("isSchedule") boolean isSchedule);
    //删除剧组
    @DELETE("content/crews/{crewId}")
    Call<BaseCallModel>deleteCrew(@Path("crewId") int crewId);
    //创建剧组
    @FormUrlEncoded
    @POST("content/crews")
    Call<BaseCallModel> addCrews(@FieldMap Map<String,Object> map);
    //修改剧组
    @PATCH("content/crews/{crewId}")
    @FormUrlEncoded
    Call<BaseCallModel> alterCrews(@Path("crewId") int crewId,@FieldMap Map<String,Object> map);
    //修改角色
    @FormUrlEncoded
    @PATCH("content/crews/roles/{roleId}")
    Call<BaseCallModel> alterCrewRole(@Path("roleId") int roleId,@FieldMap Map<String,Object> map);

    //删除角色
    @DELETE("content/crews/roles/{rolerId}")
    Call<BaseCallModel>deleteCrewRole(@Path("rolerId") int roleId);


    //是否公开演员手机号
    @PATCH("user/users/professions/actors/{actorId}/phone/{isOpen}")
    Call<BaseCallModel> isOpenActorMobile(@Path("actorId") int actorId,@Path("isOpen") boolean isOpen);

    //发布角色控制招募状态
    @PATCH("content/crews/roles/{roleId}/recruit/{isRecruit}")
    Call<BaseCallModel> isRecruitOfRole(@Path("roleId") int roleId,@Path("isRecruit") boolean isRecruit);
}
