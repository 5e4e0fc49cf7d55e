// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an adapter that hands each row to the
// BaseItemProvider registered for the row's view type (getViewType(item)).
package com.chad.library.adapter.base;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Call after the constructor: registers the providers (registerItemProvider) and their layouts. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        MultiTypeDelegate<T> delegate = new MultiTypeDelegate<T>() {
            @Override
            protected int getItemType(T t) {
                return getViewType(t);
            }
        };
        setMultiTypeDelegate(delegate);
        registerItemProvider();
        SparseArray<BaseItemProvider> providers = mProviderDelegate.getItemProviders();
        for (int i = 0; i < providers.size(); i++) {
            delegate.registerItemType(providers.keyAt(i), providers.valueAt(i).layout());
        }
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    private BaseItemProvider provider(int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no ItemProvider for view type " + viewType + " in " + getClass().getName());
        }
        return provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(final V helper, final T item) {
        final BaseItemProvider provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        // Only a click listener is set here; the library also sets a long-click listener that
        // calls the provider's onLongClick, which this stub's provider does not have.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int row = helper.getLayoutPosition() - getHeaderLayoutCount();
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(MultipleItemRvAdapter.this, v, row);
                } else {
                    provider.onClick(helper, item, row);
                }
            }
        });
    }
}
