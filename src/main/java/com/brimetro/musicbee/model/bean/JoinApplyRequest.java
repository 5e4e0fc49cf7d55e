/*
 * Carries six public strings, among them community_id, headImage and db_works, and can be written
 * to a Parcel and rebuilt from one. The parcel constructor and writeToParcel handle the strings in
 * the same fixed order.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinApplyRequest implements Parcelable {

    public String community_id;
    public String db_works;
    public String headImage;
    public String learn;
    public String person;
    public String work;

    public void setWork(String work) {
        this.work = work;
    }

    public void setDb_works(String db_works) {
        this.db_works = db_works;
    }

    /**
     * Fills community_id, headImage, learn and person; db_works stays null until setDb_works is
     * called.
     */
    public JoinApplyRequest(String community_id, String headImage, String learn, String person) {
        this.community_id = community_id;
        this.headImage = headImage;
        this.learn = learn;
        this.person = person;
        this.work = work;
    }

    public JoinApplyRequest() {
    }

    /**
     * Must read the strings in exactly the order writeToParcel writes them. A mismatch would
     * silently move values into the wrong fields, because every field is a plain string.
     */
    protected JoinApplyRequest(Parcel in) {
        community_id = in.readString();
        db_works = in.readString();
        headImage = in.readString();
        learn = in.readString();
        person = in.readString();
        work = in.readString();
    }

    public static final Creator<JoinApplyRequest> CREATOR = new Creator<JoinApplyRequest>() {
        @Override
        public JoinApplyRequest createFromParcel(Parcel in) {
            return new JoinApplyRequest(in);
        }

        @Override
        public JoinApplyRequest[] newArray(int size) {
            return new JoinApplyRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(community_id);
        dest.writeString(db_works);
        dest.writeString(headImage);
        dest.writeString(learn);
        dest.writeString(person);
        dest.writeString(work);
    }
}
