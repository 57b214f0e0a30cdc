/*
 * Shows and edits the settings of one eco level: five on/off switch rows and a list of
 * standby-through cells. onCreate ties the views to the label arrays and listeners. Each change
 * the user makes is written into appMemory.ecoLevels[ecoLevelIndex] and sent through
 * connectionManager, and the refresh methods redraw the rows from that stored state. Turning
 * network standby off and restoring defaults both go through a two-button dialog, whose answer
 * arrives in onClick and is applied only on the positive button. rowStates, indexed by
 * ecoLevelIndex, decides which covers hide the rows, and every refresh does nothing when
 * ecoLevelIndex is not below its length of three.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.EcoLevelInfo;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class EcoLevelDetailActivity extends BaseActivity {
   
   /**
    * Indices 0 to 4 address the switch rows in settingRows, rowLabels and rowLayoutIds.
    */
   final private int rowNetworkStandby = 0;
   final private int rowHdmiSetup = 1;
   final private int rowHdmiCecControl = 2;
   final private int rowHdmiArc = 3;
   final private int rowHdmiPqls = 4;
   final private int rowStandbyThrough = 5;
   /**
    * Holds one layout id per switch row, in row-index order. settingRows is sized from this array,
    * so standby through has no switch row here.
    */
   final private int[] rowLayoutIds = 
      { R.id.IncludeNetworkStandby, 
        R.id.IncludeHdmiSetup, 
        R.id.IncludeHdmiCecControl,
        R.id.IncludeHdmiARC, 
        R.id.IncludeHdmiPqlsMode };
   
   /**
    * Indexed by ecoLevelIndex, and its length of three is the bound every refresh checks. Every
    * flag of the third level is true, and every flag of the first two levels is false.
    */
   final private EcoLevelRowState[] rowStates = {
         new EcoLevelRowState(this,false,false,false,false,false),
         new EcoLevelRowState(this,false,false,false,false,false),
         new EcoLevelRowState(this,true,true,true,true,true)
   };
   /**
    * Holds the texts for each switch row, in row-index order: key becomes the title, while name
    * and summary label the On and Off radios. onCreate replaces the first three keys with string
    * resources.
    */
   final private EcoLevelItem[] rowLabels = {
         new EcoLevelItem(this,"Network Standby","ON","OFF"),      
         new EcoLevelItem(this,"Control","ON","OFF"),    
         new EcoLevelItem(this,"Control Mode","ON","OFF"),        
         new EcoLevelItem(this,"ARC","ON","OFF"),         
         new EcoLevelItem(this,"PQLS","AUTO","OFF")
   };
   /**
    * These slot numbers are passed, in order, to the standby-through options below.
    */
   final private byte slotZero = 0;
   final private byte slotOne = 1;
   final private byte slotTwo = 2;
   final private byte slotThree = 3;
   final private byte slotFour = 4;
   final private byte slotFive = 5;
   final private byte slotSix = 6;
   final private byte slotSeven = 7;
   final private byte slotEight = 8;
   final private byte slotNine = 9;
   final private byte slotTen = 10;
   final private byte slotEleven = 11;
   
   /**
    * Lists the options shown in the standby-through cells, in the same order as the cells
    * LayoutStandbyThroughCell00 to 10. An option's value is what gets stored and sent when its
    * cell is tapped. A negative option keeps its cell visible; otherwise the option indexes
    * avrModel.inputEnabled.
    */
   final EcoLevelSetting[] standbyOptions = {
         new EcoLevelSetting(this,(byte)0,"OFF",slotZero,(byte)-1),         
         new EcoLevelSetting(this,(byte)1,"LAST",slotOne,(byte)-1),
         new EcoLevelSetting(this,(byte)2,"BD",slotTwo,(byte)25),        
         new EcoLevelSetting(this,(byte)3,"HDMI 1",slotThree,(byte)19),
         new EcoLevelSetting(this,(byte)4,"HDMI 2",slotFour,(byte)20),
         new EcoLevelSetting(this,(byte)5,"HDMI 3",slotFive,(byte)21),
         new EcoLevelSetting(this,(byte)6,"HDMI 4",slotSix,(byte)22),
         new EcoLevelSetting(this,(byte)7,"HDMI 5",slotSeven,(byte)23), 
         new EcoLevelSetting(this,(byte)8,"HDMI 6",slotEight,(byte)24),
         new EcoLevelSetting(this,(byte)9,"HDMI 7",slotNine,(byte)34), 
         new EcoLevelSetting(this,(byte)10,"HDMI 8",slotTen,(byte)35)
   };
   
   /**
    * Holds one switch cell per entry of rowLayoutIds, and is set to null in onDestroy.
    */
   private EcoLevelSwitchCell[] settingRows;   
   private final int stateOff = 0;
   private final int stateOn = 1;
   /**
    * Index 0 is the On radio and index 1 the Off radio. A stored setting of 1 selects index 0, and
    * 0 selects index 1.
    */
   private final int[] radioIds={ R.id.RadioButtonOn,R.id.RadioButtonOff};
   
   /**
    * Holds one cell per entry of standbyOptions, in the same order.
    */
   private EcoLevelSimpleCell[] standbyThroughCells;
      
   View backButton;
   View firstDisableCover;
   View scrollDisableCover;
      
   private View resetArea;   
   View resetButton;

   /**
    * Says which eco level is shown, and onCreate replaces this default with
    * appMemory.selectedEcoLevel. A value of 3 or more turns every refresh into a no-op.
    */
   int ecoLevelIndex = 3;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {     
      super.onCreate(savedInstanceState);   
      setContentView(R.layout.layout_eco_level_detail);
     
      rowLabels[rowNetworkStandby].key = getString(R.string.network_standby);
      rowLabels[rowHdmiSetup].key = getString(R.string.hdmi_setup_control);
      rowLabels[rowHdmiCecControl].key = getString(R.string.hdmi_cec_control_mode);
      standbyOptions[1].label = getString(R.string.eco_manager_standby_through_last);
      // This is set before any listener is attached, because the listeners index
      // appMemory.ecoLevels with it.
      ecoLevelIndex =  appMemory.selectedEcoLevel;
      
      backButton = findViewById(R.id.ButtonBack);
      firstDisableCover = findViewById(R.id.ViewDisableFirstCover);
      scrollDisableCover = findViewById(R.id.ViewDisableScrollingCover);    
      resetArea = findViewById(R.id.LayoutResetArea);
      resetButton = findViewById(R.id.ButtonReset);
                  
      settingRows = new EcoLevelSwitchCell[rowLayoutIds.length];
      for (int i=0; i < settingRows.length; i++) {
         settingRows[i] = null;
         View cell = findViewById(rowLayoutIds[i]);
         settingRows[i] = new EcoLevelSwitchCell(this,cell);
         // Rows whose cell is not valid keep their default texts and are skipped here. The
         // activity's own radio listeners are attached only after this loop, so clearCheck reaches
         // none of them.
         if (settingRows[i].valid) {
            settingRows[i].titleText.setText(rowLabels[i].key);
            
            RadioGroup rg = settingRows[i].radioGroup;
            RadioButton radioButton = (RadioButton)rg.findViewById(radioIds[0]);
            if (radioButton != null) { radioButton.setText(rowLabels[i].name); }
            radioButton = (RadioButton)rg.findViewById(radioIds[1]);
            if (radioButton != null) { radioButton.setText(rowLabels[i].summary); }
            // Rows start unchecked and uncovered until refreshRows draws the stored state on
            // resume.
            rg.clearCheck();
            
            settingRows[i].disableCover.setVisibility(View.INVISIBLE);
         }
      } // for settingRows
      
      standbyThroughCells = new EcoLevelSimpleCell[standbyOptions.length];
      for (int i=0; i < standbyThroughCells.length; i++) {
         standbyThroughCells[i] = null;
         // Cell ids are looked up by name; index 3, for example, gives LayoutStandbyThroughCell03.
         // getIdentifier returns 0 when no such id exists.
         int viewId = getResources().
            getIdentifier(String.format("LayoutStandbyThroughCell%02d", i), "id", getPackageName());
         View cell = findViewById(viewId);
         standbyThroughCells[i] = new EcoLevelSimpleCell(this,cell);
         if (standbyThroughCells[i].valid) {
            standbyThroughCells[i].labelText.setText(standbyOptions[i].label);
            // The array index is stored as the tag that standbyThroughClickListener uses to find
            // the tapped option.
            standbyThroughCells[i].checkArea.setTag(Integer.valueOf(i));
            
            standbyThroughCells[i].selectedIcon.setVisibility(View.INVISIBLE);
         }
      } // for standbyThroughCells
      
      // Both buttons share one listener, which tells them apart by reference.
      backButton.setOnClickListener(backClickListener);   
      resetButton.setOnClickListener(backClickListener);
      settingRows[rowNetworkStandby].setCheckedChangeListener(networkStandbyListener);
      settingRows[rowHdmiSetup].setCheckedChangeListener(hdmiSetupListener);
      settingRows[rowHdmiCecControl].setCheckedChangeListener(hdmiCecListener);
      settingRows[rowHdmiArc].setCheckedChangeListener(hdmiArcListener);
      settingRows[rowHdmiPqls].setCheckedChangeListener(hdmiPqlsListener);
      
      for (int i=0; i < standbyThroughCells.length; i++) {
         if (standbyThroughCells[i] != null) {
            standbyThroughCells[i].setClickListener(standbyThroughClickListener);
         }
      } // for standbyThroughCells
      
      // The cover over a whole non-editable level consumes only down and up events.
      firstDisableCover.setOnTouchListener(firstCoverTouchListener);
   }

   
   /** Handles the back and reset buttons. */
   private final View.OnClickListener backClickListener = new EcoLevelClickListener(this);

   /** Leaves this screen. */
   static void goBack(EcoLevelDetailActivity activity) {
      // The transition code is set before finishing, and applyTransitionAndReset runs only after
      // finish has been requested.
      setPendingTransition(5);
      activity.finish();
      activity.applyTransitionAndReset();
   }

   static void confirmReset(EcoLevelDetailActivity activity) {
      // Dialog id 1 is the restore-to-default confirmation, which is handled in onClick.
      activity.showConfirmDialog(1);
   }

   static void confirmNetworkStandbyOff(EcoLevelDetailActivity activity) {
      // Dialog id 0 is the network-standby-off confirmation, which is handled in onClick.
      activity.showConfirmDialog(0);
   }

   /**Handles network standby changed.*/
   private final RadioGroup.OnCheckedChangeListener networkStandbyListener = new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
         // Turning on is stored and sent at once. Turning off only opens the confirmation, and the
         // stored value stays as it was until OK is pressed in onClick.
         if(R.id.RadioButtonOn == checkedId) {
            // Enabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingNetworkStandby = 1;
            // The value sent is read back from the level just written, so 1 is sent.
            EcoLevelDetailActivity.this.connectionManager.setNetworkStandby(appMemory.ecoLevels[ecoLevelIndex].userSettingNetworkStandby);
         } else if(R.id.RadioButtonOff  == checkedId) {
            // Disabled: Show confirmation.
            confirmNetworkStandbyOff(EcoLevelDetailActivity.this);
         }
      }
   };
   

   /**Handles the change of HDMI Setup setting*/
   private final RadioGroup.OnCheckedChangeListener hdmiSetupListener = new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
         // Stores and sends 1 or 0. Any other checkedId, such as the -1 a cleared group reports,
         // stores nothing.
         if(R.id.RadioButtonOn == checkedId) {
            // Enabled            
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiSetup = 1;
            EcoLevelDetailActivity.this.connectionManager.setHdmiControl((byte) 1);
         } else if(R.id.RadioButtonOff  == checkedId) {
            // Disabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiSetup = 0;
            EcoLevelDetailActivity.this.connectionManager.setHdmiControl((byte) 0);
         }
         // The CEC, ARC and PQLS rows can be used only while HDMI Setup is 1, so they are redrawn
         // after every change here.
         EcoLevelDetailActivity.this.refreshHdmiCecRow();
         EcoLevelDetailActivity.this.refreshHdmiArcRow();
         EcoLevelDetailActivity.this.refreshHdmiPqlsRow();
      }
   };
      
   /**Handles the change of HDMI CEC control*/
   private final RadioGroup.OnCheckedChangeListener hdmiCecListener = new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
         // Follows the same pattern as the other switches: 1 for On and 0 for Off, stored for the
         // current level and then sent.
         if(R.id.RadioButtonOn == checkedId) {
            // Enabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiCecControl = 1;
            EcoLevelDetailActivity.this.connectionManager.setHdmiCecControl((byte) 1);
         } else if(R.id.RadioButtonOff  == checkedId) {
            // Disabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiCecControl = 0;
            EcoLevelDetailActivity.this.connectionManager.setHdmiCecControl((byte) 0);
         }
      }
   };
      
   /**Handles the change of HDMI ARC*/
   private final RadioGroup.OnCheckedChangeListener hdmiArcListener = new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
         // Stores and sends 1 or 0, the same way as the CEC row.
         if(R.id.RadioButtonOn == checkedId) {
            // Enabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiARC = 1;   
            EcoLevelDetailActivity.this.connectionManager.setHdmiArc((byte) 1);
         } else if(R.id.RadioButtonOff  == checkedId) {
            // Disabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiARC = 0;
            EcoLevelDetailActivity.this.connectionManager.setHdmiArc((byte) 0);
         }
      }
   };
            
   /**Handles the change of HDMI PQLS.*/
   private final RadioGroup.OnCheckedChangeListener hdmiPqlsListener = new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
         // Stores and sends 1 or 0, the same way as the CEC row.
         if(R.id.RadioButtonOn == checkedId) {
            // Enabled
            appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiPqlsMode = 1;
            EcoLevelDetailActivity.this.connectionManager.setHdmiPqlsMode((byte) 1);
         } else if(R.id.RadioButtonOff  == checkedId) {
            // Disabled
        	appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiPqlsMode = 0;
        	EcoLevelDetailActivity.this.connectionManager.setHdmiPqlsMode((byte) 0);
         }
      }
   };
   
   /**Handles standby through change.*/
   private final View.OnClickListener standbyThroughClickListener = new View.OnClickListener() {
      public void onClick(View v) {    
         // Only the ImageView check areas carry the index tag, so other views are ignored.
         if (!(v instanceof ImageView))
            return;
         Object tag = v.getTag();
         if (tag instanceof Integer) {
            Integer rowIntTag = (Integer)tag;
            Byte newValue = 0;
            // The tag is the array index set in onCreate, so 2, for example, picks the third
            // option.
            EcoLevelSetting row = EcoLevelDetailActivity.this.standbyOptions[rowIntTag];
            newValue = (byte)row.value;
            EcoLevelInfo info = appMemory.ecoLevels[ecoLevelIndex];  
            // The value is stored before it is sent, so refreshStandbyThroughCells below already
            // sees it and moves the selected icon.
            info.userSettingStandbyThrough = newValue;
            EcoLevelDetailActivity.this.connectionManager.setStandbyThrough(newValue);
            EcoLevelDetailActivity.this.refreshStandbyThroughCells();
          } // if v is tag
      } // onClick();      
   }; // standByThroughClickListener()
   
   private View.OnTouchListener firstCoverTouchListener = new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
         // Returns true for down and up, and false for every other action, such as moves.
         boolean handled = true;
         if ((event.getAction() != MotionEvent.ACTION_UP) && 
             (event.getAction() != MotionEvent.ACTION_DOWN)) {
            handled = false;
         }
         return handled;
      }      
   };

   /**Refreshes all settings to current status*/
   private void refreshRows() {
      // The full-screen cover is shown when the level is not editable, and it lies over every row.
      if(ecoLevelIndex < rowStates.length) {
         if (rowStates[ecoLevelIndex].editable) {
            firstDisableCover.setVisibility(View.INVISIBLE);
         } else {
            firstDisableCover.setVisibility(View.VISIBLE);
         }
         scrollDisableCover.setVisibility(View.INVISIBLE);
      }

      refreshNetworkStandbyRow();
      if (ecoLevelIndex < rowStates.length) {    
         byte rawSetting = appMemory.ecoLevels[ecoLevelIndex].userSettingHdmiSetup;
         EcoLevelSwitchCell row = settingRows[rowHdmiSetup];
         if (row.valid) {
            int rawIndex = 0;
            boolean infoValid = true;
            // A stored 1 selects the On radio and 0 the Off radio; any other stored value clears
            // both.
            switch (rawSetting) {
               case 1:
                  rawIndex = 0;
                  break;                  
               case 0:
                  rawIndex = 1;
                  break;
               default:
                  infoValid = false;
                  break;                  
            }
            if (infoValid) {
            	row.selectRadio(radioIds[rawIndex]);
            } else {
            	row.clearRadio();
            }
            EcoLevelRowState state = rowStates[ecoLevelIndex];
            // The row's own cover is hidden when the whole level is not editable, because the
            // full-screen cover is shown then. Otherwise the row's own flag decides.
            if((!state.editable) || (state.hdmiSetupEditable)) {
            	row.disableCover.setVisibility(View.INVISIBLE);
            } else {
            	row.disableCover.setVisibility(View.VISIBLE);
            }
         } // if row is valid
      } // if ecoLevelIndex is known
      // These three rows take their cover state from HDMI Setup, not from rowStates.
      refreshHdmiCecRow();
      refreshHdmiArcRow();
      refreshHdmiPqlsRow();
      refreshStandbyThroughCells();
      
      if(ecoLevelIndex < rowStates.length ) {
         // Uses GONE rather than INVISIBLE, so the layout closes up when reset is not offered.
         if(rowStates[ecoLevelIndex].resetVisible) {
            resetArea.setVisibility(View.VISIBLE);                  
         } else {
            resetArea.setVisibility(View.GONE);
         }
      }      
   }      
   
   /**
    * Draws the cover first, then the radio. The cover follows the same rule as the HDMI Setup row.
    */
   private void refreshNetworkStandbyRow() {
      if((ecoLevelIndex < rowStates.length)) {
         EcoLevelSwitchCell cell = settingRows[rowNetworkStandby];
         if (cell.valid) {
            EcoLevelRowState rowState = rowStates[ecoLevelIndex];
            if ((!rowState.editable) || (rowState.networkStandbyEditable)) {
            	cell.disableCover.setVisibility(View.INVISIBLE);
            } else {
            	cell.disableCover.setVisibility(View.VISIBLE);                  
            }
            boolean infoValid = true;
            int rawIndex = 0;
            switch (appMemory.ecoLevels[ecoLevelIndex].userSettingNetworkStandby) {
               case 1:
                  rawIndex = 0; 
                  break;
               case 0:
                  rawIndex = 1;                           
                  break;
               default:
            	  infoValid = false;
                  break;                  
            }
            if (infoValid) {
            	cell.selectRadio(radioIds[rawIndex]);
            } else {
            	cell.clearRadio();
            }
         }// if cell is valid 
      } // if ecoLevelIndex is known
   }
   
   final void refreshHdmiCecRow() {
	  int rowIndex = rowHdmiCecControl;
      if (ecoLevelIndex < rowStates.length) {
         EcoLevelInfo info = appMemory.ecoLevels[ecoLevelIndex];      
         byte rawSetting = info.userSettingHdmiCecControl;
         EcoLevelSwitchCell row = settingRows[rowIndex];
         if(row.valid) {
            int rawIndex = 0;
            boolean infoValid = true;
            switch (rawSetting) {
               case 1:
                  rawIndex = 0;                           
                  break;                  
               case 0:
                  rawIndex = 1;
                  break;                  
               default:
            	  infoValid = false;
                  break;                  
            }
            if (infoValid) {
            	row.selectRadio(radioIds[rawIndex]);
            } else {
            	row.clearRadio();
            }
                        
            // Only editable while HDMI Setup is ON.
            if (1 == info.userSettingHdmiSetup) {
            	row.disableCover.setVisibility(View.INVISIBLE);
            	row.radioGroup.setVisibility(View.VISIBLE);
            } else {
            	row.disableCover.setVisibility(View.VISIBLE);
            	row.radioGroup.setVisibility(View.INVISIBLE);
            }
         }
      }}
   
   /**
    * Takes the same steps as refreshHdmiCecRow, applied to the ARC setting.
    */
   final void refreshHdmiArcRow() {
      int rowIndex = rowHdmiArc;
      if (ecoLevelIndex < rowStates.length) {
         EcoLevelInfo info = appMemory.ecoLevels[ecoLevelIndex];     
         byte rawSetting = info.userSettingHdmiARC;
         EcoLevelSwitchCell row = settingRows[rowIndex];
         if(row.valid) {
            int rawIndex = 0;
            boolean infoValid = true;
            switch (rawSetting) {                  
               case 1:
                  rawIndex = 0;                           
                  break;                  
               case 0:
                  rawIndex = 1;
                  break;                  
               default:
            	  infoValid = false;
                  break;
            }
            if (infoValid) {
            	row.selectRadio(radioIds[rawIndex]);
            } else {
            	row.clearRadio();
            }
            
            // Only editable while HDMI Setup is ON.
            if (1 == info.userSettingHdmiSetup) {
            	row.disableCover.setVisibility(View.INVISIBLE); 
            	row.radioGroup.setVisibility(View.VISIBLE);
            } else {
            	row.disableCover.setVisibility(View.VISIBLE);
            	row.radioGroup.setVisibility(View.INVISIBLE);
            }
         }
      } // if ecoLevelIndex is valid
   }
   
   /**
    * Takes the same steps as refreshHdmiCecRow, applied to the PQLS setting.
    */
   final void refreshHdmiPqlsRow() {
      int rowIndex = rowHdmiPqls;
      if (ecoLevelIndex < rowStates.length) {
         EcoLevelInfo info = appMemory.ecoLevels[ecoLevelIndex];     
         byte rawSetting = info.userSettingHdmiPqlsMode;
         EcoLevelSwitchCell row = settingRows[rowIndex];
         if(row.valid) {
            int rawIndex = 0;
            boolean infoValid = true;
            switch (rawSetting) {                  
               case 1:
                  rawIndex = 0;                           
                  break;                  
               case 0:
                  rawIndex = 1;
                  break; 
               default:
            	   infoValid = false;
                   break;                  
            }
            if (infoValid) {
            	row.selectRadio(radioIds[rawIndex]);
            } else {
            	row.clearRadio();
            }
            // Only editable while HDMI Setup is ON.
            if (1 == info.userSettingHdmiSetup) {
            	row.disableCover.setVisibility(View.INVISIBLE); 
            	row.radioGroup.setVisibility(View.VISIBLE);
            } else {
            	row.disableCover.setVisibility(View.VISIBLE);
            	row.radioGroup.setVisibility(View.INVISIBLE);
            }
         }// if null
      } // if ecoLevelIndex is valid
   }
   
   /**
    * Redraws each standby-through cell: whether it appears, whether it carries the selected icon,
    * and whether its disabled overlay shows.
    */
   final void refreshStandbyThroughCells() {
      if (ecoLevelIndex < rowStates.length) {
         EcoLevelRowState rowState = rowStates[ecoLevelIndex];
         EcoLevelInfo info = appMemory.ecoLevels[ecoLevelIndex];
         EcoLevelSetting cellData = null;
         EcoLevelSimpleCell cellIcons = null;
         for (int i=0; i < standbyThroughCells.length; i++) {            
            cellData = standbyOptions[i];
            cellIcons = standbyThroughCells[i];
            if (standbyThroughCells[i].valid) { // cellIcons is valid
               boolean isTypicallySafe = false;
               // A negative option always shows the cell. Otherwise the cell shows only if
               // inputEnabled has that index and the entry is true; option 19 with a 10-entry
               // array, for example, stays hidden.
               int intRowData = cellData.option;
               if (intRowData < 0) {
                  isTypicallySafe = true;
               } else if (appMemory.avrRemote.avrModel.inputEnabled.length > intRowData) {
                  isTypicallySafe = appMemory.avrRemote.avrModel.inputEnabled[intRowData];
               }
               int hiddenIndex = View.GONE; // Hidden by default.
               if(isTypicallySafe) {
                  hiddenIndex = View.VISIBLE; // Shown when no input is needed or the input is available.
               }
               cellIcons.root.setVisibility(hiddenIndex);

               // The icon marks every cell whose value equals the stored setting.
               if(cellData.value == info.userSettingStandbyThrough) {
                  cellIcons.selectedIcon.setVisibility(View.VISIBLE);
               }else {
            	  cellIcons.selectedIcon.setVisibility(View.INVISIBLE);                           
               }
                              
               // The overlay shows only on an editable level whose standby-through flag is false.
               // On a non-editable level, the full-screen cover is used instead.
               boolean showStandbyThroughCoverIntBDINPUT = (!rowState.standbyThroughEditable) && (rowState.editable);
               if(!showStandbyThroughCoverIntBDINPUT ) {
            	  cellIcons.disabledOverlay.setVisibility(View.INVISIBLE);                  
               }else{
                  cellIcons.disabledOverlay.setVisibility(View.VISIBLE); 
               }
            } // row is valid
         }// standbyOptions            
      } // if ecoLevelIndex is known  
   }

   
   final void showConfirmDialog(int type) {
      // A request made while any dialog is showing is dropped, not queued.
      if ((dialogManager.getDialog() != null) && (dialogManager.getDialog().isShowing())) {
         return;
      }
      // The type also becomes the dialog id that onClick reads back. Types other than 0 and 1 show
      // nothing.
      switch(type) {
      case 0: 
    	 dialogManager.showTwoButtonDialog(type, getString(R.string.network_standby), getString(R.string.eco_manager_network_standby_off_alert_message), getString(R.string.cancel), getString(R.string.ok));
         break;
      case 1:
         dialogManager.showTwoButtonDialog(type, getString(R.string.restore_to_default), null, getString(R.string.cancel), getString(R.string.ok));
         break;
      default:
         break;
      }
   }
   
   @Override
   protected final void onPowerChanged() {
      // Only a power value of 0 leaves this screen, navigating to the portal.
      if (appMemory.avrRemote.status.power == 0) {
         setPendingTransition(3);
         navigateToFresh(PortalActivity.class,true);
      }
   }

   @Override
   protected final void onSleepOff()
   {
      // The base handling runs first, and the power query follows only while the app status is
      // active.
      super.onSleepOff();
      
      if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) {
         connectionManager.getPower();
      }
   }
   
   @Override
   protected final void onForeground()
   {
      refreshRows();
      
      if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) {
         connectionManager.getPower();
      }
   }
   
   @Override
   public void onClick(View v) {     
      // A click is taken as a dialog answer only while a dialog with a non-negative id is showing.
      // Everything else goes to the base class.
      if ((dialogManager.getDialog() != null) && 
         (dialogManager.getDialog().isShowing()) && 
         (dialogManager.getDialogId() >= 0)) {
         
       	  // The right button counts as positive, and any other view as negative.
       	  int eventSource = DialogInterface.BUTTON_NEGATIVE;
          if (v == dialogManager.getRightButton()) {
         	eventSource = DialogInterface.BUTTON_POSITIVE;
          }
         
         // The id is captured before dismiss() and then used to pick the action.
         int eventId = dialogManager.getDialogId();
         dialogManager.dismiss();
         switch (eventId) {
            case 0:
            	if (DialogInterface.BUTTON_POSITIVE == eventSource) {// Pressed Ok     
            		appMemory.ecoLevels[ecoLevelIndex].userSettingNetworkStandby = 0;
            		this.connectionManager.setNetworkStandby(0);
            	} else {// Pressed Cancel
            		// Cancel leaves the stored value untouched and redraws the row, so the radio
            		// moves back from Off to the stored state.
            		refreshNetworkStandbyRow();
            	}
            	break;
            	case 1:
            		if (DialogInterface.BUTTON_POSITIVE == eventSource) {
            			// Defaults are restored in memory and redrawn first. Then all six settings
            			// of the level are sent from memory.
            			appMemory.ecoLevels[ecoLevelIndex].ResetUserSetting(ecoLevelIndex);
            			refreshRows();
 
            			if(ecoLevelIndex < appMemory.ecoLevels.length) {
            				// Send all eco settings
            				EcoLevelInfo info = appMemory.ecoLevels[ecoLevelIndex];
            				this.connectionManager.setNetworkStandby(info.userSettingNetworkStandby);
            				this.connectionManager.setHdmiControl(info.userSettingHdmiSetup);
                        
            				this.connectionManager.setHdmiCecControl(info.userSettingHdmiCecControl);
            				this.connectionManager.setHdmiArc(info.userSettingHdmiARC);
            				this.connectionManager.setHdmiPqlsMode(info.userSettingHdmiPqlsMode);
            				this.connectionManager.setStandbyThrough(info.userSettingStandbyThrough);
            			}
            		}
            		break;
            	default:
            		break;
         }

      } else {
         super.onClick(v);
      }          
   }// onClick();
   


   @Override
   public void onDestroy() {
      // Listeners are detached before the view references are dropped.
      backButton.setOnClickListener(null);   
      resetButton.setOnClickListener(null);
            
      settingRows[rowNetworkStandby].setCheckedChangeListener(null);
      settingRows[rowHdmiSetup].setCheckedChangeListener(null);
      settingRows[rowHdmiCecControl].setCheckedChangeListener(null);
      settingRows[rowHdmiArc].setCheckedChangeListener(null);
      settingRows[rowHdmiPqls].setCheckedChangeListener(null);
      
      for (int i=0; i < standbyThroughCells.length; i++) {
         if (standbyThroughCells[i] != null) {
            standbyThroughCells[i].setClickListener(null);          
         }
      } // for standbyThroughCells
      
      firstDisableCover.setOnTouchListener(null);
            
      backButton = null;
      firstDisableCover = null;
      scrollDisableCover = null;
      
      resetArea = null;
      resetButton = null;
      
      // Each row's own references are cleared as well, including the listener it holds.
      for (int i=0; i < settingRows.length; i++) {
         if (settingRows[i] != null) {
            EcoLevelSwitchCell row = settingRows[i];
            if (row.radioGroup != null) {
               row.radioGroup.setOnCheckedChangeListener(null);
            }
            row.checkedChangeListener = null;
            row.root = null;
            row.titleText = null;
            row.radioGroup = null;
            row.disableCover = null;
         }
      } // for settingRows
      settingRows = null;
      
      for (int i=0; i < standbyThroughCells.length; i++) {
         if (standbyThroughCells[i] != null) {
            EcoLevelSimpleCell cell = standbyThroughCells[i];
            if (cell.checkArea != null) {
               cell.checkArea.setOnClickListener(null);
            }
            cell.root = null;
            cell.labelText = null;
            cell.selectedIcon = null;
            cell.checkArea = null;
            cell.disabledOverlay = null;
         }
      } // for standbyThroughCells
      standbyThroughCells = null;      
      
      // The base class is destroyed last, after this screen's references are cleared.
      super.onDestroy();
   }


   @Override
   public void onPause()
   {
      super.onPause();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      
      // Every resume redraws all rows from the stored settings and, while the app is active, asks
      // for the power state again.
      onForeground();
   }

}
