/*
 * Binds a list of OrderDetailPageVo orders to rows of the adapter_order layout. For each row,
 * onBindViewHolder picks a branch by the order's status. That branch sets the status badge's text
 * and colors, and then either gives the action button a label, colors and a listener that reports
 * a fixed OrderActionEnum action, or hides the button. It then fills the creation time and a block
 * of address and contact text. It also attaches one shared OrderForeignAdapter$11 listener to four
 * views. Every click goes out through getRecItemClick().onItemClick with the position, the item,
 * an action value and the holder.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.order.OrderDetailPageVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

public class OrderForeignAdapter extends SimpleRecAdapter<OrderDetailPageVo, OrderForeignAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    /**
     * The context goes to SimpleRecAdapter, and onBindViewHolder reads every badge and button
     * color through the inherited context field.
     */
    public OrderForeignAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        // Receives an inflated row; the holder constructor binds its fields through ButterKnife.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data, context and getRecItemClick are inherited from SimpleRecAdapter. item, position
        // and holder are final because every listener below captures them, so a listener reports
        // the values from the row's most recent bind.
        final OrderDetailPageVo item = data.get(position);
        // status is tested against each OrderStatusEnum value in turn and the first match wins, so
        // the equality branches are always tried before the closing range test.
        Integer status = item.getOrderStatus();
        // recycled holders may still have the action button hidden
        holder.btnAction.setVisibility(View.VISIBLE);
        // Open order: the badge shows the service name instead of a status description, styled
        // green, and the button reports VIE_ORDER.
        if (status == OrderStatusEnum.DISPATCHING.getValue()) {
            holder.tvStatus.setText(item.getServiceName());
            holder.tvStatus
                    .setShapeCornersRadius(4).setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();
            holder.btnAction.setText("抢单");
            holder.btnAction
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();
            // setOnClickListener replaces the listener left on a recycled holder, so the button
            // reports this item's action.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.VIE_ORDER.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.DISPATCHED.getValue()) {//已派未接单
            // The text comes straight from the constant here, while the branches from RECEIVED on
            // look it up by value with getDescription(status).
            holder.tvStatus.setText(OrderStatusEnum.DISPATCHED.getDescription());
            holder.tvStatus
                    .setShapeCornersRadius(4).setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            // The label is the same as in the OUTER_DISPATCHED branch below, and both report
            // RECEIVED.
            holder.btnAction.setText("接单");
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.RECEIVED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.DISPATCHED_OUTER.getValue()) {
            // The names differ only in word order. DISPATCHED_OUTER is the status whose button
            // reports the OUTER_DISPATCHED action, while OUTER_DISPATCHED is a separate status,
            // handled in the next branch.
            holder.tvStatus.setText(OrderStatusEnum.DISPATCHED_OUTER.getDescription());
            holder.tvStatus
                    .setShapeCornersRadius(4).setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            holder.btnAction.setText("派遣");
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.OUTER_DISPATCHED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.OUTER_DISPATCHED.getValue()) {//已派未外部司机接单
            // Styled like DISPATCHED, and like it the button reports RECEIVED.
            holder.tvStatus.setText(OrderStatusEnum.OUTER_DISPATCHED.getDescription());
            holder.tvStatus
                    .setShapeCornersRadius(4).setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            holder.btnAction.setText("接单");
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.RECEIVED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.RECEIVED.getValue()) {//已接单
            // RECEIVED through REACH_TARGET share the same blue badge and button styling; only the
            // label and the reported action change. RECEIVED reports SETOUT, SETOUT reports
            // REACH_WORK, and REACH_WORK reports START_WORK.
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setText("出发");
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.SETOUT.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.SETOUT.getValue()) {//已出发
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setText("抵达作业");
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.REACH_WORK.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.REACH_WORK.getValue()) {//到达作业
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setText("开始作业");
            // Only the label depends on service type 2 or 6 here; the click reports START_WORK for
            // every type.
            if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                holder.btnAction.setText("前往目的");
            }
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.START_WORK.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.START_WORK.getValue()) {//开始作业
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setText("完成");
            // Both label and action depend on the service type: for type 2 or 6 the label changes
            // here and the click reports REACH_TARGET, otherwise it reports FINISH_WORK.
            if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                holder.btnAction.setText("抵达目的");
            }
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again when the click happens, from the item captured at
                    // bind time, so label and action agree while that item's service type is
                    // unchanged.
                    if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.REACH_TARGET.getAction(), holder);
                    } else {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                    }

                }
            });
        } else if (status == OrderStatusEnum.REACH_TARGET.getValue()) {//送达作业
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            // The click reports FINISH_WORK for any service type.
            holder.btnAction.setText("完成");
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                }
            });

        } else if (status == OrderStatusEnum.FINISH_WORK.getValue()) {//作业完成
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            // Green styling, with a button that reports EVALUATED.
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();
            holder.btnAction
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();
            holder.btnAction.setText("评价");
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.EMPTY_DRIVE.getValue()) {//空驶里程
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            // EMPTY_DRIVE, CANCELED and the evaluated range offer no action, so they hide the
            // button and set no listener. A listener from an earlier bind stays attached, but a
            // GONE button receives no taps.
            holder.btnAction.setVisibility(View.GONE);
        } else if (status == OrderStatusEnum.CANCELED.getValue()) {//已取消
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_gray_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_gray_select_color))
                    .setUseShape();
            holder.btnAction.setVisibility(View.GONE);
        } else if (status >= OrderStatusEnum.EVALUATED.getValue()) {//已评价
            String description = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(description);
            holder.tvStatus
                    .setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();
            holder.btnAction.setVisibility(View.GONE);
        }

        // The creation time is shown exactly as the VO provides it, with no formatting here.
        holder.tvGenerateTime.setText(item.getCreatedTime());
        // The block has three labeled lines: work address, contact name and phone. A fourth line
        // for the target address is added only when it is non-empty. A null work address, name or
        // phone appears as the text null through string concatenation.
        String info = "";
        info += "作业:" + item.getWorkAddress() + "\n";
        info += "联系人:" + item.getOwnerName() + "\n";
        info += "电话:" + item.getOwnerPhone();
        if (!StringUtils.isEmpty(item.getTargetAddress())) {
            info += "\n目的:" + item.getTargetAddress();
        }
        holder.etvContent.setText(info);
        // One listener instance serves the time, badge, distance and content views, and it reports
        // action -1 through the single-click advice. btnAction instead has its own plain listener
        // with the action for the status. The two LinearLayouts, expandableText and expandCollapse
        // get no listener here.
        View.OnClickListener onClickListener = new OrderForeignAdapter$11(this, position, item, holder);
        holder.tvGenerateTime.setOnClickListener(onClickListener);
        holder.tvStatus.setOnClickListener(onClickListener);
        holder.tvDistance.setOnClickListener(onClickListener);
        holder.etvContent.setOnClickListener(onClickListener);
    }

    @Override
    public int getLayoutId() {
        // Row layout; it must contain every id bound in ViewHolder, or the binding throws when a
        // holder is created.
        return R.layout.adapter_order;
    }

    /**
     * Holds the row's views. The fields are package-private because
     * OrderForeignAdapter$ViewHolder_ViewBinding, in the same package, assigns them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Status badge; its text and colors are rewritten by the matching status branch on each
         * bind.
         */
        @BindView(R.id.tv_status)
        SuperButton tvStatus;
        @BindView(R.id.tv_generate_time)
        TextView tvGenerateTime;
        @BindView(R.id.ll_title_order)
        LinearLayout llTitleOrder;
        @BindView(R.id.tv_distance)
        SuperTextView tvDistance;
        @BindView(R.id.expandable_text)
        TextView expandableText;
        @BindView(R.id.expand_collapse)
        ImageButton expandCollapse;
        /**
         * Receives the info block built in onBindViewHolder and the shared row listener.
         */
        @BindView(R.id.etv_content)
        ExpandableTextView etvContent;
        @BindView(R.id.ll_info_order)
        LinearLayout llInfoOrder;
        /**
         * The per-status action button; its visibility, label, colors and listener all change with
         * the status.
         */
        @BindView(R.id.btn_action)
        SuperButton btnAction;
        @BindView(R.id.ll_action_order)
        RelativeLayout llActionOrder;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field; it must run before onBindViewHolder touches the fields.
            ButterKnife.bind(this, view);
        }

    }
}
