/*
 * Holds one device's identity and network fields as public values. It can snapshot them into a new
 * instance, take a model code from the model name, reset the text fields, and write the set fields
 * to the debug log.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.device;

import android.util.Log;

import jp.selvedex.avsoft.android.icontrolav.common.Common;

/**
 * デバイス情報メモリークラス
 *
 * <pre>
 * [概要]
 * デバイス情報メモリーに関するデータをまとめて持つクラス
 * </pre>
 */
public final class DeviceInfo {
	public String modelName = null;
	public String productName = null;
	public String companyName = null;
	public String ipAddress = null;
	public String macAddress = null;
	public String deviceId = null;
	public String serialNumber = null;
	public String friendlyName = null;
	public int portNumber = 0;
	public int version = 0;
	
	/**
	 * コンストラクタ
	 */
	public DeviceInfo() {

	}
	
	/**
	 * コピー（未設定の項目は空文字で初期化される）
	 * @return デバイスの一時記憶用
	 */
	public DeviceInfo copy() {
		// Each null text field of this instance is set to an empty string before copying, so the
		// source is changed too and the copy holds no null text; the two int fields are copied as
		// they are.
		DeviceInfo buffer = new DeviceInfo();
		if (modelName == null) {
			modelName = "";
		}
		buffer.modelName = new String(modelName);
		if (productName == null) {
			productName = "";
		}
		buffer.productName = new String(productName);
		if (companyName == null) {
			companyName = "";
		}
		buffer.companyName = new String(companyName);
		if (ipAddress == null) {
			ipAddress = "";
		}
		buffer.ipAddress = new String(ipAddress);
		if (macAddress == null) {
			macAddress = "";
		}
		buffer.macAddress = new String(macAddress);
		if (deviceId == null) {
			deviceId = "";
		}
		buffer.deviceId = new String(deviceId);
		if (serialNumber == null) {
			serialNumber = "";
		}
		buffer.serialNumber = new String(serialNumber);
		if (friendlyName == null) {
			friendlyName = "";
		}
		buffer.friendlyName = new String(friendlyName);
		buffer.portNumber = portNumber;
		buffer.version = version;
		return buffer;
	}
	
	/**
	 * モデルコードを取得
	 * @return モデルコード
	 */
	public String getModelCode() {
		if (modelName != null) {
			// The model code is the part before the first slash: "AB-1/XY" gives "AB-1", and a
			// name with no slash is returned whole.
			String modelCode = modelName.split("/")[0];
			return modelCode;
		}
		else {
			String modelCode = new String("");
			return modelCode;
		}
	}
	
	/**
	 * Only the text fields go back to null; portNumber and version keep their values.
	 */
	public void clear() {
		modelName = null;
		productName = null;
		companyName = null;
		ipAddress = null;
		macAddress = null;
		deviceId = null;
		serialNumber = null;
		friendlyName = null;
	}
	
	/**
	 * デバイス情報の表示
	 */
	public void logInfo() {
		// Lines are written only when Common.logLevel is above zero, and only for non-null text
		// fields and a non-zero port; product, company, serial number and version are not logged
		// here.
		if (Common.logLevel > 0) {
			String message;
			if (modelName != null) {
				message = "    Model Name    : " + modelName;
				Log.d("", message);
			}
			if (friendlyName != null) {
				message = "    Friendly Name : " + friendlyName;
				Log.d("", message);
			}
			if (ipAddress != null) {
				message = "    IP Address    : " + ipAddress;
				Log.d("", message);
			}
			if (macAddress != null) {
				message = "    MAC Address   : " + macAddress;
				Log.d("", message);
			}
			if (deviceId != null) {
				message = "    Device ID     : " + deviceId;
				Log.d("", message);
			}
			if (portNumber != 0) {
				message = "    Port Number   : " + portNumber;
				Log.d("", message);
			}
		}
	}
}
