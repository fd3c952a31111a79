/*
 * Binds order summaries to rows of a recycler list, choosing for each row a status label, an
 * action button and click handling from the order's closed flag and status value. onBindViewHolder
 * first restores the enabled state that a recycled row may have lost, then takes one status
 * branch, fills the detail text, and attaches one shared listener to the status, distance and
 * content views. Button taps and row taps both end in the adapter's item-click callback, with an
 * action code for the button and -1 for the row. ViewHolder gets its views through the binding
 * class when it is constructed.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.order.OrderDetailPageVo;
import com.pelvelio.driver.R;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

public class OrderDispatchAdapter extends SimpleRecAdapter<OrderDetailPageVo, OrderDispatchAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    public OrderDispatchAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Row layout for this adapter; the view given to newViewHolder must carry every id that
     * ViewHolder binds, because the binding throws on any missing one.
     */
    @Override
    public int getLayoutId() {
        return R.layout.adapter_order;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderDetailPageVo item = data.get(position);
        Integer orderStatus = item.getOrderStatus();
        Integer closed = item.getClosed();
        // Holders are reused across positions and the closed branch disables these four views, so
        // they are re-enabled first; without this, a row that once showed a closed order would
        // stay disabled when it later shows an open one.
        holder.tvStatus.setEnabled(true);
        holder.btnAction.setEnabled(true);
        holder.tvDistance.setEnabled(true);
        holder.rlContent.setEnabled(true);

        // The closed flag wins over any status: closed == 1 takes this branch whatever orderStatus
        // holds, while null or any other value falls through to the status tests.
        if (closed != null && closed == 1) {
            holder.tvStatus.setText("已关闭");
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvStatus.setEnabled(false);
            holder.btnAction.setEnabled(false);
            holder.btnAction.setVisibility(View.GONE);
            holder.tvDistance.setEnabled(false);
            holder.rlContent.setEnabled(false);
        } else if (orderStatus == OrderStatusEnum.FOR_DISPATCH.getValue() ||
                orderStatus == OrderStatusEnum.DISPATCHED_OUTER.getValue() ||
                orderStatus == OrderStatusEnum.OUTER_ACC_DISPATCHED.getValue()) {
            // Branches are tested in order, so a status in this list is handled here even if it
            // also lies in a later range. The status tests unbox orderStatus, so an open order
            // with a null status throws NullPointerException.
            holder.tvStatus.setText(OrderStatusEnum.getDescription(orderStatus));
            // Every branch restyles the label with the same blue selector shape; setUseShape is
            // called last, after the corner and colour settings it applies.
            holder.tvStatus.setShapeCornersRadius(4.0f).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("派遣");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            // A fresh listener replaces the one a previous bind left on the recycled button, and
            // it captures this bind's position, item and holder; the button reports the DISPATCHED
            // action code.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.DISPATCHED.getAction(), holder);
                }
            });
        } else if (orderStatus >= OrderStatusEnum.DISPATCHED.getValue() && orderStatus < OrderStatusEnum.START_WORK.getValue()) {
            // Statuses from DISPATCHED up to, but not including, START_WORK offer reassignment and
            // report the CHANGE_DISPATCH action code.
            holder.tvStatus.setText(OrderStatusEnum.getDescription(orderStatus));
            holder.tvStatus.setShapeCornersRadius(4.0f).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("改派");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.CHANGE_DISPATCH.getAction(), holder);
                }
            });
        } else if (orderStatus >= OrderStatusEnum.START_WORK.getValue() && orderStatus < OrderStatusEnum.FINISH_WORK.getValue()) {
            // Statuses from START_WORK up to, but not including, FINISH_WORK offer the finish
            // action and report the FINISH_WORK action code.
            String description = OrderStatusEnum.getDescription(orderStatus);
            holder.tvStatus.setText(description);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4.0f).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("完成");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4.0f).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                }
            });
        } else if (orderStatus >= OrderStatusEnum.FINISH_WORK.getValue() && orderStatus != OrderStatusEnum.CANCELED.getValue() && orderStatus < OrderStatusEnum.CHECKED_PRICE.getValue()) {
            // Statuses from FINISH_WORK up to, but not including, CHECKED_PRICE offer file upload.
            // CANCELED is excluded explicitly, so it reaches the final branch even if its value
            // lies in this range.
            holder.tvStatus.setText(OrderStatusEnum.getDescription(orderStatus));
            holder.tvStatus.setShapeCornersRadius(4.0f).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("上传");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.FILE_UPLOAD.getAction(), holder);
                }
            });
        } else {
            // Every remaining status shows only its label. Hiding the button also keeps any
            // listener that an earlier bind left on it from being tapped.
            holder.tvStatus.setText(OrderStatusEnum.getDescription(orderStatus));
            holder.tvStatus.setShapeCornersRadius(4.0f).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setVisibility(View.GONE);
        }

        holder.tvGenerateTime.setText(item.getCreatedTime());

        String phone = item.getOwnerPhone();
        // The detail text has order number, service, work address and owner phone lines joined by
        // newlines, so an order number of 1001 gives a first line of 订单号:1001. String
        // concatenation turns a null field into the text null.
        String content = "订单号:" + item.getOrderNo() + "\n";
        content += "服务项目:" + item.getServiceName() + "\n";
        content += "作业:" + item.getWorkAddress() + "\n";
        content += "车主电话:" + phone;
        // The destination line is added only when targetAddress is non-empty, and while the order
        // is DISPATCHING it is masked instead of showing the real address.
        if (!StringUtils.isEmpty(item.getTargetAddress())) {
            if (orderStatus == OrderStatusEnum.DISPATCHING.getValue()) {
                content += "\n目的:************";
            } else {
                content += "\n目的:" + item.getTargetAddress();
            }
        }

        holder.etvContent.setText(content);

        // One listener instance serves three views. It reports a row tap with action -1 rather
        // than a button action code.
        OrderDispatchItemClickListener itemClickListener = new OrderDispatchItemClickListener(OrderDispatchAdapter.this, item, position, holder);
        holder.tvStatus.setOnClickListener(itemClickListener);
        holder.tvDistance.setOnClickListener(itemClickListener);
        holder.rlContent.setOnClickListener(itemClickListener);
    }

    /**
     * Fields are package-visible because the binding class assigns them directly; ButterKnife.bind
     * in the constructor fills all nine at once.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tv_status)
        SuperButton tvStatus;
        @BindView(R.id.tv_generate_time)
        TextView tvGenerateTime;
        @BindView(R.id.ll_title_order)
        LinearLayout llTitleOrder;
        @BindView(R.id.tv_distance)
        SuperTextView tvDistance;
        @BindView(R.id.etv_content)
        ExpandableTextView etvContent;
        @BindView(R.id.ll_info_order)
        LinearLayout llInfoOrder;
        @BindView(R.id.btn_action)
        SuperButton btnAction;
        @BindView(R.id.ll_action_order)
        RelativeLayout llActionOrder;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
