/*
 * Holds two RankMap values, qlMap and rdMap; each RankMap pairs a list of Shop entries with its
 * update time as a plain string.
 */
package com.brimetro.musicbee.ui.bangdan;

import com.brimetro.musicbee.model.market.Shop;
import java.util.List;

public class NewBangDan {
    private RankMap qlMap;
    private RankMap rdMap;

    public RankMap getQlMap() {
        return qlMap;
    }

    public RankMap getRdMap() {
        return rdMap;
    }

    public static class RankMap {
        private List<Shop> data;
        private String updateTime;

        public List<Shop> getData() {
            return data;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
