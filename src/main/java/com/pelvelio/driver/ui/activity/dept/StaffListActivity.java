/*
 * Shows a pageable, pull-to-refresh list of staff records and lets the user add, edit, agree to,
 * refuse or delete them. initData wires the title bar actions, the adapter, the refresh layout and
 * the search view. Pulling down, a search, and a successful agree or refuse all go through
 * refresh(), which restarts at page 1. Load-more asks for the page held in current. Pages arrive
 * in returnPageData, which replaces or appends the adapter rows and advances current, while row
 * actions and the add dialogs pass their choices to the object from getP().
 */
package com.pelvelio.driver.ui.activity.dept;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.StaffAdapter;
import com.pelvelio.driver.present.upms.PStaffList;
import com.pelvelio.driver.utils.RxSearch;
import com.pelvelio.driver.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListItem;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.common.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StaffListActivity extends XActivity<PStaffList> {
    @BindView(R.id.tb_staff)
    TitleBar tbStaff;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;

    /**
     * Assigned in initData; returnPageData replaces or appends its rows.
     */
    private StaffAdapter staffAdapter;

    /**
     * Last debounced search text, stored by the search stream just before each refresh.
     */
    private String keywords;
    /**
     * Next page number to request. refresh resets it to 1, and each non-null page response adds
     * one, so after page 1 arrives it is 2 and load-more asks for page 2.
     */
    private int current = 1;
    /**
     * Page size sent with every page request.
     */
    private int size = 10;
    /**
     * Phone number from the add dialog, overwritten both by the input callback and when the add
     * button reads the field.
     */
    private String phone;

    @Override
    public void initData(Bundle savedInstanceState) {
        WidgetUtils.initRecyclerView(recyclerView);
        tbStaff.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TitleBar.TextAction addAction = new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                showAddOrJoinDialog();
            }
        };
        tbStaff.addAction(addAction);
        tbStaff.addAction(new TitleBar.TextAction("搜索") {
            @Override
            public void performAction(View view) {
                mSearchView.showSearch();
            }
        });


        // The adapter reference is kept for later setData and addData calls and for the item click
        // wiring below.
        recyclerView.setAdapter(staffAdapter = new StaffAdapter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page in current without resetting it, so returnPageData appends the
                // result.
                getP().geStaffPage(current, size);
            }
        });
        // Fires the refresh listener above, so the first load is a refresh() starting at page 1.
        refreshLayout.autoRefresh();

        staffAdapter.setRecItemClick(new RecyclerItemCallback<StaffVO, StaffAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, StaffVO model, int tag, StaffAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The tag tells which control in the row was tapped: 1 opens the edit screen with
                // the record, 2 and 3 agree or refuse, and 4 asks for delete confirmation; any
                // other tag is ignored.
                if (tag == 1) {
                    Router.newIntent(StaffListActivity.this)
                            .to(StaffEditActivity.class)
                            .putParcelable("staff", model)
                            .launch();
                } else if (tag == 2) {
                    //同意
                    getP().agree(model);
                } else if (tag == 3) {
                    //拒绝
                    getP().refuse(model);
                } else if (tag == 4) {
                    //删除
                    confirmDelete(model);
                }
            }
        });


        mSearchView.setHint("车辆搜索");
        mSearchView.setVoiceSearch(false);
        mSearchView.setEllipsize(true);
        RxSearch.fromSearchView(mSearchView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Empty text is dropped, so clearing the box neither reloads nor changes
                        // keywords.
                        return s.length() >= 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        keywords = s;
                        refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
        mSearchView.setSubmitOnClick(true);
    }

    /**
     * Shows the username and asks for confirmation; delete runs only on the positive button, so
     * pressing no or dismissing changes nothing.
     */
    private void confirmDelete(StaffVO model) {
        new MaterialDialog.Builder(StaffListActivity.this)
                .content("确认删除" + model.getUsername() + "?")
                .positiveText(R.string.lab_yes)
                .negativeText(R.string.lab_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getP().delete(model);
                    }
                })
                .show();
    }

    @Override
    public PStaffList newP() {
        return new PStaffList();
    }

    /**
     * Clears the no-more-data flag and re-enables load-more, which an earlier empty page may have
     * stopped, then shows the content state and requests page 1.
     */
    private void refresh() {
        refreshLayout.resetNoMoreData();
        llStateful.showContent();
        refreshLayout.setEnableLoadMore(true);
        current = 1;
        getP().geStaffPage(current, size);
    }

    /**
     * Handles answers to both pull-down and load-more requests, so both indicators are finished
     * whichever one was running.
     */
    public void returnPageData(Page<StaffVO> voPage) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null page, null records or zero records mark the list as exhausted, and load-more
        // stays stopped until refresh resets it.
        if (voPage == null || voPage.getRecords() == null || voPage.getRecords().size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A null page returns before current changes, so the next load-more requests the same page
        // again.
        if (voPage == null) {
            return;
        }
        // The page number in the response, not current, decides between replace and append: page 1
        // replaces the rows, and page 2 or higher appends them.
        if (voPage.getCurrent() > 1) {
            staffAdapter.addData(voPage.getRecords());
        } else {
            staffAdapter.setData(voPage.getRecords());
        }
        // Advances even when the page is non-null but has no records.
        current++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_list;
    }

    /**
     * Reloads the list from page 1 after an agree or a refuse.
     */
    public void returnAgreeSuccess() {
        refresh();
    }

    public void returnRefuseSuccess() {
        refresh();
    }

    /**
     * Offers two ways to add staff. Tag 1 opens a blank edit screen, and any other tag (here only
     * 2) opens the phone-number dialog. Both branches dismiss the chooser first.
     */
    private void showAddOrJoinDialog() {
        List<MaterialSimpleListItem> items = new ArrayList<>();
        items.add(new MaterialSimpleListItem.Builder(this)
                .content("添加新员工")
                .icon(R.drawable.icon_add)
                .iconPaddingDp(8)
                .tag(1)
                .build());
        items.add(new MaterialSimpleListItem.Builder(this)
                .content("添加已注册员工")
                .icon(R.drawable.icon_edit)
                .tag(2)
                .build());
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(items);
        adapter.setOnItemClickListener(new MaterialSimpleListAdapter.OnItemClickListener() {
            @Override
            public void onMaterialListItemSelected(final MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                if (item.getTag().equals(1)) {
                    dialog.dismiss();
                    Router.newIntent(StaffListActivity.this)
                            .to(StaffEditActivity.class)
                            .launch();
                } else {
                    dialog.dismiss();
                    showAddDialog();
                }
            }
        });

        new MaterialDialog.Builder(this)
                .title("请选择方式")
                .adapter(adapter, null)
                .show();
    }

    /**
     * Collects a registered staff member's phone number, and inputRange(11, 11) allows exactly 11
     * characters. The positive handler re-reads the field, shows a warning when it is empty, and
     * otherwise calls joinCompany.
     */
    private void showAddDialog() {
        new MaterialDialog.Builder(StaffListActivity.this)
                .iconRes(R.drawable.icon_add)
                .title("添加员工")
                .content("请输入已注册员工手机号")
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input("请输入手机号", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence sequence) {
                        phone = sequence.toString();
                    }
                })
                .inputRange(11, 11)
                .positiveText(R.string.lab_add)
                .negativeText(R.string.lab_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        phone = dialog.getInputEditText().getText().toString();
                        if (StringUtils.isEmpty(phone)) {
                            XToastUtils.warning("请输入员工手机号");
                        } else {
                            getP().joinCompany(phone);
                        }
                    }
                })
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
