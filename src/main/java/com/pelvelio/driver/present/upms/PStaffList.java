package com.pelvelio.driver.present.upms;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.dept.StaffListActivity;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Presenter for StaffListActivity: pages workers, approves, refuses or deletes them, and joins a
 * company by code. Every change reports back through returnAgreeSuccess.
 */
public class PStaffList extends XPresent<StaffListActivity> {

    public void geStaffPage(int page, int size) {
        Api.getAuthService().getWorkerList(page, size)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<StaffVO>>>() {
                    @Override
                    public void onNext(Result<Page<StaffVO>> result) {
                        // The page is handed over without checking the result code.
                        getV().returnPageData(result.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });
    }

    public void agree(StaffVO staffVO) {
        // Approval sends 1 as the second argument to agree; refuse sends 0 to the same call.
        // staffVO must be non-null because its user id is read at once.
        Api.getAuthService().agree(staffVO.getUserId(), 1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result success) {
                        if (success.getCode() == 0) {
                            // The name comes from the captured staffVO, so it reflects that object
                            // when the reply arrives.
                            XToast.success(getV(), "同意" + staffVO.getUsername() + "加入").show();
                            getV().returnAgreeSuccess();
                        } else {
                            getV().showError(new NetError(success.getMsg(), 4));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });
    }

    /**
     * Refusal reuses agree with 0 instead of a separate request.
     */
    public void refuse(StaffVO staffVO) {
        Api.getAuthService().agree(staffVO.getUserId(), 0)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result success) {
                        if (success.getCode() == 0) {
                            XToast.success(getV(), "拒绝" + staffVO.getUsername() + "加入").show();
                            getV().returnAgreeSuccess();
                        } else {
                            getV().showError(new NetError(success.getMsg(), 4));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });
    }

    public void delete(final StaffVO model) {
        Api.getAuthService().deleteWorker(model.getUserId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result success) {
                        if (success.getCode() == 0) {
                            XToast.success(getV(), "删除了" + model.getUsername()).show();
                            // Deletion also ends in returnAgreeSuccess, so the screen handles
                            // every kind of change through one callback.
                            getV().returnAgreeSuccess();
                        } else {
                            getV().showError(new NetError(success.getMsg(), 4));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });
    }

    /**
     * The code is sent as given; success reports through returnAgreeSuccess like the other
     * changes.
     */
    public void joinCompany(String code) {
        Api.getAuthService().joinCompany(code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV(), "添加成功").show();
                            getV().returnAgreeSuccess();
                        } else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });
    }
}
