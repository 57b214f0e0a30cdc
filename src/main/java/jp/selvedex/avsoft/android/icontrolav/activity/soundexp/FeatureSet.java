/*
 * Groups the controls of one sound feature and drives them as a unit. Activation and deactivation
 * post reusable runnables to the UI thread: activation snapshots each model's value, and
 * deactivation compares against that snapshot and, if anything changed, records undo and redo
 * values and hands the set to the activity's center marker. The layout methods size controls from
 * the smaller side of the area and place the first four in a square pattern. The apply, load and
 * release methods forward to every control in array order.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.res.Resources;
import android.graphics.RectF;

/**
 * FeatureSetのクラス
 */
final class FeatureSet extends ControlHolder {
	/**
	 * Also read by the show and hide runnables through their owner.
	 */
	final SoundExpActivity activity;
	/**
	 * Both runnables are created once and reused on every activation and deactivation.
	 */
	private Runnable showRunnable = new ShowFeatureRunnable(this);
	private Runnable hideRunnable = new HideFeatureRunnable(this);

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 * @param controls コントロール
	 */
	FeatureSet(SoundExpActivity activity, ItemRenderer[] controls) {
		super(controls);
		this.activity = activity;
		// Tags each control with this set; every control must be a SoundExpControl or the cast
		// throws.
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			control.tag = this;
		}
	}

	@Override
	final void onActivate() {
		// runOnUiThread runs the runnable at once when already on the UI thread, otherwise queues
		// it.
		activity.runOnUiThread(showRunnable);
	}
	/**
	 * リソースの読み込み
	 * @param resources Resources
	 */
	final void loadResources(Resources resources) {
		ItemRenderer[] controls1 = getControls();
		for (int j=0; j<controls1.length; j++) {
			SoundExpControl control = (SoundExpControl)controls1[j];
			control.loadImages(resources);
		}
	}
	/**
	 * SoundExpState値の取得と設定
	 * @param parent レイアウト
	 * @param currentState 状態値
	 * @param outputState 出力値
	 */
	@Override
	public final void layoutState(SoundExpLayout parent, SoundExpState currentState, SoundExpState outputState) {
		// Inside a LeafElement parent the inherited layout applies; elsewhere the state is copied
		// and moved right by its own width, e.g. x 100 and width 50 give x 150.
		if (parent instanceof LeafElement) {
			super.layoutState(parent, currentState, outputState);
			return;
		}
		outputState.copyFrom(currentState);
		outputState.x += outputState.width;
	}

	@Override
	final void layoutStates(SoundExpState[] states) {
		// The unit is 60/320 of the smaller side: a 480x320 area gives 60, so state 0 is 120 wide
		// at (0,0) and states 1 to 3 are 96 wide at (-168,0), (-168,168) and (0,168).
		float dimenPixel60 = (width < height ? width : height)* 60f/320f;
		for (int i=0; i<states.length; i++) {
			SoundExpState state = states[i];
			if (i == 0) {
				state.width = dimenPixel60 * 2f;
				state.y = 0f;
				state.x = 0f;
			} else {
				state.width = dimenPixel60 * 2f * 0.8f;
				switch (i) {
				case 1:
					state.x = - dimenPixel60 * 2.8f;
					state.y = 0f;
					break;
				case 2:
					state.x = - dimenPixel60 * 2.8f;
					state.y =   dimenPixel60 * 2.8f;
					break;
				case 3:
					state.x = 0f;
					state.y =   dimenPixel60 * 2.8f;
					break;
				// States from index 4 on get the reduced size but keep whatever x and y they
				// already had.
				default:
					break;
				}
			}
			state.height = state.width;
			// The angle comes from the control at the same index, so states must not outnumber
			// controls.
			state.angle  = ((SoundExpControl)getControls()[i]).getRotation();
		}
	}

	@Override
	protected final void computeBounds(float viewWidth, float viewHeight, RectF viewBounds) {
		// A single control fills the area minus a 5/320 margin (5 px on a 320 side); more controls
		// get a viewWidth by viewHeight box centered in the area, e.g. width 480 and viewWidth 400
		// give left 40 and right 440.
		if (getControls().length <= 1) {
			float margin = (width < height ? width : height)* 5f/320f;
			viewBounds.left   = margin;
			viewBounds.top    = margin;
			viewBounds.right  = width - margin;
			viewBounds.bottom = height - margin;
		} else {
			viewBounds.left   = (width - viewWidth)/2f;
			viewBounds.top    = (height - viewHeight)/2f;
			viewBounds.right  = viewBounds.left+viewWidth;
			viewBounds.bottom = viewBounds.top+viewHeight;
		}
	}
	/**
	 * Secondary/Primary状態を設定
	 * @param isShowingSecondary Secondary状態
	 */
	final void setShowSecondary(boolean isShowingSecondary) {
		// Only the first control is switched between secondary and primary display.
		SoundExpControl control = (SoundExpControl)getControls()[0];
		control.setShowSecondary(isShowingSecondary);
	}
	@Override
	final void onDeactivate() {
		// Posted so that the hide step, which commits changes, runs on the UI thread.
		activity.runOnUiThread(hideRunnable);
	}
	/**
	 * 各コントロールの現在値を保存
	 */
	final void saveStates() {
		// Snapshots each current value into shownValue, so that applyChanges can detect edits.
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			SoundExpSetting model = control.getModel();
			model.shownValue = model.getValue();
		}
	}
	/**
	 * 各コントロールの値をチェック
	 */
	final void applyChanges() {
		// When no value differs from its snapshot, undo and redo stay untouched and the center
		// marker is not told.
		boolean isChanged = false;
		ItemRenderer[] controls = getControls();
		for (int j=0; j<controls.length; j++) {
			SoundExpSetting lookAhead = ((SoundExpControl)controls[j]).getModel();
			if (lookAhead.shownValue != lookAhead.getValue()) {
				isChanged = true;
			}
		}
		if (!isChanged) {
			return;
		}
		// undoValue gets the old value and redoValue the new one for every control, including
		// unchanged ones.
		for (int i=0; i<controls.length; i++) {
			SoundExpSetting model = ((SoundExpControl)controls[i]).getModel();
			model.undoValue = model.shownValue;
			model.redoValue = model.getValue();
		}
		// Registers this set with the activity's center marker once a change has been recorded.
		activity.centerMarker.setFeatureSet(this);
	}
	/**
	 * 各コントロールのapplyUndoValueを実行
	 */
	final void applyUndoValue() {
		// Forwards to every control in array order; the undo, redo, saved and default variants
		// differ only in the method called.
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			control.applyUndoValue();
		}
	}
	/**
	 * 各コントロールのapplyRedoValueを実行
	 */
	final void applyRedoValue() {
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			control.applyRedoValue();
		}
	}
	/**
	 * 各コントロールのapplySavedValueを実行
	 */
	final void applySavedValue() {
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			control.applySavedValue();
		}
	}
	/**
	 * 各コントロールのapplyDefaultValueを実行
	 */
	final void applyDefaultValue() {
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			control.applyDefaultValue();
		}
	}
	/**
	 * 各コントロールのmarkPressedを実行
	 */
	final void markPressed() {
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			((SoundExpControl)controls[i]).markPressed();
		}
	}
	/**
	 * 各コントロールの設定値を要求
	 */
	final void requestState() {
		// Unlike the apply methods above, this goes through each control's model rather than the
		// control itself.
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			((SoundExpControl)controls[i]).getModel().applyChange();
		}
	}
	/**
	 * リソースの解放
	 */
	final void releaseImages() {
		// Counterpart of loadResources; each control releases its own images.
		ItemRenderer[] controls = getControls();
		for (int i=0; i<controls.length; i++) {
			SoundExpControl control = (SoundExpControl)controls[i];
			control.releaseImages();
		}
	}
}
