/*
 * Abstract status element whose refresh turns its stored state into queued commands on a
 * Fy14StatusView. State arrives through updateStatus (available, active and a selected index from
 * computeLevel), updateIndexed, setMode, setValue and the inherited level setters, and each of
 * these stores its input and then calls refresh. refresh queues a speaker width from the value,
 * then queues visibility, color, fading and flag changes chosen by the level. Subclasses supply
 * computeMode and may override getIndex, getValue and the compute hooks.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

abstract class IndicatorStatusElement extends StatusElement {
	/**
	 * Three-component tint tables; refresh picks one by on state, mode, active and highlight.
	 */
	private static final int[] INACTIVE_TINTS_E = new int[] { 0x70, 0x58, 0x28 };
	private static final int[] ACTIVE_TINTS_A = new int[] { 0x40, 0x50, 0x98 };
	private static final int[] ACTIVE_TINTS_C = new int[] { 0xc8, 0xc8, 0xc8 };
	private static final int[] FULL_TINTS_F = new int[] { 0xc8, 0xc8, 0xc8 };
	private static final int[] INACTIVE_TINTS_D = new int[] { 0x58, 0x80, 0x70 };
	private static final int[] DIM_TINTS_G = new int[] { 0x68, 0x48, 0x50 };
	private static final int[] FULL_TINTS_H = new int[] { 0xc8, 0xc8, 0xc8 };

	private final String label;
	public final String infoText;
	private final TraceElement infoArea;
	/**
	 * Widths queued when the value is "Small" or "Large"; the short constructor uses 1 and 0.
	 */
	private final int smallWidth;
	private final int largeWidth;
	private boolean available;
	private boolean active;
	boolean showText;
	private int mode;
	/**
	 * Starts as "No", which keeps isOn false until another value is set.
	 */
	private String value = "No";
	private boolean indexedEnabled;
	String text = null;

	public IndicatorStatusElement(String label, String infoText, String iconId) {
		this(label, infoText, iconId, 0x01, 0x00);
	}

	public IndicatorStatusElement(String label, String infoText, String iconId, int smallValue, int largeValue) {
		super(iconId);
		this.label = label;
		this.infoText = infoText;
		smallWidth = smallValue;
		largeWidth = largeValue;
		// The info area is named by the icon id followed by "InfoArea".
		infoArea = new InfoAreaRenderer(this, new StringBuilder(String.valueOf(iconId)).append("InfoArea").toString());
	}

	private boolean isIndicatorVisible() {
		// The indicator shows only when the index is enabled and the element is either off or not
		// active.
		return indexedEnabled && (!isOn() || !active);
	}

	int getIndex() {
		// The default of -1 makes updateIndexed always set indexedEnabled to false unless a
		// subclass overrides this.
		return -1;
	}

	abstract int computeMode(SpeakerLayout model);

	public final void setTraceText(Fy14StatusTraceView view, String value) {
		text = value;
		view.invalidate();
	}

	@Override
	public final void refresh(Fy14StatusView owner) {

		// While the element is off with its indicator showing, the value is re-read through
		// getValue, which subclasses may override.
		if (!isOn() && isIndicatorVisible()) {
			value = getValue();
		}
		
		// Any other value, including "No", queues no speaker level.
		if ("Small".equals(value)) {
			owner.queueSpeakerLevel(getName(), smallWidth);
		} else if ("Large".equals(value)) {
			owner.queueSpeakerLevel(getName(), largeWidth);
		}
		
		switch (getLevel()) {
		case 2:
			if (available) {
				owner.queueColor(getName(), INACTIVE_TINTS_D);
				owner.queueFading(getName(), true);
				owner.queueRemoveFlag(getName(), true);
				owner.queueVisibility(getName(), true);
				owner.queueClearFlag(getName(), true);
				break;
			}
			owner.queueVisibility(getName(), false);
			break;

		case 3:
		case 1:
			// Level 3 needs isOn; level 1 needs isOn or the indicator. For example, level 1 while
			// off but with the indicator showing stays visible with the F or E tints.
			if (!(getLevel() == 3 ? isOn() : isOn() || isIndicatorVisible())) {
				owner.queueVisibility(getName(), false);
				break;
			}

			final int tints[];

			boolean hl = isHighlighted();
			// Tint choice when on: mode 2 gives H or G, active gives C or A, and an indicator
			// outside level 3 gives F or E. The highlighted tint comes first in each pair;
			// anything else gives no tint.
			if (isOn()) {
				if (mode == 2) {
					if (hl) {
						tints = FULL_TINTS_H;
					} else {
						tints = DIM_TINTS_G;
					}
				} else if (active) {
					if (hl) {
						tints = ACTIVE_TINTS_C;
					} else {
						tints = ACTIVE_TINTS_A;
					}
				} else if (isIndicatorVisible() && (getLevel() != 3)) {
					if (hl) {
						tints = FULL_TINTS_F;
					} else {
						tints = INACTIVE_TINTS_E;
					}
				} else {
					tints = null;
				}
			} else {
				if (isIndicatorVisible()) {
					if (hl) {
						tints = FULL_TINTS_F;
					} else {
						tints = INACTIVE_TINTS_E;
					}
				} else {
					tints = null;
				}
			}
			owner.queueClearFlag(getName(), isOn());
			// With a tint, fading runs only when the element is not highlighted; with no tint, no
			// color is queued and the remove flag is cleared.
			if (tints != null) {
				owner.queueColor(getName(), tints);
				owner.queueFading(getName(), !isHighlighted());
				owner.queueRemoveFlag(getName(), true);
			} else {
				owner.queueRemoveFlag(getName(), false);
			}
			owner.queueSelectFlag(getName(), active);
			// show it
			owner.queueVisibility(getName(), true);

			break;

		// Level 0 only stops fading and clears the remove flag; visibility is left as it was.
		case 0:
			owner.queueFading(getName(), false);
			owner.queueRemoveFlag(getName(), false);
			break;

		default:
			break;

		}
	}

	public void setValue(Fy14StatusView owner, String value) {
		this.value = value;
		refresh(owner);
	}
	
	public final void updateStatus(Fy14StatusView owner, AvrExtraStatus model) {
		// available and active are stored before refresh so that refresh sees the new values.
		available = computeAvailable(model);
		active = computeActive(model);
		
		final int level = computeLevel(model);
		
		owner.queueSelectIndex(getName(), level);
		refresh(owner);
	}

	public final void updateIndexed(Fy14StatusView owner, boolean[] validity) {
		final int index = getIndex();
		// A negative or out-of-range index gives false rather than an exception.
		indexedEnabled = index >= 0 && index < validity.length && validity[index];
		refresh(owner);
	}

	public final void setMode(Fy14StatusView owner, SpeakerLayout model) {
		mode = computeMode(model);
		refresh(owner);
	}

	int computeLevel(AvrExtraStatus model) {
		return 0;
	}

	boolean computeActive(AvrExtraStatus model) {
		return false;
	}

	boolean computeAvailable(AvrExtraStatus model) {
		return false;
	}

	String getValue() {
		return value;
	}

	public final void setShowText(boolean state) {
		showText = state;
	}

	public final String getLabel() {
		return label;
	}

	public final String getText() {
		return text == null ? "" : text;
	}

	public final int getMode() {
		return mode;
	}

	public final String getDisplayValue() {
		return value;
	}

	public final TraceElement getInfoArea() {
		return infoArea;
	}

	public final boolean isOn() {
		// Both a value other than "No" and a non-zero mode are needed; for example, "Small" with
		// mode 0 is off.
		return !"No".equals(value) && mode != 0;
	}

	public final boolean isShown() {
		return isOn() || isIndicatorVisible();
	}
}
