/*
 * Lists VideoFile entries in rows bound by RecyclerItemViewHolder. Each holder receives the shared
 * small-window GSYVideoHelper and its builder plus a reference back to this adapter.
 * setVideoHelper has to run before rows bind, because holders get whatever the fields hold at bind
 * time. Tapping a row's delete icon reports DELETE_TAG through the callback given to
 * setRecItemClick, which must be set by then. hideDelTag hides the delete icon on every row.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvelio.assess.R;
import com.pelvelio.common.model.common.VideoFile;
import com.pelvelio.common.view.RecyclerItemViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：rv适配器
 */
public class RecyclerVideoAdapter extends RecyclerView.Adapter {

	private static final String TAG = "RecyclerBaseAdapter";

	/**
	 * Action codes for the third argument of RecyclerItemCallback.onItemClick.
	 */
	public static final Integer DELETE_TAG = 1;
	public static final Integer PLAY_TAG = 2;

	//小窗口视频引擎
	private GSYVideoHelper smallVideoHelper;
	//辅助工具
	private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

	private Context context = null;
	/**
	 * 0 shows delete icons and 1 hides them; once set to 1, nothing sets it back.
	 */
	private Integer isHideDel = 0;
	private List<VideoFile> itemDataList = new ArrayList<>();
	private RecyclerItemCallback recItemClick;

	public RecyclerVideoAdapter(Context context) {
		this.context = context;
	}

	public RecyclerVideoAdapter(Context context, List<VideoFile> itemDataList) {
		this.itemDataList = itemDataList;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.list_video_item, parent, false);
		return new RecyclerItemViewHolder(context, view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final RecyclerItemViewHolder recyclerItemViewHolder = (RecyclerItemViewHolder) holder;
		recyclerItemViewHolder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
		recyclerItemViewHolder.setRecyclerBaseAdapter(this);
		recyclerItemViewHolder.onBind(position, itemDataList.get(position));
		recyclerItemViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the row's current index and that row's file, tagged DELETE_TAG.
				int currentPos = recyclerItemViewHolder.getAdapterPosition();
				// NO_POSITION means the holder is no longer tied to an entry, for example during a
				// removal, so the tap is ignored.
				if (currentPos == RecyclerView.NO_POSITION) {
					return;
				}
				getRecItemClick().onItemClick(currentPos, itemDataList.get(currentPos), DELETE_TAG, recyclerItemViewHolder);
			}
		});

		// Only GONE is ever applied here, never VISIBLE, so icons stay hidden on rows rebound
		// after hideDelTag.
		if (isHideDel==1) {
			recyclerItemViewHolder.ivDelete.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return itemDataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	public void setRecItemClick(RecyclerItemCallback click) {
		this.recItemClick = click;
	}

	public RecyclerItemCallback getRecItemClick() {
		return recItemClick;
	}

	//替换数据源
	public void setListData(List<VideoFile> list) {
		itemDataList = list;
		notifyDataSetChanged();
	}

	public GSYVideoHelper getVideoHelper() {
		return smallVideoHelper;
	}

	public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
		this.smallVideoHelper = smallVideoHelper;
		this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
	}

	/**
	 * Matches by equals and removes the first equal entry; notifyItemChanged at the same index
	 * then rebinds the entry that moved up. Example: removing b from [a, b, c] removes index 1,
	 * then refreshes c, which is now at index 1.
	 */
	public void removeElement(VideoFile videoFile) {
		if (itemDataList.contains(videoFile)) {
			int pos = itemDataList.indexOf(videoFile);
			itemDataList.remove(videoFile);
			notifyItemRemoved(pos);
			notifyItemChanged(pos);
		}
	}

	public void removeElement(Integer pos) {
		if (itemDataList != null && itemDataList.size() > pos) {
			// intValue makes this List.remove(int), which removes by index; with the Integer it
			// would call remove(Object).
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

	/**
	 * Null files are ignored and a null list is created on demand. The new row is announced at the
	 * last index.
	 */
	public void addElement(VideoFile videoFile) {
		if (videoFile != null) {
			if (itemDataList == null) {
				itemDataList = new ArrayList<>();
			}
			itemDataList.add(videoFile);
			notifyItemInserted(itemDataList.size() - 1);
		}
	}

	public void hideDelTag(){
		isHideDel = 1;
		notifyDataSetChanged();
	}
}
