/*
 * Builds a SliderStyle step by step. Each setter records one value and returns the builder so
 * calls can be chained, and build passes the five values to the SliderStyle constructor. The three
 * drawable setters take no argument and pick a fixed resource, and any value never set stays 0.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class SliderStyleBuilder {
    /**
     * A value left at 0 here is passed to SliderStyle unchanged by build.
     */
    private int backgroundRes = 0;
    private int markRes = 0;
    private int markEndRes = 0;
    private int marginStart = 0;
    private int marginEnd = 0;
    
    public final SliderStyle build() {
    	return new SliderStyle(backgroundRes, markRes, markEndRes, marginStart, marginEnd);
    }
    
    public final SliderStyleBuilder setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }
    public final SliderStyleBuilder setBackground() {
        this.backgroundRes = R.drawable.avr11_32k_ip_vm_304;
        return this;
    }
    public final SliderStyleBuilder setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }
    public final SliderStyleBuilder setMark() {
        this.markRes = R.drawable.common_seekbar_scale_mark;
        return this;
    }
    public final SliderStyleBuilder setMarkEnd() {
        this.markEndRes = R.drawable.common_seekbar_scale_mark_0;
        return this;
    }
}
