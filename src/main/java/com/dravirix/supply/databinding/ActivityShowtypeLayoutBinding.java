/*
 * Binds a two-choice layout to two Boolean variables, showing each choice by swapping the
 * background of its ImageView. setCheck1 and setCheck2 each set their own bit in mDirtyFlags and
 * request a rebind. executeBindings then reads the bits to decide which image to refresh, and
 * invalidateAll sets a third bit that refreshes both. The static inflate and bind methods all end
 * in the constructor, which maps the view tree into the fields.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravirix.supply.R;

public class ActivityShowtypeLayoutBinding extends ViewDataBinding {

  //includes放的是include的布局,viewsWithIds放的是其他带id的控件
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 3 to 5; slots 0 to 2 are the root and the two images, found by binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button btSubmit;
    @NonNull
    public final LinearLayout llType1;
    @NonNull
    public final LinearLayout llType2;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final ImageView rbType1;
    @NonNull
    public final ImageView rbType2;
    /**
     * A null value is treated as unchecked when the background is chosen.
     */
    @Nullable
    private Boolean mCheck1;
    @Nullable
    private Boolean mCheck2;
    // 将每个变量赋值为-1L，则为变量值为脏值
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_type_1, 3);
        viewsWithIds.put(R.id.ll_type_2, 4);
        viewsWithIds.put(R.id.bt_submit, 5);
    }

    public ActivityShowtypeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover indices 0 to 5, the highest being bt_submit.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.btSubmit = (Button) bindings[5];
        this.llType1 = (LinearLayout) bindings[3];
        this.llType2 = (LinearLayout) bindings[4];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Binding tags are needed only for mapping, so they are cleared on the tagged views once
        // found.
        this.mRootLayout.setTag(null);
        this.rbType1 = (ImageView) bindings[1];
        this.rbType1.setTag(null);
        this.rbType2 = (ImageView) bindings[2];
        this.rbType2.setTag(null);
        setRootTag(root);
        // Makes the first pass give both images their initial background.
        invalidateAll();
    }
    //  invalidateAll,强制全部刷新
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is part of both masks 0x5 and 0x6, so it refreshes both images.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 9 and 10 reach the two setters; any other id returns false.
        if (9 == variableId) {
            setCheck1((Boolean) variable);
        } else  if (10 == variableId) {
            setCheck2((Boolean) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheck1(@Nullable Boolean Check1) {
        this.mCheck1 = Check1;
        synchronized(this) {
            // For example, setCheck1(true) after the first pass leaves flags at 0x1: 0x1 & 0x5 is
            // nonzero, so rbType1 changes, while 0x1 & 0x6 is 0, so rbType2 keeps its drawable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Boolean getCheck1() {
        return mCheck1;
    }
    public void setCheck2(@Nullable Boolean Check2) {
        this.mCheck2 = Check2;
        synchronized(this) {
            // Sets bit 0x2, which matches only the 0x6 mask, so just rbType2 is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public Boolean getCheck2() {
        return mCheck2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable CheckRb1 = null;
        java.lang.Boolean checkCheck1 = mCheck1;
        Drawable CheckRb2 = null;
        java.lang.Boolean checkCheck2 = mCheck2;

        // Mask 0x5 covers a change to check1 (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // null按未选中处理
            if(checkCheck1 == null){
                checkCheck1 = false;
            }
            if((dirtyFlags & 0x5L) != 0){
                if(checkCheck1){
                    dirtyFlags |=0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // True selects choose and false selects choose2, the same pair used for the second
            // image.
            CheckRb1 = checkCheck1 ? getDrawableFromResource(this.rbType1, R.drawable.choose) : getDrawableFromResource(this.rbType1, R.drawable.choose2);
        }
        // Mirrors the check1 branch for check2, using mask 0x6.
        if ((dirtyFlags & 0x6L) != 0) {
            if(checkCheck2 == null){
                checkCheck2 = false;
            }
            if((dirtyFlags & 0x6L) != 0){
                if(checkCheck2){
                    dirtyFlags |=0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            CheckRb2 = checkCheck2 ? getDrawableFromResource(this.rbType2, R.drawable.choose) : getDrawableFromResource(this.rbType2, R.drawable.choose2);
        }

        // Backgrounds are set only for dirty bits, so an image whose variable did not change keeps
        // its current drawable.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.rbType1, CheckRb1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.rbType2, CheckRb2);
        }
    }

    //以下的方法,都是靠"bind"调用,或者调用其他"inflate"实现
    public static ActivityShowtypeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowtypeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShowtypeLayoutBinding>inflate(inflater, R.layout.activity_showtype_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityShowtypeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowtypeLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_showtype_layout, null, false), bindingComponent);
    }
    public static ActivityShowtypeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowtypeLayoutBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The root of activity_showtype_layout carries this tag; any other view makes bind throw
        // instead of mapping.
        if (!"layout/activity_showtype_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowtypeLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): check1
        flag 1 (0x2L): check2
        flag 2 (0x4L): null
    flag mapping end*/
}
