/*
 * Holds the four views of one voucher row, reused via view tags.
 */
package com.weltelix.gxtapp.adapter;

import android.widget.TextView;

import com.weltelix.gxtapp.view.AutoImageView;

class BondItemHolder {
	AutoImageView icon;
	TextView name;
	TextView id;
	TextView validity;
	
}
