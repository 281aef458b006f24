/*
 * Connects the manager screen's layout to its state: boolean flags show or hide the bottom bar and
 * two buttons, an integer picks which of four tabs is highlighted, and one click listener is
 * shared by nine views. Setters store a value, set a bit in the shared mDirtyFlags mask under the
 * object lock, and request a rebind. executeBindings then takes and clears that mask, recomputes
 * only the values whose bits are set, and pushes them into the views. The constructor marks
 * everything dirty, so the first pass applies every binding, including the fixed integer tags on
 * the clickable views.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.ManagerActivity;

/**
 * Holds final references to the layout's views and the last value given for each variable.
 * mDirtyFlags is the only state shared between the setters and the binding pass.
 */
public class ActivityManagerLayoutBinding extends ViewDataBinding {
    /**
     * Null means the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 12 is the last of the 13 slots, so the RecyclerView is found by its id rather than
        // by a binding tag.
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    // views
    @NonNull
    public final Button bt4;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout llBotton;
    @NonNull
    public final LinearLayout llCheckAll;
    /**
     * Views with no id in the layout; they are reachable only through the bindings array, so they
     * stay private.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private ManagerActivity.MemberAdapter mAdapter;
    /**
     * Each variable below is read once per pass in executeBindings; a null Boolean counts as false
     * and a null Integer as 0.
     */
    @Nullable
    private Boolean mIsCheck;
    @Nullable
    private Boolean mBtnShow;
    @Nullable
    private Boolean mShow5;
    @Nullable
    private Boolean mShow2;
    @Nullable
    private ManagerActivity mManagerActivity;
    @Nullable
    private Integer mTag;
    /**
     * Cached across rebinds so that a change of activity only swaps its target instead of creating
     * a new listener.
     */
    private OnClickListenerImpl mManagerActivityOnViewClickAndroidViewViewOnClickListener;
    @Nullable
    private Boolean mShow1;
    @Nullable
    private Boolean mShow4;
    @Nullable
    private Boolean mShow3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The mDirtyFlags initializer sets every bit, but invalidateAll at the end of this body
     * replaces it with 0x400 before any pass runs.
     */
    public ActivityManagerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds a 13-slot array, indices 0 to 12, from the binding tags in the inflated tree plus
        // the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bt4 = (Button) bindings[10];
        // The layout's binding tags are cleared once the views are found; the 0x400 branch of
        // executeBindings later gives the clickable views integer tags.
        this.bt4.setTag(null);
        this.ivCheck = (ImageView) bindings[7];
        this.ivCheck.setTag(null);
        this.llBotton = (LinearLayout) bindings[5];
        this.llBotton.setTag(null);
        this.llCheckAll = (LinearLayout) bindings[6];
        this.llCheckAll.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView = (RecyclerView) bindings[12];
        // Marks the root as belonging to this binding, so a later bind on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first pass with only the 0x400 bit set.
        invalidateAll();
    }

    /**
     * Every branch mask in executeBindings includes 0x400, so this single bit forces every view
     * update on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x400 already covers every bit a
                // setter could have set.
                mDirtyFlags = 0x400L;
        }
        // The rebind is scheduled, not run at once, so several setter calls before it are merged
        // into one pass.
        requestRebind();
    }

    /**
     * True when any dirty bit is still set, meaning a setter or invalidateAll ran after the last
     * pass cleared the mask.
     */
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
     * Routes a numeric variable id to its typed setter; a value of the wrong type fails on the
     * cast with a ClassCastException. An unknown id leaves the state alone and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (18 == variableId) {
                setIsCheck((Boolean) variable);
            }
            else if (7 == variableId) {
                setBtnShow((Boolean) variable);
            }
            else if (34 == variableId) {
                setShow5((Boolean) variable);
            }
            else if (31 == variableId) {
                setShow2((Boolean) variable);
            }
            else if (20 == variableId) {
                setManagerActivity((ManagerActivity) variable);
            }
            else if (37 == variableId) {
                setTag((Integer) variable);
            }
            else if (30 == variableId) {
                setShow1((Boolean) variable);
            }
            else if (2 == variableId) {
                setAdapter((ManagerActivity.MemberAdapter) variable);
            }
            else if (33 == variableId) {
                setShow4((Boolean) variable);
            }
            else if (32 == variableId) {
                setShow3((Boolean) variable);
            }
            else {
                // Unknown ids are reported back to the caller instead of throwing.
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1. On the next pass it only refreshes the ivCheck background.
     */
    public void setIsCheck(@Nullable Boolean IsCheck) {
        this.mIsCheck = IsCheck;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the mask
            // under the same lock. A setter that races a pass leaves its bit in the fresh mask for
            // the following pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that variable 18 changed, then schedules the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsCheck() {
        return mIsCheck;
    }
    public void setBtnShow(@Nullable Boolean BtnShow) {
        this.mBtnShow = BtnShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public Boolean getBtnShow() {
        return mBtnShow;
    }
    /**
     * Stores the value only; unlike the setters above, this one sets no dirty bit and schedules no
     * rebind.
     */
    public void setShow5(@Nullable Boolean Show5) {
        this.mShow5 = Show5;
    }
    @Nullable
    public Boolean getShow5() {
        return mShow5;
    }
    /**
     * Bit 0x8 drives the visibility of mboundView9. The bit map is 0x1 isCheck, 0x2 btnShow, 0x8
     * show2, 0x10 managerActivity, 0x20 tag, 0x100 show4 and 0x200 show3.
     */
    public void setShow2(@Nullable Boolean Show2) {
        this.mShow2 = Show2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShow2() {
        return mShow2;
    }
    /**
     * Bit 0x10 re-targets the shared click listener, or clears it from all nine views when the
     * activity is null.
     */
    public void setManagerActivity(@Nullable ManagerActivity ManagerActivity) {
        this.mManagerActivity = ManagerActivity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public ManagerActivity getManagerActivity() {
        return mManagerActivity;
    }
    /**
     * Bit 0x20 recomputes the backgrounds and text colours of the four tab views.
     */
    public void setTag(@Nullable Integer Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public Integer getTag() {
        return mTag;
    }
    /**
     * Stores the value only, with no dirty bit and no rebind.
     */
    public void setShow1(@Nullable Boolean Show1) {
        this.mShow1 = Show1;
    }
    @Nullable
    public Boolean getShow1() {
        return mShow1;
    }
    /**
     * Stores the adapter only, with no dirty bit and no rebind.
     */
    public void setAdapter(@Nullable ManagerActivity.MemberAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Nullable
    public ManagerActivity.MemberAdapter getAdapter() {
        return mAdapter;
    }
    public void setShow4(@Nullable Boolean Show4) {
        this.mShow4 = Show4;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShow4() {
        return mShow4;
    }
    public void setShow3(@Nullable Boolean Show3) {
        this.mShow3 = Show3;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShow3() {
        return mShow3;
    }

    /**
     * Returning false means no observable field ever triggers a rebind here; only the setters and
     * invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in two phases: it first computes every derived value whose dirty bits are set, then
     * writes them to the views. Each block tests the variable's bit OR-ed with 0x400, so a full
     * invalidation runs all of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and resets it in one locked step, so a bit set while this pass runs is
        // kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied to a local once, so a setter running on another thread mid-pass
        // cannot mix old and new values within one pass.
        java.lang.Boolean isCheck = mIsCheck;
        Drawable metaIvCheckAndroidDrawableChooseIvCheckAndroidDrawableChoose2 = null;
        java.lang.Boolean btnShow = mBtnShow;
        int dataBindingViewViewGoneViewVisible = 0;
        java.lang.Boolean show2 = mShow2;
        int dataBindingViewViewGoneViewVisibleShow2 = 0;
        android.view.View.OnClickListener managerActivityOnViewClickAndroidViewViewOnClickListener = null;
        java.lang.Integer tag = mTag;
        int dataBindingViewViewGoneViewVisibleShow4 = 0;
        java.lang.Boolean show4 = mShow4;
        int dataBindingViewViewGoneViewVisibleShow3 = 0;
        java.lang.Boolean show3 = mShow3;
        ManagerActivity managerActivity = mManagerActivity;
        Drawable mboundView1AndroidDrawableTabBgCheckMboundView1AndroidDrawableTabBg = null;
        Drawable mboundView2AndroidDrawableTabBgCheckMboundView2AndroidDrawableTabBg = null;
        Drawable mboundView3AndroidDrawableTabBgCheckMboundView3AndroidDrawableTabBg = null;
        Drawable mboundView4AndroidDrawableTabBgCheckMboundView4AndroidDrawableTabBg = null;
        int mboundView1AndroidColorColorTitleBgMboundView1AndroidColorColor666666 = 0;
        int mboundView2AndroidColorColorTitleBgMboundView2AndroidColorColor666666 = 0;
        int mboundView3AndroidColorColorTitleBgMboundView3AndroidColorColor666666 = 0;
        int mboundView4AndroidColorColorTitleBgMboundView4AndroidColorColor666666 = 0;

        // With isCheck equal to TRUE, the mask 0x401 matches and ivCheck gets the choose drawable;
        // with false or null it gets choose2.
        if ((dirtyFlags & 0x401L) != 0) {
                // read isCheck.get(), null counts as false
                boolean isCheckGet = DynamicUtil.safeUnbox(isCheck);

                // The bits set here are added only to the local copy and record which branch was
                // taken; mDirtyFlags is not touched.
                if((dirtyFlags & 0x401L) != 0) {
                    if(isCheckGet) {
                            dirtyFlags |= 0x1000000000L;
                    } else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                // read isCheck.get() ? @drawable/choose : @drawable/choose2
                metaIvCheckAndroidDrawableChooseIvCheckAndroidDrawableChoose2 = isCheckGet ? getDrawableFromResource(ivCheck, R.drawable.choose) : getDrawableFromResource(ivCheck, R.drawable.choose2);
        }
        // The same pattern as above: a btnShow of TRUE gives VISIBLE and anything else, including
        // null, gives GONE, later applied to llBotton.
        if ((dirtyFlags & 0x402L) != 0) {
                // read btnShow.get(), null counts as false
                boolean btnShowGet = DynamicUtil.safeUnbox(btnShow);

                if((dirtyFlags & 0x402L) != 0) {
                    if(btnShowGet) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read btnShow.get() ? View.VISIBLE : View.GONE
                dataBindingViewViewGoneViewVisible = btnShowGet ? View.VISIBLE : View.GONE;
        }
        // show2 drives mboundView9 through the same true-to-VISIBLE, otherwise-GONE rule.
        if ((dirtyFlags & 0x408L) != 0) {
                // read show2.get(), null counts as false
                boolean show2Get = DynamicUtil.safeUnbox(show2);

                if((dirtyFlags & 0x408L) != 0) {
                    if(show2Get) {
                            dirtyFlags |= 0x400000000L;
                    } else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                // read show2.get() ? View.VISIBLE : View.GONE
                dataBindingViewViewGoneViewVisibleShow2 = show2Get ? View.VISIBLE : View.GONE;
        }
        // When the activity is null this block leaves the local listener null, so all nine views
        // end up with no click listener.
        if ((dirtyFlags & 0x410L) != 0) {

                if (managerActivity != null) {
                    // read managerActivity::onViewClick
                    if (mManagerActivityOnViewClickAndroidViewViewOnClickListener == null) {
                        mManagerActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }

                    // setValue returns the cached listener itself because the activity here is
                    // non-null, and the same object is handed to every view.
                    managerActivityOnViewClickAndroidViewViewOnClickListener = mManagerActivityOnViewClickAndroidViewViewOnClickListener.setValue(managerActivity);
                }
        }
        // Example: setTag(3) sets 0x20, this block runs with intTag 3, so only mboundView3 gets
        // tab_bg_check and color_title_bg. A null, 0 or 5 tag matches none of the four views, so
        // every tab gets tab_bg and color_666666.
        if ((dirtyFlags & 0x420L) != 0) {
                // read tag.get(), null counts as 0
                int intTag = DynamicUtil.safeUnbox(tag);

                // At most one of these four flags can be true, so at most one tab is highlighted.
                boolean tagInt1 = (intTag) == (1);
                boolean tagInt3 = (intTag) == (3);
                boolean tagInt2 = (intTag) == (2);
                boolean tagInt4 = (intTag) == (4);

                // These bit pairs only record the chosen branch in the local copy; no later test
                // in this method reads them.
                if((dirtyFlags & 0x420L) != 0) {
                    if(tagInt1) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x420L) != 0) {
                    if(tagInt3) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x420L) != 0) {
                    if(tagInt2) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x420L) != 0) {
                    if(tagInt4) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x40000000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }


                // the selected tab gets the title colour and the checked background
                mboundView1AndroidColorColorTitleBgMboundView1AndroidColorColor666666 = tagInt1 ? getColorFromResource(mboundView1, R.color.color_title_bg) : getColorFromResource(mboundView1, R.color.color_666666);
                mboundView1AndroidDrawableTabBgCheckMboundView1AndroidDrawableTabBg = tagInt1 ? getDrawableFromResource(mboundView1, R.drawable.tab_bg_check) : getDrawableFromResource(mboundView1, R.drawable.tab_bg);
                mboundView3AndroidColorColorTitleBgMboundView3AndroidColorColor666666 = tagInt3 ? getColorFromResource(mboundView3, R.color.color_title_bg) : getColorFromResource(mboundView3, R.color.color_666666);
                mboundView3AndroidDrawableTabBgCheckMboundView3AndroidDrawableTabBg = tagInt3 ? getDrawableFromResource(mboundView3, R.drawable.tab_bg_check) : getDrawableFromResource(mboundView3, R.drawable.tab_bg);
                mboundView2AndroidDrawableTabBgCheckMboundView2AndroidDrawableTabBg = tagInt2 ? getDrawableFromResource(mboundView2, R.drawable.tab_bg_check) : getDrawableFromResource(mboundView2, R.drawable.tab_bg);
                mboundView2AndroidColorColorTitleBgMboundView2AndroidColorColor666666 = tagInt2 ? getColorFromResource(mboundView2, R.color.color_title_bg) : getColorFromResource(mboundView2, R.color.color_666666);
                mboundView4AndroidDrawableTabBgCheckMboundView4AndroidDrawableTabBg = tagInt4 ? getDrawableFromResource(mboundView4, R.drawable.tab_bg_check) : getDrawableFromResource(mboundView4, R.drawable.tab_bg);
                mboundView4AndroidColorColorTitleBgMboundView4AndroidColorColor666666 = tagInt4 ? getColorFromResource(mboundView4, R.color.color_title_bg) : getColorFromResource(mboundView4, R.color.color_666666);
        }
        // show4 controls mboundView11 through the same visibility rule.
        if ((dirtyFlags & 0x500L) != 0) {
                // read show4.get(), null counts as false
                boolean show4Get = DynamicUtil.safeUnbox(show4);

                if((dirtyFlags & 0x500L) != 0) {
                    if(show4Get) {
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read show4.get() ? View.VISIBLE : View.GONE
                dataBindingViewViewGoneViewVisibleShow4 = show4Get ? View.VISIBLE : View.GONE;
        }
        // show3 controls bt4 through the same visibility rule.
        if ((dirtyFlags & 0x600L) != 0) {
                // read show3.get(), null counts as false
                boolean show3Get = DynamicUtil.safeUnbox(show3);

                if((dirtyFlags & 0x600L) != 0) {
                    if(show3Get) {
                            dirtyFlags |= 0x100000000L;
                    } else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // read show3.get() ? View.VISIBLE : View.GONE
                dataBindingViewViewGoneViewVisibleShow3 = show3Get ? View.VISIBLE : View.GONE;
        }
        // This is the second phase, where the derived values are written to the views under the
        // same masks used to compute them.
        if ((dirtyFlags & 0x410L) != 0) {

                this.bt4.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.llCheckAll.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView1.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView11.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView2.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView8.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
                this.mboundView9.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
        }
        // Runs only on a full invalidation. Each clickable view gets a distinct integer tag, 1 to
        // 9, and these tags replace the layout tags cleared in the constructor.
        if ((dirtyFlags & 0x400L) != 0) {

                this.bt4.setTag(7);
                this.llCheckAll.setTag(9);
                this.mboundView1.setTag(1);
                this.mboundView11.setTag(8);
                this.mboundView2.setTag(2);
                this.mboundView3.setTag(3);
                this.mboundView4.setTag(4);
                this.mboundView8.setTag(5);
                this.mboundView9.setTag(6);
        }
        // The masks here pair each view with the block that computed its value, so a view is never
        // written with a value that is still at its default of null or 0.
        if ((dirtyFlags & 0x600L) != 0) {

                this.bt4.setVisibility(dataBindingViewViewGoneViewVisibleShow3);
        }
        // The background is set through the binding adapter rather than directly on the view.
        if ((dirtyFlags & 0x401L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.ivCheck, metaIvCheckAndroidDrawableChooseIvCheckAndroidDrawableChoose2);
        }
        if ((dirtyFlags & 0x402L) != 0) {

                this.llBotton.setVisibility(dataBindingViewViewGoneViewVisible);
        }
        // Four views take their backgrounds and text colours from the values computed by the tag
        // block.
        if ((dirtyFlags & 0x420L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableTabBgCheckMboundView1AndroidDrawableTabBg);
                this.mboundView1.setTextColor(mboundView1AndroidColorColorTitleBgMboundView1AndroidColorColor666666);
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2AndroidDrawableTabBgCheckMboundView2AndroidDrawableTabBg);
                this.mboundView2.setTextColor(mboundView2AndroidColorColorTitleBgMboundView2AndroidColorColor666666);
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3AndroidDrawableTabBgCheckMboundView3AndroidDrawableTabBg);
                this.mboundView3.setTextColor(mboundView3AndroidColorColorTitleBgMboundView3AndroidColorColor666666);
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4AndroidDrawableTabBgCheckMboundView4AndroidDrawableTabBg);
                this.mboundView4.setTextColor(mboundView4AndroidColorColorTitleBgMboundView4AndroidColorColor666666);
        }
        // The 0x100 bit of show4 together with the 0x400 full bit.
        if ((dirtyFlags & 0x500L) != 0) {

                this.mboundView11.setVisibility(dataBindingViewViewGoneViewVisibleShow4);
        }
        // The 0x8 bit of show2 together with the 0x400 full bit.
        if ((dirtyFlags & 0x408L) != 0) {

                this.mboundView9.setVisibility(dataBindingViewViewGoneViewVisibleShow2);
        }
    }
    /**
     * One instance forwards clicks from every bound view to the activity's onViewClick, passing
     * the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ManagerActivity value;
        /**
         * Sets the target and returns the listener, or null for a null target, so the caller can
         * pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ManagerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default binding component, attaching to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityManagerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and creates this binding for the inflated root.
     */
    @NonNull
    public static ActivityManagerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityManagerLayoutBinding>inflate(inflater, R.layout.activity_manager_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivityManagerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching, then runs bind's tag check on the new root.
     */
    @NonNull
    public static ActivityManagerLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_manager_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityManagerLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated. The view must be the root of this layout, because the
     * root's tag identifies the layout.
     */
    @NonNull
    public static ActivityManagerLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, is rejected before any view is cast.
        if (!"layout/activity_manager_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManagerLayoutBinding(bindingComponent, view);
    }
}
