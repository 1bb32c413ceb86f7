/*
 * Caches one favourite row's icon, text fields and delete icon for view recycling.
 */
package com.weltelix.gxtapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.weltelix.gxtapp.view.AutoImageView;

/**
 * 收藏商品展示控件
 *
 */
class CollectItemHolder {
	AutoImageView icon;
	TextView name;
	TextView desc;
	TextView price;
	ImageView deleteIcon;

}
