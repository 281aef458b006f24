/*
 * Binds the balance layout, a root LinearLayout holding a money TextView and two buttons, to a
 * BalanceActivity and a money string. Setters record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views they affect. Both buttons share one click listener that forwards to the
 * activity's onViewClick, and they carry the tags 1 and 2. The static inflate and bind methods
 * build the binding from the activity_balance layout.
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
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.BalanceActivity;

public class ActivityBalanceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 for a new activity, 2 for a new money value, 4 for a full refresh. The field starts
     * at -1, but the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button firstButton;
    private ActivityBalanceBinding.OnClickListenerImpl mBalanceClickListener;
    @Nullable
    private BalanceActivity mBalance;
    @NonNull
    private final Button secondButton;
    @NonNull
    private final TextView moneyText;
    @Nullable
    private String mMoney;

    public ActivityBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Expects exactly four views, indexed 0 to 3 in the order assigned below, with no included
        // layouts and no extra id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[1];
        this.moneyText.setTag(null);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[3];
        this.secondButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits 1 and 2 are dropped. Nothing is lost,
            // because bit 4 makes every mask in executeBindings match.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 4 and 21 are accepted; any other id returns false. A value of the wrong type
        // for an accepted id throws ClassCastException from the cast.
        if (4 == variableId) {
            this.setBalance((BalanceActivity)variable);
        } else if (21 == variableId) {
            this.setMoney((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBalance(@Nullable BalanceActivity Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public BalanceActivity getBalance() {
        return this.mBalance;
    }

    public void setMoney(@Nullable String Money) {
        this.mMoney = Money;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public String getMoney() {
        return this.mMoney;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and reset together under the lock, so a setter that runs concurrently
            // sets its bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }


        BalanceActivity Balance = this.mBalance;
        String Money = this.mMoney;
        ActivityBalanceBinding.OnClickListenerImpl BalanceClickListener_ = null;
        // Mask 5 covers bits 1 and 4, so the listener is rebuilt only when the activity changed or
        // everything was invalidated. With a null activity, BalanceClickListener_ stays null and
        // the buttons below get a null listener.
        if ((dirtyFlags & 5L) != 0L && Balance != null) {
            if (this.mBalanceClickListener == null) {
                this.mBalanceClickListener = new ActivityBalanceBinding.OnClickListenerImpl();
            }

            BalanceClickListener_ = this.mBalanceClickListener.setValue(Balance);
        }

        // Mask 6 covers bits 2 and 4. Example: setMoney alone leaves the flags at 2; 2 & 6 is
        // nonzero, so the text updates, while 2 & 5 is zero, so the buttons are untouched.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.moneyText, Money);
        }

        // Button tags are set only on a full refresh, which the constructor always triggers.
        if ((4L & dirtyFlags) != 0L) {
            this.firstButton.setTag(1);
            this.secondButton.setTag(2);
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.firstButton.setOnClickListener(BalanceClickListener_);
            this.secondButton.setOnClickListener(BalanceClickListener_);
        }

    }

    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBalanceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_balance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_balance, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, and reports the tag actually
        // found.
        if (!"layout/activity_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBalanceBinding(bindingComponent, view);
        }
    }

    /**
     * One instance is reused across rebinds. setValue swaps in the target activity and returns
     * null for a null activity, so the buttons end up with no listener at all rather than one with
     * no target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BalanceActivity value;

        public ActivityBalanceBinding.OnClickListenerImpl setValue(BalanceActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Forwards the clicked view itself, so the activity receives the button along with its
            // tag of 1 or 2.
            this.value.onViewClick(arg0);
        }
    }
}
