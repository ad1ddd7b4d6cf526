/*
 * Wraps android.util.Log so that every call passes through one switch, logEnable, and nothing is
 * logged while it is false. Each level has a variant that takes an explicit tag and one that uses
 * the fixed tag "yimaifang". Only Log_v(String) and Log_e(String) are public. setLogEnable and the
 * other variants are package-private, so only classes in this package can call them.
 */
package com.callaria.eBuyHouse.util;

import android.util.Log;

/**
 * Log自定义输出
 */
public class Mylog {
    private static String logTag   = "yimaifang";
    /**
     * Starts true, so logging stays on until setLogEnable(false) is called. The flag is static and
     * shared by every caller.
     */
    private static boolean logEnable = true;
    static void setLogEnable(boolean enable){
    	logEnable = enable;
    }

    static void Log_v(String tag ,String msg){
        if(logEnable){
            Log.v(tag ,msg);
        }
    }
    public static void Log_v(String msg){
        if(logEnable){
            Log.v(logTag, msg);
        }
    }
    
    static void Log_d(String tag ,String msg){
        if(logEnable){
            Log.d(tag ,msg);
        }
    }
    static void Log_d(String msg){
        if(logEnable){
            Log.d(logTag, msg);
        }
    }
    static void Log_i(String tag,String msg){
        if(logEnable){
            Log.i(tag ,msg);
        }
    }
    static void Log_i(String msg){
        if(logEnable){
            Log.i(logTag, msg);
        }
    }
    static void Log_e(String tag ,String msg){
        if(logEnable){
            Log.e(tag ,msg);
        }
    }
    public static void Log_e(String msg){
        if(logEnable){
            Log.e(logTag, msg);
        }
    }
}
