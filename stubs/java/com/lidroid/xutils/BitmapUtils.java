package com.lidroid.xutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * xUtils 2 的替身（stand-in）：图片加载。后台线程依次查内存缓存、
 * 磁盘缓存（context.getCacheDir()）、网络，再回到主线程显示。
 * ImageView 的 tag 记下当前 url，被复用的 ImageView 不会显示过期的图片。
 */
public class BitmapUtils {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean memoryCacheEnabled = true;
	private boolean diskCacheEnabled = true;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
		return this;
	}

	public void display(final ImageView imageView, final String url) {
		imageView.setTag(url);
		if (url == null || url.length() == 0) {
			setFailed(imageView);
			return;
		}
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(imageView.getTag())) {
							return; // 该 ImageView 已被复用显示别的 url
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							setFailed(imageView);
						}
					}
				});
			}
		}, "BitmapUtils").start();
	}

	public void closeCache() {
		synchronized (memoryCache) {
			memoryCache.clear();
		}
	}

	private void setFailed(ImageView imageView) {
		if (loadFailedImage != 0) {
			imageView.setImageResource(loadFailedImage);
		}
	}

	/** 在后台线程执行，失败返回 null */
	private Bitmap load(String url) {
		if (memoryCacheEnabled) {
			synchronized (memoryCache) {
				Bitmap cached = memoryCache.get(url);
				if (cached != null) {
					return cached;
				}
			}
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = bitmapConfig;
		Bitmap bitmap = null;
		File file = new File(context.getCacheDir(), "xutils_bitmap_" + Integer.toHexString(url.hashCode()));
		if (diskCacheEnabled && file.isFile()) {
			bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
		}
		if (bitmap == null) {
			bitmap = download(url, diskCacheEnabled ? file : null, opts);
		}
		if (bitmap != null && memoryCacheEnabled) {
			synchronized (memoryCache) {
				memoryCache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	private Bitmap download(String url, File cacheFile, BitmapFactory.Options opts) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(HttpUtils.TIMEOUT);
			conn.setReadTimeout(HttpUtils.TIMEOUT);
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			byte[] data = HttpUtils.readAll(conn.getInputStream());
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			if (bitmap != null && cacheFile != null) {
				try {
					cacheFile.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(cacheFile);
					out.write(data);
					out.close();
				} catch (IOException e) {
					cacheFile.delete(); // 写缓存失败不影响显示
				}
			}
			return bitmap;
		} catch (IOException e) {
			return null;
		} catch (RuntimeException e) {
			return null; // 例如非法 url
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
