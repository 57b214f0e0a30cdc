/*
 * Holds app-wide state as static ints, along with a lazily created singleton that keeps the
 * WifiManager and ConnectivityManager given to it. isWifiConnected and isMobileConnected query the
 * stored ConnectivityManager and report false while none is set. The class also offers lenient
 * integer parsing, recursive file deletion, and enums for app status, flag status and IP address
 * setting.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.File;

public final class Common
{

    public static int appStatus;
    public static int logLevel;
    public static int flgStatus;
    public static int playbackState;
    public static int defaultSelection;
    public static int defaultLayout;
    private static Common instance;
    private WifiManager wm;
    private ConnectivityManager cm;

    private Common()
    {
        wm = null;
        cm = null;
    }

    /**
     * Any parse failure, including null or text such as "12a", returns defaultValue; for example,
     * ("42", 0) gives 42 and ("x", -1) gives -1.
     */
    public static int parseIntOrDefault(String s, int defaultValue)
    {
        int ret = defaultValue;
        try
        {
            ret = Integer.parseInt(s);
        }
        catch(Exception e)
        {
        }
        return ret;
    }

    /**
     * The first call creates the instance. clearInstances drops it, so the next call builds a
     * fresh one with both managers unset.
     */
    public static Common getInstance()
    {
        if(instance == null)
            instance = new Common();
        return instance;
    }

    /**
     * Deletes children depth first and stops at the first child that cannot be deleted, returning
     * false and leaving f in place. A null argument counts as success.
     */
    public static boolean deleteRecursively(File f)
    {
        if(f == null)
            return true;
        boolean result = false;
        if(f.isDirectory())
        {
            String list[] = f.list();
            if(list != null)
            {
                for(int i = 0; i < list.length; i++)
                    if(!deleteRecursively(new File(f, list[i])))
                        return result;

            }
        }
        result = f.delete();
        return result;
    }

    public final void setConnectivityManager(ConnectivityManager cm)
    {
        this.cm = cm;
    }

    public final void setWifiManager(WifiManager wm)
    {
        this.wm = wm;
    }

    public final WifiManager getWifiManager()
    {
        return wm;
    }

    public final boolean isWifiConnected()
    {
        NetworkInfo ni;
        if(cm == null)
            ni = null;
        else
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return ni != null && ni.isConnected();
    }

    public final boolean isMobileConnected()
    {
        NetworkInfo ni;
        if(cm == null)
            ni = null;
        else
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return ni != null && ni.isConnected();
    }

    public final void clearInstances()
    {
        wm = null;
        cm = null;
        instance = null;
    }

    /**
     * The log level starts at 0, which keeps AppLog silent.
     */
    static
    {
        appStatus = 0;
        logLevel = 0;
        flgStatus = 0;
        playbackState = 0;
        defaultSelection = 1;
        defaultLayout = 1;
        instance = null;
    }

    public static enum eAppStatus
    {
        APL_STATUS_BACKGROUND,
        APL_STATUS_SLEEP,
        APL_STATUS_FOREGROUND,
        APL_STATUS_ACTIVE
    }

    public static enum eFlgStatus
    {
        YES,
        NO,
        UNKNOWN
    }

    public static enum eSettingIpAddress
    {
        IP_ADDRESS_AUTO,
        IP_ADDRESS_MANUAL
    }
}
