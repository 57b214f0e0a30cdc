/*
 * Forwards mode-one replies to its SoundModeOne: the state callback passes modeOneState to
 * notifyValue, where 1 means active, and the value callback passes modeOneByte to notifyByte, both
 * read from avrRemote status when the callback fires.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SoundModeOneCommandListener extends CommandListener
{
    final SoundModeOne mode;
    
    SoundModeOneCommandListener(SoundModeOne mode)
    {
        this.mode = mode;
    }
    
    @Override
    public final void onModeOneState()
    {
        this.mode.notifyValue(MemoryManager.getInstance().avrRemote.status.modeOneState);
    }
    
    @Override
    public final void onModeOneValue()
    {
        this.mode.notifyByte(MemoryManager.getInstance().avrRemote.status.modeOneByte);
    }
}
