/*
 * Binds the activity_person_layout view tree to a PersonalInfoActivity and an Integer tag. The
 * constructor pulls each view out of the inflated tree into a field. setPersonal, setTag and
 * invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings later reads and
 * clears those bits and pushes only the affected values into the views. Ten string properties of
 * personal fill ten text views, and the tag decides whether fifteen views are shown or gone. Text
 * watchers installed on a full pass copy user edits back through the matching setters on personal,
 * and the submit button forwards clicks to personal.onViewClick.
 */
package com.dravirix.supply.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.PersonalInfoActivity;

public class ActivityPersonLayoutBinding extends ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that is only located by id to its slot in the array
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views take slots 27 to 43, after slots 0 to 26 of the views found by binding tag,
        // which is why the constructor asks for 44 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 27);
        sViewsWithIds.put(R.id.tv_nickName, 28);
        sViewsWithIds.put(R.id.et_school, 29);
        sViewsWithIds.put(R.id.textView, 30);
        sViewsWithIds.put(R.id.et_exprice, 31);
        sViewsWithIds.put(R.id.tv_address2, 32);
        sViewsWithIds.put(R.id.tv_selectPic, 33);
        sViewsWithIds.put(R.id.tv_video, 34);
        sViewsWithIds.put(R.id.rl_id1, 35);
        sViewsWithIds.put(R.id.ll_id1, 36);
        sViewsWithIds.put(R.id.tv_id1, 37);
        sViewsWithIds.put(R.id.rl_id2, 38);
        sViewsWithIds.put(R.id.ll_id2, 39);
        sViewsWithIds.put(R.id.tv_id2, 40);
        sViewsWithIds.put(R.id.rl_id3, 41);
        sViewsWithIds.put(R.id.ll_id3, 42);
        sViewsWithIds.put(R.id.tv_id3, 43);
    }
    // views
    @NonNull
    public final Button btSubmit;
    @NonNull
    public final EditText etArtNme;
    @NonNull
    public final EditText etExprice;
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etSchool;
    @NonNull
    public final EditText etShoes;
    @NonNull
    public final EditText etThree;
    @NonNull
    public final EditText etThree1;
    @NonNull
    public final EditText etThree2;
    @NonNull
    public final EditText etWeight;
    @NonNull
    public final ImageView llId1;
    @NonNull
    public final ImageView llId2;
    @NonNull
    public final ImageView llId3;
    @NonNull
    public final LinearLayout llUploadPhone;
    @NonNull
    public final LinearLayout llVideo;
    /**
     * Root of the layout, found in slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final View mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final View mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final View mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    /**
     * Shows personal.country, and tvCountryTextAttrChanged writes its edits back through
     * setCountry.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView21;
    @NonNull
    private final View mboundView24;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    public final RelativeLayout rlId1;
    @NonNull
    public final RelativeLayout rlId2;
    @NonNull
    public final RelativeLayout rlId3;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddress2;
    @NonNull
    public final TextView tvId1;
    @NonNull
    public final TextView tvId2;
    @NonNull
    public final TextView tvId3;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvSelectPic;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvVideo;
    // variables
    @Nullable
    private PersonalInfoActivity mPersonal;
    /**
     * Only a value equal to 1 makes the fifteen optional views visible; null is unboxed to 0 and
     * hides them.
     */
    @Nullable
    private Integer mTag;
    // listeners
    private OnClickListenerImpl mPersonalOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etArtNmeTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of etArtNme and copies the new text into personal's nickName;
        // while no PersonalInfoActivity is bound the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of personal.nickName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etArtNme);
            // personal
            PersonalInfoActivity personal = mPersonal;
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // Reads mPersonal again on every change, so edits go to whichever object is bound at
            // that moment.
            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setNickName(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etHeightTextAttrChanged = new InverseBindingListener() {
        // Same pattern for etHeight: each change is stored through setHeight, and it is dropped
        // when personal is null.
        @Override
        public void onChange() {
            // Inverse of personal.height
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etHeight);
            // personal
            PersonalInfoActivity personal = mPersonal;
            // personal != null
            boolean personalJavaLangObjectNull = false;
            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setHeight(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etShoesTextAttrChanged = new InverseBindingListener() {
        // Copies etShoes text into personal through setShoes, skipping the write while personal is
        // null.
        @Override
        public void onChange() {
            // Inverse of personal.shoes
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etShoes);
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            PersonalInfoActivity personal = mPersonal;


            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setShoes(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etThreeTextAttrChanged = new InverseBindingListener() {
        // etThree is tied to hipline, so its text goes to setHipline.
        @Override
        public void onChange() {
            // Inverse of personal.hipline
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etThree);
            // personal
            PersonalInfoActivity personal = mPersonal;
            // personal != null
            boolean personalJavaLangObjectNull = false;
            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setHipline(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etThree1TextAttrChanged = new InverseBindingListener() {
        // etThree1 is tied to chest, so its text goes to setChest.
        @Override
        public void onChange() {
            // Inverse of personal.chest
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etThree1);
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            PersonalInfoActivity personal = mPersonal;
            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setChest(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etThree2TextAttrChanged = new InverseBindingListener() {
        // etThree2 is tied to waist, so its text goes to setWaist.
        @Override
        public void onChange() {
            // Inverse of personal.waist
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etThree2);
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            PersonalInfoActivity personal = mPersonal;


            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setWaist(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etWeightTextAttrChanged = new InverseBindingListener() {
        // Copies etWeight text into personal through setWeight when personal is set.
        @Override
        public void onChange() {
            // Inverse of personal.weight
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etWeight);
            // personal
            PersonalInfoActivity personal = mPersonal;
            // personal != null
            boolean personalJavaLangObjectNull = false;


            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setWeight(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener tvCountryTextAttrChanged = new InverseBindingListener() {
        // Watches mboundView2, the TextView that executeBindings fills with personal.country, and
        // writes its text back through setCountry.
        @Override
        public void onChange() {
            // Inverse of personal.country
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            PersonalInfoActivity personal = mPersonal;


            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setCountry(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener tvAddressTextAttrChanged = new InverseBindingListener() {
        // Copies tvAddress text into personal through setAddress when personal is set.
        @Override
        public void onChange() {
            // Inverse of personal.address
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvAddress);
            // personal
            PersonalInfoActivity personal = mPersonal;


            // personal != null
            boolean personalJavaLangObjectNull = false;


            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setAddress(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener tvSexTextAttrChanged = new InverseBindingListener() {
        // Copies tvSex text into personal through setSex when personal is set.
        @Override
        public void onChange() {
            // Inverse of personal.sex
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvSex);
            // personal
            PersonalInfoActivity personal = mPersonal;
            // personal != null
            boolean personalJavaLangObjectNull = false;


            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personal.setSex(((String) (callbackArg_0)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1;

    /**
     * Expects root to be the top view of activity_person_layout. The 0 passed to super means no
     * observable fields are tracked, and mapBindings fills a 44-slot array from the binding tags
     * and sViewsWithIds. Each field is cast from a fixed slot, so a layout change that alters a
     * view's type or slot breaks these casts.
     */
    public ActivityPersonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds);
        this.btSubmit = (Button) bindings[26];
        // Clears the binding tag the layout put on a view once it has been located; views reached
        // only through sViewsWithIds carry no such tag and are not cleared.
        this.btSubmit.setTag(null);
        this.etArtNme = (EditText) bindings[1];
        this.etArtNme.setTag(null);
        // Found by id through sViewsWithIds, so there is no tag to clear.
        this.etExprice = (EditText) bindings[31];
        this.etHeight = (EditText) bindings[5];
        this.etHeight.setTag(null);
        this.etName = (EditText) bindings[27];
        this.etSchool = (EditText) bindings[29];
        this.etShoes = (EditText) bindings[11];
        this.etShoes.setTag(null);
        this.etThree = (EditText) bindings[20];
        this.etThree.setTag(null);
        this.etThree1 = (EditText) bindings[14];
        this.etThree1.setTag(null);
        this.etThree2 = (EditText) bindings[17];
        this.etThree2.setTag(null);
        this.etWeight = (EditText) bindings[9];
        this.etWeight.setTag(null);
        this.llId1 = (ImageView) bindings[36];
        this.llId2 = (ImageView) bindings[39];
        this.llId3 = (ImageView) bindings[42];
        this.llUploadPhone = (LinearLayout) bindings[23];
        this.llUploadPhone.setTag(null);
        this.llVideo = (LinearLayout) bindings[25];
        this.llVideo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlId1 = (RelativeLayout) bindings[35];
        this.rlId2 = (RelativeLayout) bindings[38];
        this.rlId3 = (RelativeLayout) bindings[41];
        this.textView = (TextView) bindings[30];
        this.tvAddress = (TextView) bindings[22];
        this.tvAddress.setTag(null);
        this.tvAddress2 = (TextView) bindings[32];
        this.tvId1 = (TextView) bindings[37];
        this.tvId2 = (TextView) bindings[40];
        this.tvId3 = (TextView) bindings[43];
        this.tvNickName = (TextView) bindings[28];
        this.tvSelectPic = (TextView) bindings[33];
        this.tvSex = (TextView) bindings[3];
        this.tvSex.setTag(null);
        this.tvVideo = (TextView) bindings[34];
        // Links this binding to its root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Schedules the first full pass; this replaces the initial -1 in mDirtyFlags with 0x4.
        invalidateAll();
    }

    /**
     * Forces a full rebind of every value and reinstalls the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone matches both masks 0x5 and 0x6 in
                // executeBindings, so every value is re-read, and it is the only bit that
                // reinstalls the text watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 selects personal and 37 selects tag. A value of the wrong type makes the
        // cast throw ClassCastException, and any other id returns false without changing state.
        if (26 == variableId) {
            setPersonal((PersonalInfoActivity) variable);
        }
        else if (37 == variableId) {
            setTag((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next executeBindings re-read all ten strings and rebuild the click
     * listener. The object is read, not observed, so later changes to its properties reach the
     * views only after another setPersonal or invalidateAll.
     */
    public void setPersonal(@Nullable PersonalInfoActivity personal) {
        this.mPersonal = personal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that variable 26 changed, before the rebind
        // runs.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public PersonalInfoActivity getPersonal() {
        return mPersonal;
    }

    /**
     * Bit 0x2 only triggers the visibility update; the texts and listeners are left as they are.
     */
    public void setTag(@Nullable Integer tag) {
        this.mTag = tag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public Integer getTag() {
        return mTag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bits: 0x1 means personal changed, 0x2 means tag changed, and 0x4 means full rebind plus
     * watcher setup.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and zeroes them under the lock. A setter called while views are being
        // updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String personalCountry = null;
        java.lang.String personalNickName = null;
        java.lang.String personalShoes = null;
        java.lang.String personalChest = null;
        java.lang.String personalHipline = null;
        java.lang.String personalHeight = null;
        java.lang.String personalSex = null;
        int tagViewVISIBLEViewGONE = 0;
        java.lang.String personalAddress = null;
        // personal and tag are read once into locals, so one pass works on a consistent pair even
        // if a setter runs meanwhile.
        com.dravirix.supply.activity.PersonalInfoActivity personal = mPersonal;
        java.lang.String personalWaist = null;
        java.lang.Integer tag = mTag;
        java.lang.String personalWeight = null;
        android.view.View.OnClickListener personalIsNullPersonalOnClickListenerPersonalOnClickListenerNew = null;

        // True after setPersonal or on a full pass. With personal null, the strings and listener
        // stay null, so every bound text is cleared and the submit button loses its click
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // read personal
            if (personal != null) {
                // read personal.country
                personalCountry = personal.getCountry();
                // read personal.nickName
                personalNickName = personal.getNickName();
                // read personal.shoes
                personalShoes = personal.getShoes();
                // read personal.chest
                personalChest = personal.getChest();
                // read personal.hipline
                personalHipline = personal.getHipline();
                // read personal.height
                personalHeight = personal.getHeight();
                // read personal.sex
                personalSex = personal.getSex();
                // read personal.address
                personalAddress = personal.getAddress();
                // read personal.waist
                personalWaist = personal.getWaist();
                // read personal.weight
                personalWeight = personal.getWeight();
                // read personal != null ? personal::onViewClick : null
                personalIsNullPersonalOnClickListenerPersonalOnClickListenerNew = ((personal) == (null)) ? (null) : ((mPersonalOnClickListener == null) ? (mPersonalOnClickListener = new OnClickListenerImpl()) : mPersonalOnClickListener).setValue(personal);
            }
        }

        // True after setTag or on a full pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // read tag == 1 (a null tag counts as 0)
            boolean tagEquals1 = false;
            // safeUnbox turns a null tag into 0. Tag 1 gives VISIBLE, while null, 0 or 2 give
            // GONE.
            tagEquals1 = DynamicUtil.safeUnbox(tag) == 1;
            if((dirtyFlags & 0x6L) != 0) {
                if(tagEquals1) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read tag == 1 ? View.VISIBLE : View.GONE
            tagViewVISIBLEViewGONE = ((tagEquals1) ? (View.VISIBLE) : (View.GONE));
        }

        // All fifteen optional views share one visibility, so they appear and disappear together
        // and are untouched by personal-only updates.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llUploadPhone.setVisibility(tagViewVISIBLEViewGONE);
            this.llVideo.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView21.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(tagViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(tagViewVISIBLEViewGONE);
        }
        // Pushes the values read above. When personal was null, each text view gets null and
        // btSubmit gets no listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // Set together with the texts, so the button always targets the same object the fields
            // show.
            this.btSubmit.setOnClickListener(personalIsNullPersonalOnClickListenerPersonalOnClickListenerNew);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etArtNme, personalNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etHeight, personalHeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etShoes, personalShoes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etThree, personalHipline);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etThree1, personalChest);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etThree2, personalWaist);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etWeight, personalWeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, personalCountry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, personalAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, personalSex);
        }
        // Only a full pass (bit 0x4) installs the watchers, so setPersonal alone leaves them in
        // place. The three null callbacks leave only the inverse listener, which writes edits back
        // to personal.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etArtNme, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etArtNmeTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHeight, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHeightTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etShoes, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etShoesTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThree, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etThreeTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThree1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etThree1TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThree2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etThree2TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWeight, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWeightTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCountryTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAddressTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSex, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSexTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the click; reassigned by setValue on each pass where personal is read.
         */
        private com.dravirix.supply.activity.PersonalInfoActivity value;
        /**
         * Re-points the one cached instance at the current personal and returns it, or returns
         * null for a null value so a missing target yields no listener at all.
         */
        public OnClickListenerImpl setValue(com.dravirix.supply.activity.PersonalInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the object given in the last setValue; the listener is only installed
            // after a non-null setValue.
            this.value.onViewClick(arg0);
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root as attachToRoot says and builds this binding
     * from the new view tree.
     */
    @NonNull
    public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPersonLayoutBinding>inflate(inflater, R.layout.activity_person_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent through the default component.
     */
    @NonNull
    public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the new root directly.
     */
    @NonNull
    public static ActivityPersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_person_layout, null, false), bindingComponent);
    }
    /**
     * Binds an existing view tree with the default component.
     */
    @NonNull
    public static ActivityPersonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects views not inflated from this layout variant: the root must carry the tag
     * layout/activity_person_layout_0, or a RuntimeException reports the tag that was found.
     */
    @NonNull
    public static ActivityPersonLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_person_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonLayoutBinding(bindingComponent, view);
    }
}
