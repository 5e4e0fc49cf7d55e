/*
 * Shows a group's labels as rows that switch between a display mode and an edit mode with delete
 * and sort controls. In display mode, a footer row offering to add a custom label is kept while
 * fewer than maxCusLabelCount labels of type 2 exist; addData and setEditModel are the calls that
 * recheck it. getLabelIds turns the current order of labels into a comma-separated id string.
 */
package com.brimetro.musicbee.ui.groups.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.GroupLabelBean

class GroupLabelEditAdapter(var context: Context, data: MutableList<GroupLabelBean> ) :
    BaseQuickAdapter<GroupLabelBean,BaseViewHolder>(R.layout.item_group_label_set, data){

    private     var  isEditModel = false

    private val maxCusLabelCount = 3

    private var mFooterListener :((v:View)->Unit)?=null

    override fun convert(helper: BaseViewHolder, item: GroupLabelBean) {
        helper.setText(R.id.item_group_label_setting_title,getPageTitle(item))
        // Edit mode shows the sort handle on all rows but delete only on custom labels (type 2);
        // display mode hides both.
        if (isEditModel){
            helper.setGone(R.id.item_group_label_setting_sort, true)
            when(item.type){
                2->{
                    helper.setGone(R.id.item_group_label_setting_del, true)
                }
                else->{
                    helper.setGone(R.id.item_group_label_setting_del, false)
                }
            }
        }else{
            helper.setGone(R.id.item_group_label_setting_del, false)
            helper.setGone(R.id.item_group_label_setting_sort, false)

        }
        // Delete clicks reach the adapter's child-click listener, which is registered even when
        // the button is hidden.
        helper.addOnClickListener(R.id.item_group_label_setting_del)

    }

    private fun getPageTitle(item: GroupLabelBean): String {
        // Type 2 gets the tag prefix plus its own text, type 0 the all-label title, and any other
        // type the mark title.
        return  when(item.type){
            2->{
                "${context.getString(R.string.string_tag_pre)} ${item.label}"
            }
            0->{
                context.getString(R.string.stirng_group_label_all)
            }
            else->{
                context.getString(R.string.stirng_group_label_mark)
            }
        }
    }

    override fun addData(data: GroupLabelBean) {
        super.addData(data)
        addFooterIfNeed()
    }


    @SuppressLint("InflateParams")
    private fun addFooterIfNeed() {

        if (isEditModel){
            return
        }

        val  selfTag =mData.count { it.type==2 }

        if (selfTag< maxCusLabelCount){

            // Any existing footer is removed before a new one is added, so repeated addData calls
            // leave a single footer.
            removeAllFooterView()

            // The footer reuses the row layout, with blue title text carrying the limit, a 60dp
            // height, and clicks forwarded to the listener from setFooterClickListener.
            val  footView = LayoutInflater.from(context).inflate(R.layout.item_group_label_set,null,false)
           val tvTitle:TextView =  footView.findViewById(R.id.item_group_label_setting_title)
            tvTitle.setTextColor(Color.parseColor("#459CFC"))
            tvTitle.text = context.getString(R.string.group_label_footer  , maxCusLabelCount)
            footView.setOnClickListener {
               mFooterListener?.invoke(it)
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60f))
            footView.layoutParams = params
            addFooterView(footView)

        } else{
            removeAllFooterView()
        }
    }

    fun    setEditModel(isEdit:Boolean){
        isEditModel = isEdit
        // Rebinding every row applies the new mode's control visibility before the footer is
        // updated.
        notifyDataSetChanged()
        if (isEdit){
            removeAllFooterView()
        }else{
            addFooterIfNeed()
        }

    }

    fun getLabelIds():String{
        val builder = StringBuilder()
        data.forEach {
            builder.append(it.id).append(",")
        }
       // The trailing comma is trimmed; ids 3 and 7 give "3,7", and an empty list gives an empty
       // string.
       if (!builder.isBlank()){
           builder.delete(builder.length-1,builder.length)
       }
        return builder.toString()
    }

    fun isEditModel():Boolean{
        return  isEditModel
    }


    fun  setFooterClickListener(listener:((v:View)->Unit)){
        mFooterListener = listener
    }



}
