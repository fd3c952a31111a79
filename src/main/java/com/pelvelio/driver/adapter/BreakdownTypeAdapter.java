/*
 * Feeds DictItem entries to a flow-layout tag list. Each tag inflates adapter_item_tag, uses its
 * tv_tag TextView as the holder, shows the entry's label and keeps the entry as the view tag.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class BreakdownTypeAdapter extends BaseTagAdapter<DictItem, TextView> {

    public BreakdownTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        return (TextView)view.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView textView, DictItem item, int position) {
        textView.setText(item.getLabel());
        // Storing the item lets code that holds only the TextView get its DictItem back.
        textView.setTag(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
