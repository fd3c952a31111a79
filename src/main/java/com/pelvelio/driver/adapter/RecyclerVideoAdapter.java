/*
 * Shows a list of video files in list_video_item rows, each handled by a RecyclerItemViewHolder
 * that receives the shared GSY video helper and this adapter on every bind. Callers set the helper
 * and its builder with setVideoHelper, and the click callback with setRecItemClick, before rows
 * are bound or tapped. Delete taps are passed to that callback with DELETE_TAG and nothing is
 * removed here. Removal and insertion go through removeElement and addElement, which keep the list
 * and the RecyclerView notifications in step.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.common.model.common.VideoFile;
import com.pelvelio.common.view.RecyclerItemViewHolder;
import com.pelvelio.driver.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerVideoAdapter extends RecyclerView.Adapter {
    /**
     * Action codes passed to the callback to say which control was tapped. Within this class only
     * DELETE_TAG is sent.
     */
    public static final Integer DELETE_TAG = 1;
    public static final Integer PLAY_TAG = 2;
    private static final String TAG = "RecyclerBaseAdapter";
    private List<VideoFile> itemDataList = new ArrayList<>();
    private Context context = null;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RecyclerItemCallback recItemClick;
    /**
     * When this is 1, every bound row hides its delete icon. When it is 0, the adapter leaves the
     * icon's visibility to the row layout and holder.
     */
    private Integer isHideDel = 0;

    public RecyclerVideoAdapter(Context context) {
        this.context = context;
    }

    public RecyclerVideoAdapter(Context context, List<VideoFile> listData) {
        this.itemDataList = listData;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_video_item, parent, false);
        RecyclerItemViewHolder holder = new RecyclerItemViewHolder(context, view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecyclerItemViewHolder recyclerItemViewHolder = ((RecyclerItemViewHolder) holder);
        // The holder receives the current helper on each bind, so a helper set later reaches rows
        // as they are rebound.
        recyclerItemViewHolder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        recyclerItemViewHolder.setRecyclerBaseAdapter(this);
        recyclerItemViewHolder.onBind(position, itemDataList.get(position));

        // The listener reads the holder's current position on click. setRecItemClick must be called before a
        // delete button is tapped.
        recyclerItemViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at click time, rather than using the bound position, keeps
                // the right item after earlier rows are removed. NO_POSITION means the row is
                // being removed or has not been laid out.
                int currentPos = recyclerItemViewHolder.getAdapterPosition();
                if (currentPos == RecyclerView.NO_POSITION) {
                    return;
                }
                getRecItemClick().onItemClick(currentPos, itemDataList.get(currentPos), DELETE_TAG, recyclerItemViewHolder);
            }
        });

        // Once hideDelTag has run, each row hides its delete icon as it is bound.
        if(isHideDel == 1){
            recyclerItemViewHolder.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    public void setRecItemClick(RecyclerItemCallback itemClick) {
        this.recItemClick = itemClick;
    }

    public RecyclerItemCallback getRecItemClick() {
        return this.recItemClick;
    }

    public void setListData(List<VideoFile> list) {
        this.itemDataList = list;
        notifyDataSetChanged();
    }

    public GSYVideoHelper getVideoHelper() {
        return smallVideoHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type is used for every row.
        return 1;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public void removeElement(VideoFile object) {

        // The lookup uses equals, so the first element equal to object is the one removed and
        // notified.
        if (itemDataList.contains(object)) {
            int pos = itemDataList.indexOf(object);
            itemDataList.remove(object);
            // notifyItemChanged on the same index rebinds the row that moves into pos.
            notifyItemRemoved(pos);
            notifyItemChanged(pos);
        }
    }

    /**
     * 根据数据列表索引删除某个元素
     */
    public void removeElement(Integer pos) {

        // The Integer is unboxed with intValue so that List.remove(int) drops by index instead of
        // searching for an equal object. A pos at or past the end does nothing.
        if (itemDataList != null && itemDataList.size()>pos) {
            itemDataList.remove(pos.intValue());
            notifyItemRemoved(pos);
            notifyItemChanged(pos);
        }
    }

    public List<VideoFile> getItemDataList() {
        return itemDataList;
    }

    public void setItemDataList(List<VideoFile> itemDataList) {
        this.itemDataList = itemDataList;
        notifyDataSetChanged();
    }

    public void addElement(VideoFile element){
        if(element!= null){
            // A null list, possible after setListData(null), is replaced with a new one before
            // adding. The item is always appended, so its index is size - 1.
            if(itemDataList == null){
                itemDataList = new ArrayList<>();
            }
            itemDataList.add(element);
            notifyItemInserted(itemDataList.size() - 1);
        }
    }

    /**
     * 隐藏删除按钮
     */
    public void hideDelTag(){
        // notifyDataSetChanged rebinds all visible rows, so the flag takes effect at once.
        this.isHideDel = 1;
        notifyDataSetChanged();
    }
}
