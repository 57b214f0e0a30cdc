/*
 * Joins a receiver model description with its current status and builds short strings for the
 * remote screen from them. The listening mode name comes from the model's table, and the HDMI
 * output list comes from the model's output count and the status bit masks.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrStatus;

/**
 * AVRリモコン全体のクラス
 * 
 * <pre>
 * [概要]
 * AVRリモコンに必要なデータを持つクラス
 * </pre>
 */
public final class AvrRemocon {
	/// AVR 情報
	public AvrInfo avrModel = null;
	/// AVR ステータス
	public AvrStatus status = null;

	/**
	 * コンストラクタ
	 */
	public AvrRemocon() {
		avrModel = new AvrInfo();
		status = new AvrStatus();
	}
	
	/**
	 * リモコン画面上へ表示するステータステキスト取得
	 * @return 画面上へ表示するステータステキスト
	 */
	public String getStatusText() {
		// The current listening mode and the codec from the extra status are looked up together in
		// the model's listening mode table.
		int lipsyncDelay = status.listeningMode;
		int extraStatus = status.extraStatus.codec;
        return avrModel.listeningModeTable.getModeName(lipsyncDelay, extraStatus);
	}
	
	/**
	 * リモコン画面上へ表示するHDMIステータステキスト取得
	 * @return 画面上へ表示するHDMIステータステキスト
	 */
	public String getHdmiOutText() {
		String result = new String("");
		// HDMI OUT 1
		if (avrModel.hdmiOut > 0 && (status.mainHdmiOutState & 0x01) != 0) {
			String zone = new String("+1");
			result += zone;
		}
		// HDMI OUT 2
		if (avrModel.hdmiOut >= 2 && (status.mainHdmiOutState & 0x02) != 0) {
			String zone = new String("+2");
			result += zone;
		}
		// HDMI OUT 3
		if (avrModel.hdmiOut >= 3 && status.hdmiOutAssign == 0 && (status.subHdmiOutState & 0x04) != 0) {
			String zone = new String("+3");
			result += zone;
		}
		// HDMI OUT 4
		if (avrModel.hdmiOut >= 4 && status.hdmiOutAssign == 0 && (status.subHdmiOutState & 0x08) != 0) {
			String zone = new String("+4");
			result += zone;
		}
		// HDMI OUT が一つも無い場合は "---" を表示
		if (result.length() > 0) {
			String top = new String("HDMI OUT ");
			result = top + result.substring(1);
		}
		else {
			result = "---";
		}
		
		return result;
	}
}
