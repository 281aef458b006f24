/*
 * Keeps a team info screen's views in step with four bound values. Each setter stores its value,
 * sets its dirty bit and asks for a rebind, and executeBindings later copies only the changed
 * values into the views. The title, count and des strings fill three text views, and the editTeam
 * activity becomes the submit button's click handler through one reused listener object. The dirty
 * flags are the shared state: they are read and cleared under the binding's own lock, while the
 * stored values are written outside it. A full pass is forced once at construction.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.TeamInfoActivity;

/**
 * Binding for team_info: title, count and des texts; btSubmit goes to editTeam::onViewClick; the
 * photo (iv_photo) is found by id. Dirty bits: 0x1 editTeam, 0x2 count, 0x4 des, 0x8 title,
 * 0x10 full pass.
 */
public class TeamInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; the photo gets index 5 in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 5);
    }

    public final Button btSubmit;
    public final ImageView ivPhoto;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private TeamInfoActivity mEditTeam;
    private String mCount;
    private String mDes;
    private String mTitle;
    private OnClickListenerImpl mEditTeamOnClickListener;
    /**
     * This start value is overwritten by invalidateAll in the constructor, so the first pass has
     * only the full-pass bit set.
     */
    private long mDirtyFlags = -1L;

    public TeamInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects six views: indices 0 to 4 from their binding tags and index 5 from
        // sViewsWithIds. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Binding tags are cleared once mapped; the photo view was found by id and is left as it
        // is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.btSubmit = (Button) bindings[4];
        this.btSubmit.setTag(null);
        this.ivPhoto = (ImageView) bindings[5];
        setRootTag(root);
        // Forces the first executeBindings to fill every view and set the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them, since the full-pass bit alone
            // already matches every mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        // These ids are the same ones each setter passes to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type fails the cast.
        if (16 == variableId) {
            setEditTeam((TeamInfoActivity) variable);
        } else if (13 == variableId) {
            setCount((String) variable);
        } else if (15 == variableId) {
            setDes((String) variable);
        } else if (39 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setEditTeam(TeamInfoActivity EditTeam) {
        // The value is stored before the bit is set under the lock, so a pass that sees the bit
        // also sees the new value.
        this.mEditTeam = EditTeam;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCount(String Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setDes(String Des) {
        this.mDes = Des;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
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
            // Flags are taken and cleared in one locked step. A setter that runs during this pass
            // sets fresh bits and causes another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        // Mask 0x11 means editTeam or full pass. After only setTitle the flags are 0x8, so this
        // block and the count and des blocks are skipped and only the title is rewritten.
        if ((dirtyFlags & 0x11L) != 0) {
            View.OnClickListener listener = null;
            // With no activity the listener stays null and the button's click handler is removed.
            if (mEditTeam != null) {
                if (mEditTeamOnClickListener == null) {
                    mEditTeamOnClickListener = new OnClickListenerImpl();
                }
                // One listener instance is reused across passes; setValue swaps its target and
                // returns the instance.
                listener = mEditTeamOnClickListener.setValue(mEditTeam);
            }
            this.btSubmit.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mCount);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, mDes);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private TeamInfoActivity value;

        public OnClickListenerImpl setValue(TeamInfoActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the button's handler in the
            // same call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the activity's onViewClick.
            this.value.onViewClick(arg0);
        }
    }
}
