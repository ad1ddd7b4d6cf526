/*
 * Holds two building type strings read from the numeric JSON keys "35" and "36" and exposed as
 * building_type1 and building_type2. Its paired class in the annotation is BuildingType, not this
 * class.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = BuildingType.class)
public class FixBuildArr extends BaseResponseEntity implements Serializable
{
    /**
     * The keys are matched as literal numeric strings, and both fields stay null until set.
     */
    @JSONField(key = "35")
    private String building_type1;

    
    public String getBuilding_type1()
    {
        return building_type1;
    }

    public void setBuilding_type1(String building_type1)
    {
        this.building_type1 = building_type1;
        
    }

    public String getBuilding_type2()
    {
        return building_type2;
    }

    public void setBuilding_type2(String building_type2)
    {
        this.building_type2 = building_type2;
        
    }

    @JSONField(key = "36")
    private String building_type2;
    
    
}
