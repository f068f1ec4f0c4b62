/*
 * Shows a list of tour entries in an HRecyclerView. setUpView gives the list its layout manager.
 * setUpData then builds a fixed in-memory list and attaches a CommonAdapter whose convert fills
 * each row from that list by position. The row image is loaded by Glide from the entry's URL, and
 * the other fields are shown as text.
 */
package com.pelbelor.supertour.person;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.person.bean.TourEntity;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyTourActivity extends BaseActivity {
    @Bind(R.id.tour_list)
    HRecyclerView tourRecy;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.tour_layout, R.string.my_tour, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        tourRecy.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setTourRecy();

    }


    private void setTourRecy() {
        // Declared final so that the anonymous adapter can read it in convert. The same TourEntity
        // object is added three times, so changing it changes all three rows.
        final List<TourEntity> tourEntityList = new ArrayList<>();
        TourEntity tourEntity = new TourEntity();
        tourEntity.setName("nihao");
        tourEntity.setContent("nihao\nnihao");
        tourEntity.setHeadImg("赞");
        tourEntity.setImg("http://images.example/uploads/news/20170816/bc3f333825c47e111edea255f8dd8ad0.jpg");
        tourEntityList.add(tourEntity);
        tourEntityList.add(tourEntity);
        tourEntityList.add(tourEntity);
        // The adapter inflates tour_item for each entry and calls convert with the row's holder
        // and position.
        CommonAdapter<TourEntity> mAdapter = new CommonAdapter<TourEntity>(this, R.layout.tour_item, tourEntityList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, int position) {
                // Shrinks all but the last two characters of the name to half size and enlarges
                // the last two to 1.2. For example, "nihao" (length 5) gives "nih" at 0.5 and "ao"
                // at 1.2. A name shorter than two characters yields a negative span start, which
                // setSpan rejects.
                SpannableString spanText = new SpannableString(tourEntityList.get(position).getName());
                spanText.setSpan(new RelativeSizeSpan(0.5f), 0, spanText.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new RelativeSizeSpan(1.2f), spanText.length() - 2, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView text = (TextView) baseViewHolder.getView(R.id.tour_time);
                text.setText(spanText);
                baseViewHolder.setText(R.id.content, tourEntityList.get(position).getContent());
                // The headImg value is written here as text rather than loaded as an image.
                baseViewHolder.setText(R.id.zan_btn, tourEntityList.get(position).getHeadImg());
                baseViewHolder.setText(R.id.zan_num, tourEntityList.get(position).getName());
                baseViewHolder.setText(R.id.tour_name, tourEntityList.get(position).getName() + "回复");
                baseViewHolder.setText(R.id.tour_address, tourEntityList.get(position).getName() + "回复");
                baseViewHolder.setText(R.id.tour_reply, tourEntityList.get(position).getName() + "浏览");
                baseViewHolder.setText(R.id.tour_look, tourEntityList.get(position).getName() + "浏览");
                ImageView NormalInfoImg = (ImageView) baseViewHolder.getView(R.id.tour_img);
                ImageView view = (ImageView) baseViewHolder.getView(R.id.tour_header);
                // Glide.with ties the load to the image view's context and places the result into
                // tour_img.
                Glide.with(NormalInfoImg.getContext()).load(tourEntityList.get(position).getImg()).into(NormalInfoImg);
            }
        };
        // The layout manager was set in setUpView, which must run before rows can be laid out.
        tourRecy.setAdapter(mAdapter);
    }


}
