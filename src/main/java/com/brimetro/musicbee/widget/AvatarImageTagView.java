package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

/**
 * A user's round avatar with the badge of the account's verification drawn at its lower right:
 * the yellow badge for a verified person, the blue one for an enterprise or an independent
 * (self-employed) business, none by default. setTurnOn(false) hides the badge whatever the tag.
 */
public class AvatarImageTagView extends AvatarImageView {
    public static final int TAG_NONE = 0;
    public static final int TAG_PERSONAL = 1;
    public static final int TAG_ENTERPRISE = 2;
    public static final int TAG_INDIVIDUAL = 3;

    private int mCurrTag = TAG_NONE;
    private boolean mTurnOn = true;
    private Drawable mTagDrawable;

    public AvatarImageTagView(Context context) {
        super(context);
    }

    public AvatarImageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the avatar at {@code url}; the default head shows while loading and when it fails. */
    public void loadPic(String url) {
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                .into(this);
    }

    public void loadPic(int resId) {
        setImageResource(resId);
    }

    /** One of TAG_NONE, TAG_PERSONAL, TAG_ENTERPRISE, TAG_INDIVIDUAL. */
    public void setCurrTag(int tag) {
        mCurrTag = tag;
        switch (tag) {
            case TAG_PERSONAL:
                mTagDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_dav_yellow);
                break;
            case TAG_ENTERPRISE:
            case TAG_INDIVIDUAL:
                mTagDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_dav_blue);
                break;
            default:
                mTagDrawable = null;
                break;
        }
        invalidate();
    }

    /**
     * The tag of a user: none unless verified (identity status 1); then verification type 2 is an
     * enterprise, 3 an independent business and any other type a person.
     */
    public void setCurrTag(UserInfoDetail user) {
        if (user == null || user.getIdentityVerifyStatus() != 1) {
            setCurrTag(TAG_NONE);
        } else if (user.getIdentityVerifyType() == 2) {
            setCurrTag(TAG_ENTERPRISE);
        } else if (user.getIdentityVerifyType() == 3) {
            setCurrTag(TAG_INDIVIDUAL);
        } else {
            setCurrTag(TAG_PERSONAL);
        }
    }

    public int getCurrTag() {
        return mCurrTag;
    }

    public void setCurrTagPersonal() {
        setCurrTag(TAG_PERSONAL);
    }

    public void setCurrTagEnterprise() {
        setCurrTag(TAG_ENTERPRISE);
    }

    public void setCurrTagIndividual() {
        setCurrTag(TAG_INDIVIDUAL);
    }

    public void setCurrTagDefaullt() {
        setCurrTag(TAG_NONE);
    }

    /** Whether the badge is drawn. */
    public void setTurnOn(boolean turnOn) {
        mTurnOn = turnOn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTurnOn && mTagDrawable != null) {
            int size = Math.min(getWidth(), getHeight()) / 3;
            mTagDrawable.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            mTagDrawable.draw(canvas);
        }
    }
}
