// Stand-in for the kotlinx.android.synthetic properties of layout fragment_discover_labs on support Fragments: Kotlin
// Android Extensions 1.7.22 generates them for androidx Fragments only when androidx is on the class
// path (as it is for unit 2). Each looks the view up in the Fragment's view, as KAE does.
package kotlinx.android.synthetic.main.fragment_discover_labs

import android.support.v4.app.Fragment
import com.brimetro.musicbee.R
import kotlinx.android.synthetic.main.SupportFragmentViews

val Fragment.mistake_go_refresh_btn get() = SupportFragmentViews.find<android.widget.Button>(this, R.id.mistake_go_refresh_btn)
val Fragment.state_view get() = SupportFragmentViews.find<com.kennyc.view.MultiStateView>(this, R.id.state_view)
val Fragment.refreshlayout get() = SupportFragmentViews.find<android.support.v4.widget.SwipeRefreshLayout>(this, R.id.refreshlayout)
val Fragment.stagRecycler get() = SupportFragmentViews.find<android.support.v7.widget.RecyclerView>(this, R.id.stagRecycler)
