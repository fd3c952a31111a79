/*
 * Fills each row of a driver order list from an OrderDetailDriverVO. onBindViewHolder first
 * applies the closed flag. It then walks a first-match chain on the order status that sets the
 * status label and its colour set, plus the action button's text, visibility and click action.
 * After that it sets a badge for orders whose source equals vie, the created time, the detail text
 * and the row click listeners. Every click goes to getRecItemClick().onItemClick with the
 * position, the item, an action code and the holder. The code is an OrderActionEnum action for the
 * button, or -1 through ItemClickListener for the label (except CASE_BACK), the distance line and
 * the content area.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.pelvelio.common.util.DateUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xui.widget.textview.BadgeView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.common.StringUtils;

public class OrderAdapter extends SimpleRecAdapter<OrderDetailDriverVO, OrderAdapter.ViewHolder> {
    public static final int TAG_VIEW = 0;
    /**
     * When true, a FOR_DISPATCH order whose source equals vie gets the grab branch with the
     * service name as its label; when false, such an order falls to the plain FOR_DISPATCH branch.
     * It is unboxed in that check, so it must not be null once such an order is bound.
     */
    private Boolean isVIE = false;

    /**
     * Affects only rows bound after the call; nothing here asks the list to rebind rows already on
     * screen.
     */
    public void setVIE(Boolean VIE) {
        isVIE = VIE;
    }

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_order;
    }

    /**
     * The listeners created below capture item and position, so a click reports the values from
     * this bind. The closed check runs first and the status chain after it. The badge, time, text
     * and row listeners are set for every row, closed or not, and the enabled flags plus the
     * distance and content listeners are set on every bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderDetailDriverVO item = data.get(position);
        Integer status = item.getOrderStatus();
        Integer closed = item.getClosed();
        // Order source value matched with equals in two places: the FOR_DISPATCH grab branch and
        // the badge. Example: getOrderSource() returning 8 shows the badge whatever the status.
        Integer vie = 8;
        // closed == 1 marks a closed order; null or any other value counts as open. Hiding and
        // disabling the button means a listener left from an earlier bind of this reused holder
        // cannot fire. ItemClickListener also ignores closed items.
        if (closed != null && closed == 1) {
            holder.tvStatus.setText("已关闭");
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvStatus.setEnabled(false);
            holder.btnAction.setVisibility(View.GONE);
            holder.btnAction.setEnabled(false);
            holder.tvDistance.setEnabled(false);
            holder.rlContent.setEnabled(false);
        } else {
            holder.tvStatus.setEnabled(true);
            holder.btnAction.setEnabled(true);
            holder.tvDistance.setEnabled(true);
            holder.rlContent.setEnabled(true);
        }
        // First-match chain: a closed row takes the empty branch, and each later branch is tried
        // only if no earlier one matched. The order of the branches therefore decides which one
        // applies when two conditions overlap.
        if (closed != null && closed == 1) {
            // Closed rows keep the closed label and hidden button set above.
        } else if (status == OrderStatusEnum.DISPATCHING.getValue()) {
            // Dispatching orders get a grab button that sends VIE_ORDER. The distance text is
            // filled but stays hidden, and the detail text later drops the phone and destination
            // for this status.
            holder.tvStatus.setText("派遣中");
            holder.tvStatus.setShapeCornersRadius(4).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("抢单");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            // Each bind sets a fresh listener on the button, replacing the one from the holder's
            // previous order, so the button always sends the action chosen for the current status.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.VIE_ORDER.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.FOR_DISPATCH.getValue() && item.getOrderSource() != null && item.getOrderSource().equals(vie) && isVIE) {
            //显示服务名称
            holder.tvStatus.setText(item.getServiceName());
            // Grab variant of FOR_DISPATCH, which needs isVIE true and an order source equal to
            // vie. It must stay above the plain FOR_DISPATCH branch, which would otherwise catch
            // these orders and offer the dispatch button instead. The label shows the service name
            // rather than a status text.
            holder.tvStatus.setShapeCornersRadius(4).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            // Only this branch makes the distance line visible; every other branch hides it.
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("抢单");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.VIE_ORDER.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.DISPATCHED.getValue()) {
            //已派送
            holder.tvStatus.setText(OrderStatusEnum.DISPATCHED.getDescription());
            holder.tvStatus.setShapeCornersRadius(4).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            // Accept button for a dispatched order; it sends RECEIVED.
            holder.btnAction.setText("接单");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.RECEIVED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.RECEIVED.getValue()) {
            //已接单,可以出发
            String tvStr = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(tvStr);
            // Blue colour set, shared by RECEIVED, SETOUT, REACH_WORK, START_WORK, CASE_BACK and
            // REACH_TARGET. DISPATCHING, both FOR_DISPATCH branches, DISPATCHED, DISPATCHED_OUTER,
            // OUTER_DISPATCHED and EMPTY_DRIVE use red. FINISH_WORK and EVALUATED-and-above use
            // green, and CANCELED uses gray.
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("出发");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            // Start-out button; it sends SETOUT.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.SETOUT.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.FOR_DISPATCH.getValue()) {
            // Plain FOR_DISPATCH, reached when isVIE is false or the source is not vie; the 派遣
            // button sends OUTER_DISPATCHED.
            holder.tvStatus.setText(OrderStatusEnum.FOR_DISPATCH.getDescription());
            holder.tvStatus.setShapeCornersRadius(4).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("派遣");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.OUTER_DISPATCHED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.DISPATCHED_OUTER.getValue()) {
            // Same 派遣 button and OUTER_DISPATCHED action as FOR_DISPATCH; only the label differs.
            holder.tvStatus.setText(OrderStatusEnum.DISPATCHED_OUTER.getDescription());
            holder.tvStatus.setShapeCornersRadius(4).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("派遣");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.OUTER_DISPATCHED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.OUTER_DISPATCHED.getValue()) {
            // Accept button like DISPATCHED, which also sends RECEIVED.
            holder.tvStatus.setText(OrderStatusEnum.OUTER_DISPATCHED.getDescription());
            holder.tvStatus.setShapeCornersRadius(4).setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setText("接单");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.RECEIVED.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.SETOUT.getValue()) {//已出发.可以点击抵达作业
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setText("抵达作业");
            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            // The 抵达作业 button sends REACH_WORK.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.REACH_WORK.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.REACH_WORK.getValue()) {
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setText("开始作业");
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            // The 开始作业 button sends START_WORK.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.START_WORK.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.START_WORK.getValue()) {
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "公里");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setText("完成");
            // Service types 2 and 6 relabel the button 抵达目的, and for them the listener below sends
            // REACH_TARGET instead of FINISH_WORK, so the two checks must be changed together. The
            // listener reads the type from the captured item again at click time. Example: type 6
            // shows 抵达目的 and sends REACH_TARGET; type 1 shows 完成 and sends FINISH_WORK.
            if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                holder.btnAction.setText("抵达目的");
            }

            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.REACH_TARGET.getAction(), holder);
                    } else {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                    }
                }
            });
        } else if (status == OrderStatusEnum.CASE_BACK.getValue()) {
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            // The only status whose label has its own action: tapping it sends CASE_BACK rather
            // than the -1 row click. The row-listener setup at the end skips the label for this
            // status, so this listener stays. The button sends FINISH_WORK.
            holder.tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.CASE_BACK.getAction(), holder);
                }
            });
            holder.tvDistance.setVisibility(View.GONE);
            holder.btnAction.setText("完成");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.REACH_TARGET.getValue()) {
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "公里");
            holder.btnAction.setText("完成");
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color)).setUseShape();
            // Finish button; it sends FINISH_WORK.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                }
            });
        } else if (status == OrderStatusEnum.FINISH_WORK.getValue()) {
            // Finished orders use the green set without a corner radius. The distance text is
            // emptied, and the button depends on the evaluate status.
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color)).setUseShape();
            holder.btnAction.setShapeUseSelector(true).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            String frist = "";
            holder.tvDistance.setLeftString(frist);
            // evaluateStatus 1 shows 评价, which sends EVALUATED. Any other value hides the button,
            // and a hidden button gets no clicks, so an older listener left on it does nothing.
            // The same rule repeats in the EMPTY_DRIVE and EVALUATED-and-above branches.
            if (item.getEvaluateStatus() == 1) {
                holder.btnAction.setText("评价");
                holder.btnAction.setVisibility(View.VISIBLE);
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder);
                    }
                });
            } else {
                holder.btnAction.setVisibility(View.GONE);
            }
        } else if (status == OrderStatusEnum.EMPTY_DRIVE.getValue()) {
            // Red label with the distance text emptied; the button follows the FINISH_WORK
            // evaluate rule.
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed)).setUseShape();
            holder.tvDistance.setVisibility(View.GONE);
            String frist = "";
            holder.tvDistance.setLeftString(frist);

            if (item.getEvaluateStatus() == 1) {
                holder.btnAction.setText("评价");
                holder.btnAction.setVisibility(View.VISIBLE);
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder);
                    }
                });
            } else {
                holder.btnAction.setVisibility(View.GONE);
            }
        } else if (status == OrderStatusEnum.CANCELED.getValue()) {
            // Canceled orders get no button action: the label is gray and the distance and button
            // are hidden. Only the -1 row click set at the end stays active.
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_gray_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_gray_select_color)).setUseShape();
            String ss2 = "";
            holder.tvDistance.setLeftString(ss2);
            holder.tvDistance.setVisibility(View.GONE);
            holder.btnAction.setVisibility(View.GONE);
        } else if (status >= OrderStatusEnum.EVALUATED.getValue()) {
            // Catch-all using >=: EVALUATED and every higher status value land here, but only when
            // no exact-match branch above matched. A status added above EVALUATED's value is
            // reached only if its branch is placed before this one.
            String str = OrderStatusEnum.getDescription(status);
            holder.tvStatus.setText(str);
            holder.tvDistance.setVisibility(View.GONE);
            String ss3 = "";
            holder.tvDistance.setLeftString(ss3);
            holder.tvStatus.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color)).setUseShape();
            if (item.getEvaluateStatus() == 1) {
                holder.btnAction.setText("评价");
                holder.btnAction.setVisibility(View.VISIBLE);
                holder.btnAction.setShapeUseSelector(true).setShapeCornersRadius(4).setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color)).setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color)).setUseShape();
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder);
                    }
                });
            } else {
                holder.btnAction.setVisibility(View.GONE);

            }

        }
        //顺路单
        if (item.getOrderSource() != null && item.getOrderSource().equals(vie)) {
            // The badge is created once per holder, attached to tvStatus and kept in
            // holder.badgeView. Later binds reuse it and only reset its gravity, background, text
            // and visibility.
            BadgeView badgeView = holder.badgeView;
            if (badgeView == null) {
                badgeView = new BadgeView(context);
                badgeView.setTargetView(holder.tvStatus);
                holder.badgeView = badgeView;
            }
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            badgeView.setBackground(10, Color.parseColor("#00bcd4"));           //设置背景颜色和圆角弧度
            badgeView.setText("顺", TextView.BufferType.NORMAL);                //设置角标内容
            badgeView.setVisibility(View.VISIBLE);
        } else if (holder.badgeView != null) {
            holder.badgeView.setVisibility(View.GONE);
        }

        //显示订单生成时间
        String genTime = item.getCreatedTime();
        //如果订单状态是已完成.就只显示年月日
        if (item.getOrderStatus() >= OrderStatusEnum.FINISH_WORK.getValue() && !StringUtils.isEmptyTrim(genTime)) {
            // Covers every status whose value is at least FINISH_WORK's; null or blank times skip
            // the conversion and are shown unchanged.
            genTime = DateUtil.getDayByStr(genTime);
        }
        holder.tvGenerateTime.setText(genTime);

        //显示信息
        String text = "订单号:" + item.getOrderNo() + "\n";
        // Each getter's value is concatenated as returned, so a null field appears as the text
        // null.
        text += "服务项目:" + item.getServiceName() + "\n";
        text += "作业:" + item.getWorkAddress() + "\n";
        text += "车主电话:" + item.getOwnerPhone();
        // The destination line is added only for a non-empty target address; the DISPATCHING mask
        // added here is replaced by the rebuild below.
        if (!StringUtils.isEmpty(item.getTargetAddress())) {
            if (status == OrderStatusEnum.DISPATCHING.getValue()) {
                text += "\n目的:************";
            } else {
                text += "\n目的:" + item.getTargetAddress();
            }
        }

        // DISPATCHING rebuilds the text from scratch, keeping only the order number, service and
        // work address. The phone and masked destination added above are dropped. Example: a
        // DISPATCHING order with a target address shows three lines followed by a trailing line
        // break.
        if (status == OrderStatusEnum.DISPATCHING.getValue()) {
            text = "订单号:" + item.getOrderNo() + "\n";
            text += "服务项目:" + item.getServiceName() + "\n";
            text += "作业:" + item.getWorkAddress() + "\n";
            holder.etvContent.setText(text);
        } else {
            holder.etvContent.setText(text);
        }

        // 点击状态、距离或内容区域时回调列表项点击(action 为 -1)
        ItemClickListener itemClickListener = new ItemClickListener(OrderAdapter.this, item, position, holder);
        // CASE_BACK keeps the label listener from its branch. Every other status points the label
        // at the -1 row click, replacing any listener from an earlier bind.
        if (status != OrderStatusEnum.CASE_BACK.getValue()) {
            holder.tvStatus.setOnClickListener(itemClickListener);
        }
        // One listener instance also serves the distance line and content area, so all three
        // report the same position and item.
        holder.tvDistance.setOnClickListener(itemClickListener);
        holder.rlContent.setOnClickListener(itemClickListener);
    }

    /**
     * Binding happens once per new holder here; onBindViewHolder only updates the views bound
     * then.
     */
    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * ButterKnife.bind fills these fields through OrderAdapter$ViewHolder_ViewBinding, which
     * assigns them directly. They must therefore stay non-private and keep the names and types
     * used there.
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
        /**
         * Not in the layout: onBindViewHolder creates it the first time the holder shows an order
         * whose source equals vie, and it stays null until then.
         */
        BadgeView badgeView;

        ViewHolder(View view) {
            super(view);
            // Runs in the constructor, so every bound field is set before onBindViewHolder reads
            // it; a missing id throws here.
            ButterKnife.bind(this, view);
        }
    }


}
