package com.tencent.qcloud.tuiplayer.shortvideo;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerLiveStrategy;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoItemView;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the short-video list: one item view per source, with the layers the listener
 * creates for its kind (1 VOD, 2 live, 3 custom). A task queued for a page runs once that page's
 * view is bound.
 */
public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.ItemHolder> {
    private final List<TUIPlaySource> dataList = new ArrayList<>();
    private final Map<Integer, Runnable> viewTasks = new HashMap<>();
    private final Map<Integer, TUIShortVideoItemView> boundViews = new HashMap<>();
    private final List<TUIShortVideoItemView> createdViews = new ArrayList<>();
    private TUIShortVideoListener listener;
    private TUIPlayerVodStrategy vodStrategy = new TUIPlayerVodStrategy.Builder().build();
    private TUIPlayerLiveStrategy liveStrategy = new TUIPlayerLiveStrategy.Builder().build();

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TUIShortVideoItemView videoView;

        ItemHolder(TUIShortVideoItemView videoView) {
            super(videoView);
            this.videoView = videoView;
        }
    }

    public void setListener(TUIShortVideoListener listener) {
        this.listener = listener;
    }

    public void setVodStrategy(TUIPlayerVodStrategy vodStrategy) {
        this.vodStrategy = vodStrategy;
    }

    public void setLiveStrategy(TUIPlayerLiveStrategy liveStrategy) {
        this.liveStrategy = liveStrategy;
    }

    public void setData(List<? extends TUIPlaySource> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<? extends TUIPlaySource> data) {
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<TUIPlaySource> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return StrategyHelper.getSourceType(dataList.get(position));
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TUIShortVideoItemView videoView = new TUIShortVideoItemView(parent.getContext());
        videoView.createDisplayView();
        createdViews.add(videoView);
        return new ItemHolder(videoView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TUIShortVideoItemView videoView = holder.videoView;
        if (videoView.layerManager == null) {
            TUILayerManger layerManager = createLayerManager(videoView, holder.getItemViewType(), position);
            layerManager.bindVideoView(videoView);
        }
        videoView.bindVideoModel(dataList.get(position));
        boundViews.values().remove(videoView);
        boundViews.put(position, videoView);
        Runnable task = viewTasks.remove(position);
        if (task != null) {
            videoView.post(task);
        }
    }

    private TUILayerManger createLayerManager(TUIShortVideoItemView videoView, int viewType, int position) {
        if (viewType == 1) {
            TUIVodLayerManager layerManager = new TUIVodLayerManager(videoView.getContext(), vodStrategy);
            if (listener != null) {
                listener.onCreateVodLayer(layerManager, position);
            }
            return layerManager;
        } else if (viewType == 2) {
            TUILiveLayerManager layerManager = new TUILiveLayerManager(videoView.getContext(), vodStrategy);
            if (listener != null) {
                listener.onCreateLiveLayer(layerManager, position);
            }
            return layerManager;
        }
        TUICustomLayerManager layerManager = new TUICustomLayerManager(videoView.getContext(), vodStrategy);
        if (listener != null) {
            listener.onCreateCustomLayer(layerManager, position);
        }
        return layerManager;
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder holder) {
        boundViews.values().remove(holder.videoView);
        holder.videoView.onViewRecycled();
    }

    public void addViewTask(int position, Runnable task) {
        TUIShortVideoItemView videoView = boundViews.get(position);
        if (videoView != null) {
            videoView.post(task);
        } else {
            viewTasks.put(position, task);
        }
    }

    public void clearViewTasks() {
        viewTasks.clear();
    }

    public TUIBaseVideoView getVideoView(int position) {
        return boundViews.get(position);
    }

    public void release() {
        viewTasks.clear();
        boundViews.clear();
        for (TUIShortVideoItemView videoView : createdViews) {
            videoView.onViewDestroyed();
        }
        createdViews.clear();
    }
}
