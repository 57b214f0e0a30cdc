/*
 * Empty final class with no fields or methods.
 */
package jp.selvedex.avsoft.android.res;

public final class Defaults {
}
