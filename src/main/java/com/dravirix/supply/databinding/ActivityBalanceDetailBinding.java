/*
 * Wraps the balance-detail layout's root and its two tab text views, and keeps them in step with
 * two bound variables: a BalanceDetailActivity that receives tab clicks and an Integer tag naming
 * the selected tab. Each setter stores its value, marks a bit in mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views that depend on them. Bit 0x1 is the activity, 0x2 the tag and 0x4 a full refresh, so mask
 * 0x5 covers the click listeners and mask 0x6 covers tab colours and backgrounds.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.BalanceDetailActivity;

public class ActivityBalanceDetailBinding extends ViewDataBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created on the first pass that has a non-null activity and reused afterwards; only its target
   * is swapped.
   */
  private OnClickListenerImpl mBalanceDetailOnViewClickAndroidViewViewOnClickListener;
  /**
   * Starts with every bit set, so the binding counts as having pending bindings until the
   * constructor's invalidateAll narrows the flags to the full-refresh bit 0x4.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView tab1View;
  @NonNull
  private final TextView tab2View;
  // variables
  @Nullable
  private BalanceDetailActivity mBalanceDetail;
  @Nullable
  private Integer mTag;

  public ActivityBalanceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Collects the layout's three views by their binding tags; indices 0, 1 and 2 are the root
    // layout, the first tab and the second tab, matching the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the marker tag once mapping has read it, so the view's own tag is free again.
    this.rootLayout.setTag(null);
    this.tab1View = (TextView) bindings[1];
    this.tab1View.setTag(null);
    this.tab2View = (TextView) bindings[2];
    this.tab2View.setTag(null);
    setRootTag(root);
    // Queues the first full pass, so colours, listeners and the tab view tags 1 and 2 are applied
    // even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Overwrites the flags rather than ORing into them: 0x4 alone makes every block in
        // executeBindings run, since both masks 0x5 and 0x6 include it.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps the numeric variable ids 5 and 37 to their typed setters; any other id returns false,
    // and a value of the wrong type fails on the cast.
    if (5 == variableId) {
      setBalanceDetail((BalanceDetailActivity) variable);
    }
    else if (37 == variableId) {
      setTag((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  public void setBalanceDetail(@Nullable BalanceDetailActivity BalanceDetail) {
    this.mBalanceDetail = BalanceDetail;
    synchronized(this) {
      // The bit is set before the rebind request so that the scheduled pass is sure to see it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Nullable
  public BalanceDetailActivity getBalanceDetail() {
    return mBalanceDetail;
  }
  public void setTag(@Nullable Integer Tag) {
    this.mTag = Tag;
    synchronized(this) {
      // Marks only the tag bit, so the next pass recomputes tab styling but leaves the click
      // listeners as they are.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Nullable
  public Integer getTag() {
    return mTag;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the flags in one locked step; a setter that runs after this marks a
      // fresh bit and triggers another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener balanceDetailClickListener = null;
    int tab1TextColor = 0;
    Drawable tab1Background = null;
    int tab2TextColor = 0;
    Drawable tab2Background = null;
    com.dravirix.supply.activity.BalanceDetailActivity balanceDetail = mBalanceDetail;
    java.lang.Integer tag = mTag;
    boolean tagIsOne = false;
    boolean tagIsTwo = false;

    if ((dirtyFlags & 0x5L) != 0) {



        // With a null activity the listener stays null, and both tabs lose their click handler.
        if (balanceDetail != null) {
            // read balanceDetail::onViewClick
            if (mBalanceDetailOnViewClickAndroidViewViewOnClickListener == null) {
                mBalanceDetailOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            mBalanceDetailOnViewClickAndroidViewViewOnClickListener.setValue(balanceDetail);

            balanceDetailClickListener = mBalanceDetailOnViewClickAndroidViewViewOnClickListener;
        }
    }
    // Tag-driven styling. For tag 2, tab1 gets color_666666 and tab_bg while tab2 gets
    // color_title_bg and tab_bg_check. A tag that is null, 0 or any value other than 1 or 2 leaves
    // both tabs unselected.
    if ((dirtyFlags & 0x6L) != 0) {

            // a null tag counts as 0
            int safeTag = DynamicUtil.safeUnbox(tag);
            // read tag == 1
            tagIsOne = safeTag == 1;
        if((dirtyFlags & 0x6L) != 0) {
            if(tagIsOne) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }


            // read tag == 1 ? @color/color_title_bg : @color/color_666666
            tab1TextColor = ((tagIsOne) ? getColorFromResource(tab1View, R.color.color_title_bg) : getColorFromResource(tab1View, R.color.color_666666));
            // read tag == 1 ? @drawable/tab_bg_check : @drawable/tab_bg
            tab1Background = ((tagIsOne) ? getDrawableFromResource(tab1View, R.drawable.tab_bg_check) : getDrawableFromResource(tab1View, R.drawable.tab_bg));
            // read tag == 2
            tagIsTwo = safeTag == 2;
        if((dirtyFlags & 0x6L) != 0) {
            if(tagIsTwo) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
        }


            // read tag == 2 ? @color/color_title_bg : @color/color_666666
            tab2TextColor = ((tagIsTwo) ? getColorFromResource(tab2View, R.color.color_title_bg) : getColorFromResource(tab2View, R.color.color_666666));
            // read tag == 2 ? @drawable/tab_bg_check : @drawable/tab_bg
            tab2Background = ((tagIsTwo) ? getDrawableFromResource(tab2View, R.drawable.tab_bg_check) : getDrawableFromResource(tab2View, R.drawable.tab_bg));
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Backgrounds and text colours are applied together, so each tab's look always comes from
        // the same tag value.
        ViewBindingAdapter.setBackground(this.tab1View, tab1Background);
            this.tab1View.setTextColor(tab1TextColor);
        ViewBindingAdapter.setBackground(this.tab2View, tab2Background);
            this.tab2View.setTextColor(tab2TextColor);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Both tabs share one listener, so onViewClick receives the clicked view and must tell the
        // two tabs apart itself, for example through the view tags set below.
        this.tab1View.setOnClickListener(balanceDetailClickListener);
        this.tab2View.setOnClickListener(balanceDetailClickListener);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // View tags 1 and 2 are written only on a full refresh because they never change; they
        // match the values the tag variable is compared against.
        this.tab1View.setTag(1);
        this.tab2View.setTag(2);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BalanceDetailActivity value;
        public OnClickListenerImpl setValue(BalanceDetailActivity value) {
            this.value = value;
            // Returns null for a null target so the result could be passed straight to
            // setOnClickListener to clear it; here the binding checks for null before calling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever activity was set last, and relies on setValue having
            // received a non-null target.
            this.value.onViewClick(arg0); 
        }
    }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.activity_balance_detail, optionally attaching it to root,
    // and builds this binding for it.
    return (ActivityBalanceDetailBinding)DataBindingUtil.<ActivityBalanceDetailBinding>inflate(inflater, R.layout.activity_balance_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the root-tag check applies on this
    // path too.
    return bind(inflater.inflate(R.layout.activity_balance_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityBalanceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBalanceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this layout's marker tag; any other view is rejected with a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_balance_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityBalanceDetailBinding(bindingComponent, view);
  }
}
