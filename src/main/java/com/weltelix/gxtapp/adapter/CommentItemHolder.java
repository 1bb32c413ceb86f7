/*
 * Caches the four text views of one comment row so CommentAdapter skips repeated view lookups.
 */
package com.weltelix.gxtapp.adapter;

import android.widget.TextView;

class CommentItemHolder {
	TextView commentator;
	TextView score;
	TextView text;
	TextView time;

}
