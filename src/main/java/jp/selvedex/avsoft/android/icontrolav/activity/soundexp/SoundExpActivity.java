/*
 * Runs the sound exploration screen, where feature sets from featureLoader appear as controls in a
 * physics-driven SoundExpView or, while the list-mode button is checked, in a ListView.
 * onTransitionCreated builds the layout, timer, listeners and physics config, and
 * onTransitionResumed enables sensorSession. onSessionReady then either starts initQueue on first
 * use or reactivates the existing sets and restarts physics. resetFeatures rebuilds the sets, the
 * list adapter and the view controls, and onTransitionPaused stops listening, saves view state and
 * stops physics. The static helpers give the companion listener classes, each built with this
 * activity, package access to private members.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.CheckedButtonGroup;
import jp.selvedex.avsoft.android.icontrolav.common.CommandQueue;
import jp.selvedex.avsoft.android.icontrolav.common.RepeatingTimer;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class SoundExpActivity extends TransitionBarActivity  {

	//ダイアログ定義
	static final int DIALOG_HELP;
	/**
	 * Dialog ids are assigned in the static initializer by successive nextSequence() calls and are
	 * matched in onCreateDialog and onPrepareDialog.
	 */
	static final int DIALOG_RESET;
	static final int DIALOG_UNAVAILABLE;
	
	/**
	 * Built in onTransitionCreated with interval 200 and a LayoutRunnable. startPhysics starts it
	 * and stopPhysics stops it.
	 */
	private RepeatingTimer frameTimer;
	Handler handler;
	/**
	 * Non-null only while physics runs. startPhysics stops an existing thread before creating
	 * another, and stopPhysics quits it and sets it back to null.
	 */
	HandlerThread physicsThread;
	/**
	 * Created in onTransitionCreated and also set as the ListView's recycler listener.
	 * resetFeatures clears and refills it, and enterListMode attaches it to the list.
	 */
	FeatureListAdapter listAdapter;
	/**
	 * Null until the first resetFeatures. onSessionReady treats null as the first-time path
	 * through initQueue, and onTransitionCreated sets it back to null when the instance is reused.
	 */
	FeatureSet[] physicsObjects;
	/**
	 * Set true in onTransitionResumed and cleared only through clearRunning.
	 */
	boolean running;
	SoundSettingMode sensorSession = SoundSettingMode.getDefault();
	private SensorListenerWrapper sensorController = new SensorListenerWrapper();
	float tiltOffset = 0.0F;
	float gravity = 9.8F;
	float frameRate = 60.0F;
	SoundExpControl selectedControl = null;
	SoundExpControl touchedControl = null;
	/**
	 * Center marker passed to the view through SingleLayoutCalculator in resetFeatures;
	 * stopPhysics releases its images.
	 */
	UndoButton centerMarker = new UndoButton(this);
	/**
	 * onSessionReady applies this once and then clears it.
	 */
	FeatureSet pendingFeature = null;
	boolean ready = false;
	/**
	 * These defaults match the fallbacks that onTransitionCreated uses when custom physics config
	 * is off.
	 */
	private float invisibleHeight = 1.3F;
	float originX = 0.5F;
	float originY = -1.2F;
	/**
	 * When true, startPhysics only hides the progress bar and starts no thread, sensor or timer.
	 */
	boolean unavailable = false;
	/**
	 * The view state is saved on pause, and resetFeatures restores it only when it builds the sets
	 * for the first time.
	 */
	ViewStateSaver resetController = new ViewStateSaver(this);
	private final SoundExpHost host = new SoundExpActivityHost(this);
	final SoundExpControlSet featureLoader = FeatureLoaders.create(host);
	private View.OnTouchListener touchListener = new ConsumeTouchListener();
	private final SensorEventListener accelerometerListener = new TiltSensorListener(this);
	private final SoundModeListener orientationListener = new SoundExpEventListener(this);
	/**
	 * Steps run in the order added: the status reply, then the prohibition reply, which resets
	 * the features.
	 */
	final CommandQueue initQueue = new CommandQueue((byte) 0)
			.addItem(new StatusRequestStep(this)).addItem(new RefreshTask(this));
	private final View.OnClickListener clickListener = new CloseClickListener(this);
	final CheckedButtonGroup radioGroup = new ControlCheckListener(this);
	final CompoundButton.OnCheckedChangeListener physicsChecked = new PhysicsCheckListener(this);
	final CompoundButton.OnCheckedChangeListener lineupChecked = new MaskToggleListener(this);
	final CompoundButton.OnCheckedChangeListener listModeChecked = new MaskToggleListener2(this);
	private final View.OnClickListener resetClickListener = new ShowDialogClickListener(this);
	final Runnable updateRunnable = new RefreshRunnable(this);
	final SoundExpSelectionListener itemSelectedListener = new ItemSelectionListener(this);
	final SoundExpStateListener itemTouchListener = new MaskAnimationListener(this);
	private final SelectListener sensorCallback = new SettingProhibitListener(this);
	final ControlGroupCombiner featureCallback = new AdapterFactory(this);
	/**
	 * Registered with CommandManager only between setListeningEnabled(..., true) and
	 * setListeningEnabled(..., false).
	 */
	private final CommandListener commandListener2 = new DataRefreshListener(this);
	
	static void hideDescriptionAnimated(SoundExpActivity activity) {
		activity.hideDescription(true);
	}
	
	/**
	 * Preferences hold these numbers as strings. A missing key or unparsable text such as "abc"
	 * yields defValue, while "0.75" yields 0.75f.
	 */
	private static float readFloatPref(SharedPreferences prefs, String key, float defValue) {
		String value = prefs.getString(key, null);
		
		if (value != null) {
			try {
				defValue = Float.parseFloat(value);
			} catch(Exception e) {
			}
		}
		
		return defValue;
	}
	
	/**
	 * Works like readFloatPref for integers: "12" gives 12, while "1.5" fails parseInt and gives
	 * defValue.
	 */
	private static int readIntPref(SharedPreferences prefs, String key, int defValue) {
		String value = prefs.getString(key, null);
		
		if (value != null) {
			try {
				defValue = Integer.parseInt(value);
			} catch(Exception e) {
			}
		}
		
		return defValue;
	}
	
	static void setTouchedControl(SoundExpActivity activity, SoundExpControl control) {
		activity.touchedControl = control;
		activity.selectControl(control);
	}
	
	static void showNamePlateAnimated(SoundExpActivity activity, SoundExpControl control, boolean showQuestion) {
		activity.showNamePlate(control, showQuestion, true);
	}
	
	static void stopPhysics(SoundExpActivity activity, FeatureSet[] objects) {
		activity.stopPhysics(objects);
	}
	
	/**
	 * Does nothing for null or for items with no description resource. The show animation runs
	 * only when the panel was hidden, so repeated calls just swap the text.
	 */
	private void showDescription(SoundExpControl item) {
		if (item!=null && item.getModel().getDescriptionResId()!=0){
			View descriptionLayout = findViewById(R.id.description);
			if (descriptionLayout.getVisibility()!=View.VISIBLE) {
				Animation animation = AnimationUtils.loadAnimation(
						this, R.anim.soundexp_nameplate_show);
				descriptionLayout.setVisibility(View.VISIBLE);
				descriptionLayout.startAnimation(animation);
			}
			TextView descriptionText = (TextView) findViewById(R.id.description_txt);
			descriptionText.setText(item.getModel().getDescriptionResId());
			
		}
	}
	
	/**
	 * Returns at once for a null item, and shows nothing while list mode is checked. Each call
	 * binds a new ToggleListener for this item to the question button, replacing the old one. The
	 * plate animates only when it changes from hidden to visible, and only when showAnim is true.
	 */
	private void showNamePlate(SoundExpControl item, boolean showQuestion, boolean showAnim) {
		if (item==null) {
			return;
		}
		// show name plate
		if (!((CompoundButton)findViewById(R.id.listMode)).isChecked()) {
				findViewById(R.id.namePlateIcon).setBackgroundResource(item.getStep());
				((TextView) findViewById(R.id.namePlateName)).setText(item.getLabel());
				CompoundButton descriptionButton = (CompoundButton) findViewById(R.id.namePlateQuestion);
				if (showQuestion && item.getModel().getDescriptionResId()>0) {
					// A checked question button that is not yet visible reopens the description
					// for the new item.
					if (descriptionButton.isChecked()) {
						if (descriptionButton.getVisibility()!=View.VISIBLE) {
							showDescription(item);
						}
					}
					descriptionButton.setOnCheckedChangeListener(new ToggleListener(this,item));
					descriptionButton.setVisibility(View.VISIBLE);
			} else {
				// With no question button, an open description is hidden with animation and the
				// button is removed from the layout.
				if (descriptionButton.getVisibility()==View.VISIBLE) {
					hideDescription(true);//hide Discription
				}
				descriptionButton.setVisibility(View.GONE);
			}
			View namePlate = findViewById(R.id.namePlate);
			namePlate.setOnTouchListener(this.touchListener);
			if (namePlate.getVisibility()!=View.VISIBLE) {
				namePlate.setVisibility(View.VISIBLE);
				if (showAnim) {
					Animation animation = AnimationUtils.loadAnimation(
							this, R.anim.soundexp_nameplate_show);
					namePlate.startAnimation(animation);
				}
			}
		}
	}
	
	static void restoreSavedValues(FeatureSet[] objects) {
		if (objects != null) {
			for (FeatureSet featureSet : objects) {
				featureSet.applySavedValue();
			}
		}
	}
	
	/**
	 * Marks each SoundExpControl in every set as selected or not, then adds or removes
	 * commandListener2. With a null array only the listener registration changes.
	 */
	private void setListeningEnabled(FeatureSet[] objects, boolean enabled) {
		if (objects != null) {
			for (FeatureSet co : objects) {
				for (ItemRenderer drawableItem : co.getControls()) {
					if (drawableItem instanceof SoundExpControl) {
						((SoundExpControl) drawableItem).setSelected(enabled);
					}
				}
			}
		}
    	if (enabled) {
    		CommandManager.getInstance().addListener(this.commandListener2);
		} else {
    		CommandManager.getInstance().removeListener(this.commandListener2);
		}
	}
	
	static void hideNamePlateAnimated(SoundExpActivity activity) {
		activity.hideNamePlate(true);
	}
	
	static void selectControl(SoundExpActivity activity, SoundExpControl control) {
		activity.selectControl(control);
	}
	
	/**
	 * touchedControl is kept only if it is the control being selected. The old selection is
	 * deactivated before the new one is activated, and null simply clears the selection.
	 */
	private void selectControl(SoundExpControl control) {
		if (touchedControl != control) {
			touchedControl = null;
		}
		if (selectedControl != null) {
			selectedControl.setActive(false);
		}
		selectedControl = control;
		if (selectedControl != null) {
			selectedControl.setActive(true);
		}
	}
	
	static void restoreDefaultValues(FeatureSet[] objects) {
		if (objects != null) {
			for (FeatureSet featureSet : objects) {
				featureSet.applyDefaultValue();
			}
		}
	}
	
	/**
	 * In list mode it returns false without touching the view; otherwise it asks the physics view
	 * to focus the set and returns true.
	 */
	static boolean focusFeature(SoundExpActivity activity, FeatureSet featureSet) {
		boolean focused;
		if (((CompoundButton) activity.findViewById(R.id.listMode)).isChecked()) {
			focused = false;
		} else {
			activity.getPhysicsView().focusFeature(featureSet);
			focused = true;
		}
		return focused;
	}
	
	static CommandManager commandManager() {
		return CommandManager.getInstance();
	}
	
	static MemoryManager memoryManager() {
		return MemoryManager.getInstance();
	}
	
	/**
	 * Only sets a pending transition; it does not finish the activity.
	 */
	static void onClose() {
		setPendingTransition(3);
	}
	
	/**
	 * The progress bar is hidden even when the feature is unavailable. A running thread is stopped
	 * first, so the timer, sensor and thread are never doubled. In list mode the view is paused at
	 * once, just as enterListMode pauses it.
	 */
	private void startPhysics(FeatureSet[] objects) {
		findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
		AppLog.debug("iControlAV", "SoundExpActivity.startPhysics() begin");
		if (unavailable) {
			AppLog.debug("iControlAV", "SoundExpActivity.startPhysics() not available");
		} else {
			if (physicsThread != null) {
				stopPhysics(objects);
			}
			physicsThread = new LayoutLoaderThread(this, "SoundExplore", objects);
			physicsThread.start();
			sensorController.register((SensorManager) getSystemService(Context.SENSOR_SERVICE), accelerometerListener);
			frameTimer.start();
			if (((CompoundButton) findViewById(R.id.listMode)).isChecked()) {
				getPhysicsView().pause();
			}
			AppLog.debug("iControlAV", "SoundExpActivity.startPhysics() end");
		}
	}
	
	static boolean isTouchedControl(SoundExpActivity activity, SoundExpControl control) {
		return activity.touchedControl == control;
	}
	
	static void showNamePlateWithoutAnimation(SoundExpActivity activity, SoundExpControl control) {
		activity.showNamePlate(control, true, false);
	}
	
	/**
	 * The checked-change listener is removed before unchecking, because setChecked would otherwise
	 * fire the ToggleListener bound to the last item. The hide animation runs only if the plate
	 * was visible, and the description follows with the same animate flag.
	 */
	private void hideNamePlate(boolean animate) {
		CompoundButton descriptionButton = (CompoundButton) findViewById(R.id.namePlateQuestion);
		descriptionButton.setOnCheckedChangeListener(null);
		descriptionButton.setChecked(false);
		View namePlate = findViewById(R.id.namePlate);
		if (animate && namePlate.getVisibility() == View.VISIBLE) {
			namePlate.startAnimation(AnimationUtils.loadAnimation(this, R.anim.soundexp_nameplate_hide));
		}
		namePlate.setVisibility(View.INVISIBLE);
		hideDescription(animate);
	}
	
	/**
	 * Reverses startPhysics. It stops the timer, passes nulls to the sensor wrapper in place of a
	 * manager and listener, stops the view's frames and quits the thread. It then releases the
	 * images of each set and of the center marker. A null array skips only the per-set image
	 * release.
	 */
	private void stopPhysics(FeatureSet[] objects) {
		frameTimer.stop();
		sensorController.register(null, null);
		getPhysicsView().stopFrames();
		if (physicsThread != null) {
			physicsThread.quit();
			physicsThread = null;
		}
		if (objects != null) {
			for (FeatureSet featureSet : objects) {
				featureSet.releaseImages();
			}
		}
		centerMarker.releaseImages();
	}
	
	static void clearRunning(SoundExpActivity activity) {
		activity.running = false;
	}
	
	static void showDescription(SoundExpActivity activity, SoundExpControl control) {
		activity.showDescription(control);
	}
	
	private void hideDescription(boolean animate) {
		View descriptionLayout = findViewById(R.id.description);
		if (animate && descriptionLayout.getVisibility() == View.VISIBLE) {
			descriptionLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.soundexp_nameplate_hide));
		}
		descriptionLayout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * objects must be non-null: setListeningEnabled tolerates null, but the loop here does not.
	 * Each set requests its state before the two audio parameter queries are sent.
	 */
	private void activateFeatures(FeatureSet[] objects) {
		setListeningEnabled(objects, true);
		for (FeatureSet featureSet : objects) {
			featureSet.requestState();
		}
		CommandManager.getInstance().getAudioParamWorkingInfo();
		CommandManager.getInstance().getAudioParamProhibitionInfo();
	}
	
	/**
	 * With no sets yet, it starts initQueue and requests working info. Otherwise it turns
	 * listening back on for the existing sets and restarts physics. In both cases any pending
	 * feature is applied once afterwards.
	 */
	static void onSessionReady(SoundExpActivity activity) {
		if (activity.physicsObjects == null) {
			activity.initQueue.start();
			CommandManager.getInstance().getAudioParamWorkingInfo();
		} else {
			activity.activateFeatures(activity.physicsObjects);
			activity.startPhysics(activity.physicsObjects);
		}
		if (activity.pendingFeature != null) {
			activity.pendingFeature.applyChanges();
			activity.pendingFeature = null;
		}
	}
	
	static void resetFeatures(SoundExpActivity activity) {
		AppLog.debug("iControlAV", "SoundExpActivity.resetFeatures() begin");
		// Computed before physicsObjects is replaced, so it can decide below whether saved view
		// state is restored.
		boolean firstTime = activity.physicsObjects == null;
		// The old sets stop listening and their physics stops before new sets are built; on the
		// first call both methods receive null.
		activity.setListeningEnabled(activity.physicsObjects, false);
		activity.stopPhysics(activity.physicsObjects);
		// buildGroups returns a raw List, which is copied into a typed array by casting each
		// element.
		List list = activity.featureLoader.buildGroups(activity.featureCallback);
		FeatureSet[] objects = new FeatureSet[list.size()];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = (FeatureSet) list.get(i);
		}
		activity.listAdapter.clear();
		for (FeatureSet featureSet : objects) {
			activity.listAdapter.add(featureSet);
		}
		activity.physicsObjects = objects;
		activity.activateFeatures(activity.physicsObjects);
		FeatureSet[] current = activity.physicsObjects;
		UndoButton marker = activity.centerMarker;
		SoundExpView view = activity.getPhysicsView();
		view.start(activity.frameRate);
		view.setSelectionListener(activity.itemSelectedListener);
		view.setStateListener(activity.itemTouchListener);
		view.addButtonControl(new SingleLayoutCalculator(activity, view, marker));
		for (int i = 0; i < current.length; i++) {
			// slot 3 is left free
			int slot = i < 3 ? i : i + 1;
			view.addSliderControl(new GridLayoutCalculator(activity, view, current[i], slot));
		}
		// The first build restores the state saved by resetController; later rebuilds check the
		// physics radio button instead.
		if (firstTime) {
			activity.resetController.restoreState();
		} else {
			activity.radioGroup.check(R.id.radio_item_physics);
		}
		activity.startPhysics(activity.physicsObjects);
		AppLog.debug("iControlAV", "SoundExpActivity.resetFeatures() end");
	}
	
	/**
	 * Returns false and changes nothing when the focused controller is already a slider
	 * controller; otherwise it resets the slider and returns true.
	 */
	static boolean switchToPhysics(SoundExpActivity activity) {
		SoundExpView view = activity.getPhysicsView();
		boolean switched;
		if (view.isSliderController(view.getFocusedController())) {
			switched = false;
		} else {
			view.resetSlider();
			switched = true;
		}
		return switched;
	}
	
	static boolean switchToLineup(SoundExpActivity activity) {
		activity.getPhysicsView().resetTone();
		return true;
	}
	
	/**
	 * The adapter is attached only while the list is visible, and leaveListMode detaches it again.
	 */
	static void enterListMode(SoundExpActivity activity) {
		AppLog.debug("iControlAV", "enterListMode begin");
		ListView listView = (ListView) activity.findViewById(R.id.soundexp_list);
		activity.getPhysicsView().setVisibility(View.INVISIBLE);
		activity.getPhysicsView().pause();
		activity.hideNamePlate(true);
		listView.setAdapter(activity.listAdapter);
		listView.setVisibility(View.VISIBLE);
	}
	
	static void leaveListMode(SoundExpActivity activity) {
		ListView listView = (ListView) activity.findViewById(R.id.soundexp_list);
		listView.setVisibility(View.GONE);
		listView.setAdapter(null);
		SoundExpView view = activity.getPhysicsView();
		// If the tone controller has focus, its lineup's current item is shown with the question
		// button; otherwise the selected control, if any, is shown without it.
		if (view.isToneController(view.getFocusedController())) {
			activity.showNamePlate((SoundExpControl) view.getLineup().getCurrent().getItem(), true, true);
		} else if (activity.selectedControl != null) {
			activity.showNamePlate(activity.selectedControl, false, true);
		}
		// runOnUiThread runs the Runnable at once when called on the UI thread, and posts it
		// otherwise.
		activity.runOnUiThread(new ShowViewRunnable(activity));
	}
	
	static void hideNamePlateImmediately(SoundExpActivity activity) {
		activity.hideNamePlate(false);
	}
	
	@Override
	protected final void onTransitionCreated() {
		
		setContainerLayout(R.layout.layout_soundexp);
		// When this instance is reused, the old sets' images are released and physicsObjects is
		// cleared, so the next onSessionReady takes the first-time path.
		if (physicsObjects != null) {
			AppLog.debug("iControlAV", "reuse SoundExpActivity instance");
			for (int i=0; i<physicsObjects.length; i++) {
				physicsObjects[i].releaseImages();
			}
			physicsObjects = null;
		}
		
		// The no-argument Handler binds to the looper of the thread running onTransitionCreated.
		handler = new Handler();
		this.frameTimer = new RepeatingTimer(200L, new LayoutRunnable(this));
		findViewById(R.id.radio_mask).setOnTouchListener(this.touchListener);
		findViewById(R.id.button_reset).setOnClickListener(this.resetClickListener);
		
		this.radioGroup.addButton(R.id.radio_item_physics).addButton(R.id.radio_item_lineup).addButton(R.id.listMode);
		ListView listView = (ListView) findViewById(R.id.soundexp_list);
		this.listAdapter = new FeatureListAdapter(this);
		listView.setRecyclerListener(this.listAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		PhysicsConfig config = PhysicsConfigHolder.defaultConfig;
		// Custom config is on by default. Each value falls back to the default config's own value
		// when its preference is absent or cannot be parsed.
		if (prefs.getBoolean("physics_config_custom", true)) { // NON-NLS
			config = new PhysicsConfig(
				readFloatPref(prefs, "physics_config_itv", config.getItv()), // NON-NLS
				readFloatPref(prefs, "physics_config_itp", config.getItp()), // NON-NLS
				readFloatPref(prefs, "physics_config_mpw", config.getMpw()), // NON-NLS
				readFloatPref(prefs, "physics_config_gs", config.getGs()), // NON-NLS
				readFloatPref(prefs, "physics_config_cvx", config.getCvx()), // NON-NLS
				readFloatPref(prefs, "physics_config_cvy", config.getCvy()), // NON-NLS
				readFloatPref(prefs, "physics_config_cd", config.getCd()), // NON-NLS
				readFloatPref(prefs, "physics_config_cr", config.getCr()), // NON-NLS
				readFloatPref(prefs, "physics_config_cf", config.getCf()), // NON-NLS
				readFloatPref(prefs, "physics_config_br", config.getBr()), // NON-NLS
				readFloatPref(prefs, "physics_config_bf", config.getBf()), // NON-NLS
				readFloatPref(prefs, "physics_config_wr", config.getWr()), // NON-NLS
				readFloatPref(prefs, "physics_config_wf", config.getWf())); // NON-NLS
			invisibleHeight = readFloatPref(prefs, "physics_config_invisible_height", 1.3f); // NON-NLS
			originX = readFloatPref(prefs, "physics_config_cpx", 0.5f); // NON-NLS
			originY = readFloatPref(prefs, "physics_config_cpy", -1.2f); // NON-NLS
		} else {
			invisibleHeight = 1.3f;
			originX = 0.5f;
			originY = -1.2f;
		}
		// With the default invisibleHeight of 1.3, progress is 1.3 × 0.2375 = 0.30875.
		this.getPhysicsView().progress = invisibleHeight * 0.2375f;
		PhysicsConfigHolder.setConfig(config);
		
		// The int 60 is widened to 60.0f as the default frame rate, which resetFeatures later
		// passes to view.start.
		frameRate = readFloatPref(prefs, "soundexp_fps", 60); // NON-NLS
		
	}
	
	@Override
	protected final void onTransitionResumed() {
		SoundExpSetting.setSelectListener(this.sensorCallback);
		sensorSession .setListener(this.orientationListener);
		// The progress bar is shown with the shared touch listener until startPhysics hides it.
		findViewById(R.id.progressbar).setOnTouchListener(this.touchListener);
		findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		this.running = true;
		sensorSession.enable();
	}
	@Override
	protected final void onTransitionPaused() {
		// Listening stops before the view state is saved and physics is stopped, and the two
		// listeners are detached last.
		setListeningEnabled(physicsObjects, false);
		resetController.saveState();
		stopPhysics(physicsObjects);
        sensorSession.setListener(null);
		SoundExpSetting.setSelectListener((SelectListener) null);
	}
	
	@Override
	protected final void onSleepOff() {
		super.onSleepOff();
        // Re-enables the session after waking, as onTransitionResumed does.
        sensorSession.enable();
	}
	
	static {
		DIALOG_HELP = nextSequence();
		DIALOG_RESET = nextSequence();
		DIALOG_UNAVAILABLE = nextSequence();
	}
	
    /**
     * OK dismisses the dialog, and the second button gets a ListeningModeDialogListener for the
     * given activity.
     */
    public static Dialog createHelpDialog(final BaseActivity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.help)
                .setMessage(R.string.audio_prohibit_alert)
                .setPositiveButton("OK", new DismissDialogListener())
                .setNegativeButton("LISTENING MODE", new ListeningModeDialogListener(activity))
                .create();
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_HELP) {
			return createHelpDialog(this);
		} else if (id == DIALOG_RESET) {
			//ダイアログ生成
			final FeatureSet[] physicsObjects = this.physicsObjects;
			View view = getLayoutInflater().inflate(R.layout.layout_dialog_vertical_3buttons, null);
			
			final AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage(R.string.sound_setting_reset)
			.setView(view)
			.create();

			
			((TextView)view.findViewById(R.id.button_0)).setText(R.string.sound_setting_reset_load);
			((TextView)view.findViewById(R.id.button_1)).setText(R.string.sound_setting_reset_default);
			((TextView)view.findViewById(R.id.button_2)).setText(R.string.cancel);

			view.findViewById(R.id.button_0).setOnClickListener(new LoadSavedAndDismissListener(this, physicsObjects, dialog));
			view.findViewById(R.id.button_1).setOnClickListener(new DefaultsAndDismissListener(this, physicsObjects, dialog));
			view.findViewById(R.id.button_2).setOnClickListener(new DismissClickListener(this, dialog));
			return dialog;
		} else if (id == DIALOG_UNAVAILABLE) {
			return new AlertDialog.Builder(this)
			.setMessage(R.string.soundexp_unavailable_alert)
			.setPositiveButton("OK", new ExitDialogListener(this))
			.create();
		} else {
			return super.onCreateDialog(id);
		}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// Activity keeps dialogs made by onCreateDialog and calls only onPrepareDialog on later
		// showings. The load and default buttons are therefore rebound to the current
		// physicsObjects; otherwise they would act on the array captured at creation, which
		// resetFeatures replaces. The cancel button needs no rebinding.
		if (id == DIALOG_RESET) {
			dialog.findViewById(R.id.button_0).setOnClickListener(new LoadSavedAndDismissListener(this, this.physicsObjects, (AlertDialog) dialog));
			dialog.findViewById(R.id.button_1).setOnClickListener(new DefaultsAndDismissListener(this, this.physicsObjects, (AlertDialog) dialog));
		}
	}
	
	/**
	 * Looks the view up on every call instead of caching it.
	 */
	final SoundExpView getPhysicsView() {
		return (SoundExpView) findViewById(R.id.physics);
	}
}
