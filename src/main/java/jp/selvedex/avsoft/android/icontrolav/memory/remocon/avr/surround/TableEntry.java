/*
 * Holds one mode entry: its code, name, two byte-sized codes and an owning table, which the
 * four-argument constructor leaves null.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

public final class TableEntry {
	final RemoconTable owner;
	public int code;
	public String name;
	public byte typeCode;
	public byte subCode;

	public TableEntry(RemoconTable owner, int code, String name, int typeCode, int subCode) {
		this.owner = owner;
		this.code = code;
		this.name = name;
		// Narrowing keeps the low 8 bits: 300 becomes 44.
		this.typeCode = (byte) typeCode;
		this.subCode = (byte) subCode;
	}

	public TableEntry(int code, String name, int typeCode, int subCode) {
		this(null, code, name, typeCode, subCode);
	}
}
