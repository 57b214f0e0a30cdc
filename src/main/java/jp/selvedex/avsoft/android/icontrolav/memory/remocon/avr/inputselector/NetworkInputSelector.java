/*
 * Builds the region 2 input list of 25 sources. BD comes ahead of DVD, SAT/CBL (code 6) and TV
 * (code 5) are separate entries, HDMI runs up to HDMI7, and network entries such as INTERNET
 * RADIO, PANDORA and MEDIA SERVER are added. The VIDEO2, HMG, XM RADIO, CD-R/TAPE and SIRIUS
 * entries of the region 0 list are absent. The base constructor's rebuildItems returns early
 * because sources and items are still null, so items are built only by the call at the end.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector;

import java.util.ArrayList;

public final class NetworkInputSelector extends InputSelectorList {
	
	private final int count = 25;
	
	public NetworkInputSelector() {
		super();
		regionId = 2;
		// Each order equals its array index, so applyOrder keeps this order.
		sources = new InputSource[25];
		sources[0] = new InputSource(25, "BD", "control_inputsel_bd", 0);
		sources[1] = new InputSource(4, "DVD", "control_inputsel_dvd", 1);
		sources[2] = new InputSource(6, "SAT/CBL", "control_inputsel_satcbl", 2);
		sources[3] = new InputSource(15, "DVR/BDR", "control_inputsel_dvr", 3);
		sources[4] = new InputSource(10, "VIDEO", "control_inputsel_video", 4);
		sources[5] = new InputSource(19, "HDMI1", "control_inputsel_hdmi1", 5);
		sources[6] = new InputSource(20, "HDMI2", "control_inputsel_hdmi2", 6);
		sources[7] = new InputSource(21, "HDMI3", "control_inputsel_hdmi3", 7);
		sources[8] = new InputSource(22, "HDMI4", "control_inputsel_hdmi4", 8);
		sources[9] = new InputSource(23, "HDMI5", "control_inputsel_hdmi5", 9);
		sources[10] = new InputSource(24, "HDMI6", "control_inputsel_hdmi6", 10);
		sources[11] = new InputSource(34, "HDMI7", "control_inputsel_hdmi7", 11);
		sources[12] = new InputSource(38, "INTERNET RADIO", "control_inputsel_netradio", 12);
		sources[13] = new InputSource(40, "SIRIUS XM", "control_inputsel_siriusxm", 13);
		sources[14] = new InputSource(41, "PANDORA", "control_inputsel_pandora", 14);
		sources[15] = new InputSource(44, "MEDIA SERVER", "control_inputsel_mediasrv", 15);
		sources[16] = new InputSource(45, "FAVORITES", "control_inputsel_favorites", 16);
		sources[17] = new InputSource(17, "iPod/USB", "control_inputsel_ipodusb", 17);
		sources[18] = new InputSource(13, "USB-DAC", "control_inputsel_usbdac", 18);
		sources[19] = new InputSource(5, "TV", "control_inputsel_tv", 19);
		sources[20] = new InputSource(1, "CD", "control_inputsel_cd", 20);
		sources[21] = new InputSource(2, "TUNER", "control_inputsel_tuner", 21);
		sources[22] = new InputSource(0, "PHONO", "control_inputsel_phono", 22);
		sources[23] = new InputSource(12, "MULTI CH IN", "control_inputsel_multichin", 23);
		sources[24] = new InputSource(33, "ADAPTER PORT", "control_inputsel_adapter", 24);
	
		// items must be non-null before rebuildItems, which does nothing while either field is
		// null. Each of the 25 codes is distinct, so findItem and findSource resolve any listed
		// code to one entry.
		items = new ArrayList();
		super.rebuildItems();
	}
}
