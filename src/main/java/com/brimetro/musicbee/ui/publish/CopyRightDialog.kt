/*
 * Shows a bottom sheet that asks the user to pick one of two options, numbered 1 and 2, and shows
 * two texts whose links open in WebViewActivity. The arguments set the starting choice and whether
 * the title reads for video or picture. Because setArguments copies those values into fields that
 * onCreateView reads, arguments must be set before the view is created. The choice is reported
 * through listener only when OK is tapped.
 */
package com.brimetro.musicbee.ui.publish

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialogFragment
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.utils.LinkClickableUtils
import com.brimetro.musicbee.webview.WebViewActivity

class CopyRightDialog : BottomSheetDialogFragment() {
    /**
     * Called only from the OK button, with 1 or 2; cancelling or dismissing the sheet another way
     * never calls it.
     */
    var listener: ((Int)->Unit)? = null
    /**
     * Only 1 leaves the first row selected at start; any other value, for example 0, makes
     * onCreateView click the second row, which sets this to 2.
     */
    private var checked = 1
    private var isVideo = false
    /**
     * A missing key falls back to 1 or false, and a null bundle keeps the current field values.
     */
    override fun setArguments(data: Bundle?) {
        super.setArguments(data)
        if (data != null) {
            checked = data.getInt("checked", 1)
            isVideo = data.getBoolean("isVideo", false)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_copyright, container, false)
        val botCancel = view.findViewById<TextView>(R.id.copyright_bot_cancel)
        val botOk = view.findViewById<TextView>(R.id.copyright_bot_ok)
        val ckbl1 = view.findViewById<ConstraintLayout>(R.id.copyright_ckb_layout_1)
        val ckbl2 = view.findViewById<ConstraintLayout>(R.id.copyright_ckb_layout_2)
        val ckb1 = view.findViewById<CheckedTextView>(R.id.copyright_ckb_1)
        val ckb2 = view.findViewById<CheckedTextView>(R.id.copyright_ckb_2)
        val server1 = view.findViewById<TextView>(R.id.copyright_server_1)
        val server2 = view.findViewById<TextView>(R.id.copyright_server_2)
        val title = view.findViewById<TextView>(R.id.copyright_bot_title)
        title.text = if (isVideo) getString(R.string.string_copyright_top_title_video) else getString(R.string.string_copyright_top_title_picture)
        // Link taps in the HTML text go to startWeb; the LinkMovementMethod set below is what lets
        // the text view deliver those taps to its spans.
        LinkClickableUtils.setTextViewHTML(server1, getString(R.string.publish_protocol), {
            startWeb(it)
        }, false)
        LinkClickableUtils.setTextViewHTML(server2, getString(R.string.copy_tips_2_desc), {
            startWeb(it)
        }, false)
        server1.movementMethod = LinkMovementMethod.getInstance()
        server2.movementMethod = LinkMovementMethod.getInstance()
        botCancel.setOnClickListener {
            dismiss()
        }
        botOk.setOnClickListener {
            // The listener receives the value of checked at the moment OK is tapped, after the
            // sheet has been asked to close.
            dismiss()
            listener?.invoke(checked)
        }
        // The two rows act as a radio pair, so each click clears the other row's checkmark and
        // stores its own number.
        ckbl1.setOnClickListener {
            ckb1.isChecked = true
            ckb2.isChecked = false
            checked = 1
        }
        ckbl2.setOnClickListener {
            ckb1.isChecked = false
            ckb2.isChecked = true
            checked = 2
        }
        // performClick runs the row listeners above, so the checkmarks and checked both match the
        // starting argument.
        if (checked == 1) ckbl1.performClick() else ckbl2.performClick()

        return view
    }

    /**
     * The link is handed to WebViewActivity under the key "extra_link_url".
     */
    private fun startWeb(url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("extra_link_url", url)
        startActivity(intent)
    }
}
