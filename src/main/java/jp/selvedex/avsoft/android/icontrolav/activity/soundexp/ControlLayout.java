/*
 * Places one knob item: the choice it shows, its angle as an increment over the previous item's
 * (the first measured from straight up), whether it is drawn highlighted, and an optional suffix
 * appended to the label.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class ControlLayout {
    final String suffix;
    final SoundExpChoice choice;
    final boolean highlighted;
    final float angle;

    ControlLayout(SoundExpChoice choice, float angle, boolean highlighted) {
        this(choice, null, angle, highlighted);
    }

    ControlLayout(SoundExpChoice choice, String suffix, float angle, boolean highlighted) {
        this.suffix = suffix;
        this.choice = choice;
        this.highlighted = highlighted;
        this.angle = angle;
    }

    final String getText() {
        return new StringBuilder().append(choice.label).append(suffix == null ? "" : suffix)
                .toString();
    }
}
