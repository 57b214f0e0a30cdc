/*
 * Builds CommandMessages for the Bd key commands, each with a fixed path string, no lines and a
 * count left at 0. It reports through supports which eSendCommand values it answers. Keys that
 * take a boolean give the same path either way, with an "L" put in front when the flag is true.
 * The constructor sets the inherited index to 1, which releaseListener later passes to any bound
 * ReleaseListener. Every query, every non-Bd builder, handleCommand and startSequence keep
 * CommandBase's null default.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Overrides only the Bd builders, supports and clearItems, so a caller holding this as a
 * CommandBase gets null from every other query or build method.
 */
public final class BdCommand extends CommandBase {

    /**
     * Twenty-four entries, one for each Bd builder below. supports scans this array in order and
     * stops at the first match, so the order does not change its answer. A builder whose command
     * is not listed here still works when called directly, but supports reports false for its
     * command.
     */
    private final eSendCommand[] supportedCommands = new eSendCommand[]{
            eSendCommand.SEND_BD_EXIT, eSendCommand.SEND_BD_HOME_MENU, eSendCommand.SEND_BD_TOPMENU,
            eSendCommand.SEND_BD_OPEN_CLOSE, eSendCommand.SEND_BD_POPUP_MENU, eSendCommand.SEND_BD_RETURN,
            eSendCommand.SEND_BD_ENTER, eSendCommand.SEND_BD_CURSOR_UP, eSendCommand.SEND_BD_CURSOR_DOWN,
            eSendCommand.SEND_BD_CURSOR_RIGHT, eSendCommand.SEND_BD_CURSOR_LEFT, eSendCommand.SEND_BD_POWER,
            eSendCommand.SEND_BD_STOP, eSendCommand.SEND_BD_PLAY, eSendCommand.SEND_BD_PAUSE,
            eSendCommand.SEND_BD_NEXT, eSendCommand.SEND_BD_PREV, eSendCommand.SEND_BD_SCAN_FWD,
            eSendCommand.SEND_BD_SCAN_REV, eSendCommand.SEND_BD_REPLAY, eSendCommand.SEND_BD_SKIP,
            eSendCommand.SEND_BD_AUDIO, eSendCommand.SEND_BD_SUBTITLE, eSendCommand.SEND_BD_DISPLAY};

    public BdCommand() {
        // Replaces the base default of -1, and this is the value releaseListener reports to
        // onIndexReleased.
        this.index = 1;
    }

    /**
     * Both branches use the same path, but when isManual is true it gets an "L" prefix. The
     * other boolean keys (buildBdStop through buildBdSkip) follow this same rule with their own
     * paths.
     */
    @Override
    public final CommandMessage buildBdPower(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        // Worked example: buildBdPower(false) gives path "/A181AFBC/RU" and buildBdPower(true)
        // gives "L/A181AFBC/RU". In both cases lines stays empty.
        if (!isManual) {
            msg.path = "/A181AFBC/RU";
        } else {
            msg.path = "L" + "/A181AFBC/RU";
        }
        return msg;
    }

    /**
     * Answers true only for a value held in supportedCommands. The inherited version answers false
     * for everything.
     */
    @Override
    public final boolean supports(eSendCommand type) {
        boolean supported = false;
        // Linear search by identity that breaks at the first hit. A null type equals no entry, so
        // it returns false.
        for (int i = 0; i < this.supportedCommands.length; ++i) {
            if (type != this.supportedCommands[i]) {
                continue;
            }
            supported = true;
            break;
        }
        return supported;
    }

    @Override
    public final CommandMessage buildBdAudio() {
        // Like the other builders with no argument, this sets only path and leaves lines empty and
        // count at 0.
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFBE/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdSubtitle() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AF36/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdDisplay() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFE3/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdHomeMenu() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AF20/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdTopmenu() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFB0/RU";
        return message;
    }

    /**
     * CommandBase declares no buildBdOpenClose, so this builder can be reached only through a
     * BdCommand reference and not through the base-type calls the other Bd builders override.
     */
    public final CommandMessage buildBdOpenClose() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFB4/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdPopupMenu() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFB9/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdReturn() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFF4/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdEnter() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFEF/RU";
        return message;
    }

    /**
     * The four cursor keys differ only in their path text.
     */
    @Override
    public final CommandMessage buildBdCursorUp() {
        CommandMessage message = new CommandMessage();
        message.path = "/A184FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdCursorDown() {
        CommandMessage message = new CommandMessage();
        message.path = "/A185FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdCursorRight() {
        CommandMessage message = new CommandMessage();
        message.path = "/A186FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdCursorLeft() {
        CommandMessage message = new CommandMessage();
        message.path = "/A187FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildBdExit() {
        CommandMessage message = new CommandMessage();
        message.path = "";
        return message;
    }

    @Override
    public final CommandMessage buildBdStop(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        // The flag changes only the path prefix. The returned message is otherwise the same in
        // both branches.
        if (!isManual) {
            msg.path = "/A181AF38/RU";
        } else {
            msg.path = "L" + "/A181AF38/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildBdPlay(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF39/RU";
        } else {
            msg.path = "L" + "/A181AF39/RU";
        }
        return msg;
    }

    /**
     * Defers to CommandBase.clearItems, which only drops the items reference.
     */
    @Override
    public final void clearItems() {
        super.clearItems();
    }

    @Override
    public final CommandMessage buildBdPause(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF3A/RU";
        } else {
            msg.path = "L" + "/A181AF3A/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildBdNext(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF3D/RU";
        } else {
            msg.path = "L" + "/A181AF3D/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildBdPrev(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF3E/RU";
        } else {
            msg.path = "L" + "/A181AF3E/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildBdScanFwd(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AFE9/RU";
        } else {
            msg.path = "L" + "/A181AFE9/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildBdScanRev(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AFEA/RU";
        } else {
            msg.path = "L" + "/A181AFEA/RU";
        }
        return msg;
    }

    /**
     * Builds a new message on each call, so callers may change the returned message without
     * affecting later calls.
     */
    @Override
    public final CommandMessage buildBdReplay(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF24/RU";
        } else {
            msg.path = "L" + "/A181AF24/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildBdSkip(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF25/RU";
        } else {
            msg.path = "L" + "/A181AF25/RU";
        }
        return msg;
    }
}
