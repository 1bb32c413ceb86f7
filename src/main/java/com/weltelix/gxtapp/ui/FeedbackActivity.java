/*
 * Collects a feedback message and a contact email. On commit it validates both and hands them to a
 * FeedbackTask only when they pass. The back icon closes the screen.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.core.StringUtils;

public class FeedbackActivity extends Activity implements OnClickListener {
	private ImageView backButton;
	EditText feedbackInput;
	EditText emailInput;
	private Button commitButton;
	
	private void initViews(){
		backButton=(ImageView) findViewById(R.id.iv_back);
		emailInput=(EditText)findViewById(R.id.edt_email_feedback);
		feedbackInput=(EditText)findViewById(R.id.edt_feedback);
		commitButton=(Button)findViewById(R.id.btn_feedback_commit);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_feedback_commit:
			String email=emailInput.getText().toString();
			String feedback=feedbackInput.getText().toString();
			// Checks run in order and stop at the first failure: empty feedback, then empty email,
			// then a malformed email, each with its own toast.
			if(StringUtils.isEmpty(feedback)){
				Toast.makeText(this, "反馈意见不能为空", Toast.LENGTH_SHORT).show();
			}else if(StringUtils.isEmpty(email)){
				Toast.makeText(this, "请留下您的联系方式", Toast.LENGTH_SHORT).show();
			}else if(!StringUtils.isEmail(email)){
				Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			}else{
				// Arguments go email first, then feedback; unlike the other screens, this call is
				// not given ThreadPools.executorService.
				new FeedbackTask(this).execute(email,feedback);
			}	
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		initViews();
	}
	
}
