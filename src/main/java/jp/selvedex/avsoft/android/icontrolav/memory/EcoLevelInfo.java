/*
 * Holds six byte flags for a device's user settings at an eco level, which ResetUserSetting sets
 * to 0 or 1. Both constructors fill them through ResetUserSetting, and customCopy builds a
 * separate object with the same values.
 */
package jp.selvedex.avsoft.android.icontrolav.memory;

import java.io.Serializable;

public class EcoLevelInfo implements Serializable {
	/** Serialize Version UID */
	private static final long serialVersionUID = 6810392929611041431L;

	/** コンストラクタ */
	public EcoLevelInfo() {
		// Level 0 is the default, giving all six flags as 0.
		ResetUserSetting(0);
	}

	/** コンストラクタ
	 * @param ecoMode Ecoモード
	 */
	public EcoLevelInfo(int ecoMode) {
		ResetUserSetting(ecoMode);
	}

	/** ユーザー設定の初期化 */
	public void ResetUserSetting(int ecoMode) {
		// Levels 1 and 2 both turn on network standby and differ only in standby through, which
		// level 2 sets to 1; 0 or any other value, negative included, gives all zeros.
		switch (ecoMode) {
		/* Eco Level1 */
			case 1:
				this.userSettingNetworkStandby		= (byte)1;
				this.userSettingHdmiSetup			= (byte)0;
				this.userSettingHdmiCecControl		= (byte)0;
				this.userSettingHdmiARC				= (byte)0;
				this.userSettingHdmiPqlsMode		= (byte)0;
				this.userSettingStandbyThrough		= (byte)0;
				break;

		/* Eco Level2 */
			case 2:
				this.userSettingNetworkStandby		= (byte)1;
				this.userSettingHdmiSetup			= (byte)0;
				this.userSettingHdmiCecControl		= (byte)0;
				this.userSettingHdmiARC				= (byte)0;
				this.userSettingHdmiPqlsMode		= (byte)0;
				this.userSettingStandbyThrough		=(byte)1;
				break;

		/* Eco Level0 */
			default:
				this.userSettingNetworkStandby		= (byte)0;
				this.userSettingHdmiSetup			= (byte)0;
				this.userSettingHdmiCecControl		= (byte)0;
				this.userSettingHdmiARC				= (byte)0;
				this.userSettingHdmiPqlsMode		= (byte)0;
				this.userSettingStandbyThrough		= (byte)0;
				break;

		}
	}

	/** Standbyのときネットワーク機器をコントロール設定 */
	public byte userSettingNetworkStandby = (byte)0;
	/** HDMIをセットアップ設定 */
	public byte userSettingHdmiSetup = (byte)0;
	/** HDMI CEC Controller Setting */
	public byte userSettingHdmiCecControl = (byte)0;
	/** HDMI ARC Mode Setting */
	public byte userSettingHdmiARC = (byte)0;
	/** HDMI PQLS Mode Setting */
	public byte userSettingHdmiPqlsMode = (byte)0;
	/** Standbyのときスルー設定 */
	public byte userSettingStandbyThrough = (byte)0;
	/**
	 * コピー作成
	 */
	public EcoLevelInfo customCopy() {
		// The no-argument constructor first applies level 0, then every field is overwritten, so
		// the copy matches this object whatever its level.
		EcoLevelInfo levelInfo = new EcoLevelInfo();

		levelInfo.userSettingNetworkStandby		= this.userSettingNetworkStandby;
		levelInfo.userSettingHdmiSetup			= this.userSettingHdmiSetup;
		levelInfo.userSettingHdmiCecControl		= this.userSettingHdmiCecControl;
		levelInfo.userSettingHdmiARC			= this.userSettingHdmiARC;
		levelInfo.userSettingHdmiPqlsMode		= this.userSettingHdmiPqlsMode;
		levelInfo.userSettingStandbyThrough		= this.userSettingStandbyThrough;

		return levelInfo;
	}

}
