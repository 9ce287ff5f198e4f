/*
 * Connects the inflated frg_op_order_type layout to typed fields for three clickable rows, each
 * paired with a count label, plus a nested title-bar binding. The layout has no variables, so
 * state tracking exists only to keep the include's bindings current. A static table fixes a slot
 * for each id-bearing view, and the constructor casts the array mapBindings fills back into
 * fields. mDirtyFlags is read and written only while synchronized on this: bit 1 means rebind all,
 * and bit 0 means the title bar changed. A pass clears both bits and then executes the title bar's
 * pending bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpOrderTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout historyOrder;
    @NonNull
    public final TextView historyOrderCount;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout receivedOrder;
    @NonNull
    public final TextView receivedOrderCount;
    @NonNull
    public final TextView wairForReceiveOrderCount;
    @NonNull
    public final LinearLayout waitForReceiveOrder;
    /**
     * Begins with every bit set, so the instance counts as dirty until the constructor's
     * invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 is the root, 1 the title bar include, and 2 to 7 the six views listed by
        // id below, matching the size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.received_order, 2);
        sViewsWithIds.put(R.id.received_order_count, 3);
        sViewsWithIds.put(R.id.wait_for_receive_order, 4);
        sViewsWithIds.put(R.id.wair_for_receive_order_count, 5);
        sViewsWithIds.put(R.id.history_order, 6);
        sViewsWithIds.put(R.id.history_order_count, 7);
    }

    public FrgOpOrderTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, id 0, used for the title bar binding.
        super(bindingComponent, root, 1);
        // One walk of the view tree places each view at its slot number from the static block; the
        // casts below assume those positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.historyOrder = (LinearLayout) bindings[6];
        this.historyOrderCount = (TextView) bindings[7];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Links the include to this binding as its container, so title bar changes arrive in
        // onFieldChange as field 0.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose in bind and is cleared here.
        this.mboundView0.setTag(null);
        this.receivedOrder = (LinearLayout) bindings[2];
        this.receivedOrderCount = (TextView) bindings[3];
        this.wairForReceiveOrderCount = (TextView) bindings[5];
        this.waitForReceiveOrder = (LinearLayout) bindings[4];
        // Keeps this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, discarding bit 0 because a full pass reaches the include
     * anyway, then invalidates the title bar and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's own flags are set, or else when the title bar reports pending work;
     * false only if both are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so any id returns true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 marks a change to the whole title bar and sets bit 0, so flags of 0x2 become
     * 0x3; any other fieldId returns false with the flags untouched.
     */
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags in a single locked step, so a change made during the pass
     * marks the binding dirty again for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgOpOrderTypeBinding>inflate(inflater, R.layout.frg_op_order_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so no container layout params apply, then validates the tag in
     * bind.
     */
    @NonNull
    public static FrgOpOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_op_order_type, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpOrderTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A mismatched or null tag on the root throws RuntimeException that names the tag found,
     * before any slot mapping runs.
     */
    @NonNull
    public static FrgOpOrderTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_op_order_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpOrderTypeBinding(bindingComponent, view);
    }
    /* flag mapping
        FLAG BIT 0 = includeTitle
        flag mapping end*/
}
