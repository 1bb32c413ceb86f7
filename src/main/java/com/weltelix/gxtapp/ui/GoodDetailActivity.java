/*
 * Shows one product passed in the launching intent under "item". onCreate reads it with
 * loadGoodFromIntent, then initViews fills the text fields and builds one pager page per non-empty
 * image URL, with a matching row of dots. initViews also shows the comments the product already
 * carries, or shows a loading dialog and requests them in the background. The comment request, the
 * is-collected query and the collect action each get the shared handler and a request code (3, 200
 * and 100). onClick routes the back, collect, buy, dial and more-comments taps, all of which read
 * the same goods field.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.CommentAdapter;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.core.Session;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.request.CollectItemTask;
import com.weltelix.gxtapp.request.PostRequestThread;
import com.weltelix.gxtapp.view.AutoImageView;
import com.weltelix.gxtapp.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情界面
 */
public class GoodDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so one value is shared by every instance; initViews overwrites it with the number of
	 * pages actually built.
	 */
	static int imageCount = 5;
	private ImageView backImage;
	/** 商品详情图片零时容器 */
	List<AutoImageView> imageViews = new ArrayList<AutoImageView>();
	/** 底部小圆点的容器 */
	List<View> dotViews;
	/** 小圆点的控件id **/
	private int[] dotIds = { R.id.v_dot0, R.id.v_dot1, R.id.v_dot2, R.id.v_dot3, R.id.v_dot4 };
	private Button buyButton;
	private TextView businessNameText;
	private TextView businessAddressText;
	private TextView itemDetailText;
	private TextView purchaseTipsText;
	private TextView priceText;
	ListViewForScrollView commentList;
	private ImageView contactImage;
	private ViewPager imagePager;
	ImageView collectImage;
	CommentAdapter commentAdapter;
	ProgressDialog loadingDialog;
	RelativeLayout moreLayout;
	/** 存放商品详情信息 */
	Product goods = null;
	boolean collected = false;
	/** 消息处理 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new GoodDetailHandler(this);

	/**
	 * Leaves goods null when there is no intent or no extras; initViews then skips every product
	 * field and shows only the placeholder page.
	 */
	private void loadGoodFromIntent() {
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			goods = (Product) this.getIntent().getExtras().getSerializable("item");
		}
	}

	/**
	 * UI界面初始化
	 */
	private void initViews() {
		backImage = (ImageView) this.findViewById(R.id.iv_back);
		buyButton = (Button) this.findViewById(R.id.btn_buy);
		contactImage = (ImageView) this.findViewById(R.id.iv_contact);
		collectImage = (ImageView) this.findViewById(R.id.iv_collect);
		businessAddressText = (TextView) this.findViewById(R.id.tv_business_address);
		businessNameText = (TextView) this.findViewById(R.id.tv_business_name);
		itemDetailText = (TextView) this.findViewById(R.id.tv_good_detail);
		purchaseTipsText = (TextView) this.findViewById(R.id.tv_good_tips);
		priceText = (TextView) this.findViewById(R.id.tv_price);
		moreLayout = (RelativeLayout) this.findViewById(R.id.rl_more);
		commentList = (ListViewForScrollView) this.findViewById(R.id.lv_evalute);
		backImage.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		contactImage.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		imagePager = (ViewPager) this.findViewById(R.id.vp_goods);
		// The adapter is created before imageViews is filled, so it is notified again once the
		// pages exist.
		ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this);
		imagePager.setAdapter(imagePagerAdapter);
		imagePager.setOnPageChangeListener(new GoodDetailPageListener(this));
		commentAdapter = new CommentAdapter(this);
		if (goods != null) {
			// The inline list loads at most three comments (page size 3 in loadComments), so the
			// "more" row is only needed above that: a count of 3 hides it, a count of 4 keeps it.
			if (goods.getCommentCount() <= 3) {
				moreLayout.setVisibility(View.GONE);
			}
			// 检查评论
			if (goods.getComments() == null) {
				// Kept in a field rather than a local so it outlives this method while the request
				// runs.
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setTitle("正在加载");
				loadingDialog.setMessage("请稍后...");
				loadingDialog.show();
				this.loadComments();
			} else {
				// Comments already carried by the product need no request and are bound straight
				// away.
				commentAdapter.setData(goods.getComments());
				commentList.setAdapter(commentAdapter);
			}
			if (goods.getStore() != null) {
				this.businessAddressText.setText(goods.getStore().getAddress());
				this.businessNameText.setText(goods.getStore().getFullName());
			}
			this.itemDetailText.setText(goods.getItemDetail());
			this.purchaseTipsText.setText(goods.getPurchaseNotes());
			// Shows Double.toString of the price, so 12.5 becomes "12.5" and 12 becomes "12.0".
			this.priceText.setText(Double.toString(goods.getUnitPrice()));
			// Each of the five URLs adds a page only when it is non-empty, in order, so the pages
			// stay contiguous: URLs 1 and 3 alone give two pages.
			if (!StringUtils.isEmpty(goods.getImgUrl1())) {
				AutoImageView autoImageView = new AutoImageView(this);
				autoImageView.setImageWithFixedSize(goods.getImgUrl1(), ImageType.GOOD_DETAIL);
				imageViews.add(autoImageView);
			}
			if (!StringUtils.isEmpty(goods.getImgUrl2())) {
				AutoImageView autoImageView = new AutoImageView(this);
				autoImageView.setImageWithFixedSize(goods.getImgUrl2(), ImageType.GOOD_DETAIL);
				imageViews.add(autoImageView);
			}
			if (!StringUtils.isEmpty(goods.getImgUrl3())) {
				AutoImageView autoImageView = new AutoImageView(this);
				autoImageView.setImageWithFixedSize(goods.getImgUrl3(), ImageType.GOOD_DETAIL);
				imageViews.add(autoImageView);
			}
			if (!StringUtils.isEmpty(goods.getImgUrl4())) {
				AutoImageView autoImageView = new AutoImageView(this);
				autoImageView.setImageWithFixedSize(goods.getImgUrl4(), ImageType.GOOD_DETAIL);
				imageViews.add(autoImageView);
			}
			if (!StringUtils.isEmpty(goods.getImgUrl5())) {
				AutoImageView autoImageView = new AutoImageView(this);
				autoImageView.setImageWithFixedSize(goods.getImgUrl5(), ImageType.GOOD_DETAIL);
				imageViews.add(autoImageView);
			}
		}
		// 没有商品图片用默认图片填充
		if (imageViews.size() == 0) {
			AutoImageView autoImageView = new AutoImageView(this);
			autoImageView.setPlaceholderImage(R.drawable.default_goods_image);
			imageViews.add(autoImageView);
		}
		imageCount = imageViews.size();
		imagePagerAdapter.notifyDataSetChanged();
		dotViews = new ArrayList<View>();
		int dotCount;
		// The dot count is the page count capped at 5; with 2 pages, dots 0 and 1 are kept and
		// dots 2 to 4 are hidden.
		if (imageViews.size() >= 5) {
			dotCount = 5;
		} else {
			dotCount = imageViews.size();
		}
		for (int i = 0; i < dotCount; i++) {
			dotViews.add(findViewById(dotIds[i]));
		}
		for (int i = dotCount; i < 5; i++) {
			findViewById(dotIds[i]).setVisibility(View.GONE);
		}
		// When logged out, the default icon is shown without asking the server; when logged in
		// with a known id, the is-collected query runs with code 200.
		if (!Session.isLogin()) {
			collectImage.setImageResource(R.drawable.btn_collection_default);
		} else {
			if (goods != null && goods.getId() != null) {
				CollectItemTask getCollectTask = new CollectItemTask(this,
						handler, "http://203.0.113.1:8080/item/isCollected.action", 200);
				getCollectTask.executeOnExecutor(ThreadPools.executorService,
						Integer.toString(goods.getId()));
			}
		}
	}

	/**
	 * 查询评论 开启一个线程请求评论
	 */
	private void loadComments() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for the first page (index 0) of three comments. This is only reached when goods is
		// non-null.
		params.put("query.itemId", Integer.toString(goods.getId()));
		params.put("query.pageSize", Integer.toString(3));
		params.put("query.pageIndex", Integer.toString(0));
		PostRequestThread loadCommentThread = new PostRequestThread(this,
				handler, "http://203.0.113.1:8080/item/commentList.action", params,
				3);
		ThreadPools.executorService.execute(loadCommentThread);
	}

	/**
	 * Both branches pass the product under "item"; only the target screen depends on the login
	 * state.
	 */
	private void submitOrder() {
		if (Session.isLogin()) {
			Intent intent = new Intent(this, OrderSubmitActivity.class);
			intent.putExtra("item", goods);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, OrderSubmitUnLoginActivity.class);
			intent.putExtra("item", goods);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_collect:
			// When logged out, a dialog offers login instead; when logged in with an id, the
			// collect request runs with code 100.
			if (!Session.isLogin()) {
				new AlertDialog.Builder(this).setTitle("提示").setMessage("您还没登录")
						.setPositiveButton("登录", new GoodDetailLoginListener(this))
						.setNegativeButton("取消", new GoodDetailCancelListener(this)).show();
				break;
			} else {
				if (goods != null && goods.getId() != null) {
					CollectItemTask collectTask = new CollectItemTask(this, handler, "http://203.0.113.1:8080/item/collect.action", 100);
					collectTask.executeOnExecutor(ThreadPools.executorService, Integer
							.toString(goods.getId()));
				}
			}
			break;
		case R.id.btn_buy:
			submitOrder();
			break;
		case R.id.iv_contact:
			// Dials only when the store phone passes StringUtils.isPhone; otherwise a toast is
			// shown.
			if (goods.getStore() != null && goods.getStore().getPhone() != null) {
				String phone = goods.getStore().getPhone();
				if (StringUtils.isPhone(phone)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + phone));
					startActivity(intent);
				} else
					Toast.makeText(this, "电话为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_more:
			Intent intent = new Intent(this, CommentListActivity.class);
			// The comment list screen receives only the product id, not the product.
			intent.putExtra("itemId", goods.getId());
			startActivity(intent);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View content = LayoutInflater.from(this).inflate(R.layout.good_detail,
				null);
		content.setBackgroundResource(R.drawable.selector_bg);
		setContentView(content);
		// Must run before initViews, which reads goods throughout.
		loadGoodFromIntent();//得到商品详情
		initViews();	
	}

	protected void onPause() {
		com.d.a.g.onPause(this);
		super.onPause();
	}

	protected void onResume() {
		com.d.a.g.onResume(this);
		super.onResume();
	}

}
