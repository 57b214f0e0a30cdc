/*
 * Shows the details of one stored device for a category and, when manual addressing is on, lets
 * the user type an IPv4 address into four fields. onCreate takes the pending entry, the last
 * edited device and the manual flag from the shared appMemory, and onResume resets screenState to
 * 0 and redraws. applyEnteredIp joins the fields and either starts a description request for a
 * non-zero address (or, in demo mode, a delayed refresh) or clears the category for 0.0.0.0.
 * Results come back through applyDeviceInfo, which either stores the device or builds an error
 * message. screenState decides whether the progress layout shows and whether the back key, the
 * top-left button and closing are allowed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.download.DescriptionDownloader;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class DeviceDetailActivity extends BaseActivity {
   private final int codeNone;
   private final int codeFirst;
   private final int codeSecond;
   private final int typeNone;
   private final int typeFirst;
   private final int typeSecond;
   private final int typeThird;
   private final int rowNone;
   private final int rowFirst;
   private final int rowSecond;
   private final int rowThird;
   private final int rowFourth;
   private final int rowFifth;
   private final int rowSixth;
   
   /**
    * Three parallel arrays indexed by row 0 to 5, in the same order that refreshDetailViews fills
    * valueViews: IP address, device type, model, friendly name, MAC address, port.
    */
   private final int[] detailRowIds;
   private final int[] detailTitleIds;
   private final int[] detailRowVisibility;
   
   /**
    * Posted 500 ms after refreshDetailViews moves focus to the first octet field. onPause removes
    * it.
    */
   private final Runnable focusRunnable;
   /**
    * Posted 1200 ms after a demo-mode address entry in place of a network request. onPause removes
    * it.
    */
   final Runnable refreshRunnable;
   
   /**
    * Stays null unless manual addressing is enabled and the manual layout exists. When it is set,
    * it always holds four fields in octet order.
    */
   EditText[] ipOctetFields;
   private TextView[] valueViews;
   private View.OnKeyListener keyListener;
   private boolean manualIpEnabled;
   DeviceMemory deviceMemory;
   private DeviceInfo savedDevice;
   DescriptionDownloader descriptionDownloader;
   /**
    * The device currently shown, taken from savedDevice.copy() at creation and replaced by
    * applyDeviceInfo. When it is null, refreshDetailViews shows dashes and zeroed octets.
    */
   DeviceInfo editingDevice;
   String enteredIp;
   private ViewGroup progressLayout;
   InputMethodManager inputMethodManager;
   /**
    * Set in onCreate and resetAndRefresh. It is cleared the first time refreshDetailViews moves
    * focus to the first octet for an unregistered device, so that focus move happens once per set.
    */
   private boolean focusPending;
   Handler uiHandler;
   /**
    * Stays zero until onConnectSucceeded. While it is zero, applyDeviceInfo stores any device
    * without asking appMemory whether the model is registered.
    */
   private int connectAttempts;
   boolean resumed;
   /**
    * 0 is idle: closing and the back key are allowed and the left button is enabled. 1 is set
    * while an entered address is being checked, and 2 after a device has been stored. Any non-zero
    * value shows the progress layout.
    */
   int screenState;
   /**
    * Set only by resolveErrorType and read when the right button of a type 3 dialog is pressed.
    */
   String marketPackage;
   Toast toast;
   String dialogTitle;
   String dialogMessage;
   /**
    * ipOctetFilter is left on the fields for typed input. passThroughFilter is swapped in only
    * around programmatic setText calls in refreshDetailViews.
    */
   InputFilter ipOctetFilter;
   InputFilter passThroughFilter;

   public DeviceDetailActivity() {
      this.connectAttempts = 0;
      this.codeNone = 0;
      this.codeFirst = 1;
      this.codeSecond = 2;
      this.typeNone = 0;
      this.typeFirst = 1;
      this.typeSecond = 2;
      this.typeThird = 3;
      this.marketPackage = null;
      this.toast = null;
      this.rowNone = 0;
      this.rowFirst = 1;
      this.rowSecond = 2;
      this.rowThird = 3;
      this.rowFourth = 4;
      this.rowFifth = 5;
      this.rowSixth = 6;
      
      this.detailRowIds = new int[]{
            R.id.LayoutDetailNormalIpAddress,
            R.id.LayoutDetailDeviceType,
            R.id.LayoutDetailModelName,
            R.id.LayoutDetailFriendlyName,
            R.id.LayoutDetailMacAddress,
            R.id.LayoutDetailPortNumber
      };
      
      this.detailTitleIds = new int[]{
            R.string.str_ip_address,
            R.string.str_device,
            R.string.str_model,
            R.string.str_friendlyname,
            R.string.str_mac_address,
            R.string.str_port
      };
      
      // the friendly name row stays hidden
      this.detailRowVisibility = new int[]{
         View.VISIBLE,
         View.VISIBLE,
         View.VISIBLE,
         View.GONE,
         View.VISIBLE,
         View.VISIBLE
      };
      
      this.manualIpEnabled = false;
      this.deviceMemory = null;
      this.savedDevice = null;
      this.descriptionDownloader = null;
      this.editingDevice = null;
      this.enteredIp = null;
      this.focusPending = false;
      this.resumed = false;
      this.dialogTitle = null;
      this.dialogMessage = null;
      // The runnables, key listener and filters are each built with a reference to this activity,
      // so they can reach its package-private fields and static helpers.
      this.focusRunnable = new ViewSelectRunnable(this);
      this.refreshRunnable = new RefreshRunnable(this);
      this.keyListener = new KeyLogListener(this);
      this.ipOctetFilter = new IpOctetFilter(this);
      this.passThroughFilter = new PassThroughFilter(this);
   }

   // Returns 3 (and remembers the market package) when another app can control the device,
   // 2 for other download failures and 0 for any other result.
   static int resolveErrorType(DeviceDetailActivity activity, int result) {
      // 3 is the dialog type that showErrorDialog turns into a two-button dialog and that onClick
      // uses to open a market search. For example, result 9 in category 0 with currentMode 2 sets
      // the 2012 package and returns 3. With currentMode 0, or with result 8 in category 1, the
      // method falls through to 2.
      int marketType = 3;
      if (8 == result) {
         // deviceMemory may be null here, but selectedDevice and its deviceId must be non-null
         // once the category is 0.
         if (activity.deviceMemory != null && activity.deviceMemory.categoryNumber == 0
               && activity.deviceMemory.selectedDevice.deviceId.equals("BF")) {
            activity.marketPackage = "jp.selvedex.avsoft.android.controlapp";
            return marketType;
         }
      } else {
         if (9 != result) {
            return 0;
         }
         if (activity.deviceMemory != null && activity.deviceMemory.categoryNumber == 0) {
            switch (activity.appMemory.avrRemote.avrModel.currentMode) {
               case 1:
                  activity.marketPackage = "jp.selvedex.avsoft.android.icontrolav2";
                  return marketType;
               case 2:
                  activity.marketPackage = "jp.selvedex.avsoft.android.icontrolav2012";
                  return marketType;
               default:
                  break;
            }
         }
      }
      return 2;
   }

   /**
    * Does nothing after onPause or when manual addressing is off, because inputMethodManager is
    * only created in manual mode. That is also the only mode in which ipOctetFields[0] exists.
    */
   static void showSoftInput(DeviceDetailActivity activity) {
      if (activity.resumed && activity.inputMethodManager != null) {
         activity.inputMethodManager.showSoftInput(activity.ipOctetFields[0], 0);
      }
   }

   /**
    * Gives code that holds only the activity reference access to the private applyDeviceInfo.
    */
   static void deliverDeviceInfo(DeviceDetailActivity activity, DeviceInfo info) {
      activity.applyDeviceInfo(info);
   }

   /**
    * Builds a fixed sample device for category 0 or 1 that carries the typed address. For any
    * other category, demoDevice stays null, so applyDeviceInfo takes its "????" placeholder path.
    * enteredIp must be non-null before this is called.
    */
   static void applyDemoDevice(DeviceDetailActivity activity) {
      DeviceInfo demoDevice = null;
      switch (activity.deviceMemory.categoryNumber) {
         case 0:
            demoDevice = new DeviceInfo();
            demoDevice.ipAddress = new String(activity.enteredIp);
            demoDevice.modelName = "VSX-XXXXX/DEMO3";
            demoDevice.friendlyName = "VSX-XXXXX";
            demoDevice.macAddress = "00:00:00:00:00:03";
            demoDevice.deviceId = "BB";
            demoDevice.companyName = "ACME";
            demoDevice.portNumber = 8102;
            demoDevice.version = 1;
            break;
         case 1:
            demoDevice = new DeviceInfo();
            demoDevice.ipAddress = new String(activity.enteredIp);
            demoDevice.modelName = "BDP-XXXXX/DEMO2";
            demoDevice.friendlyName = "BDP-XXXXX";
            demoDevice.macAddress = "00:00:00:00:01:02";
            demoDevice.deviceId = "BC";
            demoDevice.companyName = "ACME";
            demoDevice.portNumber = 8102;
            demoDevice.version = 1;
            break;
         default:
            break;
      }
      activity.applyDeviceInfo(demoDevice);
   }

   /**
    * Types 0 to 2 show a one-button dialog with an error text, the connection status and the
    * communication error text. Type 3 shows a two-button dialog that ends with a market prompt.
    * Any other type shows nothing.
    */
   static void showErrorDialog(DeviceDetailActivity activity, int type) {
      activity.dialogTitle = activity.getString(R.string.network_error_title);
      activity.dialogMessage = "";
      String firstStatus = activity.communication.query(1, activity.getString(R.string.ok),
            activity.getString(R.string.error));
      String secondStatus = activity.communication.query(2, activity.getString(R.string.ok),
            activity.getString(R.string.error));
      // The status block is the status title followed by one line for each of the two query
      // results; the localized ok and error words are passed into each query.
      String statusText = new StringBuilder(String.valueOf(activity.getString(R.string.conection_status)))
            .append("\n").append(firstStatus).append("\n").append(secondStatus).toString();
      switch (type) {
         case 0:
         case 1:
         case 2:
            // Of the three one-button types, only type 1 gets the Wi-Fi text. Types 0 and 2 get
            // the communication text.
            if (1 == type) {
               activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                     .append(activity.getString(R.string.wifi_error_message)).toString();
            } else {
               activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                     .append(activity.getString(R.string.communication_error_message)).toString();
            }
            activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                  .append("\n\n").append(statusText).toString();
            activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                  .append("\n\n").append(activity.communication.getErrorText()).toString();
            // The dialog id is the type itself, which onClick reads back through getDialogId to
            // decide whether the market search applies.
            activity.dialogManager.showOneButtonDialog(type, activity.dialogTitle, activity.dialogMessage, "OK");
            break;
         case 3:
            activity.dialogMessage = activity.getString(R.string.target_not_controllable_message);
            if (activity.deviceMemory != null) {
               activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage)).append("\n\n")
                     .append(activity.getString(R.string.target_not_controllable_device)).toString();
               // A category prefix is placed before the selected device's model code. For example,
               // category 1 gives a line like "BDP:" followed by the code. selectedDevice must be
               // non-null here.
               switch (activity.deviceMemory.categoryNumber) {
                  case 0:
                     activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                           .append("\nAVR:").toString();
                     break;
                  case 1:
                     activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                           .append("\nBDP:").toString();
                     break;
                  default:
                     activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                           .append("\n").toString();
                     break;
               }
               activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                     .append(activity.deviceMemory.selectedDevice.getModelCode()).append("\n\n").toString();
            }
            activity.dialogMessage = new StringBuilder(String.valueOf(activity.dialogMessage))
                  .append(activity.getString(R.string.go_to_market_in_message)).toString();
            activity.dialogManager.showTwoButtonDialog(type, activity.dialogTitle, activity.dialogMessage,
                  activity.getString(R.string.cancel), "OK");
            break;
         default:
            break;
      }
   }

   // Reads the four octets; a non-zero address is checked on the network, 0.0.0.0 resets the setting.
   static void applyEnteredIp(DeviceDetailActivity activity) {
      activity.enteredIp = null;
      activity.enteredIp = new String("");
      for (int index = 0; index < 3; index++) {
         activity.enteredIp = new StringBuilder(String.valueOf(activity.enteredIp))
               .append(activity.ipOctetFields[index].getText().toString()).append(".").toString();
      }
      activity.enteredIp = new StringBuilder(String.valueOf(activity.enteredIp))
            .append(activity.ipOctetFields[3].getText().toString()).toString();
      if (activity.deviceMemory != null) {
         if (activity.enteredIp.compareTo("0.0.0.0") != 0) {
            // State 1 is set before the refresh so the progress layout shows, the left button
            // locks and the fields are rewritten from enteredIp while the value rows show dashes.
            activity.screenState = 1;
            activity.refreshDetailViews();
            // The current connection for this category's type code is dropped and pending
            // communication is cancelled before the new address is checked.
            activity.communication.disconnect(activity.getDeviceTypeCode());
            activity.communication.cancel();
            if (!activity.appMemory.demoMode) {
               // An existing downloader is cancelled and reused. Otherwise a new one is made.
               // onPause destroys it and sets it to null, so a paused check always starts fresh.
               if (activity.descriptionDownloader != null) {
                  activity.descriptionDownloader.cancel();
               } else {
                  activity.descriptionDownloader = new DescriptionDownloader();
               }
               EntryLoadedListener listener = new EntryLoadedListener(activity);
               activity.descriptionDownloader.request(activity.enteredIp, activity.deviceMemory.descriptions, listener);
            } else {
               // Removing the callback before posting keeps at most one refresh pending, so
               // entering an address again restarts the 1200 ms wait.
               activity.uiHandler.removeCallbacks(activity.refreshRunnable);
               activity.uiHandler.postDelayed(activity.refreshRunnable, 1200L);
            }
         } else {
            if (activity.editingDevice != null) {
               activity.editingDevice.ipAddress = null;
               activity.editingDevice.ipAddress = activity.enteredIp;
            }
            // Only a manual connect type tears down its connections and re-applies the setting
            // before the category is cleared.
            if (Common.eSettingIpAddress.IP_ADDRESS_MANUAL == activity.deviceMemory.connectType) {
               activity.communication.disconnect(activity.getDeviceTypeCode());
               activity.communication.endConnections(activity.getDeviceTypeCode());
               activity.communication.cancel();
               activity.deviceMemory.setIpAddressSetting(activity.deviceMemory.connectType);
            }
            // The category is reset and the screen redrawn and marked dirty. The screen then
            // closes only if screenState is still 0.
            activity.appMemory.resetCategory(activity.deviceMemory.categoryNumber);
            activity.refreshDetailViews();
            activity.markAppDirty();
            activity.closeIfReady();
         }
      }
   }

   static void clearMarketPackage(DeviceDetailActivity activity) {
      activity.marketPackage = null;
   }

   static void resetScreenState(DeviceDetailActivity activity) {
      activity.screenState = 0;
   }

   @Override
   protected final void showNetworkErrorDialog() {
   }

   /**
    * Outside demo mode, going to sleep or to the background sets appMemory.pendingFlag after the
    * base handling.
    */
   @Override
   protected final void enterSleep() {
      super.enterSleep();
      if (!this.appMemory.demoMode) {
         this.appMemory.pendingFlag = true;
      }

   }

   @Override
   protected final void enterBackground() {
      super.enterBackground();
      if (!this.appMemory.demoMode) {
         this.appMemory.pendingFlag = true;
      }

   }

   @Override
   public void onClick(View view) {
      // The top-left button is checked first. Otherwise, while a dialog with a non-negative id is
      // showing, any click is treated as a dialog button.
      if(view == this.findViewById(R.id.BtnTopBarLeft)) {
         this.closeIfReady();
      } else if(this.dialogManager.getDialog() != null && this.dialogManager.getDialog().isShowing() && this.dialogManager.getDialogId() >= 0) {
         // The dialog id and whether the right button was pressed are captured before dismiss.
         // resetAndRefresh then returns the screen to state 0 before any market search starts.
         int dialogType = this.dialogManager.getDialogId();
         boolean positive = view == this.dialogManager.getRightButton();
         this.dialogManager.dismiss();
         this.resetAndRefresh();
         if(3 == dialogType && positive) {
            super.openMarketSearch(this.marketPackage);
         }
      } else {
         super.onClick(view);
      }

   }

   /**
    * Closing is refused while a check is running (screenState not 0). The transition is set before
    * finish and applied after it.
    */
   final void closeIfReady() {
      if(this.screenState == 0) {
         this.setPendingTransition(5);
         this.finish();
         this.applyTransitionAndReset();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTitleBar(R.layout.layout_setting_device_detail, R.string.setting_detail);
      // The soft input mode is set through its raw integer value.
      this.getWindow().setSoftInputMode(3);
      this.setLeftTopBar(0);
      this.findViewById(R.id.BtnTopBarRight).setVisibility(View.INVISIBLE);
      // Everything the screen edits comes from appMemory here. deviceMemory may be null, which
      // several later paths test.
      this.deviceMemory = this.appMemory.pendingEntry;
      this.savedDevice = this.appMemory.lastEditEntry;
      this.manualIpEnabled = this.appMemory.manualIpEnabled;

      this.valueViews = new TextView[6];
      // A row missing from the layout is skipped and leaves a null in valueViews.
      // refreshDetailViews writes all six entries without a check, so the layout must contain
      // every row.
      for(int row = 0; row < 6; ++row) {
         View rowView = this.findViewById(this.detailRowIds[row]);
         if(rowView == null) {
            continue;
         }

         ((TextView)rowView.findViewById(R.id.DetailTitle)).setText(this.detailTitleIds[row]);
         this.valueViews[row] = (TextView)rowView.findViewById(R.id.txtDetailContent);
         rowView.setVisibility(this.detailRowVisibility[row]);
      }

      this.ipOctetFields = null;
      if(!this.manualIpEnabled) {
         this.findViewById(R.id.LayoutDetailManualIpAddress).setVisibility(View.GONE);
         this.findViewById(R.id.LayoutDetailNormalIpAddress).setVisibility(View.VISIBLE);
      } else {
         this.findViewById(R.id.LayoutDetailNormalIpAddress).setVisibility(View.GONE);
         this.findViewById(R.id.LayoutDetailManualIpAddress).setVisibility(View.VISIBLE);
         View manualLayout = this.findViewById(R.id.LayoutDetailManualIpAddress);
         if(manualLayout != null) {
            this.ipOctetFields = new EditText[4];
            this.ipOctetFields[0] = (EditText)manualLayout.findViewById(R.id.EditTextSettingManualIP01);
            this.ipOctetFields[1] = (EditText)manualLayout.findViewById(R.id.EditTextSettingManualIP02);
            this.ipOctetFields[2] = (EditText)manualLayout.findViewById(R.id.EditTextSettingManualIP03);
            this.ipOctetFields[3] = (EditText)manualLayout.findViewById(R.id.EditTextSettingManualIP04);

            // Each octet field is made focusable in touch mode so refreshDetailViews can move
            // focus to it, and each one gets the shared key listener.
            for(int index = 0; index < 4; ++index) {
               this.ipOctetFields[index].setFocusable(true);
               this.ipOctetFields[index].setFocusableInTouchMode(true);
               this.ipOctetFields[index].setOnKeyListener(this.keyListener);
            }
         }
      }

      this.progressLayout = (ViewGroup)this.findViewById(R.id.relativeLayoutSettingPselProgress);
      // The number-input toast is made once, cancelled in onPause and released in onDestroy.
      this.toast = Toast.makeText(this, R.string.str_number_input_toast, Toast.LENGTH_SHORT);
      this.toast.setGravity(17, 0, 0);// center of screen
      if(this.manualIpEnabled) {
         // A non-null inputMethodManager is what later code uses to decide whether it may touch
         // ipOctetFields.
         this.inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
      } else {
         this.inputMethodManager = null;
      }

      this.uiHandler = new Handler();
      // The screen works on the result of copy() and never on savedDevice itself.
      if(this.savedDevice != null) {
         this.editingDevice = this.savedDevice.copy();
      } else {
         this.editingDevice = null;
      }

      // Allows the first refresh after resume to move focus to the first octet.
      this.focusPending = true;
   }

   @Override
   protected void onDestroy() {
      if(this.toast != null) {
         this.toast.cancel();
         this.toast = null;
      }

      if(this.inputMethodManager != null) {
         // The keyboard is hidden through the first field's window token before that field
         // reference is dropped below.
         this.inputMethodManager.hideSoftInputFromWindow(this.ipOctetFields[0].getWindowToken(), 0);
         this.inputMethodManager = null;
      }

      this.ipOctetFields = null;
      this.valueViews = null;
      this.enteredIp = null;
      this.editingDevice = null;
      this.savedDevice = null;
      this.deviceMemory = null;
      this.dialogTitle = null;
      this.dialogMessage = null;
      this.uiHandler = null;
      this.descriptionDownloader = null;
      super.onDestroy();
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled = false;
      // Key code 4 is the back key. Pressing it on the dialog closes the dialog and resets the
      // screen like a button press, but never opens the market.
      if(dialog == this.dialogManager.getDialog() && keyCode == 4) {
         this.dialogManager.dismiss();
         this.resetAndRefresh();
         handled = true;
      }

      return handled;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // While an address check is running or a device has just been stored, the back key is
      // consumed so the screen cannot be left.
      return keyCode == 4 && this.screenState != 0?true:super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.resumed = false;
      // Pending communication, both delayed runnables and the downloader are all stopped here, so
      // no result reaches a paused screen. resumed is cleared first so showSoftInput does nothing.
      this.communication.cancel();
      this.uiHandler.removeCallbacks(this.focusRunnable);
      this.uiHandler.removeCallbacks(this.refreshRunnable);
      if(this.descriptionDownloader != null) {
         this.descriptionDownloader.destroy();
         this.descriptionDownloader = null;
      }

      if(this.toast != null) {
         this.toast.cancel();
      }

      if(this.inputMethodManager != null) {
         this.inputMethodManager.hideSoftInputFromWindow(this.ipOctetFields[0].getWindowToken(), 0);
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      this.resumed = true;
      // Every resume returns to state 0, because onPause cancelled any check that was in progress.
      this.screenState = 0;
      this.refreshDetailViews();
   }

   private void applyDeviceInfo(DeviceInfo info) {
      boolean found = false;
      // The downloader that produced this result is destroyed, so the next address entry creates a
      // new one.
      if (this.descriptionDownloader != null) {
         this.descriptionDownloader.destroy();
         this.descriptionDownloader = null;
      }
      DeviceInfo device;
      // Without info, a placeholder is shown with "????" fields, the entered address, port 8102
      // and version -1. found stays false, which picks the failed-connect error code below.
      if (info != null) {
         device = info.copy();
         found = true;
      } else {
         device = new DeviceInfo();
         device.modelName = "????";
         device.friendlyName = "????";
         device.ipAddress = this.enteredIp;
         device.macAddress = "????";
         device.deviceId = "????";
         device.serialNumber = "????";
         device.portNumber = 8102;
         device.version = -1;
      }

      this.editingDevice = null;
      this.editingDevice = device.copy();
      boolean notControllable = false;
      // The registration check only runs after at least one connection from this screen has
      // succeeded. Before that, every result is stored.
      if(this.connectAttempts > 0 && !this.appMemory.isModelRegistered(this.deviceMemory.categoryNumber, this.editingDevice)) {
         notControllable = true;
      }

      if(notControllable) {
         this.dialogTitle = this.getString(R.string.network_error_title);
         this.dialogMessage = "";
         String firstStatus = this.communication.query(1, this.getString(R.string.ok), this.getString(R.string.error));
         String secondStatus = this.communication.query(2, this.getString(R.string.ok), this.getString(R.string.error));
         StringBuilder statusBuilder = new StringBuilder();
         String statusTitle = this.getString(R.string.conection_status);
         String statusText = statusBuilder.append(statusTitle).append("\n").append(firstStatus).append("\n").append(secondStatus).toString();
         // Without demo availability, the message is the Wi-Fi text, the status block and the
         // communication error text. Otherwise, it carries an error code.
         if (!this.appMemory.isDemoAvailable()) {
            String message = this.dialogMessage;
            StringBuilder messageBuilder = new StringBuilder();
            String part = this.getString(R.string.wifi_error_message);
            this.dialogMessage = messageBuilder.append(message).append(part).toString();
            message = this.dialogMessage;
            messageBuilder = new StringBuilder();
            this.dialogMessage = messageBuilder.append(message).append("\n\n").append(statusText).toString();
            message = this.dialogMessage;
            messageBuilder = new StringBuilder();
            part = this.communication.getErrorText();
            this.dialogMessage = messageBuilder.append(message).append("\n\n").append(part).toString();
         } else {
            int firstCode = this.communication.getConnectionState(1);
            int secondCode = this.communication.getConnectionState(2);
            String errorCode = "";
            String message;
            StringBuilder messageBuilder;
            StringBuilder codeBuilder;
            String codeSuffix;
            if(!found) {
               codeBuilder = new StringBuilder();
               // The suffix is 19 for a missing device or 20 for a found one, plus 100 times the
               // type code, padded to three digits. For example, type code 1 with connection
               // states 0 and 2 gives "B02119". Type code 0 gives the suffix "019".
               codeSuffix = String.format("%03d", new Object[]{Integer.valueOf(19 + this.getDeviceTypeCode() * 100)});
               errorCode = codeBuilder.append("B").append(firstCode).append(secondCode).append(codeSuffix).toString();
               message = this.dialogMessage;
               messageBuilder = new StringBuilder();
               String failText = this.getString(R.string.target_fail_connect_message);
               this.dialogMessage = messageBuilder.append(message).append(failText).toString();
            } else {
               codeBuilder = new StringBuilder();
               codeSuffix = String.format("%03d", new Object[]{Integer.valueOf(20 + this.getDeviceTypeCode() * 100)});
               errorCode = codeBuilder.append("B").append(firstCode).append(secondCode).append(codeSuffix).toString();
               message = this.dialogMessage;
               messageBuilder = new StringBuilder();
               String notControllableText = this.getString(R.string.target_not_controllable_message);
               this.dialogMessage = messageBuilder.append(message).append(notControllableText).toString();
            }

            message = this.dialogMessage;
            messageBuilder = new StringBuilder();
            this.dialogMessage = messageBuilder.append(message).append("\n\n").append(statusText).toString();
            message = this.dialogMessage;
            messageBuilder = new StringBuilder();
            this.dialogMessage = messageBuilder.append(message).append("\n\n(Error Code : ").append(errorCode).append(")").toString();
         }

         // The message stays in dialogTitle and dialogMessage, and the follow-up is posted to the
         // UI handler instead of being shown inline.
         this.uiHandler.post(new SendOkTask(this));
      } else {
         // The category is reset before the device is stored into it. State 2 then keeps the
         // progress layout visible and the left button disabled until something resets the state.
         int category = this.deviceMemory.categoryNumber;
         this.appMemory.resetCategory(category);
         int storeCategory = this.deviceMemory.categoryNumber;
         this.appMemory.setCategoryModel(storeCategory, this.editingDevice);
         this.markAppDirty();
         this.screenState = 2;
         this.uiHandler.post(new ManualIpTask(this));
      }

   }

   final void markAppDirty() {
      this.appMemory.dirty = true;
   }

   /**
    * Maps category 0 to 1 and category 1 to 2. Any other category gives 0. deviceMemory must be
    * non-null.
    */
   final int getDeviceTypeCode() {
      byte code = 0;
      switch(this.deviceMemory.categoryNumber) {
      case 0:
         code = 1;
         return code;
      case 1:
         code = 2;
      }

      return code;
   }

   /**
    * Used after a dialog closes. focusPending is set again so the next redraw may return focus to
    * the first octet.
    */
   private void resetAndRefresh() {
      this.focusPending = true;
      this.screenState = 0;
      this.refreshDetailViews();
      this.markAppDirty();
   }

   public final void runAutoIp() {
      this.uiHandler.post(new AutoIpTask(this));
   }

   /**
    * A device has been connected from this screen, so later entries are checked for support
    * before they are stored.
    */
   final void onConnectSucceeded() {
      this.connectAttempts++;
   }

   /**
    * Keeps the manual address setting that has just connected.
    */
   final void applyIpAddressSetting() {
      this.appMemory.saveCategoryInfo(this.getApplicationContext());
   }

   /**
    * Chooses one of three views: state 1 shows the entered octets with dashed values, an editing
    * device shows its values, and no device shows zeroed octets with dashes. The progress layout
    * and left button follow screenState in every case.
    */
   final void refreshDetailViews() {
      if(this.screenState == 0) {
         this.progressLayout.setVisibility(View.INVISIBLE);
         this.setLeftButtonEnabled(true);
      } else {
         this.setLeftButtonEnabled(false);
         this.progressLayout.setVisibility(View.VISIBLE);
      }

      boolean focusRequested = false;
      boolean clearValues = false;
      String modelName;
      if(this.screenState == 1) {
         if(this.manualIpEnabled) {
            if(this.enteredIp != null) {
               // The dot is escaped because split takes a regular expression. Only an address with
               // exactly four parts is copied into the fields.
               String[] octets = this.enteredIp.split("\\.");
               if(octets != null && 4 == octets.length) {
                  for(int index = 0; index < 4; ++index) {
                     // The filters are swapped around each setText, so programmatic text goes
                     // through passThroughFilter while typed input keeps ipOctetFilter.
                     this.ipOctetFields[index].setFilters(new InputFilter[]{this.passThroughFilter});
                     this.ipOctetFields[index].setText(octets[index]);
                     this.ipOctetFields[index].setFilters(new InputFilter[]{this.ipOctetFilter});
                  }
               }
            } else {
               for(int index = 0; index < 4; ++index) {
                  this.ipOctetFields[index].setFilters(new InputFilter[]{this.passThroughFilter});
                  this.ipOctetFields[index].setText("0");
                  this.ipOctetFields[index].setFilters(new InputFilter[]{this.ipOctetFilter});
               }
            }
         }

         clearValues = true;
      } else if(this.editingDevice != null) {
         modelName = this.editingDevice.modelName;
         // At log level 0, only the part of the model name before the first slash is shown. For
         // example, "BDP-XXXXX/DEMO2" is shown as "BDP-XXXXX".
         if(Common.logLevel == 0) {
            String[] nameParts = this.editingDevice.modelName.split("/");
            modelName = nameParts[0];
         }

         Integer port = Integer.valueOf(this.editingDevice.portNumber);
         if(this.manualIpEnabled) {
            String[] octets = this.editingDevice.ipAddress.split("\\.");
            if(octets != null && 4 == octets.length) {
               for(int index = 0; index < 4; ++index) {
                  this.ipOctetFields[index].setFilters(new InputFilter[]{this.passThroughFilter});
                  this.ipOctetFields[index].setText(octets[index]);
                  this.ipOctetFields[index].setFilters(new InputFilter[]{this.ipOctetFilter});
               }
            }

            // Focus moves only when idle, only once per focusPending and only for a device whose
            // model is not registered, so the user can type a new address straight away.
            if(this.screenState == 0 && this.focusPending && this.deviceMemory != null && !this.appMemory.isModelRegistered(this.deviceMemory.categoryNumber, this.editingDevice) && this.ipOctetFields[0].isFocusable()) {
               this.ipOctetFields[0].requestFocus();
               this.focusPending = false;
               focusRequested = true;
            }
         }

         String deviceType;
         // The category's display name is shown only for a registered model. Otherwise, the device
         // type shows "????".
         if(this.deviceMemory != null && this.appMemory.isModelRegistered(this.deviceMemory.categoryNumber, this.editingDevice)) {
            deviceType = this.getString(this.deviceMemory.nameResId);
         } else {
            deviceType = "????";
         }

         this.valueViews[0].setText(this.editingDevice.ipAddress);
         this.valueViews[1].setText(deviceType);
         this.valueViews[2].setText(modelName);
         this.valueViews[3].setText(this.editingDevice.friendlyName);
         this.valueViews[4].setText(this.editingDevice.macAddress);
         this.valueViews[5].setText(port.toString());
      } else {
         if(this.manualIpEnabled) {
            for(int index = 0; index < 4; ++index) {
               this.ipOctetFields[index].setFilters(new InputFilter[]{this.passThroughFilter});
               this.ipOctetFields[index].setText("0");
               this.ipOctetFields[index].setFilters(new InputFilter[]{this.ipOctetFilter});
            }

            // With no device to show, focus always goes to the first octet when it can take focus.
            // focusPending is not checked on this path.
            if(this.ipOctetFields[0].isFocusable()) {
               focusRequested = true;
               this.ipOctetFields[0].requestFocus();
            }
         }

         clearValues = true;
      }

      if(clearValues) {
         this.valueViews[0].setText("-----");
         this.valueViews[1].setText("-----");
         this.valueViews[2].setText("-----");
         this.valueViews[3].setText("-----");
         this.valueViews[4].setText("-----");
         this.valueViews[5].setText("-----");
      }

      if(focusRequested) {
         // Runs focusRunnable after a 500 ms delay whenever this pass moved focus.
         this.uiHandler.postDelayed(this.focusRunnable, 500L);
      }

   }
}
