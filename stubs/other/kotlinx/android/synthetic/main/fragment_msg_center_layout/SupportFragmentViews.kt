// Stand-in for the kotlinx.android.synthetic properties of layout fragment_msg_center_layout on support Fragments: Kotlin
// Android Extensions 1.7.22 generates them for androidx Fragments only when androidx is on the class
// path (as it is for unit 2). Each looks the view up in the Fragment's view, as KAE does.
package kotlinx.android.synthetic.main.fragment_msg_center_layout

import android.support.v4.app.Fragment
import com.brimetro.musicbee.R
import kotlinx.android.synthetic.main.SupportFragmentViews

val Fragment.msg_center_status_view get() = SupportFragmentViews.find<com.kennyc.view.MultiStateView>(this, R.id.msg_center_status_view)
val Fragment.msg_center_refresh_view get() = SupportFragmentViews.find<android.support.v4.widget.SwipeRefreshLayout>(this, R.id.msg_center_refresh_view)
val Fragment.msg_center_recycler get() = SupportFragmentViews.find<android.support.v7.widget.RecyclerView>(this, R.id.msg_center_recycler)
