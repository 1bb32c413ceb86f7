/*
 * Feeds a list view with product comments. setData installs the backing list, using an empty list
 * for null, and addData appends to that list and refreshes. getView binds each comment into a
 * recycled row through a CommentItemHolder kept in the row's tag. setData must run before addData,
 * because the list is only created there; until then getCount reports 0 and getItem returns null.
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
import com.weltelix.gxtapp.entity.Comment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表
 */
public class CommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Null until setData runs; addData appends to this same list, so a list passed to setData is
	 * the one that grows.
	 */
	private List<Comment> comments;
	public CommentAdapter(Context context){
		this.context = context;
	}
	public void addData(List<Comment> data) {
		if (data != null) {
			this.comments.addAll(data);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}
	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentItemHolder holder = null;
		// Only a new row is inflated and has its four text views looked up; a recycled row already
		// carries its holder in its tag.
		if (view == null) {
			holder = new CommentItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
			holder.commentator = (TextView) view.findViewById(R.id.tv_commentator);
			holder.score = (TextView) view.findViewById(R.id.tv_comment_score);
			holder.text = (TextView) view.findViewById(R.id.tv_comment_text);
			holder.time = (TextView) view.findViewById(R.id.tv_comment_time);
			view.setTag(holder);
		} else {
			holder = (CommentItemHolder) view.getTag();
		}
		Comment comment = comments.get(position);
		holder.commentator.setText(comment.getCommentator());
		// A null score shows as empty text; otherwise the number gets the 分 suffix, so a score of
		// 4 shows as 4分.
		holder.score.setText(comment.getScore() == null ? "" : comment.getScore() + "分");
		holder.text.setText(comment.getDescp());
		if (comment.getCommentTime() != null) {
			// A formatter is built for each row in the default locale and time zone, and only the
			// date part is shown, as four-digit year, month and day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			holder.time.setText(sdf.format(comment.getCommentTime()));
		} else {
			// Cleared explicitly because a recycled row may still show an earlier comment's date.
			holder.time.setText("");
		}
		return view;
	}

	/**
	 * 重置数据
	 *
	 */
	public void setData(List<Comment> data){
		if (null == data) {
			this.comments = new ArrayList<Comment>();
		}else {
			this.comments = data;
		}
	}

}
