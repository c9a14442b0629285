/*
 * String keys that getAdViewByPlacement matches to choose which container displays the native ad.
 */
package com.zenviro.facebook.nativead;

public class Placement {
    public static final String NATIVE_DIALOG_AD = "native_dialog_ad";
    public static final String NATIVE_SELECT_ROOM = "native_slete_room";
    public static final String NATIVE_LUCKY_DRAW = "native_lucky_draw";
}
