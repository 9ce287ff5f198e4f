/*
 * Binds the views of the frg_bike_and_battery_receive_list layout to typed fields. These are two
 * EditText inputs, a search TextView, a count label, a ListView inside a SwipeRefreshLayout, and
 * an included title bar. A static inflate or bind call produces or checks the view tree, and the
 * constructor takes each view from the array built by mapBindings and then schedules a first pass
 * with invalidateAll. Binding state lives in mDirtyFlags under the instance lock, and
 * executeBindings only forwards each pass to the nested title bar binding.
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

public class FrgBikeAndBatteryReceiveListBinding extends ViewDataBinding {

	@NonNull
	public final EditText batteryNumber;
	@NonNull
	public final ListView bikeAndBatteryList;
	@NonNull
	public final EditText bikeNumber;
	@NonNull
	public final TextView count;
	@Nullable
	public final IncludeTitlebarBinding includeTitle;
	@NonNull
	public final TextView search;
	@NonNull
	public final SwipeRefreshLayout swiperefreshlayout;
	@NonNull
	public final LinearLayout tempHiden;
	/**
	 * Dirty bits: 0x1 marks a change reported by the title bar and 0x2 a full invalidation. The
	 * field starts at -1 (every bit set), and the constructor's invalidateAll narrows it to 2.
	 */
	private long mDirtyFlags = -1L;
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final LinearLayout mboundView0;

	static {
		// Sized to the nine bound slots; the title bar include sits under slot 0, the root
		// LinearLayout, and its binding fills slot 1.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(0, new String[] {"include_titlebar"}, new int[] {1}, new int[] {R.layout.include_titlebar});
		// Maps each view id to its slot in the bindings array, 2 to 8, after the root and the
		// include.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.temp_hiden, 2);
		sViewsWithIds.put(R.id.bike_number, 3);
		sViewsWithIds.put(R.id.battery_number, 4);
		sViewsWithIds.put(R.id.search, 5);
		sViewsWithIds.put(R.id.count, 6);
		sViewsWithIds.put(R.id.swiperefreshlayout, 7);
		sViewsWithIds.put(R.id.bike_and_battery_list, 8);
	}

	public FrgBikeAndBatteryReceiveListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 reserves one observed local field, id 0, which onFieldChange routes to the title
		// bar.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.batteryNumber = (EditText) bindings[4];
		this.bikeAndBatteryList = (ListView) bindings[8];
		this.bikeNumber = (EditText) bindings[3];
		this.count = (TextView) bindings[6];
		this.includeTitle = (IncludeTitlebarBinding) bindings[1];
		setContainedBinding(this.includeTitle);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the layout tag from the root once it has been mapped.
		this.mboundView0.setTag(null);
		this.search = (TextView) bindings[5];
		this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
		this.tempHiden = (LinearLayout) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending 0x1 is folded into the full invalidation; the
			// title bar is invalidated too, then one rebind is requested.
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
		// Pending work in the title bar counts as pending here even when this binding's own flags
		// are 0.
		if (includeTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Stores nothing and reports success for any id; no field in this class holds a bound
		// variable.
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
		// Only property id 0 of the title bar sets bit 0x1 here; any other id is ignored and
		// returns false.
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
		// Reads and clears the flags in one locked step, so a change flagged during the pass stays
		// pending for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		executeBindingsOn(includeTitle);
	}
	@NonNull
	public static FrgBikeAndBatteryReceiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeAndBatteryReceiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil picks and constructs the binding class from the layout id.
		return DataBindingUtil.<FrgBikeAndBatteryReceiveListBinding>inflate(inflater, R.layout.frg_bike_and_battery_receive_list, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FrgBikeAndBatteryReceiveListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeAndBatteryReceiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attach, then goes through bind so the layout tag is
		// checked.
		return bind(inflater.inflate(R.layout.frg_bike_and_battery_receive_list, null, false), bindingComponent);
	}
	@NonNull
	public static FrgBikeAndBatteryReceiveListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeAndBatteryReceiveListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry this exact layout tag; a view from another layout, or one without a
		// tag, throws with its actual tag in the message.
		if (!"layout/frg_bike_and_battery_receive_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FrgBikeAndBatteryReceiveListBinding(bindingComponent, view);
	}
}
