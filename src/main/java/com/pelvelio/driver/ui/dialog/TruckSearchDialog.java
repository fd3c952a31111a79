/*
 * Shows a dialog for searching trucks by plate number and passes the tapped result to the caller's
 * OnSubmitListener. onCreate builds a full-width list and wires the search button and the
 * keyboard's search action to search. Each search first disposes the subscriber kept in searching,
 * so only the latest request can fill the list; onStop disposes it as well. A server error or
 * network failure shows a toast and leaves the current list as it was.
 */
package com.pelvelio.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.pelvelio.driver.R;
import com.pelvelio.driver.adapter.TruckSearch1Adapter;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

/**
 * 车辆搜索选择框: searches trucks by plate number and hands the tapped one to the listener. The
 * dialog stays open; the listener decides when to dismiss it.
 */
public class TruckSearchDialog extends Dialog {

    /**
     * Receives the truck the user picked.
     */
    public interface OnSubmitListener {
        void onSubmitL(TruckDetail truckDetail);
    }

    /**
     * May be null; a tap is then ignored.
     */
    private final OnSubmitListener onSubmitListener;
    private EditText etKeyword;
    private TextView tvEmpty;
    private TruckSearch1Adapter truckAdapter;
    /**
     * Subscriber of the latest search; null before the first search and after onStop.
     */
    private ApiSubscriber<Result<List<TruckDetail>>> searching;

    public TruckSearchDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context);
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_truck_search);
        if (getWindow() != null) {
            // Full width, with the height following the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        etKeyword = findViewById(R.id.et_truck_keyword);
        tvEmpty = findViewById(R.id.tv_truck_search_empty);
        RecyclerView recyclerView = findViewById(R.id.rcv_truck_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        truckAdapter = new TruckSearch1Adapter(getContext());
        recyclerView.setAdapter(truckAdapter);
        truckAdapter.setRecItemClick(new RecyclerItemCallback<TruckDetail, TruckSearch1Adapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TruckDetail model, int tag, TruckSearch1Adapter.ViewHolder holder) {
                // The dialog is not dismissed here; closing it is left to the listener.
                super.onItemClick(position, model, tag, holder);
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmitL(model);
                }
            }
        });
        findViewById(R.id.tv_truck_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the field keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Searches for the typed plate number; an empty box asks for one first.
     */
    private void search() {
        // Trimmed, so a box holding only spaces counts as empty.
        String keyword = etKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            XToast.warning(getContext(), "请输入车牌号").show();
            return;
        }
        // Dropping the older request keeps a slow earlier reply from replacing newer results;
        // searching "A1" and then "A12" shows only the "A12" trucks.
        if (searching != null) {
            searching.dispose();
        }
        searching = new ApiSubscriber<Result<List<TruckDetail>>>() {
            @Override
            public void onNext(Result<List<TruckDetail>> result) {
                // A non-zero code shows the server message and keeps the list from the previous
                // search.
                if (result.getCode() != 0) {
                    XToast.error(getContext(), result.getMsg()).show();
                    return;
                }
                List<TruckDetail> trucks = result.getData();
                boolean empty = trucks == null || trucks.isEmpty();
                // The empty-result tip shows only when the new list is null or empty.
                tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                truckAdapter.setData(trucks);
            }

            @Override
            protected void onFail(NetError error) {
                XToast.error(getContext(), ErrorUtil.getErrorText(error)).show();
            }
        };
        // The request starts on subscribe, and its outcome reaches onNext or onFail of the
        // subscriber kept in searching.
        Api.getHajyService().searchTruck(keyword)
                .compose(XApi.<Result<List<TruckDetail>>>getApiTransformer())
                .compose(XApi.<Result<List<TruckDetail>>>getScheduler())
                .subscribe(searching);
    }

    @Override
    protected void onStop() {
        // A search still running when the dialog closes is dropped.
        if (searching != null) {
            searching.dispose();
            // Nulled so the next search does not dispose this subscriber a second time.
            searching = null;
        }
        super.onStop();
    }
}
