/*
 * Maps numeric gender codes 0 to 3 to a label string resource and a badge drawable resource;
 * Secret and OTHER share one label and have drawable 0. The static lookups work on raw codes, and
 * an unmatched code gives an empty string, -1 or null.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Context;

import com.brimetro.musicbee.R;

public enum GenderEnum {
    /**
     * The static lookups never match code 0, so genderEnum(0) returns null and getGenderResId
     * gives an empty string.
     */
    Secret(0,R.string.account_gender_other,0),
    MALE(1,R.string.account_gender_male, R.drawable.user_gender_male),
    FEMALE(2,R.string.account_gender_female, R.drawable.user_gender_female),
    OTHER(3,R.string.account_gender_other,0);

    private int gender;

    private int genderResId;

    private int drawableResId;

    GenderEnum(int gender, int genderResId, int drawable) {
        this.gender = gender;
        this.genderResId = genderResId;
        this.drawableResId = drawable;
    }

    public int getGender() {
        return gender;
    }

    public int getGenderResId() {
        return genderResId;
    }

    /**
     * isOther, isMale and isFeMale compare codes and return false for null.
     */
    public static boolean isOther(GenderEnum gender){
        if(gender == null) return  false;
        return OTHER.gender == gender.getGender();
    }

    public static boolean isMale(GenderEnum gender){
        if(gender == null) return  false;
        return MALE.gender == gender.getGender();
    }

    public static boolean isFeMale(GenderEnum gender){
        if(gender == null) return  false;
        return FEMALE.gender == gender.getGender();
    }

    public static String getGenderResId(Context context, int gender){
        if(MALE.gender == gender){
            return context.getString(MALE.genderResId);
        }else
        if(FEMALE.gender == gender){
            return context.getString(FEMALE.genderResId);
        }else if(OTHER.gender == gender){
            return context.getString(OTHER.genderResId);
        }

        return "";
    }

    /**
     * Only MALE and FEMALE have drawables; every other code, including 0 and 3, gives -1.
     */
    public static int getGenderDrawableResId(int gender){
        if(MALE.gender == gender){
            return MALE.drawableResId;
        }else
        if(FEMALE.gender == gender){
            return FEMALE.drawableResId;
        }

        return -1;
    }

    public static GenderEnum genderEnum(int gender){
        if(MALE.gender == gender){
            return MALE;
        }else
        if(FEMALE.gender == gender){
            return FEMALE;
        }else if(OTHER.gender == gender){
            return OTHER;
        }
        return null;
    }
}
