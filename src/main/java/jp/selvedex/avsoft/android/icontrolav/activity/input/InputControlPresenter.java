/*
 * Base presenter for an input-control screen. It holds the context, inflater, panel, loading
 * listener, both manager singletons and the index it serves. The lifecycle and list callbacks are
 * empty here for subclasses to override, and setPanel and setLoadingListener inject collaborators
 * after construction. release nulls panel, inflater, context and both managers, so nothing that
 * uses them may run afterwards.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

public class InputControlPresenter {
	protected Context context = null;
	protected LayoutInflater inflater = null;
	protected LoadingListener loadingListener = null;
	protected InputPanel panel = null;
	protected MemoryManager memory = null;
	protected CommandManager communication = null;
	/**
	 * -1 until the three-argument constructor sets it.
	 */
	protected int index = -1;
	protected boolean visible = false;

	/**
	 * Both managers come from their getInstance singletons.
	 */
	public InputControlPresenter() {
		this.memory = MemoryManager.getInstance();
		this.communication = CommandManager.getInstance();
	}

	public InputControlPresenter(Context context, LayoutInflater inflater, int index) {
		this();
		this.context = context;
		this.inflater = inflater;
		this.index = index;
	}

	public void detachContext() {
		//コンテキストオブジェクトへの参照を解除します
		this.context = null;
	}

	public void attachView(View view) {}

	public final void setPanel(InputPanel panel) {
		this.panel = panel;
	}

	public final void setLoadingListener(LoadingListener listener) {
		this.loadingListener = listener;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void onShow() {}

	public void onHide() {}

	public void onPause() {}

	public void onScrollCancel() {}

	public void onPageLoading() {}

	public void onPageLoaded() {}

	public void onRefresh() {}

	public void onReset() {}
	public void resetRemoteKeyMode() {}
	public void onOptionSelected() {}

	public void release() {

		//コントローラ参照変数に対する参照を解除します
		this.panel = null;
		this.inflater = null;

		//コンテキストオブジェクトへの参照を解除します
		this.context = null;

		this.memory = null;
		this.communication = null;
	}

}
