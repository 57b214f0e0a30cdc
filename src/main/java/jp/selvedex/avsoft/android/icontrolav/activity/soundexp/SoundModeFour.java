/*
 * Mode 4 of the sound settings: enable requests its state, start and stop send 1 and 0, and
 * replies arrive through one command listener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class SoundModeFour extends SoundSettingMode
{
    /**
     * Created once per instance, so setListener adds and removes the same listener object.
     */
    private final CommandListener commandListener = new SoundModeFourCommandListener(this);
    
    public final void enable()
    {
        CommandManager.getInstance().getSoundExpMode(4);
    }
    
    public final CommandListener getCommand()
    {
        return this.commandListener;
    }
    
    public final void start()
    {
        CommandManager.getInstance().setSoundExpMode(4, 1);
    }
    
    public final void stop()
    {
        CommandManager.getInstance().setSoundExpMode(4, 0);
    }
}
