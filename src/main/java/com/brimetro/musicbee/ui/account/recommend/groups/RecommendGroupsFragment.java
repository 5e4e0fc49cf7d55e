/*
 * Group list of recommended groups. It plugs into BaseGroupsFragment by supplying the paging
 * request, the title and an analytics source tag for follow clicks.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import java.util.List;

public class RecommendGroupsFragment extends BaseGroupsFragment {

  /** {@inheritDoc} */
  @Override
  Observable<BaseResponseBean<List<InterestGroups>>> getObservable(String currentCursor) {
    // Asks for 12 groups per page at the cursor that the base fragment passes in.
    return mCircleService.getRecommendGroupInfo(currentCursor, 12, "list");
  }

  @Override
  public void onFollowUserClick(InterestGroups data, int position) {
    super.onFollowUserClick(data, position);
    AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle","From","CircleRecommendList_Recommend");
  }

  @Override
  int getTitle() {
    return R.string.recommend_groups_title;
  }
}
