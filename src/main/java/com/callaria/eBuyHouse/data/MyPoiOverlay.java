/*
 * Baidu map POI overlay that, when a marker is tapped, starts a detail search for that POI on the
 * PoiSearch passed to the constructor.
 */
package com.callaria.eBuyHouse.data;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

public class MyPoiOverlay extends PoiOverlay
{
    private PoiSearch mPoiSearch = null;
    private BaiduMap baiduMap;
    public MyPoiOverlay(BaiduMap baiduMap,PoiSearch mPoiSearch)
    {
        super(baiduMap);
        this.mPoiSearch = mPoiSearch;
        this.baiduMap = baiduMap;
    }
    
    @Override
    public boolean onPoiClick(int index)
    {
        super.onPoiClick(index);
        // The index is the tapped marker's position in the current PoiResult, so setData must have
        // been given a result first; the POI's uid is the key for the detail search.
        PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption()
            .poiUid(poiInfo.uid));
        // Returning true reports the click as handled.
        return true;
    }
    @Override
    public void setData(PoiResult result)
    {
        super.setData(result);
    }
}
