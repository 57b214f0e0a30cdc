/*
 * Root screen of the stack that ends the app. A Back press, or a pending save flag found on
 * resume, marks it as terminating and finishes it; onDestroy then shuts down communication and
 * version checking. Each resume also opens the URI stored as lastSelection in a new task.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.communication.Communication;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

public class StackRootActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.debug("TMP", "StackRootActivity onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Set only on the way out, so any other destroy leaves the shared services running.
     */
    private boolean mTerminating = false;

    @Override
    protected void onDestroy() {

        // アプリ終了時の後処理
        if (mTerminating) {
            AppLog.debug("TMP", "StackRootActivity AppTerminate");

            Communication.getInstance().shutdown();

            CheckVersionUp.getInstance().release();
        }

        super.onDestroy();
    }

    /**============================================================================================*
     * システムキーのイベントを処理します。
     * @param keyCode キーコード
     * @param event キーイベント
     * @return イベントを処理した場合はtrue
     *============================================================================================*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // 戻るボタンで終了要求を立てて終了する
            MemoryManager.getInstance().pendingSave = true;
            this.mTerminating = true;
            this.finish();

            return true;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**============================================================================================*
     * 保存されたURIを表示し、終了要求があれば画面を終了します。
     * @param (none)
     * @return (none)
     *============================================================================================*/
    @Override
    protected void onResume() {
        super.onResume();
        if (MemoryManager.getInstance().lastSelection != null) {
            // Any failure to start the viewer, such as no app for the URI, is swallowed;
            // lastSelection is not cleared here, so the URI opens again on each resume while it
            // stays set.
            try {
                Intent data = new Intent(Intent.ACTION_VIEW, Uri.parse(MemoryManager.getInstance().lastSelection));
                data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(data);
            } catch (Exception e) {
            }
        }

        // pendingSave lives in the shared MemoryManager, so it may have been set before this
        // screen resumed; the state is saved before finish.
        if (MemoryManager.getInstance().pendingSave) {
            AppLog.debug("TMP", "StackRootActivity Req Terminate");
            this.mTerminating = true;
            MemoryManager.getInstance().save(this);
            this.finish();
        }
    }
}
