/*
 * Binds StaffVO items to rows that show the name, phone and join status, plus four action buttons.
 * joinStatus decides which pair of buttons is visible. Every button reports through the same click
 * listener with its own tag, so the page tells the actions apart by tag alone.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.driver.R;

/**
 * 员工列表. A member who has joined shows edit (tag 1) and delete (tag 4); one still waiting to
 * join (joinStatus not 1) shows agree (tag 2) and refuse (tag 3).
 */
public class StaffAdapter extends SimpleRecAdapter<StaffVO, StaffAdapter.ViewHolder> {
    /**
     * These values are passed as the third argument of onItemClick, so the receiving page must use
     * the same numbers.
     */
    private static final int EDIT_TAG = 1;
    private static final int AGREE_TAG = 2;
    private static final int REFUSE_TAG = 3;
    private static final int DELETE_TAG = 4;

    public StaffAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_staff_row;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StaffVO item = data.get(position);
        // Falls back to username when realname is null or empty; realname "" with username
        // "user01" shows "user01".
        String name = item.getRealname() != null && !item.getRealname().isEmpty() ? item.getRealname() : item.getUsername();
        holder.tvName.setText(name);
        holder.tvPhone.setText(item.getPhone());
        // Only joinStatus 1 counts as joined; null, 0 or any other value is shown as waiting for
        // review.
        boolean joined = item.getJoinStatus() != null && item.getJoinStatus() == 1;
        holder.tvStatus.setText(joined ? "已加入" : "待审核");
        // Visibility is set both ways on every bind, so a recycled row does not keep the buttons
        // of the member shown there before.
        holder.tvEdit.setVisibility(joined ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(joined ? View.VISIBLE : View.GONE);
        holder.tvAgree.setVisibility(joined ? View.GONE : View.VISIBLE);
        holder.tvRefuse.setVisibility(joined ? View.GONE : View.VISIBLE);
        // All four buttons get listeners even when hidden; a GONE view receives no taps, so only
        // the visible pair can fire.
        bindTag(holder.tvEdit, holder, position, item, EDIT_TAG);
        bindTag(holder.tvAgree, holder, position, item, AGREE_TAG);
        bindTag(holder.tvRefuse, holder, position, item, REFUSE_TAG);
        bindTag(holder.tvDelete, holder, position, item, DELETE_TAG);
    }

    /**
     * Each call makes a new listener that holds this bind's position and item, replacing the
     * listener from an earlier bind of the recycled row.
     */
    private void bindTag(View view, final ViewHolder holder, final int position, final StaffVO item, final int tag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, tag, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvStatus;
        TextView tvEdit;
        TextView tvAgree;
        TextView tvRefuse;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_staff_name);
            tvPhone = view.findViewById(R.id.tv_staff_phone);
            tvStatus = view.findViewById(R.id.tv_staff_status);
            tvEdit = view.findViewById(R.id.tv_staff_edit);
            tvAgree = view.findViewById(R.id.tv_staff_agree);
            tvRefuse = view.findViewById(R.id.tv_staff_refuse);
            tvDelete = view.findViewById(R.id.tv_staff_delete);
        }
    }
}
