/*
 * Exposes six fixed integer ids in ascending order through one public static array.
 */
package jp.selvedex.avsoft.android.res;

public final class AttrIds {
  // attribute resource ids
  public static final int[] ids = {
    2130771968,
    2130771969,
    2130771970,
    2130771971,
    2130771972,
    2130771973,
  };
}
