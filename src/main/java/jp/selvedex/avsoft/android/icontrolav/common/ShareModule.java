/*
 * Application subclass whose onCreate only calls the superclass.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import android.app.Application;

public class ShareModule extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
