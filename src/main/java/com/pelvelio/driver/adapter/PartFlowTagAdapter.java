/*
 * Turns car-part records into tags for a flow tag layout, showing each part's name in the tv_tag
 * text view of adapter_item_tag.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelio.common.model.conf.CarPartVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class PartFlowTagAdapter extends BaseTagAdapter<CarPartVo, TextView> {

    public PartFlowTagAdapter(Context context){
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView holder, CarPartVo item, int position) {
        holder.setText(item.getName());
        // Stores the whole part record on the view, so code holding only the tag view can recover
        // which part it shows.
        holder.setTag(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
