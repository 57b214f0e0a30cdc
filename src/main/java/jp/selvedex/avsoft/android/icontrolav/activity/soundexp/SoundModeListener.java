/*
 * Callbacks a SoundSettingMode uses to report received bytes and changes of its active state.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

public abstract interface SoundModeListener
{
    public abstract void onByteReceived(byte value);
    
    public abstract void onModeChanged(SoundSettingMode mode, boolean active);
}
