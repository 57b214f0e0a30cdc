/*
 * One row of AvrInfo's model table: an exact model name and the 37-digit string that
 * loadModelSettings parses into enabled inputs, internet radio and video-out flags.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info;

final class ModelSpec {
    public String modelName;
    public String settingBits;
    final AvrInfo owner;

    private ModelSpec(AvrInfo owner)
    {
        this.owner = owner;
        this.modelName = null;
        this.settingBits = null;
    }

    public ModelSpec(AvrInfo owner, String modelName, String settingBits)
    {
        this(owner);
        this.modelName = modelName;
        this.settingBits = settingBits;
    }
}
