/*
 * Manages a group's manager list and permission switches. initData loads the group's permission
 * state, keeps its permissions value in curPermission, and sends the manager list and switch list
 * to the view. changePermission derives a new value from curPermission through the model; a
 * non-positive result is refused and the switch flipped back, otherwise it is sent and stored only
 * once the request succeeds. deleteManager calls the member model and then reloads everything
 * through initData. Each subscription is registered with RxNetLife under the view's netKey.
 */
package com.brimetro.musicbee.presenter

import com.weldera.ccomponent.BasePresenterImp
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.R
import com.brimetro.musicbee.contract.GroupManagePermissionContract
import com.brimetro.musicbee.model.GroupManagePermissionModel
import com.brimetro.musicbee.model.NewGroupMemberModel

import io.reactivex.functions.Consumer

class GroupManagePermissionPresenter(view: GroupManagePermissionContract.View) : BasePresenterImp<GroupManagePermissionContract.View>(view), GroupManagePermissionContract.Presenter {
    val model = GroupManagePermissionModel()
    private val memberModel = NewGroupMemberModel()
    /**
     * Starts at -1 until initData succeeds, and changePermission builds on whatever value is here,
     * so it relies on a completed load.
     */
    var curPermission = -1

    override fun initData(groupName: String) {
        val disposable = model.loadPermission(groupName).subscribe(Consumer { result ->
            curPermission = result.permissions
            view?.addManagerData(model.getManagerList(result) { manager ->
                run {
                    // Entries of type 1 ask for confirmation with that manager's account and the
                    // group name; any other type opens member picking instead.
                    if (manager.type == 1) {
                        view?.showConfirmDialog(manager.account, groupName)
                    } else {
                        view?.jumpToChooseMember()
                    }
                }
            })
            view?.setPermissionList(model.getListData(result.permissions))
        }, errorHandler?.let { handler -> Consumer<Throwable> { handler(it) } })
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun changePermission(groupName: String, id: Int, isOpen: Boolean, position: Int) {
        val newPermission: Int = if (isOpen) {
            model.openPermission(id, curPermission)
        } else {
            model.closePermission(id, curPermission)
        }
        // An unchanged value sends no request and gives no feedback.
        if (newPermission != curPermission) {
            // A value of zero or less is refused so at least one permission stays on, and
            // toggleSwitch flips the row's switch back to match curPermission.
            if (newPermission <= 0) {
                view?.showTipMessage(R.string.string_at_least_on_permission)
                view?.toggleSwitch(position)
                return
            }
            view?.showLoading()
            val disposable = model.setNewPermission(groupName, newPermission).subscribe(Consumer {
                // curPermission is committed only after the server accepts, so a failed request
                // leaves it untouched while the error path toggles the switch back.
                curPermission = newPermission
                view?.dismissLoading()
                view?.showTipMessage(R.string.group_set_manage_success)
            }, Consumer {
                view?.dismissLoading()
                handleError(it)
                view?.toggleSwitch(position)
            })
            RxNetLife.add(view?.netKey, disposable)
        }
    }

    override fun deleteManager(account: String, groupName: String) {
        view?.showLoading()
        val disposable = memberModel.setUserToManage(account, groupName, 1).subscribe(Consumer {
            // Reloading refreshes both the manager list and curPermission from the server.
            initData(groupName)
            view?.dismissLoading()
            view?.showTipMessage(R.string.group_set_manage_not_success)
        }, errorHandler?.let { handler -> Consumer<Throwable> { handler(it) } })
        RxNetLife.add(view?.netKey, disposable)
    }
}
