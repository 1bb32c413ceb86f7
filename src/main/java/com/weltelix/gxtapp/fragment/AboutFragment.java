/*
 * Shows the personal-center screen and routes each tap on it to another activity. onCreateView
 * inflates the layout, and initView registers this fragment as the one click listener for the
 * avatar, settings icon, nickname, school-binding, collection, order and feedback views. It then
 * shows the stored nickname if there is one. onStart reloads the saved user info each time the
 * fragment starts, so a nickname changed on another screen appears on return. onClick chooses the
 * target activity by view id.
 */
package com.weltelix.gxtapp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.ui.CollectActivity;
import com.weltelix.gxtapp.ui.FeedbackActivity;
import com.weltelix.gxtapp.ui.MyOrderActivity;
import com.weltelix.gxtapp.ui.SchoolBondActivity;
import com.weltelix.gxtapp.ui.SettingActivity;
import com.weltelix.gxtapp.ui.UserInfoActivity;

/**
 * 个人中心界面
 * 
 */
public class AboutFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreateView and used by initView to look up child views, so initView must not run
	 * before inflation.
	 */
	private View rootView = null;
	private UserInfo userInfo;
	private ImageView avatarView, settingsView;
	private TextView nicknameView, schoolBondView, collectView;
	private RelativeLayout myOrderLayout, feedbackLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the inflated root is not attached here; the fragment manager
		// attaches the returned view to the container itself.
		rootView = inflater.inflate(R.layout.fragment_about, null);
		initView();
		return rootView;
	}

	private void initView() {
		// The result is checked for null below, so the nickname view keeps its layout text when no
		// user is stored or the nickname is empty.
		userInfo = UserInfo.load(getActivity());
		settingsView = (ImageView) rootView.findViewById(R.id.about_settings);
		avatarView = (ImageView) rootView.findViewById(R.id.about_avatar);
		nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
		schoolBondView = (TextView) rootView.findViewById(R.id.tv_school_bond);
		collectView = (TextView) rootView.findViewById(R.id.tv_enshrine);
		myOrderLayout = (RelativeLayout) rootView.findViewById(R.id.my_order);
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.feedback);

		avatarView.setOnClickListener(this);
		settingsView.setOnClickListener(this);
		nicknameView.setOnClickListener(this);
		schoolBondView.setOnClickListener(this);
		collectView.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);

		if (userInfo != null && !StringUtils.isEmpty(userInfo.getNickname())) {
			nicknameView.setText(userInfo.getNickname());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart follows onCreateView, so nicknameView is already bound here. On the first
		// display this repeats the work of initView, and on later starts it picks up a changed
		// nickname.
		userInfo = UserInfo.load(getActivity());
		if (userInfo != null && !StringUtils.isEmpty(userInfo.getNickname())) {
			nicknameView.setText(userInfo.getNickname());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case launches its activity through the hosting activity, which getActivity returns
		// while the fragment is attached.
		switch (v.getId()) {
		case R.id.about_settings:
			// 进入到系统设置界面
			intent = new Intent(getActivity(), SettingActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.about_avatar:
			intent = new Intent(getActivity(), UserInfoActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.tv_school_bond:
			// 学校绑定
			intent = new Intent(getActivity(), SchoolBondActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.tv_enshrine:
			// 跳转到收藏页面
			intent = new Intent(getActivity(), CollectActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.my_order:
			// 跳转到我的订单
			intent = new Intent(getActivity(), MyOrderActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.feedback:
			// 跳转到意见反馈
			intent = new Intent(getActivity(), FeedbackActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

}
