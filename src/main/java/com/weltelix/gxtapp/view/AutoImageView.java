/*
 * Shows a placeholder, then downloads a picture through ImageLoadTask on the shared executor; the
 * task checks url on completion, so only the latest request is displayed.
 */
package com.weltelix.gxtapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.core.ThreadPools;

/**
 * 从网络加载图片的ImageView，加载失败时保留占位图
 */
public class AutoImageView extends ImageView {
	/**
	 * Overwritten on every request; a finished download whose address no longer matches is
	 * dropped.
	 */
	String url;	// 最后请求的图片地址，行复用时丢弃旧图

	public AutoImageView(Context context) {
		super(context);
	}

	public AutoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPlaceholderImage(int resId) {
		setImageResource(resId);
	}

	/**
	 * 后台下载图片并显示，type.rounded时加圆角
	 */
	public void setImageWithFixedSize(String url, ImageType type) {
		this.url = url;
		new ImageLoadTask(this, type).executeOnExecutor(ThreadPools.executorService, url);
	}
}
