/*
 * Binds a layout made of a root LinearLayout, a list container and a scrolling list, and exposes
 * the container and list as public fields. It holds one variable, a MoneyListActivity.
 * setMoneyList only stores that reference: it sets no dirty bit and requests no rebind.
 * executeBindings only clears the flags, so the variable affects no view. Instances come from the
 * static inflate and bind methods, and bind checks the root view's tag first.
 */
package com.dravirix.supply.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.MoneyListActivity;

public class ActivityMoneylistBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ll_moneylist goes to slot 1 and recyclerView to slot 2, with the root in slot 0, so
     * mapBindings fills a 3-slot array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_moneylist, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout llMoneylist;
    @NonNull
    public final XRecyclerView recyclerView;
    // variables
    @Nullable
    private MoneyListActivity mMoneyList;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x2, the only bit this class
     * ever sets.
     */
    private long mDirtyFlags = -1L;

    public ActivityMoneylistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llMoneylist = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings reports true from here until executeBindings zeroes the flags.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 is the only variable this layout accepts; every other id returns false.
        if (22 == variableId) {
            setMoneyList((MoneyListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The reference is only stored: no rebind is requested and no view reads it.
     */
    public void setMoneyList(@Nullable MoneyListActivity moneyList) {
        this.mMoneyList = moneyList;
    }

    @Nullable
    public MoneyListActivity getMoneyList() {
        return mMoneyList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear keep hasPendingBindings accurate; there are no view values to
        // apply afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMoneylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMoneylistBinding>inflate(inflater, R.layout.activity_moneylist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoneylistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_moneylist, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoneylistBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneylistBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is not "layout/activity_moneylist_0" throws a RuntimeException that
        // names the tag actually found.
        if (!"layout/activity_moneylist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoneylistBinding(bindingComponent, view);
    }
}
