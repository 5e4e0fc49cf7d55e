/*
 * Holds the operations settings the app receives from the server: integer page switches, a list of
 * user grades, an invitation popup, a nested app-config object and a list of contests.
 * ConfigManager fills one instance from its config request and hands it out through getConfigInfo.
 * Each field keeps whatever the response carried and stays at its Java default (0 or null) when
 * the response omits it. The nested static classes are plain holders for the sub-objects;
 * ContestInfo alone adds behaviour, an equals that matches by name.
 */
package com.brimetro.musicbee.ui.config;

import android.text.TextUtils;

import com.brimetro.musicbee.ui.publish.TagInfo;

import java.util.List;

/**
 * Summary:运营控制类
 */
public class ConfigInfo {

    private int isShowInvite;   //是否展示邀请好友页面，1：是；0：否
    private int isShowTask; //是否显示任务页面，1：是；0：否
    private int isShowWithdraw; //是否显示提现页面，1：是；0：否
    private int isShowFAQs; //是否显示faqs，1：是；0：否
    private int isShowRegisterPage; //是否显示引导注册页，1：是；0：否
    private int isShowOriginalImgSwitch; //是否显示原创页上传原图开关，1：是；0：否
    /**
     * User grades from the config; null when none were set, so callers check before iterating.
     */
    private List<UserGrade> userGrades;
    /**
     * Null until set; when present, its title and body start as empty strings and its count as 0.
     */
    private InvitationPopup invitationPopup;

    public AppConfigVo getAppConfigVo() {
        return appConfigVo;
    }

    public void setAppConfigVo(AppConfigVo appConfigVo) {
        this.appConfigVo = appConfigVo;
    }

    /**
     * Nested app-level switches and texts; null when the response has no such object.
     */
    private AppConfigVo appConfigVo;

    /**
     * Contests from the config; because ContestInfo compares by name, list lookups such as
     * contains or indexOf find an entry by its contestName.
     */
    private List<ContestInfo> contest;

    public int getIsShowInvite() {
        return isShowInvite;
    }

    public void setIsShowInvite(int isShowInvite) {
        this.isShowInvite = isShowInvite;
    }

    public int getIsShowTask() {
        return isShowTask;
    }

    public void setIsShowTask(int isShowTask) {
        this.isShowTask = isShowTask;
    }

    public int getIsShowWithdraw() {
        return isShowWithdraw;
    }

    public void setIsShowWithdraw(int isShowWithdraw) {
        this.isShowWithdraw = isShowWithdraw;
    }

    public int getIsShowFAQs() {
        return isShowFAQs;
    }

    public int getIsShowRegisterPage() {
        return isShowRegisterPage;
    }

    public void setIsShowRegisterPage(int isShowRegisterPage) {
        this.isShowRegisterPage = isShowRegisterPage;
    }

    public InvitationPopup getInvitationPopup() {
        return invitationPopup;
    }

    public void setInvitationPopup(InvitationPopup invitationPopup) {
        this.invitationPopup = invitationPopup;
    }

    public void setIsShowFAQs(int isShowFAQs) {
        this.isShowFAQs = isShowFAQs;
    }

    public int getIsShowOriginalImgSwitch() {
        return isShowOriginalImgSwitch;
    }

    public void setIsShowOriginalImgSwitch(int isShowOriginalImgSwitch) {
        this.isShowOriginalImgSwitch = isShowOriginalImgSwitch;
    }

    public List<ContestInfo> getContest() {
        return contest;
    }

    public void setContest(List<ContestInfo> contest) {
        this.contest = contest;
    }

    public List<UserGrade> getUserGrades() {
        return userGrades;
    }

    public void setUserGrades(List<UserGrade> userGrades) {
        this.userGrades = userGrades;
    }

    /**
     * One contest entry with an id, display name and url. The name-only constructor sets just
     * contestName, which is all that equals compares, and leaves id at 0 and url null.
     */
    public static class ContestInfo {

        private int id;
        private String contestName;

        private String url;

        public ContestInfo() {
        }

        public ContestInfo(String contestName) {
            this.contestName = contestName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContestName() {
            return contestName;
        }

        public void setContestName(String contestName) {
            this.contestName = contestName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Two contests are equal when their names match, whatever their ids or urls. A TagInfo.Tag
         * also counts as equal when its getName() matches, so a contest list can be searched with
         * a tag. TextUtils.equals treats two null names as equal. Any other type reaches Object
         * identity, which is false here because obj is not a ContestInfo.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (obj instanceof ContestInfo) {
                return TextUtils.equals(this.getContestName(), ((ContestInfo) obj).getContestName());
            } else if (obj instanceof TagInfo.Tag) {
                return TextUtils.equals(this.getContestName(), ((TagInfo.Tag) obj).getName());
            }
            return super.equals(obj);
        }
    }
    public static class UserGrade {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * App-wide settings as sent by the server; absent ints read 0 and absent Strings read null, so
     * a missing switch looks the same as one sent as 0.
     */
    public static class AppConfigVo{
        private int explorePageSwitch;

        private int appletsSwitch;
        private String groupDetailTriggers;
        private String homepageTriggers;
        private String likeTriggers;
        private int userAgreementStatus;
        private String postEarningTips;
        private String tabbarIcon;
        /**
         * Used as received, with no unit conversion or bound applied here; 0 when absent.
         */
        private int videoMaxTime;

        public int getExplorePageSwitch() {
            return explorePageSwitch;
        }

        public void setExplorePageSwitch(int explorePageSwitch) {
            this.explorePageSwitch = explorePageSwitch;
        }

        public int getAppletsSwitch() {
            return appletsSwitch;
        }

        public void setAppletsSwitch(int appletsSwitch) {
            this.appletsSwitch = appletsSwitch;
        }

        public String getGroupDetailTriggers() {
            return groupDetailTriggers;
        }

        public void setGroupDetailTriggers(String groupDetailTriggers) {
            this.groupDetailTriggers = groupDetailTriggers;
        }

        public String getHomepageTriggers() {
            return homepageTriggers;
        }

        public void setHomepageTriggers(String homepageTriggers) {
            this.homepageTriggers = homepageTriggers;
        }

        public String getLikeTriggers() {
            return likeTriggers;
        }

        public void setLikeTriggers(String likeTriggers) {
            this.likeTriggers = likeTriggers;
        }

        public int getUserAgreementStatus() {
            return userAgreementStatus;
        }

        public void setUserAgreementStatus(int userAgreementStatus) {
            this.userAgreementStatus = userAgreementStatus;
        }

        public String getPostEarningTips() {
            return postEarningTips;
        }

        public void setPostEarningTips(String postEarningTips) {
            this.postEarningTips = postEarningTips;
        }

        public String getTabbarIcon() {
            return tabbarIcon;
        }

        public void setTabbarIcon(String tabbarIcon) {
            this.tabbarIcon = tabbarIcon;
        }

        public int getVideoMaxTime() {
            return videoMaxTime;
        }

        public void setVideoMaxTime(int videoMaxTime) {
            this.videoMaxTime = videoMaxTime;
        }
    }

    /**
     * Invitation popup text and count; the initialisers mean getTitle and getBody return a
     * non-null String unless a setter stores null.
     */
    public static class InvitationPopup{
        private String title ="";
        private String body ="";
        private int count = 0;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
