/*
 * Holds one ranked leaderboard row: the asset total as a string, the account details, an optional
 * following remark and the rank number set by the fragment. Builder collects the raw account JSON,
 * asset and remark. build parses the JSON with Gson as a whole LeaderBoardItemInfo, keeps only its
 * account field and joins it with the builder's asset and remark. It returns null when parsing
 * throws or yields nothing, and PIXTRankFragment skips such rows. Type code 3 selects the
 * adapter's ranked-row layout.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.utils.Constant;

class LeaderBoardItemInfo implements IItem {
    private String totalAsset;
    private AccountInfo account;

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    private String followingRemark;

    /**
     * 1-based rank set by PIXTRankFragment after build; it stays 0 until then.
     */
    private int leaderBoardIndex;

    public LeaderBoardItemInfo() {
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    public int getLeaderBoardIndex() {
        return leaderBoardIndex;
    }

    public void setLeaderBoardIndex(int leaderBoardIndex) {
        this.leaderBoardIndex = leaderBoardIndex;
    }

    /**
     * Used only by Builder.build, which passes in the account taken from the parsed JSON.
     */
    private LeaderBoardItemInfo(String totalAsset, AccountInfo account, String followingRemark) {
        this.totalAsset = totalAsset;
        this.account = account;
        this.followingRemark = followingRemark;
    }

    @Override
    public int getLeaderBoardItemType() {
        // Code 3 is the ranked-row type in LeaderBoardItemAdapter.
        return 3;
    }

    /**
     * Filled by Gson from the account object of the metadata JSON, matching on field names.
     */
    static class AccountInfo {
        private String headerUrl;
        private String name;
        private String nameAa;
        private String nickname;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        /**
         * Turns the stored path into a full URL by prefixing Constant.URLPREFIX; a null or empty
         * path gives "". The adapter compares raw paths but loads this link.
         */
        public String getHeaderUrlLink() {
            if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
                return Constant.URLPREFIX + headerUrl;
            }
            return "";
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameAa() {
            return nameAa;
        }

        public void setNameAa(String nameAa) {
            this.nameAa = nameAa;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    static class Builder {
        private String jsonAccount;
        private String totalAsset;
        /**
         * Passed to the row's followingRemark field by build.
         */
        private String followingRemake;

        protected Builder putFollowingRemake(String followingRemake) {
            this.followingRemake = followingRemake;
            return this;
        }

        protected Builder putTotalAsset(String totalAsset) {
            this.totalAsset = totalAsset;
            return this;
        }


        protected Builder putJsonAccount(String jsonAccount) {
            this.jsonAccount = jsonAccount;
            return this;
        }

        /**
         * The JSON is read as a LeaderBoardItemInfo, so the account data must sit under a key
         * named account to reach getAccount; a missing key leaves the account null.
         */
        protected LeaderBoardItemInfo build(Gson gson) {
            LeaderBoardItemInfo info;
            try {
                info = gson.fromJson(jsonAccount,
                        new TypeToken<LeaderBoardItemInfo>() {
                        }.getType());
            } catch (Exception exception) {
                // A parse failure is only logged; the null result makes build return null and the
                // caller drops the row.
                exception.printStackTrace();
                info = null;
            }

            if (info != null) {
                // Only the account is taken from the parsed object; the asset and remark come from
                // the builder's setters, and the rank is left for the caller.
                return new LeaderBoardItemInfo(totalAsset, info.getAccount(), followingRemake);
            }

            return null;
        }

    }
}
