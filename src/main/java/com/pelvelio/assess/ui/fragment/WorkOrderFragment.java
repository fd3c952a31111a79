/*
 * Records the completion of an assessment work order. initData reads an AssessDetailVO from the
 * arguments, pre-fills the plate and VIN fields and asks the presenter for the selectable service
 * items. The finish button validates the form into an AssessWorkSaveDto, which the presenter
 * saves. Presenter callbacks feed results back: returnServiceItems fills the grid, showError shows
 * the failure and returnPayVo closes the host activity. A popup plate keyboard drives the plate
 * input and is dismissed whenever a plain text field takes focus, so only one keyboard shows at a
 * time. initData looks up every widget through getView(), so it needs the fragment's view to
 * exist.
 */
package com.pelvelio.assess.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.pelvelio.assess.R;
import com.pelvelio.assess.R2;
import com.pelvelio.assess.adapter.AssessServiceItemAdapter;
import com.pelvelio.assess.present.assess.PAssessWorkOrder;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.assess.AssessPayVo;
import com.pelvelio.common.model.assess.AssessServiceDicVo;
import com.pelvelio.common.model.assess.AssessWorkSaveDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ConvertUtils;
import com.pelvelio.common.util.ErrorUtil;
import com.multilevel.treelist.Node;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.KeyboardUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 查验完成
 */


public class WorkOrderFragment extends XFragment<PAssessWorkOrder> {
    public static final int REQUEST_CODE = 0x20B;

    /**
     * Widget fields are all assigned in initData by findViewById; only the finish button is also
     * wired by WorkOrderFragment_ViewBinding.
     */
    TitleBar titleBar;
    StatefulLayout layoutState;
    MaterialEditText editWorkNo;
    LinearLayout llSwitch;
    TextView tvCarNo;
    SwitchButton btnSwitch;
    LinearLayout llCarNo;
    InputView editCarno;
    LinearLayout llVin;
    TextView tvVin;
    MaterialEditText editVin;
    MaterialEditText editWorkDistance;
    LinearLayout llSwitchAll;
    TextView tvAll;
    SwitchButton btnSwitchAll;
    LinearLayout llServiceIds;
    TextView tvServiceIds;
    LinearLayout llCheckServiceIds;
    RecyclerView rcvCheckServiceItem;
    MultiLineEditText etRemark;
    SuperButton btnFinish;

    /**
     * Detail passed in through getInstance; it supplies the assessId, the initially checked
     * service ids, the plate and the VIN.
     */
    private AssessDetailVO assessDetailVO;
    private MaterialDialog paicArriveDialog;
    private OrderWorkVo orderWorkVo;

    private List<Node> nodeList;
    private Long trainId;
    private String serviceId;
    private String orderId;
    private Integer isPaic;
    private String paicFinishStatus;

    private PopupKeyboard mPopupKeyboard;
    private KeyboardInputController mController;
    private AssessServiceItemAdapter assessServiceItemAdapter;
    /**
     * One request object is built in initData and reused; each submit overwrites its fields before
     * saving.
     */
    private AssessWorkSaveDto assessWorkSaveDto;


    @Override
    public void initData(Bundle bundle) {
        titleBar = (TitleBar) getView().findViewById(R.id.title_bar);
        layoutState = (StatefulLayout) getView().findViewById(R.id.layout_state);
        editWorkNo = (MaterialEditText) getView().findViewById(R.id.edit_work_no);
        llSwitch = (LinearLayout) getView().findViewById(R.id.ll_switch);
        tvCarNo = (TextView) getView().findViewById(R.id.tv_car_no);
        btnSwitch = (SwitchButton) getView().findViewById(R.id.btn_switch);
        llCarNo = (LinearLayout) getView().findViewById(R.id.ll_car_no);
        editCarno = (InputView) getView().findViewById(R.id.edit_carno);
        llVin = (LinearLayout) getView().findViewById(R.id.ll_vin);
        tvVin = (TextView) getView().findViewById(R.id.tv_vin);
        editVin = (MaterialEditText) getView().findViewById(R.id.edit_vin);
        editWorkDistance = (MaterialEditText) getView().findViewById(R.id.edit_work_distance);
        llSwitchAll = (LinearLayout) getView().findViewById(R.id.ll_switch_all);
        tvAll = (TextView) getView().findViewById(R.id.tv_all);
        btnSwitchAll = (SwitchButton) getView().findViewById(R.id.btn_switch_all);
        llServiceIds = (LinearLayout) getView().findViewById(R.id.ll_serviceIds);
        tvServiceIds = (TextView) getView().findViewById(R.id.tv_serviceIds);
        llCheckServiceIds = (LinearLayout) getView().findViewById(R.id.ll_check_serviceIds);
        rcvCheckServiceItem = (RecyclerView) getView().findViewById(R.id.rcv_check_serviceitem);
        etRemark = (MultiLineEditText) getView().findViewById(R.id.et_remark);
        btnFinish = (SuperButton) getView().findViewById(R.id.btn_finish);

        // Precondition: the fragment must be created through getInstance so the "assess"
        // parcelable is present; the next line dereferences it.
        assessDetailVO = getArguments().getParcelable("assess");
        assessWorkSaveDto = new AssessWorkSaveDto();
        assessWorkSaveDto.setAssessId(assessDetailVO.getAssessId());
        // Initial service ids come from the detail; submit replaces them with whatever is checked
        // in the grid.
        assessWorkSaveDto.setServiceIds(assessDetailVO.getServiceIds());

        // The red asterisk marks both fields as required, but submit only demands one of the two.
        tvCarNo.setText(Html.fromHtml("<font color='#FF0000'>*</font>车牌号:"));
        tvVin.setText(Html.fromHtml("<font color='#FF0000'>*</font>车架号:"));

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrderFragment.this.getActivity().onBackPressed();
            }
        });

        TitleBar.TextAction title_bar_up_pic = new TitleBar.TextAction("上传") {
            @Override
            public void performAction(View view) {

                // Opens the upload screen for this assessment, passing the id as a string extra.
                Router.newIntent(WorkOrderFragment.this.getActivity())
                        .to(AssessUploadActivity.class)
                        .putString("assessId",assessDetailVO.getAssessId()+"")
                        .launch();

            }
        };
        titleBar.addAction(title_bar_up_pic);

        mPopupKeyboard = new PopupKeyboard(getActivity());
        // 初始化车牌键盘，绑定到当前窗口
        mPopupKeyboard.attach(editCarno, getActivity());
        // Keeps the OK key visible on the plate keyboard.
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);

        mPopupKeyboard.getKeyboardView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View view) {

                // When the plate keyboard appears, the system soft keyboard is hidden so the two
                // do not overlap.
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onViewDetachedFromWindow(final View view) {

            }
        });


        // Mirrors the keyboard's number-lock state onto btnSwitch: checked means number lock is
        // on, unchecked means off.
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnSwitch) {
                    @Override
                    public void onNumberTypeChanged(boolean usingNumberLock) {
                        super.onNumberTypeChanged(usingNumberLock);
                        if (usingNumberLock) {

                            btnSwitch.setChecked(true);
                        } else {
                            btnSwitch.setChecked(false);
                        }
                    }
                });


        // Focusing any of the three plain text fields dismisses the plate keyboard.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    mPopupKeyboard.dismiss(getActivity());
                }
            }
        };
        editWorkNo.setOnFocusChangeListener(focusListener);
        editVin.setOnFocusChangeListener(focusListener);
        editWorkDistance.setOnFocusChangeListener(focusListener);

        // Service items are shown as a four-column grid of checkable entries.
        WidgetUtils.initGridRecyclerView(rcvCheckServiceItem, 4, 2);
        rcvCheckServiceItem.setNestedScrollingEnabled(false);
        rcvCheckServiceItem.setHasFixedSize(false);
        rcvCheckServiceItem.setFocusable(false);
        assessServiceItemAdapter = new AssessServiceItemAdapter(getActivity());
        rcvCheckServiceItem.setAdapter(assessServiceItemAdapter);

        // The "all" switch starts on, so isAll is 1 unless the user turns it off.
        btnSwitchAll.setChecked(true);
        // Fills plate and VIN immediately; the service items arrive later through
        // returnServiceItems.
        showData(assessDetailVO);
        getP().getServiceItem();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assess_work_order;
    }

    @Override
    public PAssessWorkOrder newP() {
        return new PAssessWorkOrder();
    }

    /**
     * Factory that stores the detail under the "assess" key that initData reads back.
     */
    public static WorkOrderFragment getInstance(AssessDetailVO vo) {
        WorkOrderFragment f = new WorkOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable("assess", vo);
        f.setArguments(args);
        return f;
    }


    /**
     * SingleClick drops rapid repeated taps, so one tap requests one save.
     */
    @SingleClick
    @OnClick({R2.id.btn_finish})
    public void onViewClicked(View view) {
        submit();
    }

    /**
     * Checks run in order: at least one service item checked, plate or VIN present, distance
     * validator passes, and the plate is empty or complete. Only the first two failures show a
     * toast; the last two just return. Example: plate empty, VIN filled, distance valid → the save
     * goes out with an empty carNo and the upper-cased VIN.
     */
    private void submit() {
        // validate
        String service_ids = assessServiceItemAdapter.getCheckedValues();
        if (StringUtils.isEmptyTrim(service_ids)) {
            XToast.error(getActivity(), "服务项目不能为空").show();
            return;
        } else {
            assessWorkSaveDto.setServiceIds(service_ids);
        }
        // Switch checked maps to 1, unchecked to 0.
        int isAll = btnSwitchAll.isChecked() ? 1 : 0;

        assessWorkSaveDto.setIsAll(isAll);

        if (StringUtils.isEmpty(editCarno.getNumber()) && StringUtils.isEmpty(editVin.getEditValue())) {
            XToast.error(getActivity(), "车牌号车架号必填其一").show();
            return;
        }

        // validate() runs the distance field's own validators; false means nothing is saved.
        if (editWorkDistance.validate()) {
            // A partly typed plate blocks the save, while an empty one is allowed because VIN can
            // stand in.
            if (StringUtils.isEmpty(editCarno.getNumber())
                    || editCarno.isCompleted()) {

                // Plate and VIN are stored upper-cased.
                assessWorkSaveDto.setCarNo(editCarno.getNumber().toUpperCase());
                assessWorkSaveDto.setVinNo(editVin.getEditValue().toUpperCase());
                assessWorkSaveDto.setWorkAssessNo(editWorkNo.getEditValue());
                assessWorkSaveDto.setReachDistance(ConvertUtils.format2Decimals(editWorkDistance.getEditValue()));
                // Other amount is always zero from this screen.
                assessWorkSaveDto.setOtherAmount(BigDecimal.ZERO);
                assessWorkSaveDto.setRemark(etRemark.getContentText());

                getP().doneOrderSave(assessWorkSaveDto);
            }
        }
    }


    @Override
    public void showError(NetError error) {
        // A null error is ignored; otherwise the state layout shows the error text with a retry
        // button.
        if (error != null) {
            layoutState.showError(ErrorUtil.getErrorText(error), "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * A plate already in the detail is shown and locked against editing; an empty plate leaves the
     * input enabled for entry.
     */
    public void showData(AssessDetailVO assess) {
        dismissLoading();

        if (StringUtils.isEmpty(assess.getCarNo())) {
            editCarno.setEnabled(true);
        } else {
            editCarno.updateNumber(assess.getCarNo());
            editCarno.setEnabled(false);
        }
        editVin.setText(assess.getVinNo());
    }

    /**
     * The pay result is not read; its arrival just closes the host activity.
     */
    public void returnPayVo(AssessPayVo payVo) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void returnServiceItems(List<AssessServiceDicVo> serviceItemList) {

        // Data is set first so the following setCheckedValues marks items that already exist in
        // the adapter.
        assessServiceItemAdapter.setData(serviceItemList);

        assessServiceItemAdapter.setCheckedValues(assessDetailVO.getServiceIds());
    }

}
