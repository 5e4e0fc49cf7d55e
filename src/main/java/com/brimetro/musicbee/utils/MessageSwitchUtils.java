/*
 * Keeps each message notification switch as one bit of an int mask. getSwitch tests bits,
 * openSwitch sets them, closeSwitch clears them, and changeSwitchState picks between the last two.
 */
package com.brimetro.musicbee.utils;

/**
 * 消息开关
 *
 */

public class MessageSwitchUtils {
    public static final int COMMENT_MSG = 1; // 评论、留言
    public static final int FOLLOW = 2; // 关注与被关注
    public static final int LIKE_MSG = 8; // 赞（WP 赞、数字藏品赞、转发赞、评论赞、留言赞）

    public static final int TRANSMIT_MSG = 32; // 转发通知
    public static final int AET_MSG = 16; // AET通知
    public static final int COLLECTION_WORK_MSG = 64; // 藏品变动
    public static final int GROUP_MSG = 128; // 队伍、组队消息
    public static final int NOT_DISTURB = 256;
    public static final int GROUP_MARK_RE_POST = 512;



    /**
     * True only if every bit of s is set. With curState 9 (1|8), s = 8 gives true and s = 2 gives
     * false; s = 0 is always true.
     */
    public static boolean getSwitch(int curState, int s) {
        return (curState & s) == s;
    }


    public static int changeSwitchState(boolean on, int curState, int changeState) {
        if (on) {
            return openSwitch(curState, changeState);
        } else {
            return closeSwitch(curState, changeState);
        }
    }

    public static int openSwitch(int curState, int changeState) {
        return curState | changeState;

    }

    public static int closeSwitch(int curState, int changeState) {
        // Clears only the given bits: closeSwitch(9, 8) returns 1. Bits that are already clear
        // stay clear.
        return curState & ~changeState;
    }
}
