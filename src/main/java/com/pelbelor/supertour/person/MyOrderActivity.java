/*
 * Runs a five-tab order screen in which a ViewPager and a row of five tab headers (an image, a
 * title and an indicator per tab) are kept in step. Taps on a header image or its line go through
 * onclick, which maps the id to a tab index. Swipes arrive through onPageSelected. Both paths end
 * in changeview, which moves the pager and restyles every header, so pager and headers cannot
 * drift apart. setUpContentView binds the views that setUpView then uses, so it must run first,
 * and tapping top_image closes the screen.
 */
package com.pelbelor.supertour.person;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.person.adapter.ViewPagerAdapter;

public class MyOrderActivity extends BaseActivity {
    /**
     * These fields are filled by the generated binder and are null before binding and after
     * unbind; their names must match the binder's assignments exactly.
     */
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.iamge_one)
    ImageView iamge_one;
    @Bind(R.id.title_one)
    TextView title_one;
    @Bind(R.id.v_one)
    TextView v_one;

    @Bind(R.id.image_two)
    ImageView image_two;
    @Bind(R.id.title_two)
    TextView title_two;
    @Bind(R.id.v_two)
    TextView v_two;

    @Bind(R.id.image_three)
    ImageView image_three;
    @Bind(R.id.title_three)
    TextView title_three;
    @Bind(R.id.v_three)
    TextView v_three;

    @Bind(R.id.image_four)
    ImageView image_four;
    @Bind(R.id.title_four)
    TextView title_four;
    @Bind(R.id.v_four)
    TextView v_four;

    @Bind(R.id.image_five)
    ImageView image_five;
    @Bind(R.id.title_five)
    TextView title_five;
    @Bind(R.id.v_five)
    TextView v_five;

    /**
     * Created in setUpView over the support fragment manager; the pager's pages come from it.
     */
    private ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_my_order, R.string.order, 2);
        // Binding must follow setContentView so that the layout's views already exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("我的订单");
        // This runs before the pager has an adapter, so its useful effect here is styling header
        // 0; the setCurrentItem(0) below positions the pager once the adapter is set.
        changeview(0);
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // A swipe selects a page and then calls changeview, which sets the pager to the page it is
        // already on; ViewPager does not report that as a new selection, so the two do not call
        // each other endlessly.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeview(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each tab's image and line map to the same index; for example, tapping either image_three or
     * line_three gives changeview(2). Any other id does nothing.
     */
    @OnClick({R.id.line_one, R.id.iamge_one, R.id.line_two, R.id.image_two, R.id.line_three, R.id.image_three, R.id.line_four, R.id.image_four, R.id.line_five, R.id.image_five})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.line_one:
            case R.id.iamge_one: {
                changeview(0);
                break;
            }
            case R.id.line_two:
            case R.id.image_two: {
                changeview(1);
                break;
            }
            case R.id.line_three:
            case R.id.image_three: {
                changeview(2);
                break;
            }
            case R.id.line_four:
            case R.id.image_four: {
                changeview(3);
                break;
            }
            case R.id.line_five:
            case R.id.image_five: {
                changeview(4);
                break;
            }
        }
    }

    /**
     * Resets all five headers to unselected with text colour #333333, then highlights only the
     * chosen one with #59c2de and selected true. This ensures that exactly one header is
     * highlighted for positions 0 to 4, while any other position leaves all five grey even though
     * the pager is still asked to move.
     */
    private void changeview(int position) {
        viewPager.setCurrentItem(position);
        iamge_one.setSelected(false);
        title_one.setTextColor(Color.parseColor("#333333"));
        v_one.setSelected(false);
        image_two.setSelected(false);
        title_two.setTextColor(Color.parseColor("#333333"));
        v_two.setSelected(false);

        image_three.setSelected(false);
        title_three.setTextColor(Color.parseColor("#333333"));
        v_three.setSelected(false);

        image_four.setSelected(false);
        title_four.setTextColor(Color.parseColor("#333333"));
        v_four.setSelected(false);

        image_five.setSelected(false);
        title_five.setTextColor(Color.parseColor("#333333"));
        v_five.setSelected(false);
        switch (position) {
            case 0: {
                iamge_one.setSelected(true);
                title_one.setTextColor(Color.parseColor("#59c2de"));
                v_one.setSelected(true);
                break;
            }
            case 1: {
                image_two.setSelected(true);
                title_two.setTextColor(Color.parseColor("#59c2de"));
                v_two.setSelected(true);
                break;
            }
            case 2: {
                image_three.setSelected(true);
                title_three.setTextColor(Color.parseColor("#59c2de"));
                v_three.setSelected(true);
                break;
            }
            case 3: {
                image_four.setSelected(true);
                title_four.setTextColor(Color.parseColor("#59c2de"));
                v_four.setSelected(true);
                break;
            }
            case 4: {
                image_five.setSelected(true);
                title_five.setTextColor(Color.parseColor("#59c2de"));
                v_five.setSelected(true);
                break;
            }
        }
    }

    /**
     * Only top_image is bound to this handler; it closes the activity.
     */
    @OnClick(R.id.top_image)
    void onclisk(View v) {
        switch (v.getId()) {
            case R.id.top_image: {
                finish();
                break;
            }
        }
    }
}
