/*
 * Shows an interest group's custom labels in a list and lets the user reorder, delete and add
 * them, then sends the new order to the server. Tapping the toolbar button switches between view
 * and edit mode. Entering edit mode snapshots the list into mCacheData, so that cancelling, or a
 * failed request, can restore it. Finishing an edit submits only if the list differs from that
 * snapshot. Labels created in the launched screen arrive through onActivityResult. Every change
 * that reaches mGroupInfo is handed back to the caller as an OK result.
 */
package com.brimetro.musicbee.ui.groups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.model.InterestGroupsBuildModel
import com.brimetro.musicbee.model.bean.GroupLabelBean
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.groups.adapter.GroupLabelEditAdapter
import com.brimetro.musicbee.ui.settings.ModifyUserInfoActivity
import com.brimetro.musicbee.utils.itemtouch.GroupLabelTouchHelperCallBack

import java.util.ArrayList

@Suppress("CAST_NEVER_SUCCEEDS")
class GroupLabelEditAct : PBaseActivity<BasePresenter>() {

    /**
     * Built once in init and used only by submitLabel for the updateGroupLabel request.
     */
    private lateinit var models: InterestGroupsBuildModel
    private var mAdapter: GroupLabelEditAdapter?=null
    private var mGroupInfo: InterestGroups? = null
    /**
     * Copy of the adapter list taken when edit mode starts. It is the rollback point for cancel
     * and for a failed submit, and the baseline for detecting changes.
     */
    private val mCacheData: MutableList<GroupLabelBean> = ArrayList()

    companion object {
        // The group travels as a Parcelable extra under "info", which initView reads back with
        // getParcelableExtra.
        fun getIntent(context: Context, groups: InterestGroups): Intent {
            val intent = Intent(context, GroupLabelEditAct::class.java)
            intent.putExtra("info", groups)
            return intent
        }

        // Order-sensitive comparison by element equality, so [a, b] against [b, a] is false and a
        // pure reorder counts as a change. The first check is a quick exit when the lists are
        // already equal as a whole.
        fun equalList(alist: List<GroupLabelBean>, blist: List<GroupLabelBean>): Boolean {
            if (alist == blist) {
                return true
            }

            if (alist.size != blist.size) {
                return false
            }

            for (i in 0 until alist.size) {
                if (alist[i] != blist[i]) {
                    return false
                }
            }
            return true
        }
    }

    init {
        // Runs at construction, before any lifecycle callback, so PhotonApplication.mInstance must
        // already be set by then.
        models = InterestGroupsBuildModel(PhotonApplication.mInstance.appComponent.repositoryManager(), null, null)
    }

    override fun initView() {
        (findViewById(R.id.toolbar) as Toolbar).setNavigationIcon(R.drawable.back_icon)
        (findViewById(R.id.toolbar) as Toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        (findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener { back() }
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.set_group_label)
        (findViewById(R.id.btn_next_step) as TextView).text = getString(R.string.string_edit)
        (findViewById(R.id.btn_next_step) as TextView).visibility = View.VISIBLE

        // With no group extra the method returns here. The list adapter and the listeners for the
        // edit button, item deletion and footer are then never set up, and only the toolbar back
        // action works.
        mGroupInfo = intent.getParcelableExtra("info")
        if (mGroupInfo == null) {
            return
        }

        // A group with null customLabels starts as an empty list rather than failing.
        mAdapter = GroupLabelEditAdapter(this, mGroupInfo?.customLabels ?: ArrayList())
        val layoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.item_decoration)?.let { itemDecoration.setDrawable(it) }
        (findViewById(R.id.group_label_edit_list) as RecyclerView).layoutManager = layoutManager
        (findViewById(R.id.group_label_edit_list) as RecyclerView).itemAnimator = DefaultItemAnimator()
        (findViewById(R.id.group_label_edit_list) as RecyclerView).addItemDecoration(itemDecoration)
        (findViewById(R.id.group_label_edit_list) as RecyclerView).adapter = mAdapter
        // Binds the adapter to the same RecyclerView so that adapter calls such as remove and
        // addData can refresh its rows.
        mAdapter?.bindToRecyclerView(findViewById(R.id.group_label_edit_list))
        mAdapter?.setEditModel(false)

        mAdapter?.let {
            val callBack = GroupLabelTouchHelperCallBack(it)
            // Attaches the touch callback, which works on the adapter directly, to the label list.
            ItemTouchHelper(callBack).attachToRecyclerView(findViewById(R.id.group_label_edit_list))
        }

        (findViewById(R.id.btn_next_step) as TextView).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A false result means view mode, so the tap enters editing. Any other
                        // result, including true, finishes the edit and submits.
                        if (mAdapter?.isEditModel() == false) {
                            editModel()
                        } else {
                            exitEditModel(true)
                        }
                    }
                }
        )

        mAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // A child view click deletes the label at that position in the adapter only. The
            // server sees the change only when the edit is submitted.
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                mAdapter?.let {
                    it.remove(position)
                }
            }
        })

        mAdapter?.setFooterClickListener {
            val groupKey = mGroupInfo?.groupName ?: ""
            // Request code 100 is the one onActivityResult checks for to accept the new label.
            startActivityForResult(ModifyUserInfoActivity.getGroupLabelIntent(this, groupKey), 100)
        }
    }

    override fun setContentViewId(): Int = R.layout.activity_group_label_edit

    override fun createPresenter(): BasePresenter? = null

    private fun editModel() {
        mAdapter?.setEditModel(true)
        (findViewById(R.id.btn_next_step) as TextView).text = getString(R.string.string_done_text)
        mCacheData.clear()
        // Copies the element references into the cache list, so later removals or moves inside the
        // adapter's list leave the snapshot unchanged.
        mCacheData.addAll(mAdapter?.data ?: ArrayList())
    }

    /**
     * The default false is the cancel path used by back(). True is the Done path from the toolbar
     * button.
     */
    private fun exitEditModel(isSubmitData: Boolean = false) {
        (findViewById(R.id.btn_next_step) as TextView).text = getString(R.string.string_edit)
        if (isSubmitData) {
            mAdapter?.let {
                // If the list still matches the snapshot, no request is sent and only the mode is
                // reset.
                if (!equalList(mCacheData, it.data)) {
                    submitLabel()
                } else {
                    mAdapter?.setEditModel(false)
                }
            }
        } else {
            // Cancel restores the snapshot, which undoes any deletions and reorders made in this
            // session.
            mAdapter?.replaceData(mCacheData)
            mAdapter?.setEditModel(false)
        }

    }

    private fun submitLabel() {
        // Local copies let the null check smart-cast values that the async callbacks below could
        // otherwise see change.
        val groupInfo = mGroupInfo
        val adatper = mAdapter
        if (groupInfo == null || adatper == null) {
            return
        }

        showLoading()
        // The subscription is registered under netKey with RxNetLife.
        RxNetLife.add(netKey,
                models.updateGroupLabel(groupInfo.groupName, adatper.getLabelIds())
                        .subscribe(
                                { it ->
                                    dismissLoading()
                                    mAdapter?.setEditModel(false)
                                    ToastUtils.showShort(R.string.stirng_group_label_edit_success)
                                    // The list returned by the server replaces the group's labels
                                    // before the result is published.
                                    mGroupInfo?.customLabels = it
                                    setResultToUpdate()
                                }, {
                            dismissLoading()
                            // On any failure, the adapter is rolled back to the snapshot before
                            // the error is reported by its type.
                            mAdapter?.replaceData(mCacheData)
                            mAdapter?.setEditModel(false)
                            it.printStackTrace()
                            if (it is ApiException) {
                                handleApiExp(it)
                            } else if (it is TokenException) {
                                handleTokenExp(it)
                            } else {
                                showNetErrorMsg(it)
                            }
                        }
                )
        )
    }

    private fun setResultToUpdate() {
        val data = Intent()
        data.putExtra("data", mGroupInfo)
        // Sets the result but does not finish, so the caller receives the latest group whenever
        // this screen closes.
        setResult(Activity.RESULT_OK, data)
    }

    private fun back() {
        // While editing, back cancels the edit and does not close the screen.
        if (mAdapter?.isEditModel() == true) {
            exitEditModel()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        back()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val addd = it.getParcelableExtra<GroupLabelBean>("data")
                addd?.let {
                    mAdapter?.addData(it)
                    // A label added during editing is also appended to the snapshot. A later
                    // cancel then keeps it, and it does not count as a change by itself.
                    if (mAdapter?.isEditModel() == true) {
                        mCacheData.add(it)
                    }
                    // The group's labels are set to the adapter's current list.
                    mGroupInfo?.customLabels = mAdapter?.data
                    ToastUtils.showShort(R.string.stirng_group_label_add_success)
                    setResultToUpdate()
                }
            }
        }
    }
}
