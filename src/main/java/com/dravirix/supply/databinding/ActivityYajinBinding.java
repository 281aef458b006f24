/*
 * Binds the deposit screen's layout to two variables, a button caption and a YaJinActivity whose
 * onViewClick receives that button's taps. Each setter stores its value, sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings then consumes the bits under the lock and
 * updates only the caption, the listener or both. The static inflate and bind factories all lead
 * to the constructor, which marks everything dirty so the first pass sets both.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.YaJinActivity;

public class ActivityYajinBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id map, every bound view is located through its tag alone.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final Button mboundView1;

    @Nullable
    private YaJinActivity mYJ;
    @Nullable
    private String mBtText;

    /**
     * Reused across passes, so a listener is created only when the first non-null activity is
     * bound.
     */
    private OnClickListenerImpl mYJOnViewClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means caption changed, 0x2 means activity changed, and 0x4 means full invalidation;
     * the initial -1 sets all bits.
     */
    private long mDirtyFlags = -1L;

    public ActivityYajinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds two tagged views, the root layout in slot 0 and the button in slot 1, then clears
        // their marker tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone suffices because both masks used in executeBindings include
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 6 selects the caption and id 1 the activity; other ids return false, and a value of
        // the wrong type fails on the cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setBtText((String) variable);
        }
        else if (1 == variableId) {
            setYJ((YaJinActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBtText(@Nullable String BtText) {
        this.mBtText = BtText;
        synchronized(this) {
            // OR-ing preserves any activity change already queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public String getBtText() {
        return mBtText;
    }
    public void setYJ(@Nullable YaJinActivity YJ) {
        this.mYJ = YJ;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public YaJinActivity getYJ() {
        return mYJ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a setter that runs mid-pass re-marks its bit and
            // triggers another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String btText = mBtText;
        com.dravirix.supply.activity.YaJinActivity YJ = mYJ;

        android.view.View.OnClickListener yJOnViewClickAndroidViewViewOnClickListener = null;

        // Fires when the activity changed or on full invalidation; a null activity leaves the
        // listener null, which removes the button's click handler.
        if ((dirtyFlags & 0x6L) != 0) {


                if (YJ != null) {
                    // read YJ::onViewClick
                    yJOnViewClickAndroidViewViewOnClickListener = (((mYJOnViewClickAndroidViewViewOnClickListener == null) ? (mYJOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mYJOnViewClickAndroidViewViewOnClickListener).setValue(YJ));
                }
        }
        // The same button receives both the listener here and the caption below, so each part
        // updates independently of the other.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(yJOnViewClickAndroidViewViewOnClickListener);
        }
        // For example, setBtText("Pay") sets 0x1, which matches 0x5 but not 0x6, so only the
        // caption is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, btText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dravirix.supply.activity.YaJinActivity value;
        public OnClickListenerImpl setValue(com.dravirix.supply.activity.YaJinActivity value) {
            this.value = value;
            // A null activity yields no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    @NonNull
    public static ActivityYajinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityYajinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityYajinBinding)DataBindingUtil.<ActivityYajinBinding>inflate(inflater, R.layout.activity_yajin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityYajinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityYajinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_yajin, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityYajinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityYajinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including an untagged one, before
        // constructing the binding.
        if (!"layout/activity_yajin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYajinBinding(bindingComponent, view);
    }
}
