/*
 * Callbacks the portal view uses to report a selection, the start of a drag and each scroll step.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

public interface PortalListener
{
    void onItemSelected( Fy14PortalView self, int index );

    void onDragStart( Fy14PortalView self );

    void onScrolled( Fy14PortalView self, boolean drag, float positionToDbg);
}
