/*
 * Binds one screen layout to six variables: four Boolean flags that show or hide four buttons, an
 * Integer that picks which of two tab text views is highlighted, and an activity whose onViewClick
 * receives clicks from six views. Each setter stores its value, sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, works out only the
 * values whose bit (or the full-invalidate bit 0x40) is set, and applies them to the views. The
 * constructor calls invalidateAll, so the first pass applies everything. The static inflate and
 * bind methods are the ways to build an instance.
 */
package com.dravirix.supply.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.ManagerModelActivity;

public class ActivityManager2LayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array:
     * recyclerView goes to slot 7 and ll_botton to slot 8, after the tagged views in slots 0 to 6,
     * so the array needs 9 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.ll_botton, 8);
    }    // views
    @NonNull
    public final Button bt4;
    /**
     * Created on the first pass that has a non-null activity and kept afterwards, so later passes
     * only swap the activity it forwards to.
     */
    private OnClickListenerImpl mManagerActivityOnViewClickAndroidViewViewOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    public final LinearLayout llBotton;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private Boolean mShow1;
    /**
     * Bits: 0x1 show2, 0x2 managerActivity, 0x4 tag, 0x8 show1, 0x10 show4, 0x20 show3, 0x40 full
     * invalidate. The -1 start is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Boolean mShow2;
    @Nullable
    private ManagerModelActivity mManagerActivity;
    @Nullable
    private Integer mTag;
    @Nullable
    private Boolean mShow4;
    @Nullable
    private Boolean mShow3;

    public ActivityManager2LayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and fills the slots described for
        // sViewsWithIds; the casts below rely on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bt4 = (Button) bindings[5];
        // Clears the layout tag used to locate this view, so that executeBindings can later store
        // its own integer tag on it.
        this.bt4.setTag(null);
        this.llBotton = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        // The final field is declared after the constructor, but Java only requires it to be
        // assigned here, so its position does not matter.
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        // Attaches this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }
    @NonNull
    private final Button mboundView6;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 rather than OR-ing it in is enough, because every test in
            // executeBindings uses a mask that includes 0x40 (for example, 0x41 for show2).
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once.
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
        // The ids tested here are the same numbers the matching setters pass to
        // notifyPropertyChanged; any other id returns false, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (31 == variableId) {
            setShow2((Boolean) variable);
        } else if (20 == variableId) {
            setManagerActivity((ManagerModelActivity) variable);
        } else if (37 == variableId) {
            setTag((Integer) variable);
        } else if (30 == variableId) {
            setShow1((Boolean) variable);
        } else if (33 == variableId) {
            setShow4((Boolean) variable);
        } else if (32 == variableId) {
            setShow3((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * show2 controls mboundView4. The value is stored, bit 0x1 is marked, listeners are notified
     * with id 31, and a rebind is requested; the other setters follow the same steps with their
     * own bit and id.
     */
    public void setShow2(@Nullable Boolean show2) {
        this.mShow2 = show2;
        // The bit is OR-ed in under the same lock that executeBindings uses to read and clear the
        // flags, so the mark cannot be lost between the two.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow2() {
        return mShow2;
    }

    /**
     * Passing null clears the click handling: on the next pass the listener stays null and all six
     * clickable views get setOnClickListener(null).
     */
    public void setManagerActivity(@Nullable ManagerModelActivity managerActivity) {
        this.mManagerActivity = managerActivity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public ManagerModelActivity getManagerActivity() {
        return mManagerActivity;
    }

    /**
     * A tag of 1 highlights mboundView1 and a tag of 2 highlights mboundView2. Any other value,
     * including null (which unboxes to 0), leaves both tabs plain.
     */
    public void setTag(@Nullable Integer tag) {
        this.mTag = tag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public Integer getTag() {
        return mTag;
    }

    /**
     * show1 controls mboundView3.
     */
    public void setShow1(@Nullable Boolean show1) {
        this.mShow1 = show1;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow1() {
        return mShow1;
    }

    /**
     * show4 controls mboundView6.
     */
    public void setShow4(@Nullable Boolean show4) {
        this.mShow4 = show4;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow4() {
        return mShow4;
    }

    /**
     * show3 controls bt4.
     */
    public void setShow3(@Nullable Boolean show3) {
        this.mShow3 = show3;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow3() {
        return mShow3;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // marks a bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int show4Visibility = 0;
        java.lang.Boolean show2 = mShow2;
        int show2Visibility = 0;
        boolean show4Get = false;
        com.dravirix.supply.activity.ManagerModelActivity managerActivity = mManagerActivity;
        java.lang.Integer tag = mTag;
        java.lang.Boolean show1 = mShow1;
        java.lang.Boolean show4 = mShow4;
        android.view.View.OnClickListener managerActivityOnViewClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean show3 = mShow3;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableTabBgCheckMboundView1AndroidDrawableTabBg = null;
        int show3Visibility = 0;
        boolean show3Get = false;
        int intTag = 0;
        int show1Visibility = 0;
        boolean show2Get = false;
        boolean show1Get = false;
        int mboundView1AndroidTextColorColorTitleBgMboundView1AndroidTextColorColor6 = 0;
        int mboundView2AndroidTextColorColorTitleBgMboundView2AndroidTextColorColor666 = 0;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableTabBgCheckMboundView2AndroidDrawableTabBg = null;
        boolean tagInt2 = false;
        boolean tagInt1 = false;

        // safeUnbox turns a null show2 into false, so an unset flag gives View.GONE.
        if ((dirtyFlags & 0x41L) != 0) {
            // read show2
            show2Get = DynamicUtil.safeUnbox(show2);
            if ((dirtyFlags & 0x41L) != 0) {
                if (show2Get) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // read show2 ? View.VISIBLE : View.GONE
            show2Visibility = (show2Get) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The listener is built only when there is an activity to forward to; otherwise the local
        // stays null and the click listeners are cleared below.
        if ((dirtyFlags & 0x42L) != 0 && managerActivity != null) {
            // read managerActivity::onViewClick
            managerActivityOnViewClickAndroidViewViewOnClickListener = (((mManagerActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mManagerActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mManagerActivityOnViewClickAndroidViewViewOnClickListener).setValue(managerActivity));
        }
        // Example: tag = 2 gives mboundView1 the tab_bg background and color_666666 text, and
        // gives mboundView2 tab_bg_check and color_title_bg. The colors and drawables are resolved
        // against each view's own resources.
        if ((dirtyFlags & 0x44L) != 0) {
            // read tag
            intTag = DynamicUtil.safeUnbox(tag);
            // read tag == 1
            tagInt1 = (intTag) == (1);
            // read tag == 2
            tagInt2 = (intTag) == (2);
            if ((dirtyFlags & 0x44L) != 0) {
                if (tagInt1) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (tagInt2) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }
            }
            // read tag == 1 ? color_title_bg : color_666666
            mboundView1AndroidTextColorColorTitleBgMboundView1AndroidTextColorColor6 = (tagInt1) ? (getColorFromResource(mboundView1, R.color.color_title_bg)) : (getColorFromResource(mboundView1, R.color.color_666666));
            // read tag == 1 ? tab_bg_check : tab_bg
            mboundView1AndroidDrawableTabBgCheckMboundView1AndroidDrawableTabBg = (tagInt1) ? (getDrawableFromResource(mboundView1, R.drawable.tab_bg_check)) : (getDrawableFromResource(mboundView1, R.drawable.tab_bg));
            // read tag == 2 ? tab_bg_check : tab_bg
            mboundView2AndroidDrawableTabBgCheckMboundView2AndroidDrawableTabBg = (tagInt2) ? (getDrawableFromResource(mboundView2, R.drawable.tab_bg_check)) : (getDrawableFromResource(mboundView2, R.drawable.tab_bg));
            // read tag == 2 ? color_title_bg : color_666666
            mboundView2AndroidTextColorColorTitleBgMboundView2AndroidTextColorColor666 = (tagInt2) ? (getColorFromResource(mboundView2, R.color.color_title_bg)) : (getColorFromResource(mboundView2, R.color.color_666666));
        }
        // A null show1 unboxes to false, which hides mboundView3.
        if ((dirtyFlags & 0x48L) != 0) {
            // read show1
            show1Get = DynamicUtil.safeUnbox(show1);
            if ((dirtyFlags & 0x48L) != 0) {
                if (show1Get) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read show1 ? View.VISIBLE : View.GONE
            show1Visibility = (show1Get) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A null show4 unboxes to false, which hides mboundView6.
        if ((dirtyFlags & 0x50L) != 0) {
            // read show4
            show4Get = DynamicUtil.safeUnbox(show4);
            if ((dirtyFlags & 0x50L) != 0) {
                if (show4Get) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // read show4 ? View.VISIBLE : View.GONE
            show4Visibility = (show4Get) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A null show3 unboxes to false, which hides bt4.
        if ((dirtyFlags & 0x60L) != 0) {
            // read show3
            show3Get = DynamicUtil.safeUnbox(show3);
            if ((dirtyFlags & 0x60L) != 0) {
                if (show3Get) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // read show3 ? View.VISIBLE : View.GONE
            show3Visibility = (show3Get) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            // All six views share one listener instance, so a click from any of them reaches the
            // same activity method.
            this.bt4.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(managerActivityOnViewClickAndroidViewViewOnClickListener);
        }
        // These integer tags depend on no variable, so they are written only on a full invalidate
        // (bit 0x40), which includes the first pass.
        if ((dirtyFlags & 0x40L) != 0) {
            this.bt4.setTag(Integer.valueOf(7));
            this.mboundView1.setTag(Integer.valueOf(1));
            this.mboundView2.setTag(Integer.valueOf(2));
            this.mboundView3.setTag(Integer.valueOf(5));
            this.mboundView4.setTag(Integer.valueOf(6));
            this.mboundView6.setTag(Integer.valueOf(8));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.bt4.setVisibility(show3Visibility);
        }
        // Background and text color are applied together, so the two tabs always switch as a pair
        // when tag changes.
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableTabBgCheckMboundView1AndroidDrawableTabBg);
            this.mboundView1.setTextColor(mboundView1AndroidTextColorColorTitleBgMboundView1AndroidTextColorColor6);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2AndroidDrawableTabBgCheckMboundView2AndroidDrawableTabBg);
            this.mboundView2.setTextColor(mboundView2AndroidTextColorColorTitleBgMboundView2AndroidTextColorColor666);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView3.setVisibility(show1Visibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView4.setVisibility(show2Visibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView6.setVisibility(show4Visibility);
        }
    }

    @NonNull
    public static ActivityManager2LayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManager2LayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from it, attaching to root
        // only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityManager2LayoutBinding>inflate(inflater, R.layout.activity_manager2_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityManager2LayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManager2LayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_manager2_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityManager2LayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManager2LayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_manager2_layout_0". Any other view,
        // including one with a null tag, throws, and the message shows the tag that was found.
        if (!"layout/activity_manager2_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManager2LayoutBinding(bindingComponent, view);
    }
    // listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The activity that clicks are forwarded to; it is replaced on each pass where bit 0x2 or
         * 0x40 is set and the activity is non-null.
         */
        private ManagerModelActivity value;

        /**
         * Returns null for a null activity, so the caller installs no listener rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(ManagerModelActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view itself, so the activity can tell which of the six views was
            // clicked.
            this.value.onViewClick(view);
        }
    }
}
