/*
 * Binds the frg_bike_receive_list layout's view tree to typed fields and drives the nested
 * title-bar binding. The static tables tell mapBindings which view goes into which array slot. The
 * constructor copies those slots into final fields, registers the included title binding and asks
 * for a first rebind. Bits in mDirtyFlags record pending work: invalidateAll and
 * onChangeIncludeTitle set them, and executeBindings clears them and passes execution on to the
 * title binding. The static inflate and bind overloads are the ways an instance gets built.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;

public class FrgBikeReceiveListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total: slot 0 is the root, slot 1 is the include_titlebar layout included
        // under the root, and slots 2 to 7 are the six id-mapped views below, so 1 + 1 + 6 = 8.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.bike_list, 7);
    }
    /**
     * Every bit is set at first, so the instance counts as dirty until invalidateAll narrows the
     * value to 0x2. Per the flag mapping at the end, 0x1 marks a title-bar change and 0x2 marks a
     * full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.ListView bikeList;
    @NonNull
    public final android.widget.EditText bikeNumber;
    @NonNull
    public final android.widget.TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView search;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final android.widget.LinearLayout tempHiden;

    public FrgBikeReceiveListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the title
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bikeList = (android.widget.ListView) bindings[7];
        this.bikeNumber = (android.widget.EditText) bindings[3];
        this.count = (android.widget.TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the included binding as a child, so its changes reach onFieldChange and its
        // bindings run from executeBindings.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root slot; because bind checks that tag, calling
        // bind a second time on the same view throws.
        this.mboundView0.setTag(null);
        this.search = (android.widget.TextView) bindings[4];
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.tempHiden = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        // Must stay after every field assignment because invalidateAll dereferences includeTitle;
        // a layout without the include at slot 1 would fail here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Resets the child as well, so both bindings report pending work until they are executed.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here too, even when this binding's
        // own flags are zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field change leaves the flags
        // alone and is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a change that arrives meanwhile sets
        // bits again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // None of this binding's own views are set from the flags; the only work is flushing the
        // title binding's pending bindings.
        ViewDataBinding.executeBindingsOn(includeTitle);
    }
    public static FrgBikeReceiveListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgBikeReceiveListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgBikeReceiveListBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_bike_receive_list, root, attachToRoot, bindingComponent);
    }
    public static FrgBikeReceiveListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgBikeReceiveListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_bike_receive_list, null, false), bindingComponent);
    }
    public static FrgBikeReceiveListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgBikeReceiveListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker string; a view from another layout, or one
        // already bound, fails here.
        if (!"layout/frg_bike_receive_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgBikeReceiveListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
