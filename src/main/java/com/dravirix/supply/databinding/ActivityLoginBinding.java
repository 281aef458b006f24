/*
 * Data-binding class for the login screen. It maps the root, two EditTexts and a button, and fills
 * phone and password from the bound LoginActivity. Inverse listeners write typing back, and the
 * button is routed to the activity. setLogin marks bit 0x1 and requests a rebind. executeBindings
 * takes the pending flags and reapplies the values, and the first full pass also attaches the text
 * watchers.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravirix.supply.activity.LoginActivity;

/**
 * Binding for activity_login: phone and password two-way with login.phone/login.pass, and the login
 * button to login::onViewClick. Dirty bits: 0x1 login, 0x2 full pass (also attaches the watchers).
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final EditText mboundView1;
    private final EditText mboundView2;
    private final Button mboundView3;
    private LoginActivity mLogin;
    private OnClickListenerImpl mLoginOnClickListener;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final InverseBindingListener mboundView1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.phone; without a login the edit stays in the view.
            if (mLogin != null) {
                mLogin.setPhone(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };
    /**
     * Password counterpart: copies field 2 into login.setPass on each change and is ignored while
     * no login is bound.
     */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mLogin != null) {
                mLogin.setPass(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the two fields and the button, read back by index below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing, and 0x2 lies in both masks, so one full pass
            // refreshes the values and attaches the watchers.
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
    public boolean setVariable(int variableId, Object variable) {
        // 19 is the only variable id handled; other ids return false and leave state unchanged.
        if (19 == variableId) {
            setLogin((LoginActivity) variable);
            return true;
        }
        return false;
    }

    public void setLogin(LoginActivity Login) {
        this.mLogin = Login;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // The rebind is posted rather than run now, so the fields update on the next pass;
        // executePendingBindings applies it at once.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass sets its bit again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        LoginActivity login = mLogin;
        // Mask 0x3 refreshes the values on a new login or the full pass; for example, flags 0x1
        // skip the watcher block below.
        if ((dirtyFlags & 0x3L) != 0) {
            View.OnClickListener listener = null;
            String phone = null;
            String pass = null;
            // With no login, both fields are blanked and the button loses its click listener.
            if (login != null) {
                if (mLoginOnClickListener == null) {
                    mLoginOnClickListener = new OnClickListenerImpl();
                }
                listener = mLoginOnClickListener.setValue(login);
                phone = login.getPhone();
                pass = login.getPass();
            }
            // setText leaves a field alone when its text is unchanged, so a value the watcher just
            // wrote back is not set again.
            TextViewBindingAdapter.setText(this.mboundView1, phone);
            TextViewBindingAdapter.setText(this.mboundView2, pass);
            this.mboundView3.setOnClickListener(listener);
        }
        // Watchers are attached once, on the full pass; they read mLogin when they fire, so later
        // setLogin calls need no new watchers.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2TextAttrChanged);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginActivity value;

        public OnClickListenerImpl setValue(LoginActivity value) {
            this.value = value;
            // Null for a null login, so the button gets no listener rather than one that would
            // call through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Called on every click of the login button, with the clicked view passed through
            // unchanged.
            this.value.onViewClick(arg0);
        }
    }
}
