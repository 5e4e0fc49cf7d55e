// Stand-in for the kotlinx.android.synthetic properties of layout fragment_link_share on support Fragments: Kotlin
// Android Extensions 1.7.22 generates them for androidx Fragments only when androidx is on the class
// path (as it is for unit 2). Each looks the view up in the Fragment's view, as KAE does.
package kotlinx.android.synthetic.main.fragment_link_share

import android.support.v4.app.Fragment
import com.brimetro.musicbee.R
import kotlinx.android.synthetic.main.SupportFragmentViews

val Fragment.link_share_bg get() = SupportFragmentViews.find<android.widget.ImageView>(this, R.id.link_share_bg)
val Fragment.link_share_content get() = SupportFragmentViews.find<android.widget.TextView>(this, R.id.link_share_content)
val Fragment.link_share_icon get() = SupportFragmentViews.find<android.widget.ImageView>(this, R.id.link_share_icon)
val Fragment.link_share_name get() = SupportFragmentViews.find<android.widget.TextView>(this, R.id.link_share_name)
val Fragment.link_share_title get() = SupportFragmentViews.find<android.widget.TextView>(this, R.id.link_share_title)
