/*
 * Binds each assessment order in the list to a row card whose status badge, distance line and
 * single action button depend on the order's status value. onBindViewHolder reads the item at the
 * bound position, runs one branch of an if/else chain on its status to set label, colour palette
 * and visibility, and wires the button to the base adapter's item-click callback with an
 * OrderActionEnum action code. The same bind then fills the time and multi-line details text and
 * attaches a RowClickListener to the badge, distance line and content area, which reports the same
 * callback with -1. ViewHolder looks up the row's child views once so later binds reuse them.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.pelvelio.assess.R;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.constant.enums.AssessStatusEnum;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.model.assess.AssessDetailDriverVO;
import com.pelvelio.common.util.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * 列别adapter
 *
 */

public class AssessAdapter extends SimpleRecAdapter<AssessDetailDriverVO, AssessAdapter.ViewHolder> {


    public static final int TAG_VIEW = 0;

    /**
     * Hands the context to the base adapter; the bind code later uses that context to resolve the
     * colour resources for badges and buttons.
     */
    public AssessAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Wraps a row view in a ViewHolder so the child-view lookups in its constructor run once per
     * created row rather than on every bind.
     */
    @Override
    public AssessAdapter.ViewHolder newViewHolder(View view) {
        return new AssessAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Row layout whose view ids the ViewHolder constructor looks up; an id missing from this
        // layout would leave the matching holder field null.
        return R.layout.adapter_assess;
    }

    @Override
    public void onBindViewHolder(@NonNull final AssessAdapter.ViewHolder holder, final int position) {

        // The item object captured here is the one every listener below receives, so a click
        // reports the data bound at this moment rather than re-reading the list.
        final AssessDetailDriverVO item = data.get(position);
        // Each branch below sets the distance line's visibility and the button's visibility
        // explicitly, because a reused holder otherwise keeps whatever the previous row set.
        Integer assessStatus = item.getAssessStatus();
        /**待抢单*/
        if (assessStatus == AssessStatusEnum.DISPATCHING.getValue()) {
            //方式/状态
            holder.tvStatus.setText(item.getServiceName());
            //设置圆角
            holder.tvStatus.setShapeCornersRadius(4)
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            //当前与拖车点的距离(单位是米)
            holder.tvDistance.setVisibility(View.VISIBLE);
            // Only this status shows the distance line; the text is "距离", the value from
            // Utils.format2Dot, then "米".
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setText("抢单");
            // 按钮显示
            holder.btnAction.setVisibility(View.VISIBLE);
            // Red selector palette; the dispatch-stage statuses share it, while later statuses
            // switch to blue, green or gray.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            // The lambda captures position and item from this bind, and the action code VIE_ORDER
            // lets the callback tell this button apart from the other branches' buttons and from
            // row taps.
            holder.btnAction.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, OrderActionEnum.VIE_ORDER.getAction(), holder));
        } else if (assessStatus == AssessStatusEnum.DISPATCHED.getValue()) {
            //方式/状态
            holder.tvStatus.setText(AssessStatusEnum.DISPATCHED.getDescription());
            //设置圆角
            holder.tvStatus.setShapeCornersRadius(4)
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // The distance text is still written although the line is hidden, so it is already
            // current if another branch later makes the line visible.
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setText("接单");
            //按钮显示
            holder.btnAction.setVisibility(View.VISIBLE);
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();

            //按钮点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.RECEIVED.getAction(), holder));
            /**已接单*/
        } else if (assessStatus == AssessStatusEnum.RECEIVED.getValue()) {

            // The label is looked up from the status value through the enum's static
            // getDescription, whereas the earlier branches read the description of a fixed
            // constant; for a matched branch both give the same constant's text.
            String status = AssessStatusEnum.getDescription(assessStatus);
            holder.tvStatus.setText(status);

            // Blue palette marks the working stage: RECEIVED, SETOUT, REACH_WORK and START_WORK
            // all use it for both badge and button.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setText("出发");
            // 按钮显示
            holder.btnAction.setVisibility(View.VISIBLE);
            // The button repeats the badge's blue palette and 4 corner radius so both look alike
            // in this state.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //按钮点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.SETOUT.getAction(), holder));
            /**调度中*/
        } else if (assessStatus == AssessStatusEnum.FOR_DISPATCH.getValue()) {
            //方式/状态
            holder.tvStatus.setText(AssessStatusEnum.FOR_DISPATCH.getDescription());
            //设置圆角
            holder.tvStatus.setShapeCornersRadius(4)
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Hidden; the text only keeps the line consistent with the current item.
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setText("派遣");
            //按钮显示
            holder.btnAction.setVisibility(View.VISIBLE);
            // FOR_DISPATCH and DISPATCHED_OUTER both show "派遣" and both send OUTER_DISPATCHED as
            // the action, so the callback cannot tell these two states apart by action code alone.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();

            //按钮点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.OUTER_DISPATCHED.getAction(), holder));

            /**已派外*/
        } else if (assessStatus == AssessStatusEnum.DISPATCHED_OUTER.getValue()) {
            //方式/状态
            holder.tvStatus.setText(AssessStatusEnum.DISPATCHED_OUTER.getDescription());
            //设置圆角
            holder.tvStatus.setShapeCornersRadius(4)
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();

            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Hidden in this state, like every branch except the first.
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setText("派遣");
            //按钮显示
            holder.btnAction.setVisibility(View.VISIBLE);
            // Red palette again, since this is still a dispatch-stage state.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();

            //按钮点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.OUTER_DISPATCHED.getAction(), holder));

            /**已外派*/
        } else if (assessStatus == AssessStatusEnum.OUTER_DISPATCHED.getValue()) {
            //方式/状态
            holder.tvStatus.setText(AssessStatusEnum.OUTER_DISPATCHED.getDescription());
            //设置圆角
            holder.tvStatus.setShapeCornersRadius(4)
                    .setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();

            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Hidden; OUTER_DISPATCHED leads to the same "接单" label and RECEIVED action as
            // DISPATCHED.
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setText("接单");
            //按钮显示
            holder.btnAction.setVisibility(View.VISIBLE);
            // Red button palette matching the red badge above.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();

            //按钮点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.RECEIVED.getAction(), holder));

            /**已出发*/
        } else if (assessStatus == AssessStatusEnum.SETOUT.getValue()) {
            // Label comes from the enum's lookup by value, as in the other blue-stage branches.
            String status = AssessStatusEnum.getDescription(assessStatus);
            holder.tvStatus.setText(status);

            // Blue badge with radius 4, same as RECEIVED.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Distance line stays hidden once the order is under way.
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setVisibility(View.VISIBLE);
            // The action sent for this button is REACH_WORK, one step after SETOUT.
            holder.btnAction.setText("抵达作业");
            // Blue button palette to match the badge.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.REACH_WORK.getAction(), holder));
            /**已到达*/
        } else if (assessStatus == AssessStatusEnum.REACH_WORK.getValue()) {
            // Status text for REACH_WORK, fetched by value.
            String status = AssessStatusEnum.getDescription(assessStatus);
            holder.tvStatus.setText(status);

            // Blue badge, same settings as the other working-stage branches.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            //按钮
            holder.btnAction.setVisibility(View.VISIBLE);
            // The button here sends START_WORK when tapped.
            holder.btnAction.setText("开始作业");
            // Written after the button text, but the line stays hidden, so the order has no
            // visible effect.
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "米");
            //按钮
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //按钮点击
            holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.START_WORK.getAction(), holder));
            /**作业中*/
        } else if (assessStatus == AssessStatusEnum.START_WORK.getValue()) {
            // Status text for START_WORK, fetched by value.
            String status = AssessStatusEnum.getDescription(assessStatus);
            // Sets the badge text before its shape is styled below.
            holder.tvStatus.setText(status);
            // Blue badge palette for the in-progress state.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);

            // Hidden; unlike the other branches this text ends in "公里" instead of "米".
            holder.tvDistance.setLeftString("距离" + Utils.format2Dot(item.getCurrentDistance()) + "公里");
            //按钮
            holder.btnAction.setVisibility(View.VISIBLE);
            //服务类型为2或6时按钮显示为抵达目的
            holder.btnAction.setText("完成");
            // "完成" is written first as the default and only replaced for service types 2 and 6, so
            // every other type, including any new one, keeps "完成".
            if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                // The same service-type test is repeated inside the click lambda, so label and
                // sent action always agree for a given item.
                holder.btnAction.setText("抵达目的");
            }
            //按钮
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_blue_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_blue_select_color))
                    .setUseShape();
            //按钮点击
            holder.btnAction.setOnClickListener(view -> {
                //服务类型为2或6时为抵达目的操作
                if (item.getServiceType() == 2 || item.getServiceType() == 6) {
                    // Evaluated at click time on the captured item; for type 2 or 6 the callback
                    // gets REACH_TARGET, otherwise FINISH_WORK.
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.REACH_TARGET.getAction(), holder);
                } else {
                    //否则为完成作业操作
                    getRecItemClick().onItemClick(position, item, OrderActionEnum.FINISH_WORK.getAction(), holder);
                }
            });

            /**已完成*/
        } else if (assessStatus == AssessStatusEnum.FINISH_WORK.getValue()) {
            // Status text for FINISH_WORK, fetched by value.
            String status = AssessStatusEnum.getDescription(assessStatus);
            holder.tvStatus.setText(status);

            // Green palette marks a finished order; this badge sets no corner radius here, unlike
            // the other branches.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();

            // The button is styled green before deciding whether it is shown, so it is ready if
            // the evaluate check below makes it visible.
            holder.btnAction.setShapeUseSelector(true)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();

            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Distance text is cleared rather than formatted, since a finished order has no
            // distance to show.
            holder.tvDistance.setLeftString("");
            /**待评价*/
            if (item.getEvaluateStatus() == 1) {
                // The evaluate button appears only when evaluateStatus equals 1; any other value
                // hides it.
                holder.btnAction.setText("评价");
                // Made visible explicitly because a recycled holder may have hidden it for a
                // previous row.
                holder.btnAction.setVisibility(View.VISIBLE);
                // Tapping sends the EVALUATED action for this position and item.
                holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder));
                //已评价,则不显示按钮
            } else {
                // Hides the button for any evaluateStatus other than 1.
                holder.btnAction.setVisibility(View.GONE);
            }

            /**空驶订单*/
        } else if (assessStatus == AssessStatusEnum.EMPTY_DRIVE.getValue()) {
            // Status text for EMPTY_DRIVE, fetched by value.
            String status = AssessStatusEnum.getDescription(assessStatus);
            holder.tvStatus.setText(status);

            // An empty-drive order keeps the red palette rather than the green used for finished
            // orders.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.menu_red_normal))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.menu_red_pressed))
                    .setUseShape();
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Distance text cleared as in the finished branch.
            holder.tvDistance.setLeftString("");
            /**待评价*/
            if (item.getEvaluateStatus() == 1) {
                // Same evaluate rule as FINISH_WORK: button shown only when evaluateStatus is 1;
                // this branch leaves the button's palette as a previous bind set it.
                holder.btnAction.setText("评价");
                holder.btnAction.setVisibility(View.VISIBLE);
                // Sends the EVALUATED action, the same as the other evaluate buttons.
                holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder));
                //已评价,则不显示按钮
            } else {
                // Any other evaluateStatus leaves no button on the row.
                holder.btnAction.setVisibility(View.GONE);
            }
            /**已取消*/
        } else if (assessStatus == AssessStatusEnum.CANCELED.getValue()) {
            // Status text for CANCELED, fetched by value.
            String status = AssessStatusEnum.getDescription(assessStatus);
            holder.tvStatus.setText(status);

            // Gray palette is used by this state only.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_gray_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_gray_select_color))
                    .setUseShape();
            // Cleared and hidden together; a canceled order shows neither distance nor a button.
            holder.tvDistance.setLeftString("");
            // The distance line is hidden along with the button below.
            holder.tvDistance.setVisibility(View.GONE);
            //按钮
            holder.btnAction.setVisibility(View.GONE);
            /**已评价及之后的状态*/
        } else if (assessStatus >= AssessStatusEnum.EVALUATED.getValue()) {
            // Branches are tested top to bottom, so any status already matched above never reaches
            // this range test even if its value is at least EVALUATED's; every remaining value at
            // or above it lands here.
            String status = AssessStatusEnum.getDescription(assessStatus);
            // The label comes from the enum lookup, so each status value in this range shows its
            // own text.
            holder.tvStatus.setText(status);
            //当前与甲方的距离
            holder.tvDistance.setVisibility(View.GONE);
            // Distance cleared and hidden, as for the other closed states.
            holder.tvDistance.setLeftString("");
            // Green badge with radius 4, matching the finished-order colour.
            holder.tvStatus.setShapeUseSelector(true)
                    .setShapeCornersRadius(4)
                    .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                    .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                    .setUseShape();
            /**待评价*/
            if (item.getEvaluateStatus() == 1) {
                // Same evaluate rule: the button shows only when evaluateStatus is 1.
                holder.btnAction.setText("评价");
                holder.btnAction.setVisibility(View.VISIBLE);
                // Unlike the earlier evaluate branches, this one restyles the button green itself
                // before showing it.
                holder.btnAction.setShapeUseSelector(true)
                        .setShapeCornersRadius(4)
                        .setShapeSelectorNormalColor(context.getResources().getColor(R.color.xui_btn_green_normal_color))
                        .setShapeSelectorPressedColor(context.getResources().getColor(R.color.xui_btn_green_select_color))
                        .setUseShape();
                // Sends EVALUATED for this item when tapped.
                holder.btnAction.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, OrderActionEnum.EVALUATED.getAction(), holder));
                //如果已评价,则不显示按钮
            } else {
                // Any other evaluateStatus hides the button.
                holder.btnAction.setVisibility(View.GONE);
            }

        }
        //单据时间
        holder.tvGenerateTime.setText(item.getCreatedTime());
        //单子编号
        String vaInfo = "订单号:" + item.getAssessNo() + "\n";
        //服务项目
        vaInfo += "服务项目:" + item.getServiceName() + "\n";
        //作业地址
        vaInfo += "作业:" + item.getWorkAddress() + "\n";
        //车主电话
        vaInfo += "车主电话:" + item.getOwnerPhone();
        // The text is four lines joined by "\n" with no trailing break: order number, service
        // name, work address, owner phone; a null value shows as the word "null" through string
        // concatenation.
        holder.etvContent.setText(vaInfo);
        // 整行点击事件
        RowClickListener onClickListener = new RowClickListener(AssessAdapter.this, position, item, holder);
        //点击状态按钮
        holder.tvStatus.setOnClickListener(onClickListener);
        //距离
        holder.tvDistance.setOnClickListener(onClickListener);
        //内容区域
        holder.rlContent.setOnClickListener(onClickListener);
    }


    /**
     * 整行点击，通过@SingleClick防止重复点击
     */
    class RowClickListener implements View.OnClickListener {

        /**
         * Adapter whose item-click callback the row tap forwards to.
         */
        final AssessAdapter adapter;
        /**
         * Position captured at bind time, reported as-is on click.
         */
        final int position;
        /**
         * Item bound at that position, passed back to the callback.
         */
        final AssessDetailDriverVO item;
        /**
         * Holder of the tapped row, passed through so the callback can reach its views.
         */
        final ViewHolder holder;

        /**
         * Built once per bind and shared by the badge, distance line and content area, so all
         * three report the same position and item.
         */
        RowClickListener(AssessAdapter adapter, int position, AssessDetailDriverVO item, ViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.item = item;
            this.holder = holder;
        }

        /**
         * Every tap on the row's body lands here instead of in a per-status branch.
         */
        @Override
        @SingleClick
        public void onClick(View v){
            // The action code -1 is never used by the action buttons, so the callback can tell a
            // tap on the row body from a button action.
            adapter.getRecItemClick().onItemClick(position, item, -1, holder);
        }
    }


    /**
     * 工单
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Status badge; its text and palette are set per status on each bind, and tapping it
         * counts as a row tap.
         */
        SuperButton tvStatus;

        /**
         * Shows the order's creation time.
         */
        TextView tvGenerateTime;

        LinearLayout llTitleAssess;

        /**
         * Distance line, visible only for the first status branch; tapping it also counts as a row
         * tap.
         */
        SuperTextView tvDistance;

        /**
         * Holds the four-line details text built in onBindViewHolder.
         */
        ExpandableTextView etvContent;

        LinearLayout llInfoAssess;

        /**
         * Single action button whose label, palette, visibility and click action depend on the
         * status.
         */
        SuperButton btnAction;

        RelativeLayout llActionOrder;

        /**
         * Content area that receives the shared row click listener.
         */
        RelativeLayout rlContent;

        /**
         * Looks up every child view once per created row; fields stay null if the layout lacks a
         * matching id.
         */
        ViewHolder(View itemView) {
            // The base constructor stores itemView, which the other view lookups depend on.
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvGenerateTime = itemView.findViewById(R.id.tv_generate_time);
            llTitleAssess = itemView.findViewById(R.id.ll_title_assess);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            etvContent = itemView.findViewById(R.id.etv_content);
            llInfoAssess = itemView.findViewById(R.id.ll_info_assess);
            btnAction = itemView.findViewById(R.id.btn_action);
            llActionOrder = itemView.findViewById(R.id.ll_action_order);
            rlContent = itemView.findViewById(R.id.rl_content);
        }
    }

}
