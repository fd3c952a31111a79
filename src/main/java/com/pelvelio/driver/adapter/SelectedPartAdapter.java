/*
 * Shows each selected car part as a row with its name and a multi-select flow of its damage tags.
 * Each holder keeps one DamageFlowTagAdapter and reuses it across binds. On every bind that
 * adapter is refilled from the part's damage list, and its checked tags are restored from each
 * damage's selected flag. Tag taps write back into those same damage objects, so the part list
 * itself holds the selection state.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.conf.CarDamageVo;
import com.pelvelio.common.model.conf.CarPartVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示已选择部位
 */
public class SelectedPartAdapter extends SimpleRecAdapter<CarPartVo, SelectedPartAdapter.ViewHolder> {

    public SelectedPartAdapter(Context context){
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarPartVo carPartVo = data.get(position);
        holder.tvName.setText(carPartVo.getName());

        // The tag adapter is created once per holder, so a recycled row reuses it instead of
        // building a new one on every bind.
        if(holder.damageFlowTagAdapter == null){
            holder.damageFlowTagAdapter = new DamageFlowTagAdapter(context);
        }

        holder.fltPart.setAdapter(holder.damageFlowTagAdapter);
        holder.fltPart.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        // The listener is replaced on each bind and captures this bind's carPartVo, so taps update
        // the part currently shown in the row.
        holder.fltPart.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                CarDamageVo cardamageVo = holder.damageFlowTagAdapter.getItem(position);
                cardamageVo.setSelected(true);

                // selectedList holds the indexes now checked, and each damage's flag is set to
                // whether its index is in that list. For example, selectedList [0, 2] over three
                // damages marks 0 and 2 true and 1 false.
                for (int i = 0; i<carPartVo.getCarDamageVoList().size(); i++){
                    if(selectedList.contains(i)){
                        carPartVo.getCarDamageVoList().get(i).setSelected(true);
                    }else {
                        carPartVo.getCarDamageVoList().get(i).setSelected(false);
                    }
                }
            }
        });


        holder.damageFlowTagAdapter.setData(carPartVo.getCarDamageVoList());
        List<Integer> ins = new ArrayList<>();
        // The previous part's initial selections are cleared before the new ones are set;
        // otherwise they would carry over into a recycled row.
        holder.damageFlowTagAdapter.getInitSelectedPositions().clear();

        for (int i = 0; i<carPartVo.getCarDamageVoList().size(); i++){
            // A null flag counts as unselected and is set to false, so later reads of these
            // damages see true or false.
            if(carPartVo.getCarDamageVoList().get(i).getSelected() != null && carPartVo.getCarDamageVoList().get(i).getSelected()){
                ins.add(i);
            }else {
                carPartVo.getCarDamageVoList().get(i).setSelected(false);
            }
        }

        holder.damageFlowTagAdapter.setSelectedPositions(ins);
        holder.damageFlowTagAdapter.notifyDataSetChanged();
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_cardamage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.flt_part)
        FlowTagLayout fltPart;
        DamageFlowTagAdapter damageFlowTagAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
