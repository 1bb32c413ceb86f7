/*
 * Groups one order row's image, four text fields and three buttons with the Order that row shows.
 */
package com.weltelix.gxtapp.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.weltelix.gxtapp.entity.Order;
import com.weltelix.gxtapp.view.AutoImageView;

class DetailViewHolder {
	AutoImageView icon;
	TextView name;
	TextView code;
	TextView validity;
	TextView price;
	Button deleteButton;
	Button confirmButton;
	Button cancelButton;
	Order order;
}
