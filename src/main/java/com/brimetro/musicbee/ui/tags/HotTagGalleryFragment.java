/*
 * Hot tab of a tag gallery, sending sort key "money" and type 5. A refresh replaces the grid's
 * data, while a load-more stops any scroll in progress and then appends the new page.
 */
package com.brimetro.musicbee.ui.tags;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;

import java.util.List;

public class HotTagGalleryFragment extends BaseTagGalleryFragment {
    @Override
    int getType() {
        return 5;
    }

    @Override
    String getSortType() {
        return "money";
    }

    @Override
    int getPageTitle() {
        return R.string.tag_gallery_tab_hot_title;
    }

    @Override
    void afterLoadTags(boolean isRefresh, List<DiscoverHotspot> datas) {
        if (isRefresh) {
            mAdapter.replaceData(datas);
        } else {
            mRecyclerView.stopScroll();
            mAdapter.addData(datas);
        }
    }

    @Override
    protected String getAnalyType() {
        return "hot";
    }
}
