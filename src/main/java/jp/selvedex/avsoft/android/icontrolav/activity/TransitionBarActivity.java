/*
 * Base screen for the remote-control activities. A static registry of main and sub tab groups maps
 * activity classes to targets, and the group that holds the running class decides this screen's
 * layout, selected tab and title. Leaving a tab copies the content container into a bitmap on a
 * mask view, hides the real content, animates the bar or container, and lets animation listeners
 * start the next screen. Current tabs, enabled states and per-target extras are static, so every
 * screen shares them. Zone labels, zone cells and tab enabling follow the zone mode and device
 * state in MemoryManager, and they refresh on remote updates.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.balance.BalanceActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpCursorKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpPlayKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.emphasis.EmphasisActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.emphasis.FingerEqActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.input.InputSelectActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.listeningmode.ListeningModeActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundSettingPhaseControlPlusActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundSettingSimpleActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundSettingToggleAndSliderActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundSettingToneActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundSettingXCurveActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.status.StatusActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;
import org.calmelin.collect.ObjectArray;

/**
 * Screens that belong to no tab group still get the centered bar layout. The static tab state
 * below outlives any one instance, so a screen reading currentMainTab sees what an earlier screen
 * selected.
 */
public class TransitionBarActivity extends BaseActivity {
   // --- タブ ----------------------------------------------------------------------------------------------------------
   // メインタブ
   public static final PageGroup controlTab = new PageGroup("CONTROL", R.array.fy14portal_volume_control
         , R.drawable.avr13_and_portal_320, R.drawable.avr13_32k_ip_po_1361, R.drawable.avr13_32k_ip_co_1326
         , new ActivityTarget[] { new ActivityTarget(ControlActivity.class, R.layout.layout_dummy_upper_screen) });

   // inputSelect
   private static final ActivityTarget inputSelectItem  = new ActivityTarget(InputSelectActivity.class , R.layout.layout_dummy_upper_screen);
   /**
    * Package-visible, unlike inputSelectItem. The four input targets form one group, so when any
    * of them resumes, that group becomes the current main tab.
    */
   static final ActivityTarget         inputControlItem = new ActivityTarget(InputControlActivity.class, R.layout.layout_dummy_upper_screen);
   static final ActivityTarget         bdpCursorKeyItem = new ActivityTarget(BdpCursorKeyActivity.class, R.layout.layout_dummy_upper_screen);
   static final ActivityTarget         bdpPlayKeyItem   = new ActivityTarget(BdpPlayKeyActivity.class  , R.layout.layout_dummy_upper_screen);
   /**
    * The input group is built as a PortalInputControl from only a title and its four targets,
    * while the other groups pass a string array and three drawables to PageGroup.
    */
   public static final PageGroup inputSelectTab = new PortalInputControl("INPUT SELECT"
                     , new ActivityTarget[] { inputSelectItem, inputControlItem
                     , bdpCursorKeyItem, bdpPlayKeyItem });

   // listeningMode
   public static final PageGroup listeningModeTab = new PageGroup("LISTENING MODE", R.array.fy14portal_listening_mode
           , R.drawable.avr13_and_portal_350, R.drawable.avr13_32k_ip_po_1362, R.drawable.avr13_32k_ip_co_1327
           , new ActivityTarget[] { new ActivityTarget(ListeningModeActivity.class, R.layout.layout_dummy_upper_screen) });
   /**
    * The status target and the other sub-tab targets are built from the class alone, unlike the
    * main-tab targets, which also pass a layout resource.
    */
   public static final PageGroup statusTab = new PageGroup("STATUS VIEWER", R.array.fy14portal_status
      	 , R.drawable.avr13_and_portal_410, R.drawable.avr13_32k_ip_po_1364, R.drawable.avr13_32k_ip_co_1330
         , new ActivityTarget[] { new ActivityTarget(StatusActivity.class) });
   /**
    * Six activities share the sound explorer group, so findSubTab maps each of them to this one
    * group, and onResume marks whichever one is running as its selected target.
    */
   public static final PageGroup soundExpTab = new PageGroup("SOUND EXPLORER", R.array.fy14portal_soundexp
      	 , R.drawable.avr13_and_portal_440, R.drawable.avr13_32k_ip_po_1365, R.drawable.avr13_32k_ip_co_1329
         , new ActivityTarget[] { new ActivityTarget(SoundExpActivity.class)
         , new ActivityTarget(SoundSettingSimpleActivity.class)
         , new ActivityTarget(SoundSettingToneActivity.class)
         , new ActivityTarget(SoundSettingXCurveActivity.class)
         , new ActivityTarget(SoundSettingToggleAndSliderActivity.class)
         , new ActivityTarget(SoundSettingPhaseControlPlusActivity.class)
         });
   public static final PageGroup balanceTab = new PageGroup("BALANCE", R.array.fy14portal_balance
      	 , R.drawable.avr13_and_portal_470, R.drawable.avr13_32k_ip_po_1366, R.drawable.avr13_32k_ip_co_1331
         , new ActivityTarget[] { new ActivityTarget(BalanceActivity.class) });
   public static final PageGroup emphasisTab = new PageGroup("EMPHASIS", R.array.fy14portal_emphasis
      	 , R.drawable.avr13_and_portal_500, R.drawable.avr13_32k_ip_po_1367, R.drawable.avr13_32k_ip_co_1332
         , new ActivityTarget[] { new ActivityTarget(EmphasisActivity.class) });
   /**
    * updateTabs ties only this sub group's enabled state to a model flag (fingerEqSupported); the
    * other sub groups are enabled together in the main zone.
    */
   public static final PageGroup fingerEqTab = new PageGroup("FINGER EQ", R.array.fy14portal_fingereq
      	 , R.drawable.avr13_and_portal_530, R.drawable.avr13_32k_ip_po_1368, R.drawable.avr13_32k_ip_co_1333
         , new ActivityTarget[] { new ActivityTarget(FingerEqActivity.class) });

   /**
    * findEnabledTab steps through the groups in this array order, and findMainTab and findSubTab
    * search in the same order, so the first group containing a class wins.
    */
   static final ObjectArray mainTabs = ObjectArray.of(new PageGroup[] { controlTab, inputSelectTab, listeningModeTab });
   /**
    * A class is looked up in mainTabs first, so a class listed in both arrays is treated as a
    * main-tab screen.
    */
   static final ObjectArray subTabs  = ObjectArray.of(new PageGroup[] { statusTab, emphasisTab, balanceTab, fingerEqTab, soundExpTab });

   // 現在表示中のメインタブ／サブタブ
   static PageGroup currentMainTab = (PageGroup)mainTabs.get(0);
   /**
    * These default to the first entry of each array until a tab screen's onResume,
    * setCurrentMainTab or setCurrentSubTab replaces them. Being static, the values persist across
    * activity instances.
    */
   static PageGroup currentSubTab = (PageGroup)subTabs.get(0);

   /**
    * created is set in onCreate or markCreated. resumed pairs onTransitionResumed with
    * onTransitionPaused, so the pause hook runs only after a matching resume.
    */
   boolean created, resumed;

   // --- データアクセサ ------------------------------------------------------------------------------------------------
   /** タブを取得します. */
   public static ObjectArray getMainTabs() {
      // Returns the static registry field itself, the same object every screen reads.
      return mainTabs;
   }
   /** タブを取得します. */
   public static ObjectArray getSubTabs() {
      return subTabs;
   }

   /** 現在のタブを取得します. */
   public static PageGroup getCurrentMainTab() {
      return currentMainTab;
   }
   /** 現在のタブを取得します. */
   public static PageGroup getCurrentSubTab() {
      return currentSubTab;
   }

   /** 全てのタブを「初期状態」に設定します. */
   public static void resetTabs() {
      // Each group's index is reset through resetIndex; the current main and sub tab fields keep
      // their values.
      for (PageGroup g : (Iterable<PageGroup>)mainTabs) {
         g.resetIndex();
      }
      for (PageGroup g : (Iterable<PageGroup>)subTabs) {
         g.resetIndex();
      }
   }

   /**
    * Vertical slide distance as a fraction of the parent's height, used by the tab and portal
    * animations. SPxDP_PER_PX is 15/192 = 0.078125, so a 1080x1920 parent gives 0.078125*1080/1920
    * ≈ 0.044 and a distance of about 0.456. A parent that is not a View yields 0, meaning no
    * slide.
    */
   private float getSlideDistance() {
      // transitionbar_center must exist in every layout that reaches this method, because its
      // parent is read without a null check.
      View barCenter = findViewById(R.id.transitionbar_center);
      ViewParent parent = barCenter.getParent();
      float distance = 0;
      if (parent instanceof View) {
         // 親ビューの縦横比からスライド量を求める
         final float SPxDP_PER_PX = 15 / 192.f;
         distance = 0.5f + (-SPxDP_PER_PX * ((View)parent).getWidth()) / ((View)parent).getHeight();
      }
      return distance;
   }

   // 指定アクティビティを含むメインタブを取得する
   private static PageGroup findMainTab(Class activityClass) {
      // Returns the first main group whose targets include the class, or null;
      // PageGroup.findTarget does the lookup within each group.
      for (PageGroup g : (Iterable<PageGroup>)mainTabs) {
         ActivityTarget tab = PageGroup.findTarget(g, activityClass);
         if (tab != null) {
            return g;
         }
      }
      return null;
   }
   // 指定アクティビティを含むサブタブを取得する
   private static PageGroup findSubTab(Class activityClass) {
      for (PageGroup g : (Iterable<PageGroup>)subTabs) {
         ActivityTarget tab = PageGroup.findTarget(g, activityClass);
         if (tab != null) {
            return g;
         }
      }
      return null;
   }
   /**
    * Main groups are searched before sub groups. Null means the class is in neither array, which
    * onCreate treats as a centered-bar screen.
    */
   private static PageGroup findTab(Class activityClass) {
      PageGroup group = findMainTab(activityClass);
      if (group == null) {
         group = findSubTab(activityClass);
         if (group == null) {
            group = null;
         }
      }
      return group;
   }
   
   /** カレントメインTabを設定します. */
   public static void setCurrentMainTab(PageGroup group)
   {
	   // Only the static field changes; nothing is shown or animated until showTab or a transition
	   // method is called.
	   currentMainTab = group;
   }
   /** カレントサブTabを設定します. */
   public static void setCurrentSubTab(PageGroup group)
   {
	   currentSubTab = group;
   }
   
   // --- フレームワーク コールバック and サポート ----------------------------------------------------------------------
   /**
    *  自機能コンテンツが展開完了したことを通知します.
    *  主にコンテキストが必要な初期化処理を行うために使用してください.
    */
   protected void onTransitionCreated() {  }

   /**
    * Hook run at the end of each onResume, after the bar, labels and listeners are set up; empty
    * here.
    */
   protected void onTransitionResumed() {  }
   /**
    * Hook run at the start of onPause, before super.onPause, and only when onTransitionResumed has
    * run since the last pause.
    */
   protected void onTransitionPaused() {  }

   /**
    * Mask image that holds the content snapshot during transitions; switchContentSnapshot swaps
    * its visibility with the container's.
    */
   public final ImageView getTransitionMask() {
      return (ImageView)findViewById(R.id.transitionbar_container_mask);
   }
   public final ViewGroup getTransitionContainer() {
      return (ViewGroup)findViewById(R.id.transitionbar_container);
   }
   /**
    * Falls back to transitionbar_center when the layout has no separate transitionbar view, so
    * callers hide or show whichever one exists.
    */
   public final View getTransitionBar() {
      View bar = findViewById(R.id.transitionbar);
      if (bar == null) {
         bar = findViewById(R.id.transitionbar_center);
      }
      return bar;
   }

   /**
    * Hook called after a new snapshot is drawn into the mask and the container is hidden. It is
    * not called when the bitmap could not be allocated.
    */
   protected void onSnapshotReady() {  }

   /** タブをアクティベートします. */
   public final boolean showTab(PageGroup group) {
      // A null or disabled group returns false with no animation. Otherwise the group's current
      // target is animated out with reverse = true, so the bar slides up to -distance.
      if ((group != null) && group.isEnabled()) {
         ActivityTarget tab = group.currentTarget();
         return animateOutTo(tab, true);
      }
      return false;
   }

   /** タブをアクティベートします. */
   public final boolean showTabBackward(PageGroup group) {
      // Same as showTab but with reverse = false, so the bar slides down to +distance.
      if ((group != null) && group.isEnabled()) {
         ActivityTarget tab = group.currentTarget();
         return animateOutTo(tab, false);
      }
      return false;
   }

   /** 現在のタブに設定されたパラメータを取得します. */
   public final Bundle getTabBundle() {
      // Returns the extras bundle of the target for this activity's class inside its tab group. It
      // returns null when the class is in no group or has no target. The bundle lives on the
      // static target, so values put into it survive this activity.
      Bundle bundle = null;
      PageGroup group = findTab(getClass());
      if (group != null) {
         ActivityTarget target = PageGroup.findTarget(group, getClass());
         if (target != null) {
            bundle = target.extras;
         }
      }
      return bundle;
   }
   /**
    * An intent extra takes precedence and is also written into the tab bundle, so a later launch
    * without that extra, such as one from startEntryActivity, reads it back. With neither source
    * the result is -1, and a stored -1 looks the same as a missing value.
    */
   public final int getIntParam(String name) {
      int value = -1;
      Intent intent = getIntent();
      if (intent.hasExtra(name)) {
         value = intent.getIntExtra(name, -1);
         Bundle bundle = getTabBundle();
         if (bundle != null) {
            bundle.putInt(name, value);
         }
      } else {
         Bundle bundle = getTabBundle();
         if (bundle != null) {
            value = bundle.getInt(name, -1);
         }
      }
      return value;
   }

   /**
    * Same precedence and storing as getIntParam; returns null when neither the intent nor the tab
    * bundle has the key.
    */
   public final int[] getIntArrayParam(String name) {
      int[] value = null;
      Intent intent = getIntent();
      if (intent.hasExtra(name)) {
         value = intent.getIntArrayExtra(name);
         Bundle bundle = getTabBundle();
         if (bundle != null) {
            bundle.putIntArray(name, value);
         }
      } else {
         Bundle bundle = getTabBundle();
         if (bundle != null) {
            value = bundle.getIntArray(name);
         }
      }
      return value;
   }
   /**
    * Same precedence and storing as getIntParam, with null standing for a missing value.
    */
   public final String getStringParam(String name) {
      String value = null;
      Intent intent = getIntent();
      if (intent.hasExtra(name)) {
         value = intent.getStringExtra(name);
         Bundle bundle = getTabBundle();
         if (bundle != null) {
            bundle.putString(name, value);
         }
      } else {
         Bundle bundle = getTabBundle();
         if (bundle != null) {
            value = bundle.getString(name);
         }
      }
      return value;
   }

   /**
    * Replaces all children of the content container with a freshly inflated layout; with a null
    * root, the inflated view's own layout_ attributes are not applied. Does nothing when the
    * layout has no transitionbar_container.
    */
   protected final void setContainerLayout(int layout) {
      ViewGroup frame = getTransitionContainer();
      if (frame != null) {
         frame.removeAllViews();
         frame.addView(getLayoutInflater().inflate(layout, null));
      }
   }

   /** 選択ゾーンを変更し、表示を更新します. */
   protected final void selectZone(int zone) {
      // Writes the zone into the shared app settings first, because updateTargetZoneText and
      // updateTabs both read appSettings.mode. It then closes the popover and recomputes which
      // tabs are enabled.
      MemoryManager.getInstance().appSettings.mode = zone;
      updateTargetZoneText();
      clearZonePopOverListeners();
      updateTabs();
   }

   /** メインタブの領域へ遷移します. */
   public final boolean transitionToMainTab() {
      // Returns false without animating when the current main tab is null or disabled.
      return transitionToTab(true);
   }

   /** サブタブの領域へ遷移します. */
   public final boolean transitionToSubTab() {
      return transitionToTab(false);
   }

   /**
    * immediate = true hides the item name with no fade; false fades it out over 1000 ms, but only
    * if it is showing. In both cases the pending hideItemNameTask is cancelled first, and the view
    * is set INVISIBLE at once.
    */
   private void hideItemName(boolean immediate) {
      View itemNameParent = findViewById(R.id.item_name_parent);
      getHandler().removeCallbacks(hideItemNameTask);
      if (itemNameParent != null) {
         // Clears any earlier fade so that a new fade or an immediate hide starts from a clean
         // state.
         itemNameParent.setAnimation(null);
         if (!immediate) {
            // 表示中の場合のみフェードアウトさせる
            if (itemNameParent.getVisibility() == View.VISIBLE) {
               AlphaAnimation anime = new AlphaAnimation(1, 0);
               anime.setDuration(1000);
               itemNameParent.startAnimation(anime);
            }
         }
         itemNameParent.setVisibility(View.INVISIBLE);
      }
   }

   /**
    * With enterSnapshot = true, the current container is drawn into a new ARGB_8888 bitmap on the
    * mask, and the mask is shown in place of the container. With false, the container is restored
    * and the mask bitmap is freed. Both branches detach and recycle the previous snapshot, so the
    * mask holds at most one.
    */
   private void switchContentSnapshot(boolean enterSnapshot) {
      ImageView mask = getTransitionMask();
      ViewGroup container = getTransitionContainer();
      if (enterSnapshot) {
         // スナップショットにする
         Drawable drawable = mask.getDrawable();
         if (drawable instanceof BitmapDrawable) {
            Bitmap oldSnapshot = ((BitmapDrawable)drawable).getBitmap();
            // The image is cleared before the recycle so the mask never draws a recycled bitmap.
            mask.setImageBitmap(null);
            if (oldSnapshot != null && !oldSnapshot.isRecycled()) {
               oldSnapshot.recycle();
            }
         }
         // OutOfMemory対策
         int snapshotW = container.getWidth();
         // The ARGB_8888 bitmap takes 4 bytes per pixel; a 1080x1600 container, for example, needs
         // 1080*1600*4 = 6,912,000 bytes.
         int snapshotH = container.getHeight();
         Bitmap newSnapshot;
         try {
               // On OutOfMemoryError the method returns with the old snapshot already released and
               // the container still visible, and onSnapshotReady is skipped. The caller's
               // animations still start.
               newSnapshot = Bitmap.createBitmap(snapshotW, snapshotH, Bitmap.Config.ARGB_8888);
         } catch (OutOfMemoryError e) {
            // スナップショットが作れない場合は何もしない
            return;
         }
         Canvas canvas = new Canvas(newSnapshot);
         // Drawing the container onto the canvas captures its current look, so the mask can stand
         // in for it while the bar slides.
         container.draw(canvas);
         mask.setImageBitmap(newSnapshot);
         // 表示切替
         mask.setVisibility(View.VISIBLE);
         container.setVisibility(View.INVISIBLE);
         // スナップショット準備完了を通知
         onSnapshotReady();
      } else {
         // スナップショットを除外する
         container.setVisibility(View.VISIBLE);
         mask.setVisibility(View.INVISIBLE);
         Drawable drawable = mask.getDrawable();
         if (drawable instanceof BitmapDrawable) {
            Bitmap oldSnapshot = ((BitmapDrawable)drawable).getBitmap();
            mask.setImageBitmap(null);
            if (oldSnapshot != null && !oldSnapshot.isRecycled()) {
               oldSnapshot.recycle();
            }
         }
      }
   }

   /**
    * toNext picks the current main tab and slides transitionbar_center from -distance to
    * +distance; otherwise it picks the current sub tab and slides from +distance to -distance. The
    * group is handed to FinishActivityAnimationListener for the end of the 300 ms slide. A null or
    * disabled tab returns false, with nothing hidden.
    */
   private boolean transitionToTab(boolean toNext) {
      PageGroup group = toNext ? currentMainTab : currentSubTab;
      if (group == null || !group.isEnabled()) {
         return false;
      }
      // The item name is hidden and the snapshot taken before the animations start, so the mask
      // holds the current content while it fades.
      hideItemName(true);
      switchContentSnapshot(true);

      // アニメーション: 下or上にスライドさせる
      float distance = getSlideDistance();
      TranslateAnimation slide = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_PARENT, toNext ? -distance : distance,
            Animation.RELATIVE_TO_PARENT, !toNext ? -distance : distance);
      slide.setDuration(300);
      // setFillAfter keeps the bar at its end position after the 300 ms slide; onResume clears
      // this with setAnimation(null).
      slide.setFillAfter(true);
      slide.setAnimationListener(new FinishActivityAnimationListener(this, group));
      findViewById(R.id.transitionbar_center).startAnimation(slide);

      // マスク スライド時にフェードアウト 本体はただちに消す
      AlphaAnimation fadeAnime = new AlphaAnimation(1, 0);
      fadeAnime.setDuration(300);
      // The mask fades over the same 300 ms as the slide, while the bar view is hidden at once
      // below.
      fadeAnime.setAnimationListener(new HideContainerAnimationListener(this));
      getTransitionMask().startAnimation(fadeAnime);

      getTransitionBar().setVisibility(View.INVISIBLE);
      return true;
   }

   /**
    * Sets the base layout through super.setContentView. When this class is a tab target whose
    * flags value is positive, that value is inflated as a layout resource into the content
    * container.
    */
   private void inflateTransitionBar(int resId) {
      super.setContentView(resId);
      Class<?> activityClass = getClass();
      PageGroup group = findTab(activityClass);
      if (group != null) {
         ActivityTarget target = PageGroup.findTarget(group, activityClass);
         if (target != null) {
            if (target.flags > 0) {
               setContainerLayout(target.flags);
            }
         }
      }
   }

   /**
    * タブのコンテンツを横方向にスライドさせ、アニメーション後にタブを切り替えます.
    */
   public final boolean switchToTab(PageGroup group, boolean toNext) {
      // Slides transitionbar_container_parent one full parent width, left when toNext and right
      // otherwise, and hands the group to FinishAfterAnimationListener. A null or disabled group
      // returns false without hiding anything.
      if ((group != null) && group.isEnabled()) {
         hideItemName(true);
         switchContentSnapshot(true);
         // アニメーション: 横方向にスライド
         TranslateAnimation slide = new TranslateAnimation(
               Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, toNext ? -1.f : 1.f,
               Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
         slide.setDuration(300);
         slide.setFillAfter(true);
         slide.setAnimationListener(new FinishAfterAnimationListener(this, group));
         findViewById(R.id.transitionbar_container_parent).startAnimation(slide);
         return true;
      }
      return false;
   }

   // タブタイトルを取得
   protected String getTabTitle() {
      // Title of the group that contains this class, or null; a null title stops onResume from
      // showing the item name.
      PageGroup tab = findTab(getClass());
      return (tab == null) ? null : tab.title;
   }

   // 対象機器の表示名を取得する
   private static String targetLabel(DeviceMemory memory) {
      // Uses the friendly name when it is non-empty. Otherwise it uses the model name when
      // Common.logLevel > 0, else the model code. A null memory or device, or an empty result,
      // gives "????".
      String label = null;
      if ((memory != null) && (memory.selectedDevice != null)) {
         DeviceInfo device = memory.selectedDevice;
         if ((device.friendlyName != null) && (device.friendlyName.length() > 0)) {
            label = device.friendlyName;
         } else {
            if (Common.logLevel > 0) {
               label = device.modelName;
            } else {
               label = device.getModelCode();
            }
         }
      }
      if ((label == null) || (label.length() == 0)) {
         label = "????";
      }
      return label;
   }

   /**
    * CLEAR_TOP brings an existing instance of the target to the top and finishes the screens above
    * it. The BY_TRANSITION_BAR extra makes the new screen's first onResume show its tab title.
    */
   private void startEntryActivity(ActivityTarget tab) {
      Intent intent = new Intent(this, tab.activityClass);
      // スタックしたアクティビティを破棄
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // パラメータ設定
      intent.putExtra("BY_TRANSITION_BAR", true);
      startActivity(intent);
   }

   // -------------------------------------------------------------------------------------------------------------------
   // インプリ関連 <= フレームワーク
   // -------------------------------------------------------------------------------------------------------------------
   protected final void clearZonePopOverListeners() {
      // ポップオーバクロージャ
      View cover = findViewById(R.id.CoverZonePopOver);
      // Closing means hiding the cover and detaching the click listeners from the four zone
      // buttons. Nothing happens when the layout has no cover.
      if (cover != null) {
         cover.setVisibility(View.INVISIBLE);
         View content = findViewById(R.id.LayoutZonePopOverContent);
         final int ids[] = { R.id.ButtonMainZone, R.id.ButtonZone2, R.id.ButtonZone3, R.id.ButtonZone4 };
         for (int id : ids) {
            View button = content.findViewById(id);
            if (button != null) {
               button.setOnClickListener(null);
            }
         }
      }
   }

   /**
    * Label by appSettings.mode: 0 gives Main, 1 gives Zone2 and 2 gives Zone3. 3 gives HDZONE when
    * the model's zone4Function is set and Zone4 otherwise, and any other value shows ---. For
    * example, mode 3 on a model with zone4Function true shows HDZONE.
    */
   protected final void updateTargetZoneText() {
	   final int selectedZone = MemoryManager.getInstance().appSettings.mode;
	   final String MAIN_ZONE_TEXT = "Main";
	   final String SUB_ZONE_2_TEXT = "Zone2";
	   final String SUB_ZONE_3_TEXT = "Zone3";
	   final String HDZONE_TEXT = "HDZONE"; 
	   final String SUB_ZONE_4_OFF_TEXT = "Zone4"; 
	   final String DUMMY_ZONE_TEXT = "---";
	   String zone4Text = SUB_ZONE_4_OFF_TEXT;
	   if (MemoryManager.getInstance().avrRemote.avrModel.zone4Function) {
		   zone4Text = HDZONE_TEXT;
	   }
	   String zoneText = DUMMY_ZONE_TEXT;
	   switch(selectedZone){
         case 0:
            zoneText = MAIN_ZONE_TEXT;
            break;
         case 1:
            zoneText = SUB_ZONE_2_TEXT;
            break;
         case 2:
            zoneText = SUB_ZONE_3_TEXT;
            break;
         case 3:
            zoneText = zone4Text;
            break;
	   }
      // target_zone is used without a null check, so every layout that calls this method must
      // provide it.
      TextView targetZone = (TextView)findViewById(R.id.target_zone);
      targetZone.setText(zoneText);
   }

   /**
    * Zone 4 is offered when zone4Function is set and either HDMI out assignment is unsupported or
    * hdmiOutAssign equals 1. The select button is enabled only when at least two zones are
    * offered. A model with only zone2 gives a count of 2 and an enabled button; a model with no
    * extra zone gives 1 and a disabled one.
    */
   protected final void updateZoneButtonState() {
      boolean zone4enabled = false;
      // Zone4は存在しない場合がある
      if (appMemory.avrRemote.avrModel.zone4Function) {
         if (!appMemory.avrRemote.avrModel.hdmiOutAssignSupported) {
            zone4enabled = true;
         } else {
            zone4enabled = (1 == appMemory.avrRemote.status.hdmiOutAssign);
         }
      }
      boolean mainZone = setZoneCellVisible(0, true);
      boolean zone2 = setZoneCellVisible(1,
            appMemory.avrRemote.avrModel.zone2Supported);
      boolean zone3 = setZoneCellVisible(2,
            appMemory.avrRemote.avrModel.zone3Supported);
      boolean zone4 = setZoneCellVisible(3, zone4enabled);
        
      // Each entry records whether that cell's visibility changed in this call, not whether the
      // cell is shown.
      boolean[] cellStates = new boolean[] { mainZone, zone2, zone3, zone4 };
      // ポップオーバ表示中にセルの表示が変化したら、ポップオーバを閉じる
      View container = findViewById(R.id.LayoutZonePopOverContent);
      boolean popOverVisible = ((container != null) && (container.getVisibility() == View.VISIBLE));
      // If any cell changed while the popover is open, the popover is closed, because its set of
      // choices no longer matches.
      if (popOverVisible) {
         for (int i = 0; i < 4; i++) {
            if (cellStates[i]) {
               clearZonePopOverListeners();
               break;
            }
         }
      }
      // 選択ボタン
      View selectZone = findViewById(R.id.layout_zone);
      if (selectZone != null) {
         // 選択可能なゾーンが2つ以上ある場合のみ有効
         int count = 1 + (appMemory.avrRemote.avrModel.zone2Supported ? 1 : 0)
               + (appMemory.avrRemote.avrModel.zone3Supported ? 1 : 0)
               + (zone4enabled ? 1 : 0);
         selectZone.setEnabled(count > 1);
      }
   }
   // ゾーンセルの表示を設定し、表示が変化したかを返す
   private boolean setZoneCellVisible(int category, boolean cellVisible) {
      // Returns true only when the cell's visibility actually changed. A missing popover content
      // view, or a category outside 0 to 3, returns false with no change.
      boolean changed = false;
      int visibility;
      View parent = findViewById(R.id.LayoutZonePopOverContent);
      if (parent == null)
         return false;

      // Hidden cells use GONE so they take no space in the popover layout.
      visibility = (!cellVisible ? View.GONE : View.VISIBLE);

      View cell = null;
      switch (category) {
      case 0:
         cell = parent.findViewById(R.id.LayoutMainZoneCell);
         break;
      case 1:
         cell = parent.findViewById(R.id.LayoutZone2Cell);
         break;
      case 2:
         cell = parent.findViewById(R.id.LayoutZone3Cell);
         break;
      case 3:
         cell = parent.findViewById(R.id.LayoutZone4Cell);
         break;
      }
      // 有り得ないが、中断
      if (cell == null) {
         return false;
      }
      if (visibility != cell.getVisibility()) {
         cell.setVisibility(visibility);
         changed = true;
      }
      return changed;
   }

   /**
    * Returns false for a null target. Otherwise it hides the item name, snapshots the content,
    * hides the bar buttons and slides transitionbar_center down (reverse false) or up (reverse
    * true) by getSlideDistance over 300 ms, with SwitchAnimationListener receiving the target.
    */
   private boolean animateOutTo(ActivityTarget tab, boolean reverse) {
      if (tab == null)
         return false;
      hideItemName(true);
      switchContentSnapshot(true);
      findViewById(R.id.transitionbar_buttons).setVisibility(View.INVISIBLE);
      // アニメーション: 縦方向にスライド
      float distance = getSlideDistance();
      TranslateAnimation slide = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_PARENT, reverse ? -distance : distance);
      slide.setDuration(300);
      slide.setFillAfter(true);
      slide.setAnimationListener(new SwitchAnimationListener(this, tab));
      findViewById(R.id.transitionbar_center).startAnimation(slide);

      // マスク スライド時にフェードアウト 本体はただちに消す
      AlphaAnimation fadeAnime = new AlphaAnimation(1, 0);
      fadeAnime.setDuration(300);
      // Unlike transitionToTab, this fade uses HideOverlayAnimationListener, and the bar itself is
      // not hidden here.
      fadeAnime.setAnimationListener(new HideOverlayAnimationListener(this));
      getTransitionMask().startAnimation(fadeAnime);
      return true;
   }

   /**
    * Recomputes the enabled states of the static groups from the selected zone and the remote
    * status, then runs onTabStateChanged and refreshes the guides. Every call enables the control
    * tab.
    */
   protected final void updateTabs() {  
      boolean tunerCurrent  = false;
      final int zone = appMemory.appSettings.mode;
      // Zones 0 to 3 are Main, Zone2, Zone3 and Zone4. tunerCurrent is true when that zone's power
      // is 1; any other zone value leaves it false.
      switch (zone) {
         case 0:
            tunerCurrent = (1 == appMemory.avrRemote.status.power);
            break;
         case 1:
            tunerCurrent = (1 == appMemory.avrRemote.status.zone2Power);
            break;
         case 2:
            tunerCurrent = (1 == appMemory.avrRemote.status.zone3Power);
            break;
         case 3:
            tunerCurrent = (1 == appMemory.avrRemote.status.zone4Power);
            break;
      }

      controlTab.setEnabled(true);
      // Main zone: input select is enabled when the zone is powered or standbyThroughInput allows
      // it, and listening mode only when powered. Every sub tab except finger EQ is enabled
      // whatever the power state, and finger EQ follows fingerEqSupported.
      if (appMemory.appSettings.mode == 0) {
         boolean availableDirection = false;
         if (tunerCurrent) {
             availableDirection = true;
         } else {
             // In the main zone, input select is also enabled when standbyThroughInput is neither
             // 0 nor -1.
             if (appMemory.avrRemote.status.standbyThroughInput != 0) {
                 if (-1 != appMemory.avrRemote.status.standbyThroughInput) {
                     availableDirection = true;
                 }
             }
         }
         inputSelectTab.setEnabled(availableDirection);
         listeningModeTab.setEnabled(tunerCurrent);
         for (PageGroup g : (Iterable<PageGroup>)subTabs) {
             if (g == fingerEqTab) {
                 g.setEnabled(appMemory.avrRemote.avrModel.fingerEqSupported);
             } else {
                 g.setEnabled(true);
             }
         }
      } else { // MainZone以外
         // Outside the main zone, only input select can be enabled, and only when that zone has
         // power; listening mode and every sub tab are disabled.
         inputSelectTab.setEnabled(tunerCurrent);
         listeningModeTab.setEnabled(false);
         for (PageGroup g : (Iterable<PageGroup>)subTabs) {
            g.setEnabled(false);
         }
      }
      // onTabStateChanged runs after all enabled states are set and before the guides are
      // refreshed.
      onTabStateChanged();
      stateUpdater.updateGuides();
   }

   /** タブ状態の更新後に呼ばれます. */
   protected void onTabStateChanged() {
      // デフォルトでは何もしない
   }

   // 初回表示位相
   private boolean pendingIntro = false;

   // ガイド更新。
   final GuideController stateUpdater = new GuideController(this, (byte) 0);

   // --- ライフサイクル ------------------------------------------------------------------------------------------------
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 基本的コンテナインフレート
      Class clazz = getClass();
      // The base layout depends on where the class is registered: a main-tab class gets the
      // top-region bar, a sub-tab class the bottom-region bar, and anything else the centered bar.
      if (findMainTab(clazz) != null) {
         inflateTransitionBar(R.layout.layout_transitionbar_region_top);
      } else if (findSubTab(clazz) != null) {
         inflateTransitionBar(R.layout.layout_transitionbar_region_bot);
      } else {
         inflateTransitionBar(R.layout.layout_transitionbar_center);
      }

      // onTransitionCreated runs after the layout is in place, so overrides can look up views.
      created = true;
      onTransitionCreated();

      // pendingIntro lets only the first onResume after creation consider showing the tab title.
      pendingIntro = true;
   }

   // 画面復帰のたびに実行したい群
   @Override
   protected void onResume() {
      super.onResume();

      // 現在のアクティビティからタブを選択する
      {
         // Marks this class as the selected target of its group and makes that group the current
         // main or sub tab, so later transitions from any screen start from here.
         Class clazz = getClass();
         PageGroup tab = findMainTab(clazz);
         if (tab != null) {
            for (PageGroup g : (Iterable<PageGroup>)mainTabs) {
               if (PageGroup.findTarget(g, clazz) != null) {
                  PageGroup.selectTarget(g, clazz);
                  currentMainTab = g;
                  break;
               }
            }
         } else {
            tab = findSubTab(clazz);
            if (tab != null) {
               for (PageGroup g : (Iterable<PageGroup>)subTabs) {
                  if (PageGroup.findTarget(g, clazz) != null) {
                     PageGroup.selectTarget(g, clazz);
                	 currentSubTab = g;
                     break;
                  }
               }
            }
         }
      }

      // 展開する
      switchContentSnapshot(false);
      // Undoes any transition left over from before the pause: the snapshot is dropped, the
      // filled-after slide on the center is cleared, and the bar and the content parent are shown
      // again.
      findViewById(R.id.transitionbar_center).setVisibility(View.INVISIBLE);
      findViewById(R.id.transitionbar_center).setAnimation(null);
      getTransitionBar().setVisibility(View.VISIBLE);
      findViewById(R.id.transitionbar_container_parent).setVisibility(View.VISIBLE);
  
      View group_bdp = findViewById(R.id.group_bdp);
      if (group_bdp != null) {
         // The BDP group is shown only when category 1 is valid in MemoryManager.
         group_bdp.setVisibility(MemoryManager.getInstance().isCategoryValid(1) ? View.VISIBLE : View.GONE);
      }
      // ECOボタンは、ECOが有効な場合のみ表示
      View group_eco = findViewById(R.id.group_eco);
      if (group_eco != null) {
         group_eco.setVisibility(MemoryManager.getInstance().avrRemote.avrModel.ecoEnabled ? View.VISIBLE : View.GONE);
      }
      // Category 0 labels target_avr and category 1 labels target_bdp, both through targetLabel.
      View target_avr = findViewById(R.id.target_avr);
      if ((target_avr != null) && (target_avr instanceof TextView)) {
         // 対象名称を表示
         DeviceMemory deviceMemory = MemoryManager.getInstance().getCategory(0);
         ((TextView)target_avr).setText(targetLabel(deviceMemory));
      }
      View target_bdp = findViewById(R.id.target_bdp);
      if ((target_bdp != null) && (target_bdp instanceof TextView)) {
         // 対象名称を表示
         DeviceMemory deviceMemory = MemoryManager.getInstance().getCategory(1);
         ((TextView)target_bdp).setText(targetLabel(deviceMemory));
      }
      // AVRの接続有無でボタン群を切り替える
      View dependButtons = findViewById(R.id.buttons_depend_on_avr);
      View independButtons = findViewById(R.id.buttons_independ_on_avr);
      // The dependent button set shows when category 0 is valid and the independent set otherwise;
      // the other one is made invisible.
      if (MemoryManager.getInstance().isCategoryValid(0)) {
         if (independButtons != null) {
            independButtons.setVisibility(View.INVISIBLE);
         }
         if (dependButtons != null) {
            dependButtons.setVisibility(View.VISIBLE);
         }
      } else {
         if (dependButtons != null) {
            dependButtons.setVisibility(View.INVISIBLE);
         }
         if (independButtons != null) {
            independButtons.setVisibility(View.VISIBLE);
         }
      }
      // animateOutTo hides these buttons, so they are shown again here.
      findViewById(R.id.transitionbar_buttons).setVisibility(View.VISIBLE);

      // 設定ボタン
      View view = findViewById(R.id.setting_button);
      if (view != null) {
         view.setOnClickListener(settingClickListener);
      }
      // ECOボタン
      view = findViewById(R.id.eco_button);
      if (view != null) {
         view.setOnClickListener(ecoClickListener);
      }
      // ポータル
      view = findViewById(R.id.portal_button);
      if (view != null) {
         view.setOnClickListener(portalClickListener);
      }
      // ゾーン選択
      view = findViewById(R.id.layout_zone);
      if (view != null) {
         view.setOnClickListener(zoneClickListener);
      }
      // ゾーンポップオーバのカバー
      view = findViewById(R.id.CoverZonePopOver);
      if (view != null) {
         view.setOnClickListener(zoneCoverClickListener);
      }
      // ガイド
      view = findViewById(R.id.guide_area);
      if (view != null) {
         view.setOnTouchListener(guideTouchListener);
      }
      // BDPクリックリスナ
      view = findViewById(R.id.bdp_button);
      if (view != null) {
         view.setOnClickListener(bdpClickListener);
      }
      updateButtonTouch(true); // リスナ設定後に呼ぶ

      // Zone表示テキスト
      updateTargetZoneText();
      // [ガイド状態]
      stateUpdater.updateGuides();
      // トランジションバー経由で起動した場合のみタブ名を表示する
      if (pendingIntro) {
         // The flag is cleared before the checks, so a later resume of this instance never shows
         // the title again.
         pendingIntro = false;
         String tabTitle = getTabTitle();
         if (tabTitle != null) {
            Intent intent = getIntent();
            // The title appears only for launches that set BY_TRANSITION_BAR, as
            // startEntryActivity does. Any running fade on the name is cancelled, the name is
            // shown, and hideItemNameTask is posted to run after 1000 ms.
            if (intent.getBooleanExtra("BY_TRANSITION_BAR", false)) {
               TextView itemName = (TextView)findViewById(R.id.item_name);
               if (itemName != null) {
                  itemName.setText(tabTitle);
               }
               View itemNameParent = findViewById(R.id.item_name_parent);
               if (itemNameParent != null) {
                  Animation animation = itemNameParent.getAnimation();
                  if (animation != null) {
                     animation.cancel();
                  }
                  itemNameParent.setVisibility(View.VISIBLE);
               }
               // [item_name]を非表示にする
               getHandler().postDelayed(hideItemNameTask, 1000);
            }
         }
      }

      // resumed is set after the hook, so onPause calls onTransitionPaused only for a resume that
      // completed.
      onTransitionResumed();
      resumed = true;
   }

   @Override
   protected void onPause() {
      // Clearing the flag keeps a second pause without a resume from calling the hook again.
      if (resumed) {
         onTransitionPaused();
         resumed = false;
      }
      // items_nameを非表示にする
      hideItemName(true);
      // バーの更新タスクを停止する
      getHandler().removeCallbacks(hideCenterTask);
      // The bar tasks are removed so none run while this screen is paused; hideItemName above has
      // already removed hideItemNameTask.
      getHandler().removeCallbacks(resetCenterTask);
      // ボタンのタッチリスナを解除する
      updateButtonTouch(false);

      super.onPause();
   }

   /**
    * On each remote update the zone cells are refreshed first. If zone 4 is selected on a model
    * with HDMI out assignment and hdmiOutAssign is 0, the mode falls back to 0, the label is
    * updated, and the app moves to the portal with pending transition 3.
    */
   @Override
   protected void onRemoteStateUpdated() {
      updateZoneButtonState();
      // Zone4が連動していて使用できなくなった場合はメインゾーンに戻してポータルへ
      if (appMemory.avrRemote.avrModel.hdmiOutAssignSupported && 3 == appMemory.appSettings.mode
            && appMemory.avrRemote.status.hdmiOutAssign == 0) {
         appMemory.appSettings.mode = 0;
         updateTargetZoneText();
         BaseActivity.setPendingTransition(3);
         super.navigateToFresh(PortalActivity.class, false);
      }
   }

   /**
    * Sets or clears the touch listener on transitionbar_buttons; with false, null is set, so no
    * listener stays attached while paused. The view is used without a null check, so the layout
    * must provide it.
    */
   private void updateButtonTouch(boolean enabled) {
       View buttons = findViewById(R.id.transitionbar_buttons);
       View.OnTouchListener listener;
       if (!enabled) {
           listener = null;
       } else {
           // The portal gets a new GuideFlingTouchListener on every resume; other activities reuse the
           // shared field.
           final boolean isPortalActivity = PortalActivity.class.equals(getClass());
           if (isPortalActivity) {
               listener = new GuideFlingTouchListener(this, this);
           } else {
               listener = guideTouchListener;
           }
       }
       buttons.setOnTouchListener(listener);
   }

   // --- 同パッケージのリスナから使用する ------------------------------------------------------------------------------
   // 指定位置から順に探し、最初に有効なタブを返す
   static PageGroup findEnabledTab(ObjectArray tabs, PageGroup current, int offset) {
      // Walks the array circularly from index + offset in the direction of offset's sign. It
      // returns the first non-null enabled group, or null when current is not in the array or none
      // is enabled. For size 3 with current at index 2 and offset 1, it tries 0, 1, 2; with
      // current at 0 and offset -1, it tries 2, 1, 0, so current itself comes last.
      int index = tabs.indexOf(current);
      if (index >= 0) {
         int step = offset > 0 ? 1 : -1;
         int size = tabs.size();
         int start = index + offset;
         for (int i = 0; i < size; i++) {
            // Adding size before the modulo keeps the index non-negative when the walk goes below
            // zero, e.g. (0 - 1 + 3) % 3 = 2.
            PageGroup g = (PageGroup)tabs.get((i * step + start + size) % size);
            if (g != null && g.isEnabled()) {
               return g;
            }
         }
         return null;
      }
      return null;
   }

   /**
    * Same-package access to the fading hide, unlike the immediate hides used by the transitions.
    */
   static void fadeOutItemName(TransitionBarActivity activity) {
      activity.hideItemName(false);
   }

   /**
    * Starts the group's current target with the CLEAR_TOP and BY_TRANSITION_BAR settings of
    * startEntryActivity.
    */
   static void startTabActivity(TransitionBarActivity activity, PageGroup group) {
      activity.startEntryActivity(group.currentTarget());
   }

   // ポータルへスライドしながら遷移する
   static void slideToPortal(TransitionBarActivity activity, boolean reverse) {
      // Snapshots the content and slides transitionbar_center back to its own position from
      // -distance (reverse false) or +distance (reverse true) of the parent height, while the mask
      // fades over 300 ms. StartActivityAnimationListener starts the CLEAR_TOP portal intent when
      // the slide ends, and the bar is hidden at once.
      activity.hideItemName(true);
      activity.switchContentSnapshot(true);
      float distance = activity.getSlideDistance();
      TranslateAnimation slide = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_PARENT, !reverse ? -distance : distance,
            Animation.RELATIVE_TO_SELF, 0);
      Intent intent = new Intent(activity, PortalActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      slide.setDuration(300);
      slide.setFillAfter(true);
      slide.setAnimationListener(new StartActivityAnimationListener(activity, intent));
      activity.findViewById(R.id.transitionbar_center).startAnimation(slide);

      AlphaAnimation fadeAnime = new AlphaAnimation(1, 0);
      fadeAnime.setDuration(300);
      fadeAnime.setAnimationListener(new HideViewAnimationListener(activity));
      activity.getTransitionMask().startAnimation(fadeAnime);
      activity.getTransitionBar().setVisibility(View.INVISIBLE);
   }

   /**
    * Passes reverse = false, so the bar slides down.
    */
   static boolean animateOutToTarget(TransitionBarActivity activity, ActivityTarget tab) {
      return activity.animateOutTo(tab, false);
   }

   static void startTarget(TransitionBarActivity activity, ActivityTarget tab) {
      activity.startEntryActivity(tab);
   }

   /**
    * True when category 0 is valid in MemoryManager, the same check onResume uses to pick the
    * button set.
    */
   static boolean isMainDeviceValid() {
      return MemoryManager.getInstance().isCategoryValid(0);
   }

   /**
    * Sets the same flag onCreate sets, for callers in this package.
    */
   static void markCreated(TransitionBarActivity activity) {
      activity.created = true;
   }

   /**
    * With resumed set this way, the next onPause also calls onTransitionPaused.
    */
   static void markResumed(TransitionBarActivity activity) {
      activity.resumed = true;
   }

   static PageGroup findMainTabOf(TransitionBarActivity activity) {
      return findMainTab(activity.getClass());
   }

   static PageGroup findSubTabOf(TransitionBarActivity activity) {
      return findSubTab(activity.getClass());
   }

   static PageGroup findTabOf(TransitionBarActivity activity) {
      return findTab(activity.getClass());
   }

   /**
    * Removed from the handler in onPause together with hideCenterTask.
    */
   private final Runnable resetCenterTask = new ShowViewRunnable(this);

   // item名の非表示
   private final Runnable hideItemNameTask = new UpdateBarRunnable(this);

   /**
    * Removed from the handler in onPause.
    */
   private final Runnable hideCenterTask = new RefreshBarRunnable(this);

   // BDPボタンのハンドラ
   private final View.OnClickListener bdpClickListener = new ModeClickListener(this);

   // 設定ボタンのハンドラ
   private final View.OnClickListener settingClickListener = new SettingsClickListener(this);

   // ECOボタンのハンドラ
   private final View.OnClickListener ecoClickListener = new EcoManagerClickListener(this);

   // ポータルのハンドラ
   private final View.OnClickListener portalClickListener = new ToggleClickListener(this);

   // ゾーン選択ボタン
   private final View.OnClickListener zoneClickListener = new ZonePopoverClickListener(this);

   // ゾーンポップオーバのカバー
   private final View.OnClickListener zoneCoverClickListener = new BarClickListener(this);

   // ガイドタッチリスナ
   private final View.OnTouchListener guideTouchListener = new GuideDragTouchListener(this);
}
