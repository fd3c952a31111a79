/*
 * Feeds CarDamageVo items to a flow-layout tag list, as the other tag adapters do.
 * adapter_item_tag is inflated for each item, and its tv_tag TextView serves as the holder. That
 * view shows the item's name and carries the item itself as its view tag, so the object can be
 * read back from the view.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelio.common.model.conf.CarDamageVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

/**
 * @description: 损伤汽车部件
 */
public class DamageFlowTagAdapter extends BaseTagAdapter<CarDamageVo, TextView> {

    public DamageFlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        return (TextView)view.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView textView, CarDamageVo item, int position) {
        textView.setText(item.getName());
        textView.setTag(item);
    }

    public void clearSelected(){
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
