/*
 * Integer codes for banner ad size and banner position. The size codes and position codes share
 * the values 1 and 2, so a value alone does not tell which kind it is.
 */
package org.cocos2dx.cpp.kd.admob;

public final class AdmobConstant {
    public static final int BANNER_SIZE_SMART = 1;
    public static final int BANNER_SIZE_SMALL = 2;
    public static final int BANNER_SIZE_LARGE = 3;

    public static final int BANNER_POS_BOTTOM = 1;
    public static final int BANNER_POS_TOP = 2;
}
