/*
 * Shows a screen where a group's manager permissions are listed as switches, with the group's
 * managers listed in a header above them. It works with a presenter. initView reads the group
 * name, sets up the list and asks the presenter for data. The presenter then calls back into
 * setPermissionList, addManagerData, toggleSwitch, jumpToChooseMember and showConfirmDialog. A
 * switch change is written to the row's item first and then sent to the presenter. When the
 * member-choosing screen (request 100) returns success, all data is reloaded.
 */
package com.brimetro.musicbee.ui.groups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.GroupManagePermissionContract
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.model.bean.CommonSwitch
import com.brimetro.musicbee.presenter.GroupManagePermissionPresenter
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.CommonSettingAdapter
import com.brimetro.musicbee.ui.groups.adapter.GroupManagerAdapter
import com.brimetro.musicbee.ui.groups.item.GroupManagerItem
import kotlinx.android.synthetic.main.activity_group_manager_permission.*

class GroupManagerPermissionAct : PBaseActivity<GroupManagePermissionContract.Presenter>(), GroupManagePermissionContract.View {

    private lateinit var mAdapter: CommonSettingAdapter

    // Set in initView from the "groupName" extra. It is used later when opening the
    // member-choosing screen and when reloading after it returns.
    private var mGroupName: String = ""

    // Holds the accounts of the header items whose type is 1. It is refilled on every
    // addManagerData call and passed to the member-choosing screen.
    private val mManagerNames =ArrayList<String>()

    override fun createPresenter(): GroupManagePermissionContract.Presenter = GroupManagePermissionPresenter(this)

    override fun initView() {
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        toolbar_title.text = getString(R.string.group_setting_set_manager_permission)

        // Without a "groupName" extra, initView stops here, before the adapter is created and
        // before any data is requested.
        val groupName = intent.getStringExtra("groupName")?:return
        val analyFrom = intent.getStringExtra("from")

        mGroupName = groupName
        mAdapter = CommonSettingAdapter(arrayListOf())

        val layoutManager = LinearLayoutManager(this)
        manage_permission_recycler.layoutManager = layoutManager
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this,R.drawable.item_decoration)?.let {
            decoration.setDrawable(it)
        }
        manage_permission_recycler.addItemDecoration(decoration)
        manage_permission_recycler.adapter = mAdapter
        // The item's isOpen is updated before the presenter is called, so the model matches the
        // switch. The data position is passed along so the presenter can refer back to this row,
        // for example through toggleSwitch.
        mAdapter.setSwitchListener { _, isChecked, position ->
            val item = mAdapter.getItem(position)
            if (item is CommonSwitch) {
                item.isOpen = isChecked
                mPresenter?.changePermission(groupName, item.id, isChecked, position)
            }
        }
        // analyFrom is whatever getIntent stored under "from", which is an empty string by
        // default.
        AnalyticsUtils.getInstance().logEvent("CircleAdministratorList_Action","Show",analyFrom)
        mPresenter?.initData(groupName)
    }

    override fun setContentViewId(): Int = R.layout.activity_group_manager_permission

    override fun setPermissionList(data: MutableList<MultiItemEntity>) {
        mAdapter.setNewData(data)
        manage_permission_msv?.viewState = MultiStateView.VIEW_STATE_CONTENT
    }

    // Inverts the stored switch state of the item at a data position. Positions that are not
    // CommonSwitch items are ignored.
    override fun toggleSwitch(position: Int) {
        val item = mAdapter.getItem(position)
        if (item is CommonSwitch) {
            item.isOpen = !item.isOpen
            // Adapter rows count header views but getItem positions do not. So with one header,
            // data position 2 is redrawn as adapter row 3.
            mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
        }
    }

    override fun addManagerData(data: List<GroupManagerItem>) {
        // Each load builds a new header, so the old one is removed first. Otherwise headers would
        // stack when the data is reloaded after onActivityResult.
        mAdapter.removeAllHeaderView()
        val header = layoutInflater.inflate(R.layout.header_group_manager, manage_permission_recycler, false)

        val headerRecycler = header.findViewById<RecyclerView>(R.id.head_group_manager_list)
        val layoutManager = LinearLayoutManager(this)
        headerRecycler.layoutManager = layoutManager
        val adapter = GroupManagerAdapter()
        adapter.setNewData(data)
        // position indexes the same data list given to the header adapter. Only type 1 entries
        // open a guest home page; clicks on any other type do nothing here.
        adapter.setOnItemClickListener { _, _, position ->
            val managerItem = data[position]
            if (managerItem.type == 1) {
                ActivityHelper.launchGuestHomePage(this, managerItem.account, managerItem.headUrl, managerItem.nickName)
            }
        }

        headerRecycler.adapter = adapter
        mAdapter.addHeaderView(header)

        // The list is cleared before refilling, so managers from an earlier load do not carry
        // over.
        mManagerNames.clear()
        mManagerNames.addAll(
            data.filter { it.type == 1 }
                .map { it.account }
        )
    }

    override fun jumpToChooseMember() {
        val intent = Intent(this,GroupChooseManageAct::class.java)
        intent.putExtra("groupName",mGroupName)
        intent.putExtra("manager",mManagerNames.toTypedArray())
        // Request code 100 must match the check in onActivityResult for the return to trigger a
        // reload.
        startActivityForResult(intent,100)
    }

    override fun showConfirmDialog(account: String, groupName: String) {
        AlertDialog.Builder(this)
                .setMessage(R.string.string_dismiss_manager_title)
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.string_dismiss) { dialog, _ ->
                    dialog.dismiss()
                    // The presenter is asked to delete the manager only after the positive button
                    // is pressed; cancelling only closes the dialog.
                    mPresenter?.deleteManager(account,groupName)
                }
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or any other request code leaves the current data as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mPresenter?.initData(mGroupName)
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, groupName: String, analyFrom: String = ""): Intent {
            return Intent(context, GroupManagerPermissionAct::class.java).apply {
                putExtra("groupName", groupName)
                putExtra("from", analyFrom)
            }
        }
    }
}
