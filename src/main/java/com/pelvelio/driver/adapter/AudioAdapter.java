/*
 * Shows AudioFile entries as SuperTextView rows labelled with each file's key, and reports taps to
 * the base class's item-click listener with a tag that says what was tapped. The left icon sends
 * DELETE_TAG, while both the left and the right text send PLAY_TAG. hideDelTag() flips a one-way
 * flag and redraws all rows, so every later bind hides both side icons.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.common.AudioFile;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioAdapter extends SimpleRecAdapter<AudioFile, AudioAdapter.ViewHolder> {
    /**
     * These tags are passed as the third argument of onItemClick, so one listener can tell a
     * delete tap (1) from a play tap (2).
     */
    public static final Integer DELETE_TAG=1;
    public static final Integer PLAY_TAG=2;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_audio)
        SuperTextView tvAudio;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            }
        }

    public AudioAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * 1 hides each row's left and right icons. This class only ever sets it to 1, so once hidden it stays
     * hidden for this adapter.
     */
    private Integer isHideDel=0;
    /** 隐藏删除标记 **/
    public void hideDelTag(){
        this.isHideDel=1;
        // notifyDataSetChanged() rebinds every visible row, so the icons hide at once and not only
        // on later binds.
        this.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_audio;
    }

    @Override
    public AudioAdapter.ViewHolder newViewHolder(View view) {
        return new AudioAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AudioAdapter.ViewHolder holder, final int position) {
        final AudioFile item = data.get(position);
        holder.tvAudio.setLeftString(item.getKey());
        holder.tvAudio.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClick(ImageView iv) {
                getRecItemClick().onItemClick(position, item, DELETE_TAG, holder);
            }
        });
        holder.tvAudio.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener(){
            @Override
            public void onClick(TextView tv) {
                getRecItemClick().onItemClick(position, item, PLAY_TAG, holder);
            }
        });
        holder.tvAudio.setRightTvClickListener(new SuperTextView.OnRightTvClickListener(){
            @Override
            public void onClick(TextView tv) {
                getRecItemClick().onItemClick(position, item, PLAY_TAG, holder);
            }
        });
        // Binding only ever sets the icons to GONE and never back to VISIBLE. That is enough
        // because isHideDel is never reset to 0 in this class.
        if (1==this.isHideDel)holder.tvAudio.getRightIconIV().setVisibility(View.GONE);
        if (1==this.isHideDel)holder.tvAudio.getLeftIconIV().setVisibility(View.GONE);
    }
}
