/*
 * Holds the app's shared in-memory state as a single MemoryManager and moves that state between
 * memory and device storage. load first rebuilds the two device categories. It then fills the app
 * settings, two downloaded XML texts, eco levels, category connection data, input edits and two
 * status objects from SharedPreferences and private files. save writes the same stores back, and
 * in demo mode it writes only the downloaded XML texts. Category data and input edits are stored
 * as small XML documents, which the save methods write and the two load parsers read back tag by
 * tag. load must run before anything looks up a category, because categories stays null until
 * then; release tears the state down so the next getInstance starts fresh.
 */
package jp.selvedex.avsoft.android.icontrolav.memory;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.AvrRemocon;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputItem;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSelectorList;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SoundModeTable;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundModeTable;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.AvrRemoteFull;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * One instance per process, reached through getInstance. Fields are public, so any caller can
 * change them between load and save, and save writes whatever values they hold at that moment.
 */
public final class MemoryManager {
  /**
   * Created lazily by getInstance and set back to null by release.
   */
  private static MemoryManager instance = null;
  public DeviceInfo lastEditEntry;
  public Common.eAppStatus appStatus = Common.eAppStatus.APL_STATUS_ACTIVE;
  public AppSettings appSettings;
  /**
   * Holds 21 entries. All are false after construction and after resetChangedFlags, which loops
   * over the same count of 21.
   */
  public boolean[] changedFlags;
  /**
   * Set only by initDemoData. While true, save stores only the downloaded XML texts,
   * setCategoryModel and resetCategory switch to the demo fields, and resetManualAddress does
   * nothing.
   */
  public boolean demoMode;
  public boolean dirty;
  /**
   * Downloaded basic-info XML. xmlText and downloadTime persist in the FY14_AVR_BASIC_INFO
   * preferences, and info is the parsed form that load builds from xmlText.
   */
  public ExternalRecord avrBasicInfo;
  public boolean reserved;
  /**
   * Always three entries, indexed 0 to 2, each persisted in its own file named EcoLevel0 to
   * EcoLevel2. A file that cannot be read leaves the entry the constructor built.
   */
  public EcoLevelInfo ecoLevels[];
  public String lastSelection;
  public boolean valid;
  public int selectedIndex;
  public boolean updatedFlag;
  /**
   * Uses the same store layout as avrBasicInfo, but in the YOUTUBE preferences; release sets it to
   * null.
   */
  public YouTubeRecord youtubeInfo;
  /**
   * Null until the first load, which fills it with the categories numbered 0 and 1. getCategory,
   * and every method that calls it, needs load to have run first.
   */
  public ArrayList<DeviceMemory> categories;
  public boolean ready;
  /**
   * Holds avrModel and status. setRemoconType configures avrModel, and release sets both parts to
   * null.
   */
  public AvrRemocon avrRemote;
  public boolean pendingSave;
  /**
   * On load, replaced by a customCopy of the BalanceStatus file when that file reads back;
   * otherwise the previous object stays.
   */
  public BalanceStatus balanceStatus;
  public boolean loadedFlag;
  /**
   * Static, so it outlives release and any new instance; it is set true at the end of each load.
   */
  private static boolean loaded;
  public boolean pendingFlag;
  public FingerEqStatus fingerEqStatus;
  /**
   * Starts at 3, a value that takes the default branch of setRemoconType when passed to it.
   */
  public int defaultRemoteType;
  public DeviceMemory pendingEntry;
  /** Eco level chosen on the eco screen (0 to 2, index into ecoLevels); read by the detail screen. */
  public int selectedEcoLevel;
  /**
   * Hand-over flags between the product screens (select product, device detail, settings) and the
   * screens they return to; each is set by one screen and cleared by the one that acts on it.
   */
  public boolean refreshPending;
  public boolean selectionPending;
  public boolean manualIpEnabled;
  public boolean validityCheckNeeded;
  public boolean portalRequested;
  /** Ids (MAC addresses) of receivers whose type is known, so their model query is skipped. */
  public final ArrayList<String> registeredDevices = new ArrayList<String>();
  
  /**
   * Written as SettingAddress for AUTO and for any connect type other than MANUAL.
   * loadCategoryInfo needs no check for it, because anything other than manualTag already reads
   * back as AUTO.
   */
  private final String autoTag = "AUTO";
  
  /**
   * Compared as exact text on load, so this spelling must match the stored data, or saved MANUAL
   * settings read back as AUTO.
   */
  private final String manualTag = "MANUAL";

  /**
   * Sets every field to its starting value. categories stays null until load, and ecoLevels gets
   * three fresh entries.
   */
  private MemoryManager() {
    super();
    this.loadedFlag = true;
    this.selectedIndex = 0;
    this.valid = false;
    this.pendingFlag = false;
    this.updatedFlag = false;
    this.changedFlags = new boolean[21];
    for (int i = 0; i < 21; i++) {
      this.changedFlags[i] = false;
    }
    this.defaultRemoteType = 3;
    this.demoMode = false;
    this.dirty = false;
    this.pendingSave = false;
    this.lastSelection = null;
    this.ready = false;
    this.appSettings = new AppSettings();
    this.ecoLevels = new EcoLevelInfo[3];
    for (int i = 0; i < 3; i++) {
      // Each default level gets its index 0, 1 or 2, the same index that names its file in
      // loadEcoLevels and save.
      this.ecoLevels[i] = new EcoLevelInfo(i);
    }
    this.avrBasicInfo = new ExternalRecord();
    this.youtubeInfo = new YouTubeRecord();
    this.categories = null;
    this.avrRemote = new AvrRemocon();
    this.balanceStatus = new BalanceStatus();
    this.fingerEqStatus = new FingerEqStatus();
    this.reserved = false;
    this.pendingEntry = null;
    this.lastEditEntry = null;
    this.selectedEcoLevel = 0;
  }

  /**
   * Creates the manager on the first call and returns that same one afterward, until release sets
   * instance back to null.
   */
  public static MemoryManager getInstance() {
    if (MemoryManager.instance == null) {
      MemoryManager.instance = new MemoryManager();
    }
    return MemoryManager.instance;
  }

  // True only when cmdList holds exactly the input codes of the list, each once.
  private static boolean allCommandsPresent(InputSelectorList input, ArrayList cmdList) {
    boolean ret = false;
    // Either argument being null gives false, while two empty lists give true.
    if ((input != null) && (cmdList != null)) {
      // codes is a working copy of the list's input codes. Each match is removed from it, so a
      // command repeated in cmdList cannot match the same code twice.
      ArrayList codes = new ArrayList();
      InputItem item = null;
      for (int i = 0; i < input.items.size(); i++) {
        item = (InputItem)input.items.get(i);
        codes.add(Integer.valueOf(item.code));
      }
      boolean complete = true;
      for (int i = 0; i < cmdList.size(); i++) {
        boolean match = false;
        int cmd = ((Integer)cmdList.get(i)).intValue();
        for (int j = 0; j < codes.size(); j++) {
          int c = ((Integer)codes.get(j)).intValue();
          if (c == cmd) {
            codes.remove(j);
            match = true;
            break;
          }
        }
        if (!match) {
          complete = false;
          break;
        }
      }
      // Leftover codes mean the list has inputs the saved commands never named. Example: codes 3,
      // 5, 7 with cmdList 5, 3 leave 7, so the result is false. cmdList 5, 5 fails on the second 5
      // because the first one already removed it.
      if ((complete) && (codes.size() > 0)) {
        complete = false;
      }
      ret = complete;
    }
    return ret;
  }

  /**
   * Accepts null and swallows any exception from close, so the error paths that call it never
   * throw a second time.
   */
  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      }
      catch (Exception e) {}
    }
  }

  /**
   * For each of the three levels, reads one serialized EcoLevelInfo from private storage and keeps
   * a customCopy of it. A missing or unreadable file leaves that slot as it was.
   */
  private void loadEcoLevels(Context ctx) {
    EcoLevelInfo newEco = null;
    for (int i = 0; i < 3; i++) {
      boolean found = false;
      FileInputStream fis = null;
      try {
        fis = ctx.openFileInput("EcoLevel" + i);
        // Closing ois also closes fis; on failure, only fis is closed, in the catch.
        ObjectInputStream ois = new ObjectInputStream(fis);
        newEco = (EcoLevelInfo)ois.readObject();
        ois.close();
        found = true;
      }
      catch (Exception e) {
        found = false;
        closeQuietly(fis);
      }
      if ((found) && (newEco != null)) {
        this.ecoLevels[i] = null;
        this.ecoLevels[i] = newEco.customCopy();
      }
    }
  }

  /**
   * Restores each category's readiness, connect type, and ManualIp and LastMemory devices from the
   * CATEGORY_INFO_XML string that saveCategoryInfo writes. Values are gathered as the tags stream
   * by and applied when CategoryInfo ends. If no string is stored, nothing changes.
   */
  private void loadCategoryInfo(Context ctx) {
    String xml = ctx.getSharedPreferences("CATEGORY", 0).getString("CATEGORY_INFO_XML", null);
    if (xml != null) {
      int category = -1;
      boolean isValid = false;
      Common.eSettingIpAddress addressMode = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
      DeviceInfo manualDevice = null;
      DeviceInfo lastDevice = null;
      DeviceInfo currentDevice = null;
      String text = null;
      StringReader readerSource = new StringReader(xml);
      try {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(readerSource);
        // Any exception, such as a number that does not parse, ends the loop through the catch
        // below. Categories whose block already closed keep what was applied, and the rest stay as
        // they were.
        for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
          switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
              break;
            case XmlPullParser.START_TAG:
              // Reset at each start tag so that an empty element, which yields no TEXT event,
              // reads as empty rather than picking up the indentation before it.
              text = null;
              String startTag = xpp.getName();
              if (startTag.compareTo("CategoryInfo") == 0) {
                // Per-category state is reset at each DeviceMemory start, so values never carry
                // over to the next category.
                isValid = false;
                addressMode = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
                category = -1;
                manualDevice = null;
                lastDevice = null;
                currentDevice = null;
                // Only the first attribute is checked. A CategoryInfo without number keeps -1,
                // which getCategory rejects, so that block's values are dropped.
                if ((xpp.getAttributeCount() > 0) && (xpp.getAttributeName(0).compareTo("number") == 0)) {
                  String value = xpp.getAttributeValue(0);
                  if (value != null) {
                    category = Integer.valueOf(Integer.parseInt(value));
                  }
                }
              }
              else if (startTag.compareTo("ManualIp") == 0) {
                currentDevice = new DeviceInfo();
                // isModelRegistered requires version 1, so devices restored here can pass that
                // check.
                currentDevice.version = 1;
                // currentDevice points at whichever device block is open, so the field tags below
                // fill that block.
                manualDevice = currentDevice;
              }
              else if (startTag.compareTo("LastMemory") == 0) {
                currentDevice = new DeviceInfo();
                currentDevice.version = 1;
                lastDevice = currentDevice;
              }
              break;
            case XmlPullParser.TEXT:
              text = xpp.getText();
              break;
            case XmlPullParser.END_TAG:
              // An END_TAG with no text before it reads as empty, and an empty value never
              // overwrites a device field below.
              text = (text == null) ? "" : text;
              String endTag = xpp.getName();
              if (endTag.compareTo("CategoryInfo") == 0) {
                // Example: number="1" selects the category that load built with number 1. An
                // unknown number finds none, and the gathered values are dropped.
                DeviceMemory curr = getCategory(category);
                if (curr != null) {
                  curr.ready = isValid;
                  curr.connectType = addressMode;
                  // A device block absent from the XML leaves the current manualDevice or lastMemoryDevice
                  // in place rather than clearing it.
                  if (manualDevice != null) {
                    curr.manualDevice = null;
                    // The category gets a copy, so it does not share the parser's working object.
                    curr.manualDevice = manualDevice.copy();
                  }
                  if (lastDevice != null) {
                    curr.lastMemoryDevice = null;
                    curr.lastMemoryDevice = lastDevice.copy();
                  }
                }
              }
              else if (endTag.compareTo("Validity") == 0) {
                // Example: 1 marks the category ready, and 0 leaves it not ready.
                if ((text.length() > 0) && (Integer.valueOf(Integer.parseInt(text)).intValue() > 0)) {
                  isValid = true;
                }
              }
              else if (endTag.compareTo("SettingAddress") == 0) {
                // Any value other than MANUAL, including an empty one, keeps AUTO. manualTag is
                // the same tag saveCategoryInfo writes.
                if (text.compareTo(this.manualTag) == 0) {
                  addressMode = Common.eSettingIpAddress.IP_ADDRESS_MANUAL;
                }
              }
              else if (endTag.compareTo("ModelName") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.modelName = new String(text);
                }
              }
              else if (endTag.compareTo("ProductName") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.productName = new String(text);
                }
              }
              else if (endTag.compareTo("CompanyName") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.companyName = new String(text);
                }
              }
              else if (endTag.compareTo("IpAddress") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.ipAddress = new String(text);
                }
              }
              else if (endTag.compareTo("MacAddress") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.macAddress = new String(text);
                }
              }
              else if (endTag.compareTo("Device") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.deviceId = new String(text);
                }
              }
              else if (endTag.compareTo("Manufacture") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.serialNumber = new String(text);
                }
              }
              else if (endTag.compareTo("FriendlyName") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  currentDevice.friendlyName = new String(text);
                }
              }
              else if (endTag.compareTo("PortNumber") == 0) {
                if ((currentDevice != null) && (text.length() > 0)) {
                  // Integer.parseInt throws on text that is not a number, which ends the parse
                  // through the outer catch.
                  currentDevice.portNumber = Integer.valueOf(Integer.parseInt(text));
                }
              }
              else if ((endTag.compareTo("ManualIp") == 0) || (endTag.compareTo("LastMemory") == 0)) {
                // Closing either block detaches currentDevice, so field tags outside a block are
                // ignored.
                currentDevice = null;
              }
              break;
          }
        }
      }
      catch (Exception e) {}
      // Runs even after a parse failure, because the catch above swallows it.
      readerSource.close();
    }
  }

  /**
   * Applies the saved skip flag and order to each input of every list named by a ModelEditInfo
   * generation, then reorders that list. sorted collects the commands of one block so that
   * allCommandsPresent can compare them with the list's codes when the block ends.
   */
  private void loadEditInputInfo(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("EDIT_INPUT_INFO", 0);
    if (prefs != null) {
      String xml = prefs.getString("EDIT_INPUT_INFO_XML", null);
      if (xml != null) {
        InputSelectorList currGroup = null;
        ArrayList sorted = new ArrayList();
        boolean skipped = false;
        int cmd = -1;
        int order = -1;
        String text = null;
        StringReader readerSource = new StringReader(xml);
        try {
          XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
          factory.setNamespaceAware(true);
          XmlPullParser xpp = factory.newPullParser();
          xpp.setInput(readerSource);
          for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
            switch (eventType) {
              case XmlPullParser.START_DOCUMENT:
                break;
              case XmlPullParser.START_TAG:
                text = null;
                String startTag = xpp.getName();
                if (startTag.compareTo("ModelEditInfo") == 0) {
                  // Per-block state starts fresh. A generation with no matching list leaves
                  // currGroup null, and that block's InputInfo entries are not applied.
                  sorted.clear();
                  currGroup = null;
                  if ((xpp.getAttributeCount() > 0) && (xpp.getAttributeName(0).compareTo("generation") == 0)) {
                    String value = xpp.getAttributeValue(0);
                    if (value != null) {
                      int generation = Integer.valueOf(Integer.parseInt(value));
                      // findSource maps the stored generation, which saveEditInputInfo writes from
                      // regionId, to the list loaded for it.
                      currGroup = this.avrRemote.avrModel.findSource(generation);
                    }
                  }
                }
                else if (startTag.compareTo("InputInfo") == 0) {
                  // Per-input values reset here so one InputInfo cannot inherit another's command
                  // or order.
                  skipped = false;
                  order = -1;
                  cmd = -1;
                }
                break;
              case XmlPullParser.TEXT:
                text = xpp.getText();
                break;
              case XmlPullParser.END_TAG:
                text = (text == null) ? "" : text;
                String endTag = xpp.getName();
                if (endTag.compareTo("ModelEditInfo") == 0) {
                  // When the saved commands do not match the list's current codes one for one,
                  // rebuildItems runs before applyOrder. On an exact match, only the items edited
                  // above are sorted.
                  if (!allCommandsPresent(currGroup, sorted)) {
                    currGroup.rebuildItems();
                  }
                  currGroup.applyOrder();
                  currGroup = null;
                }
                else if (endTag.compareTo("InputInfo") == 0) {
                  InputItem saved = null;
                  // An entry counts only when both command and order are 0 or more. Its command
                  // goes into sorted even when findItem finds no such input, and that makes
                  // allCommandsPresent false.
                  if ((cmd >= 0) && (order >= 0) && (currGroup != null)) {
                    saved = currGroup.findItem(cmd);
                    if (saved != null) {
                      saved.disabled = skipped;
                      // The cast keeps only the low 8 bits, so an order of 200 would become -56.
                      saved.order = (byte)order;
                    }
                    sorted.add(new Integer(cmd));
                  }
                }
                else if (endTag.compareTo("Command") == 0) {
                  // Empty text gives -1, which makes the entry be skipped when its InputInfo ends.
                  cmd = (text.length() <= 0) ? -1 : Integer.valueOf(Integer.parseInt(text)).intValue();
                }
                else if (endTag.compareTo("Skip") == 0) {
                  // The Skip element carries the skip (disabled) flag as saveEditInputInfo writes it, 1 or
                  // 0. Only a positive number marks the item skipped.
                  skipped = (text.length() > 0) && (Integer.valueOf(Integer.parseInt(text)).intValue() > 0);
                }
                else if (endTag.compareTo("Order") == 0) {
                  order = (text.length() <= 0) ? -1 : Integer.valueOf(Integer.parseInt(text)).intValue();
                }
                break;
            }
          }
        }
        catch (Exception e) {}
        readerSource.close();
      }
    }
  }

  /**
   * Reports whether any load has finished in this process; the static flag is set only by load.
   */
  public static boolean isLoaded() {
    return loaded;
  }

  /**
   * Writes each default input list that has items as one ModelEditInfo, with its regionId as
   * generation and each input as Command, Skip and Order. The result goes into the
   * EDIT_INPUT_INFO_XML preference. Lists with null items are left out, so on load there is
   * nothing to apply for them.
   */
  private void saveEditInputInfo(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("EDIT_INPUT_INFO", 0);
    if (prefs != null) {
      StringWriter xmlBuff = new StringWriter();
      XmlSerializer ser = Xml.newSerializer();
      try {
        ser.setOutput(xmlBuff);
        ser.startDocument("UTF-8", true);
        // The newline and tab texts only indent the output. The loader clears text at each start
        // tag, so they do not leak into values.
        ser.text("\n");
        ser.startTag("", "ArrayEditInputInfo");
        for (int g = 0; g < this.avrRemote.avrModel.defaultSources.size(); g++) {
          InputSelectorList group = (InputSelectorList)this.avrRemote.avrModel.defaultSources.get(g);
          if (group.items != null) {
            ser.text("\n\t");
            ser.startTag("", "ModelEditInfo");
            ser.attribute("", "generation", "" + group.regionId);
            for (int p = 0; p < group.items.size(); p++) {
              InputItem item = (InputItem)group.items.get(p);
              ser.text("\n\t\t");
              ser.startTag("", "InputInfo");
              ser.text("\n\t\t\t");
              ser.startTag("", "Command");
              // The int cast writes the code as a plain number, which the loader reads with
              // Integer.parseInt.
              ser.text("" + (int) item.code);
              ser.endTag("", "Command");
              // Skip holds the disabled (skip) flag, 1 or 0, matching how loadEditInputInfo reads it.
              int skip = (item.disabled) ? 1 : 0;
              ser.text("\n\t\t\t");
              ser.startTag("", "Skip");
              ser.text("" + skip);
              ser.endTag("", "Skip");
              ser.text("\n\t\t\t");
              ser.startTag("", "Order");
              ser.text("" + item.order);
              ser.endTag("", "Order");
              ser.text("\n\t\t");
              ser.endTag("", "InputInfo");
            }
            ser.text("\n\t");
            ser.endTag("", "ModelEditInfo");
            ser.text("\n");
          }
        }
        ser.text("\n");
        ser.endTag("", "ArrayEditInputInfo");
        ser.endDocument();
        ser.flush();
        // Stored only after the whole document is built, so a serializer exception skips the write
        // and the previously stored XML stays.
        prefs.edit().putString("EDIT_INPUT_INFO_XML", xmlBuff.toString()).commit();
      }
      catch (Exception e) {}
    }
  }

  /**
   * Logs each category between divider lines, and only when Common.logLevel is above 0.
   */
  private void dumpCategories() {
    if (Common.logLevel <= 0) {
      return;
    }
    for (int i = 0; i < this.categories.size(); i++) {
      DeviceMemory curr = (DeviceMemory)this.categories.get(i);
      Log.d("", "------------------------------------------------------------------------------");
      curr.logDetails();
    }
    Log.d("", "------------------------------------------------------------------------------");
  }

  /**
   * Linear search by categoryNumber; a negative number or no match gives null. Requires categories
   * to be non-null, which means load must have run.
   */
  public final DeviceMemory getCategory(int number) {
    if (number >= 0) {
      for (int i = 0; i < this.categories.size(); i++) {
        DeviceMemory curr = (DeviceMemory)this.categories.get(i);
        if (curr.categoryNumber == number) {
          return curr;
        }
      }
    }
    return null;
  }

  /**
   * Order matters here. Categories are rebuilt first because loadCategoryInfo looks them up by
   * number, and loadEditInputInfo needs the input lists of avrRemote.avrModel. Each store is read
   * on its own, so a missing or broken one leaves its defaults without stopping the rest.
   */
  public final void load(Context ctx) {
    AppLog.info("Memory", "Load Flash Start");
    if (this.categories == null) {
      this.categories = new ArrayList<DeviceMemory>();
    }
    // Each load starts from two fresh categories, so connection data from earlier loads is dropped
    // before the stored XML is applied.
    this.categories.clear();
    // getIdentifier returns 0 when no string resource has that name.
    int avr  = ctx.getResources().getIdentifier("category_name_avr", "string", ctx.getPackageName());
    int bdp  = ctx.getResources().getIdentifier("category_name_bdp", "string", ctx.getPackageName());
    this.categories.add(new DeviceMemory(0, avr));
    this.categories.add(new DeviceMemory(1, bdp));
    SharedPreferences prefs = ctx.getSharedPreferences("APP_SETTING", 0);
    if (prefs != null) {
      // Missing keys fall back to 0, except EMPHASIS_GROUP, which falls back to 1.
      this.appSettings.pushconTarget = prefs.getInt("PUSHCON_TARGET", 0);
      this.appSettings.listeningModeGroup = prefs.getInt("LISTENING_MODE_GROUP", 0);
      this.appSettings.emphasisGroup = prefs.getInt("EMPHASIS_GROUP", 1);
      this.appSettings.speakerControlMode = prefs.getInt("SPEAKER_CONTROL_MODE", 0);
      this.appSettings.statusType = prefs.getInt("STATUS_TYPE", 0);
      this.appSettings.bdpControlType = prefs.getInt("BDP_CONTROL_TYPE", 0);
    }
    prefs = ctx.getSharedPreferences("FY14_AVR_BASIC_INFO", 0);
    if (prefs != null) {
      this.avrBasicInfo.xmlText = prefs.getString("XML_FILE", null);
      if (this.avrBasicInfo.xmlText != null) {
        try {
          byte[] arr = this.avrBasicInfo.xmlText.getBytes("UTF-8");
          // info.load receives the stored text encoded as UTF-8 bytes.
          this.avrBasicInfo.info.load(arr);
          // With no stored date downloadTime is -1, the same value used when the text cannot be encoded.
          this.avrBasicInfo.downloadTime = prefs.getLong("XML_DL_DATE", -1);
        }
        catch (UnsupportedEncodingException e) {
          this.avrBasicInfo.xmlText = null;
          this.avrBasicInfo.downloadTime = -1;
        }
      }
      if (Common.logLevel > 0) {
        // With logging on, the demo model flag is enabled; initDemoData reads isDemoModelEnabled
        // before adding its first demo entry.
        this.avrBasicInfo.info.setDemoModelEnabled(true);
      }
    }
    loadEcoLevels(ctx);
    prefs = ctx.getSharedPreferences("YOUTUBE", 0);
    if (prefs != null) {
      this.youtubeInfo.xmlText = prefs.getString("XML_FILE", null);
      if (this.youtubeInfo.xmlText != null) {
        try {
          byte[] arr = this.youtubeInfo.xmlText.getBytes("UTF-8");
          this.youtubeInfo.info.parse(arr);
          this.youtubeInfo.downloadTime = prefs.getLong("XML_DL_DATE", -1);
        }
        catch (UnsupportedEncodingException e) {
          // Unlike the AVR info, a failure here keeps the stored xmlText and only resets downloadTime.
          this.youtubeInfo.downloadTime = -1;
        }
      }
    }
    // Category data is read before the input edits, and both rely on the objects set up above.
    loadCategoryInfo(ctx);
    loadEditInputInfo(ctx);
    FileInputStream fis = null;
    try {
      fis = ctx.openFileInput("BalanceStatus");
      ObjectInputStream ois = new ObjectInputStream(fis);
      BalanceStatus newBalance = (BalanceStatus)ois.readObject();
      ois.close();
      // balanceStatus is replaced only when the file reads back, and then by a customCopy of it.
      this.balanceStatus = newBalance.customCopy();
    }
    catch (Exception e) {
      closeQuietly(fis);
    }
    fis = null;
    try {
      fis = ctx.openFileInput("FingerEqStatus");
      ObjectInputStream ois = new ObjectInputStream(fis);
      FingerEqStatus newFinEq = (FingerEqStatus)ois.readObject();
      ois.close();
      this.fingerEqStatus = newFinEq.customCopy();
    }
    catch (Exception e) {
      closeQuietly(fis);
    }
    AppLog.info("Memory", "Load Flash End");
    dumpCategories();
    if ((this.youtubeInfo != null) && (this.youtubeInfo.info != null)) {
      this.youtubeInfo.info.logInfo();
    }
    // Set last, so isLoaded turns true only after every store has been read.
    loaded = true;
  }

  /**
   * Empties the device list and selection of every category. With flag true, it then adds fixed
   * demo devices and selects a copy of the first one. demoMode follows flag either way, so a call
   * with false also clears the lists.
   */
  public final void initDemoData(boolean flag) {
    int count = this.categories.size();
    for (int i = 0; i < count; i++) {
      DeviceMemory ref = (DeviceMemory)this.categories.get(i);
      ref.devices.clear();
      ref.selectedDevice = null;
      if (flag) {
        DeviceInfo di = null;
        switch (ref.categoryNumber) {
          case 0:
            if (ref != null) {
              // Category 0 gets one to three demo entries. The first is added only when the basic
              // info enables the demo model, the second only with logging on, and the third
              // always.
              if (this.avrBasicInfo.info.isDemoModelEnabled()) {
                di = new DeviceInfo();
                di.modelName = "SC-XXXXX/DEMO1";
                di.friendlyName = "SC-XXXXX";
                di.macAddress = "00:00:00:00:00:01";
                di.ipAddress = "255.255.255.1";
                di.deviceId = "BB";
                di.companyName = "ACME";
                di.portNumber = Integer.valueOf(8102);
                di.version = 1;
                ref.devices.add(di);
              }
              if (Common.logLevel > 0) {
                di = new DeviceInfo();
                di.modelName = "VSX-XXXXX/DEMO2";
                di.friendlyName = "VSX-XXXXX";
                di.macAddress = "00:00:00:00:00:02";
                di.ipAddress = "255.255.255.2";
                di.deviceId = "BB";
                di.companyName = "ACME";
                di.portNumber = Integer.valueOf(8102);
                di.version = 1;
                ref.devices.add(di);
              }
              di = new DeviceInfo();
              di.modelName = "VSX-XXXXX/DEMO3";
              di.friendlyName = "VSX-XXXXX";
              di.macAddress = "00:00:00:00:00:03";
              di.ipAddress = "255.255.255.3";
              di.deviceId = "BB";
              di.companyName = "ACME";
              di.portNumber = Integer.valueOf(8102);
              di.version = 1;
              ref.devices.add(di);
              if (ref.devices.size() > 0) {
                di = (DeviceInfo)ref.devices.get(0);
                if (ref.selectedDevice != null) {
                  ref.selectedDevice.clear();
                  ref.selectedDevice = null;
                }
                // selectedDevice is a copy, so changes to it do not reach the entry in devices.
                ref.selectedDevice = di.copy();
              }
            }
            break;
          case 1:
            if (ref != null) {
              di = new DeviceInfo();
              di.modelName = "BDP-XXXXX/DEMO1";
              di.friendlyName = "BDP-XXXXX";
              di.macAddress = "00:00:00:00:01:01";
              di.ipAddress = "255.255.254.1";
              di.deviceId = "BC";
              di.companyName = "ACME";
              di.portNumber = Integer.valueOf(8102);
              di.version = 1;
              ref.devices.add(di);
              
              di = new DeviceInfo();
              di.modelName = "BDP-XXXXX/DEMO2";
              di.friendlyName = "BDP-XXXXX";
              di.macAddress = "00:00:00:00:01:02";
              di.ipAddress = "255.255.254.2";
              di.deviceId = "BC";
              di.companyName = "ACME";
              di.portNumber = Integer.valueOf(8102);
              di.version = 1;
              ref.devices.add(di);
              
              if (ref.devices.size() > 0) {
                di = (DeviceInfo)ref.devices.get(0);
                if (ref.selectedDevice != null) {
                  ref.selectedDevice.clear();
                  ref.selectedDevice = null;
                }
                ref.selectedDevice = di.copy();
              }
            }
            break;
        }
        // Runs for every category when flag is true, including category numbers that have no demo
        // case.
        ref.ipAddressMode = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
      }
    }
    this.demoMode = flag;
  }

  /**
   * True only for a version 1 model whose deviceId is exactly two characters long and equals one
   * of the category's ids, ignoring case. For example, "bb" matches "BB", while "BBB" never
   * matches.
   */
  public final boolean isModelRegistered(int category, DeviceInfo model) {
    boolean ret = false;
    DeviceMemory ref = getCategory(category);
    if ((ref != null) && (model != null)) {
      if ((2 == model.deviceId.length()) && (1 == model.version)) {
        for (int i = 0; i < ref.categoryIds.size(); i++) {
          String cmp = (String)ref.categoryIds.get(i);
          if (model.deviceId.equalsIgnoreCase(cmp)) {
            ret = true;
            break;
          }
        }
      }
    }
    return ret;
  }

  /**
   * Outside demo mode the copy goes to manualDevice, which saveCategoryInfo persists. In demo mode it
   * goes to defaultDevice, so demo choices do not reach the stored manual address.
   */
  public final void setCategoryModel(int category, DeviceInfo model) {
    DeviceMemory ref = getCategory(category);
    if ((ref != null) && (model != null)) {
      if (!this.demoMode) {
        if (ref.manualDevice != null) {
          ref.manualDevice = null;
        }
        // Stores a copy, so later changes to model do not reach the category.
        ref.manualDevice = model.copy();
      }
      else {
        if (ref.defaultDevice != null) {
          ref.defaultDevice = null;
        }
        ref.defaultDevice = model.copy();
      }
    }
  }

  /**
   * The two downloaded XML texts are saved even in demo mode, and everything after the demoMode
   * check is skipped while demo data is in use. Each value is committed on its own edit.
   */
  public final void save(Context ctx) {
    SharedPreferences prefs = null;
    // A null xmlText leaves the stored text and date untouched.
    if (this.avrBasicInfo.xmlText != null) {
      prefs = ctx.getSharedPreferences("FY14_AVR_BASIC_INFO", 0);
      if (prefs != null) {
        prefs.edit().putString("XML_FILE", this.avrBasicInfo.xmlText).commit();
        prefs.edit().putLong("XML_DL_DATE", this.avrBasicInfo.downloadTime).commit();
      }
    }
    if (this.youtubeInfo.xmlText != null) {
      prefs = ctx.getSharedPreferences("YOUTUBE", 0);
      if (prefs != null) {
        prefs.edit().putString("XML_FILE", this.youtubeInfo.xmlText).commit();
        prefs.edit().putLong("XML_DL_DATE", this.youtubeInfo.downloadTime).commit();
      }
    }
    if (this.demoMode) {
      return;
    }
    AppLog.info("Memory", "Save Flash : Start");
    prefs = ctx.getSharedPreferences("APP_SETTING", 0);
    if (prefs != null) {
      prefs.edit().putInt("PUSHCON_TARGET", this.appSettings.pushconTarget).commit();
      prefs.edit().putInt("LISTENING_MODE_GROUP", this.appSettings.listeningModeGroup).commit();
      prefs.edit().putInt("EMPHASIS_GROUP", this.appSettings.emphasisGroup).commit();
      prefs.edit().putInt("SPEAKER_CONTROL_MODE", this.appSettings.speakerControlMode).commit();
      prefs.edit().putInt("STATUS_TYPE", this.appSettings.statusType).commit();
      prefs.edit().putInt("BDP_CONTROL_TYPE", this.appSettings.bdpControlType).commit();
    }
    // Each eco level has its own private file, overwritten as a whole. A failure on one level does
    // not stop the others.
    for (int i = 0; i < 3; i++) {
      FileOutputStream fos = null;
      try {
        fos = ctx.openFileOutput("EcoLevel" + i, 0);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(this.ecoLevels[i]);
        oos.close();
      }
      catch (Exception e) {
        closeQuietly(fos);
      }
    }
    // Writes the same CATEGORY_INFO_XML that loadCategoryInfo reads.
    saveCategoryInfo(ctx);
    saveEditInputInfo(ctx);
    FileOutputStream fos = null;
    try {
      fos = ctx.openFileOutput("BalanceStatus", 0);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(this.balanceStatus);
      oos.close();
    }
    catch (Exception e) {
      closeQuietly(fos);
    }
    fos = null;
    try {
      fos = ctx.openFileOutput("FingerEqStatus", 0);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(this.fingerEqStatus);
      oos.close();
    }
    catch (Exception e) {
      closeQuietly(fos);
    }
    AppLog.info("Memory", "Save Flash : End");
  }

  /**
   * Demo mode counts as available whatever the network state; otherwise the Wi-Fi state from
   * Common decides.
   */
  public final boolean isDemoAvailable() {
    return this.demoMode ? true : Common.getInstance().isWifiConnected();
  }

  /**
   * Opens the on-disk page cache of the browsing lists, which demo mode fills from the start.
   */
  public final void prepareCache(Context ctx) {
    this.avrRemote.status.inputControl.getCache().load(ctx);
  }

  /**
   * False for an unknown category number; otherwise the category's own isReady decides.
   */
  public final boolean isCategoryValid(int category) {
    DeviceMemory ref = getCategory(category);
    return ref != null ? ref.isReady() : false;
  }

  /**
   * Clears the same 21 flags the constructor sets up and resets the model and status held by
   * avrRemote.
   */
  public final void resetChangedFlags() {
    for (int i = 0; i < 21; i++) {
      this.changedFlags[i] = false;
    }
    this.avrRemote.avrModel.reset();
    this.avrRemote.status.reset();
  }

  /**
   * Only outside demo mode and in AUTO address mode, this keeps a copy of the selected device as
   * lastMemoryDevice. Otherwise nothing changes.
   */
  public final void resetManualAddress(int category) {
    if (!this.demoMode) {
      DeviceMemory ref = getCategory(category);
      if (ref != null) {
        if ((Common.eSettingIpAddress.IP_ADDRESS_AUTO == ref.connectType) && (ref.selectedDevice != null)) {
          if (ref.lastMemoryDevice != null) {
            ref.lastMemoryDevice = null;
          }
          // Keeps a copy, so later changes to selectedDevice do not alter the remembered device.
          ref.lastMemoryDevice = ref.selectedDevice.copy();
        }
      }
    }
  }

  /**
   * Writes one CategoryInfo per category. Each holds Validity 1 or 0 from ready and SettingAddress
   * AUTO or MANUAL, plus ManualIp and LastMemory blocks only for devices that are set. The tag
   * names must match those in loadCategoryInfo. Any exception skips the write and keeps the
   * previously stored XML.
   */
  public final void saveCategoryInfo(Context ctx) {
    StringWriter xmlBuff = new StringWriter();
    XmlSerializer ser = Xml.newSerializer();
    try {
      ser.setOutput(xmlBuff);
      ser.startDocument("UTF-8", true);
      ser.text("\n");
      ser.startTag("", "SaveCategoryInfo");
      for (int i = 0; i < this.categories.size(); i++) {
        DeviceMemory curr = (DeviceMemory)this.categories.get(i);
        // Example: a ready category writes 1, which the loader turns back into ready.
        int lock = (curr.ready) ? 1 : 0;
        String addressStr = null;
        switch (curr.connectType) {
          case IP_ADDRESS_AUTO:
          default:
            addressStr = this.autoTag;
            break;
          case IP_ADDRESS_MANUAL:
            addressStr = this.manualTag;
        }
        ser.text("\n\t");
        ser.startTag("", "CategoryInfo");
        ser.attribute("", "number", "" + curr.categoryNumber);
        ser.text("\n\t\t");
        ser.startTag("", "Validity");
        ser.text("" + lock);
        ser.endTag("", "Validity");
        ser.text("\n\t\t");
        ser.startTag("", "SettingAddress");
        ser.text(addressStr);
        ser.endTag("", "SettingAddress");
        // j 0 writes manualDevice and j 1 writes lastMemoryDevice. A null device writes no block,
        // and on load that leaves the category's current device as it is.
        for (int j = 0; j < 2; j++) {
          String nameTag = null;
          DeviceInfo currentItem = null;
          switch (j) {
            case 0:
              nameTag = "ManualIp";
              currentItem = curr.manualDevice;
              break;
            case 1:
              nameTag = "LastMemory";
              currentItem = curr.lastMemoryDevice;
          }
          if ((nameTag != null) && (currentItem != null)) {
            ser.text("\n\t\t");
            ser.startTag("", nameTag);
            ser.text("\n\t\t\t");
            ser.startTag("", "ModelName");
            ser.text(currentItem.modelName);
            ser.endTag("", "ModelName");
            ser.text("\n\t\t\t");
            ser.startTag("", "ProductName");
            ser.text(currentItem.productName);
            ser.endTag("", "ProductName");
            ser.text("\n\t\t\t");
            ser.startTag("", "CompanyName");
            ser.text(currentItem.companyName);
            ser.endTag("", "CompanyName");
            ser.text("\n\t\t\t");
            ser.startTag("", "IpAddress");
            ser.text(currentItem.ipAddress);
            ser.endTag("", "IpAddress");
            ser.text("\n\t\t\t");
            ser.startTag("", "MacAddress");
            ser.text(currentItem.macAddress);
            ser.endTag("", "MacAddress");
            ser.text("\n\t\t\t");
            ser.startTag("", "Device");
            ser.text(currentItem.deviceId);
            ser.endTag("", "Device");
            ser.text("\n\t\t\t");
            ser.startTag("", "Manufacture");
            ser.text(currentItem.serialNumber);
            ser.endTag("", "Manufacture");
            ser.text("\n\t\t\t");
            ser.startTag("", "FriendlyName");
            ser.text(currentItem.friendlyName);
            ser.endTag("", "FriendlyName");
            ser.text("\n\t\t\t");
            ser.startTag("", "PortNumber");
            // Written as decimal text and read back with Integer.parseInt.
            ser.text("" + currentItem.portNumber);
            ser.endTag("", "PortNumber");
            ser.text("\n\t\t");
            ser.endTag("", nameTag);
          }
        }
        ser.text("\n\t");
        ser.endTag("", "CategoryInfo");
        ser.text("\n");
      }
      ser.text("\n");
      ser.endTag("", "SaveCategoryInfo");
      ser.endDocument();
      ser.flush();
      String xml = xmlBuff.toString();
      SharedPreferences prefs = ctx.getSharedPreferences("CATEGORY", 0);
      prefs.edit().putString("CATEGORY_INFO_XML", xml).commit();
    }
    catch (Exception e) {}
  }

  /**
   * Returns the app to its initial edit state. App settings are reset, every default input list is
   * rebuilt, the model's inputs are refreshed, and both categories' manual settings are cleared
   * through resetCategory. The basic-info demo flag and the cached youtubeInfo entries are cleared
   * only when Common.flgStatus is above 0.
   */
  public final void clearEditState() {
    this.appSettings.reset();
    AvrInfo avr = this.avrRemote.avrModel;
    for (int i = 0; i < avr.defaultSources.size(); i++) {
      InputSelectorList grp = (InputSelectorList)avr.defaultSources.get(i);
      grp.rebuildItems();
    }
    avr.refreshInputs();
    if (Common.flgStatus > 0) {
      this.avrBasicInfo.info.setDemoModelEnabled(false);
      this.youtubeInfo.info.date = null;
      this.youtubeInfo.info.entries.clear();
    }
    // resetCategory follows demoMode, so in demo mode only the demo fields are cleared.
    resetCategory(0);
    resetCategory(1);
  }

  /**
   * Mirrors setCategoryModel. Normal mode clears manualDevice and connectType, while demo mode
   * clears defaultDevice and ipAddressMode, so each mode touches only its own fields.
   */
  public final void resetCategory(int category) {
    DeviceMemory ref = getCategory(category);
    if (ref != null) {
      if (!this.demoMode) {
        if (ref.manualDevice != null) {
          ref.manualDevice = null;
        }
        ref.connectType = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
      }
      else {
        if (ref.defaultDevice != null) {
          ref.defaultDevice = null;
        }
        ref.ipAddressMode = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
      }
    }
  }

  /**
   * Drops the references this manager holds and sets instance to null, so the next getInstance
   * builds a fresh manager. The old reference must not be used afterward, since avrRemote,
   * categories and the others are null. The static loaded flag keeps its value.
   */
  public final void release() {
    this.pendingEntry = null;
    this.lastEditEntry = null;
    this.categories = null;
    this.balanceStatus = null;
    // avrModel and inputControl are released before their references are dropped.
    this.avrRemote.avrModel.release();
    this.avrRemote.avrModel = null;
    this.avrRemote.status.channelFlags = null;
    this.avrRemote.status.channelMask = null;
    this.avrRemote.status.stateFlags = null;
    this.avrRemote.status.inputControl.release();
    this.avrRemote.status.inputControl = null;
    this.avrRemote.status.extraStatus = null;
    this.avrRemote.status.videoStatus = null;
    this.avrRemote.status.balanceStatus = null;
    this.avrRemote.status.fingerEqStatus = null;
    this.avrRemote.status = null;
    this.avrRemote = null;
    if (this.youtubeInfo.info != null) {
      this.youtubeInfo.info.clear();
    }
    this.youtubeInfo.info = null;
    this.youtubeInfo.xmlText = null;
    this.youtubeInfo = null;
    this.appSettings = null;
    this.lastSelection = null;
    instance = null;
    Common.getInstance().clearInstances();
  }

  /**
   * Clears every feature flag, then enables a set per type. Types 0, 1 and 2 have their own sets,
   * and any other value, such as the default 3, gets the full set. The previous listeningModeTable
   * is released before a new one replaces it.
   */
  public final void setRemoconType(int type) {
    // avr is the same object as this.avrRemote.avrModel, so every change below applies to the
    // shared model.
    AvrInfo avr = this.avrRemote.avrModel;
    avr.currentMode = type;
    // inputTable is looked up with the new mode, so it changes with each type.
    avr.inputTable = avr.findSource(avr.currentMode);
    avr.zone2Supported = false;
    avr.directSupported = false;
    avr.featureFlag1 = false;
    avr.featureFlag2 = false;
    avr.featureFlag3 = false;
    avr.featureFlag4 = false;
    avr.featureFlag5 = false;
    avr.fingerEqSupported = false;
    avr.operationModeSupported = false;
    avr.standbyThroughSupported = false;
    avr.audioValiditySupported = false;
    avr.playZoneSupported = false;
    avr.nameEditable = false;
    avr.featureFlag12 = false;
    avr.featureFlag13 = false;
    avr.ecoEnabled = false;
    avr.toneSupported = false;
    avr.hdmiOutAssignSupported = false;
    avr.videoModeEnabled = false;
    avr.isVideoAdjustEnabled = false;
    avr.inputControlEnabled = false;
    avr.zone4Supported = false;
    avr.featureFlag20 = false;
    avr.zone3Supported = false;
    avr.featureFlag21 = false;
    if (avr.listeningModeTable != null) {
      avr.listeningModeTable.release();
      avr.listeningModeTable = null;
    }
    switch (avr.currentMode) {
      case 0:
        avr.listeningModeTable = new SurroundOptionTable();
        break;
      case 1:
        avr.directSupported = true;
        avr.featureFlag1 = true;
        avr.featureFlag2 = true;
        avr.featureFlag3 = true;
        avr.featureFlag4 = true;
        avr.featureFlag5 = true;
        avr.listeningModeTable = new SoundModeTable();
        break;
      case 2:
        avr.directSupported = true;
        avr.featureFlag1 = true;
        avr.featureFlag2 = true;
        avr.featureFlag3 = true;
        avr.featureFlag4 = true;
        avr.featureFlag5 = true;
        avr.fingerEqSupported = true;
        avr.operationModeSupported = true;
        avr.standbyThroughSupported = true;
        avr.audioValiditySupported = true;
        avr.playZoneSupported = true;
        avr.nameEditable = true;
        avr.toneSupported = true;
        avr.listeningModeTable = new SurroundModeTable();
        break;
      default:
        avr.zone2Supported = true;
        avr.directSupported = true;
        avr.featureFlag1 = true;
        avr.featureFlag2 = true;
        avr.featureFlag3 = true;
        avr.featureFlag4 = true;
        avr.featureFlag5 = true;
        avr.fingerEqSupported = true;
        avr.operationModeSupported = true;
        avr.standbyThroughSupported = true;
        avr.audioValiditySupported = true;
        avr.playZoneSupported = true;
        avr.nameEditable = true;
        avr.toneSupported = true;
        avr.ecoEnabled = true;
        avr.isVideoAdjustEnabled = true;
        avr.hdmiOutAssignSupported = true;
        avr.videoModeEnabled = true;
        avr.inputControlEnabled = true;
        avr.zone4Supported = true;
        avr.featureFlag20 = true;
        avr.zone3Supported = true;
        avr.featureFlag21 = true;
        avr.listeningModeTable = new AvrRemoteFull();
        break;
    }
    // Called on the table just built, which every branch above creates.
    avr.listeningModeTable.resetAll();
    // Inputs offered for each remote type
    switch (avr.currentMode) {
      case 0:
        // Type 0 offers 7 inputs: 0, 1, 2, 4, 5, 8 and 9.
        for (int i = 0; i < 24; i++) {
          avr.inputFlags[i] = false;
        }
        avr.inputFlags[0] = true;
        avr.inputFlags[1] = true;
        avr.inputFlags[2] = true;
        avr.inputFlags[4] = true;
        avr.inputFlags[5] = true;
        avr.inputFlags[8] = true;
        avr.inputFlags[9] = true;
        break;
      case 1:
        // Type 1 offers 10 inputs: type 0's set plus 7, 10 and 11.
        for (int i = 0; i < 24; i++) {
          avr.inputFlags[i] = false;
        }
        avr.inputFlags[0] = true;
        avr.inputFlags[1] = true;
        avr.inputFlags[2] = true;
        avr.inputFlags[4] = true;
        avr.inputFlags[5] = true;
        avr.inputFlags[7] = true;
        avr.inputFlags[8] = true;
        avr.inputFlags[9] = true;
        avr.inputFlags[10] = true;
        avr.inputFlags[11] = true;
        break;
      case 2:
        // Type 2 offers 20 inputs, all except 3, 18, 20 and 21.
        for (int i = 0; i < 24; i++) {
          avr.inputFlags[i] = false;
        }
        avr.inputFlags[0] = true;
        avr.inputFlags[1] = true;
        avr.inputFlags[2] = true;
        avr.inputFlags[4] = true;
        avr.inputFlags[5] = true;
        avr.inputFlags[6] = true;
        avr.inputFlags[7] = true;
        avr.inputFlags[8] = true;
        avr.inputFlags[9] = true;
        avr.inputFlags[10] = true;
        avr.inputFlags[11] = true;
        avr.inputFlags[12] = true;
        avr.inputFlags[13] = true;
        avr.inputFlags[14] = true;
        avr.inputFlags[15] = true;
        avr.inputFlags[16] = true;
        avr.inputFlags[17] = true;
        avr.inputFlags[19] = true;
        avr.inputFlags[22] = true;
        avr.inputFlags[23] = true;
        break;
      default:
        // Any other type offers all 24 inputs.
        for (int i = 0; i < 24; i++) {
          avr.inputFlags[i] = false;
        }
        avr.inputFlags[0] = true;
        avr.inputFlags[1] = true;
        avr.inputFlags[2] = true;
        avr.inputFlags[3] = true;
        avr.inputFlags[4] = true;
        avr.inputFlags[5] = true;
        avr.inputFlags[6] = true;
        avr.inputFlags[7] = true;
        avr.inputFlags[8] = true;
        avr.inputFlags[9] = true;
        avr.inputFlags[10] = true;
        avr.inputFlags[11] = true;
        avr.inputFlags[12] = true;
        avr.inputFlags[13] = true;
        avr.inputFlags[14] = true;
        avr.inputFlags[15] = true;
        avr.inputFlags[16] = true;
        avr.inputFlags[17] = true;
        avr.inputFlags[18] = true;
        avr.inputFlags[19] = true;
        avr.inputFlags[20] = true;
        avr.inputFlags[21] = true;
        avr.inputFlags[22] = true;
        avr.inputFlags[23] = true;
        break;
    }
    // inputControlEnabled is set only in the full branch, so input control is enabled only for types
    // outside 0 to 2.
    this.avrRemote.status.inputControl.setAssembling(avr.inputControlEnabled);
    // Paging and hiding unknown labels both depend on flags set only in the default branch, so
    // both are off for types 0 to 2.
    this.avrRemote.status.inputControl.setPagingEnabled(avr.zone2Supported);
    this.avrRemote.status.inputControl.setUnknownLabelHidden(avr.zone3Supported && avr.zone2Supported);
  }

  /**
   * True only when sourceInput is 1, auto play is on, and the downloaded basic info does not list
   * the current model among its Spotify-disabled entries. Without basic info the answer is false.
   */
  public final boolean isAddressBlocked() {
    boolean ret = false;
    // Example: a sourceInput of 2 gives false whatever the other values are.
    if ((this.avrRemote.status.sourceInput == 1) && (this.avrRemote.avrModel.getAutoPlay())) {
      if ((this.avrBasicInfo != null) && (this.avrBasicInfo.info != null) && (this.avrBasicInfo.info.props != null)) {
        String target = this.avrRemote.avrModel.modelName;
        if (!this.avrBasicInfo.info.props.isSpotifyDisabled(target)) {
          ret = true;
        }
      }
    }
    return ret;
  }
}
