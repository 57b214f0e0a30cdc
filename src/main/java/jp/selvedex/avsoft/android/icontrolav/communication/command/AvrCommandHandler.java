package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.DemoInputControlBase;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;

/**
 * Command set of the receivers whose RGD reply gives type 1, and the base of CommandIndex and
 * AvrCommandHandler2. On top of AvrCommandBuilder it holds what the later families share: the
 * sound settings ATA, ATC, ATD, ATG, ATH, ATI, ATV, VDP and ATB, operation mode (SSA), speaker
 * setting (SSG), phase control plus query (ATE), input function assignment (RGK), input rename,
 * the list lines GB to GE and TQ, the video line VT, and the hooks of the connect sequence that the
 * subclasses fill in. Used on its own it keeps AvrCommandBuilder's prefix table and connect
 * sequence, so the hooks keep their defaults.
 */
public class AvrCommandHandler extends AvrCommandBuilder
{
	/**
	 * Level ranges the subclasses set for bass, treble and subwoofer.
	 */
	protected float maxBassLevel = 6f;
	protected float minBassLevel = -6f;
	protected float maxTrebleLevel = 6f;
	protected float minTrebleLevel = -6f;
	protected float maxSubwooferLevel = 12f;
	protected float minSubwooferLevel = -12f;

	/*-------------------------------*/
	// 接続シーケンスのフック（サブクラスで実装）
	/*-------------------------------*/

	/**
	 * Whether the input's function assignment (RGK) is read during connection. None here.
	 */
	protected boolean validQueryIndex(int functionIndex)
	{
		return false;
	}

	/**
	 * Query of input flag table 0 to 3 (?RGF, ?RGH, ?RGI, ?RGJ). This family reads no tables.
	 */
	public CommandMessage getInputStatusRgf(int tableIndex)
	{
		return null;
	}

	/** Demo reply of input flag table tableIndex. */
	protected void addDemoFunctionTable(CommandMessage commandMessage, int tableIndex)
	{
	}

	/** Demo echo of an input rename. */
	protected void addDemoRenameReply(CommandMessage commandMessage, int functionIndex, String name)
	{
	}

	/** Input flag table replies RGF, RGH and RGI, and the assignment reply RGK. */
	protected CommandMessage handleRGFReply(String message)
	{
		return null;
	}

	protected CommandMessage handleRGHReply(String message)
	{
		return null;
	}

	protected CommandMessage handleRGIReply(String message)
	{
		return null;
	}

	protected CommandMessage handleRGKReply(String message)
	{
		return null;
	}

	/** Phase control plus reply (ATE). */
	protected CommandMessage handleATEReply(String message)
	{
		return null;
	}

	/** Speaker system reply (SSF). */
	protected CommandMessage handleSystemModeReply(String message)
	{
		return null;
	}

	/** Speaker setting reply (SSG). */
	protected CommandMessage handleSpeakerSettingReply(String message)
	{
		return null;
	}

	/**
	 * Input code as a list item reports it. Codes pass unchanged here.
	 */
	protected int mapInputCode(int inputCode)
	{
		return inputCode;
	}

	/**
	 * Reads an input flag table (the part of an RGF, RGH, RGI or RGJ reply after the prefix):
	 * one digit per input code, from code 0 on. A digit above 0 marks the input present; 0 or a
	 * non-digit clears it. Entries past the end of either side are left as they are.
	 */
	protected void parseFunctionTable(String table, boolean[] flags)
	{
		for (int i = 0; i < flags.length && i < table.length(); i++)
		{
			flags[i] = parseIntOr(table.substring(i, i + 1), 0) > 0;
		}
	}

	/**
	 * Demo speaker system reply: "SSF" and the stored code as two digits, unknown (-1) sent as 0.
	 */
	protected void addStatusFlags(CommandMessage commandMessage)
	{
		byte value = avrMemory.avrRemote.status.speakerSystem;
		if (value == -1) value = 0;
		commandMessage.lines.add("SSF" + String.format("%02d", Byte.valueOf(value)));
	}

	/*-------------------------------*/
	// コマンド実装部
	/*-------------------------------*/

	/**
	 * "?RGK" and the input as two digits. The demo reply is "RGK", the input, kind "01" and the
	 * stored position, the layout handleRGKReply reads.
	 */
	@Override
	public CommandMessage queryInputFunctionAssign(int functionIndex)
	{
		String param = String.format("%02d", Integer.valueOf(functionIndex));
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?RGK" + param;
		if (avrMemory.demoMode)
		{
			int position = 0;
			InputSource inputSource = avrMemory.avrRemote.avrModel.findInput(functionIndex);
			if (inputSource != null && inputSource.position > 0)
				position = inputSource.position;
			commandMessage.lines.add("RGK" + param + "01" + String.format("%02d", Integer.valueOf(position)));
		}
		return commandMessage;
	}

	/**
	 * Renames an input: the reply's layout ("RGB", two-digit input, '1', name) with the value
	 * first, as all setters send it. For example input 5 named "DVD" sends "051DVDRGB". Inputs
	 * outside minFunctionIndex to maxFunctionIndex - 1 return null.
	 */
	@Override
	public CommandMessage buildInputName(int functionIndex, String name)
	{
		CommandMessage commandMessage = null;
		if (name != null && functionIndex >= minFunctionIndex && functionIndex < maxFunctionIndex)
		{
			commandMessage = new CommandMessage();
			commandMessage.path = String.format("%02d", Integer.valueOf(functionIndex)) + "1" + name + "RGB";
			if (avrMemory.demoMode)
				addDemoRenameReply(commandMessage, functionIndex, name);
		}
		return commandMessage;
	}

	/** "?SSG" and the speaker as two digits; the demo reply adds its stored code as one digit. */
	@Override
	public CommandMessage querySpeakerSetting(int speaker)
	{
		return buildQuery(String.format("SSG%02d", Integer.valueOf(speaker)), avrMemory.avrRemote.status.channelCodes[speaker], 1);
	}

	/** "?SSA"; the reply SSA carries one digit, 0 or 1. */
	@Override
	public CommandMessage queryOperationMode()
	{
		return buildQuery("SSA", avrMemory.avrRemote.status.operationMode, 1);
	}

	@Override
	public CommandMessage buildOperationMode(int value)
	{
		return buildIndexedCommand("SSA", value);
	}

	/** "?ATE"; the demo reply carries the stored value as two digits, unknown sent as 97. */
	@Override
	public CommandMessage queryPhaseControlPlus()
	{
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ATE";
		if (avrMemory.demoMode)
		{
			byte value = avrMemory.avrRemote.status.phaseControlPlus;
			if (value == -1) value = 97;
			commandMessage.lines.add("ATE" + String.format("%02d", Byte.valueOf(value)));
		}
		return commandMessage;
	}

	@Override
	public CommandMessage querySoundRetriever()
	{
		return buildQuery("ATA", avrMemory.avrRemote.status.soundRetriever, 1);
	}

	@Override
	public CommandMessage buildSoundRetriever(int value)
	{
		return buildIndexedCommand("ATA", value);
	}

	@Override
	public CommandMessage queryGeq()
	{
		return buildQuery("ATC", avrMemory.avrRemote.status.geq, 1);
	}

	@Override
	public CommandMessage buildGeq(int value)
	{
		return buildIndexedCommand("ATC", value);
	}

	@Override
	public CommandMessage queryStandingWave()
	{
		return buildQuery("ATD", avrMemory.avrRemote.status.standingWave, 1);
	}

	@Override
	public CommandMessage buildStandingWave(int value)
	{
		return buildIndexedCommand("ATD", value);
	}

	@Override
	public CommandMessage queryDnr()
	{
		return buildQuery("ATG", avrMemory.avrRemote.status.dnr, 1);
	}

	@Override
	public CommandMessage buildDnr(int value)
	{
		return buildIndexedCommand("ATG", value);
	}

	/** Dialog enhancement takes 0 (off) to 5. */
	@Override
	public CommandMessage queryDialogEnhancement()
	{
		return buildQuery("ATH", avrMemory.avrRemote.status.dialogEnhancement, 1);
	}

	@Override
	public CommandMessage buildDialogEnhancement(int value)
	{
		return buildLevelCommand("ATH", value, 5);
	}

	/** Hi-bit takes 0 (off), 1 or 2. */
	@Override
	public CommandMessage queryHiBit()
	{
		return buildQuery("ATI", avrMemory.avrRemote.status.hiBit, 1);
	}

	@Override
	public CommandMessage buildHiBit(int value)
	{
		return buildLevelCommand("ATI", value, 2);
	}

	/** Digital filter takes 0 (slow), 1 (sharp) or 2 (short). */
	@Override
	public CommandMessage queryDigitalFilter()
	{
		return buildQuery("ATV", avrMemory.avrRemote.status.digitalFilter, 1);
	}

	@Override
	public CommandMessage buildDigitalFilter(int value)
	{
		return buildLevelCommand("ATV", value, 2);
	}

	/** Virtual depth takes 0 (off) to 3 (max). */
	@Override
	public CommandMessage queryVirtualDepth()
	{
		return buildQuery("VDP", avrMemory.avrRemote.status.virtualDepth, 1);
	}

	@Override
	public CommandMessage buildVirtualDepth(int value)
	{
		return buildLevelCommand("VDP", value, 3);
	}

	/**
	 * Video mode parameters share one numbering, 0 to 15: converter, resolution, pure cinema,
	 * progressive motion, stream smoother, preset, then the video adjust items YNR, CNR, BNR, MNR,
	 * detail, sharpness, brightness, contrast, hue and chroma level. Parameter n is the line
	 * "VT" plus the letter 'B' + n (resolution, 1, is "VTC") and a two-digit value; the levels
	 * (progressive motion and the adjust items) are sent as value + 50. "VTA" is the validity line.
	 */
	private static final int VIDEO_PARAMETER_COUNT = 16;

	private static boolean isVideoLevel(int item)
	{
		return 3 == item || 6 <= item;
	}

	/** "VT" and the parameter's letter, or null for an item outside 0 to 15. */
	private static String videoParameterName(int item)
	{
		if (item < 0 || item >= VIDEO_PARAMETER_COUNT) return null;
		return "VT" + (char) ('B' + item);
	}

	private CommandMessage buildVideoParameter(int item, int value)
	{
		String name = videoParameterName(item);
		int code = isVideoLevel(item) ? value + 50 : value;
		if (null == name || code < 0 || code > 99) return null;
		CommandMessage commandMessage = new CommandMessage();
		String param = String.format("%02d", Integer.valueOf(code));
		commandMessage.path = param + name;
		if (avrMemory.demoMode)
			commandMessage.lines.add(name + param);
		return commandMessage;
	}

	/** The stored value of video mode parameter item, as the receiver last reported it. */
	private byte videoParameter(int item)
	{
		switch (item)
		{
		case 0: return avrMemory.avrRemote.status.videoConverter;
		case 1: return avrMemory.avrRemote.status.videoResolution;
		case 2: return avrMemory.avrRemote.status.pureCinema;
		case 3: return avrMemory.avrRemote.status.progreMotion;
		case 4: return avrMemory.avrRemote.status.streamSmoother;
		case 5: return avrMemory.avrRemote.status.videoPreset;
		case 6: return avrMemory.avrRemote.status.videoYnr;
		case 7: return avrMemory.avrRemote.status.videoCnr;
		case 8: return avrMemory.avrRemote.status.videoBnr;
		case 9: return avrMemory.avrRemote.status.videoMnr;
		case 10: return avrMemory.avrRemote.status.videoDetail;
		case 11: return avrMemory.avrRemote.status.videoSharpness;
		case 12: return avrMemory.avrRemote.status.videoBrightness;
		case 13: return avrMemory.avrRemote.status.videoContrast;
		case 14: return avrMemory.avrRemote.status.videoHue;
		default: return avrMemory.avrRemote.status.videoChromaLevel;
		}
	}

	private void storeVideoParameter(int item, byte value)
	{
		switch (item)
		{
		case 0: avrMemory.avrRemote.status.videoConverter = value; break;
		case 1: avrMemory.avrRemote.status.videoResolution = value; break;
		case 2: avrMemory.avrRemote.status.pureCinema = value; break;
		case 3: avrMemory.avrRemote.status.progreMotion = value; break;
		case 4: avrMemory.avrRemote.status.streamSmoother = value; break;
		case 5: avrMemory.avrRemote.status.videoPreset = value; break;
		case 6: avrMemory.avrRemote.status.videoYnr = value; break;
		case 7: avrMemory.avrRemote.status.videoCnr = value; break;
		case 8: avrMemory.avrRemote.status.videoBnr = value; break;
		case 9: avrMemory.avrRemote.status.videoMnr = value; break;
		case 10: avrMemory.avrRemote.status.videoDetail = value; break;
		case 11: avrMemory.avrRemote.status.videoSharpness = value; break;
		case 12: avrMemory.avrRemote.status.videoBrightness = value; break;
		case 13: avrMemory.avrRemote.status.videoContrast = value; break;
		case 14: avrMemory.avrRemote.status.videoHue = value; break;
		default: avrMemory.avrRemote.status.videoChromaLevel = value; break;
		}
	}

	/** "?VTB" to "?VTQ" for parameter 0 to 15; the demo reply carries the stored value. */
	@Override
	public CommandMessage queryVideomodeParameter(int item)
	{
		String name = videoParameterName(item);
		if (null == name) return null;
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?" + name;
		if (avrMemory.demoMode)
		{
			int value = videoParameter(item);
			if (isVideoLevel(item)) value += 50;
			else if (value < 0) value = 0;
			commandMessage.lines.add(name + String.format("%02d", Integer.valueOf(value)));
		}
		return commandMessage;
	}

	/** "?VTA"; the reply is "VTA" and one digit per parameter 0 to 15, 1 = may be changed. */
	@Override
	public CommandMessage queryVideomodeValidity()
	{
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?VTA";
		if (avrMemory.demoMode)
		{
			StringBuilder line = new StringBuilder("VTA");
			for (int i = 0; i < VIDEO_PARAMETER_COUNT; i++)
				line.append(avrMemory.avrRemote.status.videoModeValidity[i] ? '1' : '0');
			commandMessage.lines.add(line.toString());
		}
		return commandMessage;
	}

	@Override
	public CommandMessage buildVideomodeConverter(int value)
	{
		return buildVideoParameter(0, value);
	}

	@Override
	public CommandMessage buildVideomodePurecinema(int value)
	{
		return buildVideoParameter(2, value);
	}

	@Override
	public CommandMessage buildVideomodeProgremotion(float level)
	{
		return buildVideoParameter(3, Math.round(level));
	}

	@Override
	public CommandMessage buildVideomodeStreamSmoother(int value)
	{
		return buildVideoParameter(4, value);
	}

	@Override
	public CommandMessage buildVideomodeVideoPreset(int value)
	{
		return buildVideoParameter(5, value);
	}

	/** item is the video adjust item 0 (YNR) to 9 (chroma level), parameter item + 6. */
	@Override
	public CommandMessage buildVideomodeVideoAdjust(int item, int value)
	{
		if (item < 0 || item > 9) return null;
		return buildVideoParameter(item + 6, value);
	}

	/** "?ATB"; the demo reply carries the stored finger EQ levels in buildFingerEq's layout. */
	@Override
	public CommandMessage queryFingerEq()
	{
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ATB";
		if (avrMemory.demoMode)
			commandMessage.lines.add("ATB" + encodeFingerEq(avrMemory.avrRemote.status.fingerEqStatus));
		return commandMessage;
	}

	/**
	 * The ten finger EQ levels (all, then 63 Hz to 16 kHz) as two digits each, level * 2 + 50 as
	 * buildBalance sends channel levels, then "ATB". Levels are clamped to -12 to +12 first.
	 */
	@Override
	public CommandMessage buildFingerEq(FingerEqStatus status)
	{
		String param = encodeFingerEq(status);
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = param + "ATB";
		if (avrMemory.demoMode)
		{
			commandMessage.lines.add("ATB" + param);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	/**
	 * Play keys of lists 0 (iPod/USB) and 1 (network) in eInputControlDemoKey order: pause, play,
	 * stop, forward scan, reverse scan, next, previous.
	 */
	private static final int[][] DEMO_PLAY_KEYS = { {1, 0, 2, 6, 5, 4, 3}, {11, 10, 20, 15, 14, 13, 12}, {} };
	/**
	 * Per list 0 to 2, the keys that move the demo list: enter (the demo's goBack; the Sirius
	 * demo's own goBack returns, wrapping to its play screen, so there it is Return), return,
	 * top menu, and the key that toggles the play screen (iPod control, Sirius category).
	 */
	private static final int[][] DEMO_MOVE_KEYS = { {17, 18, 19, 10}, {30, 31, 36, -1}, {22, -1, 19, 23} };

	/**
	 * Screen of an input-control category (InputControl.toCategory): "?GA" and the list letter
	 * ('I' iPod/USB, 'H' network, 'S' Sirius, the letter its GB to GH reply lines carry), or "?TQ"
	 * for category 3, the tuner's preset names (TQ lines). Other categories return null. Demo
	 * mode answers with the demo list's screen.
	 */
	@Override
	public CommandMessage queryInputControlScreen(int category)
	{
		String path = null;
		if (3 == category)
			path = "?TQ";
		else if (0 != listLetter(category))
			path = "?GA" + listLetter(category);
		if (null == path) return null;
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = path;
		if (avrMemory.demoMode)
		{
			avrMemory.avrRemote.status.inputControl.setDemoList(commandMessage.lines);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	/**
	 * Moves the window of list 0 to 2 so that it starts at line top (1-based): "%05dGF" and the
	 * list letter, the free letter before the GH status line. Demo lists fit one window, so demo
	 * mode sends the screen again.
	 */
	@Override
	public CommandMessage buildInputControlListOffset(int list, int top)
	{
		return buildListCommand(list, top, "GF", false);
	}

	/**
	 * Picks item number (1-based, counted over the whole list, not the window as "GII"/"GIH"
	 * count): "%05dGG" and the list letter. Demo mode moves the demo list as a selected line.
	 */
	@Override
	public CommandMessage buildInputControlListDirectSelect(int list, int number)
	{
		return buildListCommand(list, number, "GG", true);
	}

	/** iPod/USB key (list 'I'), e.g. 18 (return) sends "18GKI". */
	@Override
	public CommandMessage buildIpodUsbKey(int key)
	{
		return buildKeyCommand(0, key);
	}

	/** Network key (list 'H'), e.g. 31 (return) sends "31GKH". */
	@Override
	public CommandMessage buildHmgKey(int key)
	{
		return buildKeyCommand(1, key);
	}

	/** Sirius/tuner key (list 'S'), e.g. 22 (return) sends "22GKS". */
	@Override
	public CommandMessage buildSiriusKey(int key)
	{
		return buildKeyCommand(2, key);
	}

	/** List letter of list 0 to 2 as listPage reads it, or 0. */
	private static char listLetter(int list)
	{
		return (list >= 0 && list < 3) ? "IHS".charAt(list) : 0;
	}

	/** Value as five digits, name and the list letter; null for a list without a letter. */
	private CommandMessage buildListCommand(int list, int value, String name, boolean select)
	{
		char letter = listLetter(list);
		if (0 == letter) return null;
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = String.format("%05d", Integer.valueOf(value)) + name + letter;
		if (avrMemory.demoMode)
		{
			if (select)
				avrMemory.avrRemote.status.inputControl.setDemoData(value, commandMessage.lines);
			else
				avrMemory.avrRemote.status.inputControl.setDemoList(commandMessage.lines);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	/**
	 * Key code as two digits, "GK" and the list letter. Demo mode plays the key on the demo list:
	 * play keys change its play state, the keys of DEMO_MOVE_KEYS move it, others resend it.
	 */
	private CommandMessage buildKeyCommand(int list, int key)
	{
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = String.format("%02d", Integer.valueOf(key)) + "GK" + listLetter(list);
		if (avrMemory.demoMode)
		{
			InputControl control = avrMemory.avrRemote.status.inputControl;
			int play = -1;
			for (int i = 0; i < DEMO_PLAY_KEYS[list].length; i++)
				if (DEMO_PLAY_KEYS[list][i] == key) play = i;
			int[] moves = DEMO_MOVE_KEYS[list];
			if (play >= 0)
				control.setDemoKey(DemoInputControlBase.eInputControlDemoKey.values()[play], commandMessage.lines);
			else if (key == moves[0])
				control.refreshDemoList(commandMessage.lines);
			else if (key == moves[1])
				control.refreshDemoLayout(commandMessage.lines);
			else if (key == moves[2])
				control.refreshDemoItems(commandMessage.lines);
			else if (key == moves[3])
				control.refreshDemoPage(commandMessage.lines);
			else
				control.setDemoList(commandMessage.lines);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	/**
	 * Query "?" + name. In demo mode the reply is name and the stored value in digits digits, an
	 * unknown value (-1) sent as 0.
	 */
	protected final CommandMessage buildQuery(String name, int value, int digits)
	{
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?" + name;
		if (avrMemory.demoMode)
		{
			if (value == -1) value = 0;
			commandMessage.lines.add(name + String.format("%0" + digits + "d", Integer.valueOf(value)));
		}
		return commandMessage;
	}

	/**
	 * Like buildIndexedCommand for a one-digit value from 0 to maxValue; anything else returns
	 * null. ("ATV", 2, 2) sends "2ATV" and in demo mode echoes "ATV2".
	 */
	protected final CommandMessage buildLevelCommand(String name, int value, int maxValue)
	{
		CommandMessage commandMessage = null;
		if (value >= 0 && value <= maxValue)
		{
			String param = String.format("%01d", Integer.valueOf(value));
			commandMessage = new CommandMessage();
			commandMessage.path = param + name;
			if (avrMemory.demoMode)
			{
				commandMessage.lines.add(name + param);
				commandMessage.count = replyDelay;
			}
		}
		return commandMessage;
	}

	private static String encodeFingerEq(FingerEqStatus status)
	{
		float[] levels = new float[] {
			status.level_All, status.level_63Hz, status.level_125Hz, status.level_250Hz, status.level_500Hz,
			status.level_1kHz, status.level_2kHz, status.level_4kHz, status.level_8kHz, status.level_16kHz };
		String param = "";
		for (int i = 0; i < levels.length; i++)
		{
			float level = levels[i];
			if (level > FingerEqStatus.MAX_FINGER_EQ_LEVEL) level = FingerEqStatus.MAX_FINGER_EQ_LEVEL;
			else if (level < FingerEqStatus.MIN_FINGER_EQ_LEVEL) level = FingerEqStatus.MIN_FINGER_EQ_LEVEL;
			param += String.format("%02d", Integer.valueOf((int) (level * 2.0f) + 50));
		}
		return param;
	}

	/*-------------------------------*/
	// コマンド解析実装部
	/*-------------------------------*/

	/**
	 * A later RGD reply carries nothing the handler keeps: type and model were taken from the
	 * first one before this command set was chosen.
	 */
	protected CommandMessage parseRgdReply(String message)
	{
		return null;
	}

	/** Operation mode: one digit, 0 or 1. */
	protected CommandMessage parseSsaReply(String message)
	{
		byte value = parseDigit(message, 3);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.operationMode = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onOperationModeUpdated();
				}
			}
		}
		return null;
	}

	/** Sound retriever: one digit, 0 or 1. */
	protected CommandMessage parseAtaReply(String message)
	{
		byte value = parseDigit(message, 3);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.soundRetriever = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onBalanceSettingChanged();
					item.updateRetriever();
				}
			}
		}
		return null;
	}

	/** GEQ: one digit, 0 or 1. */
	protected CommandMessage parseAtcReply(String message)
	{
		byte value = parseDigit(message, 3);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.geq = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onEqChanged();
					item.updateEqualizer();
				}
			}
		}
		return null;
	}

	/** Standing wave: one digit, 0 or 1. */
	protected CommandMessage parseAtdReply(String message)
	{
		byte value = parseDigit(message, 3);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.standingWave = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onStandingWaveChanged();
				}
			}
		}
		return null;
	}

	/** DNR: one digit, 0 or 1. */
	protected CommandMessage parseAtgReply(String message)
	{
		byte value = parseDigit(message, 3);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.dnr = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onFadeSettingChanged();
				}
			}
		}
		return null;
	}

	/** Dialog enhancement: one digit, 0 to 5. */
	protected CommandMessage parseAthReply(String message)
	{
		byte value = parseLevel(message, 5);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.dialogEnhancement = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onDeReceived();
				}
			}
		}
		return null;
	}

	/** Hi-bit: one digit, 0 to 2. */
	protected CommandMessage parseAtiReply(String message)
	{
		byte value = parseLevel(message, 2);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.hiBit = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onTypeBReceived();
				}
			}
		}
		return null;
	}

	/** Digital filter: one digit, 0 to 2. */
	protected CommandMessage parseAtvReply(String message)
	{
		byte value = parseLevel(message, 2);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.digitalFilter = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onTypeAReceived();
				}
			}
		}
		return null;
	}

	/** Virtual depth: one digit, 0 to 3. */
	protected CommandMessage parseVdpReply(String message)
	{
		byte value = parseLevel(message, 3);
		if (-1 != value)
		{
			avrMemory.avrRemote.status.virtualDepth = value;
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onSlopeChanged();
				}
			}
		}
		return null;
	}

	/**
	 * Finger EQ: "ATB" and the ten levels of buildFingerEq, 23 characters. A level outside -12 to
	 * +12 rejects the whole reply.
	 */
	protected CommandMessage parseAtbReply(String message)
	{
		if (message.length() >= 23)
		{
			float[] levels = new float[10];
			for (int i = 0; i < levels.length; i++)
			{
				int code = parseIntOr(message.substring(3 + i * 2, 5 + i * 2), -1);
				levels[i] = (code - 50) / 2.0f;
				if (code < 0 || levels[i] > FingerEqStatus.MAX_FINGER_EQ_LEVEL || levels[i] < FingerEqStatus.MIN_FINGER_EQ_LEVEL)
					return null;
			}
			FingerEqStatus status = avrMemory.avrRemote.status.fingerEqStatus;
			status.level_All = levels[0];
			status.level_63Hz = levels[1];
			status.level_125Hz = levels[2];
			status.level_250Hz = levels[3];
			status.level_500Hz = levels[4];
			status.level_1kHz = levels[5];
			status.level_2kHz = levels[6];
			status.level_4kHz = levels[7];
			status.level_8kHz = levels[8];
			status.level_16kHz = levels[9];
			if (connected && items != null)
			{
				for (CommandListener item : (List<CommandListener>) items)
				{
					item.onFingerEqUpdated();
				}
			}
		}
		return null;
	}

	/**
	 * Video mode lines: "VTA" and the validity digits, or "VT", a parameter letter 'B' to 'Q' and
	 * two digits (levels less 50). Listeners get onVideoValidityUpdated or
	 * onVideoParameterUpdated(parameter).
	 */
	protected CommandMessage parseVtReply(String message)
	{
		if (message.length() < 4) return null;
		int item = message.charAt(2) - 'B';
		if (-1 == item)
		{
			boolean[] validity = avrMemory.avrRemote.status.videoModeValidity;
			for (int i = 0; i < VIDEO_PARAMETER_COUNT; i++)
				validity[i] = 3 + i < message.length() && '1' == message.charAt(3 + i);
			if (connected && items != null)
			{
				for (CommandListener listener : (List<CommandListener>) items)
				{
					listener.onVideoValidityUpdated();
				}
			}
			return null;
		}
		if (null == videoParameterName(item) || message.length() != 5) return null;
		int value = parseIntOr(message.substring(3, 5), -1);
		if (value < 0) return null;
		if (isVideoLevel(item)) value -= 50;
		storeVideoParameter(item, (byte) value);
		if (connected && items != null)
		{
			for (CommandListener listener : (List<CommandListener>) items)
			{
				listener.onVideoParameterUpdated(item);
			}
		}
		return null;
	}

	/** List screen line count: "GB", the list letter, then the count as two digits. */
	protected CommandMessage parseGbReply(String message)
	{
		int page = listPage(message);
		if (page >= 0 && message.length() >= 5)
		{
			int count = parseIntOr(message.substring(3, 5), -1);
			if (count >= 0)
				avrMemory.avrRemote.status.inputControl.setScreenLine(page, count);
		}
		return null;
	}

	/**
	 * List screen type: "GC", the list letter, the kind as two digits, five one-digit values, then
	 * a quoted text.
	 */
	protected CommandMessage parseGcReply(String message)
	{
		int page = listPage(message);
		if (page >= 0 && message.length() >= 10)
		{
			int kind = parseIntOr(message.substring(3, 5), -1);
			int[] data = new int[5];
			for (int i = 0; i < 5; i++)
				data[i] = parseIntOr(message.substring(5 + i, 6 + i), 0);
			if (kind >= 0)
				avrMemory.avrRemote.status.inputControl.setScreenType(page, kind, data, quotedText(message, 10));
		}
		return null;
	}

	/**
	 * List window: "GD", the list letter, then the list total, the first and the last position
	 * of the window as five digits each.
	 */
	protected CommandMessage parseGdReply(String message)
	{
		int page = listPage(message);
		if (page >= 0 && message.length() >= 18)
		{
			int total = parseIntOr(message.substring(3, 8), -1);
			int start = parseIntOr(message.substring(8, 13), -1);
			int end = parseIntOr(message.substring(13, 18), -1);
			if (total >= 0 && start >= 0 && end >= 0)
				avrMemory.avrRemote.status.inputControl.setListLine(page, total, start, end);
		}
		return null;
	}

	/**
	 * List item: "GE", the list letter, the 1-based index as two digits, the focus digit, the
	 * item type as two digits, then the quoted label. The item that completes the list is
	 * reported to the listeners the way handleListStatusReply reports a finished list.
	 */
	protected CommandMessage parseGeReply(String message)
	{
		int page = listPage(message);
		if (page >= 0 && message.length() >= 8)
		{
			int index = parseIntOr(message.substring(3, 5), -1);
			int focus = parseIntOr(message.substring(5, 6), 0);
			int type = parseIntOr(message.substring(6, 8), -1);
			if (index > 0 && type >= 0)
				notifyListStatus(avrMemory.avrRemote.status.inputControl.setItemInfo(page, index, type, focus, quotedText(message, 8)));
		}
		return null;
	}

	/**
	 * Preset name: "TQ", the bank letter A to G, the slot 1 to 9, then the name between double
	 * quote pairs, as in TQA1""name"".
	 */
	protected CommandMessage parseTqReply(String message)
	{
		if (message.length() >= 4)
		{
			int bank = message.charAt(2) - 'A';
			int slot = message.charAt(3) - '1';
			if (bank >= 0 && bank < 7 && slot >= 0 && slot < 9)
			{
				String name = message.substring(4);
				if (name.startsWith("\"\"")) name = name.substring(2);
				if (name.endsWith("\"\"")) name = name.substring(0, name.length() - 2);
				notifyListStatus(avrMemory.avrRemote.status.inputControl.setItemName(bank * 9 + slot, name));
			}
		}
		return null;
	}

	/**
	 * List letter at index 2: 'I' is list 0, 'H' list 1 and 'S' list 2, the categories
	 * InputControl.toCategory gives; anything else is -1.
	 */
	private static int listPage(String message)
	{
		int page = -1;
		if (message.length() > 2)
		{
			switch (message.charAt(2))
			{
			case 'I': page = 0; break;
			case 'H': page = 1; break;
			case 'S': page = 2; break;
			default: break;
			}
		}
		return page;
	}

	/** Text between the double quote at from and the last double quote, or "" when there is none. */
	private static String quotedText(String message, int from)
	{
		String text = "";
		int end = message.lastIndexOf('"');
		if (message.length() > from && message.charAt(from) == '"' && end > from)
			text = message.substring(from + 1, end);
		return text;
	}

	/**
	 * A finished list is announced with onListStatusChanged (true when it changed) and
	 * onListUpdated, as handleListStatusReply does.
	 */
	private void notifyListStatus(InputControl.eSetItemStatus status)
	{
		if ((status == InputControl.eSetItemStatus.LIST_COMPLETE_WITH_UPDATE
				|| status == InputControl.eSetItemStatus.LIST_COMPLETE_WITHOUT_UPDATE)
			&& connected && items != null)
		{
			for (CommandListener item : (List<CommandListener>) items)
			{
				item.onListStatusChanged(status == InputControl.eSetItemStatus.LIST_COMPLETE_WITH_UPDATE);
				item.onListUpdated();
			}
		}
	}

	/** One digit from 0 to maxValue at index 3, or -1. */
	private static byte parseLevel(String message, int maxValue)
	{
		byte result = -1;
		if (message.length() > 3)
		{
			int value = parseIntOr(message.substring(3, 4), -1);
			if (value >= 0 && value <= maxValue)
				result = (byte) value;
		}
		return result;
	}
}
