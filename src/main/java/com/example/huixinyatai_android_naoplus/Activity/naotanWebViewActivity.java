/*
 * Shows one product page from getProduct2.php in a WebView, with a button that adds or removes a
 * Dao record keyed by the "title" extra. onCreate reads the extras into fields shared with the
 * click handler and the share method. The button state comes from a title lookup made at start and
 * again on each click. Leaving depends on the path: the back key goes to MainActivity when the
 * WebView has history and to naotanzhuanquActivity otherwise, while fanhui always goes to
 * naotanzhuanquActivity.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.List;
import java.util.Map;

public class naotanWebViewActivity extends Activity {
	String firstimg ;
	String source;
	String title;
	JsonUtil jsonUtil =new JsonUtil();
    /**
     * Holds no list until onCreate assigns it from the first title lookup.
     */
    private List<Map<String, String>> list;
    ImageView button;
	private Context context;
    Dao dao = new Dao(this);
	private BitmapUtils  bitmapUtils;
	WebView webView;
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// The id extra is kept in url and appended to both the request and the share text.
		url = getIntent().getStringExtra("id");
		 title =getIntent().getStringExtra("title");
		 firstimg =getIntent().getStringExtra("img");
  		 source =getIntent().getStringExtra("excerpt");
  		 
		String requestURL ="http://203.0.113.10/mind/app/getProduct2.php?id="+url;
		webView = (WebView) findViewById(R.id.webview);
		button = (ImageView) findViewById(R.id.neibushouchangfangfa);
		list = dao.selectAllid(title);		
		// Rows found for this title select the saved background.
		if(list.size()!=0){
			button.setBackgroundResource(R.drawable.shouchangzhong);
		}else{
			button.setBackgroundResource(R.drawable.choushangmeixuanzhong);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click queries again so the choice between insert and delete matches the
				// current table.
				list = dao.selectAllid(title);
				if (list.size()==0) {			
					// 添加内容到数据库
					dao.insert(title,firstimg, 
							source,
							url);
					// 获取全部数据
				    List<Map<String, String>> liststring = dao.selectAll();
					// The check is on the size of the whole table after the insert.
					if (liststring.size() > 0) {
						button.setBackgroundResource(R.drawable.shouchangzhong);
						Toast.makeText(naotanWebViewActivity.this, "收藏成功",Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						setResult(Activity.RESULT_OK, intent);
					}
				} else {
					button.setBackgroundResource(R.drawable.shouchangzhong);
					// Removal is keyed by title, the same key that decides the state.
					dao.deleteAllid(title);
					button.setBackgroundResource(R.drawable.choushangmeixuanzhong);		
					Toast.makeText(naotanWebViewActivity.this, "删除成功",Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
	
		//设置webView
		webView.getSettings().setJavaScriptEnabled(true);
		// Links are loaded in this WebView; returning true stops another app from handling them.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		//加载数据
		webView.loadUrl(requestURL);		

	}
	

	
	 //分享
		public void fenixang(View view) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				intent.putExtra(Intent.EXTRA_TEXT,
						"脑+ 精选文章（http://203.0.113.10/mind/app/getProduct2.php?id="+url+"）");
				startActivity(Intent.createChooser(intent, getTitle()));
			}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The target depends on history: MainActivity with the event consumed, or
			// naotanzhuanquActivity with the event also passed to super.
			if(webView.canGoBack()){
				Intent intent = new Intent(naotanWebViewActivity.this,MainActivity.class);	
				startActivity(intent);
				finish();		
				return true;
			}else{
				Intent intent = new Intent(naotanWebViewActivity.this,naotanzhuanquActivity.class);	
				
				startActivity(intent);
				finish();		
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Always returns to naotanzhuanquActivity, unlike the back key when the WebView has history.
	 */
	public void fanhui(View view) {
		Intent intent = new Intent(naotanWebViewActivity.this,naotanzhuanquActivity.class);	
		startActivity(intent);
		finish();
	}
}
