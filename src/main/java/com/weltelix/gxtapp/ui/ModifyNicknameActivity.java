/*
 * Edits the user's nickname. initViews loads the saved UserInfo and shows any existing nickname as
 * the hint. Save trims the input and rejects an empty result with a toast. Otherwise it stores the
 * nickname in the local UserInfo and sends it as "buyer.nickname" through UpdateBuyerTask, with
 * UserInfoActivity as the target.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.UserInfo;
import com.weltelix.gxtapp.request.UpdateBuyerTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class ModifyNicknameActivity extends Activity implements View.OnClickListener {
	private ImageView backImage;
	private TextView saveText;
	private EditText nicknameEdit;
	private String nickname;
	private UserInfo user;
	/**
	 * Reused across saves with the single "buyer.nickname" key, which each save overwrites.
	 */
	private Map<String, String> params = new HashMap<String, String>(1);
	public View.OnFocusChangeListener nicknameFocusListener = new NicknameFocusListener(this);

	private void initViews() {
		user = UserInfo.load(this);
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		saveText = (TextView) this.findViewById(R.id.tv_save);
		nicknameEdit = (EditText) this.findViewById(R.id.edt_nickname);
		// Without a saved nickname, the layout's own hint stays.
		if (!org.apache.commons.lang.StringUtils.isEmpty(user.getNickname())) {
			nicknameEdit.setHint("  " + user.getNickname());
		}
		nicknameEdit.setOnFocusChangeListener(nicknameFocusListener);
		backImage.setOnClickListener(this);
		saveText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_save:
			nickname = nicknameEdit.getText().toString().trim();
			// Input made only of spaces trims to empty and is rejected here too.
			if (org.apache.commons.lang.StringUtils.isEmpty(nickname)) {
				Toast.makeText(this, "请输入昵称", Toast.LENGTH_LONG).show();
				break;
			}
			user.setNickname(nickname);
			// Saved locally before the request starts, so the local value changes even if the
			// server update fails.
			user.save(this);
			params.put("buyer.nickname", nickname);
			UpdateBuyerTask updateBuyerTask = new UpdateBuyerTask(this, UserInfoActivity.class);
			updateBuyerTask.executeOnExecutor(ThreadPools.executorService, params);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nickname_edit);
		this.initViews();
	}
}
