/*
 * Shows a list of trucks, one TruckDetailVo per row, turning coded fields into display text. Edit
 * and delete taps on each row go to the base adapter's item-click callback. The base class
 * inflates adapter_item_truck through getLayoutId and wraps each view in ViewHolder, whose
 * constructor binds the text fields. onBindViewHolder then fills those fields from the item at the
 * bound position.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.driver.R;
import com.xuexiang.xaop.annotation.SingleClick;

public class DeptTruckAdapter extends SimpleRecAdapter<TruckDetailVo, DeptTruckAdapter.ViewHolder> {
    /**
     * Action tags passed to the click callback, so one handler can tell an edit tap from a delete
     * tap.
     */
    public static final int EDIT_TAG = 1;
    public static final int DEL_TAG = 4;

    public DeptTruckAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_truck;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TruckDetailVo vo = data.get(position);
        holder.tvName.setText(vo.getTruckNo());
        // A null flag counts as not certified, and only the value 1 reads as certified, so 0 or 2
        // both show the not-certified text.
        if (vo.getIsCertification() != null && vo.getIsCertification() == 1) {
        	holder.tvAuthStatus.setText("已认证");
		}else {
			holder.tvAuthStatus.setText("未认证");
		}
        // Plate colours 0, 1 and 2 map to yellow, blue and green plates; a null colour shows the
        // none text.
        if (vo.getPlateColor() != null) {
			if (vo.getPlateColor() == 0) {
				holder.tvPlateType.setText("黄牌");
			}else if (vo.getPlateColor() == 1) {
				holder.tvPlateType.setText("蓝牌");
			}else if (vo.getPlateColor() == 2) {
				holder.tvPlateType.setText("绿牌");
			}
        }else {
			holder.tvPlateType.setText("无");
		}
        // Positioning type 0 is phone location, 1 is on-board GPS and 2 is relayed positioning,
        // with null shown as none.
        if (vo.getPositionType() != null) {
			if (vo.getPositionType() == 0) {
				holder.tvPositionType.setText("手机定位");
			}else if (vo.getPositionType() == 1) {
				holder.tvPositionType.setText("车载GPS");
			}else if (vo.getPositionType() == 2) {
				holder.tvPositionType.setText("回传定位");
			}
        }else {
			holder.tvPositionType.setText("无");
		}
        holder.tvServiceItem.setText(vo.getServiceNames());
        // Both listeners are set again on every bind because holders are recycled, and each one
        // captures this bind's position and item.
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, vo, DEL_TAG, holder);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, vo, EDIT_TAG, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
    	@BindView(R.id.tv_name) TextView tvName;
    	@BindView(R.id.tv_auth_status) TextView tvAuthStatus;
    	@BindView(R.id.tv_plate_type) TextView tvPlateType;
    	@BindView(R.id.tv_position_type) TextView tvPositionType;
    	@BindView(R.id.tv_service_item) TextView tvServiceItem;
		@BindView(R.id.tv_edit) TextView tvEdit;
		@BindView(R.id.tv_del) TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
