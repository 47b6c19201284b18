/*
 * Loads batches of news items over HTTP and appends them to the list the adapter shows. It then
 * asks an ad loader for one ad per pageSize items and splices each ad in after every pageSize rows
 * of the new batch. The HTTP callback posts list changes to reloadHandler, whose message starts
 * loadAds. Every ad outcome sends message 1 to messageHandler, which may request a content ad and
 * then, via message 2, ends the spinners and redraws. init supplies the values that requestItems,
 * loadAds and the row handlers read, so it is called before initView.
 */
package com.kc.openset.information;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.news.BaseFragment;

import sdk.ads.core.AdErrorListener;
import sdk.ads.core.AdManager;
import ad.core.AdTokenSequenceLoader;
import ad.core.AdViewListener;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import app.ads.loader.AdLoader;
import app.ads.loader.ProgressListener;
import app.ads.util.Logger;
import app.model.NewsItem;
import app.model.NewsResponse;
import app.parser.JsonParser;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Feed fragment that fetches news items in batches and splices ads into the same list the adapter
 * shows. Items and views are only ever touched on the main thread, through the handlers below.
 */
public class InformationFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public InformationAdapter adapter;
    /**
     * Shared with the adapter by reference, so news rows and ad rows live in one list: ad
     * positions are indexes into it and shift as ads are inserted.
     */
    public List<NewsItem> items = new ArrayList<>();
    public String moduleId;
    public String category;
    public String adId;
    public AdTokenSequenceLoader adLoader;
    public AdLoader player;
    /**
     * Sent with each request and replaced by the server's newBatch after a successful response; it
     * starts at 0 and a refresh does not reset it.
     */
    public int batch = 0;
    public int pageSize;
    /**
     * Number of items in the latest response; loadAds divides it by pageSize to decide how many
     * ads to request.
     */
    public int total;
    /**
     * Size of items just before the latest batch was appended, which is the index of that batch's
     * first row and the base of every ad position.
     */
    public int offset;
    /**
     * Ad views from the last loadSuccess; while it is non-empty, onAdRendered inserts nothing.
     */
    public List<View> views = new ArrayList<>();
    /**
     * Ads inserted into the current batch so far; loadAds resets it to 0, and each insert moves
     * the next position past the ads already placed.
     */
    public int adCount;

    /**
     * Shows msg.obj as a toast and stops both spinners, so a failed request does not leave
     * pull-to-refresh or load-more running.
     */
    public Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    };

    /**
     * Any message starts loadAds. Runnables given to post run as message callbacks and bypass
     * handleMessage, so only sent messages trigger the ad load.
     */
    public Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadAds();
        }
    };

    // 1: load the content video ad if one is configured, 2: finish refreshing and show the new rows, 3: redraw all rows
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An empty adId means no content ad is configured, so control goes straight to
                    // the redraw in case 2.
                    if (adId.equals("")) {
                        messageHandler.sendEmptyMessage(2);
                    } else {
                        loadVideoAd();
                    }
                    break;
                case 2:
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    public final void loadAds() {
        // Requests one ad per full pageSize items: total 10 with pageSize 4 gives 2, while total 3
        // gives 0, which becomes a single ad appended at the end. pageSize must be non-zero here.
        int numAds = total / pageSize;
        boolean isFirst = false;
        if (numAds == 0) {
            numAds = 1;
            isFirst = true;
        }
        adCount = 0;
        if (adLoader == null) adLoader = AdTokenSequenceLoader.createInstance();

        final boolean firstBatch = isFirst;
        adLoader.load(getActivity(), AdConfig.WIDTH, 0, moduleId, numAds,
                new AdViewListener() {
                    @Override
                    public void onAdRendered(View view) {
                        if (views.size() == 0) {
                            if (firstBatch) {
                                items.add(new NewsItem(view));
                            } else if (offset + adCount * (pageSize + 1) + pageSize <= items.size()) {
                                items.add(offset + adCount * (pageSize + 1) + pageSize, new NewsItem(view));
                                ++adCount;
                            }
                        }
                        // Sent after every render, whether or not an ad was inserted, so the
                        // content ad is requested or the list is redrawn.
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onAdExposed(View view) {

                    }

                    @Override
                    public void loadSuccess(List<View> list) {
                        // Replaced, not merged: only this load's views are kept, and a non-empty
                        // list turns off inserts in onAdRendered.
                        views.clear();
                        if (list != null) {
                            views.addAll(list);
                            if (firstBatch) {
                                // A short batch gets its single ad appended after its last row.
                                items.add(new NewsItem(list.get(0)));
                            } else {
                                // Place one ad after every pageSize items of the newly loaded batch
                                for (int i = 0; i < list.size(); ++i) {
                                    // Each inserted ad shifts later rows by one, hence the stride
                                    // of pageSize + 1. With offset 0, pageSize 4 and 10 new rows,
                                    // ads go to 4 and then 9, leaving 12 items. The strict < means
                                    // this loop never appends past the last row.
                                    if (offset + adCount * (pageSize + 1) + pageSize < items.size()) {
                                        items.add(offset + i * (pageSize + 1) + pageSize, new NewsItem(list.get(i)));
                                        ++adCount;
                                    } else break;
                                }
                            }
                        }
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onReward(String type, String msg) {

                    }

                    @Override
                    public void onAdEvent(View view, String action, String msg) {

                    }

                    @Override
                    public void onShow(View view) {

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // A failed ad load still sends message 1, so the spinners end and the new
                        // rows appear.
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void onClose(View view) {

                    }
                });
    }

    /**
     * The list is refreshed with message 2 whether the content ad loads or not; an error is only
     * logged.
     */
    public final void loadVideoAd() {
        AdManager.getInstance().loadContentAd(getActivity(), adId, new AdErrorListener() {
            @Override
            public void onError(String code, String message) {
                Logger.error("showVideoContentError", "code:" + code + "---message:" + message);
            }
        });
        // Sent as soon as the request is made, not from a callback, so the redraw does not wait
        // for the content ad.
        messageHandler.sendEmptyMessage(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.oset_fragment_item_information_type;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.lv);
        refreshLayout = rootView.findViewById(R.id.srl);
        // Playback needs player to have been passed through init before the first row is
        // clicked.
        adapter = new InformationAdapter(getContext(), items, new ProgressListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped row, news or ad, is handed to the player before playback starts.
                player.setCallback(items.get(pos));
                player.start();
            }
        });
        recyclerView.setAdapter(adapter);
        initLayoutManager();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh replaces the list, while load-more below appends to it.
                requestItems(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestItems(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change restarts the player, so init must have run before
                // the user scrolls.
                player.start();
            }
        });
        // First load on creation, done as a refresh so the list starts empty.
        requestItems(true);
    }

    public final void requestItems(final boolean refresh) {
        final Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("batch", batch);
        params.put("appKey", AdConfig.appKey);
        params.put("ModuleId", moduleId);
        // The callback reaches the list and views only through the handlers.
        AdHttpClient.post(context, "https://api.example/content/toutiao", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.obj = "网络请求失败";
                errorHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string before parsing.
                String res = response.body().string();
                Log.e("res", res);
                NewsResponse newsResponse = null;
                try {
                    newsResponse = JsonParser.parseNewsResponse(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = "解析数据失败";
                    errorHandler.sendMessage(msg);
                    return;
                }
                // A response without items counts as an error, and its message is shown instead.
                if (newsResponse.getItems() != null) {
                    final NewsResponse news = newsResponse;
                    // The list is changed and notified on the main thread, where the adapter reads it.
                    reloadHandler.post(() -> {
                        if (refresh) {
                            // A refresh drops every row, ads included, and releases the ad loader
                            // before the new batch is added.
                            items.clear();
                            if (adLoader != null) {
                                adLoader.release();
                                System.gc();
                            }
                        }
                        // offset must be read before addAll. Ad positions start here.
                        offset = items.size();
                        total = news.getItems().size();
                        items.addAll(news.getItems());
                        adapter.notifyDataSetChanged();
                        // Queued behind this runnable, so loadAds runs only after offset and total
                        // are set and the new rows are in items.
                        reloadHandler.sendEmptyMessage(1);
                        // Stored for the next request only; it plays no part in the ad positions
                        // for this batch.
                        batch = news.getNewBatch();
                    });
                } else {
                    Message msg = new Message();
                    msg.obj = newsResponse.getMessage();
                    errorHandler.sendMessage(msg);
                }

            }
        });
    }

    public final void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Returns this for chaining. category and moudleId feed the request, pageSize and adId steer
     * ad placement, and player serves row clicks and scrolling.
     */
    public InformationFragment init(String category, String moudleId, int pageSize, String adId, AdLoader player) {
        this.moduleId = moudleId;
        this.category = category;
        this.pageSize = pageSize;
        this.adId = adId;
        this.player = player;
        return this;
    }

    /**
     * Releases the loader if one exists; the field keeps its reference afterwards.
     */
    public void releaseAdLoader() {
        if (adLoader != null) {
            adLoader.release();
            System.gc();
        }
    }
}
