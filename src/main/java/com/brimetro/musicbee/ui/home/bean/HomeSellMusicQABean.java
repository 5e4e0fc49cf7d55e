/*
 * Plain holder for one question-and-answer pair about selling music.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeSellMusicQABean {
    //问题
    public String musicQuestion;
    //答案
    public String musicAnswer;
}
