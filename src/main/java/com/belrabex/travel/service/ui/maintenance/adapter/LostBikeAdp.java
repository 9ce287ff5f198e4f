/*
 * Lists lost bikes for several screens that share one adapter, with type choosing which timestamp
 * each row shows and which screen a tap opens. getView binds the bike code and a state text from
 * MFConstantsValue, then picks the lost, use or end time according to type. The click listener
 * reads the type field at tap time, so setType affects both later drawing and taps on rows already
 * on screen. Each tap sends the bike record as the "lostBikeVo" extra.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.LostBikeVO;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.databinding.ItemLostBikeBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.LostBikeDetailAct;
import com.belrabex.travel.service.ui.maintenance.LostBikeFollowedUpAct;

import java.util.List;

public class LostBikeAdp extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LostBikeVO> data;
    private int type = 0;//决定显示的时间和点击后跳转的页面

    public LostBikeAdp(Context context, List<LostBikeVO> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<LostBikeVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public LostBikeVO getItem(int position) {
        // Returns null when no list has been set.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LostBikeVO vo = data.get(position);
        ItemLostBikeBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_lost_bike, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.bikeNumber.setText(vo.getCode());//车牌编号
        binding.bikeState.setText(MFConstantsValue.getBikeState(vo.getState()));//车的状态
        // Types 1 and 2 share the lost time; 3 shows useTime labelled as report time; 4 shows
        // endTime labelled as handle time. A zero timestamp means unset and shows the placeholder.
        // Any other type leaves the hint and time as the layout or a recycled row last had them.
        if (type == 1 || type == 2) {
            //丢失车辆时间
            binding.timeHint.setText("丢失时间：");
            if (vo.getLostTime() == 0) {
                binding.time.setText("暂无");
            } else {
                binding.time.setText(TimeDateUtil.longToDate(vo.getLostTime(),"yyyy-MM-dd HH:mm:ss"));
            }
        } else if (type == 3) {
            //上报时间
            binding.timeHint.setText("上报时间：");
            if (vo.getUseTime() == 0) {
                binding.time.setText("暂无");
            } else {
                binding.time.setText(TimeDateUtil.longToDate(vo.getUseTime(),"yyyy-MM-dd HH:mm:ss"));
            }
        } else if (type == 4) {
            //处理时间
            binding.timeHint.setText("处理时间：");
            if (vo.getEndTime() == 0) {
                binding.time.setText("暂无");
            } else {
                binding.time.setText(TimeDateUtil.longToDate(vo.getEndTime(),"yyyy-MM-dd HH:mm:ss"));
            }
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1, 3 and 4 open the detail screen; 2 and any other value, including the
                // default 0, open the follow-up query screen.
                if(type==1 || type == 3 || type == 4){
                    //丢失车辆详情页面
                    Intent intent = new Intent(context, LostBikeDetailAct.class);
                    intent.putExtra("lostBikeVo", vo);
                    // The detail screen receives type 1 for source types 1 and 3, and type 2 for
                    // source type 4; only source type 1 also passes the record id as lostId.
                    if (type == 1 || type == 3) {
                        intent.putExtra("type", 1);
                        if (type == 1) {
                            intent.putExtra("lostId",vo.getId());
                        }
                    }else{
                        intent.putExtra("type", 2);
                    }
                    context.startActivity(intent);
                }else{
                    //丢失车辆后续处理查询
                    Intent intent = new Intent(context,LostBikeFollowedUpAct.class);
                    intent.putExtra("lostBikeVo",vo);
                    context.startActivity(intent);
                }
            }
        });

        return binding.getRoot();
    }
}
