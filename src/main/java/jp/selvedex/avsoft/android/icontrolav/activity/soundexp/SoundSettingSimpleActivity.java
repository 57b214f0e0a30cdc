/*
 * Shows one radio group per setting id passed in EXTRA_OTHER_ITEM, each run by a helper bound to
 * one of four group layouts. On resume every helper refreshes, starts listening and applies its
 * setting. On pause they all stop listening before the base pause. The static tables map a choice
 * count to a layout and a choice position to a radio item id, in both directions.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Intent;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class SoundSettingSimpleActivity extends SoundSettingBaseActivity {
	SoundExpSimpleHelper rows[] = null;

    /**
     * Indexed by the number of choices, from 2 to 6. Entries 0 and 1 hold 0, so layoutIds[3] is
     * the three-choice layout.
     */
    static final int layoutIds[] = {
    	0, 
    	0, 
    	R.layout.layout_soundexp_setting_radiogrp_2sel, 
    	R.layout.layout_soundexp_setting_radiogrp_3sel, 
    	R.layout.layout_soundexp_setting_radiogrp_4sel, 
    	R.layout.layout_soundexp_setting_radiogrp_5sel, 
    	R.layout.layout_soundexp_setting_radiogrp_6sel
    };
    	
    static final int radioItemIds[] = {
    	R.id.radioitem_0, 
    	R.id.radioitem_1, 
    	R.id.radioitem_2, 
    	R.id.radioitem_3, 
    	R.id.radioitem_4,
    	R.id.radioitem_5
    };
    /**
     * Four rows at most; a fifth setting id would index past this array in onTransitionCreated.
     * Row 0 has a mask id of 0.
     */
    private static final RadioGroupLayout groupLayouts[] = {
    	new RadioGroupLayout(R.id.group_0, 0, R.id.title_0, R.id.container_0), 
    	new RadioGroupLayout(R.id.group_1, R.id.mask_1, R.id.title_1, R.id.container_1), 
    	new RadioGroupLayout(R.id.group_2, R.id.mask_2, R.id.title_2, R.id.container_2), 
    	new RadioGroupLayout(R.id.group_3, R.id.mask_3, R.id.title_3, R.id.container_3)
    };
    static final View.OnTouchListener touchListener = new ConsumeTouchListener();

	// 設定値に対応するラジオ項目のIDを返す
	static int toRadioId(SoundExpSetting setting, int value) {
		int[] ids = radioItemIds;
		int count = setting.getItemCount();
		int index;
		for (index = 0; index < count; index++) {
			if (value == setting.getItem(index).value) {
				break;
			}
		}
		// A value that matches no item checks no radio item.
		if (index >= count) {
			return -1;
		}
		return ids[index];
	}

	final void refreshSelection() {
		SoundExpSimpleHelper[] helpers = rows;
		// rows stays null until onTransitionCreated has run.
		for (SoundExpSimpleHelper row : helpers) {
			row.updateSelectionVisibility();
		}
	}

	// ラジオ項目のIDから位置を返す
	static int toItemIndex(int id) {
		int index;
		// The inverse of the radioItemIds position. For example, radioitem_4 gives 4, and an id
		// not in the table gives -1.
		for (index = 0; index < radioItemIds.length; index++) {
			if (id == radioItemIds[index]) {
				return index;
			}
		}
		index = -1;
		return index;
	}

	@Override
	protected final void onTransitionCreated() {
		super.onTransitionCreated();

		inflateTransitionBar(R.layout.layout_soundexp_setting_simple);
		
		// 各行の設定IDを取得
		int otherItems[] = getIntArrayParam("EXTRA_OTHER_ITEM");
		
		// 行ごとのヘルパーを生成
		rows = new SoundExpSimpleHelper[otherItems.length];
		
		// ヘルパークラスを設定
		for(int i = 0; i < rows.length; i++) {
			SoundExpSetting addtionalSetting = SoundExpSetting.findById(otherItems[i]);
			// Row i is bound to group layout i, so rows appear in the order the setting ids were
			// passed.
			rows[i] = new SoundExpSimpleHelper(this, groupLayouts[i], addtionalSetting);	
		}
	}

	@Override
	protected final void onTransitionPaused() {
		// ヘルパークラスも、個別に一時停止
		for (SoundExpSimpleHelper row : rows) {
			row.setListening(false);
		}
		
		super.onTransitionPaused();
	}

	@Override
	protected final void onTransitionResumed() {
		super.onTransitionResumed();
		
		// ヘルパークラスの状態復元を個別に行う
		for (SoundExpSimpleHelper row : rows) {
			row.refresh();
			row.setListening(true);
			row.soundExp.applyChange();
		}

		// グループが1つの場合タイトルレイアウトを非表示にする
		if(rows.length == 1) {
			findViewById(groupLayouts[0].titleId).setVisibility(View.GONE);
		}
	}

	public static void launch(BaseActivity transitActivity, SoundExpSetting settingItem) {
		launch(transitActivity, new SoundExpSetting[]{settingItem});
	}

	/**
	 * The first setting also becomes the base setting that sets the screen's title and icon. An
	 * empty array throws at settingItems[0].
	 */
	public static void launch(BaseActivity transitActivity, SoundExpSetting settingItems[]) {
		Intent intent = new Intent();
		intent.setClass(transitActivity, SoundSettingSimpleActivity.class);
		
		// 各設定IDを配列で渡す
		int itemIds[] = new int[settingItems.length];
		for (int i = 0; i < settingItems.length; i++) {
			itemIds[i] = settingItems[i].getId();
		}
		intent.putExtra("EXTRA_OTHER_ITEM", itemIds);

		// 先頭の設定を基本設定として渡す
		launch(transitActivity, intent, settingItems[0]);
	}
}
