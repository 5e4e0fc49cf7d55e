// Stand-in for com.ms.banner (vendor banner, not served): a tap on a banner page.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener<T> {
    void onBannerClick(List<T> datas, int position);
}
