/*
 * Holds a kind byte, a five-byte data buffer and an optional string. reset() sets kind to 0xff (-1
 * as a signed byte), zeroes the buffer and nulls text. copy() builds a new instance with the same
 * owner and its own copied buffer and string.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

// テキスト状態の保持用
public final class TextState {
    final InputControl mOwner;
    public byte kind;
    public byte[] data;
    public String text;

    public TextState(InputControl owner) {
        mOwner = owner;
        data = new byte[5];
        reset();
    }

    public final void reset() {
        kind = (byte)0xff;
        for (int i=0; i<5; i++) {
            data[i] = 0; 
        }
        text = null;
    }

    public final TextState copy() {
        TextState c = new TextState(mOwner);
        c.kind = this.kind;
        for (int i=0; i<5; i++) {
            c.data[i] = this.data[i];
        }
        c.text = (this.text != null) ? new String(this.text) : null;
        return c;
    }

}
