/*
 * Forwards mode-two replies to its SoundModeTwo: the state callback passes modeTwoState to
 * notifyValue, where 1 means active, and the value callback passes modeTwoByte to notifyByte, both
 * read from avrRemote status when the callback fires.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SoundModeTwoCommandListener extends CommandListener
{
    final SoundModeTwo mode;
    
    SoundModeTwoCommandListener(SoundModeTwo mode)
    {
        this.mode = mode;
    }
    
    @Override
    public final void onModeTwoState()
    {
        this.mode.notifyValue(MemoryManager.getInstance().avrRemote.status.modeTwoState);
    }
    
    @Override
    public final void onModeTwoValue()
    {
        this.mode.notifyByte(MemoryManager.getInstance().avrRemote.status.modeTwoByte);
    }
}
