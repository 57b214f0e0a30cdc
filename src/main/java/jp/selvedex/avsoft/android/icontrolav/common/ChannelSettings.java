/*
 * Holds one DistanceValue per name in EqSettings.channelNames, each starting at unit 1 and value
 * 300, plus the EQ preset chosen for the channel.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import java.util.HashMap;

public final class ChannelSettings
{

    public final HashMap settingsByName = new HashMap();
    EqPreset preset;

    public ChannelSettings()
    {
        String names[] = EqSettings.channelNames;
        int i = 0;
        for(int j = names.length; i < j; i++)
        {
            String channel = names[i];
            settingsByName.put(channel, new DistanceValue());
        }

    }
}
