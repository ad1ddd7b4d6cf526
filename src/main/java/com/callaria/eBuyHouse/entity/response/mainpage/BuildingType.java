/*
 * Holds a building's type data as strings read from JSON: property name and type, price,
 * management price, minimum and maximum area, api_price_status and api_service. Every value is
 * kept as a String, including the numeric-looking ones, so callers must parse and check them
 * before doing arithmetic. The fields are declared between the accessors, each field's JSON key
 * matches its name, and every field starts as null. The class implements Serializable so that
 * instances can be passed where serialization is required.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = BuildingType.class)
public class BuildingType extends BaseResponseEntity implements Serializable
{
    @JSONField(key = "property_name")
    private String property_name;

    /**
     * Returns the management price exactly as received. An empty or non-numeric string passes
     * through unchanged.
     */
    public String getProperty_management_price()
    {
        return property_management_price;
    }

    public void setProperty_management_price(String property_management_price)
    {
        this.property_management_price = property_management_price;
    }

    public String getProperty_name()
    {
        return property_name;
    }

    public void setProperty_name(String property_name)
    {
        this.property_name = property_name;
    }

    @JSONField(key = "property_management_price")
    private String property_management_price;

    public String getApi_price_status()
    {
        return api_price_status;
    }

    public void setApi_price_status(String api_price_status)
    {
        this.api_price_status = api_price_status;
    }

    /**
     * min_area and max_area are separate strings, and nothing here checks that the minimum is not
     * larger than the maximum.
     */
    public String getMin_area()
    {
        return min_area;
    }

    public void setMin_area(String min_area)
    {
        this.min_area = min_area;
    }

    @JSONField(key = "api_price_status")
    private String api_price_status;

    
    public String getMax_area()
    {
        return max_area;
    }

    public void setMax_area(String max_area)
    {
        this.max_area = max_area;
    }
    
    @JSONField(key = "max_area")
    private String max_area;
    
    public String getProperty_type()
    {
        return property_type;
    }

    public void setProperty_type(String property_type)
    {
        this.property_type = property_type;
    }

    @JSONField(key = "min_area")
    private String min_area;
    
    @JSONField(key = "property_type")
    private String property_type;
    
    /**
     * The price comes back unparsed, so numeric formatting and validation are left to the caller.
     */
    public String getPrice()
    {
        return price;
    }
    
    public void setPrice(String price)
    {
        this.price = price;
    }
    
    @JSONField(key = "price")
    private String price;
    
    public String getApi_service()
    {
        return api_service;
    }
    
    public void setApi_service(String api_service)
    {
        this.api_service = api_service;
    }
    
    @JSONField(key = "api_service")
    private String api_service;
}
