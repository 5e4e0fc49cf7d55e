/*
 * Loads a group's post list in one of three modes picked by the type code: 0 for the group work
 * list, 1 for the group mark list, and any other value for a page-numbered list by label.
 * initGroup stores the group name, type and label, then starts a refresh. loadData resets the
 * paging cursors on refresh and dispatches to a mode. Each mode hands loadDataList a lambda that
 * advances its own cursor from the last item of a non-empty page. The "last" copies of each cursor
 * are restored on error.
 */
package com.brimetro.musicbee.presenter

import android.support.v4.app.FragmentActivity

import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.GroupDetailContract
import com.brimetro.musicbee.model.GroupDetailModel
import com.brimetro.musicbee.model.bean.BasePageListBean
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.GroupLabelBean
import com.brimetro.musicbee.upload.UploadLocationType
import com.brimetro.musicbee.upload.UploadManager1
import com.brimetro.musicbee.utils.Constant

import io.reactivex.functions.Consumer

class GroupDetailFragmentPresenter(view: GroupDetailContract.FragmentView?) : CommonPostPresenterImp<GroupDetailContract.FragmentView>(view), GroupDetailContract.FragmentPresenter {
    private var mGroupName = ""
    private var mType = 0
    private var mLabel:GroupLabelBean?=null
    private val model = GroupDetailModel()

    override fun initGroup(groupName: String, type:Int,label:GroupLabelBean) {
        mGroupName = groupName
        mType = type
        mLabel = label
        loadData(true)
    }



    /**
     * A refresh rewinds every cursor, so the first request starts from empty author and permlink
     * values or from label page 1. A null label or label name becomes an empty string.
     */
    override fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            startAccount = ""
            startPermlink = ""
            startTime = 0
            labelPage=1
        }
        when (mType) {
            0 -> loadGroupWorkList(isRefresh)
            1 -> loadGroupFeaturedList(isRefresh)
            else -> loadGroupLabelWorkList(isRefresh,mLabel?.label?:"")
        }
    }

    /**
     * Each cursor has a "last" twin holding its value after the latest successful page. The error
     * handler copies the twins back, so a failed load retries the same page.
     */
    var startTime = 0L
    var lastStartTime = 0L
    var startAccount = ""
    var startPermlink = ""
    var lastStartAccount = ""
    var lastStartPermlink = ""
    var labelPage = 1
    var lastLabelPage = 1
    /**
     * The author and permlink of the page's last item become the cursor, and the next request
     * continues after that post.
     */
    override fun loadGroupWorkList(isRefresh: Boolean) {
        loadDataList(isRefresh,mType,""){
            startAccount = it.author
            startPermlink = it.permlink
            lastStartAccount = startAccount
            lastStartPermlink = startPermlink
        }
    }

    override fun loadGroupFeaturedList(isRefresh: Boolean) {
        loadDataList(isRefresh,mType,""){
            startTime = it.createdTime
            lastStartTime = startTime
            startAccount = it.author
            startPermlink = it.permlink
            lastStartAccount = startAccount
            lastStartPermlink = startPermlink
        }
    }

    /**
     * Label mode pages by number instead: after page 1 loads with items, labelPage becomes 2.
     */
    override fun loadGroupLabelWorkList(isRefresh: Boolean,labelName:String) {
        loadDataList(isRefresh,mType,labelName){
            labelPage += 1
            lastLabelPage = labelPage
        }
    }

    /**
     * The loading dialog appears only on refresh. pageAction runs only for a non-empty page and
     * gets its last item.
     */
    private fun loadDataList(isRefresh:Boolean, type:Int,labelName:String, pageAction: (DiscoverHotspot) -> Unit){
        if (isRefresh) {
            view?.onShowDialogLoading()
        }
        val disposable = when(type){
            0->{
                model.getGroupWorkList(mGroupName, startAccount, startPermlink)
            }
            1->{
                model.getGroupMarkList(mGroupName, startAccount, startPermlink)
            }
            else-> {
                model.getGroupWorkByLabel(mGroupName, labelName,labelPage)
            }
        }.subscribe(Consumer { bean: BasePageListBean<DiscoverHotspot> ->
            view?.onHideDialogLoading()
            if (bean != null && bean.list != null) {
                if (!bean.list.isEmpty()) {
                    pageAction(bean.list.last())
                } else {
                    // An empty page shows the empty view and turns load-more off, and the cursor
                    // stays where it was.
                    view?.setEmptyView()
                    view?.setLoadMoreState(true, false)
                }
                if (isRefresh) {
                    // On refresh, a label of type ALL merges upload entries for this group, and a
                    // custom-type label merges them by label name. No label, or any other type,
                    // shows a plain copy.
                    if(mLabel!=null&&mLabel?.type==Constant.GROUP_LABEL_TYPE_ALL){
                        val list = UploadManager1.mergeData(bean.list, UploadLocationType.UPLOAD_AT_GROUP, mGroupName)
                        view?.setNewListData(list)
                    }else if(mLabel!=null&&mLabel?.type==Constant.GROUP_LABEL_TYPE_CUS){
                        val list = UploadManager1.mergeGroupLabelData(bean.list, mLabel?.label?:"", mGroupName)
                        view?.setNewListData(list)
                    }else{
                        view?.setNewListData(bean.list.toMutableList())
                    }
                } else {
                    // Load-more appends a copy of the page and logs the page's pageFlag.
                    view?.setLoadMoreData(ArrayList(bean.list))
                    AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage", view?.getFrom(), bean.pageFlag)
                }
                view?.setLoadMoreState(true, !bean.list.isEmpty())
            } else {
                // A null bean or null list is handled like an empty result.
                view?.setLoadMoreState(true, false)
                view?.setEmptyView()
            }
        }, Consumer { e: Throwable ->
            view?.onHideDialogLoading()
            // roll the paging cursor back to the last successful page
            startAccount = lastStartAccount
            startPermlink = lastStartPermlink
            startTime = lastStartTime
            labelPage = lastLabelPage
            handleError(e) { view?.setLoadMoreState(false, true) }
        })

        // The subscription is registered with RxNetLife under the view's netKey.
        RxNetLife.add(view?.netKey, disposable)
    }


    /**
     * Both the cursor and its "last" twin are set, so a later error rollback keeps this start
     * time.
     */
    override fun setMarkStartTime(startTime: Long) {
        this.startTime = startTime
        lastStartTime = startTime
    }

    /**
     * Delegates the mark action to the base presenter, then logs it as a group-detail choice
     * event.
     */
    override fun setGroupMark(post: DiscoverHotspot?, position: Int, isSetMark: Boolean, activity: FragmentActivity) {
        super.setGroupMark(post, position, isSetMark, activity)
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action","Type","CircleDetail_Choice")
    }

    /**
     * Delegates shielding to the base presenter, then logs it as a group-detail delete event.
     */
    override fun shieldPost(post: DiscoverHotspot?, position: Int, activity: FragmentActivity) {
        super.shieldPost(post, position, activity)
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action","Type","CircleDetail_Delete")
    }
}
