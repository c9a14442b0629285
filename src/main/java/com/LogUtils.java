/*
 * Writes log lines under one fixed tag, each prefixed with the caller's class, method and line, as
 * in "Foo.bar[42]  msg". Every public method logs only while isDebug is true, and it reads the
 * caller from the current stack trace through the private helpers.
 */
package com;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "jsmith";
    private static boolean isDebug = false;


    private static String getClassName() {
        // Index 4 skips the stack-capture frames, this helper and the public logging method, so it
        // reaches their caller. This holds only when a helper is called directly from i, e, v, w
        // or d.
        return Thread.currentThread().getStackTrace()[4].getClassName();
    }

    private static String getMethodName() {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[4].getLineNumber();
    }


    public static void i(String msg){
        if (isDebug)
        Log.i(TAG, getClassName() + "." + getMethodName() + "[" + getLineNumber() + "]  "+msg);
    }

    public static void e(String msg){
        if (isDebug)
        Log.e(TAG, getClassName() + "." + getMethodName() + "[" + getLineNumber() + "]  "+msg);
    }

    public static void v(String msg){
        if (isDebug)
        Log.v(TAG, getClassName() + "." + getMethodName() + "[" + getLineNumber() + "]  "+msg);
    }

    public static void w(String msg){
        if (isDebug)
        Log.w(TAG, getClassName() + "." + getMethodName() + "[" + getLineNumber() + "]  "+msg);
    }

    public static void d(String msg){
        if (isDebug)
        Log.d(TAG, getClassName() + "." + getMethodName() + "[" + getLineNumber() + "]  "+msg);
    }
}
