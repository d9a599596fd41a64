/*
 * Static device and registration helpers: the Android ID, the advertising id slot that GetGAID
 * fills, two push tokens in the USER_REGISTERATION_PREF preferences file, the time zone offset and
 * a Play Store launcher. The id and token helpers reach the system through the application
 * instance from App.
 */
package com.ralnetia.srisrinews.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.ralnetia.srisrinews.App;

import java.util.Date;
import java.util.TimeZone;

public class NativeUtils {

    public static String GOOGLE_ADID = "";

    public static String getAndroidID() {
        String ANDROID_ID = Settings.Secure.getString(App.Companion.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string, so callers never receive null.
        if (ANDROID_ID == null)
            ANDROID_ID = "";
        return ANDROID_ID;
    }

    public static String getPushToken()
    {

        SharedPreferences myPrefs = App.Companion.getApp().getSharedPreferences(Constants.USER_REGISTERATION_PREF,
                Context.MODE_PRIVATE);
        // Empty until a token is stored under the key "pushtoken".
        return myPrefs.getString("pushtoken", "");
    }

    public static void setPushToken(String token)
    {

        SharedPreferences myPrefs = App.Companion.getApp().getSharedPreferences(Constants.USER_REGISTERATION_PREF,
                Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new token.
        myPrefs.edit().putString("pushtoken", token).apply();

    }


    public static String getLocalPushToken()
    {

        SharedPreferences myPrefs = App.Companion.getApp().getSharedPreferences(Constants.USER_REGISTERATION_PREF,
                Context.MODE_PRIVATE);
        return myPrefs.getString("getLocalPushToken", "");
    }

    public static void setLocalPushToken(String token)
    {

        SharedPreferences myPrefs = App.Companion.getApp().getSharedPreferences(Constants.USER_REGISTERATION_PREF,
                Context.MODE_PRIVATE);
        myPrefs.edit().putString("getLocalPushToken", token).apply();

    }


    public static String getDeviceOffset() {
        // Offset at the current instant, daylight saving included, in seconds: UTC+5:30 gives
        // 19800000 ms, returned as "19800", and the value is negative west of UTC.
        return "" + TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
    }



    public static void redirectToPlayStore(Context ctx, String appPackageName) {

        try {
            // The market scheme opens the Play Store app; if no activity handles it, the web
            // listing opens instead.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }

    }


}
