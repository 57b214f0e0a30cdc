/*
 * Translates between the app's receiver controls and a text command protocol, with the status kept
 * in the shared MemoryManager. Each build method turns a requested setting into a CommandMessage
 * whose path is the string to send, and each query method asks for one value. The handle methods
 * parse reply lines into avrMemory.avrRemote.status and notify the registered CommandListeners.
 * handleCommand hands each incoming line to the CommandResolver registered for its prefix. When
 * avrMemory.demoMode is set, builds and queries usually add a canned reply line to the message, so
 * the same parsers run without a device. Connecting runs in a fixed order: setListener asks ?RGC,
 * a full reply starts a pass that queries each input's name one at a time, and the end of that
 * pass calls release, which sets connected; listener callbacks fire only after that.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.ArrayList;
import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.TableEntry;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoStatus;

/**
 * stage, subStage, commandIndex and connected carry the connect sequence from one call to the
 * next, so replies to a sequence's queries must reach the same instance that built them. Every
 * handle method except handleInputNameReply and handleTargetFunctionReply returns null, so only
 * those two can produce a follow-up message.
 */
public class AvrCommandBuilder extends CommandBase
{
    private final int levelCount = 12;
    private final byte unsetValue = -1;
    private final byte offValue = 0;
    private final byte onValue = 1;
    private final byte pendingValue = 2;
    /**
     * supports answers true only for a command listed here, found by a linear scan comparing with
     * ==, so the order of the entries does not matter.
     */
    private final eSendCommand[] supportedCommands = { eSendCommand.SEND_GET_INPUT_NAME,
            eSendCommand.SEND_GET_TARGET_FUNCTION, eSendCommand.SEND_GET_POWER, eSendCommand.SEND_GET_MUTE, eSendCommand.SEND_GET_VOLUME, eSendCommand.SEND_GET_INPUT,
            eSendCommand.SEND_GET_LISTENING_MODE, eSendCommand.SEND_GET_PQLS, eSendCommand.SEND_GET_PHASE_CONTROL, eSendCommand.SEND_GET_TONE,
            eSendCommand.SEND_GET_TONE_BASS, eSendCommand.SEND_GET_TONE_TREBLE, eSendCommand.SEND_GET_VIRTUAL_HEIGHT, eSendCommand.SEND_GET_VIRTUAL_SURRBACK,
            eSendCommand.SEND_GET_BALANCE, eSendCommand.SEND_GET_AUDIO_STATUS, eSendCommand.SEND_GET_VIDEO_STATUS, eSendCommand.SEND_GET_ZONE2_POWER,
            eSendCommand.SEND_GET_ZONE2_MUTE, eSendCommand.SEND_GET_ZONE2_VOLUME, eSendCommand.SEND_GET_ZONE2_INPUT, eSendCommand.SEND_GET_ZONE3_POWER,
            eSendCommand.SEND_GET_ZONE3_MUTE, eSendCommand.SEND_GET_ZONE3_VOLUME, eSendCommand.SEND_GET_ZONE3_INPUT, eSendCommand.SEND_SET_POWER,
            eSendCommand.SEND_SET_MUTE, eSendCommand.SEND_SET_VOLUME_UP_DOWN, eSendCommand.SEND_SET_INPUT, eSendCommand.SEND_SET_LISTENING_MODE, eSendCommand.SEND_SET_PQLS,
            eSendCommand.SEND_SET_PHASE_CONTROL, eSendCommand.SEND_SET_TONE, eSendCommand.SEND_SET_TONE_BASS, eSendCommand.SEND_SET_TONE_TREBLE,
            eSendCommand.SEND_SET_VIRTUAL_HEIGHT, eSendCommand.SEND_SET_VIRTUAL_SURRBACK, eSendCommand.SEND_SET_BALANCE, eSendCommand.SEND_SET_ZONE2_POWER,
            eSendCommand.SEND_SET_ZONE2_MUTE, eSendCommand.SEND_SET_ZONE2_VOLUME_UP_DOWN, eSendCommand.SEND_SET_ZONE2_INPUT, eSendCommand.SEND_SET_ZONE3_POWER,
            eSendCommand.SEND_SET_ZONE3_MUTE, eSendCommand.SEND_SET_ZONE3_VOLUME_UP_DOWN, eSendCommand.SEND_SET_ZONE3_INPUT };
    /**
     * Connect sequence position: -1 before setListener, 0 while a usable ?RGC reply is awaited, 1
     * during the first pass over input names, 2 once release has run. In stage 1
     * handleInputNameReply retries bad replies and tells no listener.
     */
    private int stage = -1;
    /**
     * Tracks a name pass started by startSequence: 1 while it runs, 2 once advanceQueue finishes
     * it, and -1 after setListener. When neither stage nor subStage is 1, an input name reply only
     * updates the name and never advances the queue.
     */
    private int subStage = -1;
    /**
     * Index into avrMemory.avrRemote.avrModel.inputList of the source whose name is being
     * queried.
     */
    private int commandIndex = 0;
    /**
     * Set true by release. Until then handlers store replies in status without calling any
     * listener, startSequence returns null, and advanceQueue ends a finished name pass by calling
     * release instead of refreshing.
     */
    protected boolean connected = false;
    /**
     * Copied into count on the demo messages of the power, input, tone bass, treble, phase
     * control, zone power, zone input and on/off builders; the mute, volume step, balance and
     * listening mode builders and all queries leave count unset.
     */
    protected int replyDelay = 300;
    /**
     * Each resolver is constructed with this builder, and the constructor registers each one under
     * its reply prefix in handlers; these fields keep a typed reference beside that entry.
     */
    private final CommandResolver inputNameHandler = new InputNameHandler(this);
    private final CommandResolver targetFunctionHandler = new TargetFunctionHandler(this);
    private final CommandResolver powerHandler = new PowerHandler(this);
    private final CommandResolver muteHandler = new MuteHandler(this);
    private final CommandResolver volumeHandler = new VolumeHandler(this);
    private final CommandResolver functionHandler = new FunctionHandler(this);
    private final CommandResolver listeningModeHandler = new ListeningModeHandler(this);
    private final CommandResolver signalRouteHandler = new SignalRouteHandler(this);
    private final CommandResolver pqlsHandler = new PqlsHandler(this);
    private final CommandResolver phaseControlHandler = new PhaseControlHandler(this);
    private final CommandResolver toneHandler = new ToneHandler(this);
    private final CommandResolver balanceHandler = new BalanceHandler(this);
    private final CommandResolver trebleHandler = new TrebleHandler(this);
    private final CommandResolver virtualHeightHandler = new VirtualHeightHandler(this);
    private final CommandResolver virtualSurroundBackHandler = new VirtualSurroundBackHandler(this);
    private final CommandResolver channelLevelHandler = new ChannelLevelsHandler(this);
    private final CommandResolver audioStatusHandler = new AudioStatusHandler(this);
    private final CommandResolver videoStatusHandler = new VideoStatusHandler(this);
    private final CommandResolver zone2PowerHandler = new Zone2PowerHandler(this);
    private final CommandResolver zone2MuteHandler = new Zone2MuteHandler(this);
    private final CommandResolver zone2VolumeHandler = new Zone2VolumeHandler(this);
    private final CommandResolver zone2InputHandler = new Zone2InputHandler(this);
    private final CommandResolver zone3PowerHandler = new Zone3PowerHandler(this);
    private final CommandResolver zone3MuteHandler = new Zone3MuteHandler(this);
    private final CommandResolver zone3VolumeHandler = new Zone3VolumeHandler(this);
    private final CommandResolver zone3InputHandler = new Zone3InputHandler(this);
    /**
     * Input codes accepted by buildInput, buildZone2Input, buildZone3Input and
     * handleInputNameReply run from minFunctionIndex up to but not including maxFunctionIndex, so
     * 0..33; code 34 is rejected.
     */
    protected int minFunctionIndex = 0;
    protected int maxFunctionIndex = 34;
    /**
     * The main volume wire value runs 0..185 and handleVolumeReply turns it into a level as (raw -
     * volumeOffset) * volumeStep, so 0 gives -80.5, 161 gives 0.0 and 185 gives +12.0; queryVolume
     * inverts the same mapping for demo replies.
     */
    protected int maxVolume = 185;
    protected int minVolume = 0;
    protected int volumeOffset = 161;
    protected float volumeStep = .5f;
    /**
     * Zone 2 raw volume 0..81 maps to (raw - 81) * 1, so levels run -81..0. The zone 3 methods use
     * these same four zone 2 fields for their range, offset and step.
     */
    protected int maxZone2Volume = 81;
    protected int minZone2Volume = 0;
    protected int zone2VolumeOffset = 81;
    protected float zone2VolumeStep = 1f;
    /**
     * Bounds for the bass value: buildToneBass clamps to them and handleToneBassReply drops
     * results outside them. buildBalance and handleChannelLevelsReply do not use them.
     */
    protected float maxBalanceLevel = 6f;
    protected float minBalanceLevel = -6f;
    /**
     * Treble bounds: buildTreble clamps to them, queryTreble encodes against maxToneLevel, and
     * handleTrebleReply drops decoded values outside them.
     */
    protected float maxToneLevel = 6f;
    protected float minToneLevel = -6f;
    /**
     * CommandEntry objects in registration order for dispatchCommand; the list is a raw type, so
     * entries are cast when read. clearItems empties it and sets it to null.
     */
    private ArrayList handlers = new ArrayList();
    /**
     * Holds the model's input list and the status every handler writes. clearItems sets it to
     * null, so the builder cannot be used after that call.
     */
    protected MemoryManager avrMemory = MemoryManager.getInstance();
    /**
     * Demo-mode raw counter for VU/VD steps. queryVolume resyncs it from status.
     */
    protected int volumeIndex = minVolume;
    /**
     * Demo counters for the zone 2 and zone 3 step commands, clamped to
     * minZone2Volume..maxZone2Volume; queryZone2Volume and queryZone3Volume resync them from
     * status.
     */
    protected int zone2VolumeIndex;
    protected int zone3VolumeIndex;

    /**
     * Both zone volume counters start at minZone2Volume because zone 3 is clamped with the zone 2
     * range too; then one CommandEntry is registered per reply prefix.
     */
    public AvrCommandBuilder()
    {
        zone2VolumeIndex = minZone2Volume;
        zone3VolumeIndex = minZone2Volume;
        // dispatchCommand takes the first entry whose name starts the reply, so order matters only
        // where one name begins another. None of these names begins another, so an added name that
        // extends an existing one, such as VOLX beside VOL, must be registered before it or it is
        // never reached.
        handlers.add(new CommandEntry(this, "RGB", inputNameHandler));
        handlers.add(new CommandEntry(this, "RGC", targetFunctionHandler));
        handlers.add(new CommandEntry(this, "PWR", powerHandler));
        handlers.add(new CommandEntry(this, "MUT", muteHandler));
        handlers.add(new CommandEntry(this, "VOL", volumeHandler));
        handlers.add(new CommandEntry(this, "FN", functionHandler));
        handlers.add(new CommandEntry(this, "LM", listeningModeHandler));
        handlers.add(new CommandEntry(this, "SR", signalRouteHandler));
        handlers.add(new CommandEntry(this, "PQ", pqlsHandler));
        handlers.add(new CommandEntry(this, "IS", phaseControlHandler));
        handlers.add(new CommandEntry(this, "TO", toneHandler));
        handlers.add(new CommandEntry(this, "BA", balanceHandler));
        handlers.add(new CommandEntry(this, "TR", trebleHandler));
        handlers.add(new CommandEntry(this, "VHT", virtualHeightHandler));
        handlers.add(new CommandEntry(this, "VSB", virtualSurroundBackHandler));
        handlers.add(new CommandEntry(this, "ILV", channelLevelHandler));
        handlers.add(new CommandEntry(this, "AST", audioStatusHandler));
        handlers.add(new CommandEntry(this, "VST", videoStatusHandler));
        handlers.add(new CommandEntry(this, "APR", zone2PowerHandler));
        handlers.add(new CommandEntry(this, "Z2MUT", zone2MuteHandler));
        handlers.add(new CommandEntry(this, "ZV", zone2VolumeHandler));
        handlers.add(new CommandEntry(this, "Z2F", zone2InputHandler));
        handlers.add(new CommandEntry(this, "BPR", zone3PowerHandler));
        handlers.add(new CommandEntry(this, "Z3MUT", zone3MuteHandler));
        handlers.add(new CommandEntry(this, "YV", zone3VolumeHandler));
        handlers.add(new CommandEntry(this, "Z3F", zone3InputHandler));
    }

    // Moves on to the next input name query once the reply for the current one has arrived.
    private CommandMessage advanceQueue(int iParam1)
    {
        CommandMessage iCommandMessage_1 = null;
        // commandIndex must lie inside inputList; the entry it selects is the input whose name
        // query is outstanding.
        final InputSource iInputSource = (InputSource) avrMemory.avrRemote.avrModel.inputList.get(commandIndex);
        // A reply for any other code is dropped and nothing is resent, so the queue waits until
        // the matching reply comes. commandIndex is only advanced here; it is reset to 0 in
        // startSequence and handleTargetFunctionReply.
        if (iInputSource.code == iParam1)
        {
            ++commandIndex;
            // With three inputs, the reply for index 2 makes commandIndex 3, equal to size(), so
            // no further query is built and the pass ends on one of the two branches below.
            if (commandIndex < avrMemory.avrRemote.avrModel.inputList.size())
                iCommandMessage_1 = queryInputName(((InputSource) avrMemory.avrRemote.avrModel.inputList.get(commandIndex)).code);
            else if (!connected)
            {
                // During the first connect, connected is still false, so the end of the pass
                // completes the connection: release refreshes inputs, sets connected and stage 2
                // and releases the listener.
                release();
                iCommandMessage_1 = null;
            } else
            {
                // A pass started by startSequence after connecting ends here instead. subStage 2
                // stops later name replies from advancing the queue, and the input list is
                // refreshed once for the whole pass.
                subStage = 2;
                avrMemory.avrRemote.avrModel.refreshInputs();
                iCommandMessage_1 = null;
            }
        } else
        {
            iCommandMessage_1 = null;
        }
        return iCommandMessage_1;
    }

    // Hands a reply to the first handler whose prefix it starts with.
    private CommandMessage dispatchCommand(String iParam1)
    {
        CommandMessage iCommandMessage_1 = null;
        // A null reply returns null without looking at any handler.
        if (iParam1 != null)
        {
            CommandEntry iCommandEntry_1 = null;
            for (int i = 0; i < handlers.size(); i++)
            {
                iCommandEntry_1 = (CommandEntry) handlers.get(i);
                String iString_1 = iCommandEntry_1.name;
                // The reply must be strictly longer than the name, so a bare prefix such as PWR
                // with no value matches no entry. When nothing matches, the loop leaves
                // iCommandEntry_1 null and the reply is dropped.
                if (iParam1.length() > iString_1.length() && iParam1.startsWith(iString_1))
                    break;
                iCommandEntry_1 = null;
            }

            if (iCommandEntry_1 != null)
            {
                // Every matched reply is logged before it is resolved; unmatched replies are
                // dropped without a log line.
                AppLog.debug("Command", "FY11 AVR : " + iParam1);
                try
                {
                    // Any exception from the resolver is logged and turned into a null result, so
                    // it does not propagate to the caller of handleCommand.
                    iCommandMessage_1 = iCommandEntry_1.resolver.resolve(iParam1);
                } catch (Exception iException_1)
                {
                    iCommandMessage_1 = null;
                    AppLog.debug("Command", "FY11 AVR Method Error : " + iException_1);
                }
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the single character at iParam2 and returns it only as 0 or 1. Any other digit, text
     * that parseIntOr does not turn into 0 or 1, or an index at or past the end gives -1. For
     * example ("VHT1", 3) gives 1, ("PQ2", 2) gives -1 and ("PQ", 2) gives -1.
     */
    protected static byte parseDigit(String iParam1, int iParam2)
    {
        byte result = -1;
        if (iParam1.length() > iParam2)
        {
            final int value = parseIntOr(iParam1.substring(iParam2, iParam2 + 1), -1);
            switch (value)
            {
                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 1;
                    break;
            }
        }
        return result;
    }

    /**
     * Maps one digit of a VST reply to a connector. Codes 1..5 each have their own value; every
     * other code, including the -1 fallback that callers pass to parseIntOr, gives CONNECTER_BAR.
     */
    protected static VideoStatus.eConnecter connecterFromCode(int iParam_1)
    {
        VideoStatus.eConnecter eResult = VideoStatus.eConnecter.CONNECTER_BAR;
        switch (iParam_1)
        {
            case 1:
                eResult = VideoStatus.eConnecter.CONNECTER_CVBS;
                break;
            case 2:
                eResult = VideoStatus.eConnecter.CONNECTER_S;
                break;
            case 3:
                eResult = VideoStatus.eConnecter.CONNECTER_COMPONENT;
                break;
            case 4:
                eResult = VideoStatus.eConnecter.CONNECTER_HDMI;
                break;
            case 5:
                eResult = VideoStatus.eConnecter.CONNECTER_SELF_OSD_JPG;
                break;
        }
        return eResult;
    }

    /**
     * Codes 1..3 map to the three aspect values; anything else, 0 included, gives ASPECT_BAR.
     */
    protected static VideoStatus.eAspect aspectFromCode(int iParam_1)
    {
        VideoStatus.eAspect eResult = VideoStatus.eAspect.ASPECT_BAR;
        switch (iParam_1)
        {
            case 1: eResult = VideoStatus.eAspect.ASPECT_4_3; break;
            case 2: eResult = VideoStatus.eAspect.ASPECT_16_9; break;
            case 3: eResult = VideoStatus.eAspect.ASPECT_14_9; break;
        }
        return eResult;
    }

    /**
     * Codes 1..4 select a colour format; any other code gives COLORFORMAT_BAR.
     */
    protected static VideoStatus.eColorFormat colorFormatFromCode(int iParam_1)
    {
        VideoStatus.eColorFormat eResult = VideoStatus.eColorFormat.COLORFORMAT_BAR;
        switch (iParam_1)
        {
            case 1:
                eResult = VideoStatus.eColorFormat.COLORFORMAT_RGB_LIMIT;
                break;
            case 2:
                eResult = VideoStatus.eColorFormat.COLORFORMAT_RGB_FULL;
                break;
            case 3:
                eResult = VideoStatus.eColorFormat.COLORFORMAT_YCBCR444;
                break;
            case 4:
                eResult = VideoStatus.eColorFormat.COLORFORMAT_YCBCR422;
                break;
        }
        return eResult;
    }

    /**
     * Codes 1..4 select a bit depth, in the order 8, 10, 12 and 16 bits; any other code gives
     * DEEPCOLOR_BAR.
     */
    protected static VideoStatus.eDeepColor deepColorFromCode(int iParam_1)
    {
        VideoStatus.eDeepColor eResult = VideoStatus.eDeepColor.DEEPCOLOR_BAR;
        switch (iParam_1)
        {
            case 1:
                eResult = VideoStatus.eDeepColor.DEEPCOLOR_8BIT;
                break;
            case 2:
                eResult = VideoStatus.eDeepColor.DEEPCOLOR_10BIT;
                break;
            case 3:
                eResult = VideoStatus.eDeepColor.DEEPCOLOR_12BIT;
                break;
            case 4:
                eResult = VideoStatus.eDeepColor.DEEPCOLOR_16BIT;
                break;
        }
        return eResult;
    }

    /**
     * Codes 1..6 select an extended colour space; any other code gives EXTENDCOLORSPACE_BAR.
     */
    protected static VideoStatus.eExtendColorSpace extendColorSpaceFromCode(int iParam_1)
    {
        VideoStatus.eExtendColorSpace eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_BAR;
        switch (iParam_1)
        {
            case 1:
                eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_STANDARD;
                break;
            case 2:
                eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_XVYCC601;
                break;
            case 3:
                eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_XVYCC709;
                break;
            case 4:
                eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_SYCC;
                break;
            case 5:
                eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_ADOBEYCC601;
                break;
            case 6:
                eResult = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_ADOBERGB;
                break;
        }
        return eResult;
    }

    /**
     * Asks for the zone 3 input with ?ZT. In demo mode the canned reply echoes status.zone3Input,
     * using input 4 while it is still -1, so Z3F04; handleZone3InputReply stores that only if
     * findInput knows code 4.
     */
    @Override
    public final CommandMessage queryZone3Input()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?ZT";
        if (avrMemory.demoMode)
        {
            int iInt_1 = avrMemory.avrRemote.status.zone3Input;
            if (iInt_1 == -1)
                iInt_1 = 0x4;
            String iString_2 = "Z3F" + String.format("%02d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts only a five-character reply, Z3F plus two digits, and stores the code only when the
     * model's input list has it, so an unknown code leaves status.zone3Input unchanged. Listeners
     * hear onZone3InputChanged only once connected.
     */
    protected CommandMessage handleZone3InputReply(String iParam_1)
    {
        if (iParam_1.length() == 5)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(3, 5), -1);
            if (avrMemory.avrRemote.avrModel.findInput(iInt_1) != null)
            {
                avrMemory.avrRemote.status.zone3Input = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone3InputChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final CommandMessage buildToneBass(float iParam_1)
    {
        // Out-of-range input is clamped first, then (int) truncates toward zero. For example, 2
        // sends 04, -6 sends 12, and 2.5 sends 03, which handleToneBassReply reads back as 3.
        if (iParam_1 > maxBalanceLevel)
            iParam_1 = maxBalanceLevel;
        else if (iParam_1 < minBalanceLevel)
            iParam_1 = minBalanceLevel;
        final int iInt_1 = (int) (maxBalanceLevel - iParam_1);
        final String iString_1 = String.format("%02d", iInt_1);
        final CommandMessage iCommandMessage_1 = new CommandMessage();
        // The path puts the value before the command letters, while the reply and the demo line
        // put the letters first: 0 gives path 06BA and demo reply BA06.
        iCommandMessage_1.path = (iString_1 + "BA");
        if (avrMemory.demoMode)
        {
            String iString_2 = "BA" + iString_1;
            iCommandMessage_1.lines.add(iString_2);
            iCommandMessage_1.count = replyDelay;
        }
        return iCommandMessage_1;
    }

    /**
     * Sends ?RGB with the code as two digits, so code 5 asks ?RGB05. In demo mode
     * addInputNameValue answers from the model's input table.
     */
    @Override
    public final CommandMessage queryInputName(int iParam1)
    {
        final CommandMessage iCommandMessage_1 = new CommandMessage();
        iCommandMessage_1.path = "?RGB" + String.format("%02d", iParam1);
        if (avrMemory.demoMode)
        {
            addInputNameValue(iCommandMessage_1, iParam1);
        }
        return iCommandMessage_1;
    }

    /**
     * Entry point for every reply line. It returns whatever the matched resolver returns, or null
     * when nothing matches, the line is null or resolving throws.
     */
    @Override
    public CommandMessage handleCommand(String iParam)
    {
        return dispatchCommand(iParam);
    }

    /**
     * Shared by the PQLS, tone, virtual height and virtual surround back setters. Only 0 and 1 are
     * accepted and the digit goes before the prefix, so ("PQ", 1) sends 1PQ and its demo reply is
     * PQ1. A null prefix or any other value returns null.
     */
    protected final CommandMessage buildIndexedCommand(String iParam_1, int iParam_2)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        switch (iParam_2)
        {
            case 0:
                iString_1 = "0";
                break;
            case 1:
                iString_1 = "1";
                break;
        }
        if (iParam_1 != null && iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + iParam_1);
            if (avrMemory.demoMode)
            {
                String iString_2 = iParam_1 + iString_1;
                iCommandMessage_1.lines.add(iString_2);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Registers the listener through bindListener and returns the ?RGC query that opens the
     * connect sequence; stage leaves 0 only inside handleTargetFunctionReply.
     */
    @Override
    public CommandMessage setListener(ReleaseListener iParam)
    {
        bindListener(iParam);
        // Stage 0 lets handleTargetFunctionReply start the input name pass. subStage -1 drops any refresh
        // pass left from an earlier connection.
        stage = 0;
        subStage = -1;
        return queryTargetFunction();
    }

    /**
     * Encodes twelve channel levels as level * 2 + 50, two digits each, in a fixed order: front
     * left and right, centre, surround left and right, surround back left and right, subwoofer,
     * front height left and right, front wide left and right. For example -3.5 becomes 43, 0
     * becomes 50 and +12 becomes 74; (int) truncates toward zero, so 0.7 becomes 51. The 24 digits
     * go before ILV in the path.
     */
    @Override
    public CommandMessage buildBalance(BalanceStatus iParam_1)
    {
        int iInt_2 = (int) (iParam_1.levelFrontLeft * 2.0) + 50;
        int iInt_3 = (int) (iParam_1.levelFrontRight * 2.0) + 50;
        int iInt_4 = (int) (iParam_1.levelCenter * 2.0) + 50;
        int iInt_5 = (int) (iParam_1.levelSurroundLeft * 2.0) + 50;
        int iInt_6 = (int) (iParam_1.levelSurroundRight * 2.0) + 50;
        int iInt_7 = (int) (iParam_1.levelSurroundBackLeft * 2.0) + 50;
        int iInt_8 = (int) (iParam_1.levelSurroundBackRight * 2.0) + 50;
        int iInt_9 = (int) (iParam_1.levelSubWoofer * 2.0) + 50;
        int iInt_10 = (int) (iParam_1.levelFrontHeightLeft * 2.0) + 50;
        int iInt_11 = (int) (iParam_1.levelFrontHeightRight * 2.0) + 50;
        int iInt_12 = (int) (iParam_1.levelFrontWideLeft * 2.0) + 50;
        int iInt_13 = (int) (iParam_1.levelFrontWideRight * 2.0) + 50;
        String iString_1 = String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d", iInt_2, iInt_3, iInt_4, iInt_5, iInt_6, iInt_7, iInt_8, iInt_9, iInt_10, iInt_11, iInt_12, iInt_13);
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + "ILV");
        // The demo line ILV plus the same 24 digits is 27 characters, the length
        // handleChannelLevelsReply needs.
        if (avrMemory.demoMode)
        {
            String iString_2 = "ILV" + iString_1;
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Completes the connect sequence; advanceQueue calls it when a name pass ends while connected
     * is still false. connected and stage are set before releaseListener, so by then listener
     * notification is on and handleInputNameReply treats later replies as updates.
     */
    @Override
    public void release()
    {
        avrMemory.avrRemote.avrModel.refreshInputs();
        connected = true;
        stage = 2;
        avrMemory.avrRemote.avrModel.logState();
        releaseListener();
    }

    // Demo mode: canned target function reply chosen by the selected model.
    protected void addTargetFunctionStatus(CommandMessage iParam)
    {
        // Uses the device selected in category 0; without one no line is added and the demo query
        // gets no reply.
        DeviceMemory iDeviceMemory_1 = avrMemory.getCategory(0);
        if (iDeviceMemory_1 != null && iDeviceMemory_1.selectedDevice != null)
        {
            String iString_2;
            // Each canned reply is exactly 12 characters, the minimum handleTargetFunctionReply
            // accepts: eight flag digits at 3..10 and one character at 11 for flagByte.
            if (iDeviceMemory_1.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0)
            {
                iString_2 = "RGC111101112";
            }
            else if (iDeviceMemory_1.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0)
            {
                iString_2 = "RGC111001002";
            }
            else if (iDeviceMemory_1.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3") == 0)
            {
                iString_2 = "RGC010000001";
            }
            else
            {
                iString_2 = "RGC111111112";
            }

            iParam.lines.add(iString_2);
        }
    }

    /**
     * Builds a demo RGB reply from a two-digit code, a 1 and the name from inputTable, with an
     * empty name when the table or the code is missing. Code 3 named X gives RGB031X;
     * handleInputNameReply reads the code from 3..4, skips the 1 and takes the name from character
     * 6 on.
     */
    protected void addInputNameValue(CommandMessage iParam1, int iParam2)
    {
        String iString_1 = "";
        if (avrMemory.avrRemote.avrModel.inputTable != null)
        {
            final InputSource iInputSource = avrMemory.avrRemote.avrModel.inputTable.findSource(iParam2);
            if (iInputSource != null) iString_1 = iInputSource.name;
        }
        String data = "RGB" + String.format("%02d", iParam2) + "1" + iString_1;
        iParam1.lines.add(data);
    }

    /**
     * Returns true only for a command in supportedCommands; null gives false because no entry is
     * null.
     */
    @Override
    public boolean supports(eSendCommand iParam_1)
    {
        eSendCommand iEsendcommand_1 = null;
        boolean supported = false;
        for (int iIndex = 0; iIndex < supportedCommands.length; ++iIndex)
        {
            iEsendcommand_1 = supportedCommands[iIndex];
            if (iParam_1 == iEsendcommand_1)
            {
                supported = true;
                break;
            }
        }
        return supported;
    }

    /**
     * Starts a name pass on a builder that is already connected; before release it returns null
     * and changes nothing. subStage 1 makes handleInputNameReply advance through advanceQueue
     * while still notifying listeners of each name.
     */
    @Override
    public CommandMessage startSequence()
    {
        CommandMessage iCommandMessage_1 = null;
        if (!connected)
            iCommandMessage_1 = null;
        else
        {
            subStage = 1;
            commandIndex = 0;
            // inputList must not be empty here, because get(0) on an empty list throws.
            iCommandMessage_1 = queryInputName(((InputSource) avrMemory.avrRemote.avrModel.inputList.get(commandIndex)).code);
        }
        return iCommandMessage_1;
    }

    @Override
    public final CommandMessage buildTreble(float iParam)
    {
        // Same encoding as buildToneBass, using the tone limits: 6 sends 00, 0 sends 06, and -6
        // sends 12.
        if (iParam > maxToneLevel)
            iParam = maxToneLevel;
        else if (iParam < minToneLevel)
            iParam = minToneLevel;
        final int iInt_1 = (int) (maxToneLevel - iParam);
        final String iString_1 = String.format("%02d", iInt_1);
        final CommandMessage iCommandMessage_1 = new CommandMessage();
        // As with bass, the two digits come before TR in the path: 3 sends 03TR, and the demo
        // reply TR03 reads back as 3.
        iCommandMessage_1.path = (iString_1 + "TR");
        if (avrMemory.demoMode)
        {
            String iString_2 = "TR" + iString_1;
            iCommandMessage_1.lines.add(iString_2);
            iCommandMessage_1.count = replyDelay;
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts 0 (PF) or 1 (PO) and returns null otherwise. The demo reply uses the opposite digit
     * because handlePowerReply inverts it: buildPower(1) yields PWR0, which stores power 1, so
     * status.power ends up equal to the argument.
     */
    @Override
    public final CommandMessage buildPower(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        String iString_2 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "PF";
                iString_2 = "1";
                break;
            case 1:
                iString_1 = "PO";
                iString_2 = "0";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                String iString_3 = "PWR" + iString_2;
                iCommandMessage_1.lines.add(iString_3);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Parses an RGB reply made of a two-digit code, one skipped character and the name. In stage 1
     * it drives the first name pass and re-sends the current query after a bad reply. Later it
     * updates the name, advances a startSequence pass while subStage is 1, and otherwise refreshes
     * inputs only when a name really changed.
     */
    protected CommandMessage handleInputNameReply(String iParam_1)
    {
        CommandMessage iCommandMessage_2 = null;
        int iInt_1 = 0;
        boolean bFlag = false;
        // A reply under six characters carries no name; in stage 1 the same query is sent again,
        // otherwise the reply is dropped.
        if (iParam_1.length() < 6)
        {
            iCommandMessage_2 = null;
            if (1 == stage)
                iCommandMessage_2 = queryInputName(((InputSource) avrMemory.avrRemote.avrModel.inputList.get(commandIndex)).code);
        } else
        {
            bFlag = true;
            iInt_1 = parseIntOr(iParam_1.substring(3, 5), -1);
            // Codes 0..33 pass, while the -1 fallback and larger codes fail; for example RGB34
            // followed by a name is rejected.
            if (iInt_1 >= minFunctionIndex && iInt_1 < maxFunctionIndex)
            {
                bFlag = true;
            } else
            {
                bFlag = false;
            }

            if (bFlag)
            {
                // Everything from character 6 to the end is the name, so RGB051X yields X;
                // character 5 is never read.
                String iString_1 = iParam_1.substring(6, iParam_1.length());
                InputSource iInputSource_1 = avrMemory.avrRemote.avrModel.findInput(iInt_1);
                boolean bFlag_1 = false;
                // The name is replaced only when the code is known and the text differs; bFlag_1
                // records the change so that, outside a pass, refreshInputs runs only for a real
                // change.
                if (iInputSource_1 != null && !iInputSource_1.name.equals(iString_1))
                {
                    iInputSource_1.name = null;
                    iInputSource_1.name = new String(iString_1);
                    bFlag_1 = true;
                }
                // In stage 1 every good reply goes to advanceQueue, which ignores a reply whose
                // code is not the outstanding one; no listener is told during this pass.
                if (1 == stage)
                {
                    iCommandMessage_2 = advanceQueue(iInt_1);
                } else
                {
                    if (1 == subStage)
                        iCommandMessage_2 = advanceQueue(iInt_1);
                    else
                    {
                        if (bFlag_1)
                            avrMemory.avrRemote.avrModel.refreshInputs();
                        iCommandMessage_2 = null;
                    }
                    // Outside stage 1, listeners hear onInputNameChanged for every accepted reply
                    // once connected, even when the name did not change.
                    if (connected && items != null)
                    {
                        for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                        {
                            iCommandListener_1.onInputNameChanged(iInt_1);
                        }
                    }
                }
            } else if (1 == stage)
            {
                // An out-of-range code during stage 1 re-sends the query for the current input, as
                // a short reply does.
                iCommandMessage_2 = queryInputName(((InputSource) avrMemory.avrRemote.avrModel.inputList.get(commandIndex)).code);
            }
        }
        return iCommandMessage_2;
    }

    // Demo mode: canned audio status reply depending on the current function.
    protected void addAudioStatus(CommandMessage iParam_1)
    {
        String iString_1 = null;
        // Function codes 12, 27 and 33 each get their own canned reply and any other function, -1
        // included, gets the default; every string is 36 characters, the minimum
        // handleAudioStatusReply parses.
        switch (avrMemory.avrRemote.status.function)
        {
            case 12:
                iString_1 = "AST160211111000100000011111110010000";
                break;
            case 27:
                iString_1 = "AST160211111000100001111111110010000";
                break;
            case 33:
                iString_1 = "AST160211111000100000111111110010000";
                break;
            default:
                iString_1 = "AST160211111000100000001111110110000";
                break;
        }
        iParam_1.lines.add(iString_1);
    }

    /**
     * 0 sends MF and 1 sends MO; other values return null. As with power, the demo digit is
     * inverted so handleMuteReply stores the argument: buildMute(0) gives MUT1 and mute 0. Unlike
     * buildPower, count is left unset.
     */
    @Override
    public final CommandMessage buildMute(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        String iString_2 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "MF";
                iString_2 = "1";
                break;
            case 1:
                iString_1 = "MO";
                iString_2 = "0";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                String iString_3 = "MUT" + iString_2;
                iCommandMessage_1.lines.add(iString_3);
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Reads eight on/off flags from characters 3..10 and one value from character 11 of an RGC
     * reply, then either starts the first name pass while stage is 0 or tells listeners. The flags
     * use a 0 fallback, so each is true only when its character parses above zero.
     */
    protected CommandMessage handleTargetFunctionReply(String i_param_3)
    {
        // A short reply re-sends ?RGC only while stage is 0, so each short reply during connecting
        // triggers another query; at any other stage it is dropped.
        if(i_param_3.length() < 12)
        {
            if(0 == stage)
                return queryTargetFunction();
            else
                return null;
        }

        boolean ibool1 = parseIntOr(i_param_3.substring(3, 4), 0) > 0;
        avrMemory.avrRemote.status.flag1 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(4, 5), 0) > 0;
        avrMemory.avrRemote.status.flag2 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(5, 6), 0) > 0;
        avrMemory.avrRemote.status.flag3 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(6, 7), 0) > 0;
        avrMemory.avrRemote.status.flag4 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(7, 8), 0) > 0;
        avrMemory.avrRemote.status.flag5 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(8, 9), 0) > 0;
        avrMemory.avrRemote.status.flag6 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(9, 10), 0) > 0;
        avrMemory.avrRemote.status.flag7 = ibool1;
        ibool1 = parseIntOr(i_param_3.substring(10, 11), 0) > 0;
        avrMemory.avrRemote.status.flag8 = ibool1;

        // Only the single character at index 11 is read and cast to a byte; characters past it are
        // ignored.
        String hexVal = i_param_3.substring(11, 12);
        avrMemory.avrRemote.status.flagByte = (byte) parseIntOr(hexVal, 0);

        // This is the first good reply of the connect sequence. Status is reset and reloaded
        // before the first name query, so inputList must hold at least one entry after rebuildInputs(),
        // because get(0) on an empty list throws.
        if(stage == 0)
        {
            // The order matters: stage moves to 1 first, so the name replies this query starts are
            // handled as the first pass, and commandIndex returns to 0 after the input list is
            // rebuilt.
            stage = 1;
            avrMemory.avrRemote.status.reset();
            avrMemory.avrRemote.avrModel.rebuildInputs();
            commandIndex = 0;
            return queryInputName(((InputSource) avrMemory.avrRemote.avrModel.inputList.get(commandIndex)).code);
        } else if (connected && items != null)
        {
            for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
            {
                iCommandListener_1.onAudioFlagsChanged();
            }
        }
        return null;
    }

    @Override
    public void clearItems()
    {
        // Each entry is cleared before the list is emptied and dropped; avrMemory becomes null and
        // then the base class clears its own items. Nearly every other method reads handlers or
        // avrMemory, so none may be called afterwards.
        for (int iIndex = 0; iIndex < handlers.size(); iIndex++)
        {
            ((CommandEntry) handlers.get(iIndex)).clear();
        }

        handlers.clear();
        handlers = null;
        avrMemory = null;
        super.clearItems();
    }

    protected void addVideoStatus(CommandMessage iParam_1)
    {
        // The canned reply is 32 characters, the exact length handleVideoStatusReply requires, and
        // it is the same whatever the status holds.
        iParam_1.lines.add("VST40721450612210111000009211111");
    }

    /**
     * Sends ?RGC; in demo mode addTargetFunctionStatus supplies a reply chosen by the selected
     * model. setListener and handleTargetFunctionReply use it to start and retry the connect
     * sequence.
     */
    @Override
    public final CommandMessage queryTargetFunction()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?RGC";
        if (avrMemory.demoMode)
        {
            addTargetFunctionStatus(iCommandMessage_1);
        }
        return iCommandMessage_1;
    }

    /**
     * 0 steps up (VU) and 1 steps down (VD); other values return null. In demo mode volumeIndex
     * moves by one within 0..185, so VU at 185 answers VOL185 again; the reply uses three digits,
     * which handleVolumeReply requires.
     */
    @Override
    public final CommandMessage buildVolumeStep(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "VU";
                break;
            case 1:
                iString_1 = "VD";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                switch (iParam_1)
                {
                    case 0:
                        ++volumeIndex;
                        if (volumeIndex > maxVolume)
                            volumeIndex = maxVolume;
                        break;
                    case 1:
                        --volumeIndex;
                        if (volumeIndex < minVolume)
                            volumeIndex = minVolume;
                        break;
                }
                String iString_2 = "VOL" + String.format("%03d", volumeIndex);
                iCommandMessage_1.lines.add(iString_2);
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit at index 3 of a PWR reply and inverts it: PWR0 stores power 1 and PWR1
     * stores 0. Any other character leaves status.power alone. Only the fourth character is
     * checked, so PWR0X reads like PWR0.
     */
    protected CommandMessage handlePowerReply(String iParam_1)
    {
        int iInt_1 = -1;
        if (iParam_1.length() > 3)
        {
            iInt_1 = parseIntOr(iParam_1.substring(3, 4), -1);
            switch (iInt_1)
            {
                case 0:
                    iInt_1 = 1;
                    break;
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = -1;
                    break;
            }
            if (-1 != iInt_1)
            {
                avrMemory.avrRemote.status.power = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onPowerChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?P. The demo reply is chosen so that handlePowerReply stores 1 when power is 1 or
     * still -1, and 0 for any other value: -1 and 1 answer PWR0, everything else PWR1.
     */
    @Override
    public final CommandMessage queryPower()
    {
        int iInt_1 = 0;
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?P";
        if (avrMemory.demoMode)
        {
            switch (avrMemory.avrRemote.status.power)
            {
                case -1:
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = 1;
                    break;
            }
            String iString_2 = "PWR" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts codes 0..33 and sends them as two digits before FN, so 25 sends 25FN with demo reply
     * FN25; 34 or a negative code returns null.
     */
    @Override
    public final CommandMessage buildInput(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        if (iParam_1 >= minFunctionIndex && iParam_1 < maxFunctionIndex)
        {
            final String iString_1 = String.format("%02d", iParam_1);
            (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + "FN");
            if (avrMemory.demoMode)
            {
                final String iString_2 = "FN" + iString_1;
                iCommandMessage_1.lines.add(iString_2);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    protected CommandMessage handleMuteReply(String iParam)
    {
        int iParam_1 = -1;
        if (iParam.length() > 3)
        {
            iParam_1 = parseIntOr(iParam.substring(3, 4), -1);
            // Same inversion as power: MUT0 stores mute 1, MUT1 stores 0, and any other character
            // is ignored.
            iParam_1 = 0 == iParam_1 ? 1 : (1 == iParam_1 ? 0 : -1);
            if (-1 != iParam_1)
            {
                avrMemory.avrRemote.status.mute = (byte) iParam_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onMuteChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?M. Only mute 1 answers MUT0, stored back as 1; every other value, -1 included,
     * answers MUT1 and is stored back as 0, whereas in queryPower -1 reads back as 1.
     */
    @Override
    public final CommandMessage queryMute()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?M";
        if (avrMemory.demoMode)
        {
            int iInt_1 = 0;
            switch (avrMemory.avrRemote.status.mute)
            {
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = 1;
                    break;
            }
            String iString_2 = "MUT" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Sends the mode as four decimal digits before SR with no range check, so 5 sends 0005SR. The
     * demo reply is always SR0000 whatever the argument.
     */
    @Override
    public final CommandMessage buildListeningMode(int iParam_1)
    {
        String iString_1 = String.format("%04d", iParam_1);
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + "SR");
        if (avrMemory.demoMode)
        {
            final String iString_2 = "SR0000";
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts only VOL plus three digits. A raw value in 0..185 becomes masterLevel, e.g. VOL101
     * gives (101 - 161) * 0.5 = -30.0; other values, the -1 fallback included, leave masterLevel
     * unchanged.
     */
    protected CommandMessage handleVolumeReply(String iParam)
    {
        int iInt_1 = 0;
        if (iParam.length() == 6)
        {
            iInt_1 = parseIntOr(iParam.substring(3, 6), -1);
            if (iInt_1 >= minVolume && iInt_1 <= maxVolume)
            {
                double iDouble_1 = (double) (iInt_1 - volumeOffset) * volumeStep;
                avrMemory.avrRemote.status.masterLevel = (float) iDouble_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onVolumeChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?V. In demo mode a masterLevel below -80.5 is replaced by -30, then raw = (int)(level
     * / 0.5) + 161: -30 gives 101 and VOL101, and -12.25 gives -24.5, truncated to -24, so 137.
     * volumeIndex takes the same raw value so later VU and VD steps continue from it.
     */
    @Override
    public final CommandMessage queryVolume()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?V";
        if (avrMemory.demoMode)
        {
            float iFloat_1 = avrMemory.avrRemote.status.masterLevel;
            if (iFloat_1 < -80.5f)
            {
                iFloat_1 = -30;
            }
            int iInt_1 = (int) (iFloat_1 / volumeStep) + volumeOffset;
            String iString_2 = "VOL" + String.format("%03d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
            volumeIndex = iInt_1;
        }
        return iCommandMessage_1;
    }

    /**
     * PQLS on/off: only 0 or 1, through buildIndexedCommand, so 1 sends 1PQ.
     */
    @Override
    public CommandMessage buildPqls(int iParam_1)
    {
        return buildIndexedCommand("PQ", iParam_1);
    }

    /**
     * Accepts only FN plus two digits, read from index 2, and stores the code as status.function
     * when the model's input list has it; FN25 sets function 25 only if input 25 exists.
     */
    protected CommandMessage handleFunctionReply(String iParam_1)
    {
        if (iParam_1.length() == 4)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(2, 4), -1);
            if (avrMemory.avrRemote.avrModel.findInput(iInt_1) != null)
            {
                avrMemory.avrRemote.status.function = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onFunctionChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?F; in demo mode the reply echoes status.function, or input 25 while it is -1.
     */
    @Override
    public final CommandMessage queryInput()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?F";
        if (avrMemory.demoMode)
        {
            int iInt_1 = avrMemory.avrRemote.status.function;
            if (iInt_1 == -1)
            {
                iInt_1 = 25;
            }
            String iString_2 = "FN" + String.format("%02d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Only 0, 1 and 2 are accepted, sent as one digit before IS, so 2 sends 2IS; any other value
     * returns null.
     */
    @Override
    public CommandMessage buildPhaseControl(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        int iInt_1 = -1;
        switch (iParam_1)
        {
            case 0:
                iInt_1 = 0;
                break;
            case 1:
                iInt_1 = 1;
                break;
            case 2:
                iInt_1 = 2;
                break;
        }
        if (-1 != iInt_1)
        {
            final String iString_1 = String.format("%01d", iInt_1);
            (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + "IS");
            if (avrMemory.demoMode)
            {
                final String iString_2 = "IS" + iString_1;
                iCommandMessage_1.lines.add(iString_2);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Needs exactly six characters, two letters and four more read by parseHex from index 2. Any
     * result of 0 or more is stored as listeningMode without checking the model's table; a
     * negative result leaves it unchanged.
     */
    protected CommandMessage handleListeningModeReply(String iParam)
    {
        int iInt_1 = 0;
        if (iParam.length() == 6)
        {
            iInt_1 = parseHex(iParam.substring(2, 6));
            if (iInt_1 >= 0)
            {
                avrMemory.avrRemote.status.listeningMode = iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onListeningModeChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?L. In demo mode a negative listeningMode is replaced by the code of the first
     * category0Modes entry, or 1 when that list is empty, and written as four uppercase hex
     * digits, so 26 gives LM001A.
     */
    @Override
    public final CommandMessage queryListeningMode()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?L";
        if (avrMemory.demoMode)
        {
            int iInt_1 = avrMemory.avrRemote.status.listeningMode;
            if (iInt_1 < 0)
            {
                ArrayList iArrayList_1 = avrMemory.avrRemote.avrModel.listeningModeTable.category0Modes;
                if (iArrayList_1.size() > 0)
                    iInt_1 = ((TableEntry) iArrayList_1.get(0)).code;
                else
                    iInt_1 = 1;
            }
            String iString_2 = "LM" + String.format("%04X", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Tone on/off: only 0 or 1, through buildIndexedCommand, so 0 sends 0TO.
     */
    @Override
    public CommandMessage buildTone(int iParam_1)
    {
        return buildIndexedCommand("TO", iParam_1);
    }

    /**
     * Checks that a six-character reply has a parsable value from index 2 on, then only notifies
     * listeners; nothing is stored in status and the value is discarded.
     */
    protected CommandMessage handleChannelNotify(String iParam)
    {
        if (iParam.length() == 6)
        {
            int channel = parseIntOr(iParam.substring(2), -1);
            if (-1 != channel && connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onChannelNotify();
                }
            }
        }
        return null;
    }

    /**
     * Sends ?PQ; the demo reply echoes status.pqls, using 0 while it is -1.
     */
    @Override
    public final CommandMessage queryPqls()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?PQ";
        if (avrMemory.demoMode)
        {
            int iInt_1 = avrMemory.avrRemote.status.pqls;
            if (iInt_1 == -1)
            {
                iInt_1 = 0;
            }
            String iString_2 = "PQ" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Virtual height on/off: only 0 or 1, through buildIndexedCommand, so 1 sends 1VHT.
     */
    @Override
    public CommandMessage buildVirtualHeight(int iParam_1)
    {
        return buildIndexedCommand("VHT", iParam_1);
    }

    /**
     * Reads the digit at index 2 through parseDigit, so PQ0 and PQ1 are stored and anything else
     * is ignored; characters after it are not checked.
     */
    protected CommandMessage handlePqlsReply(String iParam_1)
    {
        byte iByte_1 = parseDigit(iParam_1, 2);
        if (-1 != iByte_1)
        {
            avrMemory.avrRemote.status.pqls = iByte_1;
            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onPqlsChanged();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Sends ?IS; the demo reply echoes status.phaseControl, using 0 while it is -1.
     */
    @Override
    public final CommandMessage queryPhaseControl()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?IS";
        if (avrMemory.demoMode)
        {
            byte iByte_1 = avrMemory.avrRemote.status.phaseControl;
            int iInt_2 = 0;
            if (iByte_1 == -1)
            {
                iInt_2 = 0;
            } else
            {
                iInt_2 = (int) iByte_1;
            }
            String iString_2 = "IS" + String.format("%01d", iInt_2);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Virtual surround back on/off: only 0 or 1, through buildIndexedCommand, so 1 sends 1VSB.
     */
    @Override
    public CommandMessage buildVirtualSurroundBack(int iParam_1)
    {
        return buildIndexedCommand("VSB", iParam_1);
    }

    /**
     * Accepts exactly three characters, IS plus one digit; 0, 1 and 2 are stored and any other
     * value is ignored. The starting value 2 is always replaced by the switch before it is read.
     */
    protected CommandMessage handlePhaseControlReply(String iParam_1)
    {
        byte iInt_2 = 2;
        if (iParam_1.length() == 3)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(2, 3), -1);
            switch (iInt_1)
            {
                case 0:
                    iInt_2 = 0;
                    break;
                case 1:
                    iInt_2 = 1;
                    break;
                case 2:
                    iInt_2 = 2;
                    break;
                default:
                    iInt_2 = -1;
                    break;
            }
            if (-1 != iInt_2)
            {
                avrMemory.avrRemote.status.phaseControl = iInt_2;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onPhaseControlChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?TO. Unlike the other on/off queries, the demo reply falls back to 1 rather than 0
     * while status.tone is -1.
     */
    @Override
    public final CommandMessage queryTone()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?TO";
        if (avrMemory.demoMode)
        {
            byte iByte_1 = avrMemory.avrRemote.status.tone;
            int iInt_2 = 1;
            if (iByte_1 != -1)
            {
                iInt_2 = (int) iByte_1;
            }
            String iString_2 = "TO" + String.format("%01d", iInt_2);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Zone 2 counterpart of buildPower: 0 sends APF and 1 sends APO, with demo replies APR1 and
     * APR0 that handleZone2PowerReply inverts back to the argument.
     */
    @Override
    public final CommandMessage buildZone2Power(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        String iString_2 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "APF";
                iString_2 = "1";
                break;
            case 1:
                iString_1 = "APO";
                iString_2 = "0";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                final String iString_3 = "APR" + iString_2;
                iCommandMessage_1.lines.add(iString_3);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit at index 2 through parseDigit, so TO0 and TO1 are stored and anything else
     * is ignored.
     */
    protected CommandMessage handleToneReply(String iParam_1)
    {
        byte iByte_1 = parseDigit(iParam_1, 2);
        if (-1 != iByte_1)
        {
            avrMemory.avrRemote.status.tone = iByte_1;
            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onToneChanged();
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final CommandMessage queryToneBass()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?BA";
        if (avrMemory.demoMode)
        {
            // Same encoding as buildToneBass, so a balance of 0 answers BA06.
            final String iString_1 = "BA" + String.format("%02d", (int) (maxBalanceLevel - avrMemory.avrRemote.status.toneBass));
            iCommandMessage_1.lines.add(iString_1);
        }
        return iCommandMessage_1;
    }

    /**
     * 0 sends Z2MF and 1 sends Z2MO; the demo reply Z2MUT1 or Z2MUT0 is inverted back by
     * handleZone2MuteReply. count is left unset.
     */
    @Override
    public final CommandMessage buildZone2Mute(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        String iString_2 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "Z2MF";
                iString_2 = "1";
                break;
            case 1:
                iString_1 = "Z2MO";
                iString_2 = "0";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                String iString_3 = "Z2MUT" + iString_2;
                iCommandMessage_1.lines.add(iString_3);
            }
        }
        return iCommandMessage_1;
    }

    protected CommandMessage handleToneBassReply(String iParam_1)
    {
        // Only BA plus exactly two digits is read; a longer or shorter reply is ignored.
        if (iParam_1.length() == 4)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(2, 4), -1);
            if (iInt_1 >= 0)
            {
                // The literal 6 must match maxBalanceLevel, which buildToneBass uses to encode.
                // BA00 stores 6, BA06 stores 0 and BA12 stores -6. A value of 13 or more falls
                // below -6 and is dropped.
                float iFloat_1 = 6 - iInt_1;
                if (iFloat_1 >= minBalanceLevel && iFloat_1 <= maxBalanceLevel)
                {
                    avrMemory.avrRemote.status.toneBass = iFloat_1;
                    if (connected && items != null)
                    {
                        for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                        {
                            iCommandListener_1.onToneBassChanged();
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends ?TR; the demo reply encodes status.treble as maxToneLevel minus treble, so -6 answers
     * TR12 and 6 answers TR00.
     */
    @Override
    public final CommandMessage queryTreble()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?TR";
        if (avrMemory.demoMode)
        {
            String iString_1 = "TR" + String.format("%02d", (int) (maxToneLevel - avrMemory.avrRemote.status.treble));
            iCommandMessage_1.lines.add(iString_1);
        }
        return iCommandMessage_1;
    }

    /**
     * 0 sends ZU and 1 sends ZD. In demo mode zone2VolumeIndex moves by one within 0..81 and the
     * reply is ZV plus two digits, so a step up from 56 answers ZV57.
     */
    @Override
    public final CommandMessage buildZone2VolumeStep(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "ZU";
                break;
            case 1:
                iString_1 = "ZD";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                switch (iParam_1)
                {
                    case 0:
                        ++zone2VolumeIndex;
                        if (zone2VolumeIndex > maxZone2Volume)
                            zone2VolumeIndex = maxZone2Volume;
                        break;
                    case 1:
                        --zone2VolumeIndex;
                        if (zone2VolumeIndex < minZone2Volume)
                            zone2VolumeIndex = minZone2Volume;
                        break;
                }
                String iString_2 = "ZV" + String.format("%02d", zone2VolumeIndex);
                iCommandMessage_1.lines.add(iString_2);
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Decodes like handleToneBassReply, against the tone limits: TR00 stores 6, TR06 stores 0,
     * TR12 stores -6, and TR13 gives -7 and is dropped.
     */
    protected CommandMessage handleTrebleReply(String iParam_1)
    {
        if (iParam_1.length() == 4)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(2, 4), -1);
            if (iInt_1 >= 0)
            {
                float iFloat_1 = 6 - iInt_1;
                if (iFloat_1 >= minToneLevel && iFloat_1 <= maxToneLevel)
                {
                    avrMemory.avrRemote.status.treble = iFloat_1;
                    if (connected && items != null)
                    {
                        for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                        {
                            iCommandListener_1.onTrebleChanged();
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends ?VHT; the demo reply echoes status.virtualHeight, using 0 while it is -1.
     */
    @Override
    public final CommandMessage queryVirtualHeight()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?VHT";
        if (avrMemory.demoMode)
        {
            byte iByte_1 = avrMemory.avrRemote.status.virtualHeight;
            int iInt_2 = 0;
            if (iByte_1 == -1)
            {
                iInt_2 = 0;
            } else
            {
                iInt_2 = (int) iByte_1;
            }
            String iString_2 = "VHT" + String.format("%01d", iInt_2);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts input codes 0..33, sent as two digits before ZS, while the demo reply uses the Z2F
     * prefix that handleZone2InputReply reads: 4 sends 04ZS and answers Z2F04.
     */
    @Override
    public final CommandMessage buildZone2Input(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        if (iParam_1 >= minFunctionIndex && iParam_1 < maxFunctionIndex)
        {
            final String iString_1 = String.format("%02d", iParam_1);
            (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + "ZS");
            if (avrMemory.demoMode)
            {
                final String iString_2 = "Z2F" + iString_1;
                iCommandMessage_1.lines.add(iString_2);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit at index 3, after the three-letter prefix, so VHT0 and VHT1 are stored and
     * anything else is ignored.
     */
    protected CommandMessage handleVirtualHeightReply(String iParam_1)
    {
        byte iByte_1 = parseDigit(iParam_1, 3);
        if (-1 != iByte_1)
        {
            avrMemory.avrRemote.status.virtualHeight = iByte_1;
            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onVirtualHeightChanged();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Sends ?VSB; the demo reply echoes status.virtualSurroundBack, using 0 while it is -1.
     */
    @Override
    public final CommandMessage queryVirtualSurroundBack()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?VSB";
        if (avrMemory.demoMode)
        {
            byte iByte_1 = avrMemory.avrRemote.status.virtualSurroundBack;
            int iInt_2 = 0;
            if (iByte_1 == -1)
            {
                iInt_2 = 0;
            } else
            {
                iInt_2 = (int) iByte_1;
            }
            String iString_2 = "VSB" + String.format("%01d", iInt_2);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * 0 sends BPF and 1 sends BPO, with demo replies BPR1 and BPR0 that handleZone3PowerReply
     * inverts back to the argument.
     */
    @Override
    public final CommandMessage buildZone3Power(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        String iString_2 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "BPF";
                iString_2 = "1";
                break;
            case 1:
                iString_1 = "BPO";
                iString_2 = "0";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                final String iString_3 = "BPR" + iString_2;
                iCommandMessage_1.lines.add(iString_3);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit at index 3, so VSB0 and VSB1 are stored and anything else is ignored.
     */
    protected CommandMessage handleVirtualSurroundBackReply(String iParam_1)
    {
        byte iByte_1 = parseDigit(iParam_1, 3);
        if (-1 != iByte_1)
        {
            avrMemory.avrRemote.status.virtualSurroundBack = iByte_1;
            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onVirtualSurroundBackChanged();
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final CommandMessage queryBalance()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?ILV";
        if (avrMemory.demoMode)
        {
            // Same level * 2 + 50 encoding and channel order as buildBalance.
            int iInt_2 = (int) (avrMemory.avrRemote.status.balanceStatus.levelFrontLeft * 2.0) + 50;
            int iInt_3 = (int) (avrMemory.avrRemote.status.balanceStatus.levelFrontRight * 2.0) + 50;
            int iInt_4 = (int) (avrMemory.avrRemote.status.balanceStatus.levelCenter * 2.0) + 50;
            int iInt_5 = (int) (avrMemory.avrRemote.status.balanceStatus.levelSurroundLeft * 2.0) + 50;
            int iInt_6 = (int) (avrMemory.avrRemote.status.balanceStatus.levelSurroundRight * 2.0) + 50;
            int iInt_7 = (int) (avrMemory.avrRemote.status.balanceStatus.levelSurroundBackLeft * 2.0) + 50;
            int iInt_8 = (int) (avrMemory.avrRemote.status.balanceStatus.levelSurroundBackRight * 2.0) + 50;
            int iInt_9 = (int) (avrMemory.avrRemote.status.balanceStatus.levelSubWoofer * 2.0) + 50;
            int iInt_10 = (int) (avrMemory.avrRemote.status.balanceStatus.levelFrontHeightLeft * 2.0) + 50;
            int iInt_11 = (int) (avrMemory.avrRemote.status.balanceStatus.levelFrontHeightRight * 2.0) + 50;
            int iInt_12 = (int) (avrMemory.avrRemote.status.balanceStatus.levelFrontWideLeft * 2.0) + 50;
            int iInt_13 = (int) (avrMemory.avrRemote.status.balanceStatus.levelFrontWideRight * 2.0) + 50;
            String iString_2 = "ILV" + String.format("%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d%02d", iInt_2, iInt_3, iInt_4, iInt_5, iInt_6, iInt_7, iInt_8, iInt_9,
                    iInt_10, iInt_11, iInt_12, iInt_13);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * 0 sends Z3MF and 1 sends Z3MO; the demo reply Z3MUT1 or Z3MUT0 goes through the same
     * inversion in handleZone3MuteReply.
     */
    @Override
    public final CommandMessage buildZone3Mute(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        String iString_2 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "Z3MF";
                iString_2 = "1";
                break;
            case 1:
                iString_1 = "Z3MO";
                iString_2 = "0";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                String iString_3 = "Z3MUT" + iString_2;
                iCommandMessage_1.lines.add(iString_3);
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Decodes the twelve two-digit fields that buildBalance writes, in the same channel order, as
     * (raw - 50) * 0.5, so 43 gives -3.5 and 74 gives +12.0. A field that does not parse leaves
     * its channel unchanged, but a parsed value outside -12..+12 sets the channel to 0: 25 gives
     * -12.5 and becomes 0.
     */
    protected CommandMessage handleChannelLevelsReply(String iParam_1)
    {
        // ILV plus 24 digits is 27 characters; longer replies are accepted and the extra
        // characters are ignored.
        if (iParam_1.length() >= 27)
        {
            for (int iIndex = 0; iIndex < 12; iIndex++)
            {
                // Field i covers characters 2i+3 and 2i+4, so field 0 is 3..4 and field 11 is
                // 25..26.
                int iInt_1 = parseIntOr(iParam_1.substring(iIndex * 2 + 3, iIndex * 2 + 5), -1);
                if (iInt_1 >= 0)
                {
                    iInt_1 -= 50;
                    float iFloat_1 = (float) iInt_1 * 0.5f;
                    if (iFloat_1 < -12.0f || iFloat_1 > 12.0f)
                    {
                        iFloat_1 = 0;
                    }
                    switch (iIndex)
                    {
                        case 0:
                            avrMemory.avrRemote.status.balanceStatus.levelFrontLeft = iFloat_1;
                            break;
                        case 1:
                            avrMemory.avrRemote.status.balanceStatus.levelFrontRight = iFloat_1;
                            break;
                        case 2:
                            avrMemory.avrRemote.status.balanceStatus.levelCenter = iFloat_1;
                            break;
                        case 3:
                            avrMemory.avrRemote.status.balanceStatus.levelSurroundLeft = iFloat_1;
                            break;
                        case 4:
                            avrMemory.avrRemote.status.balanceStatus.levelSurroundRight = iFloat_1;
                            break;
                        case 5:
                            avrMemory.avrRemote.status.balanceStatus.levelSurroundBackLeft = iFloat_1;
                            break;
                        case 6:
                            avrMemory.avrRemote.status.balanceStatus.levelSurroundBackRight = iFloat_1;
                            break;
                        case 7:
                            avrMemory.avrRemote.status.balanceStatus.levelSubWoofer = iFloat_1;
                            break;
                        case 8:
                            avrMemory.avrRemote.status.balanceStatus.levelFrontHeightLeft = iFloat_1;
                            break;
                        case 9:
                            avrMemory.avrRemote.status.balanceStatus.levelFrontHeightRight = iFloat_1;
                            break;
                        case 10:
                            avrMemory.avrRemote.status.balanceStatus.levelFrontWideLeft = iFloat_1;
                            break;
                        case 11:
                            avrMemory.avrRemote.status.balanceStatus.levelFrontWideRight = iFloat_1;
                            break;
                    }
                }
            }
            // Listeners are told once for the whole reply, even when some fields did not parse.
            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onChannelLevelsChanged();
                }
                return null;
            } else
            {
                return null;
            }
        }
        return null;
    }

    /**
     * 0 sends YU and 1 sends YD; the demo counter is clamped to the zone 2 range 0..81 and
     * answered as YV plus two digits.
     */
    @Override
    public final CommandMessage buildZone3VolumeStep(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        String iString_1 = null;
        switch (iParam_1)
        {
            case 0:
                iString_1 = "YU";
                break;
            case 1:
                iString_1 = "YD";
                break;
        }
        if (iString_1 != null)
        {
            (iCommandMessage_1 = new CommandMessage()).path = iString_1;
            if (avrMemory.demoMode)
            {
                switch (iParam_1)
                {
                    case 0:
                        ++zone3VolumeIndex;
                        if (zone3VolumeIndex > maxZone2Volume)
                            zone3VolumeIndex = maxZone2Volume;
                        break;
                    case 1:
                        --zone3VolumeIndex;
                        if (zone3VolumeIndex < minZone2Volume)
                            zone3VolumeIndex = minZone2Volume;
                        break;
                }
                String iString_2 = "YV" + String.format("%02d", zone3VolumeIndex);
                iCommandMessage_1.lines.add(iString_2);
            }
        }
        return iCommandMessage_1;
    }

    protected CommandMessage handleAudioStatusReply(String iParam_1)
    {
        // A reply of at least 36 characters is parsed; later types add an extension block after it,
        // which their own handler reads. The layout is AST, mode at 3..5 (0..27),
        // sub-mode at 5..7 (0..6), 16 flags at 7..22 and 13 flags at 23..35. Every field of this
        // part is overwritten; the extension fields are left as the later type's handler set them.
        if (iParam_1.length() >= 36)
        {
            int iInt_1 = 0;
            // An out-of-range codec or input rate is stored as -1 rather than skipped, so a bad
            // field clears the earlier value.
            int iInt_3 = parseIntOr(iParam_1.substring(3, 5), -1);
            if (iInt_3 < 0 || iInt_3 > 27)
                iInt_3 = -1;
            avrMemory.avrRemote.status.extraStatus.codec = iInt_3;
            int iInt_2 = parseIntOr(iParam_1.substring(5, 7), -1);
            if (iInt_2 < 0 || iInt_2 > 6)
                iInt_2 = -1;
            avrMemory.avrRemote.status.extraStatus.inputRate = iInt_2;
            for (iInt_1 = 0; iInt_1 < 16; iInt_1++)
            {
                boolean bFlag_1 = false;
                // With the -1 fallback, a flag is true for a digit 1..9 and false for 0 or
                // anything that does not parse.
                final int iInt_4 = parseIntOr(iParam_1.substring(iInt_1 + 7, iInt_1 + 8), -1);
                if (0 < iInt_4)
                    bFlag_1 = true;
                switch (iInt_1)
                {
                    case 0:
                        avrMemory.avrRemote.status.extraStatus.inputCh1 = bFlag_1;
                        break;
                    case 1:
                        avrMemory.avrRemote.status.extraStatus.inputCh2 = bFlag_1;
                        break;
                    case 2:
                        avrMemory.avrRemote.status.extraStatus.inputCh3 = bFlag_1;
                        break;
                    case 3:
                        avrMemory.avrRemote.status.extraStatus.inputCh4 = bFlag_1;
                        break;
                    case 4:
                        avrMemory.avrRemote.status.extraStatus.inputCh5 = bFlag_1;
                        break;
                    case 5:
                        avrMemory.avrRemote.status.extraStatus.inputCh6 = bFlag_1;
                        break;
                    case 6:
                        avrMemory.avrRemote.status.extraStatus.inputCh7 = bFlag_1;
                        break;
                    case 7:
                        avrMemory.avrRemote.status.extraStatus.inputCh8 = bFlag_1;
                        break;
                    case 8:
                        avrMemory.avrRemote.status.extraStatus.inputCh9 = bFlag_1;
                        break;
                    case 9:
                        avrMemory.avrRemote.status.extraStatus.inputCh10 = bFlag_1;
                        break;
                    case 10:
                        avrMemory.avrRemote.status.extraStatus.inputCh11 = bFlag_1;
                        break;
                    case 11:
                        avrMemory.avrRemote.status.extraStatus.inputCh12 = bFlag_1;
                        break;
                    case 12:
                        avrMemory.avrRemote.status.extraStatus.inputLfe = bFlag_1;
                        break;
                    case 13:
                        avrMemory.avrRemote.status.extraStatus.extraLeft = bFlag_1;
                        break;
                    case 14:
                        avrMemory.avrRemote.status.extraStatus.extraCenter = bFlag_1;
                        break;
                    case 15:
                        avrMemory.avrRemote.status.extraStatus.extraRight = bFlag_1;
                        break;
                }
            }

            for (iInt_1 = 0; iInt_1 < 13; iInt_1++)
            {
                boolean bFlag_1 = false;
                // Output flags start right after the input flags, at character 23, and the last
                // one, outputLfe, is character 35, which is why 36 characters are required.
                final int iInt_4 = parseIntOr(iParam_1.substring(iInt_1 + 23, iInt_1 + 24), -1);
                if (0 < iInt_4)
                    bFlag_1 = true;
                switch (iInt_1)
                {
                    case 0:
                        avrMemory.avrRemote.status.extraStatus.outputCh1 = bFlag_1;
                        break;
                    case 1:
                        avrMemory.avrRemote.status.extraStatus.outputCh2 = bFlag_1;
                        break;
                    case 2:
                        avrMemory.avrRemote.status.extraStatus.outputCh3 = bFlag_1;
                        break;
                    case 3:
                        avrMemory.avrRemote.status.extraStatus.outputCh4 = bFlag_1;
                        break;
                    case 4:
                        avrMemory.avrRemote.status.extraStatus.outputCh5 = bFlag_1;
                        break;
                    case 5:
                        avrMemory.avrRemote.status.extraStatus.outputCh6 = bFlag_1;
                        break;
                    case 6:
                        avrMemory.avrRemote.status.extraStatus.outputCh7 = bFlag_1;
                        break;
                    case 7:
                        avrMemory.avrRemote.status.extraStatus.outputCh8 = bFlag_1;
                        break;
                    case 8:
                        avrMemory.avrRemote.status.extraStatus.outputCh9 = bFlag_1;
                        break;
                    case 9:
                        avrMemory.avrRemote.status.extraStatus.outputCh10 = bFlag_1;
                        break;
                    case 10:
                        avrMemory.avrRemote.status.extraStatus.outputCh11 = bFlag_1;
                        break;
                    case 11:
                        avrMemory.avrRemote.status.extraStatus.outputCh12 = bFlag_1;
                        break;
                    case 12:
                        avrMemory.avrRemote.status.extraStatus.outputLfe = bFlag_1;
                        break;
                }
            }

            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onAudioStatusChanged();
                }
                return null;
            } else
            {
                return null;
            }
        }
        return null;
    }

    /**
     * Sends ?AST; in demo mode addAudioStatus picks the reply from the current function.
     */
    @Override
    public final CommandMessage queryAudioStatus()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?AST";
        if (avrMemory.demoMode)
        {
            addAudioStatus(iCommandMessage_1);
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts codes 0..33, sent as two digits before ZT, with demo reply Z3F plus the same digits.
     */
    @Override
    public final CommandMessage buildZone3Input(int iParam_1)
    {
        CommandMessage iCommandMessage_1 = null;
        if (iParam_1 >= minFunctionIndex && iParam_1 < maxFunctionIndex)
        {
            final String iString_1 = String.format("%02d", iParam_1);
            (iCommandMessage_1 = new CommandMessage()).path = (iString_1 + "ZT");
            if (avrMemory.demoMode)
            {
                final String iString_2 = "Z3F" + iString_1;
                iCommandMessage_1.lines.add(iString_2);
                iCommandMessage_1.count = replyDelay;
            }
        }
        return iCommandMessage_1;
    }

    /**
     * Requires exactly 32 characters and reads fixed positions: connector at 3, resolution 4..5,
     * aspect 6, colour format 7, deep colour 8, extended colour space 9; a second set of the same
     * kind at 10..15; a third resolution at 16..17 with deep colour at 18 and five flags at
     * 19..23; a fourth resolution at 24..25 with deep colour at 26 and five flags at 27..31.
     */
    protected CommandMessage handleVideoStatusReply(String iParam_1)
    {
        if (iParam_1.length() == 32)
        {
            int iInt_2 = 0;
            // Only the length is checked, so a 32-character reply with unknown codes still
            // overwrites every field below, with the matching *_BAR value or a false flag.
            avrMemory.avrRemote.status.videoStatus.reset();
            int iInt_1 = parseIntOr(iParam_1.substring(3, 4), -1);
            VideoStatus.eConnecter iConnecter_1 = connecterFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.connecter = iConnecter_1;
            iInt_1 = parseIntOr(iParam_1.substring(4, 6), -1);
            VideoStatus.eResolution iResolution_1 = resolutionFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.resolution = iResolution_1;
            iInt_1 = parseIntOr(iParam_1.substring(6, 7), -1);
            VideoStatus.eAspect iAspect_1 = aspectFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.aspect = iAspect_1;
            iInt_1 = parseIntOr(iParam_1.substring(7, 8), -1);
            VideoStatus.eColorFormat iColorformat_1 = colorFormatFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.colorFormat = iColorformat_1;
            iInt_1 = parseIntOr(iParam_1.substring(8, 9), -1);
            VideoStatus.eDeepColor iDeepcolor_1 = deepColorFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.deepColor = iDeepcolor_1;
            iInt_1 = parseIntOr(iParam_1.substring(9, 10), -1);
            VideoStatus.eExtendColorSpace iColorspace_1 = extendColorSpaceFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.extendColorSpace = iColorspace_1;
            iInt_1 = parseIntOr(iParam_1.substring(10, 12), -1);
            iResolution_1 = resolutionFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.secondResolution = iResolution_1;
            iInt_1 = parseIntOr(iParam_1.substring(12, 13), -1);
            iAspect_1 = aspectFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.secondAspect = iAspect_1;
            iInt_1 = parseIntOr(iParam_1.substring(13, 14), -1);
            iColorformat_1 = colorFormatFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.secondColorFormat = iColorformat_1;
            iInt_1 = parseIntOr(iParam_1.substring(14, 15), -1);
            iDeepcolor_1 = deepColorFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.secondDeepColor = iDeepcolor_1;
            iInt_1 = parseIntOr(iParam_1.substring(15, 16), -1);
            iColorspace_1 = extendColorSpaceFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.secondExtendColorSpace = iColorspace_1;
            iInt_1 = parseIntOr(iParam_1.substring(16, 18), -1);
            iResolution_1 = resolutionFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.thirdResolution = iResolution_1;
            iInt_1 = parseIntOr(iParam_1.substring(18, 19), -1);
            iDeepcolor_1 = deepColorFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.thirdDeepColor = iDeepcolor_1;
            // Characters 19..23 become the five third*Flag fields, each true only when it is a positive digit.
            for (iInt_2 = 0; iInt_2 < 5; iInt_2++)
            {
                boolean bFlag_1 = false;
                iInt_1 = parseIntOr(iParam_1.substring(iInt_2 + 19, iInt_2 + 20), -1);
                if (0 < iInt_1)
                    bFlag_1 = true;
                switch (iInt_2)
                {
                    case 0:
                        avrMemory.avrRemote.status.videoStatus.thirdFirstFlag = bFlag_1;
                        break;
                    case 1:
                        avrMemory.avrRemote.status.videoStatus.thirdSecondFlag = bFlag_1;
                        break;
                    case 2:
                        avrMemory.avrRemote.status.videoStatus.thirdThirdFlag = bFlag_1;
                        break;
                    case 3:
                        avrMemory.avrRemote.status.videoStatus.thirdFourthFlag = bFlag_1;
                        break;
                    case 4:
                        avrMemory.avrRemote.status.videoStatus.thirdFifthFlag = bFlag_1;
                        break;
                }
            }

            iInt_1 = parseIntOr(iParam_1.substring(24, 26), -1);
            iResolution_1 = resolutionFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.fourthResolution = iResolution_1;
            iInt_1 = parseIntOr(iParam_1.substring(26, 27), -1);
            iDeepcolor_1 = deepColorFromCode(iInt_1);
            avrMemory.avrRemote.status.videoStatus.fourthDeepColor = iDeepcolor_1;
            // Characters 27..31 become the five fourth*Flag fields.
            for (iInt_2 = 0; iInt_2 < 5; iInt_2++)
            {
                boolean bFlag_1 = false;
                iInt_1 = parseIntOr(iParam_1.substring(iInt_2 + 27, iInt_2 + 28), -1);
                if (0 < iInt_1)
                    bFlag_1 = true;
                switch (iInt_2)
                {
                    case 0:
                        avrMemory.avrRemote.status.videoStatus.fourthFirstFlag = bFlag_1;
                        break;
                    case 1:
                        avrMemory.avrRemote.status.videoStatus.fourthSecondFlag = bFlag_1;
                        break;
                    case 2:
                        avrMemory.avrRemote.status.videoStatus.fourthThirdFlag = bFlag_1;
                        break;
                    case 3:
                        avrMemory.avrRemote.status.videoStatus.fourthFourthFlag = bFlag_1;
                        break;
                    case 4:
                        avrMemory.avrRemote.status.videoStatus.fourthFifthFlag = bFlag_1;
                        break;
                }
            }

            if (connected && items != null)
            {
                for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                {
                    iCommandListener_1.onVideoStatusChanged();
                }
                return null;
            } else
            {
                return null;
            }
        }
        return null;
    }

    /**
     * Sends ?VST; the demo reply from addVideoStatus is fixed.
     */
    @Override
    public final CommandMessage queryVideoStatus()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?VST";
        if (avrMemory.demoMode)
        {
            addVideoStatus(iCommandMessage_1);
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit after APR and inverts it like handlePowerReply: APR0 stores zone2Power 1,
     * APR1 stores 0, and other characters are ignored.
     */
    protected CommandMessage handleZone2PowerReply(String iParam_1)
    {
        if (iParam_1.length() > 3)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(3, 4), -1);
            switch (iInt_1)
            {
                case 0:
                    iInt_1 = 1;
                    break;
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = -1;
                    break;
            }
            if (-1 != iInt_1)
            {
                avrMemory.avrRemote.status.zone2Power = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone2PowerChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?AP. Only zone2Power 1 answers APR0; every other value, -1 included, answers APR1 and
     * reads back as 0, whereas queryPower and queryZone3Power map -1 to 1.
     */
    @Override
    public final CommandMessage queryZone2Power()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?AP";
        if (avrMemory.demoMode)
        {
            int iInt_1 = 0;
            switch (avrMemory.avrRemote.status.zone2Power)
            {
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = 1;
                    break;
            }
            String iString_2 = "APR" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Sends ?Z2M; zone2Mute 1 answers Z2MUT0 and any other value Z2MUT1, which
     * handleZone2MuteReply stores as 1 and 0.
     */
    @Override
    public final CommandMessage queryZone2Mute()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?Z2M";
        if (avrMemory.demoMode)
        {
            int iInt_1 = 0;
            switch (avrMemory.avrRemote.status.zone2Mute)
            {
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = 1;
                    break;
            }
            String iString_2 = "Z2MUT" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * The value digit sits at index 5, after the five-letter Z2MUT prefix: Z2MUT0 stores 1, Z2MUT1
     * stores 0 and anything else is ignored.
     */
    protected CommandMessage handleZone2MuteReply(String iParam_1)
    {
        if (iParam_1.length() > 5)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(5, 6), -1);
            switch (iInt_1)
            {
                case 0:
                    iInt_1 = 1;
                    break;
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = -1;
                    break;
            }
            if (-1 != iInt_1)
            {
                avrMemory.avrRemote.status.zone2Mute = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone2MuteChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Codes 1..11 select a resolution, which is why each VST resolution field is two digits: 07
     * gives RESOLUTION_1080_60I and 11 gives RESOLUTION_1080_24P, while 0, 12 and up and the -1
     * fallback give RESOLUTION_BAR. Unlike the other code mappers it is an instance method, so a
     * subclass can override it.
     */
    protected VideoStatus.eResolution resolutionFromCode(int iParam_1)
    {
        VideoStatus.eResolution eResult = VideoStatus.eResolution.RESOLUTION_BAR;
        switch (iParam_1)
        {
            case 1:
                eResult = VideoStatus.eResolution.RESOLUTION_480_60I;
                break;
            case 2:
                eResult = VideoStatus.eResolution.RESOLUTION_576_50I;
                break;
            case 3:
                eResult = VideoStatus.eResolution.RESOLUTION_480_60P;
                break;
            case 4:
                eResult = VideoStatus.eResolution.RESOLUTION_576_50P;
                break;
            case 5:
                eResult = VideoStatus.eResolution.RESOLUTION_720_60P;
                break;
            case 6:
                eResult = VideoStatus.eResolution.RESOLUTION_720_50P;
                break;
            case 7:
                eResult = VideoStatus.eResolution.RESOLUTION_1080_60I;
                break;
            case 8:
                eResult = VideoStatus.eResolution.RESOLUTION_1080_50I;
                break;
            case 9:
                eResult = VideoStatus.eResolution.RESOLUTION_1080_60P;
                break;
            case 10:
                eResult = VideoStatus.eResolution.RESOLUTION_1080_50P;
                break;
            case 11:
                eResult = VideoStatus.eResolution.RESOLUTION_1080_24P;
                break;
        }
        return eResult;
    }

    /**
     * Sends ?ZV. In demo mode a zone2Level below -81 becomes -25, then raw = (int)(level / 1) +
     * 81, so -25 answers ZV56 and 0 answers ZV81; zone2VolumeIndex is resynced to the raw value.
     */
    @Override
    public final CommandMessage queryZone2Volume()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?ZV";
        if (avrMemory.demoMode)
        {
            float iFloat_1 = avrMemory.avrRemote.status.zone2Level;
            if (iFloat_1 < -81f)
            {
                iFloat_1 = -25;
            }
            int iInt_1 = (int) (iFloat_1 / zone2VolumeStep) + zone2VolumeOffset;
            String iString_2 = "ZV" + String.format("%02d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
            zone2VolumeIndex = iInt_1;
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts ZV plus exactly two digits in 0..81 and stores zone2Level = raw - 81, so ZV56 gives
     * -25.0 and ZV00 gives -81.0.
     */
    protected CommandMessage handleZone2VolumeReply(String iParam_1)
    {
        int iInt_1 = 0;
        if (iParam_1.length() == 4)
        {
            iInt_1 = parseIntOr(iParam_1.substring(2, 4), -1);
            if (iInt_1 >= minZone2Volume && iInt_1 <= maxZone2Volume)
            {
                float iFloat_1 = (float) (iInt_1 - zone2VolumeOffset) * zone2VolumeStep;
                avrMemory.avrRemote.status.zone2Level = iFloat_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone2VolumeChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?ZS; the demo reply echoes status.zone2Input, or input 4 while it is -1, giving Z2F04.
     */
    @Override
    public final CommandMessage queryZone2Input()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?ZS";
        if (avrMemory.demoMode)
        {
            byte iByte_1 = avrMemory.avrRemote.status.zone2Input;
            if (iByte_1 == -1)
            {
                iByte_1 = 0x4;
            }
            String iString_2 = "Z2F" + String.format("%02d", iByte_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Same rules as handleZone3InputReply: Z2F plus two digits, stored only when findInput knows
     * the code.
     */
    protected CommandMessage handleZone2InputReply(String iParam)
    {
        if (iParam.length() == 5)
        {
            int iInt_1 = parseIntOr(iParam.substring(3, 5), -1);
            if (avrMemory.avrRemote.avrModel.findInput(iInt_1) != null)
            {
                avrMemory.avrRemote.status.zone2Input = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone2InputChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?BP; zone3Power -1 or 1 answers BPR0 and any other value BPR1, which
     * handleZone3PowerReply stores as 1 and 0.
     */
    @Override
    public final CommandMessage queryZone3Power()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?BP";
        if (avrMemory.demoMode)
        {
            int iInt_1 = 0;
            switch (avrMemory.avrRemote.status.zone3Power)
            {
                case -1:
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = 1;
                    break;
            }
            String iString_2 = "BPR" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit after BPR: BPR0 stores zone3Power 1, BPR1 stores 0, and other characters are
     * ignored.
     */
    protected CommandMessage handleZone3PowerReply(String iParam)
    {
        if (iParam.length() > 3)
        {
            int iInt_1 = parseIntOr(iParam.substring(3, 4), -1);
            switch (iInt_1)
            {
                case 0:
                    iInt_1 = 1;
                    break;
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = -1;
                    break;
            }
            if (-1 != iInt_1)
            {
                avrMemory.avrRemote.status.zone3Power = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone3PowerChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?Z3M; zone3Mute 1 answers Z3MUT0 and any other value Z3MUT1, which read back as 1 and
     * 0.
     */
    @Override
    public final CommandMessage queryZone3Mute()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?Z3M";
        if (avrMemory.demoMode)
        {
            int iInt_1 = 0;
            switch (avrMemory.avrRemote.status.zone3Mute)
            {
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = 1;
                    break;
            }
            String iString_2 = "Z3MUT" + String.format("%01d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
        }
        return iCommandMessage_1;
    }

    /**
     * Reads the digit at index 5, after Z3MUT: 0 stores zone3Mute 1, 1 stores 0, and other values
     * are ignored.
     */
    protected CommandMessage handleZone3MuteReply(String iParam_1)
    {
        if (iParam_1.length() > 5)
        {
            int iInt_1 = parseIntOr(iParam_1.substring(5, 6), -1);
            switch (iInt_1)
            {
                case 0:
                    iInt_1 = 1;
                    break;
                case 1:
                    iInt_1 = 0;
                    break;
                default:
                    iInt_1 = -1;
                    break;
            }
            if (-1 != iInt_1)
            {
                avrMemory.avrRemote.status.zone3Mute = (byte) iInt_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone3MuteChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Sends ?YV using the zone 2 step and offset. A zone3Volume below -81 becomes -20 and is sent
     * as (int)(-20 / 1) + 81 = 61, so YV61; zone3VolumeIndex is resynced to that raw value.
     */
    @Override
    public final CommandMessage queryZone3Volume()
    {
        CommandMessage iCommandMessage_1;
        (iCommandMessage_1 = new CommandMessage()).path = "?YV";
        if (avrMemory.demoMode)
        {
            float iFloat_1 = avrMemory.avrRemote.status.zone3Volume;
            if (iFloat_1 < -81.0f)
            {
                iFloat_1 = -20;
            }
            int iInt_1 = (int) (iFloat_1 / zone2VolumeStep) + zone2VolumeOffset;
            String iString_2 = "YV" + String.format("%02d", iInt_1);
            iCommandMessage_1.lines.add(iString_2);
            zone3VolumeIndex = iInt_1;
        }
        return iCommandMessage_1;
    }

    /**
     * Accepts YV plus two digits in the zone 2 range 0..81 and stores zone3Volume = raw - 81, so
     * YV61 gives -20.0.
     */
    protected CommandMessage handleZone3VolumeReply(String iParam_1)
    {
        int iInt_1 = 0;
        if (iParam_1.length() == 4)
        {
            iInt_1 = parseIntOr(iParam_1.substring(2, 4), -1);
            if (iInt_1 >= minZone2Volume && iInt_1 <= maxZone2Volume)
            {
                float iFloat_1 = (float) (iInt_1 - zone2VolumeOffset) * zone2VolumeStep;
                avrMemory.avrRemote.status.zone3Volume = iFloat_1;
                if (connected && items != null)
                {
                    for (CommandListener iCommandListener_1 : (List<CommandListener>) items)
                    {
                        iCommandListener_1.onZone3VolumeChanged();
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
