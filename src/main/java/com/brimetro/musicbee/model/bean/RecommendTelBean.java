/*
 * Groups FollowListBean entries into three separately held lists, followList, unfollowList and
 * unjoinList, with getters, setters and a toString over all three. FollowListBean holds one
 * person's status numbers, remark, header image path, names, phone details and two flags. It is
 * Serializable and Parcelable, and as a MultiItemEntity it reports item type 880 so a multi-type
 * list adapter can pick its layout. Its parcel constructor and writeToParcel handle ten fields in
 * one matching order, with each boolean as a byte of 1 or 0.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.utils.Constant;

import java.io.Serializable;
import java.util.List;

public class RecommendTelBean {
    /**
     * Each of the three lists stays null until its setter runs; nothing here replaces null with an
     * empty list.
     */
    private List<FollowListBean> followList;
    private List<FollowListBean> unfollowList;
    private List<FollowListBean> unjoinList;

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    public void setFollowList(List<FollowListBean> followList) {
        this.followList = followList;
    }

    public List<FollowListBean> getUnfollowList() {
        return unfollowList;
    }

    public void setUnfollowList(List<FollowListBean> unfollowList) {
        this.unfollowList = unfollowList;
    }

    public List<FollowListBean> getUnjoinList() {
        return unjoinList;
    }

    public void setUnjoinList(List<FollowListBean> unjoinList) {
        this.unjoinList = unjoinList;
    }

    @Override
    public String toString() {
        return "RecommendTelBean{" +
                "followList=" + followList +
                ", unfollowList=" + unfollowList +
                ", unjoinList=" + unjoinList +
                '}';
    }

    public static class FollowListBean implements Serializable,Parcelable, MultiItemEntity {
        /**
         * Returned by getItemType for every instance. Within one adapter it must differ from the
         * other item types so that rows map to the right layout.
         */
        public static final int ITEM_TYPE = 880;

        private int status;
        /**
         * An int kept apart from the boolean follow field; nothing here derives one from the
         * other.
         */
        private int followStatus;
        private String followingRemark;
        private String headerUrl;
        private boolean joinPixbe;
        private String name;
        private String nickname;
        private String phone;
        private String phoneName;
        private boolean follow;

        /**
         * Protected and the only constructor. It reads the ten fields in the order writeToParcel
         * writes them, because a Parcel holds values by position, not by name.
         */
        protected FollowListBean(Parcel in) {
            status = in.readInt();
            followStatus = in.readInt();
            followingRemark = in.readString();
            headerUrl = in.readString();
            // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
            joinPixbe = in.readByte() != 0;
            name = in.readString();
            nickname = in.readString();
            phone = in.readString();
            phoneName = in.readString();
            follow = in.readByte() != 0;
        }

        /**
         * Rebuilds beans from a parcel through the protected constructor; newArray only allocates
         * an array of nulls.
         */
        public static final Creator<FollowListBean> CREATOR = new Creator<FollowListBean>() {
            @Override
            public FollowListBean createFromParcel(Parcel in) {
                return new FollowListBean(in);
            }

            @Override
            public FollowListBean[] newArray(int size) {
                return new FollowListBean[size];
            }
        };

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public String getFollowingRemark() {
            return followingRemark;
        }

        public void setFollowingRemark(String followingRemark) {
            this.followingRemark = followingRemark;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        /**
         * Returns Constant.URLPREFIX plus headerUrl when the path is non-empty, so a path such as
         * a/1.png becomes the prefix followed by a/1.png. A null or empty path gives "", never the
         * bare prefix.
         */
        public String getHeaderUrlLink(){
            if(headerUrl!=null && !TextUtils.isEmpty(headerUrl)){
                return Constant.URLPREFIX + headerUrl;
            }
            return "";
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public boolean isJoinPixbe() {
            return joinPixbe;
        }

        public void setJoinPixbe(boolean joinPixbe) {
            this.joinPixbe = joinPixbe;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoneName() {
            return phoneName;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        /**
         * Prints all ten fields with strings in single quotes, so a null name shows as 'null'.
         */
        @Override
        public String toString() {
            return "FollowListBean{" +
                    "status=" + status +
                    ", followStatus=" + followStatus +
                    ", followingRemark='" + followingRemark + '\'' +
                    ", headerUrl='" + headerUrl + '\'' +
                    ", joinPixbe=" + joinPixbe +
                    ", name='" + name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", phone='" + phone + '\'' +
                    ", phoneName='" + phoneName + '\'' +
                    ", follow=" + follow +
                    '}';
        }

        /**
         * Returns 0 because only strings, ints and bytes are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must mirror the constructor's order: status, followStatus, followingRemark, headerUrl,
         * joinPixbe, name, nickname, phone, phoneName, follow. A new field must be added at the
         * same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(followStatus);
            dest.writeString(followingRemark);
            dest.writeString(headerUrl);
            dest.writeByte((byte) (joinPixbe ? 1 : 0));
            dest.writeString(name);
            dest.writeString(nickname);
            dest.writeString(phone);
            dest.writeString(phoneName);
            dest.writeByte((byte) (follow ? 1 : 0));
        }
        /**
         * Always returns 880, the same for every bean, whatever its follow or join state.
         */
        @Override
        public int getItemType() {
            return ITEM_TYPE;
        }

    }
}
