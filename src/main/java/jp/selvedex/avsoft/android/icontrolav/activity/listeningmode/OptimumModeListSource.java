/*
 * Supplies the rows of the Optimum listening-mode list. onOpen filters the model's optimum entries
 * into items by their visibility mask, and the other methods read that list. An entry is current
 * when the stored listening mode equals its modeValue in the bits chosen by its compareMask, so
 * one entry can stand for a family of mode codes. Positions past the end get a blank row and
 * select -1. onDispose drops the references, so nothing may be called afterwards.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.AvrOptimumEntry;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class OptimumModeListSource extends ModeListSource {

	/** メモリマネージャ */
	private MemoryManager memory = MemoryManager.getInstance();
	
	/** モード一覧 */
	private ArrayList items = new ArrayList();

	/**
	 * コンストラクタ
	 */
	public OptimumModeListSource() {
		// Setting selectedIndex to 0 makes ModeListAdapter inflate the Optimum cell layout.
		super();

		// デフォルト設定
		selectedIndex = 0;
	}
	
	/**
	 * 選択するモードの判断
	 */
	private boolean isMatchingMode(AvrOptimumEntry item){
		// 選択するモードの判断
		int modeValue = item.modeValue;
		int compareMask = item.compareMask;
		// Example: with compareMask 0xF0 and modeValue 0x30, every listening mode from 0x30 to
		// 0x3F matches. A compareMask of 0 makes the entry match any mode.
		if((memory.avrRemote.status.listeningMode & compareMask) == (modeValue & compareMask)){
			return true;
		}
		return false;
	}
	
	/**
	 * 項目データ取得
	 * 
	 */
	@Override
	public final Object getItemAt(int position) {
		return (position < items.size() ? ((AvrOptimumEntry)items.get(position)).name : null);
	}
	
	/**
	 * 画面表示データ反映
	 * 
	 */
	@Override
	public final void bindView(int position, View view) {
		ImageView image = (ImageView)view.findViewById(R.id.ImageViewListeningModeSelected);
		TextView textView1 = (TextView)view.findViewById(R.id.TextViewLmOptimumName);
		ImageView imgSport = (ImageView)view.findViewById(R.id.LayoutImageSport);
		ImageView imgTv = (ImageView)view.findViewById(R.id.LayoutImageTv);
		ImageView imgGame = (ImageView)view.findViewById(R.id.LayoutImageGame);
		ImageView imgMusic = (ImageView)view.findViewById(R.id.LayoutImageMusic);
		ImageView imgMovie = (ImageView)view.findViewById(R.id.LayoutImageMovie);

		// A position past the end gets a blank row with the marker hidden, an empty name and no
		// icons.
		if(position < items.size()){
			AvrOptimumEntry entry = (AvrOptimumEntry)items.get(position);

			// Each row is tested on its own, so overlapping masks can mark more than one row.
			if(isMatchingMode(entry)){
				image.setVisibility(View.VISIBLE);
			}else{
				image.setVisibility(View.INVISIBLE);
			}

			// 項目名の表示
			textView1.setText(entry.name);
			imgSport.setVisibility(entry.sportIcon ? View.VISIBLE : View.GONE);
			imgTv.setVisibility(entry.tvIcon ? View.VISIBLE : View.GONE);
			imgGame.setVisibility(entry.gameIcon ? View.VISIBLE : View.GONE);
			imgMusic.setVisibility(entry.musicIcon ? View.VISIBLE : View.GONE);
			imgMovie.setVisibility(entry.movieIcon ? View.VISIBLE : View.GONE);
		}else{
			image.setVisibility(View.INVISIBLE);

			// 項目名の表示
			textView1.setText("");
			imgSport.setVisibility(View.GONE);
			imgTv.setVisibility(View.GONE);
			imgGame.setVisibility(View.GONE);
			imgMusic.setVisibility(View.GONE);
			imgMovie.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 項目選択時処理
	 * 
	 */
	@Override
	public final int selectItemAt(int position) {
		int modeId = -1;
		
		if(position < items.size()){
			AvrOptimumEntry entry = (AvrOptimumEntry)items.get(position);
			modeId = entry.selectId;
			
			int modeValue = entry.modeValue;
			// In demo mode the stored listening mode takes modeValue directly, unless it is
			// negative.
			if(memory.demoMode){
				if(0 <= modeValue){
					memory.avrRemote.status.listeningMode = modeValue;
				}
			}

		}
		
		return modeId;
	}
	
	/**
	 * 一覧読み込み
	 */
	@Override
	public final void onOpen() {
		// データオブジェクト取得
		AvrOptimumEntry[] targetItems = memory.avrRemote.avrModel.listeningModeTable.optimumEntries;
		
		// データ格納エリアを初期化
		items.clear();
		
		if (null != targetItems) {
			
			// masks is 2 normally and 1 when showHidden is on. An entry with visibilityMask 3
			// appears either way, 1 only with showHidden, 2 only without it, and 0 never.
			int masks = 2;
			
			// 非表示ファンクションのステータス
			if(memory.avrRemote.status.showHidden){
				masks = 1;
			}
			
			for (int i = 0; i < targetItems.length; i++) {
				
				/*
				 * マスクに該当する項目のみ一覧に追加
				 */
				if((targetItems[i].visibilityMask  & masks) != 0){
					items.add(targetItems[i]);
				}
			}
		}
	}
	
	/**
	 * 一覧クリア
	 */
	@Override
	public final void onClose() {
		// データ格納エリアを初期化
		items.clear();
	}
	
	/**
	 * 件数取得
	 */
	@Override
	public final int getItemCount() {
		return items.size();
	}
	
	/**
	 * 選択中項目のインデックス取得
	 */
	@Override
	public final int findSelectedIndex() {
		// 選択されているモードのインデックスを検索する
		for(int i = 0; i< items.size(); i++){
			// Returns the first matching row, or -1 when none match.
			if (isMatchingMode((AvrOptimumEntry)items.get(i))){
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 廃棄
	 */
	@Override
	public final void onDispose() {
		// データ格納エリアを初期化
		items.clear();
		
		// 所有オブジェクトの廃棄
		items = null;
		// After this, items and memory are null, so the source must not be used again.
		memory = null;
		
		// スーパークラスの処理
		super.onDispose();
	}

}
