/*
 * Decides which group features a member may use from one integer bitmask of permission flags. Each
 * feature id in the companion is tied, in mArray, to the flag that gates it, and hasPermissionById
 * tests that flag against permission; idBg, idBrief and idCoverBrief all share cover_brief. A
 * second table, mTitleArray, pairs eight grantable feature ids with string resources, so a list
 * can be built by index through getTitleSize, getIdByIndex and getTitleByIndex. Both tables are
 * filled once in init and are not changed afterwards.
 */
package com.brimetro.musicbee.ui.groups

import android.util.SparseIntArray

import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.utils.ListMap

/**
 * @description 授权权限类
 */

class GroupPermissionUtil(
    val permission:Int
) {

    companion object {

        const val  idName = 1

        const val  idBg = 0

        // 编辑biref
        const val  idBrief = 2

        const val  idMember = 4

        // 通知
        const val  idBulletin = 3

        const val  idExit = 6

        const val  idSetPermission = 7

        const val  idLabel = 5

        //添加标注
        const val  idAddMark = 12

        //删除作品
        const val  idRemoveWork = 11

        // 处理申请与邀请
        const val  idApplyDeal = 10
        // 邀请成员
        const val  idInviteMember = 9

        // 删除成员
        const val  idRemoveMember = 8

        // 编辑封面和简片
        const val  idCoverBrief = 13

        // 无权限
        const val    permission_no = 0

        /**
         * Flags are distinct powers of two so they can be ORed into permission; for example 1 + 8
         * = 9 grants cover editing and bulletin editing.
         */
        const val    cover_brief = 1  // 编辑封面和简片

        const val    add_mark = 2 // 添加作品

        const val    remove_work = 4 // 删除作品

        const val    edit_bulletin = 8 // 通知

        const val    invite_member = 16 //邀请成员

        const val    remove_member = 32 // 删除成员

        const val    apply_deal = 64 // 处理申请与邀请

        const val    edit_tag = 128 //修改圈标签

    }

   /**
    * Feature id to flag; ids never put here, such as idName, idExit or idSetPermission, read back
    * as 0.
    */
   private val  mArray = SparseIntArray()

   private val  mTitleArray = ListMap<Int,Int>()

    init {
        mArray.put(GroupPermissionUtil.idBg,GroupPermissionUtil.cover_brief)
        mArray.put(GroupPermissionUtil.idBrief,GroupPermissionUtil.cover_brief)
        mArray.put(GroupPermissionUtil.idBulletin,GroupPermissionUtil.edit_bulletin)
        mArray.put(GroupPermissionUtil.idLabel,GroupPermissionUtil.edit_tag)
        mArray.put(GroupPermissionUtil.idAddMark,GroupPermissionUtil.add_mark)
        mArray.put(GroupPermissionUtil.idRemoveWork,GroupPermissionUtil.remove_work)
        mArray.put(GroupPermissionUtil.idApplyDeal,GroupPermissionUtil.apply_deal)
        mArray.put(GroupPermissionUtil.idInviteMember,GroupPermissionUtil.invite_member)
        mArray.put(GroupPermissionUtil.idRemoveMember,GroupPermissionUtil.remove_member)
        //对应cover_brief
        mArray.put(GroupPermissionUtil.idCoverBrief,GroupPermissionUtil.cover_brief)

      // 能编辑简片和封面
        mTitleArray.put(GroupPermissionUtil.idCoverBrief, R.string.group_permission_cover_brief)
      // 添加标注
        mTitleArray.put(GroupPermissionUtil.idAddMark, R.string.group_permission_mark)
      // 移除圈元素
        mTitleArray.put(GroupPermissionUtil.idRemoveWork, R.string.group_permission_remove_work)
      //通知
        mTitleArray.put(GroupPermissionUtil.idBulletin, R.string.group_permission_bulletin)
      // 邀请朋友
        mTitleArray.put(GroupPermissionUtil.idInviteMember, R.string.group_permission_invite_member)
        mTitleArray.put(GroupPermissionUtil.idRemoveMember, R.string.group_permission_remove_member)
        // 处理申请
        mTitleArray.put(GroupPermissionUtil.idApplyDeal, R.string.group_permission_apply_deal)
        //圈标签
        mTitleArray.put(GroupPermissionUtil.idLabel, R.string.group_permission_label)

    }


    /**
     * True only when every bit of target is set in permission: with permission 9, target 8 gives 9
     * and 8 = 8, true, while target 4 gives 0, false. A target of 0 always passes.
     */
    private fun  hasPermission(target:Int):Boolean{
        return permission and target == target
    }

    fun isManager():Boolean{
        // Any positive bitmask, that is any granted flag, counts as a manager.
        return permission > 0
    }

    fun hasPermissionById(id:Int):Boolean{
        // Unmapped ids look up 0, so they are always reported as allowed.
        return hasPermission(mArray.get(id))
    }


    fun getPermissionById(id:Int):Int{
        return mArray.get(id)
    }

    fun isCreator(creator:String):Boolean{
        // Ignores permission and defers to the session's owner check on the creator value.
        return Session.isOwnerUser(creator)
    }

    fun getTitleSize():Int{
        return mTitleArray.getSize()
    }

    fun getIdByIndex(index:Int):Int{
        // Missing entries come back as -1 rather than null.
        return mTitleArray.getKey(index).let { it ?: -1 }
    }

    fun getTitleByIndex(index:Int):Int{
        return mTitleArray.getValue(index).let { it ?: -1 }
    }

}
