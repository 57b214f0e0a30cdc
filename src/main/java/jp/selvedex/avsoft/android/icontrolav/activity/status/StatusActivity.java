package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * <p>
 * 3D 表示機能を提供するアクティビティです。
 * </p>
 */
public class StatusActivity extends Fy14StatusActivity {
}
