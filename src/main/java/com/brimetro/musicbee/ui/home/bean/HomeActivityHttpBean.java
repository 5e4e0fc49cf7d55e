/*
 * Holds one activity entry as parsed from a response and turns its start and end times into a
 * Chinese date-range label. getShowDataStr() runs both millisecond timestamps through the static
 * helper to get year, month and day triples, then joins them, leaving out the end year when both
 * years match.
 */
package com.brimetro.musicbee.ui.home.bean;

import java.sql.Timestamp;
import java.util.Calendar;

public class HomeActivityHttpBean {
    //活动表ID
    public String id;
    //活动标题
    public String title;
    //链接地址
    public String targetUri;
    //图片
    public String imgUri;
    public String imgMiniUri;
    //轮播图详情
    public String detailUrl;
    //活动链接类型
    public int type;
    //活动开关
    public int activitySwitch;
    public String lastData;
    public int status;    //活动状态
    public String lastDataText;       //剩余时间文案
    public long surplusTime;      //剩余时间 时间戳
    public long lastTime;
    public long startTime;

    /**
     * Returns "" when startTime is 0 or its year parsed as 0; otherwise, for a start on 3月1日 and
     * an end on 3月10日 of the same year Y, the result is "Y年3月1日-3月10日".
     */
    public String getShowDataStr() {
        int startArr[] = getShowDataStr("" + startTime);
        int endArr[] = getShowDataStr("" + lastTime);
        if (startTime == 0 || startArr[0] == 0) {
            return "";
        }
        if (startArr[0] == endArr[0]) {
            return startArr[0] + "年" + startArr[1] + "月" + startArr[2] + "日-" + endArr[1] + "月" + endArr[2] + "日";
        }
        return startArr[0] + "年" + startArr[1] + "月" + startArr[2] + "日-" + endArr[0] + "年" + endArr[1] + "月" + endArr[2] + "日";
    }

    /**
     * Reads the string as epoch milliseconds in the default time zone; Calendar.MONTH is
     * zero-based, hence the +1, and any parse failure returns {0, 0, 0}.
     */
    public static int[] getShowDataStr(String timeMillis) {
        int arr[] = new int[]{0, 0, 0};
        try {
            Timestamp ts = new Timestamp(Long.valueOf(timeMillis));
            Calendar cal = Calendar.getInstance();
            cal.setTime(ts);
            arr[0] = cal.get(Calendar.YEAR);
            arr[1] = cal.get(Calendar.MONTH) + 1;
            arr[2] = cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            //无法解析时返回全0
        }
        return arr;
    }
}
