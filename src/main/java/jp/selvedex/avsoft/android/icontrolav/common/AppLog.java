/*
 * Wraps android.util.Log debug, info and error so that each one writes only when Common.logLevel
 * is above zero, and Common's static initializer sets that level to 0.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import android.util.Log;

public final class AppLog
{

    public static void debug(String tag, String msg)
    {
        if(Common.logLevel > 0)
            Log.d(tag, msg);
    }

    public static void info(String tag, String msg)
    {
        if(Common.logLevel > 0)
            Log.i(tag, msg);
    }

    public static void error(String tag, String msg)
    {
        if(Common.logLevel > 0)
            Log.e(tag, msg);
    }

    public AppLog()
    {
    }
}
