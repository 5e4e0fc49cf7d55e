package com.brimetro.musicbee;

/**
 * One-tap sign-in with the phone number the carrier vouches for. That needs the carrier's
 * authentication, which this build does not carry; so every request reports status 1, "fall back",
 * and callers send the user to the account entrance (code or password sign-in) instead.
 */
public class OneQuickLoginUtils {
    /** One-tap sign-in is not possible: use the normal sign-in screens. */
    public static final int STATUS_FALLBACK = 1;

    private static volatile OneQuickLoginUtils mInstance;

    private OneQuickLoginUtils() {
    }

    public static OneQuickLoginUtils getmInstance() {
        if (mInstance == null) {
            synchronized (OneQuickLoginUtils.class) {
                if (mInstance == null) {
                    mInstance = new OneQuickLoginUtils();
                }
            }
        }
        return mInstance;
    }

    /** Tries one-tap sign-in and reports its status to {@code callBack}. */
    public void QuickLogin(QuickLoginCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(STATUS_FALLBACK);
        }
    }

    public interface QuickLoginCallBack {
        void callBack(int status);
    }
}
