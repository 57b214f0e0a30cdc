/*
 * Routes taps on tab views to activity actions chosen by each view's Integer tag. Tags 0 to 6 call
 * static handlers on InputControlActivity. Tag 7 starts an app with the intent from
 * InputSelectActivity.getSpotifyIntent, or shows a download dialog when that intent is null; other
 * tags do nothing.
 */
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
		// The cast throws if a tab's tag is null or not an Integer, so every view given this
		// listener needs such a tag.
		int index = ((Integer)tag).intValue();

		switch (index) {
			case 0:
				InputControlActivity.onReturnButton(activity);
				break;

			case 1:
				InputControlActivity.onCategoryButton(activity);
				break;

			case 2:
				InputControlActivity.onChannelButton(activity);
				break;

			case 3:
				InputControlActivity.onIpodControlButton(activity);
				break;

			case 4:
				InputControlActivity.onEnterButton(activity);
				break;

			case 5:
				InputControlActivity.onTopMenuButton(activity);
				break;

			case 6:
				InputControlActivity.onUpdateButton(activity);
				break;

			case 7:
				{
					// Tab 7 starts the Spotify app when an intent is available; otherwise the
					// download dialog is offered.
					Intent spotifyIntent = InputSelectActivity.getSpotifyIntent(activity);
					if (spotifyIntent == null) {
						// 起動用インテントが取得できない場合は画面内で表示します
						InputControlActivity.showSpotifyDownloadDialog(activity);
					}
					else {
						activity.startActivity(spotifyIntent);
					}
				}
				break;
			default:
				break;
		}
	}
}
