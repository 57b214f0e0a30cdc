package jp.selvedex.avsoft.android.icontrolav.activity.portal;

/**
 * The portal screen that the other screens open; it is the FY14 portal.
 */
public class PortalActivity extends Fy14PortalActivity {
}
