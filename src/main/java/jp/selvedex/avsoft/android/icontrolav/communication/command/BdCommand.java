package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Command set whose supported types are the SEND_BD_ entries listed below. Builders not overridden
 * here return null from the base class.
 */
public final class BdCommand extends CommandBase {

    /**
     * Listing a type here is the only way supports returns true for it. Order does not matter
     * because the whole array is scanned.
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

    /**
     * The index is fixed at 1, and this is what the release listener is told.
     */
    public BdCommand() {
        this.index = 1;
    }

    /**
     * Returns null like the base, so no message is built from a text value.
     */
    @Override
    public final CommandMessage buildA(String reply) {
        return null;
    }

    /**
     * Both branches use the same path, but when isManual is true it gets an "L" prefix. The
     * boolean forms of buildB through buildJ follow this same rule with their own paths.
     */
    @Override
    public final CommandMessage buildA(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AFBC/RU";
        } else {
            msg.path = "L" + "/A181AFBC/RU";
        }
        return msg;
    }

    @Override
    public final boolean supports(eSendCommand type) {
        // A linear scan with == is enough because each enum constant is a single instance. A null
        // type matches nothing and gives false.
        boolean supported = false;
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
    public final CommandMessage buildAA() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFBE/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAB() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AF36/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAC() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFE3/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAq() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AF20/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAr() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFB0/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAs() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFB4/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAt() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFB9/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAu() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFF4/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAv() {
        CommandMessage message = new CommandMessage();
        message.path = "/A181AFEF/RU";
        return message;
    }

    /**
     * buildAw through buildAz differ only in their path text.
     */
    @Override
    public final CommandMessage buildAw() {
        CommandMessage message = new CommandMessage();
        message.path = "/A184FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAx() {
        CommandMessage message = new CommandMessage();
        message.path = "/A185FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAy() {
        CommandMessage message = new CommandMessage();
        message.path = "/A186FFFF/RU";
        return message;
    }

    @Override
    public final CommandMessage buildAz() {
        CommandMessage message = new CommandMessage();
        message.path = "/A187FFFF/RU";
        return message;
    }

    /**
     * The path is empty rather than null, and a message is returned where the base stub returns
     * none.
     */
    @Override
    public final CommandMessage buildB() {
        CommandMessage message = new CommandMessage();
        message.path = "";
        return message;
    }

    @Override
    public final CommandMessage buildB(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF38/RU";
        } else {
            msg.path = "L" + "/A181AF38/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildC(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF39/RU";
        } else {
            msg.path = "L" + "/A181AF39/RU";
        }
        return msg;
    }

    /**
     * Only delegates to the base class, which sets items to null.
     */
    @Override
    public final void clearItems() {
        super.clearItems();
    }

    @Override
    public final CommandMessage buildD(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF3A/RU";
        } else {
            msg.path = "L" + "/A181AF3A/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildE(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF3D/RU";
        } else {
            msg.path = "L" + "/A181AF3D/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildF(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF3E/RU";
        } else {
            msg.path = "L" + "/A181AF3E/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildG(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AFE9/RU";
        } else {
            msg.path = "L" + "/A181AFE9/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildH(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AFEA/RU";
        } else {
            msg.path = "L" + "/A181AFEA/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildI(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF24/RU";
        } else {
            msg.path = "L" + "/A181AF24/RU";
        }
        return msg;
    }

    @Override
    public final CommandMessage buildJ(boolean isManual) {
        CommandMessage msg = new CommandMessage();
        if (!isManual) {
            msg.path = "/A181AF25/RU";
        } else {
            msg.path = "L" + "/A181AF25/RU";
        }
        return msg;
    }
}
