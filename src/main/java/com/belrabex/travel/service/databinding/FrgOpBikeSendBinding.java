package com.belrabex.travel.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the frg_op_bike_send layout: a title bar include plus three rows, each a
 * LinearLayout followed by its count TextView. It holds no variables of its own, so all rebinding
 * work goes to the included title binding.
 */
public class FrgOpBikeSendBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot table for the bindings array: 0 is the root LinearLayout, 1 the include_titlebar
        // include, and 2 to 7 the views mapped by id. The size 8 must equal the count passed to
        // mapBindings and be larger than every index used in the casts below, so adding a view
        // means changing all three together.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {com.belrabex.travel.service.R.layout.include_titlebar});
        // Maps each view id to its slot. The pairs (2,3), (4,5) and (6,7) are a row container
        // followed by its count text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_wait_to_send, 2);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_wait_to_send_count, 3);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_send, 4);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_send_count, 5);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_finish_receive, 6);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_finish_receive_count, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeFinishReceive;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeFinishReceiveCount;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeSend;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeSendCount;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeWaitToSend;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeWaitToSendCount;
    @android.support.annotation.Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a change reported by the title include and bit 0x2 a full invalidation.
     * Starting as all ones keeps the binding pending until the constructor's invalidateAll narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FrgOpBikeSendBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observed-field slot. localFieldId 0 in onFieldChange is that slot,
        // the title include.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bikeFinishReceive = (android.widget.LinearLayout) bindings[6];
        this.bikeFinishReceiveCount = (android.widget.TextView) bindings[7];
        this.bikeSend = (android.widget.LinearLayout) bindings[4];
        this.bikeSendCount = (android.widget.TextView) bindings[5];
        this.bikeWaitToSend = (android.widget.LinearLayout) bindings[2];
        this.bikeWaitToSendCount = (android.widget.TextView) bindings[3];
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        // Links the include to this binding so its pending bindings run from executeBindings here.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind() on this same root view fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 is folded into the full
                // rebind. For example, flags of 0x1 become 0x2, not 0x3.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
        includeTitle.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's own pending work also counts, so true can come from either source.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Field id 0 is the whole-object change. Only that id sets bit 0x1 and returns true so a
        // rebind is requested; every other field id is ignored.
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
        // The flags are read and cleared in one locked step, so a change that arrives while the
        // include is rebinding sets a fresh bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title include's pending bindings; this layout applies no expressions of its
        // own.
        executeBindingsOn(includeTitle);
    }
    
    /**
     * Inflates the view on its own. The view is new and not attached to any parent.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates the view on its own. The view is new and not attached to any parent.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param bindingComponent The DataBindingComponent to use for ViewDataBinding construction.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_* attributes are not applied. bind() then
        // checks the root tag.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_op_bike_send, null, false), bindingComponent);
    }
    
    /**
     * Inflates the view and adds it as a child of layout. This does not override general
     * parameters from layout such as width and height, but will override things like gravity,
     * if a LinearLayout's child.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param parent The parent viewGroup to attach this layout as a child.
     * @param attachToParent Whether or not to attach the Views to the parent.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and adds it as a child of layout. This does not override general
     * parameters from layout such as width and height, but will override things like gravity,
     * if a LinearLayout's child.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param parent The parent viewGroup to attach this layout as a child.
     * @param attachToParent Whether or not to attach the Views to the parent.
     * @param bindingComponent The DataBindingComponent to use for ViewDataBinding construction.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FrgOpBikeSendBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_op_bike_send, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds an already inflated view using the default DataBindingComponent.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view; the view must carry this layout's tag.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be exactly this layout's marker. A view with no tag, or one whose tag a
        // constructor here has already cleared, throws. The message shows the actual tag, which
        // may be null.
        if (!"layout/frg_op_bike_send_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.belrabex.travel.service.databinding.FrgOpBikeSendBinding(bindingComponent, view);
    }
}
