/*
 * Editor for the user's social platform links: it loads the saved list from the profile, lets the
 * user add, remove and fill in platforms, then saves the list back as JSON. After loading, one
 * placeholder row is appended to the end of the adapter's data, and the add, remove, count and
 * save steps all work around that trailing row. A SocialPlatformDialog picks the platform to add,
 * and its callback inserts the new entry just before the placeholder. Saving requires every real
 * row to have a url, then maps the rows to MediumUrlBean type and url pairs, serialises them, and
 * closes the screen once the update returns non-null.
 */
package com.brimetro.musicbee.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SocialPlatformManageAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MediumUrlBean
import com.brimetro.musicbee.bean.SocialPlatformBean
import com.brimetro.musicbee.databinding.ActivitySocialPlatformManageBinding
import com.brimetro.musicbee.dialog.SocialPlatformDialog
import com.brimetro.musicbee.viewmodel.UserViewModel

class SocialPlatformManageActivity :
    BaseActivity<UserViewModel, ActivitySocialPlatformManageBinding>() {

    private val socialPlatformAdapter = SocialPlatformManageAdapter()

    private val listMediumUrl = arrayListOf<MediumUrlBean>()

    private val socialPlatformList = arrayListOf<SocialPlatformBean>()

    private val socialPlatformDialog: SocialPlatformDialog.Builder by lazy { SocialPlatformDialog.Builder(this) }

    override fun initData() {

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.recyclerview.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerview.adapter = socialPlatformAdapter


        socialPlatformAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivDel -> {
                    // The size includes the placeholder, so 2 means one real platform is left. For
                    // example, with two platforms plus the placeholder (size 3) a delete is
                    // allowed and leaves size 2, after which further deletes are refused.
                    if (socialPlatformAdapter.data.size <= 2) {
                        ToastUtils.showShort("至少保留一个社交平台")
                        return@setOnItemChildClickListener
                    }
                    socialPlatformAdapter.data.removeAt(position)
                    socialPlatformAdapter.notifyItemRemoved(position)
                }
                R.id.ivChoose -> {
                    // The dialog opens only for rows whose url is still empty. Tapping a row that
                    // already has a url does nothing.
                    if (socialPlatformAdapter.data.get(position).url.length <= 0) {
                        socialPlatformDialog.setType(1)
                        socialPlatformDialog.show()
                    }
                }
            }
        }

        socialPlatformDialog.setOnClickListener { type, value, name ->

            var hasType = false

            // Platforms are unique by type. The whole list is scanned, and a match rejects the
            // choice with a toast while the dialog stays open.
            for (i in 0 until socialPlatformAdapter.data.size) {
                if (socialPlatformAdapter.data[i].type == type) {
                    hasType = true
                }
            }

            if (hasType) {
                ToastUtils.showShort("已选择该平台")
                return@setOnClickListener
            }

            // the last item is the "add" placeholder, so 6 items means 5 platforms
            if (socialPlatformAdapter.data.size >= 6) {
                ToastUtils.showShort("最多只能选择5个平台")
            } else {
                // Inserting at size - 1 keeps the placeholder last. With two platforms and the
                // placeholder (size 3), the new entry goes to index 2 and the placeholder moves to
                // index 3. The dialog is dismissed only on this path.
                socialPlatformAdapter.addData(
                    socialPlatformAdapter.data.size - 1,
                    SocialPlatformBean(
                        type, value, ""
                    )
                )
                socialPlatformDialog.dismiss()
            }
        }

        particulars()
    }

    private fun particulars() {
        // The profile is fetched for the account stored in SPUtils under "account". Its mediumUrl
        // field holds the saved platforms as a JSON array.
        viewModel.particulars(SPUtils.getInstance().getString("account")).observe(this) {
            if (it != null) {
                // A null parse result, which Gson returns for null or empty input, becomes an
                // empty list, so the placeholder is still appended.
                socialPlatformList.addAll(
                    Gson().fromJson(
                        it.mediumUrl,
                        object : TypeToken<List<SocialPlatformBean>>() {}.type
                    ) ?: emptyList()
                )
                socialPlatformList.add(SocialPlatformBean(0, 0, ""))
                socialPlatformAdapter.setList(socialPlatformList)
            }
        }
    }

    private fun authenticationUpdate(mediumUrl: String) {
        viewModel.authenticationUpdate(mediumUrl).observe(this) {
            if (it != null) {
                ToastUtils.showShort("修改成功")
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tvSure) {


            var hasNoUrl = false

            // The range stops before the last index so the placeholder is skipped. The loop exits
            // at the first row with an empty url.
            for (i in 0 until socialPlatformAdapter.data.size - 1) {
                if (socialPlatformAdapter.data[i].url.isEmpty()) {
                    hasNoUrl = true
                    break
                }
            }

            if (hasNoUrl) {
                ToastUtils.showShort("选择平台后，请输入或粘贴主页链接")
                return
            }

            // Clearing the list keeps repeated taps on confirm from resending entries built by an
            // earlier attempt.
            listMediumUrl.clear()


            for (i in 0 until socialPlatformAdapter.data.size - 1) {
                val mediumUrlBean = MediumUrlBean(
                    type = socialPlatformAdapter.data[i].type,
                    url = socialPlatformAdapter.data[i].url
                )
                listMediumUrl.add(mediumUrlBean)
            }


            // Only type and url are written for each platform. The request carries this JSON
            // string, and the screen closes only after a non-null response.
            val mediumUrl = Gson().toJson(listMediumUrl)

            authenticationUpdate(mediumUrl)
        }
    }

}
