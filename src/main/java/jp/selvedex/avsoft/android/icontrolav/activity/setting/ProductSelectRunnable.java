/*
 * Posted by requestProductSelect after the demo reconnect; it opens product selection with
 * selectProductPending as manualMode.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

final class ProductSelectRunnable implements Runnable
{
	final SettingActivity activity;

	ProductSelectRunnable(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// 機器選択に戻る
		activity.openSelectProduct(activity.selectProductPending);
	}
}
