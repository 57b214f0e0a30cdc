/*
 * Base for the four sound setting modes held in one static array; subclasses send commands, and
 * replies reach an attached SoundModeListener through the notify methods, which do nothing while
 * no listener is set.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

public abstract class SoundSettingMode
{
    private static final SoundSettingMode[] MODES;
    protected SoundModeListener listener;
    
    /**
     * Returns the SoundModeOne instance, the first element built by the static initializer.
     */
    public static SoundSettingMode getDefault()
    {
        return MODES[0];
    }
    
    static
    {
        MODES = new SoundSettingMode[] { new SoundModeOne(), new SoundModeTwo(), new SoundModeThree(), new SoundModeFour() };
    }
    
    public abstract void enable();
    
    public abstract CommandListener getCommand();
    
    protected final void notifyByte(byte b)
    {
        if (this.listener != null)
            this.listener.onByteReceived(b);
    }
    
    protected final void notifyValue(int i)
    {
        if (this.listener != null)
        {
            SoundModeListener currentListener = this.listener;
            // Only 1 counts as active; 0 or any other value reports inactive.
            boolean active = i == 1;
            currentListener.onModeChanged(this, active);
        }
    }
    
    public final void setListener(SoundModeListener newListener)
    {
        // The command listener is registered with CommandManager only while a SoundModeListener is
        // set, so passing null unregisters it.
        if (this.listener != null)
            CommandManager.getInstance().removeListener(getCommand());
        this.listener = newListener;
        if (this.listener != null)
            CommandManager.getInstance().addListener(getCommand());
    }
    
    public abstract void start();
    
    public abstract void stop();
}
