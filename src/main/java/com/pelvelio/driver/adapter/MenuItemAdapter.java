package com.pelvelio.driver.adapter;

import com.pelvelio.driver.R;
import com.xuexiang.xpage.model.PageInfo;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 菜单item
 */
public class MenuItemAdapter extends BaseRecyclerAdapter<PageInfo> {

    /**
     * 数据源
     */
    public MenuItemAdapter(List<PageInfo> data) {
        super(data);
    }

    @Override
    protected void bindData(final RecyclerViewHolder holder, final int position, PageInfo item) {

        // 选项名称
        holder.getTextView(R.id.item_name).setText(item.getName());
        if (item.getExtra() != 0) {
            holder.getImageView(R.id.item_icon).setImageResource(item.getExtra());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_item_menu_item;
    }
}
