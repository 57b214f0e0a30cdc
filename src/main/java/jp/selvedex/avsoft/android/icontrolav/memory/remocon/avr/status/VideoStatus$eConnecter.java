package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の映像コネクタを表します。 */
public enum VideoStatus$eConnecter
{
	/** （入力）バー表示 */
	CONNECTER_BAR,
	/** コンポジット端子 */
	CONNECTER_CVBS,
	/** Sビデオ端子 */
	CONNECTER_S,
	/** コンポーネント端子 */
	CONNECTER_COMPONENT,
	/** HDMI 端子 */
	CONNECTER_HDMI, 
	/** 自己生成 OSD 用 (SELF-OSD JPG) */
	CONNECTER_SELF_OSD_JPG
}
