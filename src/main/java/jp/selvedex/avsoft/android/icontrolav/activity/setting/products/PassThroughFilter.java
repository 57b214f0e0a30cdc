/*
 * Input filter that accepts every edit unchanged by returning source. IpOctetFilter installs it
 * while writing an octet field, so that write is not filtered again.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.text.InputFilter;
import android.text.Spanned;

final class PassThroughFilter implements InputFilter {
    final DeviceDetailActivity activity;

    PassThroughFilter(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart,
            final int dend) {
        return source;
    }
}
