/*
 * Shows one item's detail page in a WebView and lets the user toggle it as a favorite. The "id"
 * extra is appended to a server address to form the page URL, and the title, img and excerpt
 * extras are kept in fields that the favorite button and the share action use. The favorite icon
 * is set from dao.selectAllid(title) when the screen opens and checked again on each click: no row
 * means the item is inserted and the result is set to RESULT_OK, and an existing row means it is
 * deleted. The back key leaves for MainActivity or dianxinzhuanquActivity depending on the
 * WebView's history.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.JsonUtil;
import com.example.huixinyatai_android_naoplus.db.Dao;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 有关专区的列表所点击出现的子页面（新闻详情界面）
 */
public class fuWebViewActivity extends Activity {

	/**
	 * Holds the favorite rows that match the current title; it is refreshed on every click, so a
	 * change made elsewhere is seen.
	 */
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/**
	 * Holds the id extra rather than a full address; it is appended to both the page address and
	 * the shared text.
	 */
	String url;
	JsonUtil jsonUtil = new JsonUtil();
	// 实例Dao
	Dao dao = new Dao(this);
	private Context context;
	private BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 界面的设置去点标题栏的一个方法
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature on the line above runs before setContentView, which it must,
		// because a window feature has to be requested before any content is added.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// 获取listview中限制好的具体和id
		url = getIntent().getStringExtra("id");
		// 获取list列表中title
		title = getIntent().getStringExtra("title");
		// 获取list列表中的缩略图
		firstimg = getIntent().getStringExtra("img");
		// 获取list列表中的描述
		source = getIntent().getStringExtra("excerpt");
		// A null id extra is appended as the text null.
		String requestURL = "http://203.0.113.10/mind/app/getProduct2.php?id="
				+ url;
		webView = (WebView) findViewById(R.id.webview);
		button = (ImageView) findViewById(R.id.neibushouchangfangfa);
		// 收藏
		list = dao.selectAllid(title);

		// Favorites are matched by title alone, so two items with the same title share a single
		// favorite state.
		if (list.size() != 0) {
			button.setBackgroundResource(R.drawable.shouchangzhong);

		} else {
			button.setBackgroundResource(R.drawable.choushangmeixuanzhong);
		}
		// 点击收藏执行的方法
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 判断是否被收藏
				list = dao.selectAllid(title);
				// An empty result means the title is not yet saved, so this click adds it.
				if (list.size() == 0) {
					// 点击收藏
					dao.insert(title, firstimg, source, url);

					// 查询所有数据是否插入进收藏表中
					List<Map<String, String>> liststring = dao.selectAll();

					// 如果集合list 的 size > 0 说明已经收藏啦，显示已收藏啦
					if (liststring.size() > 0) {
						// The check above is on the size of the whole favorites table, so this
						// branch runs whenever any favorite exists once the insert is done.
						button.setBackgroundResource(R.drawable.shouchangzhong);
						Toast.makeText(fuWebViewActivity.this, "收藏成功",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						// The result is set only when an item is added; removing one leaves the
						// result as it was.
						setResult(RESULT_OK, intent); // 指定本次操作的结果
						

					}
				} else {
					// Deletes every row stored under this title and shows the icon for an item
					// that is not saved.
					button.setBackgroundResource(R.drawable.shouchangzhong);
					// 已被收藏，把title从数据库中删除

					dao.deleteAllid(title);
					button.setBackgroundResource(R.drawable.choushangmeixuanzhong);
					Toast.makeText(fuWebViewActivity.this, "删除成功",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 加载网页
		webView.getSettings().setJavaScriptEnabled(true);
		// 与web页面进行交互
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在当前窗口打开网页
				view.loadUrl(url);
				// Returning true after loadUrl keeps each link inside this WebView instead of
				// passing it to another app.
				return true;
			}

		});
		// 出现标题加载
		webView.loadUrl(requestURL);

	}

	/**
	 * These fields are declared after onCreate but are ordinary instance fields, set in onCreate
	 * before any click can read them.
	 */
	WebView webView;
	String firstimg;
	String title;
	String source;
	ImageView button;

	// 返回上一个Activity
	public void fanhui(View view) {
		Intent intent = new Intent(
				this,
				dianxinzhuanquActivity.class);

		startActivity(intent);
		finish();
	}

	// 点击分享进行方法
	public void fenixang(View view) {
		// Shares plain text made of the page address and the id; the chooser lets the user pick
		// the app that receives it.
		Intent eIntent = new Intent(Intent.ACTION_SEND);
		eIntent.setType("text/plain");

		eIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		eIntent.putExtra(Intent.EXTRA_TEXT, "脑! 精选文章（http://203.0.113.10/mind/app/getProduct2.php?id="
				+ url + "）");
		eIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(eIntent, "请选择"));
	}

	private ArrayList<Uri> getUriListForImages() {
		ArrayList<Uri> myList = new ArrayList<Uri>();
		String internalPath = Environment
				.getExternalStorageDirectory().getAbsolutePath();
		String imagePath = internalPath + "/DCIM/100ANDRO/";
		File imageDirectory = new File(imagePath);
		String[] imageList = imageDirectory.list();
		// 目录不存在或为空时返回空列表
		if (imageList == null || imageList.length == 0) {
			return myList;
		}
		Uri[] uri = new Uri[5];
		for (int i = 0; i < 5; i++) {
			try {
				ContentValues image = new ContentValues(7);
				image.put(MediaStore.Images.Media.TITLE, imageList[i]);
				image.put(MediaStore.Images.Media.DISPLAY_NAME, imageList[i]);
				image.put(MediaStore.Images.Media.DATE_TAKEN, (new Date()).getTime());
				image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				image.put(MediaStore.Images.Media.BUCKET_ID, imagePath.hashCode());
				image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, imageList[i]);
				image.put(MediaStore.Images.Media.DATA, imagePath + imageList[i]);

				ContentResolver resolver = getApplicationContext()
						.getContentResolver();
				uri[i] = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						image);

				myList.add(uri[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return myList;
	}

	private void sendMultiple() {
		Intent send_intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		send_intent.setType("image/*" + firstimg);
		send_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
				getUriListForImages());
		send_intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		send_intent.putExtra(Intent.EXTRA_TEXT, "你好 ");
		send_intent.putExtra(Intent.EXTRA_TITLE, "我是标题");

		send_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(send_intent, "请选择"));
	}

	// 手机返回按钮回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// If the WebView has history, back opens MainActivity and the event is consumed; if
			// not, it opens dianxinzhuanquActivity and the event still goes on to the superclass.
			if (webView.canGoBack()) {
				// 跳转回主页面
				Intent myIntent = new Intent(
						this,
						MainActivity.class);
				startActivity(myIntent);
				finish();// 销毁
				return true;
			} else {
				// 跳转回上一个页面
				// this 当前Activity dianxinzhuanquActivity指定要打开的Activity
				Intent myIntent = new Intent(this, dianxinzhuanquActivity.class);
				startActivity(myIntent);
				finish();// 销毁
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
