/*
 * Lists audio files by key, one SuperTextView row each, and forwards row taps to the registered
 * item click listener. The left icon reports DELETE_TAG, and the left or right text reports
 * PLAY_TAG. hideDelTag hides the left icon on every row.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.assess.R;
import com.pelvelio.assess.R2;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.common.AudioFile;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioAdapter extends SimpleRecAdapter<AudioFile,AudioAdapter.ViewHolder> {


    public static final Integer DELETE_TAG = 1;
    public static final Integer PLAY_TAG = 2;
    /**
     * 0 shows the delete icon and 1 hides it; nothing sets it back to 0.
     */
    private Integer isHideDel = 0;

    public AudioAdapter(Context context) {
        super(context);
    }

    public void hideDelTag() {
        isHideDel = 1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_audio;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioAdapter.ViewHolder _holder=holder;
        // These final copies let the listeners below capture this bind's position and item; a
        // captured position is not updated if items later move.
        final int _position = position;
        final AudioFile item = data.get(position);
        holder.tvAudio.setLeftString(item.getKey());
        holder.tvAudio.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                getRecItemClick().onItemClick(_position,item,DELETE_TAG,_holder);
            }
        });
        holder.tvAudio.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClick(TextView textView) {
                getRecItemClick().onItemClick(_position,item,PLAY_TAG,_holder);
            }
        });
        // The right text reports the same PLAY_TAG as the left text, so the listener cannot tell
        // the two apart.
        holder.tvAudio.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClick(TextView rightTextView) {
                getRecItemClick().onItemClick(_position,item,PLAY_TAG,_holder);
            }
        });

        // The icon is only ever hidden here and never shown again, so rows keep it gone after
        // hideDelTag.
        if(isHideDel ==1){
            holder.tvAudio.getLeftIconIV().setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_audio)
        SuperTextView tvAudio;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
