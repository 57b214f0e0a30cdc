/*
 * Holds the settings for reaching a device category and the state of talking to it. The
 * constructor fills in category IDs, description file suffixes and line-end codes for categories 0
 * and 1. Discovery adds found devices to a list that is kept unique by MAC address. The other
 * fields track load status, request flags, the connection mode and the selected, manual and
 * remembered devices, and logDetails writes all of this to the debug log.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.device;

import android.util.Log;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.Common.eFlgStatus;
import jp.selvedex.avsoft.android.icontrolav.common.Common.eSettingIpAddress;

/**
 * デバイスメモリークラス
 *
 * <pre>
 * [概要]
 * デバイスに関するデータをまとめて持つクラス
 * </pre>
 */
public final class DeviceMemory {
	/// デバイスカテゴリ番号
	public int categoryNumber = -1;
	/// デバイスカテゴリサブ番号
	public int nameResId = -1;
	
	/// デバイスカテゴリID
	public ArrayList categoryIds = new ArrayList();
	/// デバイスカテゴリXMLファイルリスト
	public ArrayList descriptions = new ArrayList();
	/// デバイスカテゴリ送信コードリスト
	public byte[] sndCode = null;
	/// デバイスカテゴリ受信コードリスト
	public byte[] rcvCode = null;
	
	/// デバイスカテゴリXMLファイルパス
	public String descriptionPath = null;
	/// デバイスカテゴリPort
	public int port = -1;
	
	/// ファイル読込完了フラグ
	public boolean ready = false;
	/// ファイル読込エラーフラグ
	public boolean failed = false;
	/// ステータスフラグ1
	public eFlgStatus statusFlag1 = eFlgStatus.UNKNOWN;
	/// ステータスフラグ2
	public eFlgStatus statusFlag2 = eFlgStatus.UNKNOWN;
	/// ステータスフラグ3
	public eFlgStatus statusFlag3 = eFlgStatus.UNKNOWN;
	/// ステータスフラグ4
	public eFlgStatus statusFlag4 = eFlgStatus.UNKNOWN;
	/// ステータスフラグ5
	public eFlgStatus statusFlag5 = eFlgStatus.UNKNOWN;
	/// デバイス接続要求送信済フラグ
	public boolean sentFlag = false;
	/// デバイス接続応答受信済フラグ
	public boolean receivedFlag = false;
	/// タイムアウトフラグ
	public boolean timeoutFlag = false;
	/// エラーフラグ
	public boolean errorFlag = false;
	
	/// 接続設定
	public eSettingIpAddress connectType = eSettingIpAddress.IP_ADDRESS_AUTO;
	/// 検出デバイスリスト
	public ArrayList devices = new ArrayList();
	/// 選択されたデバイス
	public DeviceInfo selectedDevice = null;
	/// 手動設定されたデバイス
	public DeviceInfo manualDevice = null;
	/// 記憶されたデバイス
	public DeviceInfo lastMemoryDevice = null;
	/// デバイスのIPアドレス記載方法
	public eSettingIpAddress ipAddressMode = eSettingIpAddress.IP_ADDRESS_AUTO;
	/// 検出デバイスの1つ目
	public DeviceInfo defaultDevice = null;
	
	/**
	 * コンストラクタ
	 */
	public DeviceMemory() {

	}
	
	/**
	 * コンストラクタ
	 * @param categoryNumber カテゴリ番号
	 * @param nameResId サブ種別
	 */
	public DeviceMemory(int categoryNumber, int nameResId) {
		// Category 0 gets two IDs and two description suffixes, sends CR, expects CR LF, and sets
		// descriptionPath to the first suffix; category 1 gets one ID and one suffix, sends CR,
		// and leaves rcvCode and descriptionPath null; any other number leaves both lists empty
		// and both codes null.
		this();
		this.categoryNumber = categoryNumber;
		this.nameResId = nameResId;
		switch (categoryNumber) {
			case 0:
				categoryIds.add("BB");
				categoryIds.add("BF");
				descriptions.add(":8080/description.xml");
				descriptions.add(":80/BasicDevice.xml");
				// 送受信コード
				sndCode = new byte[1];
				sndCode[0] = 13; // 13 = 0x0D [CR]
				rcvCode = new byte[2];
				rcvCode[0] = 13; // 13 = 0x0D [CR]
				rcvCode[1] = 10; // 10 = 0x0A [LF]
				descriptionPath = ":8080/description.xml";
				break;
			case 1:
				categoryIds.add("BC");
				descriptions.add(":38400/description.xml");
				// 送受信コード
				sndCode = new byte[1];
				sndCode[0] = 13; // 13 = 0x0D [CR]
				descriptionPath = null;
				break;
			default:
		}
	}
	
	/**
	 * バイト配列の内容を16進数の文字列で取り出す
	 * @param value バイト配列
	 * @return 16進数の文字列
	 */
	private static String toHex(byte[] value) {
		// Each byte becomes two uppercase hex digits, high nibble first, so {13, 10} gives "0D0A";
		// a null array gives an empty string.
		if (value != null) {
			int length = value.length;
			byte[] buff = new byte[2];
			char[] temp = new char[length * 2];
			for (int i = 0; i < length; i++) {
				// 上位4ビットと下位4ビットに分割
				buff[0] = (byte) ((value[i] >> 4) & 0x0F);
				buff[1] = (byte) (value[i] & 0x0F);
				for (int j = 0; j < 2; j++) {
					temp[i * 2 + j] = buff[j] >= 0 && buff[j] <= 9 ? (char)(buff[j] + '0') : 
					(10 <= buff[j] && buff[j] <= 15 ? (char)(buff[j] - 10 + 'A') : '?');
				}
			}
			return new String(temp);
		}
		else {
			return "";
		}
	}
	
	/**
	 * 通信に関わるフラグを初期化
	 */
	public void resetFlags() {
		// Clears only the send, receive, timeout and error flags; ready, failed, the status flags
		// and the device fields keep their values.
		sentFlag = false;
		receivedFlag = false;
		timeoutFlag = false;
		errorFlag = false;
	}
	
	/**
	 * デバイスMACアドレスリストにデバイス追加
	 * @param info デバイス情報
	 */
	public void addDevice(DeviceInfo info) {
		// 追加するデバイス情報
		if (info != null) {
			// 追加済かのチェック
			int index = -1;
			// Devices are matched by MAC address ignoring case, so "aa:bb" and "AA:BB" count as
			// one device, and the search stops at the first match.
			for (int i = 0; i < devices.size(); i++) {
				DeviceInfo target = (DeviceInfo) devices.get(i);
				// Entries added by this method come from copy(), so their macAddress is not null;
				// a null info.macAddress matches nothing, and the device is then added.
				if (target.macAddress.equalsIgnoreCase(info.macAddress) == true) {
					index = i;
					break;
				}
			}
			// 未追加の場合はリストに追加
			if (index < 0) {
				// A copy is stored, so later changes to info are not seen through the list; copy()
				// also turns info's own null text fields into empty strings.
				devices.add(info.copy());
			}
		}
	}
	
	/**
	 * 読込完了
	 * @return 読込結果
	 */
	public boolean isReady() {
		// Returns false after a failed load even when ready is set.
		return (ready && !failed);
	}
	
	/**
	 * 接続設定を変更
	 * @param setting 接続設定
	 */
	public void setIpAddressSetting(eSettingIpAddress setting) {
		// Only connectType changes; ipAddressMode is a separate field and keeps its value.
		connectType = setting;
	}
	
	/**
	 * デバイスの各項目を表示
	 */
	public void logDetails() {
		if (Common.logLevel > 0) {
			String message = "";
			message = "Device Category Number = " + categoryNumber;
			Log.d("", message);
			// カテゴリID
			for (int i = 0; i < categoryIds.size(); i++) {
				message = "  CategoryID[" + i + "] : " + (String) categoryIds.get(i);
				Log.d("", message);
			}
			// 説明ファイル
			for (int i = 0; i < descriptions.size(); i++) {
				message = "  Description[" + i + "] : " + (String) descriptions.get(i);
				Log.d("", message);
			}
			// 送信コード
			if (sndCode != null) {
				message = "  SndCode  : " + toHex(sndCode);
				Log.d("", message);
			}
			// 受信コード
			if (rcvCode != null) {
				message = "  RcvCode  : " + toHex(rcvCode);
				Log.d("", message);
			}
			message = " ";
			Log.d("", message);
			// Any connectType other than IP_ADDRESS_AUTO is logged as Manual IP.
			if (eSettingIpAddress.IP_ADDRESS_AUTO == connectType) {
				message = "  ConnectType  : Auto Search";
				Log.d("", message);
			}
			else {
				message = "  ConnectType  : Manual IP";
				Log.d("", message);
			}
			if (selectedDevice != null) {
				message = "  Device [Selected]";
				Log.d("", message);
				selectedDevice.logInfo();
			}
			else {
				message = "  Device [Selected]    : null";
				Log.d("", message);
			}
			if (manualDevice != null) {
				message = "  Device [Manual IP]";
				Log.d("", message);
				manualDevice.logInfo();
			}
			else {
				message = "  Device [Manual IP]   : null";
				Log.d("", message);
			}
			if (lastMemoryDevice != null) {
				message = "  Device [Last Memory]";
				Log.d("", message);
				lastMemoryDevice.logInfo();
			}
			else {
				message = "  Device [Last Memory]   : null";
				Log.d("", message);
			}
		}
	}
}
