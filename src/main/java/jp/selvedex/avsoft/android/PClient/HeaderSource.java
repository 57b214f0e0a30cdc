/*
 * Asks its provider for header bytes and returns them, or returns null when no provider is set.
 */
package jp.selvedex.avsoft.android.PClient;

public final class HeaderSource {
  private HeaderProvider provider;

  public final byte[] getHeader() {
    byte[] header = null;

    if (this.provider != null) {
      new PClientHeaderEvent(this);
      header = this.provider.provideHeader();
    }

    return header;
  }
}
