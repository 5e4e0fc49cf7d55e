/*
 * Pairs a view and a presenter for choosing users to mention, built on the component library's
 * BasePresenter and BaseView. It has no model interface; the presenter loads, searches and
 * processes recent contacts, and pushes results back through the view methods.
 */
package com.brimetro.musicbee.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weldera.ccomponent.BasePresenter;
import com.weldera.ccomponent.BaseView;
import com.brimetro.musicbee.model.bean.MentionBean;

import java.util.List;

public interface MentionUserContract {

    /**
     * addUserFollowData takes MultiItemEntity rows for a multi-type list adapter, plus the
     * requstFirstdata flag.
     */
    interface View extends BaseView {
        /*更新联系人数量*/
        void updateCount();

        /*需要初始化*/
        void addUserFollowData(List<MultiItemEntity> list,boolean requstFirstdata);

        /*最近联系人*/
        void addRecentContracts(List<MentionBean> list);
    }


    /**
     * None of these methods return data. Results reach the screen only through the View callbacks.
     */
    interface Presenter extends BasePresenter {
        /*加载数据*/
        void loadList();

        /*处理最近联系人*/
        void handRecentContract(List<MentionBean> list);

        /*处理搜索*/
        void findUserByKey(String keyword);
    }
}
