/*
 * Binds a list of favourite products to a SwipeListView, each row showing icon, name, summary and
 * unit price with a delete icon. Tapping the icon runs a DeleteClickListener that records the
 * chosen row in selectedPosition and selectedGood and sends the removal request; the result comes
 * back through handler to CollectDeleteHandler, which reads those same fields. setData must run
 * before rows are read.
 */
package com.weltelix.gxtapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.view.AutoImageView;
import com.weltelix.gxtapp.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 *  收藏列表内容
 */
public class CollectListAdapter extends BaseAdapter {	
	List<Product> goods;
	Activity activity;
	@SuppressLint("HandlerLeak")
	Handler handler = new CollectDeleteHandler(this);
	SwipeListView swipeListView;
	int selectedPosition;
	Product selectedGood;

	public CollectListAdapter(Activity activity, SwipeListView swipeListView ) {
		this.activity = activity;
		this.swipeListView = swipeListView;

	}

	public void addData(List<Product> data) {
		// Before setData, goods is null and the new data is dropped.
		if (goods != null) {
			this.goods.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods == null ? null : goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectItemHolder holder = null;
		// 商品内容界面
		if (convertView == null) {
			holder = new CollectItemHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.collect_row, null);
			holder.icon = (AutoImageView) convertView.findViewById(R.id.item_icon);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.desc = (TextView) convertView.findViewById(R.id.item_desc);
			holder.price = (TextView) convertView.findViewById(R.id.item_price);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (CollectItemHolder) convertView.getTag();
		}
		// 商品内容展示
		Product good = goods.get(position);
		if (null == good) {
			return null;
		}
		// A fresh listener is attached on every bind because a recycled row may now show a
		// different position.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));
		if (!StringUtils.isEmpty(good.getIconUrl())) {
			holder.icon.setImageWithFixedSize(good.getIconUrl(), ImageType.GOOD_ICON);
		} else {
			// Clearing the image stops a recycled row from showing another product's icon; the
			// empty texts below do the same for name and summary.
			holder.icon.setImageDrawable(null);
		}
		if (!StringUtils.isEmpty(good.getName())) {
			holder.name.setText(good.getName());
		} else {
			holder.name.setText("");
		}
		if (!StringUtils.isEmpty(good.getItemSummary())) {
			holder.desc.setText(good.getItemSummary());
		} else {
			holder.desc.setText("");
		}
		// Double.toString prints at least one decimal, so a price of 12 shows as 12.0.
		holder.price.setText(Double.toString(good.getUnitPrice().doubleValue()));
		return convertView;
	}

	/**
	 * 重新设置数据
	 * 
	 * @param data
	 */
	public void setData(List<Product> data) {
		// A null list becomes empty; a non-null list is kept by reference.
		this.goods = data;
		if (null == goods) {
			this.goods = new ArrayList<Product>();
		}
	}

}
