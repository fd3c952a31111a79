/*
 * Shows one tow or rescue order to a driver and offers the next step for the order's current
 * status. initData, onRestart and every sticky OrderChangeEvent ask the PDispatchDetail presenter
 * to load the order by the orderId intent extra. The presenter answers through showData,
 * showError, showTruckChoiceDialog, the two reason dialogs, showSuccess and showStatus. showData
 * stores the order in a field that the click handlers and map launches read. It also tags each
 * action button with an OrderActionEnum action code, and onViewClicked routes a click by that tag.
 */
package com.pelvelio.driver.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.constant.enums.PayTypeEnum;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.present.order.PDispatchDetail;
import com.pelvelio.driver.utils.ErrorUtil;
import com.pelvelio.driver.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.popupwindow.status.Status;
import com.xuexiang.xui.widget.popupwindow.status.StatusView;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class DispatchDetailActivity extends XActivity<PDispatchDetail> {

	@BindView(R.id.title_bar)
	TitleBar titleBar;
	@BindView(R.id.status_view)
	StatusView statusView;
	@BindView(R.id.tv_order_status)
	SuperTextView tvOrderStatus;
	@BindView(R.id.tv_order_no)
	SuperTextView tvOrderNo;
	@BindView(R.id.tv_dispatch_time)
	SuperTextView tvDispatchTime;
	@BindView(R.id.tv_customer_name)
	SuperTextView tvCustomerName;

	@BindView(R.id.tv_case_no)
	SuperTextView tvCaseNo;
	@BindView(R.id.etv_workt_address)
	SuperTextView etvWorktAddress;
	@BindView(R.id.tv_owner_name)
	SuperTextView tvOwnerName;
	@BindView(R.id.tv_owner_phone)
	SuperTextView tvOwnerPhone;
	@BindView(R.id.tv_work_distance)
	SuperTextView tvWorkDistance;

	@BindView(R.id.tv_target_address)
	SuperTextView tvTargetAddress;
	@BindView(R.id.etv_target_address)
	SuperTextView etvTargetAddress;
	@BindView(R.id.tv_target_linker)
	SuperTextView tvTargetLinker;
	@BindView(R.id.tv_target_phone)
	SuperTextView tvTargetPhone;
	@BindView(R.id.tv_trail_distance)
	SuperTextView tvTrailDistance;

	@BindView(R.id.tv_empty_distance)
	SuperTextView tvEmptyDistance;
	@BindView(R.id.tv_empty_reason)
	SuperTextView tvEmptyReason;
	@BindView(R.id.tv_empty_remark)
	SuperTextView tvEmptyRemark;
	@BindView(R.id.tv_empty_price)
	SuperTextView tvEmptyPrice;

	@BindView(R.id.etv_calcuate)
	ExpandableTextView etvCalcuate;
	@BindView(R.id.tv_service_name)
	SuperTextView tvServiceName;
	@BindView(R.id.tv_car_info)
	TextView tvCarInfo;
	@BindView(R.id.tv_condition_info)
	SuperTextView tvConditionInfo;
	@BindView(R.id.tv_pay_type)
	SuperTextView tvPayType;
	@BindView(R.id.tv_pay_price)
	SuperTextView tvPayPrice;
	@BindView(R.id.tv_payed_price)
	SuperTextView tvPayedPrice;
	@BindView(R.id.tv_deposit_price)
	SuperTextView tvDepositPrice;
	@BindView(R.id.tv_empty_pass)
	SuperTextView tvEmptyPass;
	@BindView(R.id.tv_back_pass)
	SuperTextView tvBackPass;
	@BindView(R.id.tv_remark)
	SuperTextView tvRemark;
	@BindView(R.id.btn_action1)
	SuperButton btnAction1;
	@BindView(R.id.btn_action2)
	SuperButton btnAction2;

	@BindView(R.id.ll_stateful)
    StatefulLayout llStateful;

	@BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expandable_text)
    TextView expandableText;
	@BindView(R.id.tv_calculate)
	SuperTextView tvCalculate;
	@BindView(R.id.etv_remark)
	TextView etvRemark;
	/**
	 * Latest order passed to showData. It is null until a load returns data, and the address,
	 * phone and action handlers all read it at click time.
	 */
	private OrderDetailVO order;
	/**
	 * Built in initData and reused by showLoading and dismissLoading for the whole life of the
	 * screen.
	 */
	private MaterialDialog loadingDialog;
	/**
	 * Holds the last refuse or redispatch dialog. Each call to showRefuseDialog or
	 * showReDispatchDialog replaces it.
	 */
	private MaterialDialog redipatchDialog;
	/**
	 * Taken from the "orderId" intent extra. It is passed to every reload and to each screen
	 * launched from here.
	 */
	private String orderId;
	private String pushType;
	/**
	 * Created fresh by each showRefuseDialog call. The dialog's spinner and submit button fill its
	 * reason and remark before it goes to the presenter.
	 */
	private OrderReDispathDto reDispathDto;

	@Override
	public void initData(Bundle savedInstanceState) {
		// The calculate row stays hidden. showData also hides etvCalcuate after setting its text.
		tvCalculate.setVisibility(View.GONE);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
              finish();
			}
		});
		// The status view only appears when the presenter calls showSuccess or showStatus.
		// Hide-on-complete makes a COMPLETE status take it away again.
		statusView.dismiss();
		statusView.setVisibility(View.GONE);
		statusView.setHideOnComplete(true);

		// Both buttons stay invisible until showData has chosen actions for the loaded status.
		btnAction1.setVisibility(View.INVISIBLE);
		btnAction2.setVisibility(View.INVISIBLE);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// If the extra is missing, orderId is null and the load is still requested with it.
		this.orderId = getIntent().getStringExtra("orderId");
		this.pushType = getIntent().getStringExtra("pushType");
		getP().getOrderInfo(orderId);
		loadingDialog = new MaterialDialog.Builder(this)
				.iconRes(R.drawable.icon_tip)
				.limitIconToDefaultSize()
				.title(R.string.tip_infos)
				.content(R.string.content_wait_for_receive_data)
				.progress(true, 0)
				.progressIndeterminateStyle(false)
				.negativeText(R.string.lab_cancel)
				.build();

		// Opens navigation to the work site only when both work coordinates are present. Otherwise
		// the tap does nothing.
		etvWorktAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(order != null && order.getWorkLat() != null &&  order.getWorkLng() != null) {
					toAmapApp(order.getWorkLat(), order.getWorkLng(),order.getWorkAddress());
				}
			}
		});

		etvTargetAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

		        // Before the first load there is no order, so the tap is ignored. In the
		        // dispatching (grab-order) status a toast refuses navigation. A destination
		        // without both coordinates gets a toast instead of a route.
		        if (order == null) return;
		        if(order.getOrderStatus().equals(OrderStatusEnum.DISPATCHING.getValue())){
		            XToast.info(DispatchDetailActivity.this, "抢单状态不能导航").show();
		            return;
                }
				if(order.getTargetLat() != null &&  order.getTargetLng() != null) {
					toAmapApp(order.getTargetLat(), order.getTargetLng(),order.getTargetAddress());
				}
				else{
                    XToast.info(DispatchDetailActivity.this, "缺少目的地坐标").show();
                }
			}
		});


        // showData clears the title bar again and adds actions that depend on the status.
        titleBar.removeAllActions();

	}

	/**
	 * Builds a route-planning URI with the destination and sends it to one fixed map app package.
	 * For example, latitude 1.5, longitude 2.25 and name "A B" give
	 * dlat=1.5&dlon=2.25&dname=A%20B. The name is URI-encoded so spaces and ampersands cannot
	 * break the query. If the app is not installed, startActivity throws
	 * ActivityNotFoundException, which is turned into a warning toast.
	 */
	private void toAmapApp(Double latitude,Double longitude,String targetName){
		try {
			String url=String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0",latitude,longitude,Uri.encode(targetName));

			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setData(Uri.parse(url));
			intent.setPackage("com.autonavi.minimap");
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			XToast.warning(this, "请安装高德地图").show();
		}
	}

	@Override
	public void showLoading() {
		loadingDialog.show();
	}
	@Override
	public void dismissLoading() {
		loadingDialog.dismiss();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when the user comes back from the finish, upload or empty-run screens, so the
		// status and buttons reflect what changed there.
		getP().getOrderInfo(orderId);
	}

	@Override
	public void bindEvent() {
		super.bindEvent();
		// The subscription is sticky, so an OrderChangeEvent posted before this screen subscribed
		// is still delivered and triggers a reload. The orderId guard skips the reload when the
		// screen was opened without an id.
		BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<OrderChangeEvent>() {
			@Override
			public void onEvent(OrderChangeEvent o) {
				if(orderId != null) {
					getP().getOrderInfo(orderId);
				}
			}
		});
	}

	@Override
	public PDispatchDetail newP() {
		return new PDispatchDetail();
	}

	/**
	 * Returns the calculation type text, or null when there is no order or no calculation info.
	 */
	private String getCalculateInfo(){
		if( order != null && order.getOrderCalculateInfoVO() != null){
			return  order.getOrderCalculateInfoVO().getCalculateTypeText();
		}
		return  null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_dispatch_detail;
	}

	/**
	 * Handles clicks on the first button using the action code that showData stored in its tag.
	 * showData resets tags to 0 before choosing, so 0 means no action was assigned. A tag is null
	 * only if showData never ran.
	 */
	public void onBtnAction1Clicked() {

		Integer action = (Integer) btnAction1.getTag();

		if(action == null || action == 0){
			XToast.error(this,"数据为空").show();
			return;
		}

		// Dispatching needs the driver's app-dispatch flag to equal 1 in the locally saved driver
		// info. Missing driver or user info counts as no permission.
		if(action == OrderActionEnum.DISPATCHED.getAction()){
			//如果没有权限，这里提示没有权限
			DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();

			if(driverVO == null || driverVO.getUserVO() == null || driverVO.getUserVO().getIsAppDispatch() != 1){
  				XToast.error(this,"您没有派遣权限").show();
				return;
			}

			// Hands the order to the presenter's truck lookup for dispatching.
			getP().getDisptachTruck(order);
		}
		else if(action == OrderActionEnum.OUTER_DISPATCHED.getAction()){
            //如果没有权限，这里提示没有权限
            DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();

            if(driverVO == null || driverVO.getUserVO() == null || driverVO.getUserVO().getIsAppDispatch() != 1){
                XToast.error(this,"您没有派遣权限").show();
                return;
            }

			getP().getDisptachTruck(order);

		}
		else if(action == OrderActionEnum.FINISH_WORK.getAction()){
			// Opens the finish screen for this order. onRestart reloads the order when the user
			// returns.
			Router.newIntent(this)
					.to(DispatchFinishActivity.class)
					.putString("orderId", orderId)
					.launch();
		}
		else if(action == OrderActionEnum.FILE_UPLOAD.getAction()){
			// The isDispatch flag tells the upload screen it was opened from the dispatch flow.
			Router.newIntent(this)
					.to(OrderUploadActivity.class)
					.putString("orderId", orderId)
					.putBoolean("isDispatch",true)
					.launch();
		}
		else if(action ==OrderActionEnum.CHANGE_DISPATCH.getAction()){
			//如果没有权限，这里提示没有权限
            DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
            if(driverVO == null || driverVO.getUserVO() == null || driverVO.getUserVO().getIsAppDispatch() != 1){
                XToast.error(this,"您没有派遣权限").show();
                return;
            }

			//改派
			getP().getDisptachTruck(order);
		}
		else if(action == OrderActionEnum.OUTTER_REFUSE.getAction()){
		    //拒接
			getP().changeDispatch(order);
		}
	}
	/**
	 * Mirrors onBtnAction1Clicked branch for branch, but reads the second button's tag. A change
	 * to one handler needs the same change in the other.
	 */
	public void onBtnAction2Clicked() {

		Integer action = (Integer) btnAction2.getTag();

		if(action == null || action == 0){
			XToast.error(this,"数据为空").show();
			return;
		}

		if(action == OrderActionEnum.DISPATCHED.getAction()){
			//如果没有权限，这里提示没有权限
			DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();

			if(driverVO == null || driverVO.getUserVO() == null || driverVO.getUserVO().getIsAppDispatch() != 1){
				XToast.error(this,"您没有派遣权限").show();
				return;
			}

			getP().getDisptachTruck(order);
		}
        else if(action == OrderActionEnum.OUTER_DISPATCHED.getAction()){
            //如果没有权限，这里提示没有权限
            DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();

            if(driverVO == null || driverVO.getUserVO() == null || driverVO.getUserVO().getIsAppDispatch() != 1){
                XToast.error(this,"您没有派遣权限").show();
                return;
            }

            getP().getDisptachTruck(order);
        }
		else if(action == OrderActionEnum.FINISH_WORK.getAction()){
			Router.newIntent(this)
					.to(DispatchFinishActivity.class)
					.putString("orderId", orderId)
					.launch();
		}
		else if(action == OrderActionEnum.FILE_UPLOAD.getAction()){
			Router.newIntent(this)
					.to(OrderUploadActivity.class)
					.putString("orderId", orderId)
					.putBoolean("isDispatch",true)
					.launch();
		}
        else if(action ==OrderActionEnum.CHANGE_DISPATCH.getAction()){
            //如果没有权限，这里提示没有权限
            DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
            if(driverVO == null || driverVO.getUserVO() == null || driverVO.getUserVO().getIsAppDispatch() != 1){
                XToast.error(this,"您没有派遣权限").show();
                return;
            }

            //改派
            getP().getDisptachTruck(order);
        }
        else if(action == OrderActionEnum.OUTTER_REFUSE.getAction()){
            //拒接
            getP().changeDispatch(order);
        }
	}

	/**
	 * Used by the retry buttons. It shows the loading state until showData or showError replaces
	 * it.
	 */
	public void loadData() {
        getP().getOrderInfo(orderId);
        llStateful.showLoading();
    }

	public void onStatusViewClicked() {
		statusView.dismiss();
	}


	/**
	 * A null error leaves the layout in whatever state it already shows.
	 */
	@Override
	public void showError(NetError error) {
		if(error != null){
			llStateful.showError(ErrorUtil.getErrorText(error),"重试",new View.OnClickListener(){
				public void onClick(View v) {
					loadData();
				}
			});
		}
	}

	/**
	 * Renders a loaded order and picks the actions for its status. Title bar actions and both
	 * button tags are cleared first, so actions from a previous status cannot survive a reload. A
	 * result without data shows an error state with retry and keeps the old buttons hidden by
	 * their 0 tags.
	 */
	public void showData(Result<OrderDetailVO> result) {
		titleBar.removeAllActions();
		llStateful.showContent();

        btnAction1.setTag(0);
        btnAction2.setTag(0);

		order = result.getData();
		if(order == null){
			llStateful.showError("数据为空", "重试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadData();
				}
			});
			return ;
		}

        tvOrderStatus.setRightString(OrderStatusEnum.getDescription(order.getOrderStatus()));
		tvOrderNo.setRightString(order.getOrderNo());
		tvDispatchTime.setRightString(order.getOrderProcedureVO().getDispatchTime());
		tvCustomerName.setRightString(order.getOrderCustomerInfoVO().getCustomerName());
		tvCaseNo.setRightString(order.getCaseNo());
		etvWorktAddress.setLeftString(order.getWorkAddress());
		tvOwnerName.setRightString(order.getOwnerName());
		tvOwnerPhone.setRightString(order.getOwnerPhone());
		// The listener is set again on each load. It checks the phone text shown on screen, not
		// the order field.
		tvOwnerPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtils.isEmpty(tvOwnerPhone.getRightString())) {
					getP().contactOwner(order);
				}else{
					XToast.error(DispatchDetailActivity.this, "此订单无车主电话").show();
				}
			}
		});
		// Reach distance is shown with two decimals, and only when calculation info exists.
		if(order.getOrderCalculateInfoVO() != null){
			tvWorkDistance.setRightString(""+Utils.format2Dot(order.getOrderCalculateInfoVO().getReachDistance().doubleValue()));
		}

		// Service types 2 and 6 show the destination section, trail distance and back-pass amount.
		// All other types hide them, while the empty-pass row stays visible in both cases.
		if(order.getServiceType() == 2 || order.getServiceType() == 6 ){
			tvTargetAddress.setVisibility(View.VISIBLE);
			etvTargetAddress.setVisibility(View.VISIBLE);
			tvTargetLinker.setVisibility(View.VISIBLE);
			tvTargetPhone.setVisibility(View.VISIBLE);
			tvTrailDistance.setVisibility(View.VISIBLE);
			tvBackPass.setVisibility(View.VISIBLE);
			tvEmptyPass.setVisibility(View.VISIBLE);
			etvTargetAddress.setLeftString(order.getTargetAddress());
			tvTargetLinker.setRightString(order.getTargetLinkman());
			tvTargetPhone.setRightString(order.getTargetPhone());
			// Uses the order field as it is at tap time, which is the order from the most recent
			// load.
			tvTargetPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!StringUtils.isEmpty(order.getTargetPhone())) {
						getP().contactTarget(order);
					}
					else{
                        XToast.error(DispatchDetailActivity.this, "此订单无目的地联系电话").show();
                    }
				}
			});
			if(order.getOrderCalculateInfoVO() != null){
				tvTrailDistance.setRightString(""+Utils.format2Dot(order.getOrderCalculateInfoVO().getTrailDistance().doubleValue()));
			}

		}else{
			tvTargetAddress.setVisibility(View.GONE);
			etvTargetAddress.setVisibility(View.GONE);
			tvTargetLinker.setVisibility(View.GONE);
			tvTargetPhone.setVisibility(View.GONE);
			tvTrailDistance.setVisibility(View.GONE);
			tvBackPass.setVisibility(View.GONE);
			tvEmptyPass.setVisibility(View.VISIBLE);
		}

		// The empty-run rows appear only when calculation info exists and its isEmpty flag equals
		// 1. The price row stays hidden in both branches even though its text is filled.
		if(order.getOrderCalculateInfoVO() != null && order.getOrderCalculateInfoVO().getIsEmpty() == 1){
			tvEmptyDistance.setVisibility(View.VISIBLE);
			tvEmptyReason.setVisibility(View.VISIBLE);
			tvEmptyRemark.setVisibility(View.VISIBLE);
			tvEmptyPrice.setVisibility(View.GONE);

			// String concatenation prints "null" when there is no empty distance.
			tvEmptyDistance.setRightString(""+order.getOrderCalculateInfoVO().getEmptyDistance());
			String reason = getReasonText(order.getOrderCalculateInfoVO().getEmptyReason());
			tvEmptyReason.setRightString(reason);
			tvEmptyRemark.setRightString(order.getOrderCalculateInfoVO().getEmptyReasonRemark());
			tvEmptyPrice.setRightString(""+order.getOrderCalculateInfoVO().getEmptyPrice());
		}else{
			tvEmptyDistance.setVisibility(View.GONE);
			tvEmptyReason.setVisibility(View.GONE);
			tvEmptyRemark.setVisibility(View.GONE);
			tvEmptyPrice.setVisibility(View.GONE);
		}
		etvRemark.setText(order.getRemark());
		etvCalcuate.setText(getCalculateInfo());
		etvCalcuate.setVisibility(View.GONE);

		tvServiceName.setRightString(order.getServiceName());
		// Missing plate, VIN or series values are shown as the placeholder "无".
		tvCarInfo.setText(
				"车牌号:"+(order.getCarNo() != null ? order.getCarNo() : "无")+
				"-车架号:"+(order.getVinNo() != null ? order.getVinNo() : "无")+
				"-车系:"+(order.getTrainName() != null ?order.getTrainName() : "无"));
		// Each condition flag reads yes only when it equals 1. Any other value reads no.
		tvConditionInfo.setLeftString(	 "空挡:" +(order.getIsNeutral() == 1 ? "是" : "否"));
		tvConditionInfo.setCenterString( "手刹:" +(order.getHandbrakeStatus() == 1 ? "是" : "否"));
		tvConditionInfo.setRightString(  "地库:" +(order.getIsUnderground() == 1 ? "是" : "否"));

		// Payment rows are updated only when calculation info exists. Otherwise they keep the text
		// from an earlier load.
		if(order.getOrderCalculateInfoVO() != null){
		String payType = PayTypeEnum.getDescription(order.getOrderCalculateInfoVO().getPayType());
		tvPayType.setRightString(payType);
		tvPayPrice.setRightString(order.getOrderCalculateInfoVO().getOwnerPayPrice());
		tvPayedPrice.setRightString(order.getOrderCalculateInfoVO().getOwnerPayedPrice());
			// Deposit shows "无" when the amount is null, or the BigDecimal's toString otherwise.
			String deposit = "无";
			BigDecimal d = order.getOrderCalculateInfoVO().getDepositPrice();
			if(d != null){
				deposit = d.toString();
			}
			tvDepositPrice.setRightString(deposit);
			tvEmptyPass.setRightString(Utils.format2DotStr(order.getOrderCalculateInfoVO().getEmptyPassAmount()));
			tvBackPass.setRightString(Utils.format2DotStr(order.getOrderCalculateInfoVO().getBackPassAmount()));
		}

		// Unassigned, dispatching and outer-dispatch statuses offer dispatching on the first
		// button. The second button gets the refuse action but is set GONE, so it takes no clicks.
		if(order.getOrderStatus() == OrderStatusEnum.FOR_DISPATCH.getValue() ||
				order.getOrderStatus() == OrderStatusEnum.DISPATCHING.getValue() ||
                order.getOrderStatus() == OrderStatusEnum.DISPATCHED_OUTER.getValue() ||
                order.getOrderStatus() == OrderStatusEnum.OUTER_ACC_DISPATCHED.getValue()
        ){
			btnAction1.setVisibility(View.VISIBLE);
			btnAction1.setText(R.string.action_dispatch_order);
			btnAction1.setTag(OrderActionEnum.DISPATCHED.getAction());

			btnAction2.setVisibility(View.GONE);
			btnAction2.setText(R.string.action_outter_refuse);
			btnAction2.setTag(OrderActionEnum.OUTTER_REFUSE.getAction());


		}
		else if(order.getOrderStatus() == OrderStatusEnum.DISPATCHED.getValue() ||
                order.getOrderStatus() == OrderStatusEnum.OUTER_DISPATCHED.getValue()
        ){
			btnAction1.setVisibility(View.VISIBLE);
			btnAction1.setText(R.string.action_finish_work);
			btnAction1.setTag(OrderActionEnum.FINISH_WORK.getAction());

			btnAction2.setVisibility(View.VISIBLE);
			btnAction2.setText(R.string.action_change_dispatch);
			btnAction2.setTag(OrderActionEnum.CHANGE_DISPATCH.getAction());

			TitleBar.TextAction addAction = new TitleBar.TextAction("上传") {
				@Override
				public void performAction(View view) {
					Router.newIntent(DispatchDetailActivity.this)
							.to(OrderUploadActivity.class)
							.putString("orderId", orderId)
                            .putBoolean("isDispatch",true)
							.launch();
				}
			};
			titleBar.addAction(addAction);

			TitleBar.TextAction emptyAction = new TitleBar.TextAction("空驶") {
				@Override
				public void performAction(View view) {
					// Missing customer info throws inside the try block, so the empty-run screen
					// then gets an empty customerId. The whole order also goes across as a
					// Parcelable, and the router is asked to destroy this screen.
					String customerId = "";
					try{
						customerId = ""+order.getOrderCustomerInfoVO().getCustomerId();
					}catch (Exception ex){
					    ex.printStackTrace();
                    }
					Router.newIntent(DispatchDetailActivity.this)
							.to(OrderEmptyActivity.class)
							.putString("orderId", ""+orderId)
							.putString("customerId", customerId)
							.putParcelable("order", order)
							.setDestroy(true)
							.launch();
				}
			};
			titleBar.addAction(emptyAction);
		}
		else if(order.getOrderStatus() >=  OrderStatusEnum.RECEIVED.getValue() &&
                order.getOrderStatus().intValue() <  OrderStatusEnum.FINISH_WORK.getValue().intValue()){
			//已接车之后
			this.btnAction1.setVisibility(View.VISIBLE);
			btnAction1.setText(R.string.action_finish_work);
			btnAction1.setTag(OrderActionEnum.FINISH_WORK.getAction());

			btnAction2.setVisibility(View.VISIBLE);
			btnAction2.setText(R.string.action_upload);
			btnAction2.setTag(OrderActionEnum.FILE_UPLOAD.getAction());

			TitleBar.TextAction emptyAction = new TitleBar.TextAction("空驶") {
				@Override
				public void performAction(View view) {
					String customerId = "";
					try{
						customerId = ""+order.getOrderCustomerInfoVO().getCustomerId();
					}catch (Exception ex){
					    ex.printStackTrace();
                    }
					Router.newIntent(DispatchDetailActivity.this)
							.to(OrderEmptyActivity.class)
							.putString("orderId", ""+orderId)
							.putString("customerId", customerId)
							.putParcelable("order", order)
							.setDestroy(true)
							.launch();
				}
			};
			titleBar.addAction(emptyAction);


            TitleBar.TextAction changeAction = new TitleBar.TextAction("改派") {
                @Override
                public void performAction(View view) {
                    // Goes straight to the presenter's truck lookup, without the permission check
                    // the buttons apply first.
                    getP().getDisptachTruck(order);
                }
            };
            titleBar.addAction(changeAction);

		}
		else if(order.getOrderStatus() >= OrderStatusEnum.FINISH_WORK.getValue() &&
                order.getOrderStatus() != OrderStatusEnum.CANCELED.getValue() &&
                order.getOrderStatus().intValue() < OrderStatusEnum.CHECKED_PRICE.getValue().intValue()
	    ){
			btnAction1.setVisibility(View.VISIBLE);
			btnAction2.setVisibility(View.INVISIBLE);
			btnAction1.setText(R.string.action_upload);
			btnAction1.setTag(OrderActionEnum.FILE_UPLOAD.getAction());
		}
		else{
			btnAction1.setVisibility(View.INVISIBLE);
			btnAction2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Maps empty-run reason codes "1" to "7" to labels. Any other code gives an empty string.
	 * Labels 5 and 6 end with a newline.
	 */
	private String getReasonText(String reason){
        String reasonText = "";
        switch (reason){
		    case "1":
		        reasonText = "客户取消";
		        break;
            case "2":
                reasonText = "车辆恢复正常";
                break;
            case "3":
                reasonText = "不能等待取消";
                break;
            case "4":
                reasonText = "自己解决";
                break;
            case "5":
                reasonText = "不符合救援条件\n";
                break;
            case "6":
                reasonText = "无钥匙不是本人\n";
                break;
            case "7":
                reasonText = "其他原因";
                break;
            default:
                break;
        }

        return reasonText;
	}

	/**
	 * Sets the status view to COMPLETE. The hide-on-complete setting from initData then lets it
	 * hide itself.
	 */
	public void showSuccess() {
		statusView.setStatus(Status.COMPLETE);
	}

	/**
	 * Writes the error text into the status view's own error layout before switching it to the
	 * ERROR status.
	 */
	public void showStatus(NetError error) {

		TextView textView = statusView.getErrorView().findViewById(R.id.txt_error);
		textView.setText(ErrorUtil.getErrorText(error));
		statusView.setStatus(Status.ERROR);
	}
	/**
	 * Lets the user pick one truck, with the first entry preselected. The choice becomes a DTO
	 * holding the order id and the truck id. Orders at or past DISPATCHED, other than the two
	 * outer-dispatch statuses, go to reDispatch. All others go to foreignDisptach. Returning true
	 * accepts the selection.
	 */
	public void showTruckChoiceDialog(List<SiteTruckVO>  list, OrderDetailVO orderDetails){
		new MaterialDialog.Builder(this)
				.title(R.string.tip_router_setting)
				.items(list)
				.itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
						SiteTruckVO site = list.get(which);
						final OrderDetailVO order = orderDetails;

						final OrderReDispathDto dispathDto = new OrderReDispathDto();
						dispathDto.setOrderId(order.getOrderId());
						dispathDto.setTruckId(site.getId());
						if(order.getOrderStatus() >= OrderStatusEnum.DISPATCHED.getValue() &&
								order.getOrderStatus() != OrderStatusEnum.DISPATCHED_OUTER.getValue() &&
								order.getOrderStatus() != OrderStatusEnum.OUTER_ACC_DISPATCHED.getValue()
						){
							getP().reDispatch(order,dispathDto);
						}else{
							getP().foreignDisptach(dispathDto);
						}

						return true;
					}
				})
				.positiveText(R.string.lab_choice)
				.negativeText(R.string.lab_cancel)
				.show();

	}

	/**
	 * SingleClick drops rapid repeat taps, so one tap cannot start two requests. ButterKnife binds
	 * the three ids to this method.
	 */
	@SingleClick
	@OnClick({R.id.btn_action1, R.id.btn_action2, R.id.status_view})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_action1:
				onBtnAction1Clicked();
				break;
			case R.id.btn_action2:
                onBtnAction2Clicked();
				break;
			case R.id.status_view:
                onStatusViewClicked();
				break;
		}
	}

	/**
	 * Builds the refuse dialog. The order id goes into the field DTO, and the spinner keeps its
	 * reason current. autoDismiss is off, so a submit without a reason only shows a warning and
	 * leaves the dialog open. The list needs at least one item, because the preselected item is
	 * read and dereferenced straight away to seed the reason.
	 */
	public void showRefuseDialog(List<DictItem> list, OrderDetailVO order) {
		this.reDispathDto = new OrderReDispathDto();
		reDispathDto.setOrderId(order.getOrderId());

		redipatchDialog = new MaterialDialog.Builder(this)
				.customView(R.layout.dialog_redispatch,true)
				.title("拒接")
				.titleGravity(GravityEnum.CENTER)
				.positiveText(R.string.lab_submit)
				.autoDismiss(false)
				.canceledOnTouchOutside(true)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						MaterialEditText editText = dialog.findViewById(R.id.edit_redispatch_reason);
						// The free-text remark is read only at submit time, while the reason is
						// already set by the spinner.
						reDispathDto.setRedispatchRemark(editText.getEditValue());

						if(StringUtils.isEmptyTrim(reDispathDto.getRedispatchReason())){
							XToast.warning(DispatchDetailActivity.this,"请选择改派原因").show();
						}
						else{
							dialog.dismiss();
							getP().redispatch(reDispathDto);
						}
					}
				})
				.negativeText(R.string.lab_cancel)
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
					}
				})
				.build();

		MaterialSpinner spinnerReason = (MaterialSpinner) redipatchDialog.findViewById(R.id.spinner_reason);
		spinnerReason.setItems(list);
		spinnerReason.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
				DictItem dictItem = (DictItem)item;
				reDispathDto.setRedispatchReason(dictItem.getValue());
			}
		});

		// Seeds the reason with the spinner's initial selection, so submitting without touching
		// the spinner still sends a reason.
		DictItem item = (DictItem)spinnerReason.getSelectedItem();
		String code = item.getValue();
		reDispathDto.setRedispatchReason(code);

		redipatchDialog.show();
	}

	/**
	 * Same layout and validation as showRefuseDialog. It fills the caller's DTO in place, which
	 * already carries the order and truck ids, and sends it through the same redispatch call. The
	 * list must also be non-empty here for the initial reason to be read.
	 */
	public void showReDispatchDialog(List<DictItem> list, OrderDetailVO order, OrderReDispathDto dispathDto) {
		redipatchDialog = new MaterialDialog.Builder(this)
				.customView(R.layout.dialog_redispatch,true)
				.title("改派")
				.titleGravity(GravityEnum.CENTER)
				.positiveText(R.string.lab_submit)
				.autoDismiss(false)
				.canceledOnTouchOutside(true)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						MaterialEditText editText = dialog.findViewById(R.id.edit_redispatch_reason);
						dispathDto.setRedispatchRemark(editText.getEditValue());

						if(StringUtils.isEmptyTrim(dispathDto.getRedispatchReason())){
							XToast.warning(DispatchDetailActivity.this,"请选择改派原因").show();
						}
						else{
							dialog.dismiss();
							getP().redispatch(dispathDto);
						}
					}
				})
				.negativeText(R.string.lab_cancel)
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
					}
				})
				.build();

		MaterialSpinner spinnerReason = (MaterialSpinner) redipatchDialog.findViewById(R.id.spinner_reason);
		spinnerReason.setItems(list);
		spinnerReason.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
				DictItem dictItem = (DictItem)item;
				dispathDto.setRedispatchReason(dictItem.getValue());
			}
		});

		DictItem item = (DictItem)spinnerReason.getSelectedItem();
		String code = item.getValue();
		dispathDto.setRedispatchReason(code);

		redipatchDialog.show();
	}

    /**
     * Returns null for every input.
     */
    private CharSequence getPayType(Integer payType) {
	    return null;
    }
}
