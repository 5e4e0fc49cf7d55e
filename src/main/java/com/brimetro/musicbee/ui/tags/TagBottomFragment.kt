/*
 * Shows a bottom sheet where the user picks tags: a tag editor, plus three pick lists for recently
 * used tags, contest tags from the config, and search suggestions fetched while typing. Picking in
 * a list adds to or removes from the editor through tagCheckListener, and the editor's add and
 * delete callbacks keep the lists' check marks in step. Confirm passes the editor's tags to the
 * callback set by setTagListener, and an empty result goes to the cancel callback. Search requests
 * are registered under one key and cleared in onDestroyView.
 */
package com.brimetro.musicbee.ui.tags

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.ui.account.power.UserPowerManager
import com.brimetro.musicbee.ui.config.ConfigManager
import com.brimetro.musicbee.ui.publish.TagInfoManager
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.SimpleTextWatcher
import com.brimetro.musicbee.webview.WebViewActivity
import com.brimetro.musicbee.widget.tagview.FOTag
import com.brimetro.musicbee.widget.tagview.FOTagEditor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TagBottomFragment : BottomSheetDialogFragment(), FOTagEditor.OnTagChangedListener {
    private var tagHistory: TagsGroup? = null
    private var tagHistoryLayout: ConstraintLayout? = null
    private var tagHistoryClear: TextView? = null

    private var tagRecommend: TagsGroup? = null
    private var tagRecommendLayout: ConstraintLayout? = null

    private var tagSearch: TagsGroup? = null
    private var tagSearchLayout: ConstraintLayout? = null

    private var tagEditor: FOTagEditor? = null
    private var mCancel: TextView? = null
    private var mConfirm: TextView? = null

    private var mCancelListener: (() -> Unit)? = null
    private var mConfirmListener: ((List<FOTag>) -> Unit)? = null

    /**
     * Subtracted from the account's tag limit in initView, so the editor only allows new tags; for
     * example, a limit of 10 with 3 existing gives a max of 7. It is set in setArguments, so
     * arguments must be set before the dialog is created.
     */
    private var existsCount: Int = 0 //之前添加过的标签数量

    /**
     * 标签选择监听
     */
    private val tagCheckListener: (Boolean, FOTag, CheckedTag, Int) -> Unit = { checked: Boolean, tag: FOTag, _: CheckedTag, source: Int ->
        val result = if (checked) {
            // All three lists share this listener, and source is the list id passed to addTag (0
            // search, 1 recommend, 2 history), which is also the analytics value. When addTag
            // returns false or the editor is null, result is false and every list leaves the tag
            // unchecked. Unchecking always counts as success.
            tagEditor?.addTag(tag) ?: false
        } else {
            tagEditor?.remove(tagEditor?.tags?.indexOf(tag) ?: -1)
            true
        }
        if (checked) AnalyticsUtils.getInstance().logEvent("Publish_Action", "Tag", source)

        tagHistory?.setChecked(checked && result, tag)
        tagRecommend?.setChecked(checked && result, tag)
        tagSearch?.setChecked(checked && result, tag)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    /**
     * Reads the existing count as soon as arguments arrive, not in onCreate, so it is ready before
     * initView runs.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            existsCount = it.getInt("")
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The view is
        // inflated without a parent because the dialog supplies its container.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_tag_bottom, null, false)

        initView(view)

        dialog.setContentView(view)
        return dialog
    }

    private fun initView(contentView: View) {
        tagHistory = contentView.findViewById(R.id.tag_bot_history)
        tagHistoryLayout = contentView.findViewById(R.id.tag_bot_history_layout)
        tagHistoryClear = contentView.findViewById(R.id.tag_bot_history_clear)

        tagRecommend = contentView.findViewById(R.id.tag_bot_recommend)
        tagRecommendLayout = contentView.findViewById(R.id.tag_bot_recommend_layout)

        tagSearch = contentView.findViewById(R.id.tag_bot_search)
        tagSearchLayout = contentView.findViewById(R.id.tag_bot_search_layout)

        tagEditor = contentView.findViewById(R.id.tag_bot_editor)

        mCancel = contentView.findViewById(R.id.tag_bot_cancel)
        mConfirm = contentView.findViewById(R.id.tag_bot_ok)

        // Hides the keyboard before opening the help page in WebViewActivity.
        contentView.findViewById<ImageView>(R.id.tag_bot_helper).setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable("http://www.apphelp.example/tag-guide"))
            KeyboardUtils.hideSoftInput(it)
            startActivity(intent)
        }


        tagEditor?.setOnTagChangedListener(this)
        val postsLimit = UserPowerManager.getInstance(null).postsLimit
        val maxTag = postsLimit.tagMaxLimit
        // The difference is not clamped, so an existing count at or above the limit passes zero or
        // less.
        tagEditor?.setMaxCount(maxTag - existsCount)
        tagEditor?.addTextChangeWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Suggestions show only when both the editor's pending text and the changed text
                // are non-empty. Otherwise the normal lists return and focus goes back to the
                // editor.
                if (!TextUtils.isEmpty(tagEditor?.editorText) && !TextUtils.isEmpty(s)) {
                    showSearch()
                    linkSearchWords()
                } else {
                    hideSearch()
                    tagHistory?.let { KeyboardUtils.showSoftInput(it) }
                    tagEditor?.requestEditorFocus()
                }
            }
        })

        mCancel?.setOnClickListener {
            mCancelListener?.invoke()
            dismiss()
        }
        mConfirm?.setOnClickListener {
            // Called before tags is read. A null or empty list is handled exactly like Cancel.
            tagEditor?.buildTagContent()
            val tags = tagEditor?.tags
            if (tags.isNullOrEmpty()) {
                mCancelListener?.invoke()
                dismiss()
            } else {
                mConfirmListener?.invoke(tags)
                dismiss()
            }
        }

        //history
        initHistory()
        //recommend
        initRecommendTag()
    }

    /**
     * 关键词联想
     */
    private fun linkSearchWords() {
        val editorText = tagEditor?.editorText ?: ""
        // Each keystroke with text starts a new request. Errors are swallowed, so a failed search
        // just leaves the old suggestions.
        BuildAPI.buildAPISevers(HomeService::class.java).searchTag(editorText, 1, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc())
                .subscribe({ pageInfo ->
                    pageInfo?.list?.let { dataList ->
                        if (dataList.isNotEmpty() && tagSearchLayout?.visibility == View.VISIBLE && isAdded) {
                            // Replaces the earlier suggestions. Each new chip starts checked if
                            // the editor already holds that tag.
                            tagSearch?.removeAllTags()
                            for (bean in dataList) {
                                val fo = FOTag(bean.tag)
                                tagSearch?.addTag(fo, 0, tagEditor != null && tagEditor!!.isContainerTag(fo), tagCheckListener)
                            }
                        }
                    }
                }, { })
                .apply {
                    // Registered under this fragment's key so onDestroyView can cancel pending
                    // searches.
                    RxNetLife.add("TagBottomFragment", this)
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxNetLife.clear("TagBottomFragment")
    }

    private fun showSearch() {
        val history = TagInfoManager.getInstance().recentTags
        // History visibility is toggled only when recent tags exist. Otherwise initHistory has
        // already set it GONE, and that stays.
        if (history?.isNotEmpty() == true) {
            tagHistoryLayout?.visibility = View.INVISIBLE
        }
        tagRecommendLayout?.visibility = View.INVISIBLE
        tagSearchLayout?.visibility = View.VISIBLE
    }

    private fun hideSearch() {
        val history = TagInfoManager.getInstance().recentTags
        if (history?.isNotEmpty() == true) {
            tagHistoryLayout?.visibility = View.VISIBLE
        }
        tagRecommendLayout?.visibility = View.VISIBLE
        tagSearchLayout?.visibility = View.GONE

        // Clears old suggestions so they cannot reappear on the next showSearch before a new reply
        // arrives.
        tagSearch?.removeAllTags()
    }

    /**
     * 最近使用的
     */
    private fun initHistory() {
        //history
        val history = TagInfoManager.getInstance().recentTags

        // History chips start unchecked and use source 2.
        if (history?.isNotEmpty() == true) {
            for (bean in history) {
                val fo = FOTag(bean.name)
                tagHistory?.addTag(fo, 2, false, tagCheckListener)
            }
            tagHistoryLayout?.visibility = View.VISIBLE
            // Clearing wipes the stored recent tags and hides the whole section.
            tagHistoryClear?.setOnClickListener {
                TagInfoManager.getInstance().clearRecentTags()
                tagHistoryLayout?.visibility = View.GONE
            }
        } else {
            tagHistoryLayout?.visibility = View.GONE
        }
    }

    /**
     * 热门比赛标签
     */
    private fun initRecommendTag() {
        val config = ConfigManager.getInstance(context).configInfo
        val recommendTag = config?.contest
        // INVISIBLE rather than GONE keeps the section's space in the layout when there are no
        // contest tags.
        if (config != null && null != recommendTag && recommendTag.isNotEmpty()) {
            tagRecommendLayout?.visibility = View.VISIBLE
            for (bean in recommendTag) {
                val fo = FOTag(bean.contestName)
                tagRecommend?.addTag(fo, 1, false, tagCheckListener)
            }
        } else {
            tagRecommendLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Both callbacks are optional at runtime. Without them, Cancel and Confirm only dismiss.
     */
    fun setTagListener(confirm: (List<FOTag>) -> Unit, cancel: () -> Unit) {
        this.mConfirmListener = confirm
        this.mCancelListener = cancel
    }

    /**
     * Keeps key input directed at the editor's text field.
     */
    override fun onKeyDown() {
        tagEditor?.requestEditorFocus()
    }

    /**
     * Every tag in the editor may be deleted.
     */
    override fun canDeleteTag(foTag: FOTag?): Boolean {
        return true
    }

    /**
     * A deleted tag is unchecked in all three lists, and the keyboard and focus return to the
     * editor for further typing.
     */
    override fun onTagDeleted(tag: FOTag?, position: Int) {
        tag?.let {
            tagHistory?.setChecked(false, it)
            tagRecommend?.setChecked(false, it)
            tagSearch?.setChecked(false, it)
            tagEditor?.let { editor -> KeyboardUtils.showSoftInput(editor) }
            tagEditor?.requestFocus()
            tagEditor?.requestEditorFocus()
        }
    }

    /**
     * Marks history and recommend chips. Search chips get their checked state when they are built
     * in linkSearchWords.
     */
    override fun onTagAdded(tag: FOTag?) {
        tag?.let {
            tagHistory?.setChecked(true, it)
            tagRecommend?.setChecked(true, it)
        }
    }

    /**
     * This and the two callbacks below are required by OnTagChangedListener but need no action
     * here.
     */
    override fun onTagEditComplete(tags: MutableList<FOTag>?) {

    }

    override fun onTagLengthChanged(currentLength: Int) {

    }

    override fun hasGenerateChar(isGenerateChar: Boolean) {

    }
}
