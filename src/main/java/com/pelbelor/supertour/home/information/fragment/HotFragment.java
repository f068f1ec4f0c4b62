/*
 * Shows the hot news tab as a single HRecyclerView. setUpData requests the first page and, from
 * the reply, adds a banner header, then an audio-news header holding its own inner list, then the
 * news rows. onLoadMore requests later pages from the same endpoint, appends them to the shared
 * newsList and rebuilds the news adapter over it. Both requests send the shared page counter and
 * advance it as they send. Their callbacks use recyclerView and mLoadMoreFooterView, so setUpView
 * has to run before setUpData. Audio rows play through MediaPlayer instances kept in mediaMap and
 * flagged in isPlayMap. A click on an audio row releases every flagged player before starting its
 * own, and onDestroyView releases whatever is still flagged.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.home.information.model.HotModel;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widget.GlideImageLoader;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.LoadMoreFooterView;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnLoadMoreListener so that the HRecyclerView set up in setUpView sends its load-more
 * requests to onLoadMore.
 */
public class HotFragment extends BaseFragment implements OnLoadMoreListener {
    private HRecyclerView recyclerView;
    private RecyclerView mp3_recy;
    private List<HotModel.NewsBean> newsList;
    private Banner banner;
    /**
     * Next page to request. setUpData sends 1 and leaves it at 2. onLoadMore then sends 2 and
     * leaves it at 3, or puts it back to 2 when that request fails.
     */
    private int page = 1;
    /**
     * Taken from recyclerView in setUpView. Its status gates onLoadMore and is moved through
     * LOADING, GONE, THE_END or ERROR.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Both maps are keyed by the row position in the audio list. isPlayMap is true only from a
     * successful prepareAsync() until that player is released, whether by completion, by an error,
     * by another row's click, or by onDestroyView.
     */
    private Map<Integer, MediaPlayer> mediaMap = new HashMap<>();
    private Map<Integer, Boolean> isPlayMap = new HashMap<>();

    /**
     * Builds a fragment whose arguments carry index under key_fragment_index.
     */
    public static HotFragment newInstance(int index) {
        Log.e("ttt", "newInstance: " + index);
        HotFragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_info_hot, container, false);
        // init receives the activity here. setMp3NewsView later calls only scale on its header,
        // after this init has run.
        SupportMultipleScreensUtil.init(getActivity());
        SupportMultipleScreensUtil.scale(view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        // The fragment can outlive its view, so page is reset here and a rebuilt view starts again
        // from page 1 rather than continuing from the old count.
        page = 1;
        recyclerView = (HRecyclerView) view.findViewById(R.id.news_hot);
        // The outer list uses a plain LinearLayoutManager, while the inner audio list uses
        // MyLinearLayoutManager with scrolling switched off.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
        mLoadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
    }

    @Override
    public void setUpData() {
        // A fresh list on each setUpData, so rows from an earlier view are not shown twice.
        // onLoadMore appends to this same list.
        newsList = new ArrayList<>();
        // Sends 1 together with the current page, which is 1 after setUpView, and then advances
        // page to 2.
        BaseApi.getDefaultService(getActivity())
                .obtainHotData(1, page++)
                .map(new HuiquRxFunction<HotModel>())
                .compose(RxSchedulers.<HotModel>io_main())
                .subscribe(new RxObserver<HotModel>(getActivity(), TAG, 1, false) {

                    @Override
                    public void onSuccess(int whichRequest, HotModel hotModel) {
                        // Each header is added only when its list is non-empty. The banner is
                        // added before the audio header, and the news rows come last.
                        if (hotModel.getBanner_img() != null && hotModel.getBanner_img().size() > 0) {
                            setBannerView(hotModel.getBanner_img());
                        }
                        if (hotModel.getMp3_news() != null && hotModel.getMp3_news().size() > 0) {
                            setMp3NewsView(hotModel.getMp3_news());
                        }
                        if (hotModel.getNews() != null && hotModel.getNews().size() > 0) {
                            // The first page goes into newsList, and setNewsView builds the
                            // adapter over it with type 1.
                            newsList.addAll(hotModel.getNews());
                            setNewsView(newsList, 1);
                        }
                    }

                    // A failed first request shows no rows, and page stays at 2, so the next load
                    // more asks for page 2.
                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    /**
     * type is 1 for the first page and 2 for later pages. Both set the adapter on the RecyclerView,
     * and the divider is added once.
     */
    private void setNewsView(final List<HotModel.NewsBean> newsList, int type) {
        Log.d("sss", "setNewsView: " + newsList.size());
        // A new adapter is built on each call over the same newsList, and setAdapter swaps it in,
        // so every row is bound again from the whole list.
        CommonAdapter<HotModel.NewsBean> mAdapter = new CommonAdapter<HotModel.NewsBean>(getActivity(), R.layout.item_normal_hot, newsList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final int position) {
                baseViewHolder.setText(R.id.info_title, newsList.get(position).getTitle());
                baseViewHolder.setText(R.id.tag_text, newsList.get(position).getName());
                baseViewHolder.setText(R.id.content_text, newsList.get(position).getContent());
                baseViewHolder.setText(R.id.reply_text, newsList.get(position).getPl_num() + "回复");
                baseViewHolder.setText(R.id.look_text, newsList.get(position).getClicks_num() + "浏览");
                ImageView NormalInfoImg = (ImageView) baseViewHolder.getView(R.id.info_hot_img);
                Glide.with(NormalInfoImg.getContext()).load(newsList.get(position).getPic1()).into(NormalInfoImg);
                // The listener is set again on every bind, so a recycled view opens the news of
                // the row it currently shows.
                baseViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HotFragment.this.getActivity(), NewsDetailActivity.class);
                        // NewsDetailActivity receives the row's id under news_id. The banner and
                        // audio rows pass their ids under the same key.
                        intent.putExtra("news_id", newsList.get(position).getNews_id());
                        HotFragment.this.startActivity(intent);
                    }
                });

            }

        };
        mAdapter.notifyItemInserted(newsList.size() + 1);
        recyclerView.setAdapter(mAdapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * animMap and isFirstMap are local to this call and shared only by the adapter and listeners
     * built here. mediaMap and isPlayMap are fields so that onDestroyView can reach them.
     */
    private void setMp3NewsView(final List<HotModel.Mp3NewsBean> mp3_news) {
        final Map<Integer,AnimationDrawable> animMap = new HashMap<>();
        final Map<Integer,Boolean> isFirstMap = new HashMap<>();
        // Inflated with no parent. It is attached through addHeaderView at the end of this method.
        View headViews = LayoutInflater.from(getActivity()).inflate(R.layout.header_mp3, null, false);
        SupportMultipleScreensUtil.scale(headViews);
        mp3_recy = (RecyclerView) headViews.findViewById(R.id.mp3_recy);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        myLinearLayoutManager.setScrollEnabled(false);
        mp3_recy.setLayoutManager(myLinearLayoutManager);
        CommonAdapter<HotModel.Mp3NewsBean> commonAdapter = new CommonAdapter<HotModel.Mp3NewsBean>(getActivity(), R.layout.item_normal_audio, mp3_news) {

            @Override
            public void convert(BaseViewHolder holder,final int position) {
                holder.setText(R.id.info_title, mp3_news.get(position).getTitle());
                holder.setText(R.id.tag_text, mp3_news.get(position).getName());
                holder.setText(R.id.reply_text, mp3_news.get(position).getPl_num() + "回复");
                holder.setText(R.id.look_text, mp3_news.get(position).getClicks_num() + "浏览");
                holder.setText(R.id.audio_time, mp3_news.get(position).getDuration() + "''");
                ImageView NormalInfoImg = (ImageView) holder.getView(R.id.info_hot_img);
                ImageView NormalInfoPlay = (ImageView) holder.getView(R.id.play_btn);
                Glide.with(NormalInfoImg.getContext()).load(mp3_news.get(position).getPic1()).into(NormalInfoImg);
                // Each bind resets play_btn to audio_play and casts its drawable to
                // AnimationDrawable, so that resource must be an animation drawable or the cast
                // throws ClassCastException. The animation is stopped so that a freshly bound row
                // starts still.
                NormalInfoPlay.setImageResource(R.drawable.audio_play);
                AnimationDrawable animationDrawable = (AnimationDrawable) NormalInfoPlay.getDrawable();
                animationDrawable.stop();
                // Each bind stores this row's current drawable for the listeners to start and
                // stop, and resets both of the row's flags to false.
                animMap.put(position,animationDrawable);
                isFirstMap.put(position,false);
                isPlayMap.put(position,false);
                holder.getView(R.id.audio_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click builds a new player, even when the clicked row is the one
                        // already playing.
                        MediaPlayer mPlayer = new MediaPlayer();
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Before the new player starts, every flagged player is released. Suppose
                        // row 0 is playing and row 2 is clicked: entry 0 is stopped, its animation
                        // halted, the player released and its flag cleared, and then row 2
                        // buffers. Clicking row 0 again instead releases it and plays it from the
                        // start on a new player.
                        if (mediaMap!=null&&mediaMap.size()>0){
                            for (final Map.Entry<Integer, MediaPlayer> entry : mediaMap.entrySet()) {
                                if (isPlayMap.get(entry.getKey())){
                                    Log.d(TAG, "onClick: "+String.valueOf(entry.getKey()));
                                    if (entry.getValue().isPlaying()){
                                        // stop() is called only while isFirstMap is true for that
                                        // row, and the flag is then cleared. release() below runs
                                        // either way.
                                        if (isFirstMap.get(entry.getKey())){
                                            entry.getValue().stop();
                                            isFirstMap.put(entry.getKey(),false);
                                        }
                                    }
                                    // A row still buffering is not playing yet, but its
                                    // animation runs all the same.
                                    animMap.get(entry.getKey()).stop();
                                    // The released player stays in mediaMap, but its flag goes
                                    // false, so later loops and onDestroyView pass it by.
                                    entry.getValue().release();
                                    isPlayMap.put(entry.getKey(),false);
                                }
                            }
                        }
                        try {
                            if (mPlayer==null){
                                mPlayer = new MediaPlayer();
                            }
                            mPlayer.reset();
                            // The row's getThumb value is the audio source. setDataSource can
                            // throw the IOException caught below.
                            mPlayer.setDataSource(mp3_news.get(position).getThumb());
                            // prepareAsync() returns at once: the source at getThumb() buffers off
                            // the main thread and plays once it is ready. A source that fails
                            // leaves the row idle, its player released.
                            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Playback starts only when buffering finishes, which can be
                                    // after the user has clicked another row.
                                    mp.start();// 开始
                                }
                            });
                            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    // Returning true marks the error as handled. MediaPlayer then
                                    // does not call the completion listener for this failure.
                                    animMap.get(position).stop();
                                    mp.release();
                                    isPlayMap.put(position,false);
                                    return true;
                                }
                            });
                            mPlayer.prepareAsync();// 缓冲
                            // The flags and the map entry are written once buffering has begun.
                            // On an IOException the row stays idle and the new player is not
                            // stored.
                            isPlayMap.put(position,true);
                            isFirstMap.put(position,true);
                            animMap.get(position).start();
                            // Stored so the next click and onDestroyView can find it. It replaces
                            // any earlier entry at this position, which the loop above has already
                            // released.
                            mediaMap.put(position,mPlayer);
                            // On completion the animation stops, the player is stopped and
                            // released, and the flag is cleared, so no later loop touches it.
                            mediaMap.get(position).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animMap.get(position).stop();
                                    mediaMap.get(position).stop();
                                    mediaMap.get(position).release();
                                    isPlayMap.put(position,false);
                                }
                            });
                        } catch (IOException e) {
                            // Only printed. The row keeps no player and its animation never
                            // starts.
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // A row click opens the news detail with the row's news_id. Playing is wired separately,
        // to audio_layout in convert.
        commonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder,int position) {
                Intent intent = new Intent(HotFragment.this.getActivity(), NewsDetailActivity.class);
                intent.putExtra("news_id", mp3_news.get(position).getNews_id());
                HotFragment.this.startActivity(intent);
            }
        });
        mp3_recy.setAdapter(commonAdapter);
        // The inner list gets its divider here. This method runs once for each setUpData reply
        // that carries audio news.
        mp3_recy.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
        // Added after the banner header, so it sits between the banner and the news rows.
        recyclerView.addHeaderView(headViews);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        if (mediaMap!=null&&mediaMap.size()>0){
            for (Map.Entry<Integer, MediaPlayer> entry : mediaMap.entrySet()) {
                if (isPlayMap.get(entry.getKey())){
                    if (entry.getValue().isPlaying()){
                        entry.getValue().stop();
                    }
                    entry.getValue().release();
                    isPlayMap.put(entry.getKey(),false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Builds the banner header from the images' pic1 values and sizes the banner to a quarter of
     * the screen height. A display 1920 px tall gives 480 px.
     */
    private void setBannerView(final List<HotModel.BannerImgBean> banner_img) {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_banner, null, false);
        banner = (Banner) headView.findViewById(R.id.banner);
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenH(getActivity()) / 4));
        List<String> imaged = new ArrayList<>();
        if (imaged != null)
            imaged.clear();
        for (int i = 0; i < banner_img.size(); i++) {
            Log.d("sss", "loadBannerData: " + banner_img.get(i).getPic1());
            imaged.add(banner_img.get(i).getPic1());
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imaged);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // With auto play on, the banner turns to the next image every 2500 ms.
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(HotFragment.this.getActivity(), NewsDetailActivity.class);
                // A banner click passes getBanner_id under the news_id key, the same key the news
                // rows use for their news ids.
                intent.putExtra("news_id",banner_img.get(position).getBanner_id());
                HotFragment.this.startActivity(intent);
            }
        });
        recyclerView.addHeaderView(headView);
    }

    /**
     * Height of the display in pixels, taken from the resources' DisplayMetrics.
     */
    public int getScreenH(Context aty) {
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


    @Override
    public void onLoadMore() {
        // Does nothing unless the footer's canLoadMore() returns true. Otherwise it shows LOADING
        // and sends the current page, then advances it. Rows in the reply are appended and the
        // footer hides; an empty reply sets THE_END.
        if (mLoadMoreFooterView.canLoadMore()) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            Log.d("sss", "onLoadMore: " + page);
            BaseApi.getDefaultService(getActivity())
                    .obtainHotData(1, page++)
                    .map(new HuiquRxFunction<HotModel>())
                    .compose(RxSchedulers.<HotModel>io_main())
                    .subscribe(new RxObserver<HotModel>(getActivity(), "loadHotData", 1, false) {
                        @Override
                        public void onSuccess(int whichRequest, HotModel hotModel) {
                            if (hotModel.getNews() != null && hotModel.getNews().size() > 0) {
                                newsList.addAll(hotModel.getNews());
                                // Rebuilds the adapter over the whole grown list with type 2.
                                setNewsView(newsList, 2);
                                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                            } else {
                                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                            }
                        }

                        @Override
                        public void onError(int whichRequest, Throwable e) {
                            // The failed page is asked for again by the next load more.
                            page--;
                            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                        }
                    });
        }

    }
}
