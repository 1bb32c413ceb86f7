/*
 * Lets the user pick one of seven universities, each shown as a tappable image. A tap stores the
 * matching University id in locationId, hides that image, puts the school's selected picture into
 * the shared SchoolChooseDialog and shows it. The dialog's OK button writes locationId into the
 * saved UserInfo and opens MainActivity. Back, from the icon or the hardware key, opens
 * MainActivity without saving. onCreate inflates the page layout into dialogView so that initViews
 * can hand that view to the dialog.
 */
package com.weltelix.gxtapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.University;
import com.weltelix.gxtapp.entity.UserInfo;

/**
 * 选择学校页面
 */
public class SchoolChooseActivity extends Activity implements View.OnClickListener {
	
	private ImageView backView;    //左上角的返回图标
	private ImageView hustMark;    //华科对号图片
	private ImageView whuMark;     //武大对号图片
	private ImageView wutMark;     //理工对号图片
	private ImageView cugMark;     //地大对号图片
	private ImageView ccnuMark;    //华师大对号图片
	private ImageView zuelMark;    //财经大学对号图片
	private ImageView hzauMark;    //华中农大对号图片
	private Button okButton;    //学校选择弹出窗中的完成按钮图片
	private ImageView schoolImage; //学校选择弹出窗中的学校图片	
	/**
	 * Holds the view id of the last tapped school, which is also passed to the dialog.
	 */
	private int selectedId;        //学校选择弹出窗要选的ID
	private SchoolChooseDialog schoolDialog;
	
	/**
	 * Each school tap overwrites this before the dialog, and so its OK button, can be shown.
	 */
	private int locationId = University.HUST.getId();

	private View dialogView;

	/**
	 * 此方法用以初始化页面控件，学校选择弹出框
	 * 也在此方法中被初始化
	 */
	private void initViews() {
		
		backView = (ImageView) findViewById(R.id.iv_back);
		
		hustMark = (ImageView) findViewById(R.id.iv_school_r1_cl);
		whuMark = (ImageView) findViewById(R.id.iv_school_r1_c2);
		wutMark = (ImageView) findViewById(R.id.iv_school_r2_cl);
		cugMark = (ImageView) findViewById(R.id.iv_school_r2_c2);
		ccnuMark = (ImageView) findViewById(R.id.iv_school_r3_cl);
		zuelMark = (ImageView) findViewById(R.id.iv_school_r3_c2);
		hzauMark = (ImageView) findViewById(R.id.iv_school_r4_cl);
		
		backView.setOnClickListener(this);
		
		hustMark.setOnClickListener(this);
		whuMark.setOnClickListener(this);
		wutMark.setOnClickListener(this);
		cugMark.setOnClickListener(this);
		ccnuMark.setOnClickListener(this);
		zuelMark.setOnClickListener(this);
		hzauMark.setOnClickListener(this);
		
		// Built once and reused for every school tap. setView receives the page's root view, so
		// dialogView must be inflated before initViews runs.
		schoolDialog = new SchoolChooseDialog(this, this, R.style.style_transparent);
		schoolDialog.setContentView(R.layout.school_submit);
		schoolDialog.setView(dialogView);
		// Found on the dialog, not the activity, and only after the dialog's content view has been
		// set.
		schoolImage = (ImageView) schoolDialog.findViewById(R.id.iv_school);
		okButton = (Button) schoolDialog.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		
	}

	/**
	 * 此方法用以监听用户界面的相关操作，如点击了学校图片，就会弹出
	 * 选择信息对话窗
	 */
	@Override
	public void onClick(View v) {
		
		// Built on every click, but only the back and OK cases use it.
		Intent intent = new Intent(this, MainActivity.class);
		
		switch (v.getId()) {
		case R.id.iv_back:
			startActivity(intent);
			finish();
			break;
		case R.id.iv_school_r1_cl:
			selectedId = R.id.iv_school_r1_cl;
			schoolDialog.setView_id(selectedId);
			locationId = University.HUST.getId();
			// Hides the tapped school's image; the other six images keep their current state.
			hustMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.choiceschoolafter_selected_icon);
			schoolDialog.show();
			break;
		case R.id.iv_school_r1_c2:
			selectedId = R.id.iv_school_r1_c2;
			schoolDialog.setView_id(selectedId);
			locationId = University.WHU.getId();
			whuMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.wuda_selected);
			schoolDialog.show();
			break;
		case R.id.iv_school_r2_cl:
			selectedId = R.id.iv_school_r2_cl;
			schoolDialog.setView_id(selectedId);
			locationId = University.WUT.getId();
			wutMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.ligong_selected);
			schoolDialog.show();
			break;
		case R.id.iv_school_r2_c2:
			selectedId = R.id.iv_school_r2_c2;
			schoolDialog.setView_id(selectedId);
			locationId = University.CUG.getId();
			cugMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.dizhi_selected);
			schoolDialog.show();
			break;
		case R.id.iv_school_r3_cl:
			selectedId = R.id.iv_school_r3_cl;
			schoolDialog.setView_id(selectedId);
			locationId = University.CCNU.getId();
			ccnuMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.huashi_selected);
			schoolDialog.show();
			break;
		case R.id.iv_school_r3_c2:
			selectedId = R.id.iv_school_r3_c2;
			schoolDialog.setView_id(selectedId);
			locationId = University.ZUEL.getId();
			zuelMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.caijing_selected);
			schoolDialog.show();
			break;
		case R.id.iv_school_r4_cl:
			selectedId = R.id.iv_school_r4_cl;
			schoolDialog.setView_id(selectedId);
			locationId = University.HZAU.getId();
			hzauMark.setVisibility(View.INVISIBLE);
			schoolImage.setImageResource(R.drawable.huanong_selected);
			schoolDialog.show();
			break;
		case R.id.btn_ok:
			// Loads the stored user, changes only its location and saves it back before leaving.
			UserInfo user = UserInfo.load(this);
			user.setLocationId(locationId);
			user.save(this);
			finish();
			// finish only marks the activity for closing, so starting MainActivity and dismissing
			// the dialog after it still run.
			startActivity(intent);
			schoolDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 此方法用以创建手机活动的时候执行的操作，如调用
	 * 其父类的方法，设置布局视图，初始化控件对象等
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated here, instead of set by layout id, so the same root view can be handed to the
		// dialog in initViews.
		dialogView = inflater.inflate(R.layout.choose_school, null);
		setContentView(dialogView);
		
		initViews();
	}

	/**
	 * 此方法用以捕获手机的返回键所发生的事件，如开启
	 * 主页面，关闭手机当前的活动
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Consumes back and always opens MainActivity, so the saved location stays as it was.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
