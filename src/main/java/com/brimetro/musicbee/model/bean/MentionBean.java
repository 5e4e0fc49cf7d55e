/*
 * Represents a user who can be @-mentioned. Lists sort it by its letters field and show it as view
 * type ITEM_TYPE, and it is inserted into the mention editor as "@nick " backed by an HTML-like
 * user tag built by UserConvert. Equality matches on nickname or on following alone, which is why
 * hashCode is constant. It is passed around as a Parcelable: the parcel constructor reads the six
 * fields in writeToParcel's order, with isSelect stored as one byte.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.mentions.edit.listener.InsertData;
import com.brimetro.musicbee.widget.mentions.model.FormatRange;

public class MentionBean implements Parcelable, Comparable<MentionBean>, MultiItemEntity, InsertData, ITextBean {

    public static final int ITEM_TYPE = 872;
    private String following;
    private String nickName;
    private String letters;
    private String headerUrl;
    private String followingRemake;
    private boolean isSelect;
    public static final int MAX_MENTION_COUNT = 10;


    protected MentionBean(Parcel in) {
        nickName = in.readString();
        following = in.readString();
        headerUrl = in.readString();
        letters = in.readString();
        followingRemake = in.readString();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<MentionBean> CREATOR = new Creator<MentionBean>() {
        @Override
        public MentionBean createFromParcel(Parcel in) {
            return new MentionBean(in);
        }

        @Override
        public MentionBean[] newArray(int size) {
            return new MentionBean[size];
        }
    };

    public String getFollowingRemake() {
        return followingRemake;
    }

    public void setFollowingRemake(String followingRemake) {
        this.followingRemake = followingRemake;
    }

    public MentionBean() {

    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getHeaderUrlLink() {
        if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
            return Constant.URLPREFIX + headerUrl;
        }
        return "";
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so beans that both have a null nickName match
     * whatever their following is. Example: (nick "Tom", following "u1") equals (nick "Tom",
     * following "u2").
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        MentionBean that = (MentionBean) obj;
        return TextUtils.equals(getNickName(), that.getNickName()) || TextUtils.equals(getFollowing(), that.getFollowing());
    }

    /**
     * Constant, because equals matches on either nickName or following alone.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Both letters values must be non-null, because isLetter calls matches on them. Purely
     * alphabetic keys sort case-insensitively and come before any other key, while two
     * non-alphabetic keys tie. Example: "b" against "A" compares "b" with "a" and returns a
     * positive value, so "A" comes first. "#" against "c" returns 1, so "c" comes first.
     */
    @Override
    public int compareTo(MentionBean o) {
        String currentLetter = getLetters();
        String compareLetter = o.getLetters();
        //都是字母，字母排序
        if (isLetter(currentLetter) && isLetter(compareLetter)) {
            return currentLetter.toLowerCase().compareTo(compareLetter.toLowerCase());

        } else {
            //都不是字母，相等
            if (!isLetter(currentLetter) && !isLetter(compareLetter)) {
                return 0;
            } else {
                //自己是字母
                if (isLetter(currentLetter)) {
                    return -1;
                } else if (isLetter(compareLetter)) {
                    return 1;
                }
            }
        }

        return 0;
    }

    /**
     * The whole string must be one or more ASCII letters: "Ab" matches, while "A1", "é" and "" do
     * not.
     */
    private boolean isLetter(String word) {
        return word.matches("[a-zA-Z]+");
    }

    @Override
    public CharSequence charSequence() {
        return "@" + getNickName() + " ";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new UserConvert(this);
    }

    /**
     * Inner class that holds the mention it formats; formatData creates a new instance on every
     * call.
     */
    private class UserConvert implements FormatRange.FormatData {

        /**
         * The arguments are following, then nickname twice. For following "u1" and nick "Tom" this
         * gives "&nbsp;<user following='u1' nickname='Tom'>Tom</user>&nbsp;".
         */
        public static final String USER_FORMART = "&nbsp;<user following='%s' nickname='%s'>%s</user>&nbsp;";

        private final MentionBean user;

        public UserConvert(MentionBean user) {
            this.user = user;
        }

        public MentionBean getUser() {
            return user;
        }

        /**
         * HTML-escapes the nickname and the following value before inserting them into
         * USER_FORMART, so the nick a<b becomes a&lt;b. A null value stays null, and String.format
         * prints it as "null".
         */
        @Override
        public CharSequence formatCharSequence() {
            String nick = user.getNickName() == null ? null : TextUtils.htmlEncode(user.getNickName());
            String following = user.getFollowing() == null ? null : TextUtils.htmlEncode(user.getFollowing());
            return String.format(USER_FORMART, following, nick, nick);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(following);
        dest.writeString(headerUrl);
        dest.writeString(letters);
        dest.writeString(followingRemake);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Shows nickName, not followingRemake.
     */
    @Override
    public String getShowText() {
        return nickName;
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    @Override
    public int color() {
        return R.color.mention_color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
