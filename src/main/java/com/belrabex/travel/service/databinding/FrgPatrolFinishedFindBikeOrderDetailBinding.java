/*
 * Binds one find-bike order's details into a detail screen. The constructor fills seventeen view
 * slots, keeps the seven text views and the included title bar, and calls invalidateAll so that a
 * first pass runs. Setting the order stores it and marks dirty bit 2, invalidateAll sets bit 4,
 * and a change in the title bar sets bit 1. executeBindings takes and clears the flags under the
 * object lock, copies seven strings from the order into the text views only when bit 2 or bit 4 is
 * set, and then always runs the included title bar's bindings. The static inflate and bind methods
 * create the instances.
 */
package com.belrabex.travel.service.databinding;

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

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;

public class FrgPatrolFinishedFindBikeOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bikeProblemPhoto;
    @NonNull
    public final TextView finishedPeople;
    @NonNull
    public final TextView finishedPeoplePhone;
    @NonNull
    public final TextView groundCrewFinishTime;
    @NonNull
    public final TextView groundCrewReportPeople;
    @NonNull
    public final TextView groundCrewReportPeoplePhone;
    @NonNull
    public final TextView groundCrewReportTime;
    @NonNull
    public final LinearLayout handledInfo;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView isFindBattery;
    @NonNull
    public final TextView isFindBike;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 means the title bar changed, bit 2 means an order was set, and bit 4 means a full
     * invalidate. The field starts with all bits set, and invalidateAll in the constructor then
     * replaces that with 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private FindBikeOrderVO mFindBikeOrderVO;
    @NonNull
    public final ImageView photoFour;
    @NonNull
    public final ImageView photoOne;
    @NonNull
    public final ImageView photoThree;
    @NonNull
    public final ImageView photoTwo;
    @NonNull
    public final TextView remark;

    static {
        // The title bar goes into slot 8 and is inflated from include_titlebar inside the root at
        // slot 0.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{8}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handled_info, 9);
        sViewsWithIds.put(R.id.ground_crew_report_time, 10);
        sViewsWithIds.put(R.id.ground_crew_finish_time, 11);
        sViewsWithIds.put(R.id.bike_problem_photo, 12);
        sViewsWithIds.put(R.id.photo_one, 13);
        sViewsWithIds.put(R.id.photo_two, 14);
        sViewsWithIds.put(R.id.photo_three, 15);
        sViewsWithIds.put(R.id.photo_four, 16);
    }

    public FrgPatrolFinishedFindBikeOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; field 0 is includeTitle, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1);
        // Fills the array by index: 0 to 7 from tagged views, 8 from the include and 9 to 16 from
        // sViewsWithIds. The casts below depend on this numbering matching the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bikeProblemPhoto = (LinearLayout) bindings[12];
        this.finishedPeople = (TextView) bindings[3];
        // Views found by binding tag have that tag cleared after lookup, while the views found by
        // id at slots 9 to 16 are left as they are.
        this.finishedPeople.setTag(null);
        this.finishedPeoplePhone = (TextView) bindings[4];
        this.finishedPeoplePhone.setTag(null);
        this.groundCrewFinishTime = (TextView) bindings[11];
        this.groundCrewReportPeople = (TextView) bindings[1];
        this.groundCrewReportPeople.setTag(null);
        this.groundCrewReportPeoplePhone = (TextView) bindings[2];
        this.groundCrewReportPeoplePhone.setTag(null);
        this.groundCrewReportTime = (TextView) bindings[10];
        this.handledInfo = (LinearLayout) bindings[9];
        this.includeTitle = (IncludeTitlebarBinding) bindings[8];
        // Registers the included binding as a child, so its changes reach onFieldChange and it is
        // rebound together with this one.
        setContainedBinding(this.includeTitle);
        this.isFindBattery = (TextView) bindings[5];
        this.isFindBattery.setTag(null);
        this.isFindBike = (TextView) bindings[6];
        this.isFindBike.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoFour = (ImageView) bindings[16];
        this.photoOne = (ImageView) bindings[13];
        this.photoThree = (ImageView) bindings[15];
        this.photoTwo = (ImageView) bindings[14];
        this.remark = (TextView) bindings[7];
        this.remark.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the text views even before an
        // order is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone passes the mask-6 test in
            // executeBindings, and the title bar is invalidated separately below.
            this.mDirtyFlags = 4;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if any of its own bits is set, or if the included title bar
            // has pending work of its own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 2 is the variable id for the order; any other id returns false, so the caller knows
            // it was not consumed.
            case 2:
                setFindBikeOrderVO((FindBikeOrderVO) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFindBikeOrderVO(@Nullable FindBikeOrderVO FindBikeOrderVO) {
        // The reference is written outside the lock and only the flag update is synchronized;
        // executeBindings reads this field after it has taken the flags.
        this.mFindBikeOrderVO = FindBikeOrderVO;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Uses the same id 2 as setVariable, then schedules a rebind instead of updating the views
        // at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public FindBikeOrderVO getFindBikeOrderVO() {
        return this.mFindBikeOrderVO;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is includeTitle, the only observed field, as the count passed to
                // the super constructor sets.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0, a change of the whole included binding, sets bit 1, and returning true
        // asks for a rebind. Bit 1 lies outside mask 6, so that pass skips the text views and only
        // reruns the title bar.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String findBikeOrderVOIsBatteryFound = null;
        String findBikeOrderVOIsBikeFound = null;
        String findBikeOrderVONotes = null;
        String findBikeOrderVOReportSearchBikeMobile = null;
        String findBikeOrderVOSearchBikeCompletedMobile = null;
        String findBikeOrderVOReportSearchBikeUserName = null;
        String findBikeOrderVOSearchBikeCompletedUserName = null;
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FindBikeOrderVO findBikeOrderVO = this.mFindBikeOrderVO;
        // Mask 6 covers bit 2 (order set) and bit 4 (invalidate). For example, flags 2 after
        // setFindBikeOrderVO give 6 & 2 = 2, so the getters run, while flags 1 from a title change
        // give 6 & 1 = 0, so they are skipped.
        if ((6 & dirtyFlags) != 0 && findBikeOrderVO != null) {
            findBikeOrderVOSearchBikeCompletedMobile = findBikeOrderVO.getSearchBikeCompletedMobile();
            findBikeOrderVOIsBikeFound = findBikeOrderVO.getIsBikeFound();
            findBikeOrderVOSearchBikeCompletedUserName = findBikeOrderVO.getSearchBikeCompletedUserName();
            findBikeOrderVOReportSearchBikeMobile = findBikeOrderVO.getReportSearchBikeMobile();
            findBikeOrderVOReportSearchBikeUserName = findBikeOrderVO.getReportSearchBikeUserName();
            findBikeOrderVONotes = findBikeOrderVO.getNotes();
            findBikeOrderVOIsBatteryFound = findBikeOrderVO.getIsBatteryFound();
        }
        // Tested again without the null check, so with a null order all seven locals stay null and
        // null is written into every text view, which clears the previous order's text.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.finishedPeople, findBikeOrderVOSearchBikeCompletedUserName);
            TextViewBindingAdapter.setText(this.finishedPeoplePhone, findBikeOrderVOSearchBikeCompletedMobile);
            TextViewBindingAdapter.setText(this.groundCrewReportPeople, findBikeOrderVOReportSearchBikeUserName);
            TextViewBindingAdapter.setText(this.groundCrewReportPeoplePhone, findBikeOrderVOReportSearchBikeMobile);
            TextViewBindingAdapter.setText(this.isFindBattery, findBikeOrderVOIsBatteryFound);
            TextViewBindingAdapter.setText(this.isFindBike, findBikeOrderVOIsBikeFound);
            TextViewBindingAdapter.setText(this.remark, findBikeOrderVONotes);
        }
        // Runs on every pass, whatever the flags are, so the title bar is kept current.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgPatrolFinishedFindBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot have their usual
        // LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFinishedFindBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgPatrolFinishedFindBikeOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol_finished_find_bike_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolFinishedFindBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFinishedFindBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.frg_patrol_finished_find_bike_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolFinishedFindBikeOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFinishedFindBikeOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; a view from any other layout, or one with a
        // null or changed tag, is rejected with a RuntimeException.
        if ("layout/frg_patrol_finished_find_bike_order_detail_0".equals(view.getTag())) {
            return new FrgPatrolFinishedFindBikeOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
