/*
 * Binds the views of the frg_bike_operator_log layout to typed fields: a searchKey EditText, a
 * search TextView, a ListView inside a SwipeRefreshLayout, and an included title bar. A view
 * reaches the constructor through inflate or bind. The constructor pulls each view out of the
 * seven-slot array from mapBindings and calls invalidateAll to schedule the first pass.
 * mDirtyFlags, guarded by the instance lock, tracks pending work, and each executeBindings run
 * only rebinds the nested title bar.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgBikeOperatorLogBinding extends ViewDataBinding {

	@Nullable
	public final IncludeTitlebarBinding includeTitle;
	@NonNull
	public final ListView list;
	@NonNull
	public final TextView search;
	@NonNull
	public final EditText searchKey;
	@NonNull
	public final SwipeRefreshLayout swiperefreshlayout;
	@NonNull
	public final LinearLayout tempHiden;
	/**
	 * Bit 0x1 is a title bar change and 0x2 a full invalidation; -1 holds only until the
	 * constructor's invalidateAll sets it to 2.
	 */
	private long mDirtyFlags = -1L;
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final LinearLayout mboundView0;

	static {
		// Seven slots: the root at 0, the title bar binding at 1 (included under the root), and
		// views with ids at 2 to 6.
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(0, new String[] {"include_titlebar"}, new int[] {1}, new int[] {R.layout.include_titlebar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.temp_hiden, 2);
		sViewsWithIds.put(R.id.searchKey, 3);
		sViewsWithIds.put(R.id.search, 4);
		sViewsWithIds.put(R.id.swiperefreshlayout, 5);
		sViewsWithIds.put(R.id.list, 6);
	}

	public FrgBikeOperatorLogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 gives one observed local field, id 0, which is the title bar.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.includeTitle = (IncludeTitlebarBinding) bindings[1];
		// Makes the title bar binding hand its rebind requests to this parent.
		setContainedBinding(this.includeTitle);
		this.list = (ListView) bindings[6];
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.search = (TextView) bindings[4];
		this.searchKey = (EditText) bindings[3];
		this.swiperefreshlayout = (SwipeRefreshLayout) bindings[5];
		this.tempHiden = (LinearLayout) bindings[2];
		// Attaches this binding to the root view so it can be looked up from that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// A full invalidation replaces any pending 0x1 bit with 2, marks the title bar dirty
			// as well, then requests one rebind.
			mDirtyFlags = 2;
		}
		includeTitle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Also reports true when only the title bar has pending work.
		if (includeTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Accepts every id without storing anything.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Any local field id other than 0 reports no change.
		switch (localFieldId) {
		case 0 :
			return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
		// Example: a title bar change with property id 0 turns flags 0 into 1 and returns true; id
		// 5 leaves them and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The snapshot and reset happen together under the lock so no flag set by another thread
		// is lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// No view of this layout is set from data; the pass only runs the title bar's own
		// bindings.
		executeBindingsOn(includeTitle);
	}
	@NonNull
	public static FrgBikeOperatorLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeOperatorLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// Used when a parent is given; DataBindingUtil builds the binding for this layout id.
		return DataBindingUtil.<FrgBikeOperatorLogBinding>inflate(inflater, R.layout.frg_bike_operator_log, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FrgBikeOperatorLogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeOperatorLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Without a parent, the view is inflated unattached and passed to bind, which checks its
		// tag.
		return bind(inflater.inflate(R.layout.frg_bike_operator_log, null, false), bindingComponent);
	}
	@NonNull
	public static FrgBikeOperatorLogBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeOperatorLogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Only a root tagged with this exact layout string is accepted; anything else throws a
		// RuntimeException naming the tag found.
		if (!"layout/frg_bike_operator_log_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FrgBikeOperatorLogBinding(bindingComponent, view);
	}
}
