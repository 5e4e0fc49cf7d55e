/*
 * Three int constants, 1 to 3, naming post limit kinds.
 */
package com.brimetro.musicbee.ui.account.power;

public class PostsLimitType {
    public static final int MAX_BRIEF_TYPE = 1;
    public static final int MIN_BRIEF_TYPE = 2;
    public static final int MIN_TAG_TYPE = 3;
}
