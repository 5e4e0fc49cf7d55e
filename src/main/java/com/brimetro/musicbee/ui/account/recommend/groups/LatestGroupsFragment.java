/*
 * Group list of the newest groups. It plugs into BaseGroupsFragment by supplying the paging
 * request, the title and an analytics source tag that is logged for follow clicks.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import java.util.List;

public class LatestGroupsFragment extends BaseGroupsFragment {

  /**
   * {@inheritDoc}
   * 重写此方法,就可以处理接口的转换
   */
  @Override
  Observable<BaseResponseBean<List<InterestGroups>>> getObservable(String currentCursor) {
    // Asks for 12 groups per page at the cursor that the base fragment passes in.
    return mCircleService.getLatestGroups(currentCursor, 12);
  }

  @Override
  public void onFollowUserClick(InterestGroups data, int position) {
    super.onFollowUserClick(data, position);
    AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle","From","CircleRecommendList_Newest");
  }

  @Override
  int getTitle() {
    return R.string.recommend_groups_latest_title;
  }

}
