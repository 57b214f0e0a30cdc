/*
 * Forwards mode-three replies to its SoundModeThree: the state callback passes modeThreeState to
 * notifyValue, where 1 means active, and the value callback passes modeThreeByte to notifyByte,
 * both read from avrRemote status when the callback fires.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SoundModeThreeCommandListener extends CommandListener
{
    final SoundModeThree mode;
    
    SoundModeThreeCommandListener(SoundModeThree mode)
    {
        this.mode = mode;
    }
    
    @Override
    public final void onModeThreeState()
    {
        this.mode.notifyValue(MemoryManager.getInstance().avrRemote.status.modeThreeState);
    }
    
    @Override
    public final void onModeThreeValue()
    {
        this.mode.notifyByte(MemoryManager.getInstance().avrRemote.status.modeThreeByte);
    }
}
