/*
 * Process-wide holder, created on the first getInstance call, that maps search fragment class
 * names to tab indexes and records the current tab position. IsCurFragment compares the two so
 * that event handlers can check whether their fragment is the current tab. SetFragmentIndex must
 * be called for a name before that name can ever match.
 */
package com.brimetro.musicbee.ui.search;

import java.util.HashMap;

public class SearchGlobalParamter {
    static SearchGlobalParamter s_oInstance;

    /**
     * Starts at 0 until setM_nCurPos changes it.
     */
    int m_nCurPos;
    HashMap<String, Integer> m_mapFraIdx = new HashMap<>();

    public static SearchGlobalParamter getInstance() {
        if (s_oInstance == null) {
            s_oInstance = new SearchGlobalParamter();
        }

        return s_oInstance;
    }

    void SearchGlobalParamter()
    {
        m_nCurPos = 0;
        m_mapFraIdx.clear();
    }

    public void SetFragmentIndex(String strName, int nIdx)
    {
        m_mapFraIdx.put(strName, nIdx);
    }

    public boolean IsCurFragment(String strName)
    {
        boolean ret = false;

        // A name that was never registered returns false; a name stored with index 2 matches only
        // while m_nCurPos is 2.
        Integer nFraIdx = m_mapFraIdx.get(strName);
        if (nFraIdx != null && nFraIdx == m_nCurPos)
            ret = true;

        return ret;
    }

    public static SearchGlobalParamter getS_oInstance() {
        return s_oInstance;
    }

    public static void setS_oInstance(SearchGlobalParamter s_oInstance) {
        SearchGlobalParamter.s_oInstance = s_oInstance;
    }

    public int getM_nCurPos() {
        return m_nCurPos;
    }

    public void setM_nCurPos(int m_nCurPos) {
        this.m_nCurPos = m_nCurPos;
    }

    public HashMap<String, Integer> getM_mapFraIdx() {
        return m_mapFraIdx;
    }

    public void setM_mapFraIdx(HashMap<String, Integer> m_mapFraIdx) {
        this.m_mapFraIdx = m_mapFraIdx;
    }
}
