/*
 * Downloads an image on a background thread, decodes it and optionally rounds its corners. It
 * shows the result on the main thread only if the owning AutoImageView still wants the same
 * address.
 */
package com.weltelix.gxtapp.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;

import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.common.enums.ImageType;

/**
 * 下载并解码图片，在主线程显示
 */
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final AutoImageView view;
	private final ImageType type;
	private String url;

	ImageLoadTask(AutoImageView view, ImageType type) {
		this.view = view;
		this.type = type;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Kept so that onPostExecute, which runs after this method, can compare it with the view's
		// latest url.
		url = params[0];
		byte[] data = HttpUtil.download(url);
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// A null type or an undecodable byte array skips rounding.
		if (bitmap != null && type != null && type.rounded) {
			bitmap = round(bitmap);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// 失败时保留占位图；地址已换则不显示旧图
		if (bitmap != null && url.equals(view.url)) {
			view.setImageBitmap(bitmap);
		}
	}

	// 圆角
	private static Bitmap round(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// The corner radius is one eighth of the shorter side, so a 200×120 image gets 15 px.
		float radius = Math.min(w, h) / 8f;
		// ARGB_8888 keeps the cut-off corners transparent.
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		return out;
	}
}
