package com.brimetro.musicbee.widget.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One tag in a FOTagEditor: its text, when it was made, whether it may be deleted, and how its
 * chip and delete mark look. Two tags are equal when their texts are.
 */
public class FOTag {
    public String text;
    public long createTime;
    public boolean isDeletable = true;

    public float tagTextSize = 12;
    public Drawable background;
    public int layoutColor = Color.parseColor("#FFF4EC");
    public int layoutColorPress = Color.parseColor("#FFE1CC");
    public int layoutBorderColor = Color.parseColor("#EE7F34");
    public float layoutBorderSize = 0;
    public float radius = 12;

    public String deleteIcon = "×";
    public Drawable deleteBackground;
    public int deleteIndicatorColor = Color.parseColor("#FFF4EC");
    public int deleteIndicatorColorPress = Color.parseColor("#FFE1CC");
    public int deleteIndicatorTextColor = Color.parseColor("#EE7F34");
    public int deleteIndicatorTextColorPress = Color.parseColor("#C86A2B");
    public float deleteIndicatorSize = 12;

    public FOTag(String text) {
        this.text = text;
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FOTag)) return false;
        FOTag other = (FOTag) o;
        return text == null ? other.text == null : text.equals(other.text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
