/*
 * Forwards each highlight change of this marker to the activity's tvMonitor element, drawn in the
 * activity's status view.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class ToggleOneItem extends TraceMarker {
	final Fy14StatusActivity activity;

	ToggleOneItem(Fy14StatusActivity fy14, String element, String key, String alias) {
		super(fy14, element, key, alias);
        activity = fy14;
	}

    @Override
	public final void onHighlightChanged(final boolean isHighlight) {
		activity.tvMonitor.setHighlighted(activity.getStatusView(), isHighlight);
	}
}
