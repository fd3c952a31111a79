/*
 * Shows one list row per repair part, with the part name and its damage names joined into one
 * string. The base SimpleRecAdapter inflates the layout given by getLayoutId and hands the view to
 * newViewHolder. onBindViewHolder then fills that holder from the inherited data list.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.order.WorkDamageDto;
import com.pelvelio.common.model.order.WorkPartModel;
import com.pelvelio.driver.R;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 维修部位的adapter
 */
public class PartDamageAdapter extends SimpleRecAdapter<WorkPartModel, PartDamageAdapter.ViewHolder> {

    public PartDamageAdapter(Context context) {
        super(context);
    }
    
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        WorkPartModel partModel = data.get(position);
        holder.tvName.setText(partModel.getPartName());
        String damage = "";
        // Joins damage names with commas and no spaces: damages A and B give "A,B", and a part
        // with no damages shows empty text. Emptiness is tested rather than position, so an empty
        // first name lets the next name start the text without a leading comma.
        for(WorkDamageDto damageDto : partModel.getWorkDamageDtos()){
            if(StringUtils.isEmpty(damage)){
                damage = damageDto.getDamageName();
            }else {
                damage = damage+","+damageDto.getDamageName();
            }
        }

        holder.tvDamages.setText(damage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_carpart;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_damages)
        TextView tvDamages;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
