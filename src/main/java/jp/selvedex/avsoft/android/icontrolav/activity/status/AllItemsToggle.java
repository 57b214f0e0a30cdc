/*
 * When this marker's highlight changes, it passes the new state to every indicator element in the
 * activity's speaker list, all drawn in the same status view; other elements are skipped.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class AllItemsToggle extends TraceMarker {
	final Fy14StatusActivity activity;

	AllItemsToggle(Fy14StatusActivity fy14, String element, String key, String alias) {
		super(fy14, element, key, alias);
        activity = fy14;
	}

    @Override
	public final void onHighlightChanged(final boolean isHighlight) {
		for (StatusElement element : (Iterable<StatusElement>) activity.allSpeakers) {
			if (element instanceof IndicatorStatusElement) {
				element.setHighlighted(activity.getStatusView(), isHighlight);
			}
		}
	}
}
