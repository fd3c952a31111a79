/*
 * Shows one row per assessment image template: the template name, a bottom-left text whose tap
 * reports TO_EXAMPLE, and a four-column grid of pictures driven by a nested
 * ImageUploadGridAdapter. Each ViewHolder builds its grid adapter on its first bind and reuses it
 * afterwards, re-wiring listeners and data on every bind. Grid events (add, view, delete) go to
 * the inherited item callback with the row's AssessServiceImageVo and one of the TO_ action codes,
 * so the host decides what to open or remove. When the host changes a row's pictures, update()
 * stores the new list and rebinds that row.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.assess.R;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.assess.AssessServiceImageVo;
import com.pelvelio.common.model.assess.UploadAssessImageInfo;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class ImageTemplateAdapter extends SimpleRecAdapter<AssessServiceImageVo, ImageTemplateAdapter.ViewHolder> {

    /**
     * Action codes passed as the third argument of the item callback, telling the host which part
     * of a row was tapped.
     */
    public final static int TO_EXAMPLE = 1;
    public final static int TO_PIC_SELECTOR = 2;
    public final static int TO_DELETE = 3;
    public final static int TO_VIEW = 4;


    public ImageTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_image_templ;
    }

    /**
     * The position must be a valid index into data; notifyItemChanged makes onBindViewHolder run
     * again and hand the new list to that row's grid.
     */
    public void update(int position, List<UploadAssessImageInfo> imageInfos) {
        AssessServiceImageVo item = data.get(position);
        item.setUploadImageInfos(imageInfos);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ViewHolder viewHolder = holder;
        final AssessServiceImageVo item = data.get(position);
        viewHolder.tvTemplate.setLeftTopString(item.getTempName());

        viewHolder.tvTemplate.setLeftBottomTvClickListener(new SuperTextView.OnLeftBottomTvClickListener() {
            @Override
            public void onClick(TextView textView) {
                getRecItemClick().onItemClick(position, item, TO_EXAMPLE, viewHolder);
            }
        });
        // A new four-column layout manager is set on each bind. The grid's size changes with its
        // picture count, so it is not marked fixed-size, and nested scrolling is off so the outer
        // list does the scrolling.
        final GridLayoutManager manager = new GridLayoutManager(context, 4);
        viewHolder.rvSeletImage.setLayoutManager(manager);
        viewHolder.rvSeletImage.setNestedScrollingEnabled(false);
        viewHolder.rvSeletImage.setHasFixedSize(false);

        viewHolder.rvSeletImage.setFocusable(false);


        // The grid adapter is built only on a holder's first bind; later binds reuse it for
        // whatever row the holder now shows.
        if (viewHolder.imageUploadGridAdapter == null) {

            viewHolder.imageUploadGridAdapter = new ImageUploadGridAdapter(context, new ImageUploadGridAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick(Integer selectMax) {
                    // The grid passes its remaining capacity (maximum minus pictures present).
                    // That value is stored on the item before the host is asked to open the
                    // picture selector.
                    item.setSelectPicSize(selectMax);
                    getRecItemClick().onItemClick(position, item, TO_PIC_SELECTOR, viewHolder);
                }
            }, item.getFileMax(), item.getFileMin());

            viewHolder.imageUploadGridAdapter.setOnItemClickListener(new ImageUploadGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Here position is the grid cell index, which shadows the row position. The
                    // host therefore receives the tapped picture's index together with the row's
                    // item.
                    getRecItemClick().onItemClick(position, item, TO_VIEW, viewHolder);
                }
            });


            viewHolder.imageUploadGridAdapter.setOnItemDeleteListener(new ImageUploadGridAdapter.OnItemDeleteListener() {
                @Override
                public void onItemDelete(int outerPosition, int position, UploadAssessImageInfo item1, View v) {
                    // The delete details (owning row index, grid index and picture) are stored on
                    // the item because the callback carries only the item. The position passed on
                    // is the grid index.
                    item.setDelOuterIndex(outerPosition);
                    item.setDelIndex(position);
                    item.setDelImageInfo(item1);
                    getRecItemClick().onItemClick(position, item, TO_DELETE, viewHolder);
                }
            });
            // Records which row owns this grid, so delete callbacks can report it as
            // outerPosition.
            viewHolder.imageUploadGridAdapter.setOuterPosition(position);
            viewHolder.rvSeletImage.setAdapter(viewHolder.imageUploadGridAdapter);
            viewHolder.imageUploadGridAdapter.setSelectMax(item.getFileMax());
            viewHolder.imageUploadGridAdapter.setSelectList(item.getUploadImageInfos());
            viewHolder.imageUploadGridAdapter.notifyDataSetChanged();
        } else {


            // A reused holder may now show a different row. Every listener is therefore replaced
            // so it captures the current item and position, not those from the holder's previous
            // bind.
            viewHolder.imageUploadGridAdapter.setmOnAddPicClickListener(
                    new ImageUploadGridAdapter.OnAddPicClickListener() {
                        @Override
                        public void onAddPicClick(Integer selectMax) {
                            item.setSelectPicSize(selectMax);
                            getRecItemClick().onItemClick(position, item, TO_PIC_SELECTOR, viewHolder);
                        }
                    }
            );
            viewHolder.imageUploadGridAdapter.setOnItemDeleteListener(new ImageUploadGridAdapter.OnItemDeleteListener() {
                @Override
                public void onItemDelete(int outerPosition, int position, UploadAssessImageInfo item1, View v) {
                    item.setDelOuterIndex(outerPosition);
                    item.setDelIndex(position);
                    item.setDelImageInfo(item1);
                    getRecItemClick().onItemClick(position, item, TO_DELETE, viewHolder);
                }
            });

            viewHolder.imageUploadGridAdapter.setOnItemClickListener(new ImageUploadGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    getRecItemClick().onItemClick(position, item, TO_VIEW, viewHolder);
                }
            });

            viewHolder.rvSeletImage.setAdapter(viewHolder.imageUploadGridAdapter);
            viewHolder.imageUploadGridAdapter.setOuterPosition(position);
            // The picture list and maximum are refreshed, then notifyDataSetChanged redraws the
            // grid with this row's pictures.
            viewHolder.imageUploadGridAdapter.setSelectList(item.getUploadImageInfos());
            viewHolder.imageUploadGridAdapter.setSelectMax(item.getFileMax());
            viewHolder.imageUploadGridAdapter.notifyDataSetChanged();
        }
    }


    /**
     * imageUploadGridAdapter stays null until the first bind and is then kept for the holder's
     * lifetime.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SuperTextView tvTemplate;
        RecyclerView rvSeletImage;
        ImageUploadGridAdapter imageUploadGridAdapter;

        ViewHolder(View view) {
            super(view);
            tvTemplate = (SuperTextView) view.findViewById(R.id.tv_template);
            rvSeletImage = (RecyclerView) view.findViewById(R.id.rv_selet_image);
        }
    }
}
