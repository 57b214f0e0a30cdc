/*
 * Keeps per-channel distance settings in a map keyed by channel byte, each entry a ChannelSettings
 * holding one DistanceValue per name in channelNames. create builds an instance and calls reset,
 * which fills the map with fresh entries for channel ids 1 to 6. In getSetting and setSetting,
 * channel 0 stands for currentChannel, which is initially 1. setSetting and setPreset create
 * missing channel entries, while getSetting returns null for them.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import java.util.HashMap;
import java.util.Map;

public final class EqSettings
{

    public static final byte channelIds[] = {
        1, 2, 3, 4, 5, 6
    };
    public static final String channelNames[] = {
        "L__", "R__", "C__", "SL_", "SR_", "SBL", "SBR", "SW_", "LH_", "RH_", 
        "LW_", "RW_"
    };
    private final Map settings = new HashMap();
    private final EqPreset presets[] = {
        new EqPreset(0, "EQ OFF"), new EqPreset(1, "SYMMETRY"), new EqPreset(2, "ALL CH ADJUST"), new EqPreset(3, "FRONT ALIGN SYMMETRY"), new EqPreset(4, "FRONT ALIGN"), new EqPreset(5, "CUSTOM")
    };
    public byte currentChannel;

    private EqSettings()
    {
        currentChannel = 1;
    }

    public static EqSettings create()
    {
        EqSettings settings = new EqSettings();
        settings.reset();
        return settings;
    }

    public final DistanceValue getSetting(byte channel, String name)
    {
        int index = channel != 0 ? channel : currentChannel;
        ChannelSettings settings = (ChannelSettings)this.settings.get(Byte.valueOf((byte)index));
        return settings == null ? null : (DistanceValue)settings.settingsByName.get(name);
    }

    public final DistanceValue setSetting(byte channel, String name, int unit, int value)
    {
        channel = channel == 0 ? currentChannel : channel;
        ChannelSettings settings = (ChannelSettings)this.settings.get(Byte.valueOf(channel));
        if(settings == null)
        {
            settings = new ChannelSettings();
            this.settings.put(Byte.valueOf(channel), settings);
        }
        // A name missing from the channel gets a new DistanceValue, which is then overwritten with
        // the given unit and value, so the object returned is the stored one.
        DistanceValue retVal = (DistanceValue)settings.settingsByName.get(name);
        if(retVal == null)
        {
            retVal = new DistanceValue();
            settings.settingsByName.put(name, retVal);
        }
        retVal.unit = unit;
        retVal.value = value;
        return retVal;
    }

    public final void reset()
    {
        // Clearing first drops channels added by setSetting or setPreset, and every kept channel
        // gets default values again.
        settings.clear();
        byte ids[] = channelIds;
        int count = ids.length;
        for(int i = 0; i < count; i++)
        {
            byte channelId = ids[i];
            settings.put(Byte.valueOf(channelId), new ChannelSettings());
        }

    }

    public final void setPreset(byte channel, byte presetId)
    {
        ChannelSettings current = (ChannelSettings)settings.get(Byte.valueOf(channel));
        if(current == null)
        {
            current = new ChannelSettings();
            settings.put(Byte.valueOf(channel), current);
        }
        EqPreset all[] = presets;
        int count = all.length;
        // Presets are matched by id. An id outside 0–5 leaves the channel's preset unchanged,
        // though the channel entry is still created.
        for(int i = 0; i < count; i++)
        {
            EqPreset preset = all[i];
            if(preset.id != presetId)
                continue;
            current.preset = preset;
            break;
        }

    }
}
