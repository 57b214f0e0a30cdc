package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Intent;
import android.view.View;

/**
 * タブの選択イベントリスナ
 *
 */
final class TabClickListener implements View.OnClickListener {
	final InputControlActivity activity;

	TabClickListener(InputControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		//タップされたタブのタグを取得します（タグには0,1,2,...の各数値が格納されています）
		Object tag = view.getTag();
		// The tag must be an Integer: another type throws ClassCastException, and a null tag
		// throws NullPointerException.
		int index = ((Integer)tag).intValue();

		switch (index) {
			case 0:
				activity.showIPodControl();
				break;

			case 1:
				activity.showAdapterControl();
				break;

			case 2:
				activity.showPandoraControl();
				break;

			case 3:
				activity.showMpdControl();
				break;

			case 4:
				activity.showDhsWebControl();
				break;

			case 5:
				activity.showDhs1Control();
				break;

			case 6:
				activity.showDhs2Control();
				break;

			case 7:
				{
					// Tab 7 starts a separate activity when an intent is available; the in-screen
					// control is only the fallback.
					Intent spotifyIntent = InputSelectActivity.getSpotifyIntent(activity);
					if (spotifyIntent == null) {
						// 起動用インテントが取得できない場合は画面内で表示します
						activity.showSpotifyControl();
					}
					else {
						activity.startActivity(spotifyIntent);
					}
				}
				break;
			// Any other index is ignored.
			default:
				break;
		}
	}
}
