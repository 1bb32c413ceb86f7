/*
 * Shows a list of merchants whose concrete type, Partner or Store, is fixed by storeClass at
 * construction. storeClass picks the row layout and the cast applied to each entry; setData must
 * install the list before addData or getView use it. Each getView call inflates a new row rather
 * than reusing convertView.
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
import com.weltelix.gxtapp.entity.Merchant;
import com.weltelix.gxtapp.entity.Partner;
import com.weltelix.gxtapp.entity.Store;
import com.weltelix.gxtapp.view.AutoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家信息展示信息
 */
public class StoreListAdapter extends BaseAdapter {
	private Class<?> storeClass;
	private Context context;
	private List<Merchant> stores;


	public StoreListAdapter(Context context, Class<?> storeClass) {
		this.context = context;
		this.storeClass = storeClass;
	}

	/**
	 * Requires setData to have run first, since stores starts out null.
	 */
	public void addData(List<? extends Merchant> data) {
		this.stores.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stores == null ? 0 : stores.size();
	}

	@Override
	public Object getItem(int position) {
		return stores == null ? null : stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder and tag are rebuilt on each call; the tag is never read back here.
		StoreItemHolder storeItemHolder = new StoreItemHolder();
		if (storeClass == Partner.class) {
			convertView = LayoutInflater.from(context).inflate(R.layout.store_local_item, null);
		}else {
			convertView = LayoutInflater.from(context).inflate(R.layout.store_item, null);
		}
		storeItemHolder.icon = (AutoImageView) convertView.findViewById(R.id.store_icon);
		storeItemHolder.name = (TextView) convertView.findViewById(R.id.store_name);
		storeItemHolder.desc = (TextView) convertView.findViewById(R.id.store_desc);
		storeItemHolder.address = (TextView) convertView.findViewById(R.id.store_address);
		convertView.setTag(storeItemHolder);
		Merchant storeItem = null;
		// Only Partner and Store are handled; with any other storeClass storeItem stays null.
		if (storeClass == Partner.class) {
			// The cast fails with ClassCastException for an entry that is not a Partner.
			storeItem = (Partner) this.stores.get(position);
		}else if (storeClass == Store.class) {
			storeItem = (Store) this.stores.get(position);
		}
		if (null == storeItem) {
			return null;
		}
		// Fields are only filled when non-empty; since the row is freshly inflated, skipped ones
		// keep the layout's defaults.
		if (!StringUtils.isEmpty(storeItem.getIconUrl())) {
			storeItemHolder.icon.setTag(storeItem.getIconUrl());
			storeItemHolder.icon.setImageWithFixedSize(storeItem.getIconUrl(), ImageType.STORE_ICON);
		}
		if (!StringUtils.isEmpty(storeItem.getFullName())) {
			storeItemHolder.name.setText(storeItem.getFullName());
		}
		if (!StringUtils.isEmpty(storeItem.getAddress())) {
			storeItemHolder.address.setText(storeItem.getAddress());
		}
		if (!StringUtils.isEmpty(storeItem.getSummary())) {
			storeItemHolder.desc.setText(storeItem.getSummary());
		}
		return convertView;
	}
	/**
	 * 重新设置数据
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	public void setData(List<? extends Merchant> data) {
		// Null becomes an empty list; otherwise the caller's list is kept by reference, with the
		// unchecked cast letting it be held as a List of Merchant.
		if (data == null) {
			this.stores = new ArrayList<Merchant>();
		}else {
			this.stores = (List<Merchant>) data;
		}
	}

}
