/*
 * Turns a group's manage-permission bit mask into switch rows and manager rows, and reads or
 * writes that mask through CircleService. loadPermission and setNewPermission map the response
 * with HandResultFunc before subscribeOn, so the mapping also runs on the io thread.
 * openPermission and closePermission set or clear one id's bit, giving a new mask that can be sent
 * with setNewPermission and expanded again with getListData.
 */
package com.brimetro.musicbee.model

import android.support.annotation.StringRes

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.bean.CommonSwitch
import com.brimetro.musicbee.model.bean.GroupManagerResult
import com.brimetro.musicbee.ui.groups.GroupPermissionUtil
import com.brimetro.musicbee.ui.groups.item.GroupManagerItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupManagePermissionModel {

    private val circleService: CircleService = PhotonApplication.mInstance.appComponent.repositoryManager()
        .obtainRetrofitService(CircleService::class.java)

    fun loadPermission(groupName: String): Observable<GroupManagerResult> {
        return circleService.getManagePermission(groupName)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setNewPermission(groupName: String, newPermission: Int): Observable<Any> {
        return circleService.setManagePermission(groupName, newPermission)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getListData(permission: Int): MutableList<MultiItemEntity> {
        val arrayList = ArrayList<MultiItemEntity>()
        val permissionUtil = GroupPermissionUtil(permission)
        // Builds one row for each index from 0 to getTitleSize() - 1. A row is checked when the
        // mask holds the bit for that index's id.
        for (i in 0 until permissionUtil.getTitleSize()) {
            val id = permissionUtil.getIdByIndex(i)
            arrayList.add(getSwitch(id, permissionUtil.getTitleByIndex(i), permissionUtil.hasPermissionById(id)))
        }
        return arrayList
    }

    /**
     * The add placeholder is appended only while fewer than 2 manager rows exist. Rows beyond 2
     * are still all kept.
     */
    private val managerCount = 2

    fun getManagerList(result: GroupManagerResult, action: (GroupManagerItem) -> Unit): List<GroupManagerItem> {
        val arrayList = ArrayList<GroupManagerItem>()
        // Null or empty manages gives a list holding only the placeholder. For example, one
        // manager gives [manager, placeholder], and two or more give manager rows only.
        if (result.manages != null && result.manages.isNotEmpty()) {
            for (info in result.manages) {
                val groupManagerItem = GroupManagerItem(
                    1,
                    info.headerUrl,
                    info.showName(),
                    info.name
                )
                // The closure captures its own item, so the shared action receives the row that
                // was tapped.
                groupManagerItem.action = {
                    action.invoke(groupManagerItem)
                }
                arrayList.add(groupManagerItem)
            }
        }
        // Placeholder entry for adding a manager while there are free slots
        if (arrayList.size < managerCount) {
            val groupManagerItem = GroupManagerItem(0)
            groupManagerItem.action = {
                action.invoke(groupManagerItem)
            }
            arrayList.add(groupManagerItem)
        }
        return arrayList
    }

    fun openPermission(id: Int, permission: Int): Int {
        val idValue = GroupPermissionUtil(permission).getPermissionById(id)
        // OR sets the id's bit and keeps the others. For example, permission 5 with idValue 2
        // gives 7, and a bit that is already set leaves the value unchanged.
        return permission or idValue
    }

    fun closePermission(id: Int, permission: Int): Int {
        val idValue = GroupPermissionUtil(permission).getPermissionById(id)
        // AND with the inverted bit clears only that bit. For example, permission 7 with idValue 2
        // gives 5, and a bit that is already clear leaves the value unchanged.
        return permission and idValue.inv()
    }

    private fun getSwitch(index: Int, @StringRes title: Int, hasPermission: Boolean): CommonSwitch {
        return CommonSwitch(index, title, hasPermission)
    }
}
