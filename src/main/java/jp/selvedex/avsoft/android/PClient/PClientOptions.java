/*
 * Empty options holder; ReceiveThread keeps a public reference that starts as null.
 */
package jp.selvedex.avsoft.android.PClient;

public final class PClientOptions {
}
