package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.ArrayList;
import java.util.Iterator;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.DistanceValue;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.ChannelOutputMode;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.DeepColor;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.Resolution;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;

/**
 * Relies on state kept by CommandIndex: avrMemory, items, connected, replyDelay, minFunctionIndex,
 * maxFunctionIndex and the range fields the constructor fills. Of the reply handlers written out
 * in this class, only the ones in the connect chain ever return a message to send next. All the
 * others store what they read and return null. The methods that only call super keep the base
 * behaviour, but they are redeclared final here so no subclass can change them.
 */
public final class AvrCommandHandler2 extends CommandIndex
{
	/**
	 * Lazily filled by itemStatusOrdinals and shared by every instance. It stays null until the
	 * first list status reply needs the table.
	 */
	private static int[] setItemStatusOrdinals;
	/**
	 * Connect stage. It is -1 until setListener, 0 while waiting for the target function reply,
	 * and 1 while the four zone flag tables are read. It is 2 during the input name walk, 3 during
	 * the position walk, and 4 once release has run. Several handlers return a follow-up query
	 * only in the stage that expects it, so a reply arriving in another stage only updates status.
	 */
	private int phase = -1;
	/**
	 * Stage of the name walk that startSequence starts after connecting. It is 2 while that walk
	 * runs and advanceQuery sets it to 4 at its end. It lets handleInputNameReply advance that
	 * walk while phase itself stays at 4.
	 */
	private int pendingPhase = -1;
	/**
	 * Zone index, 0 to 3, whose flag table phase 1 is waiting for. It is reset to 0 when phase 1
	 * starts and moved on by nextQuery.
	 */
	private int inputIndex = 0;
	/**
	 * Index into avrModel.inputList of the input whose name reply the current walk is waiting for.
	 */
	private int queueIndex = 0;
	/**
	 * Index into pendingIds of the input whose position reply phase 3 is waiting for.
	 */
	private int selectedIndex = 0;
	private final int RGC_REPLY_LENGTH = 28;
	private final byte SYSTEM_MODE_NONE = (byte)-1;
	private final byte SYSTEM_MODE_0 = (byte)0;
	private final byte SYSTEM_MODE_1 = (byte)1;
	private final byte SYSTEM_MODE_2 = (byte)2;
	private final byte SYSTEM_MODE_3 = (byte)3;
	private final byte SYSTEM_MODE_4 = (byte)4;
	private final byte SYSTEM_MODE_10 = (byte)10;
	private final byte SYSTEM_MODE_11 = (byte)11;
	private final byte SYSTEM_MODE_12 = (byte)12;
	private final byte SYSTEM_MODE_13 = (byte)13;
	private final byte SYSTEM_MODE_14 = (byte)14;
	private final byte SYSTEM_MODE_15 = (byte)15;
	private final byte SYSTEM_MODE_16 = (byte)16;
	private final byte SYSTEM_MODE_17 = (byte)17;
	private final byte SYSTEM_MODE_18 = (byte)18;
	private final byte SYSTEM_MODE_19 = (byte)19;
	private final byte SYSTEM_MODE_20 = (byte)20;
	private final byte SYSTEM_MODE_21 = (byte)21;
	private final byte EVENT_LEVEL_NONE = (byte)-1;
	private final byte EVENT_LEVEL_0 = (byte)0;
	private final byte EVENT_LEVEL_1 = (byte)1;
	private final byte EVENT_LEVEL_2 = (byte)2;
	private final byte EVENT_LEVEL_3 = (byte)3;
	private final byte EVENT_LEVEL_4 = (byte)4;
	private final byte EVENT_LEVEL_5 = (byte)5;
	private final byte EVENT_LEVEL_6 = (byte)6;
	private final byte EVENT_LEVEL_7 = (byte)7;
	private final byte EVENT_LEVEL_8 = (byte)8;
	private final byte EVENT_LEVEL_9 = (byte)9;
	private final byte EVENT_LEVEL_10 = (byte)10;
	private final byte SWITCH_NONE = (byte)-1;
	private final byte SWITCH_OFF = (byte)0;
	private final byte SWITCH_ON = (byte)1;
	private final byte HDMI_OUT_0 = (byte)0;
	private final byte HDMI_OUT_1 = (byte)1;
	private final byte HDMI_OUT_2 = (byte)2;
	private final byte HDMI_OUT_3 = (byte)3;
	private final byte HDMI_OUT_MASK_1 = (byte)1;
	private final byte HDMI_OUT_MASK_2 = (byte)2;
	private final byte HDMI_OUT_MASK_3 = (byte)3;
	private final byte SUB_MODE_NONE = (byte)-1;
	private final byte SUB_MODE_0 = (byte)0;
	private final byte SUB_MODE_1 = (byte)1;
	private final byte PLAY_ZONE_0 = (byte)0;
	private final byte PLAY_ZONE_1 = (byte)1;
	private final byte PLAY_ZONE_2 = (byte)2;
	private final byte PLAY_ZONE_3 = (byte)3;
	private final byte FLAG_COUNT = (byte)42;
	private final byte FLAG_0 = (byte)0;
	private final byte FLAG_1 = (byte)1;
	private final byte FLAG_2 = (byte)2;
	private final byte FLAG_3 = (byte)3;
	private final byte FLAG_4 = (byte)4;
	private final byte FLAG_5 = (byte)5;
	private final byte FLAG_6 = (byte)6;
	private final byte FLAG_7 = (byte)7;
	private final byte FLAG_8 = (byte)8;
	private final byte FLAG_9 = (byte)9;
	private final byte FLAG_10 = (byte)10;
	private final byte FLAG_11 = (byte)11;
	private final byte FLAG_12 = (byte)12;
	private final byte FLAG_13 = (byte)13;
	private final byte FLAG_14 = (byte)14;
	private final byte FLAG_15 = (byte)15;
	private final byte FLAG_16 = (byte)16;
	private final byte FLAG_17 = (byte)17;
	private final byte FLAG_18 = (byte)18;
	private final byte FLAG_19 = (byte)19;
	private final byte FLAG_20 = (byte)20;
	private final byte FLAG_21 = (byte)21;
	private final byte FLAG_22 = (byte)22;
	private final byte FLAG_23 = (byte)23;
	private final byte FLAG_24 = (byte)24;
	private final byte FLAG_25 = (byte)25;
	private final byte FLAG_26 = (byte)26;
	private final byte FLAG_27 = (byte)27;
	private final byte FLAG_28 = (byte)28;
	private final byte FLAG_29 = (byte)29;
	private final byte FLAG_30 = (byte)30;
	private final byte FLAG_31 = (byte)31;
	private final byte FLAG_32 = (byte)32;
	private final byte FLAG_33 = (byte)33;
	private final byte FLAG_34 = (byte)34;
	private final byte FLAG_35 = (byte)35;
	private final byte FLAG_36 = (byte)36;
	private final byte FLAG_37 = (byte)37;
	private final byte FLAG_38 = (byte)38;
	private final byte FLAG_39 = (byte)39;
	private final byte FLAG_40 = (byte)40;
	private final byte FLAG_41 = (byte)41;
	private final byte POWER_STATE_NONE = (byte)-1;
	private final byte POWER_STATE_0 = (byte)0;
	private final byte POWER_STATE_1 = (byte)1;
	private final byte POWER_STATE_2 = (byte)2;
	private final byte POWER_STATE_3 = (byte)3;
	private final byte POWER_STATE_4 = (byte)4;
	private final byte POWER_STATE_5 = (byte)5;
	private final byte POWER_STATE_10 = (byte)10;
	private final byte POWER_STATE_15 = (byte)15;
	private final byte POWER_STATE_20 = (byte)20;
	private final byte POWER_STATE_50 = (byte)50;
	private final byte STANDBY_NONE = (byte)-1;
	private final byte STANDBY_OFF = (byte)0;
	private final byte STANDBY_ON = (byte)1;
	private final byte ERROR_STATE_NONE = (byte)-1;
	private final byte ERROR_STATE_0 = (byte)0;
	private final byte ERROR_STATE_1 = (byte)1;
	private final byte ERROR_STATE_2 = (byte)2;
	private final byte MENU_STATE_NONE = (byte)-1;
	private final byte MENU_STATE_OFF = (byte)0;
	private final byte MENU_STATE_ON = (byte)1;
	private final byte DSP_FLAGS_0 = (byte)0;
	private final byte DSP_FLAGS_1 = (byte)1;
	private final byte DSP_FLAGS_2 = (byte)2;
	private final byte DSP_FLAGS_3 = (byte)3;
	private final byte DSP_FLAGS_4 = (byte)4;
	private final byte DSP_FLAGS_5 = (byte)5;
	private final byte DSP_FLAGS_6 = (byte)6;
	private final byte DSP_FLAGS_7 = (byte)7;
	private final byte DSP_FLAGS_8 = (byte)8;
	private final byte DSP_FLAGS_9 = (byte)9;
	private final byte DSP_FLAGS_10 = (byte)10;
	private final int LIST_INPUT_0 = 0;
	private final int LIST_INPUT_1 = 1;
	private final int LIST_INPUT_2 = 2;
	private final int LIST_INPUT_3 = 3;
	private final int LIST_INPUT_4 = 4;
	private final int LIST_INPUT_5 = 5;
	private final int LIST_INPUT_20 = 20;
	private final int LIST_INPUT_21 = 21;
	private final int LIST_INPUT_22 = 22;
	private final int LIST_INPUT_23 = 23;
	private final int LIST_INPUT_24 = 24;
	private final int LIST_INPUT_25 = 25;
	private final int LIST_INPUT_26 = 26;
	private final int LIST_INPUT_27 = 27;
	private final int LIST_INPUT_28 = 28;
	private final int LIST_INPUT_29 = 29;
	private final int LIST_INPUT_31 = 31;
	private final int LIST_INPUT_32 = 32;
	private final byte LIST_STATUS_0 = (byte)0;
	private final byte LIST_STATUS_1 = (byte)1;
	private final byte LIST_STATUS_2 = (byte)2;
	private final byte LIST_STATUS_3 = (byte)3;
	private final byte LIST_STATUS_7 = (byte)7;
	private final byte LIST_STATUS_9 = (byte)9;
	private final byte LIST_STATUS_10 = (byte)10;
	private final byte LIST_STATUS_11 = (byte)11;
	private final byte DISTANCE_UNIT_NONE = (byte)-1;
	private final byte DISTANCE_UNIT_0 = (byte)0;
	private final byte DISTANCE_UNIT_1 = (byte)1;
	private final byte DISTANCE_UNIT_2 = (byte)2;
	private final byte DISTANCE_UNIT_3 = (byte)3;
	private final byte DISTANCE_UNIT_4 = (byte)4;
	private final byte DISTANCE_UNIT_5 = (byte)5;
	/**
	 * Fallback value for each AUB entry. applyDisabledMask uses it when the matching status field
	 * is still unknown. The constructor builds it with 42 entries.
	 */
	private final boolean[] disabledDefaults;
	/**
	 * Commands this handler reports through supports. Set once in the constructor and never
	 * changed afterwards.
	 */
	private final eSendCommand[] commandList;
	/**
	 * Returns a copy of the flags in which each entry whose status field is still unknown is
	 * replaced by disabledDefaults. Unknown means -1 for most fields, any negative value for
	 * soundRetriever, and -2 for lfeAtt. Example: pqls -1 makes buildStatusFlags set entry 1,
	 * since -1 is not 0, and this step turns it back to false, which is disabledDefaults[1]. With
	 * tone -1, entries 5, 6 and 7 stay set because their defaults are true. The highest index
	 * written is 41, so the input needs at least 42 entries; buildStatusFlags supplies 50.
	 */
	private boolean[] applyDisabledMask( boolean[] arrayOfBoolean )
	{
		// Works on a copy, so the array passed in is never written and the result has the same
		// length.
		boolean[] arrayOfBoolean1 = new boolean[arrayOfBoolean.length];
		for (int i=0; i<arrayOfBoolean1.length; i++)
		{
			arrayOfBoolean1[i] = arrayOfBoolean[i];
		}
		AvrStatus avrStatus = avrMemory.avrRemote.status;
		// Each test below names the status field whose unknown value restores the listed entries.
		// The indexes match the ones buildStatusFlags sets from the same field.
		if (-1 == avrStatus.pqls)
		{
			arrayOfBoolean1[1] = disabledDefaults[1];
		}
		if (-1 == avrStatus.phaseControl)
		{
			arrayOfBoolean1[2] = disabledDefaults[2];
		}
		// soundRetriever is tested with < 0 rather than == -1, so any negative value counts as
		// unknown here.
		if (avrStatus.soundRetriever < 0)
		{
			arrayOfBoolean1[3] = disabledDefaults[3];
		}
		if (-1 == avrStatus.tone)
		{
			arrayOfBoolean1[5] = disabledDefaults[5];
			arrayOfBoolean1[6] = disabledDefaults[6];
			arrayOfBoolean1[7] = disabledDefaults[7];
		}
		if (-1 == avrStatus.geq)
		{
			arrayOfBoolean1[8] = disabledDefaults[8];
		}
		if (-1 == avrStatus.standingWave)
		{
			arrayOfBoolean1[9] = disabledDefaults[9];
		}
		if (-1 == avrStatus.dnr)
		{
			arrayOfBoolean1[10] = disabledDefaults[10];
		}
		if (-1 == avrStatus.dialogEnhancement)
		{
			arrayOfBoolean1[13] = disabledDefaults[13];
		}
		if (-1 == avrStatus.upSampling)
		{
			arrayOfBoolean1[14] = disabledDefaults[14];
		}
		if (-1 == avrStatus.digitalFilter)
		{
			arrayOfBoolean1[16] = disabledDefaults[16];
		}
		// lfeAtt uses -2 for unknown, because -1 is a real state (reply code 50, see
		// handleLfeAttReply).
		if (-2 == avrStatus.lfeAtt)
		{
			arrayOfBoolean1[22] = disabledDefaults[22];
		}
		if (-1 == avrStatus.virtualHeight)
		{
			arrayOfBoolean1[33] = disabledDefaults[33];
		}
		if (-1 == avrStatus.virtualSurroundBack)
		{
			arrayOfBoolean1[34] = disabledDefaults[34];
		}
		if (-1 == avrStatus.virtualWide)
		{
			arrayOfBoolean1[35] = disabledDefaults[35];
		}
		if (-1 == avrStatus.virtualDepth)
		{
			arrayOfBoolean1[36] = disabledDefaults[36];
		}
		// Entry 32 only takes its default, which is true, when virtualSpeakers is unknown. The
		// rule that ties it to entries 33 to 35 lives in buildStatusFlags and the virtual
		// builders.
		if (-1 == avrStatus.virtualSpeakers)
		{
			arrayOfBoolean1[32] = disabledDefaults[32];
		}
		if (-1 == avrStatus.xCurve)
		{
			arrayOfBoolean1[38] = disabledDefaults[38];
		}
		if (-1 == avrStatus.bgc)
		{
			arrayOfBoolean1[39] = disabledDefaults[39];
		}
		// hiBit drives two entries. Both fall back to their defaults, which are false, so an
		// unknown hiBit clears entries 40 and 41.
		if (-1 == avrStatus.hiBit)
		{
			arrayOfBoolean1[40] = disabledDefaults[40];
			arrayOfBoolean1[41] = disabledDefaults[41];
		}
		return arrayOfBoolean1;
	}
	/**
	 * Moves phase 1 on to the next zone flag table after a valid reply. It increments inputIndex
	 * and skips zones the model lacks, using j = 4 to mean no zone found. Example: with zone 2 and
	 * zone 4 supported and zone 3 not, the tables for indexes 0, 1 and 3 are requested in turn.
	 * Once no zone is left, it rebuilds the inputs, switches to phase 2 and returns the name query
	 * for inputList[0]. That input is noted in pendingIds when validQueryIndex accepts it.
	 */
	private CommandMessage nextQuery()
	{
		inputIndex++;
		int j = 4;
		while (inputIndex < 4)
		{
			switch (inputIndex)
			{
			case 0:
				j = 0;
				break;
			case 1:
				if (avrMemory.avrRemote.avrModel.zone2Supported)
				{
					j = 1;
				}
				break;
			case 2:
				if (avrMemory.avrRemote.avrModel.zone3Supported)
				{
					j = 2;
				}
				break;
			case 3:
				if (avrMemory.avrRemote.avrModel.zone4Supported)
				{
					j = 3;
				}
				break;
			}
			if (4 != j)
			{
				break;
			}
			inputIndex++;
		}
		CommandMessage msg;
		if (4 != j)
		{
			msg = getInputStatusRgf(j);
		}
		else
		{
			// The walk reads inputList only after this rebuild and starts at entry 0, so inputList
			// must hold at least one input at this point.
			avrMemory.avrRemote.avrModel.rebuildInputs();
			phase = 2;
			queueIndex = 0;
			// During the name walk pendingIds collects the input codes accepted by validQueryIndex.
			// Phase 3 queries their positions, and release copies them into hdmiAssignable.
			pendingIds.clear();
			InputSource source = (InputSource) avrMemory.avrRemote.avrModel.inputList.get(queueIndex);
			if (validQueryIndex(source.code))
			{
				pendingIds.add(Integer.valueOf(source.code));
			}
			msg = queryInputName(source.code);
		}
		return msg;
	}
	/**
	 * Builds the AUB entries from current status as a 50-entry array. Most entries are set when
	 * their field is non-zero. Entries 12 and 15 are always set. Entries 0, 4, 11, 17 to 21, 23 to
	 * 31, 37 and 42 to 49 are never set here. encodeFlags writes all 50, so a demo AUB line is 53
	 * characters, more than the 45 that handleChannelMaskReply and handleAUAReply require.
	 */
	private boolean[] buildStatusFlags()
	{
		boolean[] arrayOfBoolean = new boolean[50];
		AvrStatus avrStatus = avrMemory.avrRemote.status;
		for (int i=0; i<arrayOfBoolean.length; i++)
		{
			arrayOfBoolean[i] = false;
		}
		// A field counts as active when it is non-zero, so the unknown value -1 lands here as
		// well. Every caller runs applyDisabledMask right after this method, and that step
		// corrects those entries.
		if (avrStatus.pqls != 0)
		{
			arrayOfBoolean[1] = true;
		}
		if (avrStatus.phaseControl != 0)
		{
			arrayOfBoolean[2] = true;
		}
		if (avrStatus.soundRetriever != 0)
		{
			arrayOfBoolean[3] = true;
		}
		if (avrStatus.tone != 0)
		{
			arrayOfBoolean[5] = true;
			arrayOfBoolean[6] = true;
			arrayOfBoolean[7] = true;
		}
		if (avrStatus.geq != 0)
		{
			arrayOfBoolean[8] = true;
		}
		if (avrStatus.standingWave != 0)
		{
			arrayOfBoolean[9] = true;
		}
		if (avrStatus.dnr != 0)
		{
			arrayOfBoolean[10] = true;
		}
		// Set whatever the status. applyDisabledMask never touches entry 12 and no builder
		// overrides it, so it is '0' in every demo AUB line; entry 15 below is the same.
		arrayOfBoolean[12] = true;
		if (avrStatus.dialogEnhancement != 0)
		{
			arrayOfBoolean[13] = true;
		}
		if (avrStatus.upSampling != 0)
		{
			arrayOfBoolean[14] = true;
		}
		arrayOfBoolean[15] = true;
		if (avrStatus.digitalFilter != 0)
		{
			arrayOfBoolean[16] = true;
		}
		// lfeAtt stores -1 for the wire code 50, so only that state clears entry 22. The unknown
		// -2 sets it here, and applyDisabledMask then applies its default, which is also true.
		if (-1 != avrStatus.lfeAtt)
		{
			arrayOfBoolean[22] = true;
		}
		if (avrStatus.virtualHeight != 0)
		{
			arrayOfBoolean[33] = true;
		}
		if (avrStatus.virtualSurroundBack != 0)
		{
			arrayOfBoolean[34] = true;
		}
		if (avrStatus.virtualWide != 0)
		{
			arrayOfBoolean[35] = true;
		}
		if (avrStatus.virtualDepth != 0)
		{
			arrayOfBoolean[36] = true;
		}
		// Index 32 is cleared only when virtualSpeakers is non-zero and none of 33, 34 or 35 is set; any
		// of those three forces it set. Example: virtualSpeakers 1 with virtualHeight, virtualSurroundBack and
		// virtualWide all 0 gives false, and the same with virtualWide 1 gives true. buildVirtualHeight,
		// buildVirtualSurroundBack, buildVirtualWide and buildVirtualSpeakers recompute it along the same lines.
		if (avrMemory.avrRemote.status.virtualSpeakers != 0 && ! arrayOfBoolean[33] && ! arrayOfBoolean[34] && ! arrayOfBoolean[35])
		{
			arrayOfBoolean[32] = false;
		}
		else
		{
			arrayOfBoolean[32] = true;
		}
		if (avrStatus.xCurve != 0)
		{
			arrayOfBoolean[38] = true;
		}
		if (avrStatus.bgc != 0)
		{
			arrayOfBoolean[39] = true;
		}
		// hiBit 1 sets only entry 40 and 2 sets only entry 41. Any other value, including -1,
		// sets neither.
		if (1 == avrStatus.hiBit)
		{
			arrayOfBoolean[40] = true;
		}
		if (2 == avrStatus.hiBit)
		{
			arrayOfBoolean[41] = true;
		}
		return arrayOfBoolean;
	}
	/**
	 * Builds once, and caches, a table from InputControl.eSetItemStatus ordinal to the case
	 * numbers used in handleListStatusReply. The mapping is ITEM_INFO_ERROR 1, LIST_INCOMPLETE 2,
	 * LIST_COMPLETE_WITH_UPDATE 3, LIST_COMPLETE_WITHOUT_UPDATE 4 and LIST_ALREADY_COMPLETE 5. Any
	 * other constant maps to 0, which falls into the default case there.
	 */
	private static int[] itemStatusOrdinals()
	{
		int[] arrayOfInt = setItemStatusOrdinals;
		if (arrayOfInt == null)
		{
			arrayOfInt = new int[InputControl.eSetItemStatus.values().length];
			// Each lookup sits in its own try, so a constant missing from
			// InputControl.eSetItemStatus at run time leaves only its own slot at 0. The rest of
			// the table is still built.
			try
			{
				int j = InputControl.eSetItemStatus.ITEM_INFO_ERROR.ordinal();
				arrayOfInt[j] = 1;
			}
			catch (NoSuchFieldError localNoSuchFieldError5)
			{
			}
			try
			{
				int j = InputControl.eSetItemStatus.LIST_ALREADY_COMPLETE.ordinal();
				arrayOfInt[j] = 5;
			}
			catch (NoSuchFieldError localNoSuchFieldError4)
			{
			}
			try
			{
				int j = InputControl.eSetItemStatus.LIST_COMPLETE_WITHOUT_UPDATE.ordinal();
				arrayOfInt[j] = 4;
			}
			catch (NoSuchFieldError localNoSuchFieldError3)
			{
			}
			try
			{
				int j = InputControl.eSetItemStatus.LIST_COMPLETE_WITH_UPDATE.ordinal();
				arrayOfInt[j] = 3;
			}
			catch (NoSuchFieldError localNoSuchFieldError2)
			{
			}
			try
			{
				int j = InputControl.eSetItemStatus.LIST_INCOMPLETE.ordinal();
				arrayOfInt[j] = 2;
			}
			catch (NoSuchFieldError localNoSuchFieldError1)
			{
			}
			// Stored only after every slot is filled, so later calls skip the build and reuse the
			// finished table.
			setItemStatusOrdinals = arrayOfInt;
		}
		return arrayOfInt;
	}
	/**
	 * Finds the first entry in handlers2 whose name starts the line and is strictly shorter than
	 * it, then lets that entry's resolver build the response. A null line, a line with no matching
	 * name, and a line equal to a name with nothing after it, such as a bare "ATM", all give null.
	 * Example: "ATM05" is longer than "ATM" and starts with it, so the ATM entry resolves it.
	 */
	private CommandMessage dispatchCommand3( String command )
	{
		int i;
		CommandEntry localCommandInfo = null;
		CommandMessage localCommandMessage = null;
		if (command != null)
		{
			for (i=0; i<handlers2.size(); i++)
		    {
				localCommandInfo = handlers2.get(i);
				String str1 = localCommandInfo.name;
				if (command.length() > str1.length() && command.startsWith(str1))
				{
					break;
				}
				// Cleared on every miss, so ending the loop without a match leaves null and the
				// resolver step is skipped.
				localCommandInfo = null;
		    }
		    if (localCommandInfo != null)
		    {
		    	AppLog.debug("Command", new StringBuilder("FY14 AVR : ").append(command).toString());
		    	// Any exception thrown while resolving is printed, logged and swallowed. The
		    	// method then returns null, so a malformed line never passes an exception up to
		    	// the caller.
		    	try
		    	{
		    		localCommandMessage = localCommandInfo.resolver.resolve(command);
		    	}
		    	catch (Exception ex)
		    	{
		    		ex.printStackTrace();
		    		AppLog.debug("Command", new StringBuilder("FY14 AVR Method Error : ").append(ex).toString());
		    	}
		    }
		}
		return localCommandMessage;
	}
	/**
	 * Advances a name walk when the reply's input code equals the entry at queueIndex; a reply for
	 * any other input returns null and leaves the walk where it is. The next entry gets its name
	 * query and is noted in pendingIds when validQueryIndex accepts it. At the end of inputList,
	 * the first walk (not yet connected) moves to phase 3 and asks for the position of
	 * pendingIds[0], or releases at once when no input was noted. A walk started by startSequence
	 * instead ends with pendingPhase 4 and a query for the HDMI out assignment.
	 */
	private CommandMessage advanceQuery( int paramInt )
	{
		CommandMessage localCommandMessage = null;
	    // Read before the match test, so queueIndex must still point inside inputList whenever a
	    // name reply arrives during a walk.
	    InputSource localInputSource = (InputSource) avrMemory.avrRemote.avrModel.inputList.get(queueIndex);
	    if (localInputSource.code == paramInt)
	    {
	    	queueIndex += 1;
			if (queueIndex < avrMemory.avrRemote.avrModel.inputList.size())
			{
		      localInputSource = (InputSource) avrMemory.avrRemote.avrModel.inputList.get(queueIndex);
		      // Each input code accepted by validQueryIndex is remembered for the position walk.
		      if (validQueryIndex(localInputSource.code))
		      {
		    	  pendingIds.add(Integer.valueOf(localInputSource.code));
		      }
		      localCommandMessage = queryInputName(localInputSource.code);
		    }
		    else if (!connected)
		    {
		      // connected is still false during the walk that setListener started, because release
		      // sets it only at the very end of that sequence.
		      phase = 3;
		      selectedIndex = 0;
		      // selectedIndex restarts at 0 so that handleRGKReply waits for the position of
		      // pendingIds[0] first.
		      if (pendingIds.size() > 0)
		      {
		        paramInt = ((Integer) pendingIds.get(selectedIndex)).intValue();
		        localCommandMessage = queryInputFunctionAssign(paramInt);
		      }
		      else
		      {
		        // With no input for the position walk there is nothing to wait for. release
		        // finishes the connection here and no message is returned.
		        release();
		        localCommandMessage = null;
		      }
		    }
		    else
		    {
		      // The ids collected during this re-walk are dropped, so hdmiAssignable keeps the
		      // list that release stored at connect time.
		      pendingPhase = 4;
		      pendingIds.clear();
		      // Rebuilt here because handleInputNameReply skips its own per-name rebuild while
		      // pendingPhase is 2, so name changes from the re-walk reach the zone lists only at
		      // this point.
		      avrMemory.avrRemote.avrModel.rebuildZoneLists();
		      localCommandMessage = queryHdmiOutAssign();
		    }
	    }
		return localCommandMessage;
	}
	/**
	 * Maps zone index 0 to 3 to the stored setting code used by queryAutoPowerDown and
	 * buildAutoPowerDown. These are the four codes handleStoredSettingReply tells apart and the
	 * constructor registers for storedSettingResolver. Any other index gives null, which the
	 * callers concatenate as it is.
	 */
	private static String inputIndexToPrefix( int arg )
	{
		String str = null;
		switch (arg)
		{
		case 0:
			str = "STY";
			break;
		case 1:
			str = "STZ";
			break;
		case 2:
			str = "SUA";
			break;
		case 3:
			str = "SUB";
			break;
		default:
			str = null;
			break;
		}
		return str;
	}
	/**
	 * Encodes the flags as "AUB" followed by one character per entry, inverted: a set entry
	 * becomes '0' and a clear one '1'. Example: {true, false, false} gives "AUB011".
	 * handleChannelMaskReply and handleAUAReply read the same convention, with '0'
	 * meaning set.
	 */
	private static String encodeFlags( boolean[] arrayOfBoolean )
	{
		String str = "AUB";
		for (int i=0; i<arrayOfBoolean.length; i++)
		{
			if (arrayOfBoolean[i])
			{
				str = new StringBuilder(String.valueOf(str)).append('0').toString();
			}
			else
			{
				str = new StringBuilder(String.valueOf(str)).append('1').toString();
			}
		}
		return str;
	}
	@Override
	protected final CommandMessage parseRgdReply( String paramString )
	{
		return super.parseRgdReply(paramString);
	}
	/**
	 * Asks for the speaker system with "?SSF". In demo mode the inherited addStatusFlags adds the
	 * made-up reply to the same message.
	 */
	@Override
	public final CommandMessage querySpeakerSystem()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?SSF";
		if (avrMemory.demoMode)
		{
			addStatusFlags(localCommandMessage);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage parseSsaReply( String paramString )
	{
		return super.parseSsaReply(paramString);
	}
	/**
	 * Main-zone input flags reply. It is valid only with at least 3 + maxFunctionIndex characters (57
	 * with maxFunctionIndex 54) and a non-negative digit at index 3. During phase 1 a valid reply
	 * moves on to the next zone, and an invalid one re-sends the request for zone 0. Outside phase
	 * 1 a valid reply only updates the table and notifies listeners.
	 */
	@Override
	protected final CommandMessage handleRGFReply( String paramString )
	{
		int i = 0;
		if (paramString.length() >= 3 + maxFunctionIndex && parseIntOr(paramString.substring(3, 4), -1) >= 0)
		{
			i = 1;
		}
		if (i != 0)
		{
			// Everything after the three-character prefix goes to parseFunctionTable for the
			// main-zone table.
			parseFunctionTable(paramString.substring(3), avrMemory.avrRemote.avrModel.inputEnabled);
			// Returning here, before the listener loop, means listeners hear nothing about flag
			// tables read during the connect sequence. They are only told about tables read after
			// it.
			if (1 == phase)
			{
				return nextQuery();
			}
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onMainInputFlagsChanged();
		        }
			}
		}
		else if (1 == phase)
		{
			CommandMessage localCommandMessage = getInputStatusRgf(0);
			return localCommandMessage;
		}
		return null;
	}
	/**
	 * Same rules as handleRGFReply, applied to the zone 2 table; the phase 1 retry asks
	 * again for zone index 1.
	 */
	@Override
	protected final CommandMessage handleRGHReply( String paramString )
	{
		int i = 0;
		if (paramString.length() >= 3 + maxFunctionIndex && parseIntOr(paramString.substring(3, 4), -1) >= 0)
		{
			i = 1;
		}
		if (i != 0)
		{
			parseFunctionTable(paramString.substring(3), avrMemory.avrRemote.avrModel.zone2Enabled);
			if (1 == phase)
			{
				return nextQuery();
			}
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onZone2InputFlagsChanged();
		        }
			}
		}
		else if (1 == phase)
		{
			CommandMessage localCommandMessage = getInputStatusRgf(1);
			return localCommandMessage;
		}
		return null;
	}
	/**
	 * Same rules as handleRGFReply, applied to the zone 3 table; the phase 1 retry asks
	 * again for zone index 2.
	 */
	@Override
	protected final CommandMessage handleRGIReply( String paramString )
	{
		int i = 0;
		if (paramString.length() >= 3 + maxFunctionIndex && parseIntOr(paramString.substring(3, 4), -1) >= 0)
		{
			i = 1;
		}
		if (i != 0)
		{
			parseFunctionTable(paramString.substring(3), avrMemory.avrRemote.avrModel.zone3Enabled);
			if (1 == phase)
			{
				return nextQuery();
			}
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onZone3InputFlagsChanged();
		        }
			}
		}
		else if (1 == phase)
		{
			CommandMessage localCommandMessage = getInputStatusRgf(2);
			return localCommandMessage;
		}
		return null;
	}
	/**
	 * In demo mode this appends, after the base message, an AUB line rebuilt from current status
	 * with entry 3 forced to the requested state; any non-zero value means set. Nothing is added
	 * when the base returns null. The other sound setting builders overridden here follow the same
	 * steps for their own index.
	 */
	@Override
	public final CommandMessage buildSoundRetriever( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildSoundRetriever(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			// Order matters here. Flags come from status, unknown fields then fall back to
			// defaults, and only after that is the requested entry forced. That way the echoed AUB
			// line shows the new state even when the field was unknown.
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[3] = true;
			}
			else
			{
				arrayOfBoolean[3] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * System mode reply with two digits at 3-4. Codes 0 to 4 and 10 to 21 are accepted; 5 to 9 and
	 * anything else are dropped without touching status. An accepted value is stored in
	 * status.speakerSystem and passed to listeners.
	 */
	@Override
	protected final CommandMessage handleSystemModeReply( String paramString )
	{
		if (paramString.length() >= 5)
		{
			// Example: characters 3-4 "12" store 12 and call onSystemModeChanged(12), while "07"
			// falls into the default case and nothing changes. Replies shorter than 5 characters
			// are ignored before parsing.
			int arg = parseIntOr(paramString.substring(3, 5), -1);
	        byte newValue;
	        switch (arg)
	        {
	        case 0:
	        	newValue = 0;
	        	break;
	        case 1:
	        	newValue = 1;
	        	break;
	        case 2:
	        	newValue = 2;
	        	break;
	        case 3:
	        	newValue = 3;
	        	break;
	        case 4:
	        	newValue = 4;
	        	break;
	        case 10:
	        	newValue = 10;
	        	break;
	        case 11:
	        	newValue = 11;
	        	break;
	        case 12:
	        	newValue = 12;
	        	break;
	        case 13:
	        	newValue = 13;
	        	break;
	        case 14:
	        	newValue = 14;
	        	break;
	        case 15:
	        	newValue = 15;
	        	break;
	        case 16:
	        	newValue = 16;
	        	break;
	        case 17:
	        	newValue = 17;
	        	break;
	        case 18:
	        	newValue = 18;
	        	break;
	        case 19:
	        	newValue = 19;
	        	break;
	        case 20:
	        	newValue = 20;
	        	break;
	        case 21:
	        	newValue = 21;
	        	break;
	        default:
	        	newValue = (byte)-1;
	        }
			if (-1 != newValue)
			{
				avrMemory.avrRemote.status.speakerSystem = newValue;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onSystemModeChanged(newValue);
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Demo mode: appends the AUB line with entry 8 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildGeq( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildGeq(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[8] = true;
			}
			else
			{
				arrayOfBoolean[8] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleNoticeReply( String paramString )
	{
		return super.handleNoticeReply(paramString);
	}
	/**
	 * Demo mode: appends the AUB line with entry 1 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildPqls( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildPqls(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[1] = true;
			}
			else
			{
				arrayOfBoolean[1] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Demo mode: appends the AUB line with entry 2 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildPhaseControl( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildPhaseControl(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[2] = true;
			}
			else
			{
				arrayOfBoolean[2] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Input position reply. The input id is at characters 3-4, a kind n at 5-6 and a value k at
	 * 7-8. Example: characters 3-8 "120104" give input 12, kind 1, value 4. The reply is rejected
	 * when the id is outside minFunctionIndex..maxFunctionIndex-1, n is outside 0..3, or k is negative. Only
	 * kind 1 with a value below 9 changes anything.
	 */
	@Override
	protected final CommandMessage handleRGKReply( String paramString )
	{
		int j = 0;
		int k = -1;
		int m = -1;
		int n = -1;
		if (paramString.length() >= 9)
		{
			m = parseIntOr(paramString.substring(3, 5), -1);
			n = parseIntOr(paramString.substring(5, 7), -1);
			k = parseIntOr(paramString.substring(7, 9), -1);
			if (m < minFunctionIndex || m >= maxFunctionIndex || n < 0 || n > 3 || k < 0)
			{
				j = 0;
			}
			else
			{
				j = 1;
			}
		}
		if (j != 0)
		{
			int i = 0;
			// Other kinds, and values of 9 or more, pass the range check but change nothing. In
			// phase 3 such a reply is not answered either, so the walk keeps waiting for another
			// reply for the same input.
			if (n == 1 && k < 9)
			{
				InputSource source = avrMemory.avrRemote.avrModel.findInput(m);
				if (source != null)
				{
					if (k != source.position)
					{
			        	source.position = (byte) k;
						i = 1;
					}
				}
				if (3 == phase)
				{
					// Only a reply for the id at selectedIndex moves the walk. A reply for another
					// input still updates that input's position above and returns null.
					if (n == 1 && m == ((Integer) pendingIds.get(selectedIndex)).intValue())
					{
						selectedIndex += 1;
						if (selectedIndex < pendingIds.size())
						{
							return queryInputFunctionAssign(((Integer) pendingIds.get(selectedIndex)).intValue());
						}
						// The last awaited position ends the connect sequence. release rebuilds
						// the zone lists itself, which is why this branch has no rebuild of its
						// own.
						release();
						return null;
					}
				}
				else
				{
					if (i != 0)
					{
						// Rebuilt only when a position actually changed. Listeners are told in
						// either case, with the input id and kind.
						avrMemory.avrRemote.avrModel.rebuildZoneLists();
					}
					if (connected && items != null)
					{
						Iterator localIterator = items.iterator();
				        while (localIterator.hasNext())
				        {
				          CommandListener localCommandListener = (CommandListener)localIterator.next();
				          localCommandListener.onFunctionAssignUpdated(m, n);
				        }
					}
				}
			}
		}
		else if (3 == phase)
		{
			// A malformed reply during phase 3 re-sends the request for the input still awaited,
			// so the walk neither skips nor stalls on it.
			return queryInputFunctionAssign(((Integer) pendingIds.get(selectedIndex)).intValue());
		}
		return null;
	}
	/**
	 * Demo mode: appends the AUB line with entry 9 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildStandingWave( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildStandingWave(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[9] = true;
			}
			else
			{
				arrayOfBoolean[9] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Demo mode: appends the AUB line with entry 10 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildDnr( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildDnr(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[10] = true;
			}
			else
			{
				arrayOfBoolean[10] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Demo mode: appends the AUB line with entry 13 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildDialogEnhancement( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildDialogEnhancement(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[13] = true;
			}
			else
			{
				arrayOfBoolean[13] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleMuteReply( String paramString )
	{
		return super.handleMuteReply(paramString);
	}
	@Override
	protected final CommandMessage handleVolumeReply( String paramString )
	{
		return super.handleVolumeReply(paramString);
	}
	/**
	 * Demo mode: appends the AUB line with entry 36 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildVirtualDepth( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildVirtualDepth(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[36] = true;
			}
			else
			{
				arrayOfBoolean[36] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleListeningModeReply( String paramString )
	{
		return super.handleListeningModeReply(paramString);
	}
	@Override
	protected final CommandMessage handleChannelNotify( String paramString )
	{
		return super.handleChannelNotify(paramString);
	}
	/**
	 * Accepts resolutions 0 to 9 and sends them as two digits before "VTC", so 3 gives "03VTC" and
	 * the demo echo "VTC03". Any other value is marked with 10 and returns null. Unlike most set
	 * builders here, this one leaves count at its default for the demo reply.
	 */
	@Override
	public final CommandMessage buildVideomodeResolution( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = 0;
		switch (paramInt)
		{
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		case 2:
			j = 2;
			break;
		case 3:
			j = 3;
			break;
		case 4:
			j = 4;
			break;
		case 5:
			j = 5;
			break;
		case 6:
			j = 6;
			break;
		case 7:
			j = 7;
			break;
		case 8:
			j = 8;
			break;
		case 9:
			j = 9;
			break;
		default:
			j = 10;
			break;
		}
		if (10 != j)
		{
			String str2 = String.format("%02d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("VTC").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("VTC").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
			}
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handlePqlsReply( String paramString )
	{
		return super.handlePqlsReply(paramString);
	}
	@Override
	protected final CommandMessage handlePhaseControlReply( String paramString )
	{
		return super.handlePhaseControlReply(paramString);
	}
	@Override
	protected final CommandMessage handleATEReply( String paramString )
	{
		return super.handleATEReply(paramString);
	}
	@Override
	protected final CommandMessage parseAtaReply( String paramString )
	{
		return super.parseAtaReply(paramString);
	}
	@Override
	protected final CommandMessage parseAtcReply( String paramString )
	{
		return super.parseAtcReply(paramString);
	}
	/**
	 * Speaker setting reply of exactly 6 characters: the speaker in characters 3-4, its code 0..9 in
	 * character 5, stored in channelCodes; a non-number is dropped. Listeners get onSpeakerChanged
	 * with the speaker, also when nothing changed.
	 */
	@Override
	protected final CommandMessage handleSpeakerSettingReply( String paramString )
	{
		int j = 0;
		int k = 5;
		int n = 0;
		if (paramString.length() == 6)
		{
			// Characters 3-4 index channelCodes directly, so the speaker number must fall inside
			// that array.
			int index = parseIntOr(paramString.substring(3, 5), -1);
			int n2 = parseIntOr(paramString.substring(5, paramString.length()), -1);
			if (n2 >= 0)
			{
				j = 1;
				switch (n2)
				{
				case 0:
					k = 0;
					break;
				case 1:
					k = 1;
					break;
				case 2:
					k = 2;
					break;
				case 3:
					k = 3;
					break;
				case 4:
					k = 4;
					break;
				// Code 5 needs no assignment because k already starts at 5.
				case 5:
					break;
				case 6:
					k = 6;
					break;
				case 7:
					k = 7;
					break;
				case 8:
					k = 8;
					break;
				case 9:
					k = 9;
					break;
				default:
					j = 0;
					k = 10;
					break;
				}
				// Stored only when it differs from the current channelCodes entry. The listeners
				// below are called either way.
				if (0 != j && k != avrMemory.avrRemote.status.channelCodes[index])
				{
					avrMemory.avrRemote.status.channelCodes[index] = (byte)k;
					n = 1;
				}
			}
			else
			{
				j = 0;
			}
			if (0 != j)
			{
				if (0 != n)
				{
					k = 257;
				}
				else
				{
					k = 1;
				}
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onSpeakerChanged(index);
			        }
				}
			}
		}
		return null;
	}
	@Override
	protected final CommandMessage parseAtdReply( String paramString )
	{
		return super.parseAtdReply(paramString);
	}
	/**
	 * Accepts input codes 4, 6, 10, 12 and 15 only. The name walk puts each accepted code into
	 * pendingIds, phase 3 queries its position, and release copies the list into hdmiAssignable.
	 * Any other input is still named but takes part in neither step.
	 */
	@Override
	protected final boolean validQueryIndex( int paramInt )
	{
		boolean result = false;
		switch (paramInt)
		{
		case 4:
		case 6:
		case 10:
		case 12:
		case 15:
			result = true;
			break;
		default:
			break;
		}
		return result;
	}
	/**
	 * Keeps input codes 0 to 5, 20 to 29, 31 and 32, and turns every other code, 30 included, into
	 * -1. handleListItemReply applies it to the two-digit input code before it reaches
	 * updateItemAt.
	 */
	@Override
	protected final int mapInputCode( int paramInt )
	{
		int result;
		switch (paramInt)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 31:
		case 32:
			result = paramInt;
			break;
		default:
			result = -1;
			break;
		}
		return result;
	}
	@Override
	protected final CommandMessage parseAtgReply( String paramString )
	{
		return super.parseAtgReply(paramString);
	}
	@Override
	protected final CommandMessage parseAthReply( String paramString )
	{
		return super.parseAthReply(paramString);
	}
	/**
	 * Sends "?SVZ". The demo reply is "SVZ" plus hdmiOutAssign, with unknown (-1) shown as 1.
	 */
	@Override
	public final CommandMessage queryHdmiOutAssign()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?SVZ";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.hdmiOutAssign;
			if (-1 == newValue)
			{
				newValue = 1;
			}
			String str1 = "SVZ" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage parseAtiReply( String paramString )
	{
		return super.parseAtiReply(paramString);
	}
	/**
	 * Builds "?SSS" with the channel as two digits and the id right-aligned in three characters,
	 * so channel 3 with id "AB" gives "?SSS03 AB". The demo reply adds the stored unit as one
	 * digit and the value as six digits, taken from eqSettings.getSetting, which must not return
	 * null. Unit 1 with value 250 gives "SSS03 AB1000250", the layout that handleDistanceReply
	 * reads back.
	 */
	@Override
	public final CommandMessage queryMcaccSpeakerDistance( byte paramByte, String paramString )
	{
		CommandMessage localCommandMessage = new CommandMessage();
		String str = String.format("?SSS%02d%3s", Byte.valueOf(paramByte), paramString);
		localCommandMessage.path = str;
		if (avrMemory.demoMode)
		{
			DistanceValue localDistanceValue = avrMemory.avrRemote.status.eqSettings.getSetting(paramByte, paramString);
			str = String.format("SSS%02d%3s%01d%06d", Integer.valueOf(paramByte), paramString, Integer.valueOf(localDistanceValue.unit), Integer.valueOf(localDistanceValue.value));
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Entry point for every incoming line. See dispatchCommand3 for how a line finds its resolver.
	 */
	@Override
	public final CommandMessage handleCommand( String paramString )
	{
		return dispatchCommand3(paramString);
	}
	/**
	 * Starts the connect sequence by setting phase 0 and returning the first query from
	 * queryTargetFunction. handleTargetFunctionReply continues the sequence when its reply arrives.
	 */
	@Override
	public final CommandMessage setListener( ReleaseListener paramReleaseListener )
	{
		bindListener(paramReleaseListener);
		phase = 0;
		return queryTargetFunction();
	}
	/**
	 * Finishes the connect sequence. For each play zone index 0 to 3, playZones[i] is set only
	 * when directSupported is true and that zone's enabled table has one of entries 17, 26, 38 to
	 * 42, 44 or 45; higher indexes get false. It then rebuilds the zone lists, copies pendingIds
	 * into hdmiAssignable, and picks the listening mode table mode from neoX. Finally it marks the
	 * handler connected at phase 4, clears pendingIds and tells the release listener. Example:
	 * directSupported with zone2Enabled[26] true sets playZones[1].
	 */
	@Override
	public final void release()
	{
		boolean[] arrayOfBoolean = null;
		AvrInfo avrInfo = avrMemory.avrRemote.avrModel;
		for (int i=0; i<avrInfo.playZones.length; i++)
		{
			boolean flag = false;
			switch (i)
			{
			case 0:
				arrayOfBoolean = avrInfo.inputEnabled;
				break;
			case 1:
				arrayOfBoolean = avrInfo.zone2Enabled;
				break;
			case 2:
				arrayOfBoolean = avrInfo.zone3Enabled;
				break;
			case 3:
				arrayOfBoolean = avrInfo.zone4Enabled;
				break;
			default:
				arrayOfBoolean = null;
				break;
			}
			if (arrayOfBoolean != null)
			{
				for (int j=0; j<arrayOfBoolean.length; j++)
				{
					if (arrayOfBoolean[j])
					{
						boolean flag1 = false;
						// Without directSupported no entry qualifies, so every zone ends false
						// even though the tables are still scanned.
						if (avrInfo.directSupported)
						{
							switch (j)
							{
							default:
								flag1 = false;
								break;
							case 17:
							case 26:
							case 38:
							case 39:
							case 40:
							case 41:
							case 42:
							case 44:
							case 45:
								flag1 = true;
								break;
							}
						}
						if (flag1)
						{
							flag = true;
							break;
						}
					}
				}
			}
			// Written for every index, so a value left from an earlier connect is overwritten when
			// the tables no longer qualify.
			avrInfo.playZones[i] = flag;
		}
		avrMemory.avrRemote.avrModel.rebuildZoneLists();
		avrMemory.avrRemote.avrModel.hdmiAssignable.clear();
		// Must come before pendingIds.clear below, or hdmiAssignable would end up empty.
		avrMemory.avrRemote.avrModel.hdmiAssignable.addAll(pendingIds);
		if (!avrMemory.avrRemote.avrModel.neoX)
		{
			avrMemory.avrRemote.avrModel.listeningModeTable.mode = 0;
		}
		else
		{
			avrMemory.avrRemote.avrModel.listeningModeTable.mode = 1;
		}
		// From here on the connected checks in the handlers pass, so status replies start reaching
		// the listeners in items.
		connected = true;
		phase = 4;
		pendingIds.clear();
		avrMemory.avrRemote.avrModel.logState();
		releaseListener();
	}
	/**
	 * Adds the made-up target function reply for demo mode, chosen by the model name of the device
	 * selected in category 0. The first demo model has two variants picked by Common.logLevel, and
	 * its second variant is the same text as the fallback line for any unlisted model. Nothing is
	 * added when there is no device memory or no selected device.
	 */
	@Override
	protected final void addTargetFunctionStatus( CommandMessage paramCommandMessage )
	{
		String str1 = null;
		DeviceMemory localDeviceMemory = avrMemory.getCategory(0);
		if (localDeviceMemory != null && localDeviceMemory.selectedDevice != null)
		{
			if (localDeviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0)
			{
				if (Common.logLevel <= 0)
				{
					str1 = "RGC111111113111111112111110000000";
				}
				else
				{
					str1 = "RGC111111114111111112111111000000";
				}
			}
			else if (localDeviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0)
			{
				str1 = "RGC111111113101111112111110000000";
			}
			else if (localDeviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3") == 0)
			{
				str1 = "RGC110000002001111111000000000000";
			}
			else
			{
				str1 = "RGC111111114111111112111111000000";
			}
			paramCommandMessage.lines.add(str1);
		}
	}
	/**
	 * Adds the demo name reply: "RGB", the id as two digits, "1" and the stored name. The name is
	 * empty when inputTable is null or has no source with that id. Id 4 named "Disc" gives
	 * "RGB041Disc".
	 */
	@Override
	protected final void addInputNameValue( CommandMessage paramCommandMessage, int paramInt )
	{
		String str1 = "";
		if (avrMemory.avrRemote.avrModel.inputTable != null)
		{
			InputSource localInputSource = (InputSource) avrMemory.avrRemote.avrModel.inputTable.findSource(paramInt);
			if (localInputSource != null)
			{
				str1 = localInputSource.name;
			}
		}
		String str2 = "RGB" + String.format("%02d", Integer.valueOf(paramInt)) + "1" + str1;
		paramCommandMessage.lines.add(str2);
	}
	/**
	 * Returns true for any id the constructor put in commandList, comparing enum constants with
	 * ==. The scan stops at the first hit.
	 */
	@Override
	public final boolean supports( eSendCommand arg )
	{
		boolean z = false;
		for (int i=0; i<commandList.length; i++)
		{
			if (arg == commandList[i])
			{
				z = true;
				break;
			}
		}
		return z;
	}
	/**
	 * Play zone reply of exactly 4 characters with one digit at index 3. Digits 0 to 3 are stored
	 * in status.playZone and announced; anything else is marked with 4 and dropped. Example:
	 * "RPZ2" stores 2. queryExternalPlayZone turns a stored 4 back into 0 for its demo reply.
	 */
	protected final CommandMessage handleExternalPlayZoneReply( String paramString )
	{
		int j = 3;
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg = (byte) j;
			switch (i)
			{
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			case 2:
				arg = 2;
				break;
			case 3:
				arg = 3;
				break;
			default:
				arg = 4;
				break;
			}
			if (4 != arg)
			{
				avrMemory.avrRemote.status.playZone = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onPlayZoneUpdated();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Reads 42 one-digit entries from index 3 onward, so the reply needs at least 45 characters,
	 * with '0' meaning set and any other character clear. It then rewrites status.soundExpFlags.
	 * The first 44 flags are cleared and entries 0 to 41 are copied except 11, so entries 11, 42
	 * and 43 always end false. Example: characters 3-5 "010" set entries 0 and 2 and clear entry
	 * 1.
	 */
	protected final CommandMessage handleChannelMaskReply( String paramString )
	{
		if (paramString.length() >= 45)
		{
			boolean[] arrayOfBoolean = new boolean[42];
			for (int i=0; i<42; i++)
			{
				int k = parseIntOr(paramString.substring(i + 3, i + 4), -1);
				// A character that is not a digit is not 0, so it reads as clear, the same as '1'.
				arrayOfBoolean[i] = (k == 0);
			}
			AvrStatus localAvrStatus = avrMemory.avrRemote.status;
			// Clears 44 entries, so soundExpFlags must hold at least 44.
			for (int i=0; i<44; i++)
			{
				localAvrStatus.soundExpFlags[i] = false;
			}
			boolean[] arg = avrMemory.avrRemote.status.soundExpFlags;
			arg[0] = arrayOfBoolean[0];
			arg[1] = arrayOfBoolean[1];
			arg[2] = arrayOfBoolean[2];
			arg[3] = arrayOfBoolean[3];
			arg[4] = arrayOfBoolean[4];
			arg[5] = arrayOfBoolean[5];
			arg[6] = arrayOfBoolean[6];
			arg[7] = arrayOfBoolean[7];
			arg[8] = arrayOfBoolean[8];
			arg[9] = arrayOfBoolean[9];
			arg[10] = arrayOfBoolean[10];
			arg[12] = arrayOfBoolean[12];
			arg[13] = arrayOfBoolean[13];
			arg[14] = arrayOfBoolean[14];
			arg[15] = arrayOfBoolean[15];
			arg[16] = arrayOfBoolean[16];
			arg[17] = arrayOfBoolean[17];
			arg[18] = arrayOfBoolean[18];
			arg[19] = arrayOfBoolean[19];
			arg[20] = arrayOfBoolean[20];
			arg[21] = arrayOfBoolean[21];
			arg[22] = arrayOfBoolean[22];
			arg[23] = arrayOfBoolean[23];
			arg[24] = arrayOfBoolean[24];
			arg[25] = arrayOfBoolean[25];
			arg[26] = arrayOfBoolean[26];
			arg[27] = arrayOfBoolean[27];
			arg[28] = arrayOfBoolean[28];
			arg[29] = arrayOfBoolean[29];
			arg[30] = arrayOfBoolean[30];
			arg[31] = arrayOfBoolean[31];
			arg[32] = arrayOfBoolean[32];
			arg[33] = arrayOfBoolean[33];
			arg[34] = arrayOfBoolean[34];
			arg[35] = arrayOfBoolean[35];
			arg[36] = arrayOfBoolean[36];
			arg[37] = arrayOfBoolean[37];
			arg[38] = arrayOfBoolean[38];
			arg[39] = arrayOfBoolean[39];
			arg[40] = arrayOfBoolean[40];
			arg[41] = arrayOfBoolean[41];
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onChannelMaskChanged();
		        }
			}
		}
		return null;
	}
	/**
	 * LFE ATT reply with two digits at 3-4. Codes 0-5 are stored as they are, 10, 15 and 20
	 * are stored as 6, 7 and 8, and 50 is stored as -1. Any other code leaves -2 and is dropped.
	 * buildLfeAtt performs the reverse mapping.
	 */
	protected final CommandMessage handleLfeAttReply( String paramString )
	{
		if (paramString.length() >= 5)
		{
			int i = parseIntOr(paramString.substring(3, 5), -1);
			// A code with no case leaves -2, which the test below drops. -1 cannot serve as that
			// mark because it is the stored value for code 50.
			byte arg = (byte)-2;
			switch (i)
			{
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			case 2:
				arg = 2;
				break;
			case 3:
				arg = 3;
				break;
			case 4:
				arg = 4;
				break;
			case 5:
				arg = 5;
				break;
			case 10:
				arg = 6;
				break;
			case 15:
				arg = 7;
				break;
			case 20:
				arg = 8;
				break;
			case 50:
				arg = (byte)-1;
				break;
			}
			if (-2 != arg)
			{
				avrMemory.avrRemote.status.lfeAtt = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onLevelChanged();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Audio scaler reply of exactly 4 characters. A digit 0 or 1 at index 3 is stored, and
	 * listeners get onDelayChanged. Any other character is dropped and status keeps its previous
	 * value. queryAudioScaler shows an unknown -1 as 0 in its demo reply.
	 */
	protected final CommandMessage handleAudioScalerReply( String paramString )
	{
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg;
			switch (i)
			{
			default:
				arg = (byte)-1;
				break;
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			}
			if (-1 != arg)
			{
				avrMemory.avrRemote.status.audioScaler = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onDelayChanged();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Same steps as handleAudioScalerReply, but digits 0 to 2 are stored in upSampling and
	 * listeners get onPhaseChanged. buildStatusFlags sets entry 14 for 1 and 2 alike.
	 */
	protected final CommandMessage handleUpSamplingReply( String paramString )
	{
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg;
			switch (i)
			{
			default:
				arg = (byte)-1;
				break;
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			case 2:
				arg = 2;
				break;
			}
			if (-1 != arg)
			{
				avrMemory.avrRemote.status.upSampling = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onPhaseChanged();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * A digit 0 or 1 at index 3 of a 4-character reply goes to virtualSpeakers, followed by
	 * onMidChanged. The value also decides, in buildStatusFlags and the virtual builders, whether
	 * entry 32 follows entries 33 to 35.
	 */
	protected final CommandMessage handleVirtualSpeakersReply( String paramString )
	{
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg;
			switch (i)
			{
			default:
				arg = (byte)-1;
				break;
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			}
			if (-1 != arg)
			{
				avrMemory.avrRemote.status.virtualSpeakers = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onMidChanged();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * List item reply of at least 25 characters: a five-digit number at 3-7, another at 8-12, a
	 * two-digit input code at 13-14, and the three-digit length of the first text at 15-17. The
	 * first text starts at 19; the second text's three-digit length follows at 20+len, and that
	 * text starts at 24+len. Example: a first length of 5 puts the first text at 19-23, the second
	 * length at 25-27 and the second text from 29. Every number read must be non-negative, or the
	 * reply is dropped.
	 */
	protected final CommandMessage handleListItemReply( String paramString )
	{
		if (paramString.length() >= 25)
		{
			int localObject2 = -1;
			int k = parseIntOr(paramString.substring(3, 8), -1);
			int n = parseIntOr(paramString.substring(8, 13), -1);
			int i1 = parseIntOr(paramString.substring(13, 15), -1);
			int i2 = parseIntOr(paramString.substring(15, 18), -1);
			if (i2 >= 0)
			{
				int i3 = 20 + i2;
				int i4 = i3 + 3;
				localObject2 = parseIntOr(paramString.substring(i3, i4), -1);
			}
			boolean bool2;
			if (k >= 0 && n >= 0 && i1 >= 0 && i2 >= 0 && localObject2 >= 0)
			{
				bool2 = true;
			}
			else
			{
				bool2 = false;
			}
			if (bool2)
			{
				String localObject3;
				// A text cut short by the end of the line becomes "" for the first field and null
				// for the second. The item is still updated with what was read.
				if (paramString.length() >= 19 + i2)
				{
					int i3 = 19 + i2;
					localObject3 = paramString.substring(19, i3);
				}
				else
				{
					localObject3 = "";
				}
				String localObject4;
				if (paramString.length() >= 20 + i2 + 4 + localObject2)
				{
					int i4 = 20 + i2 + 4;
					int i3 = i4 + localObject2;
					localObject4 = paramString.substring(i4, i3);
				}
				else
				{
					localObject4 = null;
				}
				// The input code goes through mapInputCode, so an unknown code reaches updateItemAt
				// as -1. Listeners are told only when updateItemAt reports a change.
				int rc = mapInputCode(i1);
				boolean flag = avrMemory.avrRemote.status.inputControl.updateItemAt(k, n, rc, localObject3, localObject4);
				if (flag && connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener listener = (CommandListener)localIterator.next();
			          listener.onListItemChanged();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Item info reply: a three-digit length at 3-5 and the text from index 7, so index 6 is
	 * skipped. Example: length 12 needs at least 19 characters. A shorter reply hands null to
	 * setTitle, but listeners are still told.
	 */
	protected final CommandMessage handleItemInfoReply( String paramString )
	{
		if (paramString.length() >= 6)
		{
			int i = parseIntOr(paramString.substring(3, 6), -1);
			boolean flag = false;
			if (i < 0)
			{
				flag = false;
			}
			else
			{
				flag = true;
			}
			if (flag)
			{
				String localObject1 = null;
				if (paramString.length() >= i + 7)
				{
					int j = i + 7;
					localObject1 = paramString.substring(7, j);
				}
				avrMemory.avrRemote.status.inputControl.setTitle(localObject1);
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener listener = (CommandListener)localIterator.next();
			          listener.onItemInfoChanged();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Distance reply of at least 15 characters, in the layout queryMcaccSpeakerDistance emits: channel 3-4, id
	 * 5-7, unit 8, value 9-14. The parsed numbers are passed on without range checks, including
	 * whatever parseIntOr returns for an unreadable field.
	 */
	protected final CommandMessage handleDistanceReply( String paramString )
	{
		if (paramString.length() >= 15)
		{
			int j = parseIntOr(paramString.substring(3, 5), -1);
			byte arg = (byte)j;
			String localObject = paramString.substring(5, 8);
			j = parseIntOr(paramString.substring(8, 9), -1);
			int n = parseIntOr(paramString.substring(9, 15), -1);
			avrMemory.avrRemote.status.eqSettings.setSetting(arg, localObject, j, n);
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener listener = (CommandListener)localIterator.next();
		          listener.onDistanceChanged(arg, localObject, j, n);
		        }
			}
		}
		return null;
	}
	/**
	 * Takes one digit at index 2, right after a two-character prefix, as the current memory, so
	 * "MC3" stores 3. The value is stored and passed to onMcaccMemoryChanged without a range
	 * check. queryMcaccMemoryStatus builds its demo reply from the same field.
	 */
	protected final CommandMessage handleMcaccMemoryReply( String paramString )
	{
		if (paramString.length() >= 3)
		{
			int j = parseIntOr(paramString.substring(2, 3), -1);
			byte arg = (byte)j;
			avrMemory.avrRemote.status.eqSettings.currentChannel = arg;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener listener = (CommandListener)localIterator.next();
		          listener.onMcaccMemoryChanged(arg);
		        }
			}
		}
		return null;
	}
	/**
	 * Reads a channel at 3-4 and a preset code at 5-6, so the reply needs at least 7 characters.
	 * Codes 0 to 5 go to eqSettings.setPreset for that channel, and anything else is dropped.
	 * Example: characters 3-6 "0204" set preset 4 for channel 2.
	 */
	protected final CommandMessage handleDistanceUnitReply( String paramString )
	{
		int j = 3;
		if (paramString.length() >= 7)
		{
			int i = parseIntOr(paramString.substring(3, 5), -1);
			byte arg = (byte)i;
			int k = parseIntOr(paramString.substring(5, 7), -1);
			switch (k)
			{
			case 0:
				j = 0;
				break;
			case 1:
				j = 1;
				break;
			case 2:
				j = 2;
				break;
			case 3:
				j = 3;
				break;
			case 4:
				j = 4;
				break;
			case 5:
				j = 5;
				break;
			default:
				j = -1;
				break;
			}
			if (-1 != j)
			{
				avrMemory.avrRemote.status.eqSettings.setPreset(arg, (byte) j);
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          localIterator.next();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * The demo reply maps stored mainHdmiOutState to the wire digit: 1 to 1, 2 to 2, 3 to 0, and anything
	 * else, including 0, to 3. A negative (unknown) value is treated as 3 and so sent as 0.
	 * handleMainHdmiOutReply and buildMainHdmiOut use the same swap of 0 and 3.
	 */
	@Override
	public final CommandMessage queryMainHdmiOut()
	{
		int j = 3;
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?HO";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.mainHdmiOutState;
			if (newValue < 0)
			{
				newValue = (byte) j;
			}
			switch (newValue)
			{
			default:
				break;
			case 1:
				j = 1;
				break;
			case 2:
				j = 2;
				break;
			case 3:
				j = 0;
				break;
			}
			String str1 = "HO" + String.format("%01d", Integer.valueOf(j));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Demo mode: appends the AUB line with entry 38 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildXCurve( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildXCurve(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[38] = true;
			}
			else
			{
				arrayOfBoolean[38] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage parseAtvReply( String paramString )
	{
		return super.parseAtvReply(paramString);
	}
	/**
	 * The demo reply maps stored subHdmiOutState to the wire digit: 4 to 1, 8 to 2, and anything else to
	 * 3. A negative (unknown) value counts as 4 and sends 1.
	 */
	@Override
	public final CommandMessage querySubHdmiOut()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?HDO";
		if (avrMemory.demoMode)
		{
			int arg = 3;
			byte newValue = avrMemory.avrRemote.status.subHdmiOutState;
			if (newValue < 0)
			{
				newValue = 4;
			}
			switch (newValue)
			{
			default:
				break;
			case 4:
				arg = 1;
				break;
			case 8:
				arg = 2;
				break;
			}
			String str1 = "HDO" + String.format("%01d", Integer.valueOf(arg));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Demo mode: appends the AUB line with entry 39 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildBgc( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildBgc(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[39] = true;
			}
			else
			{
				arrayOfBoolean[39] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Same rules as handleRGFReply, applied to the zone 4 table; the phase 1 retry asks
	 * again for zone index 3.
	 */
	@Override
	protected final CommandMessage handleRGJReply( String paramString )
	{
		int i = 0;
		if (paramString.length() >= 3 + maxFunctionIndex && parseIntOr(paramString.substring(3, 4), -1) >= 0)
		{
			i = 1;
		}
		if (i != 0)
		{
			parseFunctionTable(paramString.substring(3), avrMemory.avrRemote.avrModel.zone4Enabled);
			if (1 == phase)
			{
				return nextQuery();
			}
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onZone4InputFlagsChanged();
		        }
			}
		}
		else if (1 == phase)
		{
			CommandMessage localCommandMessage = getInputStatusRgf(3);
			return localCommandMessage;
		}
		return null;
	}
	/**
	 * The demo reply is "STQ" plus hdmiSetupControl, with unknown (-1) sent as 0.
	 * queryHdmiCecControl, queryHdmiArc, queryHdmiPqlsMode, queryNetworkStandby, queryAudioScaler
	 * and queryVirtualSpeakers follow the same pattern with their own field.
	 */
	@Override
	public final CommandMessage queryHdmiControl()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?STQ";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.hdmiSetupControl;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "STQ" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Besides entry 35, entry 32 is recomputed when virtualSpeakers is 1: it is set if any of 33, 34 or
	 * 35 is set after the change. With any other virtualSpeakers it keeps the value from
	 * buildStatusFlags and the mask.
	 */
	@Override
	public final CommandMessage buildVirtualWide( int paramInt )
	{
		boolean bool = false;
		CommandMessage localCommandMessage = super.buildVirtualWide(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[35] = true;
				bool = true;
			}
			else
			{
				arrayOfBoolean[35] = false;
				if (arrayOfBoolean[33] || arrayOfBoolean[34])
				{
					bool = true;
				}
				else
				{
					bool = false;
				}
			}
			if (1 == avrMemory.avrRemote.status.virtualSpeakers)
			{
				arrayOfBoolean[32] = bool;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Standby-through reply of exactly 5 characters, with a two-digit code at 3-4. Codes 0 to 10
	 * set standbyThrough to the code and standbyThroughInput to a fixed value: 0 gives -1, and 2
	 * to 10 give 25, 19, 20, 21, 22, 23, 24, 34 and 35. Other codes are dropped.
	 */
	@Override
	protected final CommandMessage handleSTUReply( String paramString )
	{
		int j = 3;
		if (paramString.length() == 5)
		{
			int i = parseIntOr(paramString.substring(3, 5), -1);
			byte arg = (byte) j;
			byte localObject = (byte)-1;
			switch (i)
			{
			case 0:
				arg = 0;
				localObject = (byte)-1;
				break;
			case 1:
				arg = 1;
				// Code 1 takes the current input as standbyThroughInput only when it is selectable; otherwise
				// the previous standbyThroughInput is kept (see the branch below).
				if (avrMemory.avrRemote.avrModel.isSelectableInput(avrMemory.avrRemote.status.function))
				{
					localObject = avrMemory.avrRemote.status.function;
				}
				else
				{
					localObject = (byte)-1;
				}
				break;
			case 2:
				arg = 2;
				localObject = 25;
				break;
			// arg already holds 3 from j, so only standbyThroughInput is set here.
			case 3:
				localObject = 19;
				break;
			case 4:
				arg = 4;
				localObject = 20;
				break;
			case 5:
				arg = 5;
				localObject = 21;
				break;
			case 6:
				arg = 6;
				localObject = 22;
				break;
			case 7:
				arg = 7;
				localObject = 23;
				break;
			case 8:
				arg = 8;
				localObject = 24;
				break;
			case 9:
				arg = 9;
				localObject = (byte)34;
				break;
			case 10:
				arg = 10;
				localObject = 35;
				break;
			default:
				arg = (byte)-1;
				localObject = (byte)-1;
				break;
			}
			if (-1 != arg)
			{
				avrMemory.avrRemote.status.standbyThrough = arg;
				if (1 != arg)
				{
					avrMemory.avrRemote.status.standbyThroughInput = localObject;
				}
				else if (-1 != localObject)
				{
					avrMemory.avrRemote.status.standbyThroughInput = localObject;
				}
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onStandbyThroughUpdated();
			        }
				}
			}
		}
		return null;
	}
	@Override
	public final CommandMessage queryHdmiCecControl()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?STR";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.hdmiCecControl;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "STR" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleToneReply( String paramString )
	{
		return super.handleToneReply(paramString);
	}
	@Override
	public final CommandMessage queryHdmiArc()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?STT";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.hdmiArc;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "STT" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Same layout and '0'-means-set rule as handleChannelMaskReply, but all indices 0 to 41 are
	 * copied after clearing prohibition.
	 */
	@Override
	protected final CommandMessage handleAUAReply( String paramString )
	{
		if (paramString.length() >= 45)
		{
			boolean[] arrayOfBoolean = new boolean[42];
			for (int i=0; i<42; i++)
			{
				int k = parseIntOr(paramString.substring(i + 3, i + 4), -1);
				arrayOfBoolean[i] = (k == 0);
			}
			AvrStatus localAvrStatus = avrMemory.avrRemote.status;
			// Arrays.fill clears the whole prohibition array, whatever its length, so entries past
			// 41 are false after every accepted reply.
			java.util.Arrays.fill(localAvrStatus.prohibition, false);
			boolean[] arg = avrMemory.avrRemote.status.prohibition;
			arg[0] = arrayOfBoolean[0];
			arg[1] = arrayOfBoolean[1];
			arg[2] = arrayOfBoolean[2];
			arg[3] = arrayOfBoolean[3];
			arg[4] = arrayOfBoolean[4];
			arg[5] = arrayOfBoolean[5];
			arg[6] = arrayOfBoolean[6];
			arg[7] = arrayOfBoolean[7];
			arg[8] = arrayOfBoolean[8];
			arg[9] = arrayOfBoolean[9];
			arg[10] = arrayOfBoolean[10];
			arg[11] = arrayOfBoolean[11];
			arg[12] = arrayOfBoolean[12];
			arg[13] = arrayOfBoolean[13];
			arg[14] = arrayOfBoolean[14];
			arg[15] = arrayOfBoolean[15];
			arg[16] = arrayOfBoolean[16];
			arg[17] = arrayOfBoolean[17];
			arg[18] = arrayOfBoolean[18];
			arg[19] = arrayOfBoolean[19];
			arg[20] = arrayOfBoolean[20];
			arg[21] = arrayOfBoolean[21];
			arg[22] = arrayOfBoolean[22];
			arg[23] = arrayOfBoolean[23];
			arg[24] = arrayOfBoolean[24];
			arg[25] = arrayOfBoolean[25];
			arg[26] = arrayOfBoolean[26];
			arg[27] = arrayOfBoolean[27];
			arg[28] = arrayOfBoolean[28];
			arg[29] = arrayOfBoolean[29];
			arg[30] = arrayOfBoolean[30];
			arg[31] = arrayOfBoolean[31];
			arg[32] = arrayOfBoolean[32];
			arg[33] = arrayOfBoolean[33];
			arg[34] = arrayOfBoolean[34];
			arg[35] = arrayOfBoolean[35];
			arg[36] = arrayOfBoolean[36];
			arg[37] = arrayOfBoolean[37];
			arg[38] = arrayOfBoolean[38];
			arg[39] = arrayOfBoolean[39];
			arg[40] = arrayOfBoolean[40];
			arg[41] = arrayOfBoolean[41];
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onProhibitionUpdated();
		        }
			}
		}
		return null;
	}
	@Override
	public final CommandMessage queryHdmiPqlsMode()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?SVL";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.hdmiPqlsMode;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "SVL" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleToneBassReply( String paramString )
	{
		return super.handleToneBassReply(paramString);
	}
	@Override
	public final CommandMessage queryNetworkStandby()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?STJ";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.networkStandby;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "STJ" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Asks "?" plus the code from inputIndexToPrefix, such as "?STZ" for zone index 1. The demo
	 * reply is that code padded to three characters, followed by the zone's stored value as four
	 * digits. Zone index 1 holding 30 gives "STZ0030", the layout that handleStoredSettingReply
	 * reads back.
	 */
	@Override
	public final CommandMessage queryAutoPowerDown( int settingId )
	{
		CommandMessage localCommandMessage = new CommandMessage();
		String str1 = inputIndexToPrefix(settingId);
		String str2 = "?" + str1;
		localCommandMessage.path = str2;
		if (avrMemory.demoMode)
		{
	        int settingValue = -1;
	        if (0 == settingId)
	        {
	        	settingValue = avrMemory.avrRemote.status.autoPowerDownMain;
	        }
	        else if (1 == settingId)
	        {
	        	settingValue = avrMemory.avrRemote.status.autoPowerDownZone2;
	        }
	        else if (2 == settingId)
	        {
	        	settingValue = avrMemory.avrRemote.status.autoPowerDownZone3;
	        }
	        else if (3 == settingId)
	        {
	        	settingValue = avrMemory.avrRemote.status.autoPowerDownZone4;
	        }
			str2 = String.format(new StringBuilder(String.valueOf("%3s")).append("%04d").toString(), new Object[] { str1, Integer.valueOf(settingValue) });
			localCommandMessage.lines.add(str2);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleTrebleReply( String paramString )
	{
		return super.handleTrebleReply(paramString);
	}
	/**
	 * The demo reply is "RPZ" plus playZone, with 4 sent as 0.
	 */
	@Override
	public final CommandMessage queryExternalPlayZone()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?RPZ";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.playZone;
			if (newValue == 4)
			{
				newValue = 0;
			}
			String str1 = "RPZ" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Accepts 0 to 10 and sends the value as two digits before "STU", so 7 gives "07STU". In demo
	 * mode "STU07" is echoed with count set to replyDelay. Any other value returns null.
	 * handleSTUReply reads the same two digits back.
	 */
	@Override
	public final CommandMessage buildStandbyThrough( byte paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		default:
			j = -1;
			break;
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		case 2:
			j = 2;
			break;
		case 3:
			j = 3;
			break;
		case 4:
			j = 4;
			break;
		case 5:
			j = 5;
			break;
		case 6:
			j = 6;
			break;
		case 7:
			j = 7;
			break;
		case 8:
			j = 8;
			break;
		case 9:
			j = 9;
			break;
		case 10:
			j = 10;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%02d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("STU").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("STU").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
			}
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleSSTReply( String paramString )
	{
		return super.handleSSTReply(paramString);
	}
	/**
	 * Code of sound explorer session 1 to 4: SXA, SXB, SXC or SXD; null for any other mode.
	 */
	private static String soundExpModeCode( int mode )
	{
		return (mode >= 1 && mode <= 4) ? "SX" + (char) ('A' + mode - 1) : null;
	}
	/**
	 * "?SXA" asks the state of session 1. The demo reply is state 1, ready.
	 */
	@Override
	public final CommandMessage querySoundExpMode( int mode )
	{
		String code = soundExpModeCode(mode);
		if (code == null)
		{
			return null;
		}
		return buildQuery(code, 1, 1);
	}
	/**
	 * "1SXA" starts session 1 and "0SXA" ends it; other values return null. The demo echo is the
	 * new state.
	 */
	@Override
	public final CommandMessage buildSoundExpMode( int mode, int value )
	{
		String code = soundExpModeCode(mode);
		if (code == null)
		{
			return null;
		}
		return buildLevelCommand(code, value, 1);
	}
	/**
	 * "SXAn" gives the state n of session 1 (1 = ready); "SXAEhh" gives the byte hh (hex) the
	 * receiver refused it with, 0C meaning the sound explorer is not supported.
	 */
	protected final CommandMessage handleSoundExpModeReply( String paramString )
	{
		// Character 2 picks the session: 'A' gives 1 and so on up to 'D' for 4. Any other letter
		// is handled as session 4 by the default branches below.
		int mode = paramString.charAt(2) - 'A' + 1;
		String body = paramString.substring(3);
		AvrStatus status = avrMemory.avrRemote.status;
		if (body.startsWith("E"))
		{
			int code;
			try
			{
				// The refusal code after 'E' is hexadecimal, so "E0C" stores 12. A body that is
				// not hex, or an 'E' with nothing after it, drops the reply before any listener is
				// called.
				code = Integer.parseInt(body.substring(1), 16);
			}
			catch (NumberFormatException e)
			{
				return null;
			}
			// A refusal code goes to the session's byte field and leaves its stored state as it
			// was.
			switch (mode)
			{
			case 1: status.modeOneByte = (byte) code; break;
			case 2: status.modeTwoByte = (byte) code; break;
			case 3: status.modeThreeByte = (byte) code; break;
			default: status.modeFourByte = (byte) code; break;
			}
		}
		else
		{
			// Without 'E' the body is a decimal state. A body read as negative, including the -1
			// fallback, is dropped.
			int state = parseIntOr(body, -1);
			if (state < 0)
			{
				return null;
			}
			switch (mode)
			{
			case 1: status.modeOneState = state; break;
			case 2: status.modeTwoState = state; break;
			case 3: status.modeThreeState = state; break;
			default: status.modeFourState = state; break;
			}
		}
		if (connected && items != null)
		{
			// For the session the reply named, each listener gets the Value callback after a
			// refusal code and the State callback after a state.
			for (CommandListener item : (java.util.List<CommandListener>) items)
			{
				switch (mode)
				{
				case 1:
					if (body.startsWith("E")) item.onModeOneValue(); else item.onModeOneState();
					break;
				case 2:
					if (body.startsWith("E")) item.onModeTwoValue(); else item.onModeTwoState();
					break;
				case 3:
					if (body.startsWith("E")) item.onModeThreeValue(); else item.onModeThreeState();
					break;
				default:
					if (body.startsWith("E")) item.onModeFourValue(); else item.onModeFourState();
					break;
				}
			}
		}
		return null;
	}
	/**
	 * Asks "?AUB". The demo reply is the AUB line from current status with unknown fields masked.
	 * It is the same line the sound setting builders start from before forcing their own entry.
	 */
	@Override
	public final CommandMessage queryAudioParamWorkingInfo()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?AUB";
		if (avrMemory.demoMode)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	/**
	 * Accepts 0 or 1 and sends "0SVZ" or "1SVZ"; other values return null. The demo echo "SVZ0" or
	 * "SVZ1" has the 4-character form that handleHdmiOutAssignReply accepts.
	 */
	@Override
	public final CommandMessage buildHdmiOutAssign( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		default:
			j = -1;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%01d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("SVZ").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("SVZ").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
			}
		}
		return localCommandMessage;
	}
	/**
	 * After the base parse, a reply of at least 52 characters also fills two output blocks: output
	 * A from index 32 to 39 and output B from 44 to 51. Each block is a two-digit resolution code,
	 * a one-digit deep colour code, then five one-digit flags where only '1' counts as true. Shorter
	 * replies leave both blocks as they were.
	 */
	@Override
	protected final CommandMessage parseVideoStatus( String paramString )
	{
		CommandMessage msg = super.parseVideoStatus(paramString);
		if (paramString.length() >= 52)
		{
			int code = parseIntOr(paramString.substring(32, 34), -1);
			Resolution resolution = Resolution.fromResolution(resolutionFromCode(code));
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.resolution = resolution;
			code = parseIntOr(paramString.substring(34, 35), -1);
			DeepColor deepColor = DeepColor.fromDeepColor(deepColorFromCode(code));
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.deepColor = deepColor;
			boolean flag = parseIntOr(paramString.substring(35, 36), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.xvYcc601 = flag;
			flag = parseIntOr(paramString.substring(36, 37), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.xvYcc709 = flag;
			flag = parseIntOr(paramString.substring(37, 38), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.sYcc = flag;
			flag = parseIntOr(paramString.substring(38, 39), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.adobeYcc601 = flag;
			flag = parseIntOr(paramString.substring(39, 40), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.firstDisplayState.adobeRgb = flag;
			code = parseIntOr(paramString.substring(44, 46), -1);
			resolution = Resolution.fromResolution(resolutionFromCode(code));
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.resolution = resolution;
			code = parseIntOr(paramString.substring(46, 47), -1);
			deepColor = DeepColor.fromDeepColor(deepColorFromCode(code));
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.deepColor = deepColor;
			flag = parseIntOr(paramString.substring(47, 48), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.xvYcc601 = flag;
			flag = parseIntOr(paramString.substring(48, 49), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.xvYcc709 = flag;
			flag = parseIntOr(paramString.substring(49, 50), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.sYcc = flag;
			flag = parseIntOr(paramString.substring(50, 51), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.adobeYcc601 = flag;
			flag = parseIntOr(paramString.substring(51, 52), -1) == 1;
			avrMemory.avrRemote.status.videoStatus.secondDisplayState.adobeRgb = flag;
		}
		return msg;
	}
	/**
	 * The demo reply is "ATM" plus lfeAtt as two digits; the unknown value -2 is sent as 5.
	 */
	@Override
	public final CommandMessage queryLfeAtt()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?ATM";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.lfeAtt;
			if (newValue == -2)
			{
				newValue = 5;
			}
			String str1 = "ATM" + String.format("%02d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Only the low two bits of the argument count. Bit values 1 and 2 go out as 1 and 2, both bits
	 * together as 0, and neither as 3. Example: 7 & 3 = 3 gives "0HO" and the demo echo "HO0".
	 * handleMainHdmiOutReply maps wire 0 back to 3.
	 */
	@Override
	public final CommandMessage buildMainHdmiOut( int paramInt )
	{
		int k = 0;
		switch ((byte)(paramInt & 0x3))
		{
		default:
			k = 3;
			break;
		case 1:
			k = 1;
			break;
		case 2:
			k = 2;
			break;
		case 3:
			k = 0;
			break;
		}
		String str2 = String.format("%01d", Integer.valueOf(k));
		CommandMessage localCommandMessage = new CommandMessage();
		StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
		String str1 = localStringBuilder.append("HO").toString();
		localCommandMessage.path = str1;
		if (avrMemory.demoMode)
		{
			localStringBuilder = new StringBuilder("HO").append(str2);
			str1 = localStringBuilder.toString();
			localCommandMessage.lines.add(str1);
			localCommandMessage.count = replyDelay;
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleSSXReply( String paramString )
	{
		return super.handleSSXReply(paramString);
	}
	@Override
	public final CommandMessage queryAudioScaler()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?ATY";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.audioScaler;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "ATY" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Only bits 2 and 3 (mask 0xC) count: 4 goes out as 1, 8 as 2, and 0 or 12 as 3. Example: 13 &
	 * 0xC = 12 gives "3HDO" and the demo echo "HDO3".
	 */
	@Override
	public final CommandMessage buildSubHdmiOut( int paramInt )
	{
		int k = 3;
		switch ((byte)(paramInt & 0xC))
		{
		case 4:
			k = 1;
			break;
		case 8:
			k = 2;
			break;
		}
		String str2 = String.format("%01d", Integer.valueOf(k));
		CommandMessage localCommandMessage = new CommandMessage();
		StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
		String str1 = localStringBuilder.append("HDO").toString();
		localCommandMessage.path = str1;
		if (avrMemory.demoMode)
		{
			localStringBuilder = new StringBuilder("HDO").append(str2);
			str1 = localStringBuilder.toString();
			localCommandMessage.lines.add(str1);
			localCommandMessage.count = replyDelay;
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleZGBReply( String paramString )
	{
		return super.handleZGBReply(paramString);
	}
	/**
	 * The demo reply is "ATZ" plus upSampling; unknown (-1) is sent as 1, not 0 as in the other
	 * queries.
	 */
	@Override
	public final CommandMessage queryUpSampling()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?ATZ";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.upSampling;
			if (newValue == -1)
			{
				newValue = 1;
			}
			String str1 = "ATZ" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	@Override
	public final CommandMessage buildHdmiControl( int paramInt )
	{
		return buildIndexedCommand("STQ", paramInt);
	}
	@Override
	protected final CommandMessage handleZGCReply( String paramString )
	{
		return super.handleZGCReply(paramString);
	}
	@Override
	public final CommandMessage queryVirtualSpeakers()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?VSP";
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.virtualSpeakers;
			if (newValue == -1)
			{
				newValue = 0;
			}
			String str1 = "VSP" + String.format("%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	@Override
	public final CommandMessage buildHdmiCecControl( int paramInt )
	{
		return buildIndexedCommand("STR", paramInt);
	}
	/**
	 * Asks "?GIC". The demo path adds no reply line and only sets count to replyDelay.
	 */
	@Override
	public final CommandMessage queryInputControlPlayArtUrl()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?GIC";
		if (avrMemory.demoMode)
		{
			localCommandMessage.count = replyDelay;
		}
		return localCommandMessage;
	}
	@Override
	public final CommandMessage buildHdmiArc( int paramInt )
	{
		return buildIndexedCommand("STT", paramInt);
	}
	/**
	 * Asks "?MC". The demo reply is "MC" plus currentChannel as one digit, so 3 gives "MC3", the
	 * form that handleMcaccMemoryReply reads.
	 */
	@Override
	public final CommandMessage queryMcaccMemoryStatus()
	{
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = String.format("?MC");
		if (avrMemory.demoMode)
		{
			byte newValue = avrMemory.avrRemote.status.eqSettings.currentChannel;
			String str1 = String.format("MC%01d", Byte.valueOf(newValue));
			localCommandMessage.lines.add(str1);
		}
		return localCommandMessage;
	}
	/**
	 * Accepts 0 or 1 and sends "0SVL" or "1SVL"; other values return null. handleHdmiPqlsModeReply
	 * accepts the same two digits back.
	 */
	@Override
	public final CommandMessage buildHdmiPqlsMode( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		default:
			j = -1;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%01d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("SVL").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("SVL").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
			}
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handlePowerReply( String paramString )
	{
		return super.handlePowerReply(paramString);
	}
	@Override
	public final CommandMessage buildNetworkStandby( int paramInt )
	{
		return buildIndexedCommand("STJ", paramInt);
	}
	/**
	 * Sends the value before "RPZ" with no range check. %01d only sets a minimum width, so 2 gives
	 * "2RPZ" and 12 gives "12RPZ". The demo echo is "RPZ" followed by the same digits.
	 */
	@Override
	public final CommandMessage buildExternalPlayZone( int paramInt )
	{
		CommandMessage localCommandMessage = new CommandMessage();
		String str2 = String.format("%01d", Integer.valueOf(paramInt));
		StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
		String str1 = localStringBuilder.append("RPZ").toString();
		localCommandMessage.path = str1;
		if (avrMemory.demoMode)
		{
			localStringBuilder = new StringBuilder("RPZ").append(str2);
			str1 = localStringBuilder.toString();
			localCommandMessage.lines.add(str1);
			localCommandMessage.count = replyDelay;
		}
		return localCommandMessage;
	}
	/**
	 * List status reply of exactly 5 characters. Character 2 picks the list: 'H' is 1 and 'I' is
	 * 0, and anything else makes the reply ignored. Characters 3-4 give a status code, mapped to
	 * the value setRemoteKey expects: 0 to 0, 1 to 1, 2 to 5, 3 to 6, 7 to 3, 9 to 4, 10 to 7, 11
	 * to 8, and any other number to -1.
	 */
	@Override
	protected final CommandMessage handleListStatusReply( String paramString )
	{
		int j = 5;
		boolean bool1 = true;
		boolean bool4 = false;
		if (paramString.length() == 5)
		{
			int k;
			// Only the character at index 2 picks the list; the first two characters are not
			// checked here.
			switch (paramString.substring(2, 3).toCharArray()[0])
			{
			case 'H':
				k = 1;
				break;
			case 'I':
				k = 0;
				break;
			default:
				return null;
			}
			// An unreadable or negative code skips both setRemoteKey and the listeners.
			int i = parseIntOr(paramString.substring(3, 5), -1);
			if (i >= 0)
			{
				switch (i)
				{
				case 0:
					j = 0;
					break;
				case 1:
					j = 1;
					break;
				// Code 2 needs no assignment because j already starts at 5.
				case 2:
					break;
				case 3:
					j = 6;
					break;
				case 7:
					j = 3;
					break;
				case 9:
					j = 4;
					break;
				case 10:
					j = 7;
					break;
				case 11:
					j = 8;
					break;
				default:
					j = -1;
					break;
				}
				InputControl.eSetItemStatus localObject = avrMemory.avrRemote.status.inputControl.setRemoteKey(k, j);
				// itemStatusOrdinals turns the result into a case number. Case 3 is
				// LIST_COMPLETE_WITH_UPDATE, which passes true to onListStatusChanged, and case 4
				// is LIST_COMPLETE_WITHOUT_UPDATE, which passes false. Every other result skips
				// onListStatusChanged.
				switch (itemStatusOrdinals()[localObject.ordinal()])
				{
				case 3:
					bool4 = true;
					break;
				case 4:
					break;
				default:
					bool1 = false;
					break;
				}
				if (connected && items != null)
				{
					if (bool1)
					{
						Iterator localIterator = items.iterator();
				        while (localIterator.hasNext())
				        {
				          CommandListener listener = (CommandListener)localIterator.next();
				          listener.onListStatusChanged(bool4);
				        }
					}
			        // onListUpdated is sent after any accepted reply, whatever setRemoteKey
			        // returned.
			        Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener listener = (CommandListener)localIterator.next();
			          listener.onListUpdated();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Reverse of handleLfeAttReply: 0-5 stay the same, 6, 7 and 8 go out as 10, 15 and 20, and
	 * -1 goes out as 50; for example 7 gives "15ATM". Other values return null. The demo reply
	 * also carries an AUB line in which entry 22 is cleared only for -1.
	 */
	@Override
	public final CommandMessage buildLfeAtt( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		default:
			j = -1;
			break;
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		case 2:
			j = 2;
			break;
		case 3:
			j = 3;
			break;
		case 4:
			j = 4;
			break;
		case 5:
			j = 5;
			break;
		case 6:
			j = 10;
			break;
		case 7:
			j = 15;
			break;
		case 8:
			j = 20;
			break;
		case -1:
			j = 50;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%02d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("ATM").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("ATM").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
				boolean[] arrayOfBoolean = buildStatusFlags();
				arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
				if (-1 != paramInt)
				{
					arrayOfBoolean[22] = true;
				}
				else
				{
					arrayOfBoolean[22] = false;
				}
				str1 = encodeFlags(arrayOfBoolean);
				localCommandMessage.lines.add(str1);
			}
		}
		return localCommandMessage;
	}
	/**
	 * Exactly 4 characters with 0 or 1 at index 3, stored in hdmiOutAssign; any other character is
	 * dropped. queryHdmiOutAssign shows an unknown -1 as 1 in its demo reply.
	 */
	protected final CommandMessage handleHdmiOutAssignReply( String paramString )
	{
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg;
			switch (i)
			{
			default:
				arg = -1;
				break;
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			}
			if (-1 != arg)
			{
				avrMemory.avrRemote.status.hdmiOutAssign = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onHdmiOutAssignUpdated();
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Accepts 0 or 1 and sends "0ATY" or "1ATY". Other values return null and no demo echo is
	 * made.
	 */
	@Override
	public final CommandMessage buildAudioScaler( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		default:
			j = -1;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%01d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("ATY").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("ATY").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
			}
		}
		return localCommandMessage;
	}
	/**
	 * Exactly 3 characters with the digit at index 2. Wire 0 stores 3, 1 and 2 store themselves,
	 * and any other character stores 0. Unlike most handlers, every reply of the right length
	 * changes status and notifies listeners.
	 */
	protected final CommandMessage handleMainHdmiOutReply( String paramString )
	{
		int j = 3;
		if (paramString.length() == 3)
		{
			int i = parseIntOr(paramString.substring(2, 3), -1);
			byte arg = (byte) j;
			switch (i)
			{
			default:
				arg = 0;
				break;
			case 0:
				break;
			case 1:
				arg = 1;
				break;
			case 2:
				arg = 2;
				break;
			}
			avrMemory.avrRemote.status.mainHdmiOutState = arg;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onMainHdmiOutUpdated();
		        }
			}
		}
		return null;
	}
	/**
	 * Accepts 0 to 2 and sends "0ATZ" to "2ATZ"; other values return null. The demo reply adds an
	 * AUB line in which entry 14 is set for 1 and 2 and clear for 0.
	 */
	@Override
	public final CommandMessage buildUpSampling( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		case 2:
			j = 2;
			break;
		default:
			j = -1;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%01d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("ATZ").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("ATZ").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
				boolean[] arrayOfBoolean = buildStatusFlags();
				arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
				if (paramInt != 0)
				{
					arrayOfBoolean[14] = true;
				}
				else
				{
					arrayOfBoolean[14] = false;
				}
				str1 = encodeFlags(arrayOfBoolean);
				localCommandMessage.lines.add(str1);
			}
		}
		return localCommandMessage;
	}
	/**
	 * Reply of exactly 4 characters, with the digit at index 3. Wire 1 stores 4, 2 stores 8, and
	 * anything else stores 0, matching the demo mapping in querySubHdmiOut.
	 */
	protected final CommandMessage handleSubHdmiOutReply( String paramString )
	{
		int j = 4;
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg = (byte) j;
			switch (i)
			{
			default:
				arg = 0;
				break;
			case 1:
				break;
			case 2:
				arg = 8;
			}
			avrMemory.avrRemote.status.subHdmiOutState = arg;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onSubHdmiOutUpdated();
		        }
			}
		}
		return null;
	}
	/**
	 * Accepts 0 or 1 and sends "0VSP" or "1VSP". In the demo AUB line, entry 32 is recomputed: for
	 * 1 it is set only if any of entries 33, 34 or 35 is set, and for 0 it is always set. This is
	 * the same rule buildStatusFlags applies.
	 */
	@Override
	public final CommandMessage buildVirtualSpeakers( int paramInt )
	{
		CommandMessage localCommandMessage = null;
		int j = -1;
		switch (paramInt)
		{
		case 0:
			j = 0;
			break;
		case 1:
			j = 1;
			break;
		default:
			j = -1;
			break;
		}
		if (-1 != j)
		{
			String str2 = String.format("%01d", Integer.valueOf(j));
			localCommandMessage = new CommandMessage();
			StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));
			String str1 = localStringBuilder.append("VSP").toString();
			localCommandMessage.path = str1;
			if (avrMemory.demoMode)
			{
				localStringBuilder = new StringBuilder("VSP").append(str2);
				str1 = localStringBuilder.toString();
				localCommandMessage.lines.add(str1);
				localCommandMessage.count = replyDelay;
				boolean[] arrayOfBoolean = buildStatusFlags();
				arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
				if (1 == paramInt)
				{
					if (arrayOfBoolean[33] || arrayOfBoolean[34] || arrayOfBoolean[35])
					{
						arrayOfBoolean[32] = true;
					}
					else
					{
						arrayOfBoolean[32] = false;
					}
				}
				else
				{
					arrayOfBoolean[32] = true;
				}
				str1 = encodeFlags(arrayOfBoolean);
				localCommandMessage.lines.add(str1);
			}
		}
		return localCommandMessage;
	}
	/**
	 * A parseDigit result of -1 rejects the reply and leaves status and listeners alone.
	 * handleHdmiCecControlReply, handleHdmiArcReply and handleNetworkStandbyReply follow the same rule.
	 */
	protected final CommandMessage handleHdmiControlReply( String paramString )
	{
		byte newValue = parseDigit(paramString, 3);
		if (-1 != newValue)
		{
			avrMemory.avrRemote.status.hdmiSetupControl = newValue;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onHdmiControlUpdated();
		        }
			}
		}
		return null;
	}
	/**
	 * Builds the value as five digits followed by "FCA"; for example 42 gives "00042FCA". No demo
	 * reply is added, and buildInputControlRemoveFavorite does the same with "FCB".
	 */
	@Override
	public final CommandMessage buildInputControlAddFavorite( int paramInt )
	{
		CommandMessage localCommandMessage = new CommandMessage();
		String str = String.format("%05d", Integer.valueOf(paramInt)) + "FCA";
		localCommandMessage.path = str;
		return localCommandMessage;
	}
	protected final CommandMessage handleHdmiCecControlReply( String paramString )
	{
		byte newValue = parseDigit(paramString, 3);
		if (-1 != newValue)
		{
			avrMemory.avrRemote.status.hdmiCecControl = newValue;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onHdmiCecUpdated();
		        }
			}
		}
		return null;
	}
	@Override
	public final CommandMessage buildInputControlRemoveFavorite( int paramInt )
	{
		CommandMessage localCommandMessage = new CommandMessage();
		String str = String.format("%05d", Integer.valueOf(paramInt)) + "FCB";
		localCommandMessage.path = str;
		return localCommandMessage;
	}
	protected final CommandMessage handleHdmiArcReply( String paramString )
	{
		byte newValue = parseDigit(paramString, 3);
		if (-1 != newValue)
		{
			avrMemory.avrRemote.status.hdmiArc = newValue;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onHdmiArcUpdated();
		        }
			}
		}
		return null;
	}
	/**
	 * Exactly 4 characters with 0 or 1 at index 3. It does its own length and range check instead
	 * of using parseDigit.
	 */
	protected final CommandMessage handleHdmiPqlsModeReply( String paramString )
	{
		if (paramString.length() == 4)
		{
			int i = parseIntOr(paramString.substring(3, 4), -1);
			byte arg;
			switch (i)
			{
			default:
				arg = (byte)-1;
				break;
			case 0:
				arg = 0;
				break;
			case 1:
				arg = 1;
				break;
			}
			if (-1 != arg)
			{
				avrMemory.avrRemote.status.hdmiPqlsMode = arg;
				if (connected && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onHdmiPqlsUpdated();
			        }
				}
			}
		}
		return null;
	}
	protected final CommandMessage handleNetworkStandbyReply( String paramString )
	{
		byte newValue = parseDigit(paramString, 3);
		if (-1 != newValue)
		{
			avrMemory.avrRemote.status.networkStandby = newValue;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onNetworkStandbyUpdated();
		        }
			}
		}
		return null;
	}
	/**
	 * Reads a four-digit value at 3-6 (at least 7 characters) and stores it in the auto power down
	 * field picked by the prefix: STY for the main zone, and STZ, SUA and SUB for zones 2 to 4.
	 * Example: "STZ0030" stores 30 for zone 2 and sends onStoredSettingChanged(1). Listeners are
	 * told whenever items is non-null, because this handler does not check connected.
	 */
	protected final CommandMessage handleStoredSettingReply( String paramString )
	{
		if (paramString.length() >= 7)
		{
			int i = parseIntOr(paramString.substring(3, 7), -1);
			if (i != -1)
			{
				int j = -1;
				// A line matching none of the four prefixes leaves j at -1, so nothing is stored
				// and nobody is told, even though a value was parsed.
				if (paramString.startsWith("STY"))
				{
					avrMemory.avrRemote.status.autoPowerDownMain = i;
					j = 0;
				}
				else if (paramString.startsWith("STZ"))
				{
					avrMemory.avrRemote.status.autoPowerDownZone2 = i;
					j = 1;
				}
				else if (paramString.startsWith("SUA"))
				{
					avrMemory.avrRemote.status.autoPowerDownZone3 = i;
					j = 2;
				}
				else if (paramString.startsWith("SUB"))
				{
					avrMemory.avrRemote.status.autoPowerDownZone4 = i;
					j = 3;
				}
				if (j != -1 && items != null)
				{
					Iterator localIterator = items.iterator();
			        while (localIterator.hasNext())
			        {
			          CommandListener localCommandListener = (CommandListener)localIterator.next();
			          localCommandListener.onStoredSettingChanged(j);
			        }
				}
			}
		}
		return null;
	}
	/**
	 * Starts a second name walk once connected, setting pendingPhase to 2 and asking for the name
	 * of inputList[0]. Before connecting it returns null and changes nothing. pendingIds is not
	 * cleared here; advanceQuery empties it when this walk ends.
	 */
	@Override
	public final CommandMessage startSequence()
	{
		CommandMessage msg = null;
		int id;
		if (!connected)
		{
			msg = null;
		}
		else
		{
			pendingPhase = 2;
			queueIndex = 0;
			// Reads inputList[0] directly, so the list must not be empty once connected.
			InputSource source = (InputSource) avrMemory.avrRemote.avrModel.inputList.get(queueIndex);
			id = source.code;
			msg = queryInputName(id);
		}
		return msg;
	}
	/**
	 * Input name reply. The id is at characters 3-4 and must lie in minFunctionIndex..maxFunctionIndex-1;
	 * the name runs from index 6 to the end. The stored name is replaced only when it differs.
	 * During a name walk (phase 2 or pendingPhase 2) the reply advances the walk. Otherwise the
	 * zone lists are rebuilt, but only when the name changed.
	 */
	@Override
	protected final CommandMessage handleInputNameReply( String paramString )
	{
		boolean valid = false;
		int n = 0;
		if (paramString.length() >= 6)
		{
			n = parseIntOr(paramString.substring(3, 5), -1);
			if (n >= minFunctionIndex && n < maxFunctionIndex)
			{
				valid = true;
			}
			else
			{
				valid = false;
			}
	    }
		CommandMessage localCommandMessage = null;
		boolean bool;
		InputSource source;
	    if (valid)
	    {
	      // The name is everything after index 5. Index 5 is skipped, which is where
	      // addInputNameValue puts its "1".
	      String str = paramString.substring(6, paramString.length());
	      bool = false;
	      source = avrMemory.avrRemote.avrModel.findInput(n);
	      // An unchanged name leaves bool false, so the zone list rebuild below is skipped.
	      if ((source != null) && (!source.name.equals(str)))
	      {
	        source.name = null;
	        source.name = new String(str);
	        bool = true;
	      }
	      // During the first walk (phase 2) listeners are not told. During a startSequence walk
	      // they are told for each name received, and the zone lists wait for advanceQuery to
	      // rebuild them at the end.
	      if (2 == phase)
	      {
	    	  localCommandMessage = advanceQuery(n);
	      }
	      else
	      {
	    	  if (2 == pendingPhase)
	    	  {
	    		  localCommandMessage = advanceQuery(n);
	    	  }
	    	  else
			  {
	    		 if (bool)
	    		 {
	    			 avrMemory.avrRemote.avrModel.rebuildZoneLists();
	    		 }
	    		 localCommandMessage = null;
			  }
	          if ((connected) && (items != null))
	          {
	        	  Iterator localIterator = items.iterator();
	        	  while (localIterator.hasNext())
	        	  {
	        		  CommandListener localCommandListener = (CommandListener)localIterator.next();
	        		  localCommandListener.onInputNameChanged(n);
			      }
	          }
	      }
	    }
	    else
	    {
	      // A malformed reply re-sends the query for the current entry only in phase 2. During a
	      // startSequence walk it is dropped and null is returned.
	      if (2 == phase)
	      {
	        source = (InputSource) avrMemory.avrRemote.avrModel.inputList.get(queueIndex);
	        localCommandMessage = queryInputName(source.code);
	      }
	      else
	      {
	    	  localCommandMessage = null;
	      }
	    }
		return localCommandMessage;
	}
	/**
	 * Demo audio status line. The head is chosen by function. The tail adds one character each
	 * for virtualHeight, virtualSurroundBack, virtualWide and virtualDepth, '1' only when the field is 1, and '3'
	 * when digitalFilter is 1.
	 */
	@Override
	protected final void addAudioStatus( CommandMessage arg )
	{
		String str1;
		switch (avrMemory.avrRemote.status.function)
		{
		default:
			str1 = "AST1602111110001000000000000";
			break;
		case 27:
			str1 = "AST1602111110001000011100000";
			break;
		case 33:
			str1 = "AST1602111110001000001100000";
			break;
		case 12:
			str1 = "AST1602111110001000000100000";
		}
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "0";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "1";
		str1 = str1 + "0";
		str1 = str1 + "0";
		str1 = str1 + "00000";
		str1 = str1 + "06";
		str1 = str1 + "32";
		if (avrMemory.avrRemote.status.virtualHeight == 1)
		{
			str1 = str1 + "1";
		}
		else
		{
			str1 = str1 + "0";
		}
		if (avrMemory.avrRemote.status.virtualSurroundBack == 1)
		{
			str1 = str1 + "1";
		}
		else
		{
			str1 = str1 + "0";
		}
		if (avrMemory.avrRemote.status.virtualWide == 1)
		{
			str1 = str1 + "1";
		}
		else
		{
			str1 = str1 + "0";
		}
		if (avrMemory.avrRemote.status.virtualDepth == 1)
		{
			str1 = str1 + "1";
		}
		else
		{
			str1 = str1 + "0";
		}
		if (avrMemory.avrRemote.status.digitalFilter == 1)
		{
			str1 = str1 + "3";
		}
		else
		{
			str1 = str1 + "0";
		}
		str1 = str1 + "10";
		str1 = str1 + "0";
		arg.lines.add(str1);
	}
	/**
	 * Adds the demo input flags reply for zone index 0 to 3, chosen by the selected device's model
	 * name. For the first model, and for zone 0 of the second, a Common.logLevel above 0 selects a
	 * different table. Each line starts with the prefix of the handler for that zone: RGF, RGH,
	 * RGI or RGJ. Nothing is added for an unlisted model or for zone index 2 on the third demo
	 * model.
	 */
	@Override
	protected final void addDemoFunctionTable( CommandMessage arg, int paramInt )
	{
		String str1 = null;
		DeviceMemory localDeviceMemory = avrMemory.getCategory(0);
		if (localDeviceMemory != null && localDeviceMemory.selectedDevice != null)
		{
			if (localDeviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0)
			{
				switch (paramInt)
				{
				case 0:
					if (Common.logLevel > 0)
					{
						str1 = "RGF1110112000101202020111121100000001110010010011000000010000000000";
					}
					else
					{
						str1 = "RGF1100112000100202020111121100000001110010000011000000000000000000";
					}
					break;
				case 1:
					if (Common.logLevel > 0)
					{
						str1 = "RGH0110112000100202020000000000000001000010010011000000000000000000";
					}
					else
					{
						str1 = "RGH0100112000100202020000000000000001000010000011000000000000000000";
					}
					break;
				case 2:
					if (Common.logLevel > 0)
					{
						str1 = "RGI0110112000100202020000000000000001000010010011000000000000000000";
					}
					else
					{
						str1 = "RGI0100112000100202020000000000000001000010000011000000000000000000";
					}
					break;
				case 3:
					str1 = "RGJ0000102000100002000111121100000000110000000000000000000000000000";
					break;
				}

			}
			else if (localDeviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0)
			{
				switch (paramInt)
				{
				case 0:
					if (Common.logLevel > 0)
					{
						str1 = "RGF0100112000100002020111121100000001110010000011000000010000000000";
					}
					else
					{
						str1 = "RGF0100112000100002020111121100000001110010000011000000000000000000";
					}
					break;
				case 1:
					str1 = "RGH0100112000100002020000000000000001000010000011000000000000000000";
					break;
				case 2:
					str1 = "RGI0100112000100002000000000000000001000000000000000000000000000000";
					break;
				case 3:
					str1 = "RGJ0000102000100002000111121100000000110000000000000000000000000000";
					break;
				}

			}
			else if (localDeviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3") == 0)
			{
				switch (paramInt)
				{
				case 0:
					str1 = "RGF0100112000000002020111121100000001100010000011000000000000000000";
					break;
				case 1:
					str1 = "RGH0100112000000002000000000000000001000000000000000000000000000000";
					break;
				case 3:
					str1 = "RGJ0000102000000002000111121100000000100000000000000000000000000000";
					break;
				}
			}
		}
		if (str1 != null)
		{
			arg.lines.add(str1);
		}
	}
	/**
	 * Target function reply of at least 28 characters, with one digit per feature at indexes 3 to
	 * 27, stored into avrModel. Most digits count as true when above 0, with parseIntOr given 0 as
	 * its fallback. Indexes 11, 14 and 20 are kept as numbers: hdmiOut, paraType and hiBitType. In
	 * phase 0 the reply moves the sequence to phase 1 and asks for the zone 0 flag table; after
	 * that it only notifies listeners.
	 */
	@Override
	protected final CommandMessage handleTargetFunctionReply( String paramString )
	{
		if (paramString.length() >= 28)
		{
			boolean bool2 = parseIntOr(paramString.substring(3, 4), 0) > 0;
			avrMemory.avrRemote.avrModel.networkPower = bool2;
			bool2 = parseIntOr(paramString.substring(4, 5), 0) > 0;
			avrMemory.avrRemote.avrModel.zone2Supported = bool2;
			bool2 = parseIntOr(paramString.substring(5, 6), 0) > 0;
			avrMemory.avrRemote.avrModel.zone3Supported = bool2;
			bool2 = parseIntOr(paramString.substring(6, 7), 0) > 0;
			avrMemory.avrRemote.avrModel.zone4Function = bool2;
			bool2 = parseIntOr(paramString.substring(7, 8), 0) > 0;
			avrMemory.avrRemote.avrModel.zone2VolumeControl = bool2;
			bool2 = parseIntOr(paramString.substring(8, 9), 0) > 0;
			avrMemory.avrRemote.avrModel.zone3VolumeControl = bool2;
			bool2 = parseIntOr(paramString.substring(9, 10), 0) > 0;
			avrMemory.avrRemote.avrModel.zone2VideoOut = bool2;
			bool2 = parseIntOr(paramString.substring(10, 11), 0) > 0;
			avrMemory.avrRemote.avrModel.zone3VideoOut = bool2;
			String str = paramString.substring(11, 12);
			int i = parseIntOr(str, 0);
			byte arg = (byte)i;
			avrMemory.avrRemote.avrModel.hdmiOut = arg;
			bool2 = parseIntOr(paramString.substring(12, 13), 0) > 0;
			avrMemory.avrRemote.avrModel.targetFunction9 = bool2;
			bool2 = parseIntOr(paramString.substring(13, 14), 0) > 0;
			avrMemory.avrRemote.avrModel.targetFunction10 = bool2;
			str = paramString.substring(14, 15);
			i = parseIntOr(str, 0);
			arg = (byte)i;
			avrMemory.avrRemote.avrModel.paraType = arg;
			bool2 = parseIntOr(paramString.substring(15, 16), 0) > 0;
			avrMemory.avrRemote.avrModel.virtualDepth = bool2;
			bool2 = parseIntOr(paramString.substring(16, 17), 0) > 0;
			avrMemory.avrRemote.avrModel.neoX = bool2;
			bool2 = parseIntOr(paramString.substring(17, 18), 0) > 0;
			avrMemory.avrRemote.avrModel.streamSmootherLink = bool2;
			bool2 = parseIntOr(paramString.substring(18, 19), 0) > 0;
			avrMemory.avrRemote.avrModel.zone4Supported = bool2;
			bool2 = parseIntOr(paramString.substring(19, 20), 0) > 0;
			avrMemory.avrRemote.avrModel.virtualWidth = bool2;
			str = paramString.substring(20, 21);
			i = parseIntOr(str, 0);
			arg = (byte)i;
			avrMemory.avrRemote.avrModel.hiBitType = arg;
			bool2 = parseIntOr(paramString.substring(21, 22), 0) > 0;
			avrMemory.avrRemote.avrModel.digitalFilter = bool2;
			bool2 = parseIntOr(paramString.substring(22, 23), 0) > 0;
			avrMemory.avrRemote.avrModel.zone2Balance = bool2;
			bool2 = parseIntOr(paramString.substring(23, 24), 0) > 0;
			avrMemory.avrRemote.avrModel.zone2Tone = bool2;
			bool2 = parseIntOr(paramString.substring(24, 25), 0) > 0;
			avrMemory.avrRemote.avrModel.audioScaler = bool2;
			boolean bool3 = parseIntOr(paramString.substring(25, 26), 0) > 0;
			avrMemory.avrRemote.avrModel.upSampling = bool3;

			// Index 26 keeps only 0 or 1; anything else, including the -1 fallback, stores -1.
			// Index 27 turns auto play on when it is above 0.
			int i2 = parseIntOr(paramString.substring(26, 27), -1);
			int j = -1;
			switch (i2)
			{
			case 0:
				j = 0;
				break;
			case 1:
				j = 1;
				break;
			}
			i = j;
			avrMemory.avrRemote.avrModel.extendedResolutionType = (byte)i;
			i2 = parseIntOr(paramString.substring(27, 28), -1);
			boolean bool4 = i2 > 0;
			avrMemory.avrRemote.avrModel.setAutoPlay(bool4);
			// phase moves to 1 before the zone 0 request goes out, so its reply is read as part of
			// the connect sequence. inputIndex restarts at 0 for nextQuery.
			if (phase == 0)
			{
				int k;
				phase = 1;
				inputIndex = 0;
				k = 0;
				CommandMessage localCommandMessage = getInputStatusRgf(k);
				return localCommandMessage;
			}
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onTargetFunctionChanged();
		        }
			}
	    }
		else
		{
			CommandMessage localCommandMessage = null;
			// A short reply in phase 0 restarts the sequence with queryTargetFunction; outside phase 0 it
			// is dropped.
			if (phase == 0)
			{
				localCommandMessage = queryTargetFunction();
				return localCommandMessage;
			}
		}
		return null;
	}
	/**
	 * Clears each CommandEntry, then empties handlers2 and pendingIds and sets both to null before
	 * the base clearItems runs. handleCommand and the input walks read those lists, so neither can
	 * run after this call.
	 */
	@Override
	public final void clearItems()
	{
		CommandEntry localCommandInfo;
		for (int j=0; j<handlers2.size(); j++)
		{
			localCommandInfo = handlers2.get(j);
			localCommandInfo.clear();
		}
		handlers2.clear();
		handlers2 = null;
		pendingIds.clear();
		pendingIds = null;
		super.clearItems();
	}
	/**
	 * Adds the demo video status line for the selected device. The three demo models build theirs
	 * piece by piece to 52 characters, the minimum parseVideoStatus needs to read both output
	 * blocks. Any other model gets one fixed line. Nothing is added when no device is selected.
	 */
	@Override
	protected final void addVideoStatus( CommandMessage arg )
	{
		DeviceMemory localDeviceMemory = avrMemory.getCategory(0);
		if (localDeviceMemory != null && localDeviceMemory.selectedDevice != null)
		{
			String str1 = "";
			if (localDeviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0)
			{
				str1 = "VST";
				str1 = str1 + "4";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "1";
				str1 = str1 + "1";
				str1 = str1 + "5";
				str1 = str1 + "12";
				str1 = str1 + "2";
				str1 = str1 + "3";
				str1 = str1 + "4";
				str1 = str1 + "5";
				str1 = str1 + "12";
				str1 = str1 + "4";
				str1 = str1 + "11111";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "10000";
				str1 = str1 + "09";
				str1 = str1 + "3";
				str1 = str1 + "11100";
				str1 = str1 + "04";
				str1 = str1 + "04";
				str1 = str1 + "07";
				str1 = str1 + "4";
				str1 = str1 + "11111";
			}
			else if (localDeviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0)
			{
				str1 = "VST";
				str1 = str1 + "4";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "1";
				str1 = str1 + "1";
				str1 = str1 + "5";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "3";
				str1 = str1 + "4";
				str1 = str1 + "5";
				str1 = str1 + "12";
				str1 = str1 + "4";
				str1 = str1 + "11111";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "10000";
				str1 = str1 + "09";
				str1 = str1 + "3";
				str1 = str1 + "11100";
				str1 = str1 + "04";
				str1 = str1 + "04";
				str1 = str1 + "07";
				str1 = str1 + "4";
				str1 = str1 + "11111";
			}
			else if (localDeviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3") == 0)
			{
				str1 = "VST";
				str1 = str1 + "4";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "1";
				str1 = str1 + "1";
				str1 = str1 + "5";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "3";
				str1 = str1 + "4";
				str1 = str1 + "5";
				str1 = str1 + "12";
				str1 = str1 + "4";
				str1 = str1 + "11111";
				str1 = str1 + "07";
				str1 = str1 + "2";
				str1 = str1 + "10000";
				str1 = str1 + "09";
				str1 = str1 + "3";
				str1 = str1 + "11100";
				str1 = str1 + "04";
				str1 = str1 + "04";
				str1 = str1 + "07";
				str1 = str1 + "4";
				str1 = str1 + "11111";
			}
			else
			{
				str1 = "VST" + "4072145061221011100000000000000000000000000000000";
			}
			arg.lines.add(str1);
		}
	}
	/**
	 * Records the requested range in inputControl before building "?GIA" with both numbers as five
	 * digits, so 1 and 8 give "?GIA0000100008". In demo mode setDemoFooter fills the reply lines
	 * and count is set to replyDelay.
	 */
	@Override
	public final CommandMessage queryInputControlListInfo( int paramInt1, int paramInt2 )
	{
		avrMemory.avrRemote.status.inputControl.setPendingRange(paramInt1, paramInt2);
		CommandMessage localCommandMessage = new CommandMessage();
		localCommandMessage.path = "?GIA" + String.format("%05d", Integer.valueOf(paramInt1)) + String.format("%05d", Integer.valueOf(paramInt2));
		if (avrMemory.demoMode)
		{
			avrMemory.avrRemote.status.inputControl.setDemoFooter(localCommandMessage.lines);
			localCommandMessage.count = replyDelay;
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage parseVdpReply( String paramString )
	{
		return super.parseVdpReply(paramString);
	}
	/**
	 * The value comes first and the zone index second. Value 30 for zone index 0 gives "0030STY",
	 * echoed in demo mode as "STY0030", the layout that handleStoredSettingReply reads.
	 */
	@Override
	public final CommandMessage buildAutoPowerDown( int paramInt2, int paramInt1 )
	{
		CommandMessage localCommandMessage = new CommandMessage();
		String str1 = inputIndexToPrefix(paramInt1);
		String str2 = String.format("%04d", Integer.valueOf(paramInt2)) + str1;
		localCommandMessage.path = str2;
		if (avrMemory.demoMode)
		{
			localCommandMessage.lines.add(new StringBuilder(String.valueOf(str1)).append(String.format("%04d", Integer.valueOf(paramInt2))).toString());
			localCommandMessage.count = replyDelay;
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleVirtualHeightReply( String paramString )
	{
		return super.handleVirtualHeightReply(paramString);
	}
	/**
	 * List 0 sends the item number as five digits before "GII", and list 1 before "GIH"; 5 on list
	 * 0 gives "00005GII". List 3 turns item n into a letter, starting at 'A' and moving on every
	 * nine items, a position 1 to 9, and "PR". Item 12 gives "B03PR" and item 63 gives "G09PR";
	 * items above 63 return null. Any other list also returns null.
	 */
	@Override
	public final CommandMessage buildInputControlListSelect( int paramInt1, int paramInt2 )
	{
		CommandMessage localCommandMessage = null;
		if (3 != paramInt1)
		{
			String str = null;
			switch (paramInt1)
			{
			case 0:
				str = "GII";
				break;
			case 1:
				str = "GIH";
				break;
			}
			if (str != null)
			{
				localCommandMessage = new CommandMessage();
				StringBuilder localStringBuilder = new StringBuilder(String.valueOf(String.format("%05d", Integer.valueOf(paramInt2))));
				String str2 = localStringBuilder.append(str).toString();
				localCommandMessage.path = str2;
				if (avrMemory.demoMode)
				{
					avrMemory.avrRemote.status.inputControl.setDemoData(paramInt2, localCommandMessage.lines);
					localCommandMessage.count = replyDelay;
				}
			}
		}
		else
		{
			char c = (char)((paramInt2 - 1) / 9 + 65);
			int j = (paramInt2 - 1) % 9 + 1;
			if (c <= 'G')
			{
				localCommandMessage = new CommandMessage();
				StringBuilder localStringBuilder = new StringBuilder(String.valueOf(String.format("%c", new Object[] { Character.valueOf(c) })));
				String str1 = localStringBuilder.append(String.format("%02d", new Object[] { Integer.valueOf(j) })).toString();
				str1 = str1 + "PR";
				localCommandMessage.path = str1;
			}
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleVirtualSurroundBackReply( String paramString )
	{
		return super.handleVirtualSurroundBackReply(paramString);
	}
	/**
	 * Demo mode: appends the AUB line with entry 16 forced, as in buildSoundRetriever.
	 */
	@Override
	public final CommandMessage buildDigitalFilter( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildDigitalFilter(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[16] = true;
			}
			else
			{
				arrayOfBoolean[16] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleFunctionReply( String paramString )
	{
		return super.handleFunctionReply(paramString);
	}
	/**
	 * A value of 1 sets only entry 40 and 2 sets only entry 41; anything else clears both. This
	 * mirrors how buildStatusFlags reads hiBit.
	 */
	@Override
	public final CommandMessage buildHiBit( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildHiBit(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			switch (paramInt)
			{
			case 1:
				arrayOfBoolean[40] = true;
				arrayOfBoolean[41] = false;
				break;
			case 2:
				arrayOfBoolean[40] = false;
				arrayOfBoolean[41] = true;
				break;
			default:
				arrayOfBoolean[40] = false;
				arrayOfBoolean[41] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleVWDReply( String paramString )
	{
		return super.handleVWDReply(paramString);
	}
	/**
	 * Entries 5, 6 and 7 move together, matching how buildStatusFlags and applyDisabledMask tie
	 * all three to tone.
	 */
	@Override
	public final CommandMessage buildTone( int paramInt )
	{
		CommandMessage localCommandMessage = super.buildTone(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[5] = true;
				arrayOfBoolean[6] = true;
				arrayOfBoolean[7] = true;
			}
			else
			{
				arrayOfBoolean[5] = false;
				arrayOfBoolean[6] = false;
				arrayOfBoolean[7] = false;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleChannelLevelsReply( String paramString )
	{
		return super.handleChannelLevelsReply(paramString);
	}
	/**
	 * Same as buildVirtualWide, but for entry 34; entry 32 follows entries 33 to 35 only when virtualSpeakers
	 * is 1.
	 */
	@Override
	public final CommandMessage buildVirtualSurroundBack( int paramInt )
	{
		boolean bool = false;
		CommandMessage localCommandMessage = super.buildVirtualSurroundBack(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[34] = true;
				bool = true;
			}
			else
			{
				arrayOfBoolean[34] = false;
				if (arrayOfBoolean[33] || arrayOfBoolean[35])
				{
					bool = true;
				}
				else
				{
					bool = false;
				}
			}
			if (1 == avrMemory.avrRemote.status.virtualSpeakers)
			{
				arrayOfBoolean[32] = bool;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage parseAtbReply( String paramString )
	{
		return super.parseAtbReply(paramString);
	}
	/**
	 * Same as buildVirtualWide, but for entry 33; entry 32 follows entries 33 to 35 only when virtualSpeakers
	 * is 1.
	 */
	@Override
	public final CommandMessage buildVirtualHeight( int paramInt )
	{
		boolean bool = false;
		CommandMessage localCommandMessage = super.buildVirtualHeight(paramInt);
		if (avrMemory.demoMode && localCommandMessage != null)
		{
			boolean[] arrayOfBoolean = buildStatusFlags();
			arrayOfBoolean = applyDisabledMask(arrayOfBoolean);
			if (paramInt != 0)
			{
				arrayOfBoolean[33] = true;
				bool = true;
			}
			else
			{
				arrayOfBoolean[33] = false;
				if (arrayOfBoolean[34] || arrayOfBoolean[35])
				{
					bool = true;
				}
				else
				{
					bool = false;
				}
			}
			if (1 == avrMemory.avrRemote.status.virtualSpeakers)
			{
				arrayOfBoolean[32] = bool;
			}
			String str = encodeFlags(arrayOfBoolean);
			localCommandMessage.lines.add(str);
		}
		return localCommandMessage;
	}
	@Override
	protected final CommandMessage handleZone2PowerReply( String paramString )
	{
		return super.handleZone2PowerReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone2MuteReply( String paramString )
	{
		return super.handleZone2MuteReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone2VolumeReply( String paramString )
	{
		return super.handleZone2VolumeReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone2InputReply( String paramString )
	{
		return super.handleZone2InputReply(paramString);
	}
	@Override
	protected final CommandMessage handleZGAReply( String paramString )
	{
		return super.handleZGAReply(paramString);
	}
	@Override
	protected final CommandMessage handleZGEReply( String paramString )
	{
		return super.handleZGEReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone3PowerReply( String paramString )
	{
		return super.handleZone3PowerReply(paramString);
	}
	/**
	 * Resets the extra status first. For replies of at least 58 characters it then reads codes at
	 * 46-47 and 48-49, flags at 50 to 53 (true above 0), the channel mode at 54, the level (the
	 * delay phase control plus works with, in ms) at 55-56 and enabled at 57, and tells the
	 * listeners of the working value. Shorter replies get explicit defaults. The base handleAudioStatusReply runs
	 * last on the same string.
	 */
	@Override
	protected final CommandMessage handleAudioStatusReply( String paramString )
	{
		AvrExtraStatus extra = avrMemory.avrRemote.status.extraStatus;
		avrMemory.avrRemote.status.extraStatus.reset();
		if (paramString.length() >= 58)
		{
			int j = parseIntOr(paramString.substring(46, 48), -1);
			extra.outputRate = j;
			int k = parseIntOr(paramString.substring(48, 50), -1);
			extra.bitDepth = k;
			boolean flagH1 = parseIntOr(paramString.substring(50, 51), -1) > 0;
			extra.flagH = flagH1;
			boolean flagI1 = parseIntOr(paramString.substring(51, 52), -1) > 0;
			extra.flagI = flagI1;
			boolean flagJ1 = parseIntOr(paramString.substring(52, 53), -1) > 0;
			extra.flagJ = flagJ1;
			boolean flagK1 = parseIntOr(paramString.substring(53, 54), -1) > 0;
			extra.flagK = flagK1;
			ChannelOutputMode localObject = ChannelOutputMode.fromCode(parseIntOr(paramString.substring(54, 55), -1));
			extra.channelMode = localObject;
			int n = parseIntOr(paramString.substring(55, 57), -1);
			extra.level = n;
			boolean z = parseIntOr(paramString.substring(57, 58), -1) > 0;
			extra.enabled = z;
			if (connected && items != null)
			{
				Iterator localIterator = items.iterator();
		        while (localIterator.hasNext())
		        {
		          CommandListener localCommandListener = (CommandListener)localIterator.next();
		          localCommandListener.onWorkingValueReceived();
		        }
			}
		}
		else
		{
			extra.flagH = false;
			extra.flagI = false;
			extra.flagJ = false;
			extra.flagK = false;
			extra.channelMode = ChannelOutputMode.UNKNOWN;
			extra.level = 0;
			extra.enabled = false;
		}
		// The base parse runs last, after the extra fields are settled, and its result is what
		// this method returns.
		return super.handleAudioStatusReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone3MuteReply( String paramString )
	{
		return super.handleZone3MuteReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone3VolumeReply( String paramString )
	{
		return super.handleZone3VolumeReply(paramString);
	}
	@Override
	protected final CommandMessage handleZone3InputReply( String paramString )
	{
		return super.handleZone3InputReply(paramString);
	}
	@Override
	protected final CommandMessage handleZHEReply( String paramString )
	{
		return super.handleZHEReply(paramString);
	}
	@Override
	protected final CommandMessage handleZEPReply( String paramString )
	{
		return super.handleZEPReply(paramString);
	}
	@Override
	protected final CommandMessage handleZEAReply( String paramString )
	{
		return super.handleZEAReply(paramString);
	}
	@Override
	protected final CommandMessage parseGbReply( String paramString )
	{
		return super.parseGbReply(paramString);
	}
	@Override
	protected final CommandMessage parseGcReply( String paramString )
	{
		return super.parseGcReply(paramString);
	}

	/**
	 * Fills everything the handler needs before use: the AUB defaults for unknown fields, the
	 * supported command list, one resolver per reply prefix, the ranges for volume, tone and level
	 * settings, and the prefix table handlers2 that dispatchCommand3 walks. It finishes by taking
	 * the shared memory from MemoryManager and starting the volume indexes at their minimums; zone
	 * 3 also starts at minZone2Volume.
	 */
	public AvrCommandHandler2()
	{
		// Entries 3, 5, 6, 7, 12, 14, 15, 22 and 32 default to true and all others to false.
		// applyDisabledMask reads nothing past index 41, the last of these 42 entries.
		boolean[] arrayOfBoolean = new boolean[42];
		arrayOfBoolean[3] = true;
		arrayOfBoolean[5] = true;
		arrayOfBoolean[6] = true;
		arrayOfBoolean[7] = true;
		arrayOfBoolean[12] = true;
		arrayOfBoolean[14] = true;
		arrayOfBoolean[15] = true;
		arrayOfBoolean[22] = true;
		arrayOfBoolean[32] = true;
		disabledDefaults = arrayOfBoolean;
		// 159 slots, each filled below; supports scans all of them.
		eSendCommand[] arrayOfeSendCommand = new eSendCommand[159];
	    arrayOfeSendCommand[0] = eSendCommand.SEND_GET_INPUT_NAME;
	    arrayOfeSendCommand[1] = eSendCommand.SEND_GET_TARGET_FUNCTION;
	    arrayOfeSendCommand[2] = eSendCommand.SEND_GET_TARGET_GENERATION;
	    arrayOfeSendCommand[3] = eSendCommand.SEND_GET_TARGET_INPUT_EXIST_INFO;
	    arrayOfeSendCommand[4] = eSendCommand.SEND_GET_SPEAKER_SYSTEM;
	    arrayOfeSendCommand[5] = eSendCommand.SEND_GET_SPEAKER_SETTING;
	    arrayOfeSendCommand[6] = eSendCommand.SEND_GET_OPERATION_MODE;
	    arrayOfeSendCommand[7] = eSendCommand.SEND_GET_INPUT_FUNCTION_ASSIGN;
	    arrayOfeSendCommand[8] = eSendCommand.SEND_GET_STANDBY_THROUGH;
	    arrayOfeSendCommand[9] = eSendCommand.SEND_GET_MHL_CONNECT_INFO;
	    arrayOfeSendCommand[10] = eSendCommand.SEND_GET_HDMI_OUT_ASSIGN;
	    arrayOfeSendCommand[11] = eSendCommand.SEND_GET_MAIN_HDMI_OUT;
	    arrayOfeSendCommand[12] = eSendCommand.SEND_GET_SUB_HDMI_OUT;
	    arrayOfeSendCommand[13] = eSendCommand.SEND_GET_HDMI_CONTROL;
	    arrayOfeSendCommand[14] = eSendCommand.SEND_GET_HDMI_CEC_CONTROL;
	    arrayOfeSendCommand[15] = eSendCommand.SEND_GET_HDMI_ARC;
	    arrayOfeSendCommand[16] = eSendCommand.SEND_GET_HDMI_PQLS_MODE;
	    arrayOfeSendCommand[17] = eSendCommand.SEND_GET_NETWORK_STANDBY;
	    arrayOfeSendCommand[18] = eSendCommand.SEND_GET_AUTO_POWER_DOWN;
	    arrayOfeSendCommand[19] = eSendCommand.SEND_GET_EXTERNAL_PLAY_ZONE;
	    arrayOfeSendCommand[20] = eSendCommand.SEND_GET_POWER;
	    arrayOfeSendCommand[21] = eSendCommand.SEND_GET_MUTE;
	    arrayOfeSendCommand[22] = eSendCommand.SEND_GET_VOLUME;
	    arrayOfeSendCommand[23] = eSendCommand.SEND_GET_INPUT;
	    arrayOfeSendCommand[24] = eSendCommand.SEND_GET_LISTENING_MODE;
	    arrayOfeSendCommand[25] = eSendCommand.SEND_GET_AUDIO_PARAM_PROHIBITION_INFO;
	    arrayOfeSendCommand[26] = eSendCommand.SEND_GET_AUDIO_PARAM_WORKING_INFO;
	    arrayOfeSendCommand[27] = eSendCommand.SEND_GET_PQLS;
	    arrayOfeSendCommand[28] = eSendCommand.SEND_GET_PHASE_CONTROL;
	    arrayOfeSendCommand[29] = eSendCommand.SEND_GET_PHASE_CONTROL_PLUS;
	    arrayOfeSendCommand[30] = eSendCommand.SEND_GET_SOUND_RETRIEVER;
	    arrayOfeSendCommand[31] = eSendCommand.SEND_GET_GEQ;
	    arrayOfeSendCommand[32] = eSendCommand.SEND_GET_STANDING_WAVE;
	    arrayOfeSendCommand[33] = eSendCommand.SEND_GET_DNR;
	    arrayOfeSendCommand[34] = eSendCommand.SEND_GET_DIALOG_ENHANCEMENT;
	    arrayOfeSendCommand[35] = eSendCommand.SEND_GET_HI_BIT;
	    arrayOfeSendCommand[36] = eSendCommand.SEND_GET_LFE_ATT;
	    arrayOfeSendCommand[37] = eSendCommand.SEND_GET_DIGITAL_FILTER;
	    arrayOfeSendCommand[38] = eSendCommand.SEND_GET_AUDIO_SCALER;
	    arrayOfeSendCommand[39] = eSendCommand.SEND_GET_UP_SAMPLING;
	    arrayOfeSendCommand[40] = eSendCommand.SEND_GET_TONE;
	    arrayOfeSendCommand[41] = eSendCommand.SEND_GET_TONE_BASS;
	    arrayOfeSendCommand[42] = eSendCommand.SEND_GET_TONE_TREBLE;
	    arrayOfeSendCommand[43] = eSendCommand.SEND_GET_X_CURVE;
	    arrayOfeSendCommand[44] = eSendCommand.SEND_GET_BGC;
	    arrayOfeSendCommand[45] = eSendCommand.SEND_GET_VIRTUAL_SPEAKERS;
	    arrayOfeSendCommand[46] = eSendCommand.SEND_GET_VIRTUAL_DEPTH;
	    arrayOfeSendCommand[47] = eSendCommand.SEND_GET_VIRTUAL_HEIGHT;
	    arrayOfeSendCommand[48] = eSendCommand.SEND_GET_VIRTUAL_SURRBACK;
	    arrayOfeSendCommand[49] = eSendCommand.SEND_GET_VIRTUAL_WIDE;
	    arrayOfeSendCommand[50] = eSendCommand.SEND_GET_BALANCE;
	    arrayOfeSendCommand[51] = eSendCommand.SEND_GET_FINGER_EQ;
	    arrayOfeSendCommand[52] = eSendCommand.SEND_GET_VIDEOMODE_VALIDITY;
	    arrayOfeSendCommand[53] = eSendCommand.SEND_GET_VIDEOMODE_PARAMETER;
	    arrayOfeSendCommand[54] = eSendCommand.SEND_GET_AUDIO_STATUS;
	    arrayOfeSendCommand[55] = eSendCommand.SEND_GET_VIDEO_STATUS;
	    arrayOfeSendCommand[56] = eSendCommand.SEND_GET_ZONE2_POWER;
	    arrayOfeSendCommand[57] = eSendCommand.SEND_GET_ZONE2_MUTE;
	    arrayOfeSendCommand[58] = eSendCommand.SEND_GET_ZONE2_VOLUME;
	    arrayOfeSendCommand[59] = eSendCommand.SEND_GET_ZONE2_INPUT;
	    arrayOfeSendCommand[60] = eSendCommand.SEND_GET_ZONE2_TONE;
	    arrayOfeSendCommand[61] = eSendCommand.SEND_GET_ZONE2_TONE_BASS;
	    arrayOfeSendCommand[62] = eSendCommand.SEND_GET_ZONE2_TONE_TREBLE;
	    arrayOfeSendCommand[63] = eSendCommand.SEND_GET_ZONE2_CH_LEVEL;
	    arrayOfeSendCommand[64] = eSendCommand.SEND_GET_ZONE2_CH_LEVEL;
	    arrayOfeSendCommand[65] = eSendCommand.SEND_GET_ZONE3_POWER;
	    arrayOfeSendCommand[66] = eSendCommand.SEND_GET_ZONE3_MUTE;
	    arrayOfeSendCommand[67] = eSendCommand.SEND_GET_ZONE3_VOLUME;
	    arrayOfeSendCommand[68] = eSendCommand.SEND_GET_ZONE3_INPUT;
	    arrayOfeSendCommand[69] = eSendCommand.SEND_GET_ZONE3_CH_LEVEL;
	    arrayOfeSendCommand[70] = eSendCommand.SEND_GET_ZONE4_POWER;
	    arrayOfeSendCommand[71] = eSendCommand.SEND_GET_ZONE4_INPUT;
	    arrayOfeSendCommand[72] = eSendCommand.SEND_GET_INPUT_CONTROL_SCREEN;
	    arrayOfeSendCommand[73] = eSendCommand.SEND_GET_INPUT_SOURCE;
	    arrayOfeSendCommand[74] = eSendCommand.SEND_GET_INPUT_CONTROL_LIST_INFO;
	    arrayOfeSendCommand[75] = eSendCommand.SEND_GET_INPUT_CONTROL_PLAY_ART_URL;
	    arrayOfeSendCommand[76] = eSendCommand.SEND_GET_MCACC_SPEAKER_DISTANCE;
	    arrayOfeSendCommand[77] = eSendCommand.SEND_GET_MCACC_MEMORY_STATUS;
	    arrayOfeSendCommand[78] = eSendCommand.SEND_GET_MCACC_MEMORY_EQ_CURVE;
	    arrayOfeSendCommand[79] = eSendCommand.SEND_SET_INPUT_NAME;
	    arrayOfeSendCommand[80] = eSendCommand.SEND_SET_OPERATION_MODE;
	    arrayOfeSendCommand[81] = eSendCommand.SEND_SET_SPEAKER_SYSTEM;
	    arrayOfeSendCommand[82] = eSendCommand.SEND_SET_SPEAKER_SETTING;
	    arrayOfeSendCommand[83] = eSendCommand.SEND_SET_STANDBY_THROUGH;
	    arrayOfeSendCommand[84] = eSendCommand.SEND_SET_HDMI_OUT_ASSIGN;
	    arrayOfeSendCommand[85] = eSendCommand.SEND_SET_MAIN_HDMI_OUT;
	    arrayOfeSendCommand[86] = eSendCommand.SEND_SET_SUB_HDMI_OUT;
	    arrayOfeSendCommand[87] = eSendCommand.SEND_SET_HDMI_CONTROL;
	    arrayOfeSendCommand[88] = eSendCommand.SEND_SET_HDMI_CEC_CONTROL;
	    arrayOfeSendCommand[89] = eSendCommand.SEND_SET_HDMI_ARC;
	    arrayOfeSendCommand[90] = eSendCommand.SEND_SET_HDMI_PQLS_MODE;
	    arrayOfeSendCommand[91] = eSendCommand.SEND_SET_NETWORK_STANDBY;
	    arrayOfeSendCommand[92] = eSendCommand.SEND_SET_AUTO_POWER_DOWN;
	    arrayOfeSendCommand[93] = eSendCommand.SEND_SET_EXTERNAL_PLAY_ZONE;
	    arrayOfeSendCommand[94] = eSendCommand.SEND_SET_POWER;
	    arrayOfeSendCommand[95] = eSendCommand.SEND_SET_MUTE;
	    arrayOfeSendCommand[96] = eSendCommand.SEND_SET_VOLUME_UP_DOWN;
	    arrayOfeSendCommand[97] = eSendCommand.SEND_SET_INPUT;
	    arrayOfeSendCommand[98] = eSendCommand.SEND_SET_LISTENING_MODE;
	    arrayOfeSendCommand[99] = eSendCommand.SEND_SET_PQLS;
	    arrayOfeSendCommand[100] = eSendCommand.SEND_SET_PHASE_CONTROL;
	    arrayOfeSendCommand[101] = eSendCommand.SEND_SET_PHASE_CONTROL_PLUS;
	    arrayOfeSendCommand[102] = eSendCommand.SEND_SET_SOUND_RETRIEVER;
	    arrayOfeSendCommand[103] = eSendCommand.SEND_SET_GEQ;
	    arrayOfeSendCommand[104] = eSendCommand.SEND_SET_STANDING_WAVE;
	    arrayOfeSendCommand[105] = eSendCommand.SEND_SET_DNR;
	    arrayOfeSendCommand[106] = eSendCommand.SEND_SET_DIALOG_ENHANCEMENT;
	    arrayOfeSendCommand[107] = eSendCommand.SEND_SET_HI_BIT;
	    arrayOfeSendCommand[108] = eSendCommand.SEND_SET_LFE_ATT;
	    arrayOfeSendCommand[109] = eSendCommand.SEND_SET_DIGITAL_FILTER;
	    arrayOfeSendCommand[110] = eSendCommand.SEND_SET_AUDIO_SCALER;
	    arrayOfeSendCommand[111] = eSendCommand.SEND_SET_UP_SAMPLING;
	    arrayOfeSendCommand[112] = eSendCommand.SEND_SET_TONE;
	    arrayOfeSendCommand[113] = eSendCommand.SEND_SET_TONE_BASS;
	    arrayOfeSendCommand[114] = eSendCommand.SEND_SET_TONE_TREBLE;
	    arrayOfeSendCommand[115] = eSendCommand.SEND_SET_X_CURVE;
	    arrayOfeSendCommand[116] = eSendCommand.SEND_SET_BGC;
	    arrayOfeSendCommand[117] = eSendCommand.SEND_SET_VIRTUAL_SPEAKERS;
	    arrayOfeSendCommand[118] = eSendCommand.SEND_SET_VIRTUAL_DEPTH;
	    arrayOfeSendCommand[119] = eSendCommand.SEND_SET_VIRTUAL_HEIGHT;
	    arrayOfeSendCommand[120] = eSendCommand.SEND_SET_VIRTUAL_SURRBACK;
	    arrayOfeSendCommand[121] = eSendCommand.SEND_SET_VIRTUAL_WIDE;
	    arrayOfeSendCommand[122] = eSendCommand.SEND_SET_BALANCE;
	    arrayOfeSendCommand[123] = eSendCommand.SEND_SET_FINGER_EQ;
	    arrayOfeSendCommand[124] = eSendCommand.SEND_SET_VIDEOMODE_CONVERTER;
	    arrayOfeSendCommand[125] = eSendCommand.SEND_SET_VIDEOMODE_RESOLUTION;
	    arrayOfeSendCommand[126] = eSendCommand.SEND_SET_VIDEOMODE_PURECINEMA;
	    arrayOfeSendCommand[127] = eSendCommand.SEND_SET_VIDEOMODE_PROGREMOTION;
	    arrayOfeSendCommand[128] = eSendCommand.SEND_SET_VIDEOMODE_STREAM_SMOOTHER;
	    arrayOfeSendCommand[129] = eSendCommand.SEND_SET_VIDEOMODE_VIDEO_PRESET;
	    arrayOfeSendCommand[130] = eSendCommand.SEND_SET_VIDEOMODE_VIDEO_ADJUST;
	    arrayOfeSendCommand[131] = eSendCommand.SEND_SET_ZONE2_POWER;
	    arrayOfeSendCommand[132] = eSendCommand.SEND_SET_ZONE2_MUTE;
	    arrayOfeSendCommand[133] = eSendCommand.SEND_SET_ZONE2_VOLUME_UP_DOWN;
	    arrayOfeSendCommand[134] = eSendCommand.SEND_SET_ZONE2_INPUT;
	    arrayOfeSendCommand[135] = eSendCommand.SEND_SET_ZONE2_TONE;
	    arrayOfeSendCommand[136] = eSendCommand.SEND_SET_ZONE2_TONE_BASS;
	    arrayOfeSendCommand[137] = eSendCommand.SEND_SET_ZONE2_TONE_TREBLE;
	    arrayOfeSendCommand[138] = eSendCommand.SEND_SET_ZONE2_CH_LEVEL;
	    arrayOfeSendCommand[139] = eSendCommand.SEND_SET_ZONE3_POWER;
	    arrayOfeSendCommand[140] = eSendCommand.SEND_SET_ZONE3_MUTE;
	    arrayOfeSendCommand[141] = eSendCommand.SEND_SET_ZONE3_VOLUME_UP_DOWN;
	    arrayOfeSendCommand[142] = eSendCommand.SEND_SET_ZONE3_INPUT;
	    arrayOfeSendCommand[143] = eSendCommand.SEND_SET_ZONE3_CH_LEVEL;
	    arrayOfeSendCommand[144] = eSendCommand.SEND_SET_ZONE4_POWER;
	    arrayOfeSendCommand[145] = eSendCommand.SEND_SET_ZONE4_INPUT;
	    arrayOfeSendCommand[146] = eSendCommand.SEND_SET_INPUT_CONTROL_LIST_OFFSET;
	    arrayOfeSendCommand[147] = eSendCommand.SEND_SET_INPUT_CONTROL_LIST_SELECT;
	    arrayOfeSendCommand[148] = eSendCommand.SEND_SET_INPUT_CONTROL_LIST_DIRECT_SELECT;
	    arrayOfeSendCommand[149] = eSendCommand.SEND_SET_INPUT_CONTROL_ADD_FAVORITE;
	    arrayOfeSendCommand[150] = eSendCommand.SEND_SET_INPUT_CONTROL_REMOVE_FAVORITE;
	    arrayOfeSendCommand[151] = eSendCommand.SEND_AVR_COMMON_KEY;
	    arrayOfeSendCommand[152] = eSendCommand.SEND_AVR_IPOD_USB_KEY;
	    arrayOfeSendCommand[153] = eSendCommand.SEND_AVR_HMG_KEY;
	    arrayOfeSendCommand[154] = eSendCommand.SEND_SET_MCACC_SPEAKER_DISTANCE;
	    arrayOfeSendCommand[155] = eSendCommand.SEND_SET_MCACC_MEMORY_STATUS;
	    arrayOfeSendCommand[156] = eSendCommand.SEND_SET_MCACC_MEMORY_EQ_CURVE;
	    arrayOfeSendCommand[157] = eSendCommand.SEND_GET_SOUND_EXP_MODE;
	    arrayOfeSendCommand[158] = eSendCommand.SEND_SET_SOUND_EXP_MODE;
	    commandList = arrayOfeSendCommand;
		// Each resolver receives this handler, and the CommandEntry list below pairs them with
		// reply prefixes. soundExpModeResolver is made by its field initializer, which Java runs
		// before this body, so it is ready when registered.
		rgbResolver = new InputNameReplyResolver(this);
		rgcResolver = new TargetFunctionResolver(this);
		rgdResolver = new OperationModeResolver(this);
		rgfResolver = new InputSourceResolver(this);
		rghResolver = new RghResolver(this);
		rgiResolver = new RgiResolver(this);
		rgjResolver = new RgjResolver(this);
		ssfResolver = new SpeakerSystemResolver(this);
		ssgResolver = new SpeakerSettingResolver(this);
		ssaResolver = new StatusResolver(this);
		sscResolver = new SpeakerStatusResolver(this);
		stuResolver = new StuResolver(this);
		rgkResolver = new RgkResolver(this);
		svzResolver = new HdmiOutAssignResolver(this);
		hoResolver = new MainHdmiOutResolver(this);
		hdoResolver = new SubHdmiOutResolver(this);
		stqResolver = new HdmiControlResolver(this);
		strResolver = new HdmiCecControlResolver(this);
		sttResolver = new HdmiArcResolver(this);
		svlResolver = new HdmiPqlsModeResolver(this);
		stjResolver = new NetworkStandbyResolver(this);
		storedSettingResolver = new ReplyResolver(this);
		rpzResolver = new ExternalPlayZoneResolver(this);
		pwrResolver = new PowerStateResolver(this);
		mutResolver = new MuteResolver(this);
		volResolver = new VolumeResolver(this);
		fnResolver = new InputFunctionResolver(this);
		lmResolver = new LmResolver(this);
		srResolver = new SrResolver(this);
		auaResolver = new AuaResolver(this);
		aubResolver = new ChannelMaskResolver(this);
		pqResolver = new PqlsResolver(this);
		isResolver = new PhaseControlResolver(this);
		ateResolver = new PhaseControlPlusResolver(this);
		ataResolver = new AtaResolver(this);
		atcResolver = new AtcResolver(this);
		atdResolver = new AtdResolver(this);
		atgResolver = new AtgResolver(this);
		athResolver = new AthResolver(this);
		atiResolver = new AtiResolver(this);
		atmResolver = new LfeAttResolver(this);
		atvResolver = new AtvResolver(this);
		atyResolver = new AudioScalerResolver(this);
		atzResolver = new UpSamplingResolver(this);
		toResolver = new ToneResolver(this);
		baResolver = new BalanceResolver(this);
		trResolver = new TrebleResolver(this);
		sstResolver = new XCurveResolver(this);
		ssxResolver = new BgcResolver(this);
		vspResolver = new VspResolver(this);
		vdpResolver = new VdpResolver(this);
		vhtResolver = new VirtualHeightResolver(this);
		vsbResolver = new VirtualSurroundBackResolver(this);
		vwdResolver = new VirtualWidthResolver(this);
		ilvResolver = new ChannelLevelsResolver(this);
		atbResolver = new FingerEqResolver(this);
		vtResolver = new VideoResolver(this);
		astResolver = new AudioStatusResolver(this);
		vstResolver = new VideoStatusResolver(this);
		aprResolver = new Zone2PowerResolver(this);
		z2MutResolver = new Zone2MuteResolver(this);
		zvResolver = new Zone2VolumeResolver(this);
		z2fResolver = new Zone2InputResolver(this);
		zgaResolver = new TrebleLevelResolver(this);
		zgbResolver = new VolumeZgbResolver(this);
		zgcResolver = new VolumeZgcResolver(this);
		zgeResolver = new SpeakerLevelLResolver(this);
		bprResolver = new BiampPhaseResolver(this);
		z3MutResolver = new Zone3MuteResolver(this);
		yvResolver = new Zone3VolumeResolver(this);
		z3fResolver = new Zone3InputResolver(this);
		zheResolver = new SpeakerLevelRResolver(this);
		zepResolver = new Zone4PowerResolver(this);
		zeaResolver = new ZeaResolver(this);
		gbResolver = new GbResolver(this);
		gcResolver = new GcResolver(this);
		gdResolver = new GdResolver(this);
		geResolver = new GeResolver(this);
		ghResolver = new GhResolver(this);
		gibResolver = new GibResolver(this);
		gicResolver = new GicResolver(this);
		tqResolver = new PresetNameResolver(this);
		sssResolver = new SssResolver(this);
		mcResolver = new McResolver(this);
		svgResolver = new SvgResolver(this);
		// maxFunctionIndex 54 bounds the ids accepted by the name and position replies. It also sets
		// the minimum input flags reply length at 3 + 54 = 57.
		minFunctionIndex = 0;
		maxFunctionIndex = 54;
		maxVolume = 185;
		minVolume = 0;
		volumeOffset = 161;
		volumeStep = 0.5F;
		maxZone2Volume = 81;
		minZone2Volume = 0;
		zone2VolumeOffset = 81;
		zone2VolumeStep = 1.0F;
		maxBalanceLevel = 6.0F;
		minBalanceLevel = -6.0F;
		maxToneLevel = 6.0F;
		minToneLevel = -6.0F;
		maxBassLevel = 10.0F;
		minBassLevel = -10.0F;
		maxTrebleLevel = 10.0F;
		minTrebleLevel = -10.0F;
		maxChannelLevel = 12.0F;
		minChannelLevel = -12.0F;
		maxSubwooferLevel = 12.0F;
		minSubwooferLevel = -12.0F;
		// dispatchCommand3 takes the first match, but no name registered here is a prefix of
		// another, so the order below does not change which entry resolves a line.
		// storedSettingResolver serves four prefixes and soundExpModeResolver another four.
		// handleStoredSettingReply and handleSoundExpModeReply tell such lines apart by their own
		// prefix.
		handlers2 = new ArrayList<CommandEntry>();
	    handlers2.add(new CommandEntry(this, "RGB", rgbResolver));
	    handlers2.add(new CommandEntry(this, "RGC", rgcResolver));
	    handlers2.add(new CommandEntry(this, "RGD", rgdResolver));
	    handlers2.add(new CommandEntry(this, "RGF", rgfResolver));
	    handlers2.add(new CommandEntry(this, "RGH", rghResolver));
	    handlers2.add(new CommandEntry(this, "RGI", rgiResolver));
	    handlers2.add(new CommandEntry(this, "RGJ", rgjResolver));
	    handlers2.add(new CommandEntry(this, "SSA", ssaResolver));
	    handlers2.add(new CommandEntry(this, "SSC", sscResolver));
	    handlers2.add(new CommandEntry(this, "STU", stuResolver));
	    handlers2.add(new CommandEntry(this, "RGK", rgkResolver));
	    handlers2.add(new CommandEntry(this, "SVZ", svzResolver));
	    handlers2.add(new CommandEntry(this, "HO", hoResolver));
	    handlers2.add(new CommandEntry(this, "HDO", hdoResolver));
	    handlers2.add(new CommandEntry(this, "STQ", stqResolver));
	    handlers2.add(new CommandEntry(this, "STR", strResolver));
	    handlers2.add(new CommandEntry(this, "STT", sttResolver));
	    handlers2.add(new CommandEntry(this, "SVL", svlResolver));
	    handlers2.add(new CommandEntry(this, "STJ", stjResolver));
	    handlers2.add(new CommandEntry(this, "STY", storedSettingResolver));
	    handlers2.add(new CommandEntry(this, "STZ", storedSettingResolver));
	    handlers2.add(new CommandEntry(this, "SUA", storedSettingResolver));
	    handlers2.add(new CommandEntry(this, "SUB", storedSettingResolver));
	    handlers2.add(new CommandEntry(this, "RPZ", rpzResolver));
	    handlers2.add(new CommandEntry(this, "SSF", ssfResolver));
	    handlers2.add(new CommandEntry(this, "SSG", ssgResolver));
	    handlers2.add(new CommandEntry(this, "PWR", pwrResolver));
	    handlers2.add(new CommandEntry(this, "MUT", mutResolver));
	    handlers2.add(new CommandEntry(this, "VOL", volResolver));
	    handlers2.add(new CommandEntry(this, "FN", fnResolver));
	    handlers2.add(new CommandEntry(this, "LM", lmResolver));
	    handlers2.add(new CommandEntry(this, "SR", srResolver));
	    handlers2.add(new CommandEntry(this, "AUA", auaResolver));
	    handlers2.add(new CommandEntry(this, "AUB", aubResolver));
	    handlers2.add(new CommandEntry(this, "SXA", soundExpModeResolver));
	    handlers2.add(new CommandEntry(this, "SXB", soundExpModeResolver));
	    handlers2.add(new CommandEntry(this, "SXC", soundExpModeResolver));
	    handlers2.add(new CommandEntry(this, "SXD", soundExpModeResolver));
	    handlers2.add(new CommandEntry(this, "PQ", pqResolver));
	    handlers2.add(new CommandEntry(this, "IS", isResolver));
	    handlers2.add(new CommandEntry(this, "ATE", ateResolver));
	    handlers2.add(new CommandEntry(this, "ATA", ataResolver));
	    handlers2.add(new CommandEntry(this, "ATC", atcResolver));
	    handlers2.add(new CommandEntry(this, "ATD", atdResolver));
	    handlers2.add(new CommandEntry(this, "ATG", atgResolver));
	    handlers2.add(new CommandEntry(this, "ATH", athResolver));
	    handlers2.add(new CommandEntry(this, "ATI", atiResolver));
	    handlers2.add(new CommandEntry(this, "ATM", atmResolver));
	    handlers2.add(new CommandEntry(this, "ATV", atvResolver));
	    handlers2.add(new CommandEntry(this, "ATY", atyResolver));
	    handlers2.add(new CommandEntry(this, "ATZ", atzResolver));
	    handlers2.add(new CommandEntry(this, "TO", toResolver));
	    handlers2.add(new CommandEntry(this, "BA", baResolver));
	    handlers2.add(new CommandEntry(this, "TR", trResolver));
	    handlers2.add(new CommandEntry(this, "SST", sstResolver));
	    handlers2.add(new CommandEntry(this, "SSX", ssxResolver));
	    handlers2.add(new CommandEntry(this, "VSP", vspResolver));
	    handlers2.add(new CommandEntry(this, "VDP", vdpResolver));
	    handlers2.add(new CommandEntry(this, "VHT", vhtResolver));
	    handlers2.add(new CommandEntry(this, "VSB", vsbResolver));
	    handlers2.add(new CommandEntry(this, "VWD", vwdResolver));
	    handlers2.add(new CommandEntry(this, "ILV", ilvResolver));
	    handlers2.add(new CommandEntry(this, "ATB", atbResolver));
	    handlers2.add(new CommandEntry(this, "VT", vtResolver));
	    handlers2.add(new CommandEntry(this, "AST", astResolver));
	    handlers2.add(new CommandEntry(this, "VST", vstResolver));
	    handlers2.add(new CommandEntry(this, "APR", aprResolver));
	    handlers2.add(new CommandEntry(this, "Z2MUT", z2MutResolver));
	    handlers2.add(new CommandEntry(this, "ZV", zvResolver));
	    handlers2.add(new CommandEntry(this, "Z2F", z2fResolver));
	    handlers2.add(new CommandEntry(this, "ZGA", zgaResolver));
	    handlers2.add(new CommandEntry(this, "ZGB", zgbResolver));
	    handlers2.add(new CommandEntry(this, "ZGC", zgcResolver));
	    handlers2.add(new CommandEntry(this, "ZGE", zgeResolver));
	    handlers2.add(new CommandEntry(this, "BPR", bprResolver));
	    handlers2.add(new CommandEntry(this, "Z3MUT", z3MutResolver));
	    handlers2.add(new CommandEntry(this, "YV", yvResolver));
	    handlers2.add(new CommandEntry(this, "Z3F", z3fResolver));
	    handlers2.add(new CommandEntry(this, "ZHE", zheResolver));
	    handlers2.add(new CommandEntry(this, "ZEP", zepResolver));
	    handlers2.add(new CommandEntry(this, "ZEA", zeaResolver));
	    handlers2.add(new CommandEntry(this, "GB", gbResolver));
	    handlers2.add(new CommandEntry(this, "GC", gcResolver));
	    handlers2.add(new CommandEntry(this, "GD", gdResolver));
	    handlers2.add(new CommandEntry(this, "GE", geResolver));
	    handlers2.add(new CommandEntry(this, "GH", ghResolver));
	    handlers2.add(new CommandEntry(this, "GIB", gibResolver));
	    handlers2.add(new CommandEntry(this, "GIC", gicResolver));
	    handlers2.add(new CommandEntry(this, "TQ", tqResolver));
	    handlers2.add(new CommandEntry(this, "SSS", sssResolver));
	    handlers2.add(new CommandEntry(this, "MC", mcResolver));
	    handlers2.add(new CommandEntry(this, "SVG", svgResolver));
		// Starts empty. The name walks fill it, and release or advanceQuery empties it again.
		pendingIds = new ArrayList<Integer>();
		index = 0;
		// The shared memory that every handler and builder here reads and writes.
		avrMemory = MemoryManager.getInstance();
		volumeIndex = minVolume;
		zone2VolumeIndex = minZone2Volume;
		zone3VolumeIndex = minZone2Volume;
	}
	private final CommandResolver rgbResolver;
	private final CommandResolver rgcResolver;
	private final CommandResolver rgdResolver;
	private final CommandResolver rgfResolver;
	private final CommandResolver rghResolver;
	private final CommandResolver rgiResolver;
	private final CommandResolver rgjResolver;
	protected final CommandResolver ssfResolver;
	private final CommandResolver ssgResolver;
	private final CommandResolver ssaResolver;
	private final CommandResolver sscResolver;
	private final CommandResolver stuResolver;
	private final CommandResolver rgkResolver;
	private final CommandResolver svzResolver;
	private final CommandResolver hoResolver;
	private final CommandResolver hdoResolver;
	private final CommandResolver stqResolver;
	private final CommandResolver strResolver;
	private final CommandResolver sttResolver;
	private final CommandResolver svlResolver;
	private final CommandResolver stjResolver;
	private final CommandResolver storedSettingResolver;
	private final CommandResolver rpzResolver;
	private final CommandResolver pwrResolver;
	private final CommandResolver mutResolver;
	private final CommandResolver volResolver;
	private final CommandResolver fnResolver;
	private final CommandResolver lmResolver;
	private final CommandResolver srResolver;
	private final CommandResolver auaResolver;
	private final CommandResolver aubResolver;
	/**
	 * Initialized at its declaration, unlike the other resolvers, so the constructor can register
	 * it without assigning it.
	 */
	private final CommandResolver soundExpModeResolver = new SoundExpModeResolver(this);
	private final CommandResolver pqResolver;
	private final CommandResolver isResolver;
	private final CommandResolver ateResolver;
	private final CommandResolver ataResolver;
	private final CommandResolver atcResolver;
	private final CommandResolver atdResolver;
	private final CommandResolver atgResolver;
	private final CommandResolver athResolver;
	private final CommandResolver atiResolver;
	private final CommandResolver atmResolver;
	private final CommandResolver atvResolver;
	private final CommandResolver atyResolver;
	private final CommandResolver atzResolver;
	private final CommandResolver toResolver;
	private final CommandResolver baResolver;
	private final CommandResolver trResolver;
	private final CommandResolver sstResolver;
	private final CommandResolver ssxResolver;
	private final CommandResolver vspResolver;
	private final CommandResolver vdpResolver;
	private final CommandResolver vhtResolver;
	private final CommandResolver vsbResolver;
	private final CommandResolver vwdResolver;
	private final CommandResolver ilvResolver;
	private final CommandResolver atbResolver;
	private final CommandResolver vtResolver;
	private final CommandResolver astResolver;
	private final CommandResolver vstResolver;
	private final CommandResolver aprResolver;
	private final CommandResolver z2MutResolver;
	private final CommandResolver zvResolver;
	private final CommandResolver z2fResolver;
	private final CommandResolver zgaResolver;
	private final CommandResolver zgbResolver;
	private final CommandResolver zgcResolver;
	private final CommandResolver zgeResolver;
	private final CommandResolver bprResolver;
	private final CommandResolver z3MutResolver;
	private final CommandResolver yvResolver;
	private final CommandResolver z3fResolver;
	private final CommandResolver zheResolver;
	private final CommandResolver zepResolver;
	private final CommandResolver zeaResolver;
	private final CommandResolver gbResolver;
	private final CommandResolver gcResolver;
	private final CommandResolver gdResolver;
	private final CommandResolver geResolver;
	private final CommandResolver ghResolver;
	private final CommandResolver gibResolver;
	private final CommandResolver gicResolver;
	private final CommandResolver tqResolver;
	protected final CommandResolver sssResolver;
	protected final CommandResolver mcResolver;
	protected final CommandResolver svgResolver;
	/**
	 * Prefix table searched in order by dispatchCommand3. It is null after clearItems.
	 */
	private ArrayList<CommandEntry> handlers2;
	/**
	 * Input codes gathered by a name walk for the position walk and for hdmiAssignable. It is null
	 * after clearItems.
	 */
	private ArrayList<Integer> pendingIds;
}
