// Stand-in for the kotlinx.android.synthetic properties of layout fragment_competition_hotandlatest on support Fragments: Kotlin
// Android Extensions 1.7.22 generates them for androidx Fragments only when androidx is on the class
// path (as it is for unit 2). Each looks the view up in the Fragment's view, as KAE does.
package kotlinx.android.synthetic.main.fragment_competition_hotandlatest

import android.support.v4.app.Fragment
import com.brimetro.musicbee.R
import kotlinx.android.synthetic.main.SupportFragmentViews

val Fragment.state_view get() = SupportFragmentViews.find<com.kennyc.view.MultiStateView>(this, R.id.state_view)
val Fragment.recycler_view get() = SupportFragmentViews.find<android.support.v7.widget.RecyclerView>(this, R.id.recycler_view)
