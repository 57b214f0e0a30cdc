/*
 * Forwards mode-four replies to its SoundModeFour: the state callback passes modeFourState to
 * notifyValue, where 1 means active, and the value callback passes modeFourByte to notifyByte,
 * both read from avrRemote status when the callback fires.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SoundModeFourCommandListener extends CommandListener
{
    final SoundModeFour mode;
    
    SoundModeFourCommandListener(SoundModeFour mode)
    {
        this.mode = mode;
    }
    
    @Override
    public final void onModeFourState()
    {
        this.mode.notifyValue(MemoryManager.getInstance().avrRemote.status.modeFourState);
    }
    
    @Override
    public final void onModeFourValue()
    {
        this.mode.notifyByte(MemoryManager.getInstance().avrRemote.status.modeFourByte);
    }
}
