/*
 * Pairs a Baidu search PoiInfo with a selection flag for list display. The flag starts false and
 * both values can be changed after creation.
 */
package com.telrilix.rent.pro.model.entity;

import com.baidu.mapapi.search.core.PoiInfo;

public class MySuggestionInfo {
    private PoiInfo poiInfo;
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }
}
