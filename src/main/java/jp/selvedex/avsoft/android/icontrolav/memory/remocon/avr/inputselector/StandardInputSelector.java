/*
 * Builds the input list that the region 1 list extends with one HDMI6 entry. It starts with DVD
 * and BD, runs HDMI1 to HDMI5, then continues with HMG, iPod/USB, XM RADIO, CD, CD-R/TAPE, TUNER,
 * PHONO, MULTI CH IN and ADAPTER PORT, ending with SIRIUS. The base constructor calls rebuildItems
 * while sources and items are still null, and that call returns at once. So items are filled only
 * by the rebuildItems call at the end of this constructor.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector;

import java.util.ArrayList;

/**
 * Region 0 with 21 sources. Each order equals its array index, so applyOrder leaves the list in
 * array order.
 */
public final class StandardInputSelector extends InputSelectorList {
	
	private final int count = 21;
	
	public StandardInputSelector() {
		super();
		regionId = 0;
		sources = new InputSource[21];
		sources[0] = new InputSource(4, "DVD", "control_inputsel_dvd", 0);
		sources[1] = new InputSource(25, "BD", "control_inputsel_bd", 1);
		sources[2] = new InputSource(5, "TV/SAT", "control_inputsel_tv", 2);
		sources[3] = new InputSource(15, "DVR/BDR", "control_inputsel_dvr", 3);
		sources[4] = new InputSource(10, "VIDEO1", "control_inputsel_video", 4);
		sources[5] = new InputSource(14, "VIDEO2", "control_inputsel_video2", 5);
		sources[6] = new InputSource(19, "HDMI1", "control_inputsel_hdmi1", 6);
		sources[7] = new InputSource(20, "HDMI2", "control_inputsel_hdmi2", 7);
		sources[8] = new InputSource(21, "HDMI3", "control_inputsel_hdmi3", 8);
		sources[9] = new InputSource(22, "HDMI4", "control_inputsel_hdmi4", 9);
		sources[10] = new InputSource(23, "HDMI5", "control_inputsel_hdmi5", 10);
		sources[11] = new InputSource(26, "HMG", "control_inputsel_hmg", 11);
		sources[12] = new InputSource(17, "iPod/USB", "control_inputsel_ipodusb", 12);
		sources[13] = new InputSource(18, "XM RADIO", "control_inputsel_xm", 13);
		sources[14] = new InputSource(1, "CD", "control_inputsel_cd", 14);
		sources[15] = new InputSource(3, "CD-R/TAPE", "control_inputsel_tape", 15);
		sources[16] = new InputSource(2, "TUNER", "control_inputsel_tuner", 16);
		sources[17] = new InputSource(0, "PHONO", "control_inputsel_phono", 17);
		sources[18] = new InputSource(12, "MULTI CH IN", "control_inputsel_multichin", 18);
		sources[19] = new InputSource(33, "ADAPTER PORT", "control_inputsel_adapter", 19);
		sources[20] = new InputSource(27, "SIRIUS", "control_inputsel_sirius", 20);
		
		// Creating items before rebuildItems is required, since that method does nothing while
		// items is null. Afterwards items holds 21 entries in array order, each with distinct code
		// and disabled false.
		items = new ArrayList();
		super.rebuildItems();
	}
}
