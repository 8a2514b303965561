/*
 * Wraps every server call of the app. Each public method picks the matching ApiInterface call and
 * passes it to send, sometimes choosing between two calls by a null or zero argument. send checks
 * connectivity, enqueues the Retrofit call and routes each outcome to one SendCallBack method. It
 * reads code and msg from the returned model by reflection, so models of unrelated classes can
 * share the same path. The class keeps no per-request state; the singleton is just one shared
 * entry point.
 */
package com.midalin.vbn.http;

import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.http.retrofit.ApiFactory;
import com.midalin.vbn.http.retrofit.ApiInterface;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功 能:所有的网络请求。每个方法调用 ApiInterface 对应的接口，异步发送，结果交给 SendCallBack：
 * code 为 ResponseCode.SUCCESS -> onSucceeed(model)；其他 code -> onError(msg)；
 * 连不上网络 -> onNetError()；超时 -> onSocketTimeout()
 */
public class HttpSender {

    /**
     * Every uploaded file part is labeled image/jpeg, whatever its real format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    /**
     * This fixed channel name is sent by addActorVideosByExternalChannel, and callers cannot
     * choose another.
     */
    private static final String VIDEO_CHANNEL = "polyv";  //视频上传到保利威视，externalSerial 是它返回的 vid

    private static HttpSender instance;

    private HttpSender() {
    }

    /**
     * Creation runs under the class lock, so concurrent first calls still get one instance. The
     * object has no fields, so its identity carries no state.
     */
    public static synchronized HttpSender getInstance() {
        if (instance == null) {
            instance = new HttpSender();
        }
        return instance;
    }

    /**
     * The interface is fetched from ApiFactory on every request rather than kept in a field here.
     */
    private static ApiInterface api() {
        return ApiFactory.apiInterface();
    }

    /********************************              账号、身份              *************************************************/

    public void requestVerificationCode(String mobile, int isRegister, SendCallBack callBack) {
        // isRegister is forwarded as an int, unchanged; this class attaches no meaning to it.
        send(api().requestVerificationCode(mobile, isRegister), callBack);
    }

    public void register(Map<String, String> map, SendCallBack callBack) {
        send(api().register(map), callBack);
    }

    /**
     * login takes a map with Object values, while register and alterPwd take String values. In
     * each case the map goes to ApiInterface unchanged.
     */
    public void login(Map<String, Object> map, SendCallBack callBack) {
        send(api().login(map), callBack);
    }

    public void alterPwd(Map<String, String> map, SendCallBack callBack) {
        send(api().alterPwd(map), callBack);
    }

    public void registerProfessionInfo(int userId, Map<String, Object> map, SendCallBack callBack) {
        send(api().registerProfessionInfo(userId, map), callBack);
    }

    public void getProfessions(int userId, SendCallBack callBack) {
        send(api().getProfessions(userId), callBack);
    }

    public void changeProfessionsTypeId(int userId, int professionsTypeId, SendCallBack callBack) {
        send(api().changeProfessionsTypeId(userId, professionsTypeId), callBack);
    }

    /**
     * This overload sends only the profession id; the overload below also uploads form fields and
     * image files.
     */
    public void addAttestation(int professionId, SendCallBack callBack) {
        send(api().addAttestation(professionId), callBack);
    }

    //上传认证信息：map 为表单字段，files[i] 以 formFiledNames[i] 为字段名上传
    public void addAttestation(int professionId, Map<String, String> map, File[] files, String[] formFiledNames, SendCallBack callBack) {
        // All parts go in one multipart form body: the text fields first, then one image part per
        // file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // map must not be null, since it is iterated directly.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // files and formFiledNames are matched by index. formFiledNames needs at least
        // files.length entries or the loop throws ArrayIndexOutOfBoundsException, and any extra
        // names are ignored.
        for (int i = 0; i < files.length; i++) {
            // The file's own name becomes the part's filename. The bytes are read from disk only
            // when OkHttp writes the body, so an unreadable file fails the request through the
            // callback, not this call.
            builder.addFormDataPart(formFiledNames[i], files[i].getName(), RequestBody.create(IMAGE, files[i]));
        }
        send(api().addAttestation(professionId, builder.build()), callBack);
    }

    public void uploadOneImg(String imgPath, SendCallBack callBack) {
        // imgPath is not checked here; as above, the file is read only when the body is written.
        send(api().uploadOneImage(RequestBody.create(IMAGE, new File(imgPath))), callBack);
    }

    public void getInitialInformation(SendCallBack callBack) {
        send(api().getInitialInformation(), callBack);
    }

    public void getVersions(String versionTypeId, SendCallBack callBack) {
        send(api().getVersions(versionTypeId), callBack);
    }

    public void feedBacks(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().feedBacks(professionId, map), callBack);
    }

    /********************************              演员              *************************************************/

    public void getFirstscreenActor(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().getFirstscreenActor(professionId, map), callBack);
    }

    public void searchActorByFilterTags(Map<String, Object> map, SendCallBack callBack) {
        send(api().searchActorByFilterTags(map), callBack);
    }

    public void queryStarsFaceResultList(int starId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryStarsFaceResultList(starId, map), callBack);
    }

    public void recommendActors(int roleId, Map<String, Object> map, SendCallBack callBack) {
        send(api().recommendActors(roleId, map), callBack);
    }

    //map 为 null 时不带参数
    public void queryActorBasicInfo(int actorId, Map<String, Object> map, SendCallBack callBack) {
        send(map == null ? api().queryActorBasicInfo(actorId) : api().queryActorBasicInfo(actorId, map), callBack);
    }

    public void editActorBasicInfo(int actorId, Map<String, Object> map, SendCallBack callBack) {
        send(api().editActorBasicInfo(actorId, map), callBack);
    }

    public void isOpenActorMobile(int actorId, boolean isOpen, SendCallBack callBack) {
        send(api().isOpenActorMobile(actorId, isOpen), callBack);
    }

    public void isScheduleActorSchedule(int actorId, boolean isSchedule, SendCallBack callBack) {
        send(api().isScheduleActorSchedule(actorId, isSchedule), callBack);
    }

    public void queryActorPhotos(int actorId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryActorPhotos(actorId, map), callBack);
    }

    public void addActorPhotos(int actorId, int mid, Map<String, Object> map, SendCallBack callBack) {
        send(api().addActorPhotos(actorId, mid, map), callBack);
    }

    public void deleteActorPhotos(int actorId, int mid, SendCallBack callBack) {
        send(api().deleteActorPhotos(actorId, mid), callBack);
    }

    public void patchActorCover(int actorId, int mid, SendCallBack callBack) {
        send(api().patchActorCover(actorId, mid), callBack);
    }

    public void addActorface(int professionId, int mid, SendCallBack callBack) {
        send(api().addActorface(professionId, mid), callBack);
    }

    public void queryActorVideos(int actorId, SendCallBack callBack) {
        send(api().queryActorVideos(actorId), callBack);
    }

    public void addActorVideosByExternalChannel(int actorId, String externalSerial, String videoImage, SendCallBack callBack) {
        // The channel is always VIDEO_CHANNEL; externalSerial and videoImage are passed through
        // unchanged.
        send(api().addActorVideosByExternalChannel(actorId, VIDEO_CHANNEL, externalSerial, videoImage), callBack);
    }

    public void deleteActorVideos(int actorId, int mid, SendCallBack callBack) {
        send(api().deleteActorVideos(actorId, mid), callBack);
    }

    public void queryActorExperiences(int actorId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryActorExperiences(actorId, map), callBack);
    }

    //experienceId 为 0 时新增经历，否则修改
    public void editActorExperience(int actorId, int experienceId, Map<String, Object> map, SendCallBack callBack) {
        send(experienceId == 0 ? api().addActorExperience(actorId, map) : api().patchActorExperience(actorId, experienceId, map), callBack);
    }

    public void deleteActorUndergo(int actorId, int experienceId, SendCallBack callBack) {
        // Deletes by experienceId, the same id that editActorExperience uses to choose patch over
        // add.
        send(api().deleteActorUndergo(actorId, experienceId), callBack);
    }

    /********************************              经纪人              *************************************************/

    public void queryAgentDetails(int agentId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryAgentDetails(agentId, map), callBack);
    }

    /********************************              剧组、角色、明星脸、搜索              *************************************************/

    public void queryCrewInfoList(Map<String, Object> map, SendCallBack callBack) {
        send(api().queryCrewInfoList(map), callBack);
    }

    public void queryCrewDetail(int crewId, int professionId, SendCallBack callBack) {
        send(api().queryCrewDetail(crewId, professionId), callBack);
    }

    public void addCrews(Map<String, Object> map, SendCallBack callBack) {
        send(api().addCrews(map), callBack);
    }

    public void alterCrews(int crewId, Map<String, Object> map, SendCallBack callBack) {
        send(api().alterCrews(crewId, map), callBack);
    }

    public void deleteCrew(int crewId, SendCallBack callBack) {
        send(api().deleteCrew(crewId), callBack);
    }

    //重新开始招募时带上招募截止日期，停止招募时 recruitEndDate 为 null
    public void isRecruitOfCrew(int crewId, boolean isRecruit, String recruitEndDate, SendCallBack callBack) {
        send(recruitEndDate == null ? api().isRecruitOfCrew(crewId, isRecruit) : api().isRecruitOfCrew(crewId, isRecruit, recruitEndDate), callBack);
    }

    public void isShowOfCrew(int crewId, boolean isShow, SendCallBack callBack) {
        send(api().isShowOfCrew(crewId, isShow), callBack);
    }

    public void queryCrewRolesList(int crewId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryCrewRolesList(crewId, map), callBack);
    }

    public void addCrewRole(int crewId, Map<String, Object> map, SendCallBack callBack) {
        send(api().addCrewRole(crewId, map), callBack);
    }

    public void alterCrewRole(int roleId, Map<String, Object> map, SendCallBack callBack) {
        send(api().alterCrewRole(roleId, map), callBack);
    }

    public void deleteCrewRole(int roleId, SendCallBack callBack) {
        send(api().deleteCrewRole(roleId), callBack);
    }

    //角色的招募状态接口没有截止日期参数，recruitEndDate 不发送
    public void isRecruitOfRole(int roleId, boolean isRecruit, String recruitEndDate, SendCallBack callBack) {
        send(api().isRecruitOfRole(roleId, isRecruit), callBack);
    }

    public void queryRolesList(Map<String, Object> map, SendCallBack callBack) {
        send(api().queryRolesList(map), callBack);
    }

    public void queryPushRolesList(Map<String, Object> map, SendCallBack callBack) {
        // The public name differs from the interface call: this goes to recommendRoles.
        send(api().recommendRoles(map), callBack);
    }

    public void starsFace(Map<String, Object> map, SendCallBack callBack) {
        // starsFace is backed by the queryStarsFaceList interface call.
        send(api().queryStarsFaceList(map), callBack);
    }

    public void searchList(String keyWords, Map<String, Object> map, SendCallBack callBack) {
        send(api().searchList(keyWords, map), callBack);
    }

    /********************************              申请、邀请              *************************************************/

    public void inivitedActorOrApplyRoles(Map<String, Object> map, SendCallBack callBack) {
        send(api().inivitedActorOrApplyRoles(map), callBack);
    }

    public void queryMyApply(int actorId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryMyApply(actorId, map), callBack);
    }

    public void queryInvitedMe(int actorId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryInvitedMe(actorId, map), callBack);
    }

    public void applyRolesOfMine(int publisherId, Map<String, Object> map, SendCallBack callBack) {
        // Goes to queryApplyRolesOfMine and is keyed by the publisher id, unlike queryMyApply,
        // which is keyed by the actor id.
        send(api().queryApplyRolesOfMine(publisherId, map), callBack);
    }

    public void queryMyInvited(int publisherId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryMyInvited(publisherId, map), callBack);
    }

    public void haveAccept(int jobId, SendCallBack callBack) {
        send(api().haveAccept(jobId), callBack);
    }

    public void noAccept(int jobId, SendCallBack callBack) {
        send(api().noAccept(jobId), callBack);
    }

    public void getMobile(Map<String, Object> map, SendCallBack callBack) {
        send(api().getMobile(map), callBack);
    }

    public void addShield(int actorId, int publisherId, SendCallBack callBack) {
        send(api().addShield(actorId, publisherId), callBack);
    }

    public void deleteShield(int actorId, int publisherId, SendCallBack callBack) {
        send(api().deleteShield(actorId, publisherId), callBack);
    }

    /********************************              收藏              *************************************************/

    public void addMyCollection(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().addMyCollection(professionId, map), callBack);
    }

    public void deleteMyCollection(int professionId, int categoryId, int identifier, SendCallBack callBack) {
        // Removal takes three path values (professionId, categoryId, identifier) instead of the
        // map that addMyCollection sends.
        send(api().deleteMyCollection(professionId, categoryId, identifier), callBack);
    }

    public void queryCollectionOfActors(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryCollectionOfActors(professionId, map), callBack);
    }

    public void queryCollectionOfAgents(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryCollectionOfAgents(professionId, map), callBack);
    }

    public void queryCollectionOfCrews(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryCollectionOfCrews(professionId, map), callBack);
    }

    public void queryCollectionOfRoles(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().queryCollectionOfRoles(professionId, map), callBack);
    }

    /********************************              消息、通知、活动              *************************************************/

    public void queryMessagesNum(int professionId, SendCallBack callBack) {
        send(api().queryMessagesNum(professionId), callBack);
    }

    public void queryLookedNum(int professionId, SendCallBack callBack) {
        send(api().queryLookedNum(professionId), callBack);
    }

    public void querySeen(int professionId, Map<String, Object> map, SendCallBack callBack) {
        send(api().querySeen(professionId, map), callBack);
    }

    public void querySystemNews(int userId, Map<String, Object> map, SendCallBack callBack) {
        send(api().querySystemNews(userId, map), callBack);
    }

    public void querySystemNewsDetail(int noticeId, int userId, SendCallBack callBack) {
        send(api().querySystemNewsDetail(noticeId, userId), callBack);
    }

    public void deleteSystemNews(int userId, int noticeId, SendCallBack callBack) {
        send(api().deleteSystemNews(userId, noticeId), callBack);
    }

    public void discoveryActivities(Map<String, Object> map, SendCallBack callBack) {
        send(api().discoveryActivities(map), callBack);
    }

    /********************************              发送与回调              *************************************************/

    private <T> void send(Call<T> call, final SendCallBack callBack) {
        // The offline check comes first. With no connection, onNetError fires at once on the
        // calling thread and the call is never enqueued, so no request is made.
        if (!ToolsUtils.isConnected(MyApplication.mContext)) {
            callBack.onNetError();
            return;
        }
        // enqueue runs the request asynchronously, and Retrofit then invokes exactly one of
        // onResponse or onFailure.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for non-2xx statuses. Those, like a body that
                // converts to null, end in onError with the HTTP reason phrase from
                // response.message().
                T model = response.body();
                if (model == null) {
                    callBack.onError(response.message());
                } else if (ResponseCode.SUCCESS.equals(read(model, "getCode"))) {
                    callBack.onSucceeed(model);
                } else {
                    // msg is null when the model has no getMsg or it returns null; onError then
                    // receives null.
                    callBack.onError(read(model, "getMsg"));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Every transport failure is logged with the request URL before it is classified.
                LogUtil.log("请求失败:" + call.request().url() + " " + t);
                // Timeouts get their own callback. Refused connections and failed DNS lookups
                // count as no network, the same as the offline check above.
                if (t instanceof SocketTimeoutException) {
                    callBack.onSocketTimeout();
                } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
                    callBack.onNetError();
                } else {
                    // Any other failure goes to onError with the exception message, which may be
                    // null. This includes a converter error while parsing the body or a file that
                    // cannot be read for upload.
                    callBack.onError(t.getMessage());
                }
            }
        });
    }

    //code、msg 由各 model 的 getCode()/getMsg() 读出（CrewDetailModel、InitialInformationModel 不继承 BaseCallModel）
    private static String read(Object model, String getter) {
        try {
            // getMethod finds only public no-argument methods, declared or inherited, and searches
            // the model's runtime class. Any model class works as long as it exposes the getter.
            Object value = model.getClass().getMethod(getter).invoke(model);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            // Any reflection failure, such as a missing getter or one that throws, becomes null
            // instead of propagating.
            return null;
        }
    }
}
