// Stand-in for the kotlinx.android.synthetic properties of layout fragment_web_share on support Fragments: Kotlin
// Android Extensions 1.7.22 generates them for androidx Fragments only when androidx is on the class
// path (as it is for unit 2). Each looks the view up in the Fragment's view, as KAE does.
package kotlinx.android.synthetic.main.fragment_web_share

import android.support.v4.app.Fragment
import com.brimetro.musicbee.R
import kotlinx.android.synthetic.main.SupportFragmentViews

val Fragment.share_layout_group_img get() = SupportFragmentViews.find<android.widget.ImageView>(this, R.id.share_layout_group_img)
val Fragment.share_layout_group_name get() = SupportFragmentViews.find<android.widget.TextView>(this, R.id.share_layout_group_name)
val Fragment.share_layout_tag_img get() = SupportFragmentViews.find<android.support.v7.widget.LinearLayoutCompat>(this, R.id.share_layout_tag_img)
val Fragment.share_layout_tag_title get() = SupportFragmentViews.find<android.widget.TextView>(this, R.id.share_layout_tag_title)
val Fragment.share_layout_user_avatar get() = SupportFragmentViews.find<com.brimetro.musicbee.widget.AvatarImageView>(this, R.id.share_layout_user_avatar)
val Fragment.share_layout_user_name get() = SupportFragmentViews.find<android.widget.TextView>(this, R.id.share_layout_user_name)
val Fragment.web_share_fl get() = SupportFragmentViews.find<android.widget.FrameLayout>(this, R.id.web_share_fl)
