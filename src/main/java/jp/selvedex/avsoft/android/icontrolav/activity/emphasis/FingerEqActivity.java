/*
 * Screen that shows and edits a nine-band finger EQ on a custom view and keeps it in step with the
 * receiver through connectionManager. Status requests go into commandQueue and are sent one at a
 * time: sendNextCommand sends the head, and the matching callback (onPowerChanged or
 * onFingerEqUpdated) feeds onCommandResponse, which drops that request and sends the next. When
 * the queue empties, the received levels are shown and the view is enabled. The view is built on
 * every resume and torn down on every pause, while its HandlerThread lives from creation to
 * destruction.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class FingerEqActivity extends TransitionBarActivity {

	private int powerMode = 1;

	// Slider positions per band: 12 is 0 dB, each step is 0.5 dB (inverted)
	private int[] bandLevels;

	private ViewGroup layoutRoot;
	private View loadButton;
	private View saveButton;
	private View resetButton;
	private View progressIndicator;
	EmphasisViewFingerEQ eqView;

	Handler handler;
	private final int commandId = 83;
	private ArrayList commandQueue = null;
	private boolean queueDone = false;
	private boolean pendingInit = false;
	private boolean viewReady = false;

	/**
	 * Responses not in the queue are ignored. The backward loop removes every copy of the response
	 * without skipping entries as indexes shift. Only the first completion after creation attaches
	 * eqListener and turns on notifying; later refreshes detach the listener before the view is
	 * re-enabled.
	 */
	private void onCommandResponse(eCommandGet response) {

		if (commandQueue != null && commandQueue.size() != 0
				&& commandQueue.contains(response)) {
			for (int i = commandQueue.size() - 1; i >= 0; i--) {

				if (response == commandQueue.get(i)) {
					commandQueue.remove(i);
				}
			}

			if (commandQueue.size() != 0) {
				sendNextCommand();
			} else {
				queueDone = true;

				progressIndicator.setVisibility(View.INVISIBLE);

				showStatus(appMemory.avrRemote.status.fingerEqStatus);
				if (eqView != null) {
					if (this.sendFirstUpdate) {
						this.eqView.setViewListener(this.eqListener);
						this.eqView.setNotifying(true);
					} else {
						this.eqView.setViewListener((EmphasisViewListener) null);
					}
					this.sendFirstUpdate = false;

					this.eqView.setEnabled(true);
				}

			}
		}
	}

	private HandlerThread viewThread;

	private boolean sendFirstUpdate = true;

	@Override
	protected final void onTransitionCreated() {

		setContainerLayout(R.layout.layout_finger_eq);

		// This thread's looper is handed to each new view in onTransitionResumed and is quit in
		// onDestroy.
		this.viewThread = new HandlerThread("FingerEqView");
		this.viewThread.start();

		this.handler = new Handler();

		this.commandQueue = new ArrayList();
		this.queueDone = false;
		this.pendingInit = true;
		this.sendFirstUpdate = true;

		this.eqView = null;
		// One slot per band, from 63 Hz to 16 kHz.
		this.bandLevels = new int[9];
	}

	@Override
	protected final void onTransitionResumed() {

		appMemory.selectedIndex = 0x13;

		this.layoutRoot = (ViewGroup) findViewById(R.id.LayoutFingerEQ);
		this.loadButton = findViewById(R.id.ButtonLoad);
		this.saveButton = findViewById(R.id.ButtonSave);
		this.resetButton = findViewById(R.id.ImageButtonEmphasisReset);
		this.progressIndicator = findViewById(R.id.LayoutProgressIndicator);

		// Kept disabled until the initial queue completes in onCommandResponse.
		this.eqView = new EmphasisViewFingerEQ(this);
		this.eqView.setEnabled(false);
		this.eqView.setLooper(this.viewThread.getLooper());
		this.eqView.prepare();
		this.layoutRoot.addView(this.eqView);

		this.loadButton.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		this.resetButton.setOnClickListener(this);
		this.eqView.setCallback(this.eqCallback);

		this.viewReady = true;
		// pendingInit is set only in onTransitionCreated, so only the first resume after it shows
		// the progress indicator here.
		if (this.pendingInit) {
			this.pendingInit = false;
			this.sendFirstUpdate = true;
			if (this.viewReady) {

				this.progressIndicator.setVisibility(View.VISIBLE);

				if (this.eqView != null) {
					this.eqView.setEnabled(false);
				}
			}
		}

		// Starts the command queue now that viewReady is true.
		this.onForeground();
	}

	@Override
	protected final void onTransitionPaused() {
		this.viewReady = false;
		this.loadButton.setOnClickListener(null);
		this.saveButton.setOnClickListener(null);
		this.resetButton.setOnClickListener(null);
		this.eqView.setViewListener((EmphasisViewListener) null);
		this.eqView.setCallback((EqCallback) null);
		// stop runs before release; the view is dropped here and rebuilt on the next resume.
		if (this.eqView != null) {
			this.eqView.stop();
			this.eqView.release();
		}
		this.eqView = null;
		if (this.layoutRoot != null) {
			this.layoutRoot.removeAllViews();
		}
		this.layoutRoot = null;
		this.loadButton = null;
		this.saveButton = null;
		this.resetButton = null;
		this.progressIndicator = null;
	}

	@Override
	protected final void onPowerChanged() {
		byte avr_status = appMemory.avrRemote.status.power;
		// While the initial queue is pending, a powered-off receiver is asked to power on, and a
		// powered-on one counts as the GET_POWER response. Once the queue is done, a power-off
		// with powerMode above zero returns to the portal.
		if (!this.queueDone) {
			if (0 == avr_status) {

				this.connectionManager.setPower(1);
			} else {

				this.onCommandResponse(eCommandGet.GET_POWER);
				super.updateTabs();
			}
		} else if (0 == avr_status && 0 < this.powerMode) {
			this.returnToPortal();
		}
	}

	@Override
	protected final void onFingerEqUpdated() {
		this.onCommandResponse(eCommandGet.GET_FINGER_EQ);
	}

	@Override
	protected final void onSleepOff() {
		super.onSleepOff();
		if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus && this.viewReady) {
			if (!this.queueDone) {
				this.queueInitialCommands();
			} else {
				this.queueFingerEqCommand();
			}
		}
	}

	@Override
	protected final void onForeground() {
		// Models without finger EQ support leave at once. Otherwise the first run queues both the
		// power and EQ queries, and later runs only re-query the EQ.
		if (!appMemory.avrRemote.avrModel.fingerEqSupported) {
			this.returnToPortal();
		} else if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus && this.viewReady) {
			if (!this.queueDone) {
				this.queueInitialCommands();
			} else {
				this.queueFingerEqCommand();
			}
		}
	}

	private void returnToPortal() {
		setPendingTransition(3);
		navigateAndFinish(PortalActivity.class);
	}

	private void queueInitialCommands() {
		this.commandQueue.clear();
		this.commandQueue.add(eCommandGet.GET_POWER);
		this.commandQueue.add(eCommandGet.GET_FINGER_EQ);
		this.queueDone = false;
		this.sendNextCommand();
	}

	/**
	 * Adds the EQ query only once. If the initial queue is still running, the query waits its turn
	 * there; otherwise it is sent now, and its response refreshes the levels.
	 */
	private void queueFingerEqCommand() {
		final eCommandGet cmd = eCommandGet.GET_FINGER_EQ;
		if (!this.commandQueue.contains(cmd)) {
			this.commandQueue.add(cmd);
		}
		if (this.queueDone) {
			this.sendNextCommand();
		}
	}

	/**
	 * The head stays queued until its response arrives, so nothing else is sent in the meantime;
	 * an empty queue sends nothing.
	 */
	private void sendNextCommand() {
		if (0 < this.commandQueue.size()) {
			final eCommandGet cmd = (eCommandGet) this.commandQueue.get(0);
			switch (cmd) {
			case GET_POWER:
				this.connectionManager.getPower();
				return;
			case GET_FINGER_EQ:
				this.connectionManager.getFingerEq();
				return;
			default:
				AppLog.error("FingerEQ", "Illegal Command");
				return;
			}
		}
	}

	private void showStatus(FingerEqStatus status) {

		for (int i = 0; i < 9; i++) {

			float fValue = 0;

			switch (i) {
			case 0:
				fValue = status.level_63Hz;

				break;

			case 1:
				fValue = status.level_125Hz;

				break;

			case 2:
				fValue = status.level_250Hz;

				break;

			case 3:
				fValue = status.level_500Hz;

				break;

			case 4:
				fValue = status.level_1kHz;

				break;

			case 5:
				fValue = status.level_2kHz;

				break;

			case 6:
				fValue = status.level_4kHz;

				break;

			case 7:
				fValue = status.level_8kHz;

				break;

			case 8:
				fValue = status.level_16kHz;

				break;
			}

			// Converts dB to 0.5 dB steps, truncating toward zero and clamping to ±12 steps, then
			// inverts the value. For example, 3.0 dB gives 6 steps and slot value 6, while -7.0 dB
			// gives -14 steps, which clamps to -12 and gives slot value 24.
			int dbValue = (int) (fValue / 0.5f);

			if (dbValue > 12) {
				dbValue = 12;
			} else if (dbValue < -12) {
				dbValue = -12;
			}

			this.bandLevels[i] = -(dbValue - 12);
		}

		this.eqView.setLevels(this.bandLevels);
	}

	void applyStatus(FingerEqStatus status) {
		this.connectionManager.setFingerEq(status);
	}

	final FingerEqStatus buildStatus() {

		FingerEqStatus status = new FingerEqStatus();

		// Inverse of showStatus: a slot value of 6 becomes -(6 - 12) * 0.5 = 3.0 dB. The overall
		// level is always set to 0.
		this.eqView.readLevels(this.bandLevels);
		float[] levels = new float[this.bandLevels.length];
		for (int i = 0; i < this.bandLevels.length; i++) {
			levels[i] = -(this.bandLevels[i] - 12) * 0.5F;
		}

		status.level_All = 0.0F;
		status.level_63Hz = levels[0];
		status.level_125Hz = levels[1];
		status.level_250Hz = levels[2];
		status.level_500Hz = levels[3];
		status.level_1kHz = levels[4];
		status.level_2kHz = levels[5];
		status.level_4kHz = levels[6];
		status.level_8kHz = levels[7];
		status.level_16kHz = levels[8];

		return status;

	}

	@Override
	public void onClick(View view) {
		// Load shows the stored preset and sends it to the receiver. Save stores a customCopy of
		// the view's current levels. Reset shows and sends a newly constructed status.
		if (view == this.loadButton) {
			this.showStatus(appMemory.fingerEqStatus);
			this.eqView.redraw();
			this.applyStatus(appMemory.fingerEqStatus);

		} else if (view == this.saveButton) {
			FingerEqStatus status = this.buildStatus();
			appMemory.fingerEqStatus = status.customCopy();

		} else if (view == this.resetButton) {
			FingerEqStatus defaultStatus = new FingerEqStatus();
			this.showStatus(defaultStatus);
			this.eqView.redraw();
			this.applyStatus(defaultStatus);

		} else {
			super.onClick(view);
		}
	}

	private final EmphasisViewListener eqListener = new FingerEqViewListener(
			this);

	private final EqCallback eqCallback = new FingerEqCallbackImpl(this);

	@Override
	public void onDestroy() {
		this.bandLevels = null;
		if (this.commandQueue != null) {
			this.commandQueue.clear();
		}
		this.commandQueue = null;
		this.handler = null;
		if (this.viewThread != null) {
			// Quitting the looper ends the view thread started in onTransitionCreated.
			this.viewThread.getLooper().quit();
		}
		this.viewThread = null;
		super.onDestroy();
	}


}
