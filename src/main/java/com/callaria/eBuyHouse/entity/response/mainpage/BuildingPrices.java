/*
 * Holds two PriceTrendTime objects read from the numeric JSON keys "42" and "43" and exposed as
 * buildingprices and buildingprices1.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = BuildingPrices.class)
public class BuildingPrices extends BaseResponseEntity
{
    /**
     * The keys are numeric strings used literally. Neither field is created up front, so each
     * getter returns null until that field is set.
     */
    @JSONField(key = "42")
    private PriceTrendTime buildingprices;
    
    @JSONField(key = "43")
    private PriceTrendTime buildingprices1;
    
    public PriceTrendTime getBuildingprices()
    {
        return buildingprices;
    }
    
    public void setBuildingprices(PriceTrendTime buildingprices)
    {
        this.buildingprices = buildingprices;
    }

	public PriceTrendTime getBuildingprices1() {
		return buildingprices1;
	}

	public void setBuildingprices1(PriceTrendTime buildingprices1) {
		this.buildingprices1 = buildingprices1;
	}
}
