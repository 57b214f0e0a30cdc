/*
 * Holds a zoom flag, a label and an input view id; the zoom flag alone decides which camera name
 * getName returns.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class CameraMode {
  boolean zoomed = false;
  String label = null;
  int inputResId = R.id.listening_input;
  final String getName() { return zoomed ? "ZoomCamera" : "MainCamera"; }
}
