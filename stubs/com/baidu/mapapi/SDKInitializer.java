// Stand-in for the Baidu map SDK class SDKInitializer (the vendor's map renderer can't be had
// here): it only records the privacy agreement and that initialize() was called.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static boolean initialized;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
