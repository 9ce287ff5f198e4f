/*
 * Binds the views of the frg_bike_receive layout to typed fields. There are two scan rows, each
 * with a hint, a number TextView and an ImageView icon, plus a receive TextView, two rows that
 * each carry a count, and an included title bar. Callers get an instance from inflate or bind, and
 * the constructor takes each view from the fifteen-slot array built by mapBindings. It then calls
 * invalidateAll, which sets mDirtyFlags and requests a rebind. No view here is set from data; each
 * executeBindings pass clears the flags and runs only the nested title bar binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgBikeReceiveBinding extends ViewDataBinding {

	@NonNull
	public final TextView batteryNumber;
	@NonNull
	public final TextView bikeAndBatteryCount;
	@NonNull
	public final LinearLayout bikeAndBatteryReceive;
	@NonNull
	public final TextView bikeCount;
	@NonNull
	public final TextView bikeNumber;
	@NonNull
	public final LinearLayout bikeReceive;
	@Nullable
	public final IncludeTitlebarBinding includeTitle;
	@NonNull
	public final TextView insureReceive;
	@NonNull
	public final ImageView isScanBatteryNumberIcon;
	@NonNull
	public final ImageView isScanBikeNumberIcon;
	@NonNull
	public final LinearLayout scanBatteryNumber;
	@NonNull
	public final TextView scanBatteryNumberHint;
	@NonNull
	public final LinearLayout scanBikeNumber;
	@NonNull
	public final TextView scanBikeNumberHint;
	/**
	 * Bit 0x1 records a title bar change and 0x2 a full invalidation; the initial -1 is replaced
	 * by 2 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final LinearLayout mboundView0;

	static {
		// Fifteen slots: the root at 0, the title bar binding at 1 (included under the root), and
		// the thirteen views with ids at 2 to 14.
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		sIncludes.setIncludes(0, new String[] {"include_titlebar"}, new int[] {1}, new int[] {R.layout.include_titlebar});
		// Each id maps to its slot; the constructor must read the same slot numbers, so reordering
		// here or there without the other mixes up the casts.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scan_bike_number, 2);
		sViewsWithIds.put(R.id.scan_bike_number_hint, 3);
		sViewsWithIds.put(R.id.bike_number, 4);
		sViewsWithIds.put(R.id.is_scan_bike_number_icon, 5);
		sViewsWithIds.put(R.id.scan_battery_number, 6);
		sViewsWithIds.put(R.id.scan_battery_number_hint, 7);
		sViewsWithIds.put(R.id.battery_number, 8);
		sViewsWithIds.put(R.id.is_scan_battery_number_icon, 9);
		sViewsWithIds.put(R.id.insure_receive, 10);
		sViewsWithIds.put(R.id.bike_and_battery_receive, 11);
		sViewsWithIds.put(R.id.bike_and_battery_count, 12);
		sViewsWithIds.put(R.id.bike_receive, 13);
		sViewsWithIds.put(R.id.bike_count, 14);
	}

	public FrgBikeReceiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 reserves one observed local field, id 0, used for the title bar.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
		this.batteryNumber = (TextView) bindings[8];
		this.bikeAndBatteryCount = (TextView) bindings[12];
		this.bikeAndBatteryReceive = (LinearLayout) bindings[11];
		this.bikeCount = (TextView) bindings[14];
		this.bikeNumber = (TextView) bindings[4];
		this.bikeReceive = (LinearLayout) bindings[13];
		this.includeTitle = (IncludeTitlebarBinding) bindings[1];
		// Links the title bar binding to this parent so its rebinds run inside this binding's
		// pass.
		setContainedBinding(this.includeTitle);
		this.insureReceive = (TextView) bindings[10];
		this.isScanBatteryNumberIcon = (ImageView) bindings[9];
		this.isScanBikeNumberIcon = (ImageView) bindings[5];
		this.mboundView0 = (LinearLayout) bindings[0];
		// Removes the layout tag from the root once it has been mapped.
		this.mboundView0.setTag(null);
		this.scanBatteryNumber = (LinearLayout) bindings[6];
		this.scanBatteryNumberHint = (TextView) bindings[7];
		this.scanBikeNumber = (LinearLayout) bindings[2];
		this.scanBikeNumberHint = (TextView) bindings[3];
		// Attaches this binding to the root view so it can be found from that view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites the flags with 2 instead of ORing, so a pending 0x1 becomes part of the
			// full pass; the title bar is invalidated before the single rebind request.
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
		// Pending work in the title bar keeps this binding pending even when its own flags are 0.
		if (includeTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns true for every id and stores nothing; no field here holds a variable.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the title bar, is watched; other ids return false.
		switch (localFieldId) {
		case 0 :
			return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
		// Property id 0 from the title bar sets bit 0x1, so flags 0 become 1; other property ids
		// change nothing.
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
		// Read and reset form one locked step, so a flag raised by another thread during the pass
		// survives for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The only work in the pass is running the title bar's own pending bindings.
		executeBindingsOn(includeTitle);
	}
	@NonNull
	public static FrgBikeReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// With a parent, DataBindingUtil inflates the layout and constructs the matching binding
		// class.
		return DataBindingUtil.<FrgBikeReceiveBinding>inflate(inflater, R.layout.frg_bike_receive, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FrgBikeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// With no parent, inflates unattached and passes the view to bind so its tag is checked.
		return bind(inflater.inflate(R.layout.frg_bike_receive, null, false), bindingComponent);
	}
	@NonNull
	public static FrgBikeReceiveBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FrgBikeReceiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Rejects any root whose tag is not exactly this layout's string, including an untagged
		// view, by throwing with the tag it found.
		if (!"layout/frg_bike_receive_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FrgBikeReceiveBinding(bindingComponent, view);
	}
}
