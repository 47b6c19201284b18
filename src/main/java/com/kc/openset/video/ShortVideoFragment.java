/*
 * Shows a vertical, page-at-a-time feed of content videos and draw ads, kept in one list shared
 * with ShortVideoAdapter. The first video is fetched with id 0 when the view is created. Each time
 * the last page is selected, the fragment either loads a draw ad or fetches the next video, keyed
 * by the last content row's getDuration value. Results reach the list through insertHandler, which
 * appends and notifies the adapter, while failures become toasts through errorHandler. moduleId
 * and a non-zero adInterval must be set before the view is created.
 */
package com.kc.openset.video;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.kc.openset.R;
import com.kc.openset.shortvideo.OSETVerticalLayoutManager;

import ad.core.DrawAdCallback;
import sdk.ads.core.VideoAdManager;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import sdk.ads.core.view.PageSelectListener;
import app.model.AdItem;
import app.model.ApiResponse;
import app.parser.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Vertical paging feed of videos, fetched one at a time, with a draw ad inserted at intervals set
 * by adInterval.
 */
public class ShortVideoFragment extends Fragment {

    public RecyclerView recyclerView;
    public ShortVideoAdapter adapter;

    /**
     * Length of the ad cycle: an ad is loaded when the list size modulo adInterval equals
     * adInterval - 1. It is used as a divisor, so it must be non-zero.
     */
    public int adInterval;
    public String moduleId;

    public List<AdItem> videos = new ArrayList<>();

    /**
     * Skips the toast once the fragment has no context.
     */
    public Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getContext() == null) return;
            Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    };
    public Handler insertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 2 carries a fetched video to append, while what 1 means loadAd has already
            // appended an ad. Either way the last row is announced as inserted.
            if (msg.what == 2) videos.add((AdItem) msg.obj);
            adapter.notifyItemRangeInserted(videos.size() - 1, 1);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.oset_fragment_shortvideo, null);
        initView(v);
        // The first video is requested with id 0.
        fetchVideo(moduleId, 0);
        return v;
    }

    public final void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        final OSETVerticalLayoutManager buVerticalLayoutManager = new OSETVerticalLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(buVerticalLayoutManager);
        adapter = new ShortVideoAdapter(videos);
        recyclerView.setAdapter(adapter);
        buVerticalLayoutManager.setPageSelectListener(new PageSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onPageSelected(boolean isBottom, View itemView) {
                int itemCount = videos.size();
                if (itemCount == 0) return;
                // The adapter position is read from the first attached child rather than from
                // itemView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                int adapterPosition = layoutParams.getViewAdapterPosition();
                // Only content rows are started; ad rows carry a view and are not played here.
                if (videos.get(adapterPosition).getView() == null)
                    startVideo(itemView);
                if (adapterPosition == videos.size() - 1) {
                    // At regular intervals load a draw ad, otherwise fetch the next video after the last one
                    if ((videos.size() % adInterval == adInterval - 1) && videos.get(videos.size() - 1).getView() == null) {
                        loadAd(moduleId, videos.get(videos.size() - 1).getDuration());
                    }
                    else {
                        // When the last row is an ad, the row before it supplies the id.
                        if (videos.get(videos.size() - 1).getView() == null)
                            fetchVideo(moduleId, videos.get(videos.size() - 1).getDuration());
                        else
                            fetchVideo(moduleId, videos.get(videos.size() - 2).getDuration());
                    }
                }
            }

            @Override
            public void onPageReleased(boolean isNext, View itemView) {
                stopVideo(itemView);
            }
        });
    }

    public final void loadAd(final String adId, final int duration) {
        // Requests one ad sized to the list, so it fills a page.
        VideoAdManager.getInstance().loadVideo(getActivity(), adId, 1, recyclerView.getWidth(), recyclerView.getHeight(), new DrawAdCallback() {
            @Override
            public void onError(String code, String message) {
                // On failure the feed still grows: a video is fetched with the same module id and
                // duration instead.
                fetchVideo(adId, duration);
            }

            @Override
            public void loadSuccess(List<View> list) {
                // Appended here, so message 1 only notifies the adapter.
                videos.add(new AdItem(list.get(0)));
                insertHandler.sendEmptyMessage(1);
            }

            @Override
            public void onReward(String type, String msg) {

            }

            @Override
            public void onAdExposed(View view) {

            }

            @Override
            public void onAdRendered(View view) {

            }

            @Override
            public void onVideoAdStartPlay() {

            }

            @Override
            public void onVideoAdPaused() {

            }

            @Override
            public void onVideoAdContinuePlay() {

            }

            @Override
            public void onVideoAdComplete() {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void startVideo(View v) {
        VideoView videoView = v.findViewById(R.id.vv_video);
        videoView.start();
        // The listener is set after start. On an info event it turns looping on and returns false,
        // leaving the event unhandled.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mp.setLooping(true);
                return false;
            }
        });

    }

    public final void stopVideo(View v) {
        VideoView videoView = v.findViewById(R.id.vv_video);
        // Runs when a page is released, so off-screen videos stop.
        videoView.stopPlayback();
    }

    public final void fetchVideo(String moduleId, final int id) {
        final Map<String, Object> params = new HashMap<>();
        params.put("moduleId", moduleId);
        params.put("appKey", AdConfig.appKey);
        // The value named id is sent as videoId; callers pass 0 or an item's getDuration value.
        params.put("videoId", id);
        AdHttpClient.post(getContext(), "https://api.example/content/video", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.obj = "网络请求失败";
                errorHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.e("res", res);
                ApiResponse<AdItem> response1 = null;
                try {
                    // A parse error is caught and leaves response1 null, which is then reported
                    // with the same message as a failed request.
                    response1 = (ApiResponse<AdItem>) JsonParser.parseWithGson(res, new TypeToken<ApiResponse<AdItem>>(){}.getType());
                } catch (RuntimeException e) {
                    Log.e("res", "parse failed", e);
                }
                if (response1 == null) {
                    Message msg = new Message();
                    msg.obj = "网络请求失败";
                    errorHandler.sendMessage(msg);
                    return;
                }
                // Code 0 means success. The item goes to insertHandler as message 2 rather than
                // being added on this callback's thread.
                if (response1.getCode() == 0) {
                    insertHandler.sendMessage(insertHandler.obtainMessage(2, response1.getData()));
                } else {
                    Message msg = new Message();
                    msg.obj = response1.getMessage();
                    errorHandler.sendMessage(msg);
                }

            }
        });
    }

}
