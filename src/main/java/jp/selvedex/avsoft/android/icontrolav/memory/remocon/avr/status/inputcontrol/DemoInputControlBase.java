package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.RepeatingTimer;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Base class for demo Input Control
 */
public class DemoInputControlBase {

    public enum eInputControlDemoKey {
      INPUT_CONTROL_DEMO_KEY_PAUSE,
      INPUT_CONTROL_DEMO_KEY_PLAY,
      INPUT_CONTROL_DEMO_KEY_STOP,
      INPUT_CONTROL_DEMO_KEY_FWD_SCAN,
      INPUT_CONTROL_DEMO_KEY_REV_SCAN,
      INPUT_CONTROL_DEMO_KEY_NEXT,
      INPUT_CONTROL_DEMO_KEY_PREV
    }
    
    /**
     * At this limit the elapsed time formats as "9999:59".
     */
    private final int maxTime = 599999;   //< elapsed time wraps to 0 beyond this
    private final int invalidIndex = -1;
    
    protected Context context = null;
    
    protected ArrayList entries;
    protected int lastLevel;        //< index of the entry that plays, negative if there is none
    protected int currentLevel;     //< index of the current entry (the cursor)
    protected boolean unavailable;  //< demo is "Not available"

    protected long elapsed;         //< elapsed playing time in seconds

    protected int depth;    //< index of the item to show elapsed time in

    protected char commandLetter = '\0';
    protected boolean timerRunning = false;
    protected RepeatingTimer timer;
    
    /**
     * Field initializers run before the constructor body, so task already exists when the timer is
     * built with it.
     */
    protected Runnable task = new RefreshTask(this);
    
    public DemoInputControlBase(Context context1) {
      context = context1;
      commandLetter = 0;
      entries = null;
      // The first entry counts as the play entry until lastLevel is changed.
      lastLevel = 0;
      depth = invalidIndex;

      timerRunning  = false;
      timer = new RepeatingTimer(1000L, task);

      // reset is overridable and is called from this constructor, so a subclass override runs
      // before the subclass's own fields are initialized.
      reset();
    }
    
    public void reset() {
      currentLevel = 0;
      unavailable = false;
      elapsed = 0L;
      setTimerRunning(false);
    }
    
    /**
     * Tracks the state so start and stop are issued only on a change; repeated calls do nothing.
     */
    protected final void setTimerRunning(boolean run) {
      if (run) {
          if (!timerRunning) {
                timer.start();
                timerRunning = true;
                }
      } else {
          if (timerRunning) {
                timer.stop();
                timerRunning = false;
                }
      }
    }
    
    public void advance(int focusedItem) {
        advanceItem(focusedItem);
    }
    
    /**
     * The entry is read before the cursor moves, so availability is decided by the entry being
     * left. focusedItem is 1-based, and 0 throws.
     */
    private void advanceItem(int focusedItem) {
      if (entries == null) return;

      MenuEntry entry = null;
      if (currentLevel < entries.size()) entry = (MenuEntry)entries.get(currentLevel);

      // move on; past the end, stay on the play entry (or on the last one)
      currentLevel++;
      // With an empty list and no play entry, the cursor ends at -1.
      if (currentLevel >= entries.size()) {
          if (lastLevel >= 0)
                currentLevel = lastLevel;
          else
                currentLevel = entries.size() - 1;
                }

      // Reaching the play entry starts playback. Elapsed is set to -1, so the first tick shows a
      // blank time and moves it to 0; the second tick shows "0:00".
      if (lastLevel >= 0 && currentLevel == lastLevel) {
            applyKey(eInputControlDemoKey.INPUT_CONTROL_DEMO_KEY_PLAY);
            setElapsed(-1);
            setTimerRunning(true);
      }

      // Item types 100 to 104 on the focused item, or having no entry, mark the demo as not
      // available.
      if (entry != null && (entry.items[focusedItem - 1].itemType < 100 || entry.items[focusedItem - 1].itemType > 104))
          unavailable = false;
      else
          unavailable = true;
    }
    
    /**
     * Stops the timer and moves back one entry, never below 0.
     */
    public void stepBack() {
      setTimerRunning(false);
      currentLevel--;
      if (currentLevel < 0) currentLevel = 0;
      unavailable = false;
    }

    /**
     * Toggles the currentLevel: before the play entry it jumps there, at or past it it goes to 0. It
     * does nothing when there is no play entry.
     */
    public final void jumpToPlay() {
      setTimerRunning(false);

      if (lastLevel >= 0) {
            if (currentLevel < lastLevel)
                    currentLevel = lastLevel;
            else currentLevel = 0;
        }
    }

    public final void toStart() {
      setTimerRunning(false);
      currentLevel = 0;
      unavailable = false;
    }

    /**
     * Steps back when the demo is not available or the entry kind is 0; otherwise advances with item
     * 1 as the focus.
     */
    public void goBack() {
      if (entries == null) return;
      MenuEntry entry = null;
      if (currentLevel < entries.size()) entry = (MenuEntry)entries.get(currentLevel);
      if (entry == null) return;

      setTimerRunning(false);

      if (unavailable)
          stepBack();
      else if (entry.kind == 0)
          stepBack();
      else
          advanceItem(1);
    }

    public final void handleKey(eInputControlDemoKey key) {
      applyKey(key);
    }
    
    /**
     * Changes the kind of the play entry, not the currentLevel entry: 2 for play, 3 for pause, 4 for
     * forward scan, 5 for reverse scan.
     */
    private void applyKey(eInputControlDemoKey key) {
      if (entries == null) return;
      if (lastLevel < 0) return;
  
      MenuEntry entry = null;
      if (lastLevel < entries.size()) entry = (MenuEntry)entries.get(lastLevel);
      if (entry == null) return;
      
      switch (key) {
        case INPUT_CONTROL_DEMO_KEY_PLAY:
          if (entry.kind != 2)
              entry.kind = 2;
          break;
        case INPUT_CONTROL_DEMO_KEY_PAUSE:
          if (entry.kind != 3)
              entry.kind = 3;
          break;
        case INPUT_CONTROL_DEMO_KEY_STOP:
          // STOP leaves the kind unchanged and only steps the currentLevel back.
          stepBack();
          break;
        case INPUT_CONTROL_DEMO_KEY_NEXT:
        case INPUT_CONTROL_DEMO_KEY_PREV:
          // Next and previous end any scan, return to play and restart the time at 0.
          if (entry.kind == 4 || entry.kind == 5)
              entry.kind = 2;
          setElapsed(0);
          break;
        case INPUT_CONTROL_DEMO_KEY_FWD_SCAN:
          if (entry.kind != 4)
              entry.kind = 4;
          break;
          case INPUT_CONTROL_DEMO_KEY_REV_SCAN:
          if (entry.kind != 5)
              entry.kind = 5;
          break;
      }
    }
    
    /**
     * The entries parameter shadows the field; commands are appended to it for the currentLevel entry.
     * Nothing is added unless context and commandLetter are set, and the entry needs at least 8
     * items.
     */
    public void fillCommands(ArrayList entries) {
        if (!unavailable) {
          MenuEntry entry = null;
      
          if (entries != null && context != null && commandLetter != 0 && this.entries != null) {
              if (currentLevel < this.entries.size()) entry = (MenuEntry)this.entries.get(currentLevel);
              if (entry != null) {
                  entries.add(String.format("GB%c08", commandLetter));
                  byte kind = entry.kind;
                  byte visible = entry.visible;
                  byte column = entry.column;
                  byte row = entry.row;
                  byte group = entry.group;
                  byte flags = entry.flags;
                  // kind is padded to two digits. The other five values take one digit each, so a
                  // value above 9 makes the string longer.
                  entries.add(String.format("GC%c%02d%d%d%d%d%d\"\"", commandLetter, kind, visible, column, row, group, flags));
                  int depth = entry.depth;
                  int width = entry.width;
                  int height = entry.height;
                  entries.add(String.format("GD%c%05d%05d%05d", commandLetter, depth, width, height));
                  for (int i = 0; i < 8; i++) {
                        int itemType = entry.items[i].itemType;
                        // Types of 100 and above are sent modulo 100, e.g. 102 is sent as "02".
                        itemType %= 100;
                        String label = entry.items[i].label;
                        byte focusstate = entry.items[i].focusState;
                        entries.add(String.format("GE%c%02d%01d%02d\"", commandLetter, i+1, focusstate, itemType) + label+ "\""); // index, focus, type
                  }
                  // The timer runs only while the currentLevel is on the play entry. GH is sent only
                  // when selectedIndex is not negative.
                  if (lastLevel >= 0 && currentLevel == lastLevel){
                        if (entry.selectedIndex >= 0)
                            entries.add(String.format("GH%c%02d", commandLetter, entry.selectedIndex));
                        setTimerRunning(true);
                    }
                    else
                        setTimerRunning(false);
              }
          }
        } else {
            addNotAvailable(entries);
        }
    }
          
    /**
     * Builds a fixed 8-item screen: item 1 holds the localized message, the rest are empty, and GH
     * is sent with 99. The two GC flags are 1 unless the currentLevel is 0.
     */
    private void addNotAvailable(ArrayList entries) {
        int maxItem = 8;
        String messageToUser = "";
        
        if (entries != null && context != null && commandLetter != 0) {
            entries.add(String.format("GB%c%02d", commandLetter, maxItem));
            
            boolean notAvailable = false;
            boolean error = false;
            if (currentLevel == 0) {
                notAvailable = false;
                error = false;
            } else {
                notAvailable = true;
                error = true;
            }
            
            entries.add(String.format("GC%c%02d%d%d%d%d%d\"\"", commandLetter, 0, 1, notAvailable ? 1 : 0, 0, error ? 1 : 0, 0));
            // Depth, width and height are each 1 in five-digit fields.
            entries.add(String.format("GD%c000010000100001", commandLetter));
            messageToUser = context.getString(R.string.not_available_on_demo);
            entries.add(String.format("GE%c%02d0%02d\"", commandLetter, 1, 0) + messageToUser + "\"");

            for (int i = 1; i < maxItem; i++)
                entries.add(String.format("GE%c%02d0%02d\"", commandLetter, i + 1, 0) + "\"");

            entries.add(String.format("GH%c%02d", commandLetter, 99));
        }
    }

    /**
     * Loops up to entry.height, so height must not exceed the number of items. For example, item 1
     * of type 5 with label "Abc" and no URL gives GIB000010000105003"Abc"000"".
     */
    public final void fillItemLabels(ArrayList labels) {
        MenuEntry entry = null;
        if (labels != null && context != null && commandLetter != 0 && this.entries != null) {
            if (currentLevel < this.entries.size()) entry = (MenuEntry)this.entries.get(currentLevel);
            if (entry != null) {
                for (int i = 0; i < entry.height; i++) {
                      int type = entry.items[i].itemType;
                      type %= 100;

                      String url = entry.items[i].imageUrl;
                      String label = entry.items[i].label;
                      if (label == null)  label = "";
                      if (url ==null)  url = "";
                      
                      labels.add(String.format("GIB%05d%05d%02d%03d\"", i+1, i+1, type, label.length()) + label + "\""+String.format("%03d\"", url.length()) + url + "\"");
                      }
                }
            }
        }

    /**
     * A negative value blanks the label. Only the play entry's time item is updated. For example,
     * 125 shows as "2:05".
     */
    private void setElapsed(int newElapsed) {
        elapsed = newElapsed;

        MenuEntry entry = null;
        if (lastLevel >= 0 && lastLevel < this.entries.size()) entry = (MenuEntry)this.entries.get(lastLevel);
        
        if (entry != null && depth >= 0) {
              String timeStr = "";
              if (elapsed >= 0){
                  timeStr = String.format("%d:%02d", elapsed/60,elapsed%60);
                }
              entry.items[depth].label = timeStr;
          }
      }
          
    /**
     * Shows the current time before advancing it, so the label trails elapsed by one tick. Only
     * kinds 2 to 6 show a time; play adds 1, forward scan adds 8 and reverse scan subtracts 8.
     */
    protected final void tick() {
      if (commandLetter == 0 || entries == null) return;
      if (depth < 0) return; // no item to show the time in

      MenuEntry entry = null;
      if (lastLevel < entries.size()) entry = (MenuEntry)entries.get(lastLevel);
      if (entry == null) return;

      String timeStr = "";

      if (elapsed >= 0)
      switch (entry.kind) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
          timeStr = String.format("%d:%02d", elapsed/60,elapsed%60);
          break;
      }

      entry.items[depth].label = new String(timeStr);

      // advance the time according to the play state
      switch (entry.kind) {
      case 2:
          elapsed++;
          break;
      case 4:
          elapsed += 8;
          break;
      // For example, 20 becomes 12, then 4, then 0, and the kind switches back to play; exactly 8
      // also goes to 0.
      case 5:
          if (elapsed > 8)
          elapsed -= 8;
          else {
          elapsed = 0;
          entry.kind = 2;   // rewound to the start: continue playing
          }
          break;
      }

        // For example, a forward scan from 599995 reaches 600003 and restarts at 0.
        if (elapsed > maxTime) {
          elapsed = 0;
          }
      }
    
    /**
     * Clears the list object itself, not only the reference. timer is null afterwards, so starting
     * the timer again throws NullPointerException.
     */
    public final void release() {
      timer.stop();
      timer = null;
      if (entries != null) {
            entries.clear();
            entries = null;
        }
      context = null;
    }
}
