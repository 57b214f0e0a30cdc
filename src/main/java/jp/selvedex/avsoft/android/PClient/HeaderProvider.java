/*
 * Supplies raw header bytes on demand; HeaderSource returns them to its callers unchanged.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.EventListener;

public interface HeaderProvider extends EventListener {
  byte[] provideHeader();
}
