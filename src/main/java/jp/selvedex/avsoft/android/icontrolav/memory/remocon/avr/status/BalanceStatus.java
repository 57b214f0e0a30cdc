/*
 * Holds one set of speaker channel level trims, two emphasis levels and an x/y/z position, all as
 * public fields that callers read and write directly. ClearValue returns a chosen group of levels
 * to 0.0 and, for most kinds, also returns the position to its defaults. AvrStatus.reset calls it
 * with BALANE_CLEAR_TYPE_ALL. customCopy gives an independent snapshot, since every field is a
 * primitive. A new field needs handling in both methods.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

import java.io.Serializable;

public class BalanceStatus implements Serializable {
    /**
     * The serial version is fixed, so serialized forms stay readable after compatible field
     * changes, while an incompatible change needs a new value.
     */
    private static final long serialVersionUID = 4266859585616443404L;

    /**
     * These are the kinds ClearValue accepts. In every kind, dialog emphasis is cleared together
     * with the center channel and bass emphasis together with the subwoofer.
     */
    public static final int BALANE_CLEAR_TYPE_ALL = 0;

    public static final int BALANE_CLEAR_TYPE_CENTER = 1;

    public static final int BALANE_CLEAR_TYPE_SUBWOOFER = 2;

    public static final int BALANE_CLEAR_TYPE_EXCEPT_CENTER = 3;

    public static final int BALANE_CLEAR_TYPE_EXCEPT_SUBWOOFER = 4;

    public static final int BALANE_CLEAR_TYPE_EXCEPT_C_SW = 5;

    // [-0xC 0xC] (刻み: 0.5d)
    public float levelFrontLeft = 0.0f;

    public float levelFrontRight = 0.0f;

    public float levelCenter = 0.0f;

    public float levelSurroundLeft = 0.0f;

    public float levelSurroundRight = 0.0f;

    public float levelSurroundBackLeft = 0.0f;

    public float levelSurroundBackRight = 0.0f;

    public float levelSubWoofer = 0.0f;

    public float levelFrontHeightLeft = 0.0f;

    public float levelFrontHeightRight = 0.0f;

    public float levelFrontWideLeft = 0.0f;

    public float levelFrontWideRight = 0.0f;

    public float levelEmphasisDialog = 0.0f;

    public float levelEmphasisBass = 0.0f;

    /**
     * The limits and step are constants for callers; the level fields themselves accept any float,
     * and nothing in this class clamps them.
     */
    public static final float MAX_BALANCE_LEVEL = 12.0f;

    public static final float MIN_BALANCE_LEVEL = -12.0f;

    public static final float BALANCE_STEP = 0.5f;

    public static final int DEFAULT_BALANCE_POS_X = 0;

    public static final int DEFAULT_BALANCE_POS_Y = 0;

    public static final int DEFAULT_BALANCE_POS_Z = 0;

    /**
     * The position starts at the DEFAULT_BALANCE_POS_* values, all 0, and ClearValue restores
     * those values.
     */
    public int positionX = 0;

    public int positionY = 0;

    public int positionZ = 0;

	
	 /**
	  * 変更されている項目を初期値へ
	  * @param kind クリア種別
	  */
	public void ClearValue(int kind) {
		// Starts true, so ALL, every EXCEPT_* kind and any unlisted kind reset the position. Only
		// CENTER and SUBWOOFER set it false and keep the position. An unlisted kind such as 9
		// therefore changes no level but still zeroes the position.
		boolean clearPosInfo = true;
		switch (kind) {
			// 全て
			case BALANE_CLEAR_TYPE_ALL:
				this.levelFrontLeft = 0.0f;
				this.levelFrontRight = 0.0f;
				this.levelCenter = 0.0f;
				this.levelSurroundLeft = 0.0f;
				this.levelSurroundRight = 0.0f;
				this.levelSurroundBackLeft = 0.0f;
				this.levelSurroundBackRight = 0.0f;
				this.levelSubWoofer = 0.0f;
				this.levelFrontHeightLeft = 0.0f;
				this.levelFrontHeightRight = 0.0f;
				this.levelFrontWideLeft = 0.0f;
				this.levelFrontWideRight = 0.0f;
				this.levelEmphasisDialog = 0.0f;
				this.levelEmphasisBass = 0.0f;
				break;
			// センターのみ
			case BALANE_CLEAR_TYPE_CENTER:
				this.levelCenter = 0.0f;
				this.levelEmphasisDialog = 0.0f;
				clearPosInfo = false;
				break;
			// サブウーハのみ
			case BALANE_CLEAR_TYPE_SUBWOOFER:
				this.levelSubWoofer = 0.0f;
				this.levelEmphasisBass = 0.0f;
				clearPosInfo = false;
				break;
			// センター以外
			case BALANE_CLEAR_TYPE_EXCEPT_CENTER:
				// Keeps levelCenter and levelEmphasisDialog, while bass emphasis is cleared along
				// with the other speakers.
				this.levelFrontLeft = 0.0f;
				this.levelFrontRight = 0.0f;
				this.levelSurroundLeft = 0.0f;
				this.levelSurroundRight = 0.0f;
				this.levelSurroundBackLeft = 0.0f;
				this.levelSurroundBackRight = 0.0f;
				this.levelSubWoofer = 0.0f;
				this.levelFrontHeightLeft = 0.0f;
				this.levelFrontHeightRight = 0.0f;
				this.levelFrontWideLeft = 0.0f;
				this.levelFrontWideRight = 0.0f;
				this.levelEmphasisBass = 0.0f;
				break;
			// サブウーハ以外
			case BALANE_CLEAR_TYPE_EXCEPT_SUBWOOFER:
				// Keeps levelSubWoofer and levelEmphasisBass, while dialog emphasis is cleared.
				this.levelFrontLeft = 0.0f;
				this.levelFrontRight = 0.0f;
				this.levelCenter = 0.0f;
				this.levelSurroundLeft = 0.0f;
				this.levelSurroundRight = 0.0f;
				this.levelSurroundBackLeft = 0.0f;
				this.levelSurroundBackRight = 0.0f;
				this.levelFrontHeightLeft = 0.0f;
				this.levelFrontHeightRight = 0.0f;
				this.levelFrontWideLeft = 0.0f;
				this.levelFrontWideRight = 0.0f;
				this.levelEmphasisDialog = 0.0f;
				break;
			// サブウーハとセンター以外
			case BALANE_CLEAR_TYPE_EXCEPT_C_SW:
				// Keeps the center, the subwoofer and both emphasis levels.
				this.levelFrontLeft = 0.0f;
				this.levelFrontRight = 0.0f;
				this.levelSurroundLeft = 0.0f;
				this.levelSurroundRight = 0.0f;
				this.levelSurroundBackLeft = 0.0f;
				this.levelSurroundBackRight = 0.0f;
				this.levelFrontHeightLeft = 0.0f;
				this.levelFrontHeightRight = 0.0f;
				this.levelFrontWideLeft = 0.0f;
				this.levelFrontWideRight = 0.0f;
				break;
			default:
				break;
		}
		// 位置情報のクリア
		if (clearPosInfo) {
			this.positionX = DEFAULT_BALANCE_POS_X;
			this.positionY = DEFAULT_BALANCE_POS_Y;
			this.positionZ = DEFAULT_BALANCE_POS_Z;
		}
        return;
    }

    /** 自身のコピーを採取します。
     * 
     * @return コピー */
    public BalanceStatus customCopy() {
        // Copies all fourteen levels and three positions. The new instance starts at 0, so a field
        // left out here would read 0 in the copy instead of the source value.
        final BalanceStatus copied = new BalanceStatus();
        copied.levelFrontLeft = this.levelFrontLeft;
        copied.levelFrontRight = this.levelFrontRight;
        copied.levelCenter = this.levelCenter;
        copied.levelSurroundLeft = this.levelSurroundLeft;
        copied.levelSurroundRight = this.levelSurroundRight;
        copied.levelSurroundBackLeft = this.levelSurroundBackLeft;
        copied.levelSurroundBackRight = this.levelSurroundBackRight;
        copied.levelSubWoofer = this.levelSubWoofer;
        copied.levelFrontHeightLeft = this.levelFrontHeightLeft;
        copied.levelFrontHeightRight = this.levelFrontHeightRight;
        copied.levelFrontWideLeft = this.levelFrontWideLeft;
        copied.levelFrontWideRight = this.levelFrontWideRight;
        copied.levelEmphasisDialog = this.levelEmphasisDialog;
        copied.levelEmphasisBass = this.levelEmphasisBass;
        copied.positionX = this.positionX;
        copied.positionY = this.positionY;
        copied.positionZ = this.positionZ;
        return copied;
    }
}
