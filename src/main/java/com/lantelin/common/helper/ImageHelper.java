/*
 * Loads images into ImageViews with Picasso after percent-encoding the non-ASCII runs of the URL.
 * One overload wraps the caller's callback so that a NetworkImageView's status tracks loading,
 * success and failure before the callback is forwarded. A null context or view makes every load a
 * no-op. Exceptions are logged and swallowed.
 */
package com.lantelin.common.helper;

import android.content.Context;
import android.widget.ImageView;

import com.lantelin.common.R;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.NetworkImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageHelper {

	public static String toBrowserCode(String word) {
		String browserUrl = null;
		// A null or empty word returns null.
		if (StringUtils.isEmpty(word)) {
			browserUrl = null;
		} else {
			byte[] bytes = word.getBytes();
			// The byte count equals the char count only when every char encodes to one byte in the
			// default charset. In that case, word is returned unchanged.
			if (bytes.length != word.length()) {
				browserUrl = "";
				String tempStr = "";
				for (int i = 0; i < word.length(); i++) {
					char currentChar = word.charAt(i);
					// 汉字unicode码的范围是0x4e00到0x9fa5
					if (currentChar <= 0x100) {
						if (tempStr.length() > 0) {
							byte[] cBytes = tempStr.getBytes();
							for (int j = 0; j < cBytes.length; j++) {
								browserUrl += '%';
								// Masking first keeps a negative byte's sign extension out of the
								// index, so the high nibble comes first, then the low one, each
								// indexing 0 to 15.
								browserUrl += HEX_STRING.charAt((cBytes[j] & 0xf0) >> 4);
								browserUrl += HEX_STRING.charAt((cBytes[j] & 0x0f) >> 0);
							}
							tempStr = "";
						}
						browserUrl += currentChar;
					} else {
						tempStr += currentChar;
					}
				}
				// encode characters still pending at the end of the string
				if (tempStr.length() > 0) {
					byte[] cBytes = tempStr.getBytes();
					for (int j = 0; j < cBytes.length; j++) {
						browserUrl += '%';
						browserUrl += HEX_STRING.charAt((cBytes[j] & 0xf0) >> 4);
						browserUrl += HEX_STRING.charAt((cBytes[j] & 0x0f) >> 0);
					}
				}
			} else
				browserUrl = word;
		}
		return browserUrl;
	}

	private static final String HEX_STRING = "0123456789ABCDEF";

	/**
	 * 在图片未加载成功的情况下显示默认图
	 */
	public static void load(Context context, String imageUrl, ImageView imageView) {
		load(context, imageUrl, imageView, null);
	}

	/**
	 * The status is set to LOADING before the request, then to NONE on success or FAILED on error.
	 * The caller's callback is invoked after that, if one is given.
	 */
	public static void load(Context context, String imageUrl, ImageView imageView, Callback callback) {
		if (imageView != null && context != null) {
			try {
				if (imageView instanceof NetworkImageView) {
					((NetworkImageView) imageView).setStatus(NetworkImageView.StatusEnum.LOADING);
				}
				ImageCallback imageCallback = new ImageCallback(imageView, callback) {

					@Override
					public void onSuccess() {
						if (getImageView() instanceof NetworkImageView) {
							((NetworkImageView) getImageView()).setStatus(NetworkImageView.StatusEnum.NONE);
						}
						if (getCallback() != null)
							getCallback().onSuccess();
					}

					@Override
					public void onError() {
						if (getImageView() instanceof NetworkImageView) {
							((NetworkImageView) getImageView()).setStatus(NetworkImageView.StatusEnum.FAILED);
						}
						if (getCallback() != null)
							getCallback().onError();
					}
				};
				// The encoded URL, not imageUrl, is what Picasso receives.
				String url = ImageHelper.toBrowserCode(imageUrl);
				Picasso.with(context).load(url).placeholder(R.drawable.loading).error(R.drawable.loading_error).into(imageView, imageCallback);
			} catch (Exception ex) {
				// On an exception, neither the status callback nor the caller's callback fires.
				L.d(ImageHelper.class.getName(), ex);
			}
		}

	}

	/**
	 * This overload uses the caller's placeholder and error resources, with no status updates and
	 * no callback.
	 */
	public static void load(Context context, String imageUrl, ImageView imageView, int loading, int loaderror) {
		if (imageView != null && context != null) {
			try {
				String url = ImageHelper.toBrowserCode(imageUrl);
				Picasso.with(context).load(url).placeholder(loading).error(loaderror).into(imageView);
			} catch (Exception ex) {
				L.d(ImageHelper.class.getName(), ex);
			}
		}
	}

	/**
	 * Carries the target view and the caller's callback, so the anonymous subclass in load can
	 * reach both.
	 */
	private static abstract class ImageCallback implements Callback {

		private final ImageView imageView;
		private final Callback callback;

		public ImageCallback(ImageView imageView, Callback callback) {
			super();
			this.imageView = imageView;
			this.callback = callback;
		}

		public Callback getCallback() {
			return callback;
		}

		public ImageView getImageView() {
			return imageView;
		}

	}

}
