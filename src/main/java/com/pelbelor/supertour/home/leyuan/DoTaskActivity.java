/*
 * Shows a task screen for the cached user: a profile summary plus rows for share, publish,
 * sign-in, profile completion, registration and a birthday countdown. setUpView loads the user
 * stored under "user_info". onResume then calls getDtae, which fetches the member's task list.
 * changeView restyles each row as done or pending and writes the returned score back into the
 * cached user. The click handlers open other screens, and most of them first require that user is
 * non-null.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.event.PopingEvent;
import com.pelbelor.supertour.home.bean.TaskBean;
import com.pelbelor.supertour.home.bean.TaskInfo;
import com.pelbelor.supertour.login.RegisterActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.EditMyActivity;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DoTaskActivity extends BaseActivity {
	@Bind(R.id.top_title)
	TextView top_title;
	@Bind(R.id.user_photo)
	ImageView user_photo;
	@Bind(R.id.nickname)
	TextView nickname;
	@Bind(R.id.fans)
	TextView fans;
	@Bind(R.id.score)
	TextView score;
	@Bind(R.id.sue_num)
	TextView sue_num;

	@Bind(R.id.go_share)
	TextView go_share;
	@Bind(R.id.share_r)
	RelativeLayout share_r;
	@Bind(R.id.go_find)
	TextView go_send;
	@Bind(R.id.send_r)
	RelativeLayout send_r;
	@Bind(R.id.go_sign)
	TextView go_sign;
	@Bind(R.id.sign_r)
	RelativeLayout sign_r;
	@Bind(R.id.go_write)
	TextView go_write;
	@Bind(R.id.write_r)
	RelativeLayout write_r;
	@Bind(R.id.go_rigester)
	TextView go_rigester;
	@Bind(R.id.rigester_r)
	RelativeLayout rigester_r;

	@Bind(R.id.num_day)
	TextView num_day;
	@Bind(R.id.day_r)
	RelativeLayout day_r;
	/**
	 * Null means logged out: it blocks fetching and most actions. changeView mutates its score and
	 * saves it back.
	 */
	public LoginBase user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void setUpContentView() {
		setContentView(R.layout.activity_do_task, R.string.title_framework_main, 2);
		// Must follow setContentView so the layout views exist when the generated binder fills the
		// @Bind fields.
		ButterKnife.bind(this);
	}

	@Override
	protected void setUpView() {
		// Reads the cached login object; the null default leaves user null when nothing is stored.
		user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
		if (user != null) {
			// The score view only gets a label ("points"), while the fans view shows the user's
			// actual score value.
			score.setText("积分");
			nickname.setText(user.getNickname());
			fans.setText(user.getScore());
			// circleCropTransform makes Glide draw the avatar as a circle.
			RequestOptions options = RequestOptions.circleCropTransform();
			Glide.with(this).load(user.getHeadimg()).apply(options).into(user_photo);

		} else {
			// "Not logged in"; the other profile views keep their layout defaults.
			score.setText("未登录");
		}
	}

	@Override
	protected void setUpData(Bundle savedInstanceState) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume refreshes the rows when the user comes back, for example after
		// signing in on SignInActivity.
		getDtae();
	}

	@OnClick({
			R.id.top_image, R.id.top_left, R.id.go_find, R.id.go_sign,
	})
	void onclix(View v) {
		switch (v.getId()) {
			case R.id.top_image:
			case R.id.top_left:
				finish();
				break;
			// Both task actions here show "please log in first" instead of navigating when user is
			// null.
			case R.id.go_find://去发表
				if (user == null) {
					ToastUtils.showShortToast(this, "请先登录");
				} else {
					startActivity(new Intent(this, MainActivity.class));
					// A PopingEvent is posted right after MainActivity is started.
					EventBus.getDefault().post(new PopingEvent());
				}
				break;
			case R.id.go_sign:
				if (user == null) {
					ToastUtils.showShortToast(this, "请先登录");
				} else {
					startActivity(new Intent(this, SignInActivity.class));
				}
				break;

		}
	}

	@OnClick({
			R.id.top_right_text, R.id.go_write, R.id.go_rigester, R.id.go_share,
	})
	void onclik(View v) {
		switch (v.getId()) {
			case R.id.top_right_text:
				startActivity(new Intent(this, ParadiseActivity.class));
				break;
			case R.id.go_write:
				if (user == null) {
					ToastUtils.showShortToast(this, "请先登录");
				} else {
					startActivity(new Intent(this, EditMyActivity.class));
				}
				break;
			case R.id.go_rigester:
				// Registration opens only for a logged-out user; a tap while logged in does
				// nothing.
				if (user == null) {
					startActivity(new Intent(this, RegisterActivity.class));
				}
				break;
		}
	}

	private void getDtae() {
		if (user != null) {
			// Shows a loading alert; both callbacks dismiss it, so it closes on success and on
			// error.
			showAlert("...正在加载...", true);
			// The response is mapped through HuiquRxFunction and composed with io_main before the
			// callbacks update the views.
			LeyuanApi.getDefaultService(this).gettasklist(user.getMember_id()).map(new HuiquRxFunction<TaskInfo>())
					.compose(RxSchedulers.<TaskInfo>io_main()).subscribe(new RxObserver<TaskInfo>(this, TAG, 1, false) {
				@Override
				public void onSuccess(int whichRequest, TaskInfo info) {
					DoTaskActivity.this.dismissAlert();
					// task_list holds a single TaskBean carrying all row flags.
					changeView(info.getTask_list());
				}

				@Override
				public void onError(int whichRequest, Throwable e) {
					DoTaskActivity.this.dismissAlert();
					ToastUtils.showLongToast(DoTaskActivity.this, e.getMessage());
				}
			});
		}
	}

	private void changeView(TaskBean bean) {
		// A null bean leaves every row and the cached user unchanged.
		if (bean != null) {
			user.setScore(bean.getScore());
			// Saving here means the next setUpView shows the refreshed score.
			SaveObjectUtils.getInstance(this).setObject("user_info", user);
			int isNum = 0;
			// A row counts as done when its flag matches "1": it shows "completed" with the done
			// backgrounds; otherwise it shows its prompt text.
			if ("1".endsWith(bean.getShare())) {
				go_share.setText("已完成");
				go_share.setBackgroundResource(R.drawable.task_is_do);
				share_r.setBackgroundResource(R.drawable.task_gugu_bg);
				isNum += 1;
			} else {
				go_share.setText("去分享");
				go_share.setBackgroundResource(R.drawable.task_bg);
				share_r.setBackgroundResource(R.drawable.task_share_bg);
			}
			if ("1".endsWith(bean.getSend())) {
				go_send.setText("已完成");
				go_send.setBackgroundResource(R.drawable.task_is_do);
				send_r.setBackgroundResource(R.drawable.task_gugu_bg);
				isNum += 1;
			} else {
				go_send.setText("去发表");
				go_send.setBackgroundResource(R.drawable.task_bg);
				send_r.setBackgroundResource(R.drawable.task_share_bg);
			}
			if ("1".endsWith(bean.getSign())) {
				go_sign.setText("已完成");
				go_sign.setBackgroundResource(R.drawable.task_is_do);
				sign_r.setBackgroundResource(R.drawable.task_gugu_bg);
				isNum += 1;
			} else {
				go_sign.setText("去签到");
				go_sign.setBackgroundResource(R.drawable.task_bg);
				sign_r.setBackgroundResource(R.drawable.task_share_bg);
			}
			if ("1".endsWith(bean.getPerson_msg())) {
				go_write.setText("已完成");
				go_write.setBackgroundResource(R.drawable.task_is_do);
				write_r.setBackgroundResource(R.drawable.task_gugu_bg);
			} else {
				go_write.setText("去完善");
				go_write.setBackgroundResource(R.drawable.task_bg);
				write_r.setBackgroundResource(R.drawable.task_share_bg);
			}
			// The register row is always marked done, since this runs only for a logged-in user.
			go_rigester.setText("已完成");
			go_rigester.setBackgroundResource(R.drawable.task_is_do);
			rigester_r.setBackgroundResource(R.drawable.task_gugu_bg);
			// Shows completed count over a fixed 3, e.g. molecule 2 gives "2/3".
			sue_num.setText(bean.getMolecule() + "/3");
			// birthday holds a day count. "12" gives "12 days away"; "0" or a negative value shows
			// "obtained"; an empty value shows "not filled in". A non-numeric value makes parseInt
			// throw NumberFormatException.
			String days = bean.getBirthday();
			if (!TextUtils.isEmpty(days)) {
				if (Integer.parseInt(days) > 0) {
					num_day.setText("距离" + bean.getBirthday() + "天");
					num_day.setBackgroundResource(R.drawable.jinduk);
				} else {
					num_day.setText("已获得");
					num_day.setBackgroundResource(R.drawable.task_is_do);
					day_r.setBackgroundResource(R.drawable.task_gugu_bg);

				}
			} else {
				num_day.setText("未填写");
				num_day.setBackgroundResource(R.drawable.task_is_do);
				day_r.setBackgroundResource(R.drawable.task_gugu_bg);
			}
		}
	}
}
