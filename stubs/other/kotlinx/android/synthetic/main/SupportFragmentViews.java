// Stand-in for the view lookup behind Kotlin Android Extensions' synthetic properties on support
// Fragments (see the SupportFragmentViews.kt files beside it): the view with that id in the Fragment's
// view, or null before onCreateView and after onDestroyView. Java, so the Kotlin properties keep
// platform types, as KAE's do.
package kotlinx.android.synthetic.main;

import android.support.v4.app.Fragment;
import android.view.View;

public final class SupportFragmentViews {
    private SupportFragmentViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
