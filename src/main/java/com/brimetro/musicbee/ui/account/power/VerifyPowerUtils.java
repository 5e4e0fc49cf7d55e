/*
 * Gates user actions on power. verifyPower asks the manager whether the type's cost is affordable;
 * if it is, it charges the cost immediately, except for posting (type 0) or when isCustomer is
 * false. If not, it builds a message naming the cost. VerifyPowerResult.isValid then shows either
 * a toast or a dialog, using a stored counter that shows the dialog on the first and seventh
 * failures.
 */
package com.brimetro.musicbee.ui.account.power;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;

public class VerifyPowerUtils {


    /**
     * Defaults isCustomer to true, so an affordable action other than posting is charged.
     */
    public static VerifyPowerResult verifyUserPower(Context context, int type) {
        return verifyPower(context, type, true);
    }

    public static VerifyPowerResult verifyUserPower(Context context, int type, boolean isCustomer) {
        return verifyPower(context, type, isCustomer);
    }


    private static VerifyPowerResult verifyPower(Context context, int type,boolean isCustomer) {
        VerifyPowerResult verifyPowerResult = new VerifyPowerResult();
        boolean canConsumeUserPower = UserPowerManager.getInstance(context).canConsumeUserPower(type);
        if (!canConsumeUserPower) {
            // The cost comes from getConsumeValueByType so the message still shows a default
            // before the server config arrives: a like with no config reports 3.
            int powerConsumeValue = UserPowerManager.getInstance(context).getConsumeValueByType(type);
            verifyPowerResult.isValid = false;
            String powerResText = getPowerToastByType(context, powerConsumeValue, type);
            verifyPowerResult.powerResText = powerResText;
            return verifyPowerResult;
        } else {
            verifyPowerResult.isValid = true;
            // Posting passes verification but is not charged here.
            if (type != 0 && isCustomer) {
                //验证权限的时候便消耗能量, 默认发帖不消耗能量
                UserPowerManager.getInstance(context).consumeUserPower(type);
            }
            return verifyPowerResult;
        }
    }

    /**
     * Types 2 and 4 share the like message; any other type gives an empty string.
     */
    private static String getPowerToastByType(Context context, int powerCount, int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.publish_power_limit, String.valueOf(powerCount));
            case 1:
                return context.getString(R.string.comment_power_limit, String.valueOf(powerCount));
            case 2:
                return context.getString(R.string.like_power_limit, String.valueOf(powerCount));
            case 3:
                return context.getString(R.string.transmit_power_limit, String.valueOf(powerCount));
            case 4:
                return context.getString(R.string.like_power_limit, String.valueOf(powerCount));
        }
        return "";
    }


    public interface PowerConstants {
        String HOT_AD = "Hot_AD";
        String POWER_DETAILS_ENTERPOINT = "PowerDetails_enterPoint";
        String POWER_MESSAGE = "Power_Message";
    }


    public static class VerifyPowerResult {
        /**
         * The defaults make a result invalid with an empty message unless verifyPower fills it in.
         */
        boolean isValid = false;
        String powerResText = "";

        public boolean isValid(FragmentActivity activity) {
            if (!isValid) {
                try {
                    int count = SPUtils.getInstance().getInt("insufficient_energy_count", 0);
                    //第一次和第七次显示弹窗, 其他时候只显示提示
                    if (count != 0 && count != 6) {
                        PixbeToastUtils.showShort(powerResText);
                    } else {
                        if (count == 0) {
                            InsufficientEnergyDialog.analyticsValue = 1;
                            AnalyticsUtils.getInstance().logEvent(PowerConstants.POWER_MESSAGE, "Show", String.valueOf(1));
                        } else {
                            InsufficientEnergyDialog.analyticsValue = 2;
                            AnalyticsUtils.getInstance().logEvent(PowerConstants.POWER_MESSAGE, "Show", String.valueOf(2));
                        }
                        InsufficientEnergyDialog.show(activity.getSupportFragmentManager());
                    }
                    // Counts up to 7 and then stops: 6 becomes 7 and stays there, so all later
                    // failures show the toast.
                    if (count <= 6) {
                        //显示后，count + 1
                        SPUtils.getInstance().put("insufficient_energy_count", count + 1);
                    }
                } catch (Exception e) {
                    // On any exception a general network toast is shown, the counter is removed so
                    // the next failure shows the dialog again, and false is returned.
                    e.printStackTrace();
                    PixbeToastUtils.showShort(activity.getString(R.string.general_no_network));
                    SPUtils.getInstance().remove("insufficient_energy_count");
                    return false;
                }
            }
            return isValid;
        }


    }


}
