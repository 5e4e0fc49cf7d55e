/*
 * Resolves data-binding objects for the library's two binding layouts, fragment_base and
 * layout_loading_empty. A layout resource id is first turned into a local code through a static
 * table, and the root view's tag must then match that layout's tag string before its binding is
 * built. Tag strings also map back to resource ids for getLayoutId. The base-adapters mapper is
 * reported as a dependency so its layouts are resolved as well.
 */
package me.jingbin.bymvvm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jingbin.bymvvm.databinding.FragmentBaseBindingImpl;
import me.jingbin.bymvvm.databinding.LayoutLoadingEmptyBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to the local codes below. SparseIntArray returns 0 for an unknown
     * id, which is why the codes start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    private static final int LAYOUT_FRAGMENTBASE = 1;

    private static final int LAYOUT_LAYOUTLOADINGEMPTY = 2;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(me.jingbin.bymvvm.R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(me.jingbin.bymvvm.R.layout.layout_loading_empty, LAYOUT_LAYOUTLOADINGEMPTY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A code of 0 means the layout is not one of these two, so null is returned and the
        // dependency mappers can try it.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTBASE: {
                    // The tag on the inflated root has the form layout/<name>_0. A different tag
                    // on a known layout throws instead of returning null.
                    if ("layout/fragment_base_0".equals(tag)) {
                        return new FragmentBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOADINGEMPTY: {
                    if ("layout/layout_loading_empty_0".equals(tag)) {
                        return new LayoutLoadingEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_loading_empty is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays give null. For a known layout only the first view's tag is checked,
        // and this method builds no binding for either layout.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same value as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all". SparseArray.get gives null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder classes: each table is filled when the JVM first initialises its nested class.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fragment_base_0", me.jingbin.bymvvm.R.layout.fragment_base);
            sKeys.put("layout/layout_loading_empty_0", me.jingbin.bymvvm.R.layout.layout_loading_empty);
        }
    }
}
