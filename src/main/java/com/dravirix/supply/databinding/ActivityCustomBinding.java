/*
 * Wraps the custom-notice layout and keeps it in step with two bound variables: a Boolean showCode
 * that switches between a code-entry row and a list, and a CustomNoticeActivity that supplies the
 * code text and handles the submit button. Setters store their value, mark a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings then takes and clears those bits and
 * updates only what they cover: 0x1 is showCode, 0x2 the activity and 0x4 a full refresh. Text
 * typed into the code field flows back through an inverse listener into the activity's setCode.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.CustomNoticeActivity;

public class ActivityCustomBinding extends ViewDataBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Reused across passes; only its target activity changes.
   */
  private OnClickListenerImpl mCustomActOnViewClickAndroidViewViewOnClickListener;
  /**
   * Every bit is set until the constructor's invalidateAll narrows the flags to 0x4.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout layoutRoot;
  @NonNull
  private final LinearLayout codeLayout;
  @NonNull
  private final EditText codeInput;
  @NonNull
  private final Button submitButton;
  @NonNull
  public final RecyclerView recyclerView;
  // variables
  @Nullable
  private Boolean mShowCode;
  @Nullable
  private CustomNoticeActivity mCustomAct;

  public ActivityCustomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Maps five views by their binding tags: the root, the code layout, the code input, the submit
    // button and the list, at indices 0 to 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.layoutRoot = (LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.codeLayout = (LinearLayout) bindings[1];
    this.codeLayout.setTag(null);
    this.codeInput = (EditText) bindings[2];
    this.codeInput.setTag(null);
    this.submitButton = (Button) bindings[3];
    this.submitButton.setTag(null);
    this.recyclerView = (RecyclerView) bindings[4];
    this.recyclerView.setTag(null);
    setRootTag(root);
    // The first full pass also installs the text watcher, because only the 0x4 branch does that.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Replaces the flags with 0x4, which both masks 0x5 and 0x6 include, so every block below
        // runs.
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
    // Ids 35 and 14 select the typed setters; other ids return false, and a value of the wrong
    // type fails on the cast.
    if (35 == variableId) {
      setShowCode((Boolean) variable);
    }
    else if (14 == variableId) {
      setCustomAct((CustomNoticeActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  public void setShowCode(@Nullable Boolean ShowCode) {
    this.mShowCode = ShowCode;
    synchronized(this) {
      // The flag is set before the rebind request so that the scheduled pass sees the change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  @Nullable
  public Boolean getShowCode() {
    return mShowCode;
  }
  public void setCustomAct(@Nullable CustomNoticeActivity CustomAct) {
    this.mCustomAct = CustomAct;
    synchronized(this) {
      // Marks the activity bit, which refreshes the code text and the submit listener but not
      // visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Nullable
  public CustomNoticeActivity getCustomAct() {
    return mCustomAct;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together under the lock, so a setter that runs during the pass
      // marks new bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showCode = mShowCode;
    java.lang.String customActCode = null;
    android.view.View.OnClickListener customActClickListener = null;
    com.dravirix.supply.activity.CustomNoticeActivity customAct = mCustomAct;
    int codeLayoutVisibility = 0;
    boolean showCodeValue = false;
    int recyclerViewVisibility = 0;

    // Visibility comes from showCode, with null counting as false. True shows the code row and
    // hides the list. False or null hides the row as GONE, so it takes no space, and shows the
    // list. The two views are always set to opposite states.
    if ((dirtyFlags & 0x5L) != 0) {



            // read safeUnbox(showCode)
            showCodeValue = DynamicUtil.safeUnbox(showCode);
        if((dirtyFlags & 0x5L) != 0) {
            if(showCodeValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


            // read safeUnbox(showCode) ? View.VISIBLE : View.GONE
            codeLayoutVisibility = ((showCodeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read safeUnbox(showCode) ? View.GONE : View.VISIBLE
            recyclerViewVisibility = ((showCodeValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x6L) != 0) {


        // A null activity leaves both the text and the submit listener null, which clears them on
        // the views.
        if (customAct != null) {
            // read customAct.code
            customActCode = customAct.getCode();

            // read customAct::onViewClick
            if (mCustomActOnViewClickAndroidViewViewOnClickListener == null) {
                mCustomActOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            mCustomActOnViewClickAndroidViewViewOnClickListener.setValue(customAct);

            customActClickListener = mCustomActOnViewClickAndroidViewViewOnClickListener;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Pushes the activity's code into the field; later typing in the field feeds back through
        // codeInputTextAttrChanged.
        TextViewBindingAdapter.setText(this.codeInput, customActCode);
        this.submitButton.setOnClickListener(customActClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.codeLayout.setVisibility(codeLayoutVisibility);
        this.recyclerView.setVisibility(recyclerViewVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The watcher is attached only on a full refresh. Because it reads mCustomAct each time
        // the text changes, it follows later activity changes without being reattached.
        TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeInputTextAttrChanged);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CustomNoticeActivity value;
        public OnClickListenerImpl setValue(CustomNoticeActivity value) {
            this.value = value;
            // A null target returns null so the result could clear a listener; the binding only
            // calls this with a non-null activity.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever activity was set last, and needs setValue to have received a
            // non-null target.
            this.value.onViewClick(arg0); 
        }
    }
  // Inverse Binding Event Handlers
    private InverseBindingListener codeInputTextAttrChanged = new InverseBindingListener() {
        // Runs when the code field's text changes: it reads the current text as a String and
        // writes it to the activity through setCode, and does nothing while no activity is set.
        @Override
        public void onChange() {
            // Inverse of customAct.code
            //         is customAct.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // customAct != null
            boolean customActJavaLangObjectNull = false;
            // customAct
            com.dravirix.supply.activity.CustomNoticeActivity customAct = mCustomAct;


            // mCustomAct was copied to a local first, so the null check and the setCode call use
            // the same reference even if setCustomAct runs in between.
            customActJavaLangObjectNull = (customAct) != (null);
            if (customActJavaLangObjectNull) {




                customAct.setCode(((java.lang.String) callbackArg_0));
            }
        }
    };

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.activity_custom through DataBindingUtil, optionally attached to root.
    return (ActivityCustomBinding)DataBindingUtil.<ActivityCustomBinding>inflate(inflater, R.layout.activity_custom, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent; the result passes through bind and its tag check.
    return bind(inflater.inflate(R.layout.activity_custom, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCustomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root that carries this layout's marker tag is accepted; anything else throws a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_custom_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCustomBinding(bindingComponent, view);
  }
}
