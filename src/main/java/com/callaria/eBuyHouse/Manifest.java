/*
 * Holds permission names as string constants in a nested class, so code can refer to them without
 * repeating the literal text.
 */
package com.callaria.eBuyHouse;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_DOWNLOAD_MANAGER="android.permission.ACCESS_DOWNLOAD_MANAGER";
        /** 用来集成百度定位SDK */
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String C2D_MESSAGE="com.appconomy.mall.permission.C2D_MESSAGE";
    }
}
