/*
 * Shows a grid of WorkFile images, each loaded from the configured order URL prefix plus the
 * file's stored path, with a delete area per cell. Taps on the delete area and on the picture
 * reach the inherited item-click listener, tagged DELETE_TAG or VIEW_TAG. Calling hideDelTag hides
 * the delete area in every cell from then on.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.kit.KnifeKit;
import com.pelvelio.common.model.order.WorkFile;
import com.pelvelio.driver.R;

public class WorkImageAdapter extends SimpleRecAdapter<WorkFile,WorkImageAdapter.ViewHolder> {

    public static final Integer DELETE_TAG = 1;
    public static final Integer VIEW_TAG = 2;
    /**
     * Only hideDelTag changes this field, and only to 1; nothing in this class sets it back to 0.
     */
    private Integer isHideDel = 0;

    public WorkImageAdapter(Context context) {
        super(context);
    }

    public void hideDelTag(){
        this.isHideDel = 1 ;
        // Rebinds every row, so cells already on screen also hide their delete area, not just
        // cells bound later.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WorkFile item = data.get(position);
        String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();

        // The stored path is appended to the prefix with no separator added.
        ILFactory.getLoader().loadNet(holder.iv_select_pic, qiniuOrderUrl+item.getQiniuUrl(),
                new ILoader.Options(R.mipmap.xdroid_logo_128, R.mipmap.xdroid_logo_128));

        // When the flag is 0, visibility is not touched, so the delete area appears as the layout
        // inflates it.
        if (isHideDel == 1){
            holder.ll_delete.setVisibility(View.GONE);
        }
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, the tap is ignored instead of being forwarded.
                if (getRecItemClick() != null){
                    getRecItemClick().onItemClick(position,item, DELETE_TAG,holder);
                }
            }
        });
        holder.iv_select_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null){
                    // VIEW_TAG lets the same listener tell a picture tap apart from a delete tap.
                    getRecItemClick().onItemClick(position,item, VIEW_TAG,holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_select_image_grid_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_select_pic)
        AppCompatImageView iv_select_pic;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
