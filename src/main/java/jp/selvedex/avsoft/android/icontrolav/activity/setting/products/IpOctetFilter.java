/*
 * Input filter for the four IP octet fields of DeviceDetailActivity. It accepts only digits, keeps
 * each octet below 256 and moves focus between fields: forward once an octet reaches three digits
 * or would reach 256 or more, backward when a deletion clears a field holding "0". In most cases
 * it writes the focused field itself through fillFocusedField and returns an empty string, so the
 * framework inserts nothing more.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.text.InputFilter;
import android.text.Spanned;

final class IpOctetFilter implements InputFilter {
    final DeviceDetailActivity activity;

    IpOctetFilter(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    // 次のフィールドにフォーカス移動する
    private void focusNextField() {
        if (activity.ipOctetFields != null) {
            for (int index = 0; index < 4; index++) {
                // 編集フォーカス時
                if (activity.ipOctetFields[index].isFocused()) {
                    // 【IPアドレス入力】次のテキストフィールドにフォーカス
                    final int next = ((index + 1) % 4);
                    // The modulo wraps focus from the fourth field (index 3) back to the first.
                    activity.ipOctetFields[next].requestFocus();
                    return;
                }
            }
        }
    }

    // フォーカスのあるオクテットフィールドにリテラルを埋め込む
    private void fillFocusedField(final String resource) {
        if (activity.ipOctetFields != null) {
            for (int index = 0; index < 4; index++) {
                // 編集フォーカス時
                if (activity.ipOctetFields[index].isFocused()) {
                    // The pass-through filter is installed while writing so that setText and
                    // append do not run back through this filter; the octet filter is restored
                    // afterwards.
                    activity.ipOctetFields[index].setFilters(new InputFilter[] { activity.passThroughFilter });
                    activity.ipOctetFields[index].setText("");
                    activity.ipOctetFields[index].append(resource);
                    activity.ipOctetFields[index].setFilters(new InputFilter[] { activity.ipOctetFilter });
                    return;
                }
            }
        }
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart,
            final int dend) {
        // 数字 0-9 以外入力の場合
        if (!source.toString().matches("[0-9]*")) {
            // Any non-digit, such as a dot or a letter, is rejected: the toast is shown if present
            // and the empty return discards the input.
            if (activity.toast != null) {
                activity.toast.show();
            }
            return "";
        }
        // 数字を入力の場合
        else {
            // バックスペースの場合
            if (source.toString().equals("")) {

                // An empty source is a deletion. When the deleted range covers the whole current
                // text, the field is set to "0" instead of being left empty.
                final StringBuilder resource2 = new StringBuilder();
                resource2.append(dest.toString());
                if (resource2.length() <= (dend - dstart)) {
                    // フォーカスオクテットに"0"を埋め込む
                    fillFocusedField("0");

                    // If the field already held exactly "0", the deletion also moves focus to the
                    // previous field; (index + 3) % 4 wraps the first field to the fourth.
                    if (dest.toString().compareTo("0") == 0) {
                        // 【IPアドレス入力】前のテキストフィールドにフォーカス
                        if (activity.ipOctetFields != null) {
                            for (int index = 0; index < 4; index++) {
                                // 編集フォーカス時
                                if (activity.ipOctetFields[index].isFocused()) {
                                    final int prev = (index + 3) % 4;
                                    activity.ipOctetFields[prev].requestFocus();
                                    break;
                                }
                            }
                        }
                    }
                }

                return "";
            }
            // 非バックスペースの場合
            else if ("0".equals(dest.toString())) {
                // 入力値をフォーカスオクテットに埋め込む
                fillFocusedField(source.toString());

                // A field holding only "0" has that zero replaced by the typed digits, so typing 7
                // gives "7" rather than "07".
                return "";
            }

            // 値が確定した場合はフォーカス移動する
            boolean isNextFocus = false;

            // The text the field would hold after the edit is rebuilt from dest before dstart, the
            // source, and dest from dend on; for example dest "12" with the cursor at the end and
            // source "5" gives "125".
            final StringBuilder resource2 = new StringBuilder();
            resource2.append(dest.toString());
            final String destStr = dest.toString();
            final String destStr1 = destStr.substring(0, dstart);
            final String destStr2 = destStr.substring(dend);
            resource2.delete(0, destStr.length());
            resource2.append(destStr1);
            resource2.append(source.toString());
            resource2.append(destStr2);
            // Below 256 the new text is written into the field, and reaching three digits, as with
            // "125", also moves focus forward. A value such as "300" is not written and only moves
            // focus.
            if (Integer.parseInt(resource2.toString()) < 256) {
                // 入力値をフォーカスオクテットに埋め込む
                fillFocusedField(resource2.toString());

                if (resource2.toString().length() >= 3) {
                    isNextFocus = true;
                }
            } else {
                isNextFocus = true;
            }

            if (isNextFocus) {
                focusNextField();
                return "";
            }
        }
        return source;
    }
}
