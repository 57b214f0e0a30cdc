/*
 * One row of AvrInfo's input capability table: an input code plus the two flags updateZoneEnabled
 * reads, zone2Capable when a zone has video out and zone3Capable when it has none.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info;

final class InputSpec {
    public boolean zone2Capable;
    public boolean zone3Capable;
    public byte inputId;
    final AvrInfo owner;

    private InputSpec(AvrInfo owner)
    {
        this.owner = owner;
        this.inputId = -1;
        this.zone2Capable = false;
        this.zone3Capable = false;
    }

    public InputSpec(AvrInfo owner, byte inputId, boolean zone2Capable,
            boolean zone3Capable)
    {
        this(owner);
        this.inputId = inputId;
        this.zone2Capable = zone2Capable;
        this.zone3Capable = zone3Capable;
    }
}
