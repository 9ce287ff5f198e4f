/*
 * Renders release-log entries, each with a version label, a release date, an HTML description and
 * an update button. The button is shown only on the entry marked newest whose version code is
 * above the threshold below. Tapping it hands the entry to the callback set through
 * setUpdateAPKInterface. It does so only when a callback is set and the entry has a download URL.
 * The context is kept to read the format strings from resources.
 */
package com.belrabex.travel.service.ui.other.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.other.UpdateLogVO;
import com.belrabex.travel.service.databinding.ItemUpdateLogBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class UpdateLogAdp extends BaseAdapter {

    private List<UpdateLogVO> datas;
    private LayoutInflater inflater;
    /**
     * Optional. While it is null, update taps do nothing.
     */
    private UpdateAPKInterface updateAPKInterface;
    private Context context;

    /**
     * Receives the tapped entry, whose URL is known to be non-empty.
     */
    public interface UpdateAPKInterface {
        void downLoadApk(UpdateLogVO logVO);
    }

    public UpdateLogAdp(Context context, List<UpdateLogVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<UpdateLogVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public UpdateAPKInterface getUpdateAPKInterface() {
        return updateAPKInterface;
    }

    public void setUpdateAPKInterface(UpdateAPKInterface updateAPKInterface) {
        this.updateAPKInterface = updateAPKInterface;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UpdateLogVO bean = datas.get(position);
        ItemUpdateLogBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_update_log,
                    parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        // 43 is the version code of this build
        if (bean.isNewest() && bean.getVersionCode() > 43) {
            binding.update.setVisibility(View.VISIBLE);
        } else {
            binding.update.setVisibility(View.GONE);
        }

        // The resource string is a format pattern that takes the version label.
        binding.currentVersion.setText(String.format(context.getResources().getString(R.string.placeholder_current_version), bean.getVersions()));
        // createTime is a millisecond long, formatted with a year-month-day pattern before it
        // fills the release-time placeholder.
        binding.updateTime.setText(String.format(context.getResources().getString(R.string.placeholder_release_version_time), TimeDateUtil.longToDate(bean.getCreateTime(), "yyyy年MM月dd日")));
        // An empty or null description sets empty text, so a recycled row never keeps the previous
        // entry's content.
        if (!TextUtils.isEmpty(bean.getDescription())) {
            binding.updateContent.setText(Html.fromHtml(bean.getDescription()));
        } else {
            binding.updateContent.setText("");
        }

        // A fresh listener is attached on every bind and captures this row's final bean, so a
        // recycled button acts on the entry it now shows.
        binding.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one set after binding still takes effect.
                if (updateAPKInterface != null && !TextUtils.isEmpty(bean.getUrl())) {
                    updateAPKInterface.downLoadApk(bean);
                }
            }
        });

        return binding.getRoot();
    }
}
