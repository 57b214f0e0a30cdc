/*
 * Callback a presenter uses to show or hide a loading indicator.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

public interface LoadingListener {
	void setLoading(boolean loading);
}
