/*
 * Feeds a list view with products. setData installs the backing list, using an empty list for
 * null, and addData appends to it and refreshes. getView binds each product's icon, name, summary
 * and price into a recycled row through a GoodItemHolder stored as the view tag. setData must be
 * called before addData, since only setData creates the list.
 */
package com.weltelix.gxtapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.core.StringUtils;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.view.AutoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表内容
 */
public class GoodAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Null until setData runs; getCount and getItem report nothing before then.
	 */
	private List<Product> goods;

	public GoodAdapter(Context context) {
		this.context = context;
	}

	public void addData(List<Product> data) {
		if (data != null) {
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
	public View getView(int position, View view, ViewGroup parent) {
		GoodItemHolder holder = null;
		// A new row is inflated and its views looked up once; recycled rows reuse the holder from
		// their tag.
		if (view == null) {
			holder = new GoodItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.good_item, null);
			holder.icon = (AutoImageView) view.findViewById(R.id.good_icon);
			holder.name = (TextView) view.findViewById(R.id.good_name);
			holder.summary = (TextView) view.findViewById(R.id.good_summary);
			holder.price = (TextView) view.findViewById(R.id.good_price);
			view.setTag(holder);
		} else {
			holder = (GoodItemHolder) view.getTag();
		}
		Product good = goods.get(position);
		if (null == good) {
			return null;
		}
		// Reset to the placeholder first, so a recycled row whose product has no icon url does not
		// keep the previous product's image.
		holder.icon.setPlaceholderImage(R.drawable.default_goods_image);
		// A null, empty or whitespace-only url skips the load and leaves the placeholder showing.
		if (!StringUtils.isEmpty(good.getIconUrl())) {
			holder.icon.setImageWithFixedSize(good.getIconUrl(), ImageType.GOOD_ICON);
		}
		holder.name.setText(good.getName());
		holder.summary.setText(good.getItemSummary());
		holder.price.setText(String.valueOf(good.getUnitPrice()));
		return view;
	}

	/**
	 * 重置数据
	 *
	 */
	public void setData(List<Product> data) {
		if (null == data) {
			this.goods = new ArrayList<Product>();
		} else {
			this.goods = data;
		}
	}

}
