/*
 * Static logging helpers: the t overloads show a toast through the application instance, and any
 * exception raised while doing so is passed to m under the CUSTOM_TOAST tag instead of reaching
 * the caller.
 */
package com.ralnetia.srisrinews.logging;

import com.ralnetia.srisrinews.App;
import com.ralnetia.srisrinews.utils.UtilsKt;

public class L
{

    private static final String TAG_ERROR = "ERROR ON DEBUG MODE";

    public static void t(String message)
    {
        try
        {

            UtilsKt.toast(App.Companion.getApp(), message);

        } catch (Exception e)
        {
            m("CUSTOM_TOAST", "NEED TO INVESTIGATE");
        }

    }

    public static void t(Integer message)
    {
        try
        {
            // A null Integer throws here and takes the same catch path.
            UtilsKt.toast(App.Companion.getApp(), message.toString());

        } catch (Exception e)
        {
            m("CUSTOM_TOAST", "NEED TO INVESTIGATE");
        }
    }

    public static void error(Exception error)
    {
    }

    public static void error(Throwable error)
    {
    }

    public static void m(String tag, String message)
    {
    }

}
