/*
 * Lets the user pick one member of a named group and make them a group manager. The group name and
 * the names of current managers come from the launching intent. Members are loaded 12 per page
 * from the circle service, either as the plain member list or as search results. Current managers
 * are marked unselectable when each page arrives. On confirm, one request promotes the first
 * selection and returns RESULT_OK. That request is tracked under netKey until onDestroy clears it.
 */
package com.brimetro.musicbee.ui.groups

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.NewGroupMemberModel
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.bean.BasePageListBean
import com.brimetro.musicbee.model.bean.GroupInviteBean
import com.brimetro.musicbee.ui.activity.BaseChooseAct
import com.brimetro.musicbee.ui.groups.adapter.GroupInviteMemberAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 前圈子成员中选择管理员
 */
class GroupChooseManageAct : BaseChooseAct<GroupInviteBean, GroupInviteMemberAdapter>() {

    /**
     * Retrofit service for the group member list and search calls, fetched once from the
     * application's repository manager in init.
     */
    private val circleService: CircleService

    private var mGroupName: String

    init {
        circleService = PhotonApplication.mInstance.appComponent.repositoryManager()
            .obtainRetrofitService(CircleService::class.java)
        mGroupName = ""
    }


    override fun getPageTitle(): String {
        return getString(R.string.string_set_group_manager_choose_title)
    }

    /**
     * Only one member can be chosen, which is why onNextClick reads only mSelectedData.first().
     */
    override fun getMaxCount(): Int {
        return 1
    }

    override fun getMaxMessage(): Int {
        return R.string.mention_max
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }


    override fun createAdapter(): GroupInviteMemberAdapter {
        return GroupInviteMemberAdapter()
    }

    override fun paramsIsComplete(): Boolean {
        // A missing extra becomes an empty string, which makes this return false.
        mGroupName = intent.getStringExtra("groupName") ?: ""
        // May stay null when the extra is absent; handleServerData then leaves the page unchanged.
        mManagers = intent.getStringArrayExtra("manager")
        return !TextUtils.isEmpty(mGroupName)
    }

    override fun addSearchPage(last: GroupInviteBean) {
        mSearchPage.addPage()
    }

    /**
     * Search keeps its own mSearchPage counter, separate from mPage, so searching does not disturb
     * plain-list paging.
     */
    override fun getSearchRequest(): Observable<BasePageListBean<GroupInviteBean>> {
        return circleService.searchGroupMemberList(
            mGroupName,
            mSearchKey,
            mSearchPage.currentPage,
            12,
            1
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }


    override fun handleServerData(serverData: MutableList<GroupInviteBean>) {
        // Each manager name is matched through indexOf with a probe bean that has only name set. A
        // match therefore depends on GroupInviteBean's equals. For managers ["a"], a member "a" at
        // index 2 is disabled and gets joinGroup = 1. Only the first match per name is changed.
        mManagers?.takeIf { it.isNotEmpty() }?.let { managers ->//仅当不为空时
            managers.forEach { managerName ->
                val groupInviteBean = GroupInviteBean(0).apply {
                    name = managerName
                }
                val indexOf = serverData.indexOf(groupInviteBean)
                if (indexOf != -1) {
                    serverData[indexOf].isEnable = false
                    serverData[indexOf].joinGroup = 1
                }
            }
        }
    }

    /**
     * Filled in by paramsIsComplete.
     */
    private var mManagers: Array<String>? = null
    override fun onNextClick() {
        // Confirming with nothing selected closes the screen without setting a result.
        if (mSelectedData.isEmpty()) {
            finish()
            return
        }
        val model = NewGroupMemberModel()
        showLoading()
        val setRequest = model.setUserToManage(
            mSelectedData.first().name, mGroupName, 0
        )
            .subscribe(Consumer {
                AnalyticsUtils.getInstance().logEvent(
                    "CircleAdministratorList_Action",
                    "Click",
                    "Administrator"
                )
                dismissLoading()
                // Set only on success, so the caller sees RESULT_OK only when the member became a
                // manager.
                setResult(RESULT_OK)
                ToastUtils.showShort(R.string.group_set_manage_success)
                finish()
            }, Consumer {
                // Loading is dismissed before the error type decides between token handling, API
                // error handling or a network message.
                dismissLoading()
                if (it is TokenException) {
                    handleTokenExp(it)
                } else if (it is ApiException) {
                    handleApiExp(it)
                } else {
                    showNetErrorMsg(it)
                }
            })
        // Registering under netKey lets onDestroy drop this subscription if the screen closes
        // mid-request.
        RxNetLife.add(netKey, setRequest)
    }


    /**
     * The page advances whatever the last item is.
     */
    override fun addPage(last: GroupInviteBean) {
        mPage.addPage()
    }

    override fun getRequest(): Observable<BasePageListBean<GroupInviteBean>> {
        // The plain member list uses mPage and the same page size of 12 as search.
        return circleService.getGroupMemberList(
            mGroupName, mPage.currentPage, 12
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    override fun onDestroy() {
        super.onDestroy()
        RxNetLife.clear(netKey)
    }

}
