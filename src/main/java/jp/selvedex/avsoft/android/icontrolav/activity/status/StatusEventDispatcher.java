/*
 * Receives frame-rate, model-position and camera-reached events and posts each one to the
 * activity's UI thread as an updater. The updaters touch views, which Android allows only there.
 * Each updater captures its values at call time.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class StatusEventDispatcher implements FpsListener {

    final Fy14StatusActivity activity;

    StatusEventDispatcher(final Fy14StatusActivity x0) {
        this.activity = x0;
    }

    @Override
    public final void onFpsChanged(final float value0) {
        this.activity.runOnUiThread(new FpsTextUpdater(this, value0));
    }

    @Override
    public final void onModelPosition(final String value0, final float value1, final float value2,
            final float value3) {
        this.activity.runOnUiThread(new TraceUpdater(this, value0, value1, value2, value3));
    }

    @Override
    public final void onCameraReached(final String value0, final boolean value1) {
        this.activity.runOnUiThread(new CameraSelectUpdater(this, value0, value1));
    }

}
