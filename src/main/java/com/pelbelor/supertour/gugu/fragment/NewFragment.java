/*
 * Shows a list of feed posts in a pull-to-refresh RecyclerView for one tab, whose page number is
 * passed in through newInstance and read back in onCreate. On refresh, tabs 1 and 2 request the
 * same post list and add the result to the inherited mDataList, which the row holders then read by
 * position. getItemType and getViewHolder pick one of three row layouts: a video post, a
 * single-picture post or a picture grid. The list is saved to and restored from the instance
 * state, and setUpData only starts a request while no list exists.
 */
package com.pelbelor.supertour.gugu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.BaseListFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.gugu.Adapter.GuGuGridRecyclerViewAdapter;
import com.pelbelor.supertour.gugu.bean.GuguEntity;
import com.pelbelor.supertour.gugu.bean.NewEntity;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widgets.pull.BaseViewHolder;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.ILayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyGridLayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

//最新的Fragment
public class NewFragment extends BaseListFragment<NewEntity> implements ITabFragment {
    /**
     * Tab number taken from the fragment arguments; it starts at 1, and only 1 and 2 lead to a
     * network request in onRefresh.
     */
    private int page = 1;

    /**
     * The page goes into the arguments bundle rather than a field because the system keeps
     * arguments when it recreates the fragment; onCreate reads it back under the same key.
     */
    public static NewFragment newInstance(int page) {
        Log.e("ttt", "newInstance: " + page);
        NewFragment fragment = new NewFragment();
//        Fragment 的静态工厂
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance, because the key must be present for this
        // cast to unbox to an int.
        page = (int) getArguments().get("key_fragment_page");
    }

    /**
     * A request starts only when no list exists yet, as on first creation; after a restore the
     * saved list is reused without refetching. Load-more stays off, so new data comes only from
     * pull-to-refresh.
     */
    @Override
    public void setUpData() {
        if (mDataList == null) {
            recycler.setRefreshing();
        }
        recycler.enableLoadMore(false);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Each row is separated from the next by the list_divider drawable.
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole current list so the posts survive recreation; the entries must be
        // Serializable for this to work.
        outState.putSerializable("key_save_list", mDataList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Gives back the list saved above; it is null when no list was stored, which makes
        // setUpData start a refresh.
        mDataList = (ArrayList<NewEntity>) savedInstanceState.getSerializable("key_save_list");
    }

    /**
     * The action value decides how results are merged: 1 replaces the current list, and any other
     * value appends to it.
     */
    @Override
    public void onRefresh(int action) {
//        创建数据集合
        if (mDataList == null) {
            mDataList = new ArrayList<NewEntity>();
        }

        // Tabs 1 and 2 show the same data; any other tab only logs and leaves the list as it is.
        if (page == 1 || page == 2) {

            Log.e("ttt", "onRefresh: " + page);

//一二标签使用同一数据
            BaseApi.getDefaultService(getActivity())
                    .getNewArticle(649899)
                    .map(new HuiquRxFunction<GuguEntity>())
                    .compose(RxSchedulers.io_main())
                    .subscribeWith(new RxObserver<GuguEntity>(this.getActivity(), this.TAG, 1, false) {
                        // The result is mapped to a GuguEntity and then delivered here together
                        // with the action captured from onRefresh.
                        @Override
                        public void onSuccess(int whichRequest, GuguEntity articleEntity) {
//                    刷新时清空旧数据
                            if (action == 1) {
                                mDataList.clear();
                            }

                            // A null or empty post list keeps the current rows and turns load-more
                            // off; otherwise the posts are appended and the adapter is told to
                            // redraw. The refresh indicator is stopped in both cases.
                            if (articleEntity.getGugu() != null && articleEntity.getGugu().size() != 0) {
                                mDataList.addAll(articleEntity.getGugu());
                                Log.e("ttt", "onResponse: " + articleEntity.getGugu().size());
                                adapter.notifyDataSetChanged();
                            } else {
                                recycler.enableLoadMore(false);
                            }
                            recycler.onRefreshCompleted();

                        }

                        @Override
                        public void onError(int whichRequest, Throwable e) {
                            // A failed request stops the refresh indicator too, so the list can
                            // be pulled again.
                            recycler.onRefreshCompleted();
                        }
                    });


        } else {
            Log.e("ttt", "onRefresh: " + page);
        }

    }


    @Override
    public void onMenuItemClick() {

    }

    /**
     * Hands this fragment back to the tab host through ITabFragment.
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }


    ////    不同的item类型对应不同xml
    public enum ItemType {
        //        三种布局类型些
        ITEM1, ITEM2, ITEM3
    }

    /**
     * The view type comes from the ItemType ordinal, tested in order: a non-empty video path gives
     * ITEM1 (0) even when images exist; otherwise exactly one image gives ITEM2 (1); a null image
     * list, an empty one or one with several images gives ITEM3 (2). For example, no video and
     * three images gives 2.
     */
    @Override
    protected int getItemType(int position) {
        return !TextUtils.isEmpty(mDataList.get(position).getVideo_path()) ? ItemType.ITEM1.ordinal() : mDataList.get(position).getImg() != null && mDataList.get(position).getImg().size() == 1 ? ItemType.ITEM2.ordinal() : ItemType.ITEM3.ordinal();
    }

    /**
     * Maps each ordinal from getItemType to its layout and holder. Each view is inflated without
     * attaching it to the parent, because the RecyclerView adds it itself, and is then scaled for
     * the screen size before the holder looks up its children.
     */
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == ItemType.ITEM1.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gugu_item_video, parent, false);
            SupportMultipleScreensUtil.scale(view);
            holder = new VideoSaViewHolder(view);
        } else if (viewType == ItemType.ITEM2.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gugu_item_normal, parent, false);
            SupportMultipleScreensUtil.scale(view);
            holder = new NormalSaViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gugu_item_gridview, parent, false);
            SupportMultipleScreensUtil.scale(view);
            holder = new GridViewHolder(view);
        }
        return holder;
    }

    //单独视频布局
    class VideoSaViewHolder extends BaseViewHolder {

        ImageView guguHeadImg;
        ImageView guguZhuanfa;
        TextView guguName, guguTime, guguTitle;
        TextView guguDingwei, guguPinglun, guguDianzan, guguGengduo;

        /**
         * Looks up every child view once when the holder is created, so binding a row does no
         * further lookups.
         */
        public VideoSaViewHolder(View itemView) {
            super(itemView);
            guguHeadImg = (ImageView) itemView.findViewById(R.id.gugu_head_img);
            guguZhuanfa = (ImageView) itemView.findViewById(R.id.gugu_zhuanfa);
            guguName = (TextView) itemView.findViewById(R.id.gugu_name);
            guguTime = (TextView) itemView.findViewById(R.id.gugu_time);
            guguTitle = (TextView) itemView.findViewById(R.id.gugu_title);
            guguDingwei = (TextView) itemView.findViewById(R.id.gugu_dingwei);
            guguPinglun = (TextView) itemView.findViewById(R.id.gugu_pinglun);
            guguDianzan = (TextView) itemView.findViewById(R.id.gugu_dianzan);
            guguGengduo = (TextView) itemView.findViewById(R.id.gugu_gengduo);

        }

        /**
         * Fills the row from mDataList at the given position. The two counts become text through
         * string concatenation, so a favor_num of 12 shows "12". The title and location are shown
         * when they have text and hidden when they are empty, which resets the visibility a
         * recycled row had before.
         */
        @Override
        public void onBindViewHolder(final int position) {
            Log.i("tttt", "position=");
            guguName.setText(mDataList.get(position).getNickname());
            guguTime.setText(mDataList.get(position).getAdd_time());
            guguDianzan.setText("" + mDataList.get(position).getFavor_num() + "");
            guguPinglun.setText("" + mDataList.get(position).getComment_num() + "");
            if (!TextUtils.isEmpty(mDataList.get(position).getGugu_content())) {
                guguTitle.setVisibility(View.VISIBLE);
                guguTitle.setText(mDataList.get(position).getGugu_content());
            } else if (TextUtils.isEmpty(mDataList.get(position).getGugu_content())) {
                guguTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mDataList.get(position).getAddress())) {
                guguDingwei.setVisibility(View.VISIBLE);
                guguDingwei.setText(mDataList.get(position).getAddress());
            } else if (TextUtils.isEmpty(mDataList.get(position).getAddress())) {
                guguDingwei.setVisibility(View.GONE);
            }
            // The avatar is loaded only when a URL exists, and it is drawn through a circular
            // transform.
            if (!TextUtils.isEmpty(mDataList.get(position).getHeadimgurl())) {
                Glide.with(guguHeadImg.getContext()).load(mDataList.get(position).getHeadimgurl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(guguHeadImg.getContext()))).into(guguHeadImg);
            }
            // Every double-quote character is removed from the video path and the cover image
            // value; for example, a stored "\"v.mp4\"" becomes v.mp4.
            String videoPath = mDataList.get(position).getVideo_path().replaceAll("\"", "");
            String coverImg = mDataList.get(position).getCover_img().replaceAll("\"", "");
        }


        @Override
        public void onItemClick(View view, int position) {
        }

    }


    //          一张图片
    class NormalSaViewHolder extends BaseViewHolder {

        ImageView guguHeadImg, guguPic;
        ImageView guguZhuanfa;
        TextView guguName, guguTime, guguTitle;
        TextView guguDingwei, guguPinglun, guguDianzan, guguGengduo;

        /**
         * Same lookups as the video holder, plus the single picture view gugu_pic.
         */
        public NormalSaViewHolder(View itemView) {
            super(itemView);
            guguHeadImg = (ImageView) itemView.findViewById(R.id.gugu_head_img);
            guguPic = (ImageView) itemView.findViewById(R.id.gugu_pic);
            guguZhuanfa = (ImageView) itemView.findViewById(R.id.gugu_zhuanfa);
            guguName = (TextView) itemView.findViewById(R.id.gugu_name);
            guguTime = (TextView) itemView.findViewById(R.id.gugu_time);
            guguTitle = (TextView) itemView.findViewById(R.id.gugu_title);
            guguDingwei = (TextView) itemView.findViewById(R.id.gugu_dingwei);
            guguPinglun = (TextView) itemView.findViewById(R.id.gugu_pinglun);
            guguDianzan = (TextView) itemView.findViewById(R.id.gugu_dianzan);
            guguGengduo = (TextView) itemView.findViewById(R.id.gugu_gengduo);

        }

        /**
         * Binds the same text fields as the video row and then the one picture.
         */
        @Override
        public void onBindViewHolder(final int position) {
            Log.i("tttt", "position=");
            guguName.setText(mDataList.get(position).getNickname());
            guguTime.setText(mDataList.get(position).getAdd_time());
            guguDianzan.setText("" + mDataList.get(position).getFavor_num() + "");
            guguPinglun.setText("" + mDataList.get(position).getComment_num() + "");
            if (!TextUtils.isEmpty(mDataList.get(position).getGugu_content())) {
                guguTitle.setVisibility(View.VISIBLE);
                guguTitle.setText(mDataList.get(position).getGugu_content());
            } else if (TextUtils.isEmpty(mDataList.get(position).getGugu_content())) {
                guguTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mDataList.get(position).getAddress())) {
                guguDingwei.setVisibility(View.VISIBLE);
                guguDingwei.setText(mDataList.get(position).getAddress());
            } else if (TextUtils.isEmpty(mDataList.get(position).getAddress())) {
                guguDingwei.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mDataList.get(position).getHeadimgurl())) {
                Glide.with(guguHeadImg.getContext()).load(mDataList.get(position).getHeadimgurl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(guguHeadImg.getContext()))).into(guguHeadImg);
            }
            // This holder is only created when the image list has exactly one entry, so index 0
            // exists; an empty URL hides the picture view.
            if (!TextUtils.isEmpty(mDataList.get(position).getImg().get(0))) {
                guguPic.setVisibility(View.VISIBLE);
                // While the picture loads, the primary colour is shown in its place. The image is
                // centre-cropped to fill the view, and both the source and the transformed image
                // are kept in the disk cache.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.colorPrimary)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(guguPic.getContext())
                        .load(mDataList.get(position).getImg().get(0)).apply(options)
                        .into(guguPic);
            } else {
                guguPic.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
        }

    }


    //        多图布局
    class GridViewHolder extends BaseViewHolder {

        ImageView guguHeadImg;
        ImageView guguZhuanfa;
        TextView guguName, guguTime, guguTitle;
        TextView guguDingwei, guguPinglun, guguDianzan, guguGengduo;
        /**
         * Two grids share one layout: gugu_two_list is used for 2-column layouts and gugu_list for
         * 3-column layouts, and only one of them is visible at a time.
         */
        RecyclerView gridList, gridTwoList;

        public GridViewHolder(View itemView) {
            super(itemView);
            guguHeadImg = (ImageView) itemView.findViewById(R.id.gugu_head_img);
            guguZhuanfa = (ImageView) itemView.findViewById(R.id.gugu_zhuanfa);
            gridList = (RecyclerView) itemView.findViewById(R.id.gugu_list);
            gridTwoList = (RecyclerView) itemView.findViewById(R.id.gugu_two_list);
            guguName = (TextView) itemView.findViewById(R.id.gugu_name);
            guguTime = (TextView) itemView.findViewById(R.id.gugu_time);
            guguTitle = (TextView) itemView.findViewById(R.id.gugu_title);
            guguDingwei = (TextView) itemView.findViewById(R.id.gugu_dingwei);
            guguPinglun = (TextView) itemView.findViewById(R.id.gugu_pinglun);
            guguDianzan = (TextView) itemView.findViewById(R.id.gugu_dianzan);
            guguGengduo = (TextView) itemView.findViewById(R.id.gugu_gengduo);

        }

        /**
         * Binds the shared text fields and the avatar in the same way as the other holders, and
         * then fills one of the two picture grids.
         */
        @Override
        public void onBindViewHolder(final int position) {
            guguName.setText(mDataList.get(position).getNickname());
            guguTime.setText(mDataList.get(position).getAdd_time());
            guguDianzan.setText("" + mDataList.get(position).getFavor_num() + "");
            guguPinglun.setText("" + mDataList.get(position).getComment_num() + "");
            if (!TextUtils.isEmpty(mDataList.get(position).getGugu_content())) {
                guguTitle.setVisibility(View.VISIBLE);
                guguTitle.setText(mDataList.get(position).getGugu_content());
            } else if (TextUtils.isEmpty(mDataList.get(position).getGugu_content())) {
                guguTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mDataList.get(position).getAddress())) {
                guguDingwei.setVisibility(View.VISIBLE);
                guguDingwei.setText(mDataList.get(position).getAddress());
            } else if (TextUtils.isEmpty(mDataList.get(position).getAddress())) {
                guguDingwei.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mDataList.get(position).getHeadimgurl())) {
                Glide.with(guguHeadImg.getContext()).load(mDataList.get(position).getHeadimgurl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(guguHeadImg.getContext()))).into(guguHeadImg);
            }
            // A new adapter and a new layout manager are set on every bind. 2 or 4 images use the
            // 2-column grid, so 4 images form a 2x2 block; any other count uses 3 columns, so 5
            // images form a row of 3 and a row of 2. An empty list lands in the 3-column grid with
            // no cells.
            if (mDataList.get(position).getImg() != null) {
                GuGuGridRecyclerViewAdapter adapter = new GuGuGridRecyclerViewAdapter(getActivity(),mDataList.get(position).getImg());
                if (mDataList.get(position).getImg().size() == 4 || mDataList.get(position).getImg().size() == 2) {
                    gridTwoList.setVisibility(View.VISIBLE);
                    gridList.setVisibility(View.GONE);
                    gridTwoList.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
                    gridTwoList.setAdapter(adapter);
                } else {
                    gridTwoList.setVisibility(View.GONE);
                    gridList.setVisibility(View.VISIBLE);
                    gridList.setLayoutManager(new MyGridLayoutManager(getActivity(), 3));
                    gridList.setAdapter(adapter);
                }
            } else {
                // Without images both grids are hidden, so a recycled row does not keep the
                // previous post's pictures.
                gridTwoList.setVisibility(View.GONE);
                gridList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
        }

    }

}
