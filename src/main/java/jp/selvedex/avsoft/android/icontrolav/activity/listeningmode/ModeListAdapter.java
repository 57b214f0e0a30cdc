/*
 * Adapts whichever ModeListSource the activity currently holds in modeSource to the ListView. The
 * field is read on every call, so a source swap in updateCurrentMode takes effect once the list is
 * invalidated. Count, item and row binding are delegated to the source, and there are zero rows
 * when it is null. Each row view is tagged with the source's selectedIndex, which picks the
 * Optimum, Direct or Other cell layout.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * リスニングモード選択画面 リストビュー
 */
public final class ModeListAdapter extends BaseAdapter {
	/**
	 * 親Activity
	 */
	final ListeningModeActivity activity;

	/**
	 * コンストラクタ
	 */
	public ModeListAdapter(final ListeningModeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * リスト件数を取得する
	 */
	@Override
	public final int getCount() {
		return (null != activity.modeSource ? activity.modeSource.getItemCount() : 0);
	}

	/**
	 * リストのアイテムを取得する
	 */
	@Override
	public final Object getItem(int position) {
		return(null != activity.modeSource ? activity.modeSource.getItemAt(position) : null);
	}

	/**
	 * リストのIDを取得する positionで取得
	 */
	@Override
	public final long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	/**
	 * 指定されたリストの項目に対応するViewを取得する
	 */
	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {

		if (null != activity.modeSource) {
			int idx = activity.modeSource.selectedIndex;
			boolean toCreate = false;

			if (null == convertView) {
				// 新規作成
				toCreate = true;
			} else {
				/*
				 * タグが異なる場合生成しなおす
				 */
				int tagIndex = (Integer)convertView.getTag();
				// A recycled row built for another list type lacks the child views this source's
				// bindView looks up, so a fresh row is inflated.
				if(tagIndex != idx){ 
					convertView = null;
					toCreate = true;
				}
			}

			if (toCreate){
				switch(idx){
				case 0:
					convertView = activity.getLayoutInflater().inflate(R.layout.layout_listening_mode_optimum_cell, null);
					break;
				case 1:
					convertView = activity.getLayoutInflater().inflate(R.layout.layout_listening_mode_direct_cell, null);
					break;
				case 2:
					convertView = activity.getLayoutInflater().inflate(R.layout.layout_listening_mode_other_cell, null);
					break;
				}

				convertView.setVisibility(View.VISIBLE);
				convertView.setTag(idx);
			}
			activity.modeSource.bindView(position, convertView);
		}
		return convertView;
	}
}
