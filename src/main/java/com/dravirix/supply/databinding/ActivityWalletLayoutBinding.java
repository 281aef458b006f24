/*
 * Wraps the inflated wallet layout, holding typed references to its views and feeding two
 * variables into them: a money string shown in one text view, and a WalletActivity whose
 * onViewClick handles taps on the button and three text views. Setters record which variable
 * changed as a bit in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits under the lock and updates only the views each changed bit affects. The static
 * inflate and bind factories all end in the constructor, which maps the views and marks everything
 * dirty so the first pass fills every view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.WalletActivity;

public class ActivityWalletLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts the two relative layouts in slots 6 and 7 of the bindings array, so they are found by
     * resource id rather than by tag; slots 0 to 5 hold the tag-bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_cxj, 6);
        sViewsWithIds.put(R.id.rl_yajin, 7);
    }

    @NonNull
    public final Button btRechange;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView2;

    /**
     * Each bound variable is read only inside executeBindings, so a change reaches the views on
     * the next rebind pass, not at once.
     */
    @Nullable
    private WalletActivity mWallet;
    @Nullable
    private String mMoney;

    @NonNull
    public final RelativeLayout rlCxj;

    @NonNull
    public final RelativeLayout rlYajin;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvYajin;

    /**
     * Kept across passes, so a listener object is allocated only the first time a non-null wallet
     * is bound and is reused afterwards.
     */
    private OnClickListenerImpl mWalletOnViewClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means money changed, 0x2 means wallet changed, and 0x4 means a full invalidation;
     * starting at -1 sets every bit, so nothing is skipped before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityWalletLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 8 views, slots 0 to 5 from their tags and slots 6 and 7 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btRechange = (Button) bindings[3];
        // Once a tagged view is found, its marker tag is cleared; the id-only layouts in slots 6
        // and 7 are left alone.
        this.btRechange.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlCxj = (RelativeLayout) bindings[6];
        this.rlYajin = (RelativeLayout) bindings[7];
        this.tvBalance = (TextView) bindings[1];
        this.tvBalance.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.tvMoney.setTag(null);
        this.tvYajin = (TextView) bindings[5];
        this.tvYajin.setTag(null);
        // Associates this binding with the root view, then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 lies in both masks, 0x6 and 0x5, so the
                // next pass refreshes every view whatever else was pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 21 selects money and id 41 selects wallet; any other id returns false, so the caller
        // can tell the variable was not handled, and a wrong type fails on the cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setMoney((String) variable);
        }
        else if (41 == variableId) {
            setWallet((WalletActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMoney(@Nullable String Money) {
        this.mMoney = Money;
        synchronized(this) {
            // OR-ing keeps any other pending bit, so a wallet change queued earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public String getMoney() {
        return mMoney;
    }
    public void setWallet(@Nullable WalletActivity Wallet) {
        this.mWallet = Wallet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public WalletActivity getWallet() {
        return mWallet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setter running during the
            // pass sets its bit again and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String money = mMoney;
        com.dravirix.supply.activity.WalletActivity wallet = mWallet;

        android.view.View.OnClickListener walletOnViewClickAndroidViewViewOnClickListener = null;

        // Runs when the wallet changed or on full invalidation; with a null wallet the listener
        // stays null, so setWallet(null) gives flags 0x2 and clears all four click listeners
        // below.
        if ((dirtyFlags & 0x6L) != 0) {


                if (wallet != null) {
                    // read wallet::onViewClick
                    walletOnViewClickAndroidViewViewOnClickListener = (((mWalletOnViewClickAndroidViewViewOnClickListener == null) ? (mWalletOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWalletOnViewClickAndroidViewViewOnClickListener).setValue(wallet));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btRechange.setOnClickListener(walletOnViewClickAndroidViewViewOnClickListener);
            this.tvBalance.setOnClickListener(walletOnViewClickAndroidViewViewOnClickListener);
            this.tvMoney.setOnClickListener(walletOnViewClickAndroidViewViewOnClickListener);
            this.tvYajin.setOnClickListener(walletOnViewClickAndroidViewViewOnClickListener);
        }
        // For example, setMoney("12.50") sets 0x1; since 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // zero, only the text is updated and the click listeners are untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, money);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dravirix.supply.activity.WalletActivity value;
        /**
         * Returns null for a null activity, so the views get no listener rather than one with
         * nothing to forward to.
         */
        public OnClickListenerImpl setValue(com.dravirix.supply.activity.WalletActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on, so the single handler receives the actual source of each
            // tap.
            this.value.onViewClick(arg0); 
        }
    }
    @NonNull
    public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding for it.
        return (ActivityWalletLayoutBinding)DataBindingUtil.<ActivityWalletLayoutBinding>inflate(inflater, R.layout.activity_wallet_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and wraps the root through bind.
        return bind(inflater.inflate(R.layout.activity_wallet_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWalletLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one, throws
        // before a binding is built.
        if (!"layout/activity_wallet_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletLayoutBinding(bindingComponent, view);
    }
}
