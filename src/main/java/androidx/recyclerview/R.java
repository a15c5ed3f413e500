package androidx.recyclerview;

import androidx.annotation.AnyRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

public final class R {
  private R() {}

  public static final class attr {
    @AnyRes
    public static int fastScrollEnabled;

    @AnyRes
    public static int fastScrollHorizontalThumbDrawable;

    @AnyRes
    public static int fastScrollHorizontalTrackDrawable;

    @AnyRes
    public static int fastScrollVerticalThumbDrawable;

    @AnyRes
    public static int fastScrollVerticalTrackDrawable;

    @AnyRes
    public static int layoutManager;

    @AnyRes
    public static int recyclerViewStyle;

    @AnyRes
    public static int reverseLayout;

    @AnyRes
    public static int spanCount;

    @AnyRes
    public static int stackFromEnd;

    static {
      fastScrollEnabled = 2130969085;
      fastScrollHorizontalThumbDrawable = 2130969086;
      fastScrollHorizontalTrackDrawable = 2130969087;
      fastScrollVerticalThumbDrawable = 2130969088;
      fastScrollVerticalTrackDrawable = 2130969089;
      layoutManager = 2130969256;
      recyclerViewStyle = 2130969577;
      reverseLayout = 2130969586;
      spanCount = 2130969661;
      stackFromEnd = 2130969676;
    }

    private attr() {}
  }

  public static final class dimen {
    @DimenRes
    public static int fastscroll_default_thickness;

    @DimenRes
    public static int fastscroll_margin;

    @DimenRes
    public static int fastscroll_minimum_range;

    @DimenRes
    public static int item_touch_helper_max_drag_scroll_per_frame;

    @DimenRes
    public static int item_touch_helper_swipe_escape_max_velocity;

    @DimenRes
    public static int item_touch_helper_swipe_escape_velocity;

    static {
      fastscroll_default_thickness = 2131165365;
      fastscroll_margin = 2131165366;
      fastscroll_minimum_range = 2131165367;
      item_touch_helper_max_drag_scroll_per_frame = 2131165375;
      item_touch_helper_swipe_escape_max_velocity = 2131165376;
      item_touch_helper_swipe_escape_velocity = 2131165377;
    }

    private dimen() {}
  }

  public static final class id {
    @IdRes
    public static int item_touch_helper_previous_elevation;

    static {
      item_touch_helper_previous_elevation = 2131362543;
    }

    private id() {}
  }

  public static final class styleable {
    @StyleableRes
    public static int RecyclerView_android_clipToPadding;

    @StyleableRes
    public static int RecyclerView_android_descendantFocusability;

    @StyleableRes
    public static int RecyclerView_android_orientation;

    @StyleableRes
    public static int RecyclerView_fastScrollEnabled;

    @StyleableRes
    public static int RecyclerView_fastScrollHorizontalThumbDrawable;

    @StyleableRes
    public static int RecyclerView_fastScrollHorizontalTrackDrawable;

    @StyleableRes
    public static int RecyclerView_fastScrollVerticalThumbDrawable;

    @StyleableRes
    public static int RecyclerView_fastScrollVerticalTrackDrawable;

    @StyleableRes
    public static int RecyclerView_layoutManager;

    @StyleableRes
    public static int RecyclerView_reverseLayout;

    @StyleableRes
    public static int RecyclerView_spanCount;

    @StyleableRes
    public static int RecyclerView_stackFromEnd;

    @NonNull
    @StyleableRes
    public static int[] RecyclerView = new int[] {
        16842948, 16842987, 16842993, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969256, 
        2130969586, 2130969661, 2130969676
      };

    static {
      RecyclerView_android_orientation = 0;
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_fastScrollEnabled = 3;
      RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      RecyclerView_fastScrollVerticalThumbDrawable = 6;
      RecyclerView_fastScrollVerticalTrackDrawable = 7;
      RecyclerView_layoutManager = 8;
      RecyclerView_reverseLayout = 9;
      RecyclerView_spanCount = 10;
      RecyclerView_stackFromEnd = 11;
    }

    private styleable() {}
  }
}
