/*
 * Lists image templates, one row per ServiceImageVo. Each row has a title, a right-hand report
 * action for templates that need at least one file, and a nested four-column
 * ImageUploadGridAdapter for that template's uploaded images. Every user action in a row or its
 * nested grid goes to the shared item-click listener with the row's ServiceImageVo and one of the
 * TO_ action codes. The caller then changes the data and calls update or report to redraw that
 * row. Delete and add-picture requests first store their details on the ServiceImageVo, so the
 * caller can read them from the object it receives.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.common.UploadImageInfo;
import com.pelvelio.common.model.order.ServiceImageVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class ImageTemplateAdapter extends SimpleRecAdapter<ServiceImageVo, ImageTemplateAdapter.ViewHolder> {

    /**
     * Action codes passed as the tag of the item-click callback; the caller switches on them.
     */
    public static final int TO_VIEW = 4;
    public static final int TO_DELETE = 3;
    public static final int TO_PIC_SELECTOR = 2;
    public static final int TO_EXAMPLE = 1;
    public static final int TO_REPORT = 5;

    public ImageTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates getLayoutId into the parent without attaching it, then wraps the view through
        // newViewHolder.
        return newViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Replaces the row's uploaded image list and redraws only that row, which pushes the new list
     * into its nested grid.
     */
    public void update(int position, List<UploadImageInfo> imageItemList) {
        ServiceImageVo serviceImageVo = data.get(position);
        serviceImageVo.setUploadImageInfos(imageItemList);
        data.set(position, serviceImageVo);
        notifyItemChanged(position);
    }

    /**
     * Marks the row as reported, which turns its right action into the grey, inert label on the
     * next bind.
     */
    public void report(int position) {
        ServiceImageVo serviceImageVo = data.get(position);
        serviceImageVo.setRemarkStatus(1);
        data.set(position, serviceImageVo);
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServiceImageVo serviceImageVo = data.get(position);

        // A null list becomes an empty one, stored on the item, so the nested grid always gets a
        // list.
        if (serviceImageVo.getUploadImageInfos() == null) {
            serviceImageVo.setUploadImageInfos(new ArrayList<UploadImageInfo>());
        }

        holder.tvTemplate.setLeftTopString(serviceImageVo.getTempName());
        // A fileMin of 1 or more marks the template as required and paints its title red.
        if (serviceImageVo.getFileMin() >= 1) {
            holder.tvTemplate.setLeftTopTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.tvTemplate.setLeftTopTextColor(context.getResources().getColor(R.color.text_primary));
        }
        holder.tvTemplate.setLeftBottomTvClickListener(new SuperTextView.OnLeftBottomTvClickListener() {
            @Override
            public void onClick(TextView superTextView) {
                getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_EXAMPLE, holder);
            }
        });


        // Only required templates show a right action: remark status 0 offers reporting, and
        // status 1 shows a grey label that does nothing.
        if (serviceImageVo.getFileMin() >= 1) {
            if (serviceImageVo.getRemarkStatus() == 0) {
                holder.tvTemplate.setRightString("报备");
                holder.tvTemplate.setRightTextColor(context.getResources().getColor(R.color.color_red));
                holder.tvTemplate.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                    @Override
                    public void onClick(TextView superTextView) {
                        getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_REPORT, holder);
                    }
                });
            } else if (serviceImageVo.getRemarkStatus() == 1) {
                holder.tvTemplate.setRightString("已报备");
                holder.tvTemplate.setRightTextColor(context.getResources().getColor(R.color.gray_btn));
                // The empty handler replaces any report handler left on a recycled holder by a row
                // in status 0.
                holder.tvTemplate.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                    @Override
                    public void onClick(TextView superTextView) {

                    }
                });
            }
        } else {
            // Optional templates clear the right text and handler, for the same recycling reason.
            holder.tvTemplate.setRightString("");
            holder.tvTemplate.setRightTextColor(context.getResources().getColor(R.color.gray_btn));
            holder.tvTemplate.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClick(TextView superTextView) {

                }
            });
        }


        // A new four-column layout manager is set on every bind; nested scrolling is off so the
        // outer list does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.rvSeletImage.setLayoutManager(gridLayoutManager);
        holder.rvSeletImage.setNestedScrollingEnabled(false);
        holder.rvSeletImage.setHasFixedSize(false);
        holder.rvSeletImage.setFocusable(false);

        // The nested adapter is built once per holder and reused when the holder shows another
        // row.
        if (holder.imageUploadGridAdapter == null) {
            // FileMax and fileMin are unboxed here, so a row with either one null throws on its
            // first bind.
            holder.imageUploadGridAdapter = new ImageUploadGridAdapter(context, new ImageUploadGridAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick(Integer picSize) {
                    // The requested picture count is stored on the item before the callback so the
                    // caller can read it.
                    serviceImageVo.setSelectPicSize(picSize);
                    getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_PIC_SELECTOR, holder);

                }
            }, serviceImageVo.getFileMax().intValue(), serviceImageVo.getFileMin().intValue());
            holder.imageUploadGridAdapter.setOnItemClickListener(new ImageUploadGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // This position is the image's index in the nested grid, not the row index.
                    getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_VIEW, holder);
                }
            });
            holder.imageUploadGridAdapter.setOnItemDeleteListener(new ImageUploadGridAdapter.OnItemDeleteListener() {
                @Override
                public void onItemDelete(int outerPosition, int position, UploadImageInfo item, View v) {
                    // The nested grid's outer position, the image index and the image are saved on
                    // the item, since the callback's position argument carries only the image
                    // index.
                    serviceImageVo.setDelOuterIndex(outerPosition);
                    serviceImageVo.setDelIndex(position);
                    serviceImageVo.setDelImageInfo(item);
                    getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_DELETE, holder);
                }
            });
            // Tells the nested grid which row it belongs to, so its delete callback can report it.
            holder.imageUploadGridAdapter.setOuterPosition(position);
            holder.rvSeletImage.setAdapter(holder.imageUploadGridAdapter);
            holder.imageUploadGridAdapter.setSelectMax(serviceImageVo.getFileMax());
            holder.imageUploadGridAdapter.setSelectList(serviceImageVo.getUploadImageInfos());
            holder.imageUploadGridAdapter.notifyDataSetChanged();
        } else {
            // On reuse every handler is set again, because the old ones captured the previous
            // row's item and position.
            holder.imageUploadGridAdapter.setmOnAddPicClickListener(new ImageUploadGridAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick(Integer picSize) {
                    serviceImageVo.setSelectPicSize(picSize);
                    getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_PIC_SELECTOR, holder);
                }
            });
            holder.imageUploadGridAdapter.setOnItemDeleteListener(new ImageUploadGridAdapter.OnItemDeleteListener() {
                @Override
                public void onItemDelete(int outerPosition, int position, UploadImageInfo item, View v) {
                    serviceImageVo.setDelOuterIndex(outerPosition);
                    serviceImageVo.setDelIndex(position);
                    serviceImageVo.setDelImageInfo(item);

                    getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_DELETE, holder);
                }
            });
            holder.imageUploadGridAdapter.setOnItemClickListener(new ImageUploadGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    getRecItemClick().onItemClick(position, serviceImageVo, ImageTemplateAdapter.TO_VIEW, holder);
                }
            });
            // The holder's adapter is set again and given this row's position, list and max before
            // a full redraw.
            holder.rvSeletImage.setAdapter(holder.imageUploadGridAdapter);
            holder.imageUploadGridAdapter.setOuterPosition(position);
            holder.imageUploadGridAdapter.setSelectList(serviceImageVo.getUploadImageInfos());
            holder.imageUploadGridAdapter.setSelectMax(serviceImageVo.getFileMax());
            holder.imageUploadGridAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_image_templ;
    }

    /**
     * Keeps the nested grid adapter with the holder across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_template)
        SuperTextView tvTemplate;
        @BindView(R.id.rv_selet_image)
        RecyclerView rvSeletImage;
        ImageUploadGridAdapter imageUploadGridAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
