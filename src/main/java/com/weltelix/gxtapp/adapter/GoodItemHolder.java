/*
 * Caches the icon and three text views of one product row for GoodAdapter.
 */
package com.weltelix.gxtapp.adapter;

import android.widget.TextView;

import com.weltelix.gxtapp.view.AutoImageView;

/**
 * 商品展示控件
 *
 */
class GoodItemHolder {
	AutoImageView icon;
	TextView name;
	TextView summary;
	TextView price;
}
