/*
 * Binds the history order list screen. The constructor maps five slots of the inflated layout into
 * typed fields: the root, a title bar, an empty-state container, a swipe-refresh layout and a
 * list. Instances come from bind, after a root tag check, or from the inflate overloads. The title
 * bar is the single observed child, and its whole-object changes set a dirty bit. invalidateAll
 * sets the full bit and schedules a pass; executeBindings then clears the bits and runs the title
 * bar's bindings.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrabex.travel.service.R;

public class FrgOpHistoryOrderListBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final LinearLayout emptyView;
	@Nullable
	public final IncludeTitlebarBinding includeTitle;
	/**
	 * Bit 0x1 marks a title bar change and 0x2 a full invalidation; -1 marks the first pass as
	 * fully dirty.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	public final ListView orderList;
	@NonNull
	public final SwipeRefreshLayout swiperefreshlayout;
	
	static {
		// Slot 0 is the root, the title bar is included in it at slot 1, and the three views found
		// by id take slots 2 to 4.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0, new String[] { "include_titlebar" }, new int[] { 1 },
				new int[] { R.layout.include_titlebar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.empty_view, 2);
		sViewsWithIds.put(R.id.swiperefreshlayout, 3);
		sViewsWithIds.put(R.id.order_list, 4);
	}
	
	public FrgOpHistoryOrderListBinding(final DataBindingComponent bindingComponent, final View root) {
		// One observed local field, id 0, for the title bar.
		super(bindingComponent, root, 1);
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.emptyView = (LinearLayout) bindings[2];
		this.includeTitle = (IncludeTitlebarBinding) bindings[1];
		this.setContainedBinding(this.includeTitle);
		(this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
		this.orderList = (ListView) bindings[4];
		this.swiperefreshlayout = (SwipeRefreshLayout) bindings[3];
		this.setRootTag(root);
		this.invalidateAll();
	}
	
	public static FrgOpHistoryOrderListBinding bind(final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHistoryOrderListBinding bind(final View view, final DataBindingComponent bindingComponent) {
		// Any other tag throws, so a view from a different layout cannot be bound here.
		if ("layout/frg_op_history_order_list_0".equals(view.getTag())) {
			return new FrgOpHistoryOrderListBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
	
	public static FrgOpHistoryOrderListBinding inflate(final LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHistoryOrderListBinding inflate(final LayoutInflater layoutInflater,
			final DataBindingComponent bindingComponent) {
		return bind(layoutInflater.inflate(R.layout.frg_op_history_order_list, null, false), bindingComponent);
	}
	
	public static FrgOpHistoryOrderListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
			final boolean attachToRoot) {
		return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHistoryOrderListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
			final boolean attachToRoot, final DataBindingComponent bindingComponent) {
		// The library inflates the resource and builds this binding; attachToRoot decides whether
		// the root is added to viewGroup.
		return (FrgOpHistoryOrderListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.frg_op_history_order_list, viewGroup, attachToRoot, bindingComponent);
	}
	
	@Override
	protected void executeBindings() {
		// Flags are set to zero under the lock, so changes arriving mid-pass set new bits and
		// schedule another pass.
		synchronized (this) {
			final long mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// The title bar is the only part with bindings to run.
		executeBindingsOn(this.includeTitle);
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		// Pending if this binding's own bits remain or the title bar has work.
		return this.includeTitle.hasPendingBindings();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 replaces any earlier bits; the title bar is invalidated too, so the one
			// scheduled pass refreshes it.
			this.mDirtyFlags = 2L;
		}
		this.includeTitle.invalidateAll();
		this.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Local field 0 is the title bar; any other id is ignored and reported as no change.
		switch (localFieldId) {
			default: {
				return false;
			}
			case 0: {
				return this.onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
			}
		}
	}
	
	private boolean onChangeIncludeTitle(final IncludeTitlebarBinding includeTitlebarBinding, final int fieldId) {
		// Only a whole-object change, field id 0, marks bit 0x1; other field ids return false.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Accepts any id and stores nothing.
		return true;
	}
}
