/*
 * Plain holder of advertisement data kept in public mutable fields with no accessors, so callers
 * read and write each field directly; it also declares four public string constants.
 */
package com.callaria.eBuyHouse.entity.response;

public class ADVEntity {

    public static final String ADV_PRODUCT_INFO = "proInfo";
    public static final String ADV_PRODUCT_LIST = "proList";
    public static final String ADV_INFO = "advInfo";
    public static final String ADV_WAP_RUL = "wapUrl";

    public String advId;

    public String image;

    public String advType;

    public String advReturnType;

    public String advTitle;

    public String advDescription;

    public String advWapUrl;

    public String imageUrl;

    public String advStartDate;

    public String advEndDate;

}
