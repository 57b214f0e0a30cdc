/*
 * Mutable protocol record with header fields, a 128-byte buffer and a 256-byte payload. The
 * constructor allocates both arrays and then calls reset, which sets every numeric field to zero
 * and ready to true.
 */
package jp.selvedex.avsoft.android.PClient;

public final class ProtocolState {
  public byte     type;
  public boolean  ready;
  public byte     status;
  public short    length;
  public byte     flags;
  public byte     errorCode;
  public byte     checksum;
  public short    timeout;
  public byte[]   buffer;
  public byte[]   payload;
  
  public ProtocolState() {
    this.buffer = new byte[128];
    this.payload = new byte[256];
  
    reset();  
  }

  private void reset() {
    this.type       = 0x00;
    this.ready      = true;
    this.status     = 0x00;
    this.length     = 0x0000;
    this.flags      = 0x00;
    this.errorCode  = 0x00;
    this.checksum   = 0x00;
    this.timeout    = 0;
    
    // These loop bounds match the allocation sizes, so reset depends on the constructor's 128 and
    // 256.
    for (int i = 0; i < 128; i++) {
      this.buffer[i] = 0;
    }
    
    for (int i = 0; i < 256; i++) {
      this.payload[i] = 0;
    }
  }
}
