package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import jp.selvedex.avsoft.android.icontrolav.activity.ScreenType;

/**
 * A portal item that stands for one screen.
 */
public interface PortalScreenItem extends PortalItem
{
    ScreenType getScreenType();
}
