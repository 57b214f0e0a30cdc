/*
 * Declares a single no-argument callback, completionListener(), for a completion notice.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

public interface CompletionListener
{
   public void completionListener();
}
