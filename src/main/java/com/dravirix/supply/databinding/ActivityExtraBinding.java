/*
 * Data-binding class for the extra screen. It maps seven views and keeps three EditTexts in sync
 * both ways with the bound ExtraActivity's account, money and name. It sends the button click to
 * the activity and lets showType pick which of two panels is visible. Setters set their dirty bit
 * and request a rebind. executeBindings takes and clears the flags, then runs the value block, the
 * visibility block and the one-time setup block according to which bits are set.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravirix.supply.activity.ExtraActivity;

/**
 * Binding for activity_extra: account, amount and name two-way with extra, the next button (view
 * tag 1) to extra::onViewClick; showType 1 shows the form, 2 the "submitted" panel.
 * Dirty bits: 0x1 extra, 0x2 showType, 0x4 full pass (also tags the button and attaches watchers).
 */
public class ActivityExtraBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final EditText mboundView2;
    private final EditText mboundView3;
    private final EditText mboundView4;
    private final Button mboundView5;
    private final LinearLayout mboundView6;
    private ExtraActivity mExtra;
    /**
     * Held boxed, as passed through setVariable; null until setShowType is called.
     */
    private Integer mShowType;
    private OnClickListenerImpl mExtraOnClickListener;
    /**
     * Starts as all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Copies the account field into extra.setAccount on each change; changes are ignored while no
     * extra is bound.
     */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mExtra != null) {
                mExtra.setAccount(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    /**
     * The amount goes to setMoney as the raw text string, not a parsed number, so an empty or
     * non-numeric entry is passed as typed.
     */
    private final InverseBindingListener mboundView3TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mExtra != null) {
                mExtra.setMoney(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };
    private final InverseBindingListener mboundView4TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mExtra != null) {
                mExtra.setName(TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };

    public ActivityExtraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6, matching the casts below; a missing view throws at its
        // setTag call.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Starts the first full pass, which tags the button, attaches the watchers and also fills
        // fields and panels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 alone; both value masks, 0x5 and 0x6, include it, so the full pass also
            // refreshes the fields and panel visibility.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts ids 17 and 36; a wrong object type throws ClassCastException from the cast
        // rather than returning false.
        if (17 == variableId) {
            setExtra((ExtraActivity) variable);
        } else if (36 == variableId) {
            setShowType((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setExtra(ExtraActivity Extra) {
        this.mExtra = Extra;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setShowType(Integer ShowType) {
        this.mShowType = ShowType;
        synchronized (this) {
            // Affects visibility only: 0x2 falls in mask 0x6 but not in 0x5, so the text fields
            // are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter that runs mid-pass marks
            // its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExtraActivity extra = mExtra;
        // Mask 0x5 means extra changed or this is a full pass; for example, setShowType alone
        // (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            View.OnClickListener listener = null;
            String account = null;
            String money = null;
            String name = null;
            if (extra != null) {
                if (mExtraOnClickListener == null) {
                    mExtraOnClickListener = new OnClickListenerImpl();
                }
                listener = mExtraOnClickListener.setValue(extra);
                account = extra.getAccount();
                money = extra.getMoney();
                name = extra.getName();
            }
            TextViewBindingAdapter.setText(this.mboundView2, account);
            TextViewBindingAdapter.setText(this.mboundView3, money);
            TextViewBindingAdapter.setText(this.mboundView4, name);
            // Only the button gets the listener, and a null extra removes it.
            this.mboundView5.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null showType counts as 0, which shows neither panel.
            int showType = DynamicUtil.safeUnbox(mShowType);
            // Only 1 shows the form and only 2 shows panel 6; for example, showType 2 hides the
            // form and shows the second panel.
            this.mboundView1.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
            this.mboundView6.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The tag is set only on the full pass and never cleared, so it survives later passes
            // that change extra or showType.
            this.mboundView5.setTag(1);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4TextAttrChanged);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ExtraActivity value;

        public OnClickListenerImpl setValue(ExtraActivity value) {
            this.value = value;
            // A null target yields null, which removes the button's listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Receives the button itself, carrying the tag set in the full pass.
            this.value.onViewClick(arg0);
        }
    }
}
