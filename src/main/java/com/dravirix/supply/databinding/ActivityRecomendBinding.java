/*
 * Binds the recomend layout's two TextViews to two strings and exposes an ImageView that is looked
 * up by id. setCode and setCodeURL each set their own dirty bit and request a rebind.
 * executeBindings shows code in mboundView1 and codeURL in mboundView2, updating only the view
 * whose bit or the invalidate-all bit 0x8 is set. The RecomendActivity variable is stored for
 * callers but never drives a view, and the ImageView has no binding, so its content is left to the
 * caller.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.RecomendActivity;

public class ActivityRecomendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the ImageView is looked up by id; it takes slot 3, after the tagged views in slots 0 to
     * 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_qcode, 3);
    }
    // views
    @NonNull
    public final ImageView ivQcode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private String mCodeURL;

    @Nullable
    private String mCode;
    @Nullable
    private RecomendActivity mRecomend;

    public ActivityRecomendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, the two TextViews at 1 and 2, and the ImageView at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // ivQcode was found by id, not by a binding tag, so unlike the other views its tag is not
        // cleared here.
        this.ivQcode = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks every view dirty; masks 0xa and 0x9 both include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 12, 11 and 28 go to their setters; any other id returns false and leaves the binding
     * unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setCodeURL((String) variable);
        }
        else if (11 == variableId) {
            setCode((String) variable);
        }
        else if (28 == variableId) {
            setRecomend((RecomendActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCodeURL(@Nullable String CodeURL) {
        this.mCodeURL = CodeURL;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getCodeURL() {
        return mCodeURL;
    }

    public void setCode(@Nullable String Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public String getCode() {
        return mCode;
    }

    /**
     * Only stores the activity: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    public void setRecomend(@Nullable RecomendActivity Recomend) {
        this.mRecomend = Recomend;
    }
    @Nullable
    public RecomendActivity getRecomend() {
        return mRecomend;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the setters' lock, so a setter racing the
        // update sets bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String codeURL = mCodeURL;
        String code = mCode;
        // 0xa is code's bit 0x2 plus 0x8. For example, setCode alone gives 0x2: 0x2 & 0xa is 2, so
        // mboundView1 updates, while 0x2 & 0x9 is 0, so mboundView2 keeps its text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, code);
        }
        // 0x9 pairs codeURL's bit 0x1 with 0x8; no setter sets bit 0x4, so it never selects either
        // view.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, codeURL);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityRecomendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecomendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, which is attached to only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityRecomendBinding>inflate(inflater, R.layout.activity_recomend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecomendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecomendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_recomend, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRecomendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecomendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from the layout's tag string, or a root with no tag, throws
        // RuntimeException instead of returning a binding.
        if (!"layout/activity_recomend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecomendBinding(bindingComponent, view);
    }
}
