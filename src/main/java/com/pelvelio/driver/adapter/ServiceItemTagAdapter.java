/*
 * Shows service dictionary items as tags, each displaying its label with the item's value stored
 * as the view tag. getSelectedItems maps the flow layout's checked indexes back to the items.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目适配器
 */
public class ServiceItemTagAdapter extends BaseTagAdapter<DictItem, TextView> {


    public ServiceItemTagAdapter(Context context){
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView holder, DictItem item, int position) {
        holder.setText(item.getLabel());
        holder.setTag(item.getValue());
    }

    public List<DictItem> getSelectedItems(){
        // Builds the result in selected-index order by indexing into the current item list. For
        // example, items [A, B, C] with indexes [2, 0] give [C, A], and an index outside the list
        // throws.
        List<DictItem> items = getItems();
        List<DictItem> selectItems = new ArrayList<>();
        List<Integer> indexs = getSelectedIndexs();
        for (Integer index : indexs){
            selectItems.add(items.get(index));
        }

        return selectItems;
    }

    public void clearSelected(){
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
