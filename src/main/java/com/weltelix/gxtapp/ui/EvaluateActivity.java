/*
 * Lets the user rate and comment on a purchased product. initViews reads the product and order id
 * from the intent extras and fills the header views from the product. On submit, a non-empty
 * comment is posted with the star rating, product id and order id as a runnable on the shared
 * pool. An empty comment only shows a toast.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.request.PostRequestThread;
import com.weltelix.gxtapp.view.AutoImageView;

import java.util.HashMap;

public class EvaluateActivity extends Activity implements OnClickListener {
	private ImageView backButton;
	private AutoImageView iconView;
	private TextView nameView;
	private TextView descView;
	private TextView priceView;
	private EditText commentInput;
	private Button submitButton;
	private RatingBar ratingBar;
	private Product item;
	@SuppressLint("HandlerLeak")
	private Handler handler = new EvaluateHandler(this);
	private Integer orderId;
	private void initViews(){
		if(getIntent()!=null){
			Bundle bundle=getIntent().getExtras();
			if(bundle!=null){
				// The extras must carry a Product under "item", since the header fields below are
				// read from it.
				item=(Product)bundle.getSerializable("item");
				orderId=bundle.getInt("orderId");
			}
			}
		backButton = (ImageView) findViewById(R.id.iv_back);
		iconView = (AutoImageView) findViewById(R.id.iv_icon);
		nameView = (TextView) findViewById(R.id.tv_name);
		descView = (TextView) findViewById(R.id.tv_desc);
		priceView = (TextView) findViewById(R.id.tv_price);
		commentInput = (EditText) findViewById(R.id.edt_comment);
		submitButton = (Button) findViewById(R.id.btn_comment);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Fields that are null or empty (commons-lang isEmpty covers both) leave the layout's own
		// image or text in place.
		if (!org.apache.commons.lang.StringUtils.isEmpty(item.getIconUrl())) {
			iconView.setImageWithFixedSize(item.getIconUrl(),
					ImageType.GOOD_ICON);
		}
		if (!org.apache.commons.lang.StringUtils.isEmpty(item.getName())) {
			nameView.setText(item.getName());
		}

		if (!org.apache.commons.lang.StringUtils.isEmpty(item.getItemSummary())) {
			descView.setText(item.getItemSummary());
		}
		// Price is always written, using Double.toString: 12.5 shows as "12.5" and 12 as "12.0".
		priceView.setText(Double.toString(item.getUnitPrice()));
		// Looked up last, because it is only read when the submit button is clicked.
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_comment:
			String comment = commentInput.getText().toString();
			// Uses the project's own StringUtils here, not the commons-lang one used for the
			// product fields.
			if (!StringUtils.isEmpty(comment)) {
				HashMap<String, String> map = new HashMap<String, String>(3);
				// getRating returns a float, so three and a half stars sends "3.5".
				map.put("comment.score", String.valueOf(ratingBar.getRating()));
				map.put("comment.itemId", Integer.toString(item.getId()));
				map.put("comment.descp", comment);
				map.put("comment.orderId", String.valueOf(orderId));
				PostRequestThread thread = new PostRequestThread(this, handler,
						"http://203.0.113.1:8080/comment/add.action", map);
				// PostRequestThread is passed to execute as a Runnable.
				ThreadPools.executorService.execute(thread);
			} else {
				Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.evaluate);
		initViews();
	}
	
}
