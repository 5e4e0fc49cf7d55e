/*
 * Builds the network calls for creating, re-creating and editing an interest group and for
 * managing its labels and members. Each method fetches CircleService from the repository manager
 * and returns the resulting Observable. The create, re-create and edit paths wrap every plain
 * string as a text/plain RequestBody so it can travel as a multipart field next to the image part.
 * Most methods leave threading and subscription to the caller; only updateGroupLabel sets its own
 * schedulers and unwraps the response. onDestroy clears the held references when the scope ends.
 */
package com.brimetro.musicbee.model;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.cnet.HandResultFunc;
import com.brimetro.musicbee.contract.InterestGroupsBuildContract;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.GroupLabelBean;
import com.brimetro.musicbee.model.bean.GroupMemberManageUser;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class InterestGroupsBuildModel extends BaseModel implements InterestGroupsBuildContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public InterestGroupsBuildModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Sends the three text fields plus a type field alongside the file part. The three strings are
     * wrapped exactly as given, with no empty or null check, unlike modifyGroupInfo.
     */
    @Override
    public Observable<BaseResponseBean<InterestGroups>> createInterestGroups(MultipartBody.Part file, String param1, String param2, String param3) {
        RequestBody param1Body = RequestBody.create(MediaType.parse("text/plain"), param1);
        RequestBody param2Body = RequestBody.create(MediaType.parse("text/plain"), param2);
        RequestBody param3Body = RequestBody.create(MediaType.parse("text/plain"), param3);
        // The type part always carries the constant "2"; no argument changes it.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "2");
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .createInterestGroups(file, param1Body, param2Body, param3Body, type);

    }

    /**
     * Same multipart shape as createInterestGroups with one extra part: originalId turned into its
     * decimal string, so 42 is sent as "42".
     */
    @Override
    public Observable<BaseResponseBean<InterestGroups>> reCreateInterestGroups(MultipartBody.Part file, String param1, String param2, String param3, int originalId) {
        RequestBody param1Body = RequestBody.create(MediaType.parse("text/plain"), param1);
        RequestBody param2Body = RequestBody.create(MediaType.parse("text/plain"), param2);
        RequestBody param3Body = RequestBody.create(MediaType.parse("text/plain"), param3);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "2");
        RequestBody originIdReqBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(originalId));
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .reCreateInterestGroups(file, param1Body, param2Body, param3Body, type, originIdReqBody);
    }

    /**
     * Sends only the file and the three text parts, without the type part that both create paths
     * add.
     */
    @Override
    public Observable<BaseResponseBean<InterestGroups>> editorInterestGroups(MultipartBody.Part file, String param1, String param2, String param3) {
        RequestBody param1Body = RequestBody.create(MediaType.parse("text/plain"), param1);
        RequestBody param2Body = RequestBody.create(MediaType.parse("text/plain"), param2);
        RequestBody param3Body = RequestBody.create(MediaType.parse("text/plain"), param3);
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .editorInterestGroups(file, param1Body, param2Body, param3Body);
    }


    /**
     * Forwards to the full overload with a null group notice, so no notice part is built.
     */
    public Observable<BaseResponseBean<InterestGroups>> modifyGroupInfo(String id, MultipartBody.Part file, String title,
                                                                        String desc, String labels) {
        return modifyGroupInfo(id,file,title,desc,labels,null);
    }
    /**
     * The id part is always built, but the other parts become null when skipped: title, desc and
     * groupNotice are skipped when null or empty, while labels is skipped only when null, so an
     * empty labels string is still sent as an empty part. The service call takes titleBody before
     * idReqBody, so keep that argument order if the signature changes.
     */
    public Observable<BaseResponseBean<InterestGroups>> modifyGroupInfo(String id, MultipartBody.Part file, String title,
                                                                        String desc, String labels, String groupNotice) {
        RequestBody idReqBody = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestBody titleBody = !TextUtils.isEmpty(title) ? RequestBody.create(MediaType.parse("text/plain"), title) : null;
        RequestBody descBody = !TextUtils.isEmpty(desc) ? RequestBody.create(MediaType.parse("text/plain"), desc) : null;
        RequestBody labelsBody = labels != null ? RequestBody.create(MediaType.parse("text/plain"), labels) : null;
        RequestBody groupNoticeBody = !TextUtils.isEmpty(groupNotice) ? RequestBody.create(MediaType.parse("text/plain"), groupNotice) : null;
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .editorInterestGroups(file, titleBody, idReqBody, descBody, labelsBody,groupNoticeBody);
    }

    /**
     * Posts one label for the group and returns the wrapped response without setting any
     * scheduler.
     */
    public Observable<BaseResponseBean<GroupLabelBean>> addGroupLabel(String groupId, String label) {
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .addLabel(groupId, label);
    }

    /**
     * Unlike the other calls here, subscribes on the IO scheduler, delivers on the Android main
     * thread and maps through HandResultFunc, so callers get the unwrapped list instead of a
     * BaseResponseBean. labels is passed as one string, unchanged.
     */
    public Observable<List<GroupLabelBean>> updateGroupLabel(String groupId, String labels) {
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .updateLabels(groupId, labels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HandResultFunc<>());
    }

    /**
     * Fetches one page of member-management entries; _page and page_size are forwarded as given,
     * with no range check.
     */
    public Observable<BaseResponseBean<PageInfo<GroupMemberManageUser>>> getGroupMemberManageInfo(String id, int _page, int page_size) {
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .getGroupMemberManageInfo(id, _page, page_size);
    }

    /**
     * Removes accountId from groupId and returns the raw wrapped response.
     */
    public Observable<BaseResponseBean<String>> deleteGroupMember(String groupId, String accountId) {
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .deleteGroupMember(groupId, accountId);
    }

    /**
     * status is forwarded unchanged; this method gives it no meaning of its own.
     */
    public Observable<BaseResponseBean<String>> agreeGroupMember(String groupId, String accountId, int status) {
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .agreeGroupMember(groupId, accountId, status);
    }

    /**
     * keyword and paging values go to the server as given, including an empty keyword.
     */
    public Observable<BaseResponseBean<PageInfo<GroupMemberManageUser>>> searchGroupMember(String groupId, String keyword, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(CircleService.class)
                .searchGroupMember(groupId, keyword, page, size);
    }

    /**
     * Runs the base cleanup first, then drops the Gson and Application references so the model
     * stops holding them after its scope ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
