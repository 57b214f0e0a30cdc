/*
 * Shows the control panel for the input chosen in the app settings, for the zone that the settings
 * mode selects (0 main, 1 to 3 zones 2 to 4). Status callbacks from the base activity drive it:
 * power reports either restart the status sequences or send the user back to the portal, and input
 * reports either request the input-control screen or leave for input selection. refreshContent
 * swaps between list, playback, message and uncontrollable presenters by the screen type the
 * receiver reports, and updateButtonVisibility fills the bottom button row. isActive is set once
 * the views are looked up in onTransitionResumed and is cleared in onTransitionPaused, and it
 * gates the methods that touch views. onForeground arms a ten-second task that leaves for input
 * selection while the progress indicator is still showing, and onSleepChanged cancels it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.custom.PopOverListener;
import jp.selvedex.avsoft.android.icontrolav.custom.PopOverView;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class InputControlActivity
  extends TransitionBarActivity
{
  private final int hideDelayMillis = 10000;
  /**
   * Screen ids for openScreen. Only targetSettings (1), targetPortal (3) and targetInputSelect (7)
   * navigate. Any other id only cancels the pending task and sets the transition style.
   */
  private final int targetNone = 0;
  private final int targetSettings = 1;
  private final int targetTwo = 2;
  private final int targetPortal = 3;
  private final int targetFour = 4;
  private final int targetFive = 5;
  private final int targetSix = 6;
  private final int targetInputSelect = 7;
  private final int targetEight = 8;
  
  /**
   * The three id arrays are parallel: index i in each names the cell layout, the touch button and
   * the highlight image of the same bottom-row button, from 0 (Return) to 7 (Spotify).
   * setZoneCellVisible and isControlAvailable use these same indexes.
   */
  private final int[] layoutButtonIds = {
		R.id.LayoutButtonReturn,
		R.id.LayoutButtonCategory,
		R.id.LayoutButtonChannel,
		R.id.LayoutButtonIpodControl,
		R.id.LayoutButtonEnter,
		R.id.LayoutButtonTopMenu,
		R.id.LayoutButtonUpdate,
		R.id.LayoutButtonSpotify
  };
  
  private final int[] buttonIds = {
		R.id.ButtonReturn,
		R.id.ButtonCategory,
		R.id.ButtonChannel,
		R.id.ButtonIpodControl,
		R.id.ButtonEnter,
		R.id.ButtonTopMenu,
		R.id.ButtonUpdate,
		R.id.ButtonSpotify
  };
  
  private final int[] imageViewIds = {
	R.id.ImageViewReturn,
	R.id.ImageViewCategory,
	R.id.ImageViewChannel,
	R.id.ImageViewIpodControl,
	R.id.ImageViewEnter,
	R.id.ImageViewTopMenu,
	R.id.ImageViewUpdate,
	R.id.ImageViewSpotify
  };
  
  /**
   * The view types double as indexes into layoutIds. viewTypeNone (4) lies past the end of
   * layoutIds and means that no panel is shown.
   */
  private final int viewTypeList = 0;
  private final int viewTypePlay = 1;
  private final int viewTypeMessage = 2;
  private final int viewTypeUncontrol = 3;
  private final int viewTypeNone = 4;
  
  private final int[] layoutIds = {
    R.layout.layout_input_control_list,
    R.layout.layout_input_control_play,
    R.layout.layout_input_control_message,
    R.layout.layout_input_control_uncontrol
  };
  
  private View inputButton;
  private TextView inputNameText;
  View progressIndicator;
  View contentBlock;
  View wrapContent;
  private ViewGroup inputContentLayout;
  private View adjustButtonArea;
  private View controlButtonsArea;
  PopOverView popOverView;
  private View[] layoutButtons;
  private View[] iconButtons;
  private View[] iconImages;
  
  InputControlPresenter currentController;
  /**
   * Zone mode for which the zone text was last updated; onForeground updates the text again
   * whenever the settings mode differs from it.
   */
  private int lastInputMode = 4;
  
  /**
   * Starts at viewTypeNone, so the first refreshContent that sees a known screen type always
   * builds a presenter.
   */
  private int currentViewMode = 4;
  /**
   * Remote key mode last seen. 0 takes the name from the model's input list; any other value
   * indexes InputControl.sourceNames directly and must be in range for it.
   */
  private int lastInputType;
  int inputIndex;
  /**
   * Set when onForeground or onSleepOff requests power status. The next main-zone power-off report
   * then restarts the connection sequences instead of leaving for the portal, and handleKeyAction
   * clears it on every call.
   */
  private boolean pendingStatusRequest = false;
  private Handler handler;
  
  private boolean isActive = false;
  
  /**
   * firstLoad stays true only until the first playback presenter is built, which receives it
   * through setVisible. resumePending is set with each status request and is cleared either by
   * building a playback presenter or at the end of onSleepChanged.
   */
  private boolean firstLoad = false;
  private boolean resumePending = false;
  
  private final Runnable hideProgressTask = new CloseInputRunnable(this);
  private final PopOverListener popOverListener = new InputControlUpdateListener(this);
  
  /**
   * onSleepChanged hides the progress indicator only while this is false.
   */
  boolean progressShown = false;
  
  private final LoadingListener controllerListener = new ControlVisibilityListener(this);
  
  private final InputPanel controllerCallback = new InputPanelBridge(this);
  
  private OnClickListener buttonClickListener;
  OnClickListener iconClickListener;
  
  public InputControlActivity()
  {
    this.buttonClickListener = new InputControlClickListener(this);
    this.iconClickListener = new TabClickListener(this);
  }
  
  /**
   * Showing makes only the cell layout visible and leaves the highlight image as it is; hiding
   * clears both, so no highlight stays over a hidden cell.
   */
  private void setZoneCellVisible(int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      layoutButtons[paramInt].setVisibility(View.VISIBLE);
    }
    else
    {
      iconImages[paramInt].setVisibility(View.INVISIBLE);
      layoutButtons[paramInt].setVisibility(View.INVISIBLE);
    }
  }
  
  // Whether the button at paramInt3 is usable for input category paramInt1 and screen type paramInt2.
  private static boolean isControlAvailable(int paramInt1, int paramInt2, int paramInt3)
  {
    // Screen types 2 to 6 are the play screens in refreshContent, 1 is a list and 0 is a message.
    // Return (0) is hidden only for category 2 on a play screen, and Category and Channel (1, 2)
    // show only in that case. IpodControl (3) needs category 0, and Enter (4) needs category 1 on
    // a message screen. TopMenu (5) needs category 0 or 1 on a play or list screen, and Update (6)
    // needs category 0 or 1 on a list screen. Index 7 always gives false. Example: category 2 with
    // type 4 gives false for index 0 and true for index 1.
    switch (paramInt3)
    {
    default: 
      break;
    case 3: 
      if (paramInt1 == 0) {
        return true;
      }
      break;
    case 0: 
      if ((paramInt1 != 2) || (paramInt2 < 2) || (paramInt2 > 6)) {
        return true;
      }
      break;
    case 1: 
    case 2: 
      if ((paramInt1 == 2) && (paramInt2 >= 2) && (paramInt2 <= 6)) {
        return true;
      }
      break;
    case 4: 
      if ((paramInt1 == 1) && (paramInt2 == 0)) {
        return true;
      }
      break;
    case 5: 
      if ((paramInt1 != 1) && (paramInt1 != 0)) {
        break;
      }
      if ((paramInt2 >= 2) && (paramInt2 <= 6)) {
        return true;
      }
      if (paramInt2 == 1) {
        return true;
      }
      break;
    case 6: 
      if (((paramInt1 != 1) && (paramInt1 != 0)) || (paramInt2 != 1)) {
        break;
      }
      return true;
    }
    return false;
  }
  
  private void updateInputName()
  {
    // The name text is left untouched when inputIndex is -1. An input missing from the model shows
    // an empty name.
    if (!isActive) {
      return;
    }
    String str = "";
    if (-1 != inputIndex) {
    	if ( 0 == lastInputType ) {
    		InputSource mInputSource = appMemory.avrRemote.avrModel.findInput(inputIndex);
    		if ( null != mInputSource ) {
    			str = mInputSource.name;
    		}
    	} else {
    		int mRemoteKeyMode = lastInputType;
    		str = InputControl.sourceNames[mRemoteKeyMode];
    	}
    	inputNameText.setText(str);
    }
  }
  
  private void hideProgress()
  {
    if (!isActive) {
      return;
    }
    progressIndicator.setVisibility(View.GONE);
  }
  
  /**
   * Picks up to three category-specific button indexes and shows each one only if its count in
   * textState.data is positive and isControlAvailable allows it. Example: category 2 with kind 3
   * gives slots [1, 0, 8]. Category shows if data[2] > 0. Return stays hidden because kind 3 is a
   * play screen. Channel is then decided by isControlAvailable alone.
   */
  private void updateButtonVisibility()
  {
	if (!isActive) {
		return;
	}
    // 8 marks an unused slot, one past the last button index 7.
    int[] arrayOfInt = { 8, 8, 8 };
    int category = InputControl.toCategory(inputIndex);
    
    switch (category) {
      case 0:
        arrayOfInt[0] = 3;
        arrayOfInt[1] = 0;
        arrayOfInt[2] = 5;
        break;
      case 1:
        arrayOfInt[1] = 0;
        arrayOfInt[2] = 5;
        break;
      case 2:
        arrayOfInt[0] = 1;
        arrayOfInt[1] = 0;
        break;
    }
    InputControl localInputControl = appMemory.avrRemote.status.inputControl;
    
    byte b = localInputControl.listState.textState.kind;
    if (arrayOfInt[0] != 8) {
      setZoneCellVisible(arrayOfInt[0], (localInputControl.listState.textState.data[2] > 0) && (isControlAvailable(category, b, arrayOfInt[0])));
    }
    if (arrayOfInt[1] != 8) {
      setZoneCellVisible(arrayOfInt[1], (localInputControl.listState.textState.data[3] > 0) && (isControlAvailable(category, b, arrayOfInt[1])));
    }
    if (arrayOfInt[2] != 8) {
      // The third slot (TopMenu for categories 0 and 1) also requires remote key mode 0.
      setZoneCellVisible(arrayOfInt[2], (localInputControl.getRemoteKeyMode() == 0) && (localInputControl.listState.textState.data[1] > 0) && (isControlAvailable(category, b, arrayOfInt[2])));
    }
    switch (category) {
		case 1:
			setZoneCellVisible(4, (localInputControl.listState.textState.data[3] > 0) && (isControlAvailable(category, b, 4)));
			break;
		case 2:
			setZoneCellVisible(2, (isControlAvailable(category, b, 2)));
			break;
	    default:
	      break;
    }
    // Spotify depends only on remote key mode 3, whatever the category or screen type.
    setZoneCellVisible(7, appMemory.avrRemote.status.inputControl.getRemoteKeyMode() == 3);
    setZoneCellVisible(6, ((appMemory.avrRemote.status.updateAvailable) && (appMemory.avrRemote.status.updateEnabled) && (isControlAvailable(category, b, 6))));
  }
  
  /**
   * The presenter is rebuilt only when the view type changes. The old one is removed from the
   * container, unhooked from the listener and panel, detached and released, and the progress
   * indicator and pop-over are hidden. onShow then runs on every call, so updates of the same type
   * only redraw.
   */
  private void refreshContent()
  {
    if (!isActive) {
      return;
    }
    int viewMode = viewTypeNone;
    
    // The screen type reported by the receiver selects the panel layout.
    switch (appMemory.avrRemote.status.inputControl.listState.textState.kind) {
      case 0:
        viewMode = viewTypeMessage;
        break;
      case 1:
        viewMode = viewTypeList;
        break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        viewMode = viewTypePlay;
        break;
      case 99:
        viewMode = viewTypeUncontrol;
        break;
      default:
    	viewMode = viewTypeNone;
    	break;
    }
    if (viewMode != currentViewMode) {
      if (currentController != null) {
        inputContentLayout.removeAllViews();
        currentController.setLoadingListener(null);
        currentController.setPanel(null);
        currentController.detachContext();
        currentController.release();
        currentController = null;
        progressIndicator.setVisibility(View.INVISIBLE);
        popOverView.setVisibility(View.INVISIBLE);
        popOverView.hidePopOver();
      }
      currentViewMode = viewMode;
      switch (currentViewMode) {
        case viewTypeList:
          currentController = new InputControlListPresenter(getApplicationContext(), getLayoutInflater(), inputIndex);
          break;
        case viewTypePlay:
          currentController = new PlaybackPanel(getApplicationContext(), getLayoutInflater(), inputIndex);
          // Only the first playback presenter after creation gets true. Building it also clears
          // resumePending, so the onSleepChanged call that triggered this build skips the play art
          // URL request.
          currentController.setVisible(firstLoad);
          firstLoad = false;
          resumePending = false;
          break;
        case viewTypeMessage:
          currentController = new InputControlTextPanel(getApplicationContext(), getLayoutInflater(), inputIndex);
          break;
        case viewTypeUncontrol:
          currentController = new InputSelectCellFactory(getApplicationContext(), getLayoutInflater(), inputIndex);
          break;
      }
      // The presenter is null for viewTypeNone, so layoutIds is never read at index 4.
      if (currentController != null)
      {
        View localView = getLayoutInflater().inflate(layoutIds[currentViewMode], inputContentLayout);
        currentController.setLoadingListener(controllerListener);
        currentController.setPanel(controllerCallback);
        currentController.attachView(localView); 
      }
    }
    if (currentController != null) {
      currentController.onShow();
    }
    // Buttons are updated even when no panel is shown.
    updateButtonVisibility();
  }
  
  /**
   * Asks the active zone for its power state; the reply comes back through onPowerChanged or
   * onZoneNPowerChanged into handleKeyAction. Modes outside 0 to 3 send nothing.
   */
  private void requestInputStatus()
  {
    switch (appMemory.appSettings.mode) {
      case 0:
        connectionManager.getPower();
        break;
      case 1:
        connectionManager.getZone2Power();
        break;
      case 2:
        connectionManager.getZone3Power();
        break;
      case 3:
    	connectionManager.getZone4Power();
        break;
    }
  }
  
  /**
   * If the receiver's input for the active zone still matches the input this screen was opened
   * for, it requests that category's input-control screen; otherwise it leaves for input
   * selection. An unknown mode keeps -1, which matches only when inputIndex is -1. Example:
   * inputIndex 5 with function 5 requests the screen, while function 6 opens screen 7.
   */
  private void applyInputSelection()
  {
    byte newIndex = -1;
    
    switch (appMemory.appSettings.mode) {
      case 0:
        newIndex = appMemory.avrRemote.status.function;
        break;
      case 1:
        newIndex = appMemory.avrRemote.status.zone2Input;
        break;
      case 2:
        newIndex = appMemory.avrRemote.status.zone3Input;
        break;
      case 3:
        newIndex = appMemory.avrRemote.status.zone4Input;
        break;
    }
    if (newIndex == inputIndex)
    {
      int category = InputControl.toCategory(inputIndex);
      // Category 0 gets an extra request for screen 1 first when Common.defaultSelection is
      // positive and the model's currentMode is 3.
      if ((Common.defaultSelection > 0) && (3 == appMemory.avrRemote.avrModel.currentMode) && (category == 0)) {
        connectionManager.getInputControlScreen(1);
      }
      connectionManager.getInputControlScreen(category);
      return;
    }
    else
    {
    	openScreen(targetInputSelect);
    }
  }
  
  /**
   * Returns true after refreshing the name and panel, which happens only when the key mode differs
   * from lastInputType. onSleepChanged uses the result to avoid refreshing twice.
   */
  private boolean checkInputChanged()
  {
    boolean changed = false;
    if (lastInputType != appMemory.avrRemote.status.inputControl.getRemoteKeyMode())
    {
      lastInputType = appMemory.avrRemote.status.inputControl.getRemoteKeyMode() ;
      changed = true;
      updateInputName();
      refreshContent();
    }
    return changed;
  }
  
  /**
   * The presenter's key mode and the stored input-control state are reset before the category's
   * return key is sent. Category 3 and unknown categories send no key.
   */
  static void onReturnButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      activity.currentController.resetRemoteKeyMode();
    }
    activity.appMemory.avrRemote.status.inputControl.requestReset();
    switch (InputControl.toCategory(activity.inputIndex)) {
      case 0:
        activity.connectionManager.sendAvrIpodUsbKey(18);
        break;
      case 1:
        activity.connectionManager.sendAvrHmgKey(31);
        break;
      case 2:
        activity.connectionManager.sendAvrSiriusKey(22);
        break;
      default:
        break;
    }
  }
  
  /**
   * Only category 2 sends a key; every other category does nothing.
   */
  static void onCategoryButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      InputControlPresenter controller = activity.currentController;
    }
    switch (InputControl.toCategory(activity.inputIndex)) {
      case 2:
        activity.connectionManager.sendAvrSiriusKey(23);
        break;
      default:
        break;
    }
  }
  
  static void onChannelButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      InputControlPresenter controller = activity.currentController;
    }
    switch (InputControl.toCategory(activity.inputIndex)) {
      case 2:
        activity.connectionManager.sendAvrSiriusKey(11);
        break;
      default:
        break;
    }
  }
  
  static void onIpodControlButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      InputControlPresenter controller = activity.currentController;
    }
    switch (InputControl.toCategory(activity.inputIndex)) {
      case 0:
        activity.connectionManager.sendAvrIpodUsbKey(10);
        break;
      default:
        break;
    }
  }
  
  /**
   * The pending timeout is cancelled first so it cannot fire after leaving, and transition style 3
   * is set for every id. Input selection and portal use navigateToFresh, while settings uses
   * navigateTo.
   */
  final void openScreen(int screen)
  {
    handler.removeCallbacks(hideProgressTask);
    setPendingTransition(3);
    switch (screen) {
      case 7:
    	navigateToFresh(InputSelectActivity.class, true);
        break;
      case 1:
        navigateTo(SettingActivity.class);
        break;
      case 3:
        navigateToFresh(PortalActivity.class, true);
        break;
    }
  }
  
  static void onEnterButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      InputControlPresenter controller = activity.currentController;
    }
    switch (InputControl.toCategory(activity.inputIndex)) {
      case 0:
        activity.connectionManager.sendAvrIpodUsbKey(17);
        break;
      case 1:
        activity.connectionManager.sendAvrHmgKey(30);
        break;
      case 2:
        activity.connectionManager.sendAvrSiriusKey(21);
        break;
      default:
        break;
    }
  }
  
  /**
   * paramInt is the active zone's power value. Nonzero always requests the zone's input. 0 in the
   * main zone with a pending request and power status supported restarts the sequences and then
   * requests input. Any other 0 leaves for the portal, so zone 2 reporting 0 opens screen 3.
   */
  private void handleKeyAction(int paramInt)
  {
    int newIndex = 0;
    int type = paramInt;
    if (type == 0)
    {
      if ((0 == appMemory.appSettings.mode) && (pendingStatusRequest) && (appMemory.avrRemote.status.powerStatusSupported))
      {
        newIndex = 0;
        connectionManager.startSequences();
      }
      else {
    	newIndex = 1;
      }
    }
    else {
    	newIndex = 0;	
    }
    pendingStatusRequest = false;
    if (newIndex != 0)
    {
    	openScreen(targetPortal);
    }
    else
    {
      switch (appMemory.appSettings.mode) {
        case 0:
          connectionManager.getInput();
          break;
        case 1:
          connectionManager.getZone2Input();
          break;
        case 2:
          connectionManager.getZone3Input();
          break;
        case 3:
          connectionManager.getZone4Input();
          break;
      }
    }
  }
  
  static void onTopMenuButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      activity.currentController.onRefresh();
    }
    switch (InputControl.toCategory(activity.inputIndex)) {
      case 0:
        activity.connectionManager.sendAvrIpodUsbKey(19);
        break;
      case 1:
        activity.connectionManager.sendAvrHmgKey(36);
        break;
      case 2:
        activity.connectionManager.sendAvrSiriusKey(19);
        break;
      default:
        break;
    }
  }
  
  /**
   * Forwards to the presenter only; no key is sent to the receiver.
   */
  static void onUpdateButton(InputControlActivity activity)
  {
    if (activity.currentController != null) {
      activity.currentController.onOptionSelected();
    }
  }
  
  /**
   * Shows dialog id 0 only when no dialog is showing, so repeated taps do not stack dialogs;
   * onClick handles its answers.
   */
  static void showSpotifyDownloadDialog(InputControlActivity activity)
  {
    if ((activity.dialogManager.getDialog() == null) || (!activity.dialogManager.getDialog().isShowing())) {
      activity.dialogManager.showTwoButtonDialog(0,
          activity.getString(R.string.spotify_dl_alert_title),
          activity.getString(R.string.spotify_dl_alert_message),
          activity.getString(R.string.yes),
          activity.getString(R.string.no));
    }
  }
  
  @Override
  protected final void onPowerChanged()
  {
    // Each power and input callback acts only when its zone is the one selected by the settings
    // mode.
    if (0 == appMemory.appSettings.mode) {
      handleKeyAction(appMemory.avrRemote.status.power);
    }
  }
  
  @Override
  protected final void onFunctionChanged()
  {
    if (0 == appMemory.appSettings.mode) {
      applyInputSelection();
    }
  }
  
  @Override
  protected final void onPreparePopup()
  {
    checkInputChanged();
  }
  
  @Override
  protected final void onDismissPopup()
  {
    if (currentController != null) {
    	currentController.onPause();
    }
  }
  
  @Override
  protected final void onRestoreState()
  {
    if (currentController != null) {
    	currentController.onHide();
    }
  }
  
  /**
   * Resets the per-screen state before the views exist. The input source is given -1 with no
   * context here; onForeground later passes the real inputIndex.
   */
  @Override
  protected final void onTransitionCreated()
  {
    setContainerLayout(R.layout.layout_input_control);
    handler = new Handler();
    currentViewMode = viewTypeNone;
    currentController = null;
    inputIndex = appMemory.appSettings.selectedInput;
    lastInputType = (int) appMemory.avrRemote.status.inputControl.getRemoteKeyMode() ;
    isActive = false;
    resumePending = false;
    progressShown = false;
    firstLoad = true;
    appMemory.avrRemote.status.inputControl.setInputSource(-1, (Context)null);
    lastInputMode = appMemory.appSettings.mode;
  }
  
  @Override
  protected final void onTransitionResumed()
  {
    int i = 0;
    appMemory.selectedIndex = 8;
    appMemory.avrRemote.status.inputControl.getCache().load(getApplicationContext());
    inputButton = findViewById(R.id.ButtonInput);
    inputNameText = (TextView) findViewById(R.id.TextInputName);
    progressIndicator = findViewById(R.id.LayoutProgressIndicator);
    popOverView = ((PopOverView) findViewById(R.id.PopOver));
    contentBlock = findViewById(R.id.LayoutContentBlock);
    wrapContent = findViewById(R.id.LayoutWrapContent);
    inputContentLayout = ((ViewGroup) findViewById(R.id.LayoutInputControlContent));
    adjustButtonArea = ((ViewGroup) findViewById(R.id.LayoutAdjustControlButtonArea));
    controlButtonsArea = ((ViewGroup) findViewById(R.id.LayoutControlButtonsArea));
    progressIndicator.setVisibility(View.VISIBLE);
    layoutButtons = new View[8];
    iconButtons = new View[8];
    iconImages = new View[8];
    // Each button and image gets its index as a tag, matching the indexes used by the id arrays.
    while (i < 8)
    {
      layoutButtons[i] = controlButtonsArea.findViewById(layoutButtonIds[i]);
      iconButtons[i] = controlButtonsArea.findViewById(buttonIds[i]);
      iconImages[i] = controlButtonsArea.findViewById(imageViewIds[i]);
      layoutButtons[i].setVisibility(View.INVISIBLE);
      iconButtons[i].setVisibility(View.VISIBLE);
      iconImages[i].setVisibility(View.INVISIBLE);
      iconButtons[i].setTag( Integer.valueOf(i));
      iconImages[i].setTag(Integer.valueOf(i));
      i++;
    }
    inputButton.setOnClickListener(buttonClickListener);
    
    for (int j = 0; j < 8; j++)
    {
      // Each touch handler gets the id of its own highlight image.
      IconTouchHandler localTouchHandler = new IconTouchHandler(this, this, controlButtonsArea, imageViewIds[j]);
      iconButtons[j].setOnTouchListener(localTouchHandler);
      iconButtons[j].setOnClickListener(iconClickListener);
    }
    popOverView.setOnPopOverListener(popOverListener);
    // Must be set before updateInputName and the other methods guarded by isActive.
    isActive = true;
    updateInputName();
    for (int k = 0; k < 8; k++)
    {
      layoutButtons[k].setVisibility(View.INVISIBLE);
      iconImages[k].setVisibility(View.INVISIBLE);
    }
    // Category 3 hides the button areas. Any other category outside 0 to 2 opens input selection,
    // but execution still carries on to onForeground.
    switch (InputControl.toCategory(inputIndex)) {
      case 0:
      case 1:
      case 2:
        adjustButtonArea.setVisibility(View.VISIBLE);
        controlButtonsArea.setVisibility(View.VISIBLE);
        break;
      case 3:
    	adjustButtonArea.setVisibility(View.GONE);
        controlButtonsArea.setVisibility(View.GONE);
        break;
      default:
    	openScreen(7);
    }
    // changedFlags[8] is also set by onSleepChanged, so a status that has already arrived hides
    // the progress indicator at once.
    if (appMemory.changedFlags[8])
    {
      progressShown = false;
      hideProgress();
    }
    onForeground();
  }
  
  /**
   * Reverses onTransitionResumed. isActive is cleared before the views are nulled, so the guarded
   * methods stop touching them. The presenter is hidden and reset but kept; it is released only in
   * onDestroy or when the view type changes.
   */
  @Override
  protected final void onTransitionPaused()
  {
    int i = 0;
    handler.removeCallbacks(hideProgressTask);
    if (currentController != null)
    {
      currentController.onHide();
      currentController.onReset();
    }
    popOverView.setVisibility(View.INVISIBLE);
    appMemory.avrRemote.status.inputControl.setEnabled(false);
    isActive = false;
    inputButton.setOnClickListener(null);
    for (int j = 0; j < 8; j++)
    {
      iconButtons[j].setOnTouchListener(null);
      iconButtons[j].setOnClickListener(null);
    }
    popOverView.setOnPopOverListener(null);
    inputButton = null;
    inputNameText = null;
    progressIndicator = null;
    popOverView = null;
    contentBlock = null;
    wrapContent = null;
    inputContentLayout = null;
    adjustButtonArea = null;
    controlButtonsArea = null;
    while (i < 8)
    {
      layoutButtons[i] = null;
      iconButtons[i] = null;
      iconImages[i] = null;
      i++;
    }
    layoutButtons = null;
    iconButtons = null;
    iconImages = null;
    appMemory.avrRemote.status.inputControl.getCache().shutdown();
  }
  
  @Override
  protected final void onZone2PowerChanged()
  {
    if (1 == appMemory.appSettings.mode) {
      handleKeyAction(appMemory.avrRemote.status.zone2Power);
    }
  }
  
  @Override
  protected final void onZone2InputChanged()
  {
    if (1 == appMemory.appSettings.mode) {
      applyInputSelection();
    }
  }
  
  @Override
  protected final void onZone3PowerChanged()
  {
    if (2 == appMemory.appSettings.mode) {
      handleKeyAction(appMemory.avrRemote.status.zone3Power);
    }
  }
  
  @Override
  protected final void onZone3InputChanged()
  {
    if (2 == appMemory.appSettings.mode) {
      applyInputSelection();
    }
  }
  
  @Override
  protected final void onZone4PowerChanged()
  {
    if (3 == appMemory.appSettings.mode) {
      handleKeyAction(appMemory.avrRemote.status.zone4Power);
    }
  }
  
  @Override
  protected final void onZone4InputChanged()
  {
    if (3 == appMemory.appSettings.mode) {
      applyInputSelection();
    }
  }
  
  /**
   * When the key mode is unchanged and paramBoolean is true, the whole panel is refreshed.
   * Otherwise only the buttons are updated, because a key-mode change has already refreshed the
   * panel. The play art URL is requested at most once per resume, only when an existing playback
   * panel serves an input that supports direct input.
   */
  @Override
  protected final void onSleepChanged(boolean paramBoolean)
  {
    appMemory.changedFlags[8] = true;
    handler.removeCallbacks(hideProgressTask);
    // 0 is View.VISIBLE.
    if ((progressIndicator.getVisibility() == 0) && (!progressShown)) {
      hideProgress();
    }
    if ((!checkInputChanged()) && (paramBoolean)) {
      refreshContent();
    } else {
      updateButtonVisibility();
    }
    if ((resumePending) && (viewTypePlay == currentViewMode) && (appMemory.avrRemote.avrModel.supportsDirectInput(inputIndex))) {
      connectionManager.getInputControlPlayArtUrl();
    }
    resumePending = false;
  }
  
  @Override
  protected final void onSleepOff()
  {
    super.onSleepOff();
    if ((Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) && (isActive))
    {
      resumePending = true;
      pendingStatusRequest = true;
      requestInputStatus();
    }
  }
  
  /**
   * The ten-second timeout is re-armed only while the progress indicator is visible. Input control
   * is then enabled for inputIndex before the power status is requested.
   */
  @Override
  protected final void onForeground()
  {
    if (appMemory.appSettings.mode != lastInputMode)
    {
      lastInputMode = appMemory.appSettings.mode;
      super.updateTargetZoneText();
    }
    if (progressIndicator.getVisibility() == View.VISIBLE)
    {
      handler.removeCallbacks(hideProgressTask);
      handler.postDelayed(hideProgressTask, 10000L);
    }
    appMemory.avrRemote.status.inputControl.setEnabled(true);
    appMemory.avrRemote.status.inputControl.setInputSource(inputIndex, getApplicationContext());
    if ((Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) && (isActive))
    {
      resumePending = true;
      pendingStatusRequest = true;
      requestInputStatus();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // An open dialog with an id takes clicks first. Id 0 is the dialog shown by showSpotifyDownloadDialog.
    if ((dialogManager.getDialog() != null) && (dialogManager.getDialog().isShowing()) && (dialogManager.getDialogId() >= 0)) {
      switch (dialogManager.getDialogId()) {
        case 0:
          if (paramView == dialogManager.getLeftButton()) {
            Intent marketIntent = InputSelectActivity.getSpotifyMarketIntent(this);
            if (marketIntent != null) {
              startActivity(marketIntent);
            }
          } else if (paramView == dialogManager.getRightButton()) {
            dialogManager.dismiss();
          }
          break;
      }
    } else if (paramView == findViewById(R.id.BtnTopBarLeft)) {
    	openScreen(7);
    } else if (paramView == findViewById(R.id.BtnTopBarRight)) {
    	openScreen(1);
    } else {
      super.onClick(paramView);
    }
  }
  
  @Override
  public void onDestroy()
  {
    // Releases the presenter without removing its views from the container.
    if (currentController != null)
    {
      currentController.setPanel(null);
      currentController.detachContext();
      currentController.release();
    }
    currentController = null;
    handler = null;
    super.onDestroy();
  }
  
  @Override
  protected final void onStandbyThroughUpdated()
  {
    // Acts only for the main zone while power is 0: standbyThroughInput 0 leads to the portal, and
    // any other value to input selection.
    if ((0 == appMemory.appSettings.mode) && (0 == appMemory.avrRemote.status.power)) {
      if (0 == appMemory.avrRemote.status.standbyThroughInput) {
    	  openScreen(3);
      } else {
    	  openScreen(7);
      }
    }
  }
}
