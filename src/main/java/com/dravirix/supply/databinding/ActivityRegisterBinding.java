/*
 * Binds the registration layout to a RegisterActivity: the static inflate and bind methods all end
 * in the constructor, which maps the inflated view tree into the view fields. setRegister sets a
 * dirty bit and requests a rebind. executeBindings later copies the activity's code, phone and
 * password into the three EditTexts and gives one shared click listener to the submit button and
 * the verification-code TextView. Text watchers installed on a full refresh write each edit back
 * into the activity through the inverse listeners. mDirtyFlags, guarded by synchronized(this), is
 * the state shared between the setters and executeBindings.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.RegisterActivity;

public class ActivityRegisterBinding extends ViewDataBinding {

    //includes放的是include的布局,viewsWithIds放的是其他带id的控件
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 6 to 15 of the bindings array; slots 0 to 5 hold the root and the
     * views found by their binding tag instead of by id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button btnRegisterOk;
    @NonNull
    public final LinearLayout llCaptcha;
    @NonNull
    public final LinearLayout llIdentity;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llProtocol;
    @NonNull
    public final LinearLayout llRecommend;
    @NonNull
    public final LinearLayout llVerCode;
    @NonNull
    public final EditText loginEtCaptcha;
    @NonNull
    public final CheckBox registerCb1;
    @NonNull
    public final CheckBox registerCb2;
    @NonNull
    public final LinearLayout registerLlCb1;
    @NonNull
    public final LinearLayout registerLlCb2;
    @NonNull
    public final TextView tvGetVerCode;
    @NonNull
    private final EditText mPasswordEt;
    @Nullable
    private Integer mType;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * The activity that executeBindings reads from and the three inverse listeners write to; while
     * it is null, edits are dropped and the button and code TextView get a null click listener.
     */
    @Nullable
    private RegisterActivity mRegister;
    @NonNull
    private final EditText mPhoneEt;
    /**
     * Called by the text watcher on loginEtCaptcha after an edit; it reads the current text and
     * passes it to setCode, doing nothing while no activity is set.
     */
    private android.databinding.InverseBindingListener loginEtCaptchaTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            //把输入框中的验证码写回register
            String loginEtCaptcha = TextViewBindingAdapter.getTextString(ActivityRegisterBinding.this.loginEtCaptcha);
            RegisterActivity activity = ActivityRegisterBinding.this.mRegister;
            if(activity != null){
                activity.setCode(loginEtCaptcha);
            }
        }
    };
    /**
     * Same write-back as for the captcha field, but the phone text goes to setPhone.
     */
    private InverseBindingListener mPhoneEtTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(mPhoneEt);
            RegisterActivity activity = mRegister;
            if(activity != null){
                activity.setPhone(phone);
            }
        }
    };
    /**
     * Same write-back again, sending the password text to setPassword.
     */
    private InverseBindingListener mPasswordEtTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(mPasswordEt);
            RegisterActivity activity = mRegister;
            if(activity != null){
                activity.setPassword(password);
            }
        }
    };
    // 将每个变量赋值为-1L，则为变量值为脏值
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_identity, 6);
        viewsWithIds.put(R.id.register_ll_cb1, 7);
        viewsWithIds.put(R.id.register_cb1, 8);
        viewsWithIds.put(R.id.register_ll_cb2, 9);
        viewsWithIds.put(R.id.register_cb2, 10);
        viewsWithIds.put(R.id.ll_phone, 11);
        viewsWithIds.put(R.id.ll_captcha, 12);
        viewsWithIds.put(R.id.ll_recommend, 13);
        viewsWithIds.put(R.id.ll_verCode, 14);
        viewsWithIds.put(R.id.ll_protocol, 15);
    }

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills 16 slots, so the count must exceed the highest slot
        // used, 15 from ll_protocol.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewsWithIds);
        this.btnRegisterOk = (Button) bindings[5];
        // Each view found by its binding tag has that tag cleared once it is mapped; the same is
        // done for the other tagged views below.
        this.btnRegisterOk.setTag(null);
        this.llCaptcha = (LinearLayout) bindings[12];
        this.llIdentity = (LinearLayout) bindings[6];
        this.llPhone = (LinearLayout) bindings[11];
        this.llProtocol = (LinearLayout) bindings[15];
        this.llRecommend = (LinearLayout) bindings[13];
        this.llVerCode = (LinearLayout) bindings[14];
        this.loginEtCaptcha = (EditText) bindings[2];
        this.loginEtCaptcha.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPhoneEt = (EditText) bindings[1];
        this.mPhoneEt.setTag(null);
        this.mPasswordEt = (EditText) bindings[4];
        this.mPasswordEt.setTag(null);
        this.registerCb1 = (CheckBox) bindings[8];
        this.registerCb2 = (CheckBox) bindings[10];
        this.registerLlCb1 = (LinearLayout) bindings[7];
        this.registerLlCb2 = (LinearLayout) bindings[9];
        this.tvGetVerCode = (TextView) bindings[3];
        this.tvGetVerCode.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Forces the first executeBindings to run every branch, including installing the text
        // watchers.
        invalidateAll();
    }
    //  invalidateAll,强制全部刷新
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit 0x4 is set, but since the masks 0x6 and 0x4 both contain
            // it, the next pass refreshes texts, click listeners and watchers together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for any other id; an
     * object of the wrong type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setType((Integer) variable);
        } else if (29 == variableId) {
            setRegister((RegisterActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setType(@Nullable Integer Type) {
        this.mType = Type;
    }

    @Nullable
    public Integer getType() {
        return mType;
    }

    public void setRegister(@Nullable RegisterActivity Register) {
        // Sets only the register bit 0x2: on the next pass 0x2 & 0x6 is nonzero, so texts and
        // listeners refresh, while 0x2 & 0x4 is 0, so the text watchers installed earlier stay in
        // place.
        this.mRegister = Register;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public RegisterActivity getRegister() {
        return mRegister;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // 真正更新数据、缓存数据
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets bits for
        // the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String registerPassword = null;
        // 按钮和获取验证码共用的点击监听
        android.view.View.OnClickListener loginClickListener = null;
        java.lang.String registerPhone = null;
        com.dravirix.supply.activity.RegisterActivity register = mRegister;
        java.lang.String registerCode = null;
        OnClickListenerImpl registerClickListener = null;

        // Mask 0x6 covers a new register (0x2) and a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // With no activity, the texts and listener stay null, and those nulls are what get
            // pushed to the views below.
            if (register != null) {
                // 从Register读取密码
                registerPassword = register.getPassword();
                // 复用或创建点击监听
                if (mRegisterOnClickListener == null) {
                    // The listener object is created once and reused on later passes; only the
                    // activity it forwards to is replaced.
                    registerClickListener = new OnClickListenerImpl();
                    mRegisterOnClickListener = registerClickListener;
                } else {
                    registerClickListener = mRegisterOnClickListener;
                }
                // 将register交给点击监听
                loginClickListener = registerClickListener.setValue(register);
                registerPhone = register.getPhone();
                registerCode = register.getCode();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnRegisterOk.setOnClickListener(loginClickListener);
            TextViewBindingAdapter.setText(this.loginEtCaptcha, registerCode);
            TextViewBindingAdapter.setText(this.mPhoneEt, registerPhone);
            TextViewBindingAdapter.setText(this.mPasswordEt, registerPassword);
            this.tvGetVerCode.setOnClickListener(loginClickListener);
        }

        // Only a full refresh reaches this branch, so the watchers are attached once and are not
        // re-added when just the activity changes.
        if ((dirtyFlags & 0x4L) != 0) {
            //监听输入框的文本变化,写回register
            TextViewBindingAdapter.setTextWatcher(this.loginEtCaptcha, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginEtCaptchaTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mPhoneEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mPhoneEtTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mPasswordEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mPasswordEtTextAttrChanged);
        }
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the other inflate and bind overloads do the same.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, com.dravirix.supply.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through the tag check in bind.
        return bind(inflater.inflate(com.dravirix.supply.R.layout.activity_register, null, false), bindingComponent);
    }
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The root of the activity_register layout carries this tag; any other view is rejected
        // here before mapping is tried.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): register
        flag 2 (0x4L): null
    flag mapping end*/
    private OnClickListenerImpl mRegisterOnClickListener;

    /**
     * One listener shared by the submit button and the verification-code TextView, forwarding both
     * to the current activity.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegisterActivity value;
        public OnClickListenerImpl setValue(RegisterActivity value) {
            this.value = value;
            // Returning null for a null activity makes the views get no click listener rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Both views end up in onViewClick, which receives the clicked view and can tell them
            // apart by it.
            this.value.onViewClick(arg0);
        }
    }
}
