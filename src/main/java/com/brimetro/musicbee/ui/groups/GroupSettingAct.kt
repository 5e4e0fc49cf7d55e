/*
 * Shows a group's settings as a list of rows, picked by the current user's manage permissions and
 * whether they created the group. Taps on clickable rows open editors, the member, label and
 * permission screens, an image picker, or a leave dialog. Edited values come back through
 * onActivityResult, and a picked background image is uploaded first. notifyData then writes the
 * change into mGroupInfo, redraws the list and posts a group refresh event. mGroupInfo is the
 * shared state, set once in initView, and every network call waits for SessionHelper to report an
 * open session and is registered under netKey.
 */
package com.brimetro.musicbee.ui.groups

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.event.RefreshTabEvent
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.GroupDetailModel
import com.brimetro.musicbee.model.InterestGroupsBuildModel
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.CommonSetting
import com.brimetro.musicbee.model.bean.GroupLabelBean
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.CommonSettingAdapter
import com.brimetro.musicbee.ui.adapter.provider.SelectionBean
import com.brimetro.musicbee.ui.settings.ModifyUserInfoActivity
import com.brimetro.musicbee.utils.MatisseUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.simple.eventbus.EventBus

import retrofit2.HttpException

/**
 * Settings screen for one group. Rows are built from the caller's InterestGroups and its manage
 * permissions, edits come back through onActivityResult, and each applied change is broadcast as
 * RefreshTabEvent(TYPE_REFRESH_GROUP).
 */
class GroupSettingAct : PBaseActivity<BasePresenter>() {
    /**
     * Request codes matched in onActivityResult; the three edit codes share one branch, so they
     * must stay distinct from requestCodeBg and requestCodeLabel.
     */
    private val requestCodeEditName = 100
    private val requestCodeEditBrief = 101
    private val requestCodeEditBulletin = 102
    private val requestCodeBg = 200
    private val requestCodeLabel = 300
    /**
     * The same object initView passes to initList, so changes notifyData makes here are also seen
     * by the click handler's groupData; stays null if the intent extra is missing.
     */
    private var mGroupInfo: InterestGroups? = null
    private var mAdapter: CommonSettingAdapter? = null
    /**
     * Created in initView; updateBg uses a safe call, so a tap before that does nothing.
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * Built only when group data arrived; shown from handleClick for id 6.
     */
    private var exitGroupDialog: MaterialDialog? = null
    /**
     * Used only for the background upload in modifyAccountAvatar; built at field init from the
     * application's repository manager.
     */
    private var mGroupService: InterestGroupsBuildModel =
            InterestGroupsBuildModel(PhotonApplication.mInstance.appComponent.repositoryManager(), null, null)
    private val groupModel = GroupDetailModel() //退出群的请求需要用到

    override fun setContentViewId(): Int {
        return R.layout.activity_group_setting
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.back_icon)
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // Always reports RESULT_CANCELED, so callers learn about applied edits through the
            // posted RefreshTabEvent, not through this result.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        val toolbartitle = findViewById<TextView>(R.id.toolbar_title)
        toolbartitle.text = getString(R.string.string_group_setting_title)
        rxPermissions = RxPermissions(this)
        // Key must match the one written by getIntent; without the extra no rows or leave dialog
        // are created and the screen stays empty.
        val groupData = intent.getParcelableExtra<InterestGroups>("groupData")
        if (groupData != null) {
            mGroupInfo = groupData
            initList(groupData)
            val permission = groupData.currentManagePermissions
            val creator = groupData.creater
            initExitDialog(permission, creator)
        }
    }

    private fun initList(groupData: InterestGroups) {
        val permission = groupData.currentManagePermissions
        val permissionUtil = GroupPermissionUtil(permission)
        val settingList: MutableList<MultiItemEntity> = mutableListOf()
        // Background row: added only when permission id 0 is granted, and its icon starts from
        // groupHeaderUrlLink, or an empty string when that is null.
        if (permissionUtil.hasPermissionById(0)) {
            settingList.add(CommonSetting(0,
                    getString(R.string.group_setting_bg), "",
                    groupData.groupHeaderUrlLink ?: ""))
        }
        val isHost = permissionUtil.isCreator(groupData.creater)
        // Only the creator sees the pending name with the review suffix from getGroupNameDesc;
        // everyone else sees the plain groupNickname.
        val nameDesc = if (isHost) {
            getGroupNameDesc()
        } else {
            groupData.groupNickname
        }
        // The name row is always added, but for non-creators isClickable is false, so the click
        // listener ignores it and no arrow is shown.
        settingList.add(CommonSetting(1,
                getString(R.string.group_setting_name), nameDesc ?: "",
                showArrow = isHost, isClickable = isHost))
        if (permissionUtil.hasPermissionById(2)) {
            settingList.add(CommonSetting(2,
                    getString(R.string.group_setting_brief), groupData.brief ?: ""))
        }
        if (permissionUtil.hasPermissionById(3)) {
            settingList.add(CommonSetting(3,
                    getString(R.string.group_setting_bulletin), groupData.announcement ?: ""))
        }
        settingList.add(CommonSetting(4,
                getString(R.string.group_setting_member)))
        if (permissionUtil.hasPermissionById(5)) {
            settingList.add(CommonSetting(5,
                    getString(R.string.group_setting_label)))
        }
        // Row id 7 comes after id 5, so list order is not id order; rows are looked up with
        // findSettingById, never by position.
        if (isHost) { //创建者设置管理权限
            settingList.add(CommonSetting(7,
                    getString(R.string.group_setting_set_manager_permission)))
        }
        // Separator row placed before the leave row.
        settingList.add(SelectionBean(""))
        if (permissionUtil.isManager()) {
            // Creator and other managers get different leave texts; the row is drawn with a
            // highlighted title color and no arrow.
            val string = getString(if (isHost) R.string.group_setting_exit else R.string.group_setting_exit_letter)
            settingList.add(CommonSetting(6, string, showArrow = false,
                    titleColor = ContextCompat.getColor(this, R.color.color_ff4343)))
        }
        mAdapter = CommonSettingAdapter(settingList)
        val mLayoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.item_decoration)?.let {
            itemDecoration.setDrawable(it)
        }
        findViewById<RecyclerView>(R.id.group_setting_list).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.group_setting_list).addItemDecoration(itemDecoration)
        findViewById<RecyclerView>(R.id.group_setting_list).adapter = mAdapter
        // Clicks reach handleClick only for CommonSetting rows with isClickable; the SelectionBean
        // separator is skipped by the type check.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.getItem(position)?.let {
                if (it is CommonSetting && it.isClickable) {//只有权限能足的才有回应
                    handleClick(it.id, groupData.groupName, groupData)
                }
            }
        }
    }

    //--------------------------------名称修饰------------------------------------
    private fun getGroupNameDesc(): CharSequence? {
        // With no pending review name this returns groupNickname. Otherwise it returns the pending
        // name plus the review suffix in the accent color; for reviewNickName "Jazz" the span
        // covers index 4 to the end.
        return if (TextUtils.isEmpty(mGroupInfo?.reviewNickName)) {
            mGroupInfo?.groupNickname
        } else {
            val ssb = SpannableStringBuilder()
            ssb.append(mGroupInfo?.reviewNickName)
            val start = ssb.length
            ssb.append(getString(R.string.string_name_review))
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
                    start, ssb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb
        }
    }

    // 0 背景 1 名称 2 简介 3 公告 4 成员 5 标签 6 退出 7 管理权限
    private fun handleClick(id: Int, groupName: String, groupData: InterestGroups) {
        when (id) {
            0 -> updateBg()
            1 -> {
                // A name change is refused while one is under review, or when the remaining edit
                // count is 0 or below; with a count of 2 the editor opens and receives 2.
                if (!TextUtils.isEmpty(groupData.reviewNickName)) {
                    ToastUtils.showShort(getString(R.string.group_setting_tip_name))
                } else if (groupData.lastEditNickNameNum < 1) {
                    ToastUtils.showShort(getString(R.string.group_modify_name_no_count))
                } else {
                    startActivityForResult(ModifyUserInfoActivity.getGroupNameIntent(this, groupName, groupData.groupNickname
                            ?: "", groupData.lastEditNickNameNum), requestCodeEditName)
                }
            }
            2 ->
                startActivityForResult(ModifyUserInfoActivity.getGroupBriefIntent(this, groupName,
                        groupData.brief ?: ""), requestCodeEditBrief)
            3 ->
                startActivityForResult(ModifyUserInfoActivity.getGroupBulletinIntent(this, groupName,
                        groupData.announcement ?: ""), requestCodeEditBulletin)
            4 -> {
                // Members and manager-permission screens are started without a result, so nothing
                // they change flows back into this list.
                startActivity(NewGroupMemberAct.getIntent(this, groupName, groupData.creater))
            }
            5 -> {
                // The label editor receives the whole group and returns the updated labels under
                // requestCodeLabel.
                startActivityForResult(GroupLabelEditAct.getIntent(this, groupData), requestCodeLabel)
            }
            7 ->
                startActivity(GroupManagerPermissionAct.getIntent(this, groupData.groupName, "1"))
            6 -> {
                exitGroupDialog?.show()
            }
        }
    }

    private fun updateBg() {
        // The picker opens only if both storage permissions are granted; on denial nothing
        // happens. The picked image returns under requestCodeBg.
        val disposable = rxPermissions?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)?.subscribe {
            if (it) {//读写存储的权限同时给予
                MatisseUtils.initAvatarMatisse(this@GroupSettingAct, requestCodeBg, 1f)
            }
        }
        // Registered under netKey so onDestroy clears it; the value is null if rxPermissions was
        // never created.
        RxNetLife.add(netKey, disposable)
    }

    /**
     * Each argument counts only when non-empty or non-null, so callers name one field and the
     * defaults mean no change. lastEditNickNameNum is applied only together with a non-empty
     * reviewName.
     */
    private fun notifyData(headUrl: String = "", reviewName: String = "", brief: String = "",
                           bulletin: String = "", lastEditNickNameNum: Int = 0,
                           label: MutableList<GroupLabelBean>? = null) {
        fun updateDesc(id: Int, desc: CharSequence) {
            // A null lookup result leaves the row untouched; desc is changed on the row object,
            // and the redraw comes from the single notifyDataSetChanged below.
            mAdapter?.findSettingById(id)?.let { it.desc = desc }
        }

        if (reviewName.isNotEmpty()) {
            mGroupInfo?.reviewNickName = reviewName
            mGroupInfo?.lastEditNickNameNum = lastEditNickNameNum
            // Recomputed after reviewNickName is stored, so the row shows the new pending name
            // with the review suffix.
            val name = getGroupNameDesc()
            updateDesc(1, name ?: "")
        }
        if (brief.isNotEmpty()) {
            mGroupInfo?.brief = brief
            updateDesc(2, brief)
        }
        if (headUrl.isNotEmpty()) {
            mGroupInfo?.groupHeaderUrl = headUrl
            val headUrlSetting = mAdapter?.findSettingById(0)
            if (headUrlSetting != null) {
                // The icon URL is written only when it differs from the current one.
                if (!TextUtils.equals(headUrlSetting.rightIconUrl, headUrl)) {
                    headUrlSetting.rightIconUrl = headUrl
                }
            }
        }
        if (bulletin.isNotEmpty()) {
            mGroupInfo?.announcement = bulletin
            updateDesc(3, bulletin)
        }
        // Labels are only stored on mGroupInfo; no row shows them, so no desc changes.
        label?.run {
            mGroupInfo?.customLabels = this
        }
        mAdapter?.notifyDataSetChanged()
        //通知列表群信息
        val refreshTabEvent = RefreshTabEvent(RefreshTabEvent.TYPE_REFRESH_GROUP)
        refreshTabEvent.groupData = mGroupInfo
        EventBus.getDefault().post(refreshTabEvent)
    }

    // ----------------------------------------退出群-------------------------------------
    private fun initExitDialog(permission: Int, creator: String) {
        // The dialog body depends on whether the current user created the group.
        val contentResId = if (GroupPermissionUtil(permission).isCreator(creator)) {
            R.string.stirng_resign_group_founder_content
        } else {
            R.string.stirng_resign_group_manager_content
        }
        exitGroupDialog = MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(contentResId).positiveText(R.string.group_setting_exit_group)
                .positiveColor(resources.getColor(R.color.colormusicbee))
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed first, and the leave request is sent only after the
                    // session is reported open.
                    SessionHelper.isSessionOpened(this, object : SessionHelper.SessionOpenCallback {
                        override fun sessionOpened() {
                            showLoading()
                            val disposable = groupModel
                                    .exitCreator(mGroupInfo?.groupName ?: "").subscribe({ _: AccountInfo ->
                                        dismissLoading()
                                        //数据通知一下
                                        val refreshTabEvent = RefreshTabEvent(RefreshTabEvent.TYPE_REFRESH_GROUP)
                                        // After leaving, the posted event carries no groupData,
                                        // unlike the one from notifyData.
                                        EventBus.getDefault().post(refreshTabEvent)
                                        // Removes the stored bulletin and the apply-dot state for
                                        // this group, then closes the screen.
                                        groupModel.deleteBulletin(this@GroupSettingAct, mGroupInfo?.groupName
                                                ?: "")
                                        GroupApplyDotHelper.handExit(mGroupInfo?.groupName ?: "")
                                        finish()
                                    }, { error: Throwable ->
                                dismissLoading()
                                // handError also dismisses the loading view, so calling
                                // dismissLoading again is harmless.
                                handError(error)
                            })
                            RxNetLife.add(netKey, disposable)
                        }
                    })
                }
                .negativeText(R.string.user_change_withdraw_cancel)
                .negativeColor(resources.getColor(R.color.colormusicbee))
                .onNegative { dialog, _ -> dialog.dismiss() }
                .canceledOnTouchOutside(false)
                .build()
        // Applied once to the built dialog, before it is ever shown.
        PixgramUtils.setDialogAllCaps(exitGroupDialog)
    }
    // ----------------------------------------退出群-------------------------------------end

    // ------------------------------------------修改头够部分---------------------------------------------
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For the three edit codes each result carries a full InterestGroups under "data", and
        // only the field that matches the code is passed on.
        if (requestCode == requestCodeEditName ||
                requestCode == requestCodeEditBrief ||
                requestCode == requestCodeEditBulletin) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    val mGroupInfoUpt = it.getParcelableExtra<InterestGroups>("data")
                    if (mGroupInfoUpt != null) {
                        if (requestCode == requestCodeEditName) {
                            // If the returned reviewNickName is empty, notifyData skips the name
                            // update, including the new edit count.
                            notifyData(reviewName = mGroupInfoUpt.reviewNickName,
                                    lastEditNickNameNum = mGroupInfoUpt.lastEditNickNameNum)
                        } else if (requestCode == requestCodeEditBrief) {
                            notifyData(brief = mGroupInfoUpt.brief)
                        } else if (requestCode == requestCodeEditBulletin) {
                            notifyData(bulletin = mGroupInfoUpt.announcement)
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == requestCodeBg) {
            data?.let {
                // Path of the picked image; an empty or missing path skips the upload.
                val avatarStr = it.getStringExtra("extra_result_selection_path")
                if (!TextUtils.isEmpty(avatarStr)) {
                    val avatarFile = File(avatarStr)
                    // Uploaded as form field "avatar" with a file name derived from the current
                    // time.
                    val body = RequestBody.create("image/*".toMediaTypeOrNull(), avatarFile)
                    val avatar = MultipartBody.Part.createFormData("avatar",
                            MatisseUtils.getFileName(System.currentTimeMillis()), body)
                    this.modifyAccountAvatar(avatar)
                }
            }
        } else if (requestCode == requestCodeLabel && resultCode == RESULT_OK) {
            data?.run {
                // Only customLabels is taken from the returned group.
                getParcelableExtra<InterestGroups>("data")?.let {
                    notifyData(label = it.customLabels)
                }
            }
        }
    }

    //修改群背景
    private fun modifyAccountAvatar(avatar: MultipartBody.Part) {
        SessionHelper.isSessionOpened(this, object : SessionHelper.SessionOpenCallback {
            override fun sessionOpened() {
                showLoading()
                // Upload runs on the io scheduler and is observed on the main thread;
                // HandResultFunc turns the response into the updated group before the success
                // callback.
                val disposable = mGroupService.modifyGroupInfo(mGroupInfo?.groupName
                        ?: "", avatar, null, null, null)
                        .map(HandResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            dismissLoading()
                            // The URL shown comes from the server response, not from the local
                            // file path.
                            notifyData(headUrl = it.groupHeaderUrl)
                        }, { error ->
                            handError(error)
                        })
                RxNetLife.add(netKey, disposable)
            }
        })
    }

    /**
     * @param e 请求出错时的异常
     */
    fun handError(e: Throwable) {
        // Dismisses loading itself, so error paths need not. ApiException goes to handleApiExp;
        // HttpException and every other error go to showNetErrorMsg.
        dismissLoading()
        e.printStackTrace()
        if (e is HttpException) {
            showNetErrorMsg(e)
        } else if (e is ApiException) {
            handleApiExp(e)
        } else {
            showNetErrorMsg(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions registered under netKey by updateBg, the leave request and the
        // upload.
        RxNetLife.clear(netKey)
    }

    override fun createPresenter(): BasePresenter? {
        // No presenter; network calls go through groupModel and mGroupService directly.
        return null
    }

    companion object {
        /**
         * Puts the group under "groupData", the key initView reads back.
         */
        fun getIntent(context: Context, groupData: InterestGroups): Intent {
            return Intent(context, GroupSettingAct::class.java).apply {
                putExtra("groupData", groupData)
            }
        }
    }
}
