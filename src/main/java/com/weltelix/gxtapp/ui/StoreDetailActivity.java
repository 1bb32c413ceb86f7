/*
 * Store detail page. It takes a Store from the launching intent or from saved state and fills in
 * name, address, description and logo. It loads the store's products through ItemListTask on the
 * shared executor and shows a loading dialog meanwhile. Results go to StoreDetailHandler, which is
 * given this activity; products, productAdapter and loadingDialog are package-private, so classes
 * in this package can reach them. The contact icon opens the dialer for a valid phone number.
 */
package com.weltelix.gxtapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.GoodAdapter;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.entity.Store;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.view.AutoImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情页
 * 
 */
@SuppressWarnings("rawtypes")
public class StoreDetailActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Package-private, and saved in onSaveInstanceState so that a recreated page rebuilds from it.
	 */
	Store store;
	private ImageView backButton;
	private ImageView contactButton;
	private AutoImageView logoView;
	private TextView addressView;
	private TextView introView;
	private TextView nameView;
	/** 商品列表 */
	private ListView productList;
	/** 商品列表适配器 */
	GoodAdapter productAdapter;
	ProgressDialog loadingDialog;
	List<Product> products = new ArrayList<Product>();
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("unchecked")
	private Handler handler = new StoreDetailHandler(this);

	/**
	 * 初始化控件
	 */
	@SuppressWarnings("unchecked")
	private void initViews() {
		backButton = (ImageView) super.findViewById(R.id.iv_back);
		logoView = (AutoImageView) super.findViewById(R.id.iv_store_logo);
		contactButton = (ImageView) super.findViewById(R.id.iv_contact);

		backButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		addressView = (TextView) super.findViewById(R.id.tv_store_address);
		introView = (TextView) super
				.findViewById(R.id.tv_store_introduction);
		nameView = (TextView) super.findViewById(R.id.tv_store_name);
		// store must be non-null here; onCreate calls initViews only after checking that.
		addressView.setText(store.getAddress());
		introView.setText(store.getDescp());
		nameView.setText(store.getNickName());
		logoView.setImageWithFixedSize(store.getIconUrl(), ImageType.STORE_ICON);
		
		productList = (ListView) super.findViewById(R.id.lv_product);
		productAdapter = new GoodAdapter(this);
		productAdapter.setData(products);
		productList.setAdapter(productAdapter);
		Map<String, String> param = new HashMap<String, String>();
		// The product request is keyed by the store's id as a string.
		param.put("storeId", String.valueOf(store.getId()));
		ItemListTask itemListTask = new ItemListTask(this, handler,
				"http://203.0.113.10:8080/store/itemlist.action", Product.class);
		// initViews runs once per onCreate, so a recreated activity requests the product list
		// again.
		itemListTask.executeOnExecutor(ThreadPools.executorService, param);
		productList.setOnItemClickListener(new StoreDetailItemClickListener(this));
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("正在加载");
		loadingDialog.setMessage("请稍后...");
		loadingDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_contact:
			// A null phone does nothing; a non-null number that fails StringUtils.isPhone shows a
			// toast instead of dialing.
			if (store.getPhone() != null) {
				String phone = store.getPhone();
				if (StringUtils.isPhone(phone)) {
					Intent intent = new Intent();
					// ACTION_DIAL only fills in the dialer, so no call permission is needed.
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + phone));
					startActivity(intent);
				} else {
					Toast.makeText(this, "电话为空", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.store_detail);
		// On recreation, saved state wins over the intent, so the store restored is the one
		// written in onSaveInstanceState.
		Bundle bundle = (savedInstanceState == null) ? super.getIntent().getExtras()
				: savedInstanceState;
		store = (Store) bundle.getSerializable("store");
		// With no store the page stays empty: views are not bound and no products are requested.
		if (store == null) {
			Toast.makeText(this, "主公，容我休息片刻！", Toast.LENGTH_LONG).show();
		}else {
			initViews();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("store", store);
	}

}
