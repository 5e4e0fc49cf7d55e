/*
 * Gson-bound suggestions for the search screen: recommended hot keywords and hot searches as
 * string lists, plus a bean holding an input keyword and its guide text.
 */
package com.brimetro.musicbee.ui.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendSearch {

    @Expose
    @SerializedName("hotKeywordRecommend")
    private List<String> hotKeywordRecommend;
    @Expose
    @SerializedName("hotSearch")
    private List<String> hotSearch;

    private InputKeyBean inputKeywordRecommendVo;

    public List<String> getHotKeywordRecommend() {
        return hotKeywordRecommend;
    }

    public void setHotKeywordRecommend(List<String> hotKeywordRecommend) {
        this.hotKeywordRecommend = hotKeywordRecommend;
    }

    public List<String> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(List<String> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public InputKeyBean getInputKeywordRecommendVo() {
        return inputKeywordRecommendVo;
    }

    public void setInputKeywordRecommendVo(InputKeyBean inputKeywordRecommendVo) {
        this.inputKeywordRecommendVo = inputKeywordRecommendVo;
    }

    public class InputKeyBean {
        public String inputGuideCopy;
        public String inputKeyword;
    }
}
