/*
 * Wires the one button in the rechange layout to a RechangeActivity; the layout has no text
 * bindings. setChange stores the activity, sets bit 0x1 and requests a rebind. executeBindings
 * then installs a shared OnClickListenerImpl that forwards clicks to the activity's onViewClick,
 * or removes the listener when the activity is null. Bit 0x2 is the invalidate-all bit set by the
 * constructor, so the first pass runs the listener step even before any setter call.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.RechangeActivity;

public class ActivityRechangeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is looked up by id; both views are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    // variables
    @Nullable
    private RechangeActivity mChange;
    // listeners
    private ActivityRechangeBinding.OnClickListenerImpl mChangeOnViewClickAndroidViewViewOnClickListener;

    public ActivityRechangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout at 0 and the button at 1.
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
                // 0x2 alone is enough to take the listener step, because the mask 0x3 covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 8 is accepted; any other id returns false and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setChange((RechangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChange(@Nullable RechangeActivity Change) {
        this.mChange = Change;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public RechangeActivity getChange() {
        return mChange;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the setters' lock, so a setChange during
        // the update sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless an activity is set, so binding with a null activity clears the
        // button's click listener.
        View.OnClickListener changeOnViewClickAndroidViewViewOnClickListener = null;
        RechangeActivity change = mChange;
        if ((dirtyFlags & 0x3L) != 0) {


            // For a non-null activity setValue returns the same instance, so each rebind gives the
            // button the same listener object, now pointing at the latest activity.
            if (change != null) {
                // read change::onViewClick
                changeOnViewClickAndroidViewViewOnClickListener = (((mChangeOnViewClickAndroidViewViewOnClickListener == null) ? (mChangeOnViewClickAndroidViewViewOnClickListener = new ActivityRechangeBinding.OnClickListenerImpl()) : mChangeOnViewClickAndroidViewViewOnClickListener).setValue(change));
            }
        }
        // The mask 0x3 matches both setChange and invalidateAll, so either one reapplies or clears
        // the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(changeOnViewClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityRechangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRechangeBinding>inflate(inflater, R.layout.activity_rechange, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRechangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_rechange, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRechangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from the layout's tag string, or a root with no tag, throws
        // RuntimeException before a binding is built.
        if (!"layout/activity_rechange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechangeBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The target of forwarded clicks; each setValue call replaces it.
         */
        private RechangeActivity value;
        public OnClickListenerImpl setValue(RechangeActivity value) {
            this.value = value;
            // Returns null for a null activity, so the result can go straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null whenever the button holds this listener, since executeBindings
            // attaches it only after a setValue with a non-null activity.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): change
        flag 1 (0x2L): null
    flag mapping end*/
}
