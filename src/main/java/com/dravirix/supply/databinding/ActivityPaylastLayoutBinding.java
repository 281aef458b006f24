/*
 * Binds the paylast layout to six nullable variables, shows five of those strings in five
 * TextViews, and exposes the two buttons so callers can wire them. Each string setter stores its
 * value, ORs its own bit into mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings later takes a snapshot of the flags, clears them under the lock and rewrites
 * only the TextViews whose bit, or the invalidate-all bit 0x40, is set. Instances come from the
 * static inflate or bind methods, which end in the constructor, and the constructor calls
 * invalidateAll so the first pass writes every text.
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
import com.dravirix.supply.activity.PayLastActivity;

public class ActivityPaylastLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * the two buttons take slots 6 and 7, after the tagged views in slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_cancel, 6);
        sViewsWithIds.put(R.id.bt_pay, 7);
    }
    // views
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btPay;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRequest;
    @NonNull
    public final TextView tvTime;
    // variables
    @Nullable
    private String mPay;

    @Nullable
    private String mType;
    @Nullable
    private String mAmount;
    @Nullable
    private String mBalance;
    @Nullable
    private PayLastActivity mPayActivity;
    @Nullable
    private String mTime;

    public ActivityPaylastLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 8 slots: tagged views by their index and the buttons by the ids in
        // sViewsWithIds; slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btCancel = (Button) bindings[6];
        this.btPay = (Button) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags only served mapBindings to place each view, so once the view is held in a field
        // its tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvMoney = (TextView) bindings[5];
        this.tvMoney.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvRequest = (TextView) bindings[3];
        this.tvRequest.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets flag 0x40 so that the first executeBindings writes all five texts even if no setter
        // has been called; the still-null strings are passed to setText as they are.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit, and every mask in executeBindings includes it.
                // Assigning instead of ORing drops any per-variable bits, which costs nothing
                // because 0x40 alone selects every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, from a setter or invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for an id this layout does not declare.
     * A value of the wrong type for a known id makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setPay((String) variable);
        }
        else if (25 == variableId) {
            setPayActivity((PayLastActivity) variable);
        }
        else if (40 == variableId) {
            setType((String) variable);
        }
        else if (3 == variableId) {
            setAmount((String) variable);
        }
        else if (4 == variableId) {
            setBalance((String) variable);
        }
        else if (38 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPay(@Nullable String Pay) {
        this.mPay = Pay;
        synchronized(this) {
            // Pay owns bit 0x1; the other string setters use 0x4, 0x8, 0x10 and 0x20, so no setter
            // sets 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public String getPay() {
        return mPay;
    }

    /**
     * Only stores the activity: it sets no dirty bit, sends no notification and requests no
     * rebind, and executeBindings never reads it.
     */
    public void setPayActivity(@Nullable PayLastActivity PayActivity) {
        this.mPayActivity = PayActivity;
    }
    @Nullable
    public PayLastActivity getPayActivity() {
        return mPayActivity;
    }

    public void setType(@Nullable String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Nullable
    public String getType() {
        return mType;
    }

    public void setAmount(@Nullable String Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public String getAmount() {
        return mAmount;
    }

    public void setBalance(@Nullable String Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getBalance() {
        return mBalance;
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    /**
     * The constructor passes 0 observable fields to super, so there is no field change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock the setters use. A setter that runs
        // while the views are being updated therefore sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringPay = mPay;
        String typeJavaLangStringType = mType;
        String javaLangStringAmount = mAmount;
        String time = mTime;
        String balance = mBalance;

        // A view is rewritten only when its variable's bit or 0x40 is set. For example, setBalance
        // sets 0x10: 0x10 & 0x50 is nonzero, so tvMoney updates, while 0x10 & 0x41 is zero, so
        // mboundView4 is left as it was.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringPay);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.tvMoney, balance);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, typeJavaLangStringType);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.tvRequest, javaLangStringAmount);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityPaylastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaylastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPaylastLayoutBinding>inflate(inflater, R.layout.activity_paylast_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPaylastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaylastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked before the
        // binding is built.
        return bind(inflater.inflate(R.layout.activity_paylast_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPaylastLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaylastLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal the layout's tag string. Any other view, including one with no
        // tag, throws RuntimeException before a binding is built.
        if (!"layout/activity_paylast_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaylastLayoutBinding(bindingComponent, view);
    }
}
