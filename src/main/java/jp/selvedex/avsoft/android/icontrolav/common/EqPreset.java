/*
 * Immutable pairing of an EQ preset id with its display name.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

public final class EqPreset
{

    public final int id;
    public final String name;

    EqPreset(int i, String s)
    {
        id = i;
        name = s;
    }
}
