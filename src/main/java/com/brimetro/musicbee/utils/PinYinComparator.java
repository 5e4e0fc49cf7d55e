/*
 * Orders FirstLetterBean items by their letters string: "#" sorts before every other value, "@"
 * after every other value, and the rest by String.compareTo.
 */
package com.brimetro.musicbee.utils;

import com.brimetro.musicbee.model.bean.FirstLetterBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在前面，"@"排在后面
 */
public class PinYinComparator implements Comparator<FirstLetterBean> {

    @Override
    public int compare(FirstLetterBean o1, FirstLetterBean o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            // "@" always loses, so "@" against "#" gives 1; "#" against "A" falls to the next
            // branch and gives -1.
            return 1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return -1;
        } else {
            // Plain lexicographic order, so "A" against "B" is negative.
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
