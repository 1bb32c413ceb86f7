/*
 * Caches the icon, name, summary and address views of one merchant row.
 */
package com.weltelix.gxtapp.adapter;

import android.widget.TextView;

import com.weltelix.gxtapp.view.AutoImageView;

/**
 * 商家信息展示控件类
 *
 */
class StoreItemHolder {
	AutoImageView icon;
	TextView name;
	TextView desc;
	TextView address;
}
