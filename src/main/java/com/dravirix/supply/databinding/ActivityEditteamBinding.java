/*
 * Data-binding class for the team edit screen. It maps six views from the root and fills three
 * EditTexts from the bound EditTeamActivity's name, count and description. Text watchers write
 * user edits back, and one listener routes the photo and submit clicks. Setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the flags under the
 * lock and refreshes only the blocks whose bits are set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravirix.supply.activity.EditTeamActivity;

/**
 * Binding for activity_editteam: team name, size and specialty two-way with editTeam; the photo
 * (iv_photo) and bt_submit go to editTeam::onViewClick, which tells them apart by id.
 * Dirty bits: 0x1 editTeam, 0x2 full pass (also attaches the watchers).
 */
public class ActivityEditteamBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ivPhoto;
    private final LinearLayout mboundView0;
    private final EditText mboundView1;
    private final EditText mboundView2;
    private final EditText mboundView4;
    private final Button btSubmit;
    private EditTeamActivity mEditTeam;
    private OnClickListenerImpl mEditTeamOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Inverse listener for the name field that copies each text change into editTeam.setTeamName;
     * changes are dropped while no activity is bound.
     */
    private final InverseBindingListener mboundView1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mEditTeam != null) {
                mEditTeam.setTeamName(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mEditTeam != null) {
                mEditTeam.setCount(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private final InverseBindingListener mboundView4TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mEditTeam != null) {
                mEditTeam.setDes(TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };

    public ActivityEditteamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, read back by index below; a missing view or one of the wrong type fails at
        // the setTag call or cast that follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.ivPhoto = (ImageView) bindings[3];
        this.ivPhoto.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.btSubmit = (Button) bindings[5];
        this.btSubmit.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the watchers are attached even if setEditTeam is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 still runs the value
            // block because the value mask 0x3 includes it.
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
        // Only variable id 16 is handled; any other id returns false without changing state, and a
        // wrong object type throws from the cast.
        if (16 == variableId) {
            setEditTeam((EditTeamActivity) variable);
            return true;
        }
        return false;
    }

    public void setEditTeam(EditTeamActivity EditTeam) {
        this.mEditTeam = EditTeam;
        synchronized (this) {
            // The OR keeps other pending bits, and the rebind is posted rather than run, so
            // several setter calls merge into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditTeamActivity editTeam = mEditTeam;
        // Mask 0x3 runs on a new editTeam or a full pass; for example, flags 0x1 refresh the
        // values only, while 0x2 refreshes the values and also reattaches the watchers below.
        if ((dirtyFlags & 0x3L) != 0) {
            View.OnClickListener listener = null;
            String teamName = null;
            String count = null;
            String des = null;
            // With no activity, every field is set to null and both click listeners are removed.
            if (editTeam != null) {
                if (mEditTeamOnClickListener == null) {
                    mEditTeamOnClickListener = new OnClickListenerImpl();
                }
                // One listener object is reused across passes, and setValue swaps its target.
                listener = mEditTeamOnClickListener.setValue(editTeam);
                teamName = editTeam.getTeamName();
                count = editTeam.getCount();
                des = editTeam.getDes();
            }
            // setText skips text equal to what the field already shows, so a value the watcher
            // just wrote back is not set again.
            TextViewBindingAdapter.setText(this.mboundView1, teamName);
            TextViewBindingAdapter.setText(this.mboundView2, count);
            TextViewBindingAdapter.setText(this.mboundView4, des);
            this.ivPhoto.setOnClickListener(listener);
            this.btSubmit.setOnClickListener(listener);
        }
        // Watchers are attached only on a full pass; they read mEditTeam when they fire, so
        // binding a different activity later needs no new watchers.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4TextAttrChanged);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private EditTeamActivity value;

        public OnClickListenerImpl setValue(EditTeamActivity value) {
            this.value = value;
            // Returns null for a null target, so the views get no click listener rather than one
            // that would call through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through unchanged, so photo and submit arrive at the same
            // method.
            this.value.onViewClick(arg0);
        }
    }
}
