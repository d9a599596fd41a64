/*
 * Holds the base API address and the name of the preferences file that NativeUtils uses.
 */
package com.ralnetia.srisrinews.utils;

public interface Constants {

    String APP_DOMAIN = "https://api.example/v1/public/";
    String USER_REGISTERATION_PREF = "USER_REGISTERATION";
}
