/*
 * Binds TruckDetailVo items to rows that show the plate number, the owning department and the
 * certification state. The delete text reports tag 1 to the click listener, and the page decides
 * what deleting does.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.driver.R;

/**
 * 员工绑定的车辆: plate, owning department and certification; delete reports tag 1.
 */
public class StaffEditTruckAdapter extends SimpleRecAdapter<TruckDetailVo, StaffEditTruckAdapter.ViewHolder> {
    /**
     * The only tag this adapter sends; the row itself has no tap listener.
     */
    private static final int DELETE_TAG = 1;

    public StaffEditTruckAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_staff_truck_row;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TruckDetailVo item = data.get(position);
        holder.tvTruckNo.setText(item.getTruckNo());
        holder.tvDept.setText(item.getOwnDeptName());
        // Only isCertification 1 shows as certified; null or any other value shows as uncertified.
        holder.tvAuth.setText(item.getIsCertification() != null && item.getIsCertification() == 1 ? "已认证" : "未认证");
        // The listener is replaced on each bind, so a recycled row reports its current item and
        // position.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, DELETE_TAG, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTruckNo;
        TextView tvDept;
        TextView tvAuth;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            tvTruckNo = view.findViewById(R.id.tv_staff_truck_no);
            tvDept = view.findViewById(R.id.tv_staff_truck_dept);
            tvAuth = view.findViewById(R.id.tv_staff_truck_auth);
            tvDelete = view.findViewById(R.id.tv_staff_truck_delete);
        }
    }
}
