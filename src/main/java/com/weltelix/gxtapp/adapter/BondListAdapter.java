/*
 * Feeds Voucher entries to a list view, one row per voucher showing icon, name, consume code and
 * end date. The list must be installed through setData before addData or getView touch it; until
 * then the count is zero. Row views are recycled, with their child views cached in a
 * BondItemHolder kept as the view tag.
 */
package com.weltelix.gxtapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.entity.Voucher;
import com.weltelix.gxtapp.view.AutoImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BondListAdapter extends BaseAdapter {
	private Context context;
	private List<Voucher> bonds;
	/**
	 * Leaves bonds null; setData must be called before addData.
	 */
	public BondListAdapter(Context context){
		this.context = context;
	}
	public void addData(List<Voucher> data) {
		if (data != null) {
			// Appends into whatever list setData installed, which may be the caller's own list.
			this.bonds.addAll(data);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return bonds == null ? 0 : bonds.size();
	}
	@Override
	public Object getItem(int position) {
		return bonds == null ? null : bonds.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BondItemHolder bondItemHolder = null;
		if (view == null) {
			bondItemHolder = new BondItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.school_bond_item, null);
			bondItemHolder.icon = (AutoImageView) view.findViewById(R.id.iv_bond_icon);
			bondItemHolder.name = (TextView) view.findViewById(R.id.tv_bond_name);
			bondItemHolder.id = (TextView) view.findViewById(R.id.tv_bond_id);
			bondItemHolder.validity = (TextView) view.findViewById(R.id.tv_bond_validity);
			// The tag lets a recycled row skip the four findViewById lookups.
			view.setTag(bondItemHolder);
		}else {
			bondItemHolder = (BondItemHolder) view.getTag();
		}		
		Voucher bond = bonds.get(position);
		if (null == bond) {
			return null;
		}
		if(bond.getIconUrl() != null){
			// Without an icon URL a recycled row keeps the previous voucher's image.
			bondItemHolder.icon.setImageWithFixedSize(bond.getIconUrl(), ImageType.Bond_ICON);
		}
		bondItemHolder.name.setText(bond.getItemName());
		bondItemHolder.id.setText(bond.getConsumeCode());
		// Formats the end time as four-digit year, month and day joined by hyphens.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		bondItemHolder.validity.setText(sdf.format(bond.getEndTime()));
		return view;
	}
	
	/**
	 * 重置数据
	 *
	 */
	public void setData(List<Voucher> data){
		// Null is replaced by an empty list; otherwise the given list is kept by reference, not
		// copied, and no change notification is sent.
		if (null == data) {
			this.bonds = new ArrayList<Voucher>();
		}else {
			this.bonds = data;
		}
	}
	
}
