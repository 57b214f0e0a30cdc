/*
 * Supplies the rows of the Direct listening-mode list. onOpen copies the model's direct entries
 * into items, skipping hidden ones unless showHidden is set, and getItemAt, bindView, selectItemAt
 * and findSelectedIndex all index into that list. An entry counts as current when its isActiveMode
 * accepts the listening mode stored in memory. Positions past the end of items get a blank row,
 * and selecting one returns -1. onClose empties the list, while onDispose also drops the memory
 * reference, so no other method may run after it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.AvrModeEntry;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
* Directリスニングモード一覧用データアダプター
*
*/

public final class DirectModeListSource extends ModeListSource {
	
	/** メモリマネージャ */
	private MemoryManager memory = MemoryManager.getInstance();
	
	/** モード一覧 */
	private ArrayList items = new ArrayList();

	/**
	 * コンストラクタ
	 */
	public DirectModeListSource() {
		// The base class starts selectedIndex at -1. Setting it to 1 below makes ModeListAdapter
		// inflate the Direct cell layout and tag rows with 1.
		super();

		// デフォルト設定
		selectedIndex = 1;
	}
	
	/**
	 * 項目データ取得
	 * 
	 */
	@Override
	public final Object getItemAt(int position) {
		// Returns the entry's name, or null when position is at or past the end of items.
		return (position < items.size() ? ((AvrModeEntry)items.get(position)).name : null);
	}
	
	/**
	 * 画面表示データ反映
	 * 
	 */
	@Override
	public final void bindView(int position, View view) {
		ImageView image = (ImageView)view.findViewById(R.id.ImageViewListeningModeSelected);
		TextView textView1 = (TextView)view.findViewById(R.id.TextViewLmDirectName);	
		ImageView imgSport = (ImageView)view.findViewById(R.id.LayoutImageSport);
		ImageView imgTv = (ImageView)view.findViewById(R.id.LayoutImageTv);
		ImageView imgGame = (ImageView)view.findViewById(R.id.LayoutImageGame);
		ImageView imgMusic = (ImageView)view.findViewById(R.id.LayoutImageMusic);
		ImageView imgMovie = (ImageView)view.findViewById(R.id.LayoutImageMovie);

		// A position past the end, for example while items has just been cleared, gets a blank
		// row: the marker is hidden, the name is empty and every icon is GONE.
		if(position < items.size()){
			AvrModeEntry entry = (AvrModeEntry)items.get(position);

			// The marker uses INVISIBLE rather than GONE, so it keeps its space in the row.
			if(entry.isActiveMode(memory.avrRemote.status.listeningMode)){
				image.setVisibility(View.VISIBLE);
			}else{
				image.setVisibility(View.INVISIBLE);
			}

			// 項目名の表示
			textView1.setText(entry.name);
			// Icons the entry does not have use GONE, so they take no room.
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
		
		// The selectId is returned for the caller to pass to setListeningMode. An out-of-range
		// position keeps -1, which means nothing is sent.
		if(position < items.size()){
			AvrModeEntry entry = (AvrModeEntry)items.get(position);
			modeId = entry.selectId;
			
			int modeValue = entry.modeValue;
			// In demo mode the stored listening mode is written here directly, so the marker and
			// scroll follow the tap. A negative modeValue leaves it unchanged.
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
		AvrModeEntry[] targetItems = memory.avrRemote.avrModel.listeningModeTable.directEntries;
		
		// データ格納エリアを初期化
		items.clear();
		
		// A null table leaves items empty. An entry is kept when it is not hidden, or when
		// showHidden is on, and table order is preserved.
		if (null != targetItems) {
			for (int i = 0; i < targetItems.length; i++) {

				if(!targetItems[i].hidden || memory.avrRemote.status.showHidden){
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
		for(int i = 0; i < items.size(); i++){
			AvrModeEntry entry = (AvrModeEntry)items.get(i);
			// The first accepting row wins if several entries accept the same mode. When none do,
			// -1 is returned.
			if(entry.isActiveMode(memory.avrRemote.status.listeningMode)){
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
