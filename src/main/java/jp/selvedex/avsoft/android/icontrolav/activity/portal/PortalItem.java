/*
 * Adds callbacks for being selected, deselected, tapped and scrolled to, plus an active flag, to a
 * drawable portal entry.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

public interface PortalItem extends PortalDrawable
{
    void scrollTo( Fy14PortalView portalView, boolean deep );

    void onSelected( Fy14PortalView portalView );

    void onDeselected( Fy14PortalView portalView );

    boolean isActive();

    void onTap();
}
