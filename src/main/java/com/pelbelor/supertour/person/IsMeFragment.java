/*
 * Fragment for the personal tab, which shows one of two header layouts depending on whether a
 * saved user is present. The user object is read from SaveObjectUtils under "user_info" in
 * onCreate, onResume and on every LoginEvent, and changeview then toggles visibility, text and
 * avatar to match it. Clicks arrive through the ButterKnife binder. onclick opens a screen only
 * when user is non-null and otherwise redirects to login, while sonclick gates only the sign-in
 * entry.
 */
package com.pelbelor.supertour.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.home.leyuan.DoTaskActivity;
import com.pelbelor.supertour.home.leyuan.SignInActivity;
import com.pelbelor.supertour.huiqu.OrderListActivity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.LoginEvent;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.L;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ITabFragment so the hosting tab container can obtain it through getFragment and
 * forward menu clicks, which this tab ignores.
 */
public class IsMeFragment extends BaseFragment implements ITabFragment {

    @Bind(R.id.yi_login)
    RelativeLayout yi_login;
    @Bind(R.id.wei_login)
    LinearLayout wei_login;

    @Bind(R.id.user_photo)
    ImageView user_photo;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.guanzhu)
    TextView guanzhu;
    @Bind(R.id.fans)
    TextView fans;
    @Bind(R.id.score)
    TextView score;
    /**
     * Null means logged out. Every login check in this class reads this field, so it must be
     * refreshed from storage before changeview or a click handler relies on it.
     */
    public LoginBase user;

    public static IsMeFragment newInstance() {
        return new IsMeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is skipped when any subscriber, not only this instance, already listens for
        // LoginEvent. In that case this fragment receives no login events and relies on onResume
        // to refresh.
        if (!EventBus.getDefault().hasSubscriberForEvent(LoginEvent.class)) {
            EventBus.getDefault().register(this);
        }
        // The second argument is the fallback, so a missing "user_info" entry leaves user null and
        // the header shows the logged-out state.
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);

        getArguments();
    }

    /**
     * MAIN thread delivery is required because the handler touches views. Posting a LoginEvent
     * from a background thread still updates the header on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {

        Log.i("tttt", "onMessageEvent");
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);
        changeview();

    }

    // Switches the header between the logged-in and logged-out layouts
    private void changeview() {
        // The branches are exclusive: exactly one of yi_login and wei_login is visible. The score
        // view is reused either as a points label or as a logged-out notice.
        if (user != null) {
            yi_login.setVisibility(View.VISIBLE);
            wei_login.setVisibility(View.GONE);
            nickname.setText(user.getNickname());
            // The label is the fixed prefix followed by getScore() concatenated as text. A score
            // of 120 appears as the prefix, a space and "120".
            score.setText("积分 " + user.getScore());
            score.setTextColor(Color.parseColor("#000000"));
            // The avatar URL from getHeadimg() is loaded asynchronously. GlideCircleTransform is
            // applied as the bitmap transform before the result is set into user_photo.
            Glide.with(getActivity()).load(user.getHeadimg())
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(getActivity()))).into(user_photo);
        } else {
            yi_login.setVisibility(View.GONE);
            wei_login.setVisibility(View.VISIBLE);
            // In the logged-out branch nickname and user_photo are left as they were, and the grey
            // color distinguishes the notice from the black points text.
            score.setText("未登录");
            score.setTextColor(Color.parseColor("#999999"));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.e(toString() + ":onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.isme_fragment, container, false);
        // Scaling runs on the whole inflated tree before binding, so the bound fields refer to
        // views that have already been adjusted.
        SupportMultipleScreensUtil.scale(view);
        // Binding here fills the @Bind fields through IsMeFragment$$ViewBinder. changeview
        // dereferences those fields, so it must not run before this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {

    }

    @Override
    public void setUpData() {
        // The first render of the header happens here, using the user loaded in onCreate.
        changeview();
    }

    @Override
    public void onMenuItemClick() {
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy matches registering in onCreate, so LoginEvents stop reaching
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading storage on resume picks up a login or logout made in another activity, such
        // as LoginActivity or SettingActivity, even without a LoginEvent.
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);
        changeview();
    }

    // Entries that require a logged-in user; otherwise the login screen is opened
    @OnClick({R.id.yi_login, R.id.order, R.id.collect, R.id.my_remark, R.id.my_tour, R.id.gugu, R.id.wenda_line, R.id.youhui_quan,
            R.id.shuju_line, R.id.zixun_line, R.id.setting, R.id.fenxiang_re})
    void onclick(View view) {
        // One check covers all twelve entries. With user null, none of the cases below run,
        // regardless of which view was tapped.
        if (user != null) {
            switch (view.getId()) {
                case R.id.yi_login:
                    startActivity(new Intent(getActivity(), EditMyActivity.class));
                    break;
                case R.id.order:
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                    break;
                case R.id.collect:
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                    break;
                case R.id.my_remark:
                    // Several entries only show a placeholder toast, but they still sit behind the
                    // login check, so a logged-out user is sent to login first.
                    ToastUtils.showShortToast(getActivity(), "开发中..");
                    break;
                case R.id.my_tour:
                    startActivity(new Intent(getActivity(), MyTourActivity.class));
                    break;
                case R.id.gugu:
                    startActivity(new Intent(getActivity(), MyGuguActivity.class));
                    break;
                case R.id.wenda_line:
                    ToastUtils.showShortToast(getActivity(), "开发中..");
                    break;
                case R.id.youhui_quan:
                    ToastUtils.showShortToast(getActivity(), "开发中..");
                    break;
                case R.id.shuju_line:
                    ToastUtils.showShortToast(getActivity(), "开发中..");
                    break;
                case R.id.zixun_line:
                    ToastUtils.showShortToast(getActivity(), "开发中..");
                    break;
                case R.id.setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.fenxiang_re:
                    ToastUtils.showShortToast(getActivity(), "开发中..");
                    break;
            }
        } else {
            // The toast and the login screen are both triggered. The fragment is not refreshed
            // here, and onResume picks up the new login state on return.
            ToastUtils.showShortToast(getActivity(), "请先登录!");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick({R.id.phone_login, R.id.sign_in, R.id.top_left, R.id.top_image, R.id.top_left_text})
    void sonclick(View view) {
        // top_image, top_left and top_left_text share one case and open DoTaskActivity whether or
        // not a user is logged in.
        switch (view.getId()) {
            case R.id.top_image:
            case R.id.top_left:
            case R.id.top_left_text:
                startActivity(new Intent(getActivity(), DoTaskActivity.class));
                break;
            case R.id.sign_in:
                // Of the views handled in sonclick, only sign_in needs a user, and it mirrors the
                // onclick fallback of toast plus LoginActivity.
                if (user != null) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                } else {
                    ToastUtils.showShortToast(getActivity(), "请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.phone_login:
                // The login button on the logged-out header opens LoginActivity directly, with no
                // toast.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }
}
