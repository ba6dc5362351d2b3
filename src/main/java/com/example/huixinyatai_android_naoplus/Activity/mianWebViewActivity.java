/*
 * Shows one product page from getProduct2.php in a WebView, keyed by the "id" extra, and toggles a
 * saved record for it in Dao, keyed by the "title" extra. onCreate stores the four extras in
 * fields so the click handler can reuse them. The button background is first set from a title
 * lookup, and each click repeats that lookup to decide between insert and delete. Sharing sends
 * the same address, and leaving by the back key or fanhui always opens MainActivity.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class mianWebViewActivity extends Activity {
	String firstimg ;
	String source;
	String title;
	JsonUtil jsonUtil =new JsonUtil();
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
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
		// The id goes into the url field; a missing extra turns into the text "null" in the
		// request address.
		url = getIntent().getStringExtra("id");
		 title =getIntent().getStringExtra("title");
		 firstimg =getIntent().getStringExtra("img");
  		 source =getIntent().getStringExtra("excerpt");
  		 
		String requestURL ="http://203.0.113.10/mind/app/getProduct2.php?id="+url;
		webView = (WebView) findViewById(R.id.webview);
		button = (ImageView) findViewById(R.id.neibushouchangfangfa);
		// A non-empty result for the title selects the saved background; an empty one selects the
		// other.
		list = dao.selectAllid(title);		
		if(list.size()!=0){
			button.setBackgroundResource(R.drawable.shouchangzhong);
		}else{
			button.setBackgroundResource(R.drawable.choushangmeixuanzhong);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reading the table on each click keeps the button in step with the database even
				// after changes made elsewhere.
				list = dao.selectAllid(title);
				if (list.size()==0) {			
					// 添加内容到数据库
					dao.insert(title,firstimg, 
							source,
							url);
					// 获取全部数据
				    List<Map<String, String>> liststring = dao.selectAll();
					// Only the size of the whole table is checked after the insert, not the new
					// row itself.
					if (liststring.size() > 0) {
						button.setBackgroundResource(R.drawable.shouchangzhong);
						Toast.makeText(mianWebViewActivity.this, "收藏成功",Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						// This result only matters if the caller used startActivityForResult.
						setResult(Activity.RESULT_OK, intent);
					}
				} else {
					button.setBackgroundResource(R.drawable.shouchangzhong);
					// Rows are removed by title, the same key used to decide the state.
					dao.deleteAllid(title);
					button.setBackgroundResource(R.drawable.choushangmeixuanzhong);		
					Toast.makeText(mianWebViewActivity.this, "删除成功",Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
	
		//设置webView
		webView.getSettings().setJavaScriptEnabled(true);
		// Returning true after loadUrl keeps followed links inside this WebView.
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
 
		// Either branch starts MainActivity and finishes. With WebView history the key is
		// consumed; without it, the event also reaches super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(webView.canGoBack()){
				Intent intent = new Intent(mianWebViewActivity.this,MainActivity.class);	
				
				startActivity(intent);
				finish();		
				return true;
			}else{
				Intent intent = new Intent(mianWebViewActivity.this,MainActivity.class);				
				startActivity(intent);
				finish();		
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Leaves for MainActivity whatever the WebView history holds.
	 */
	public void fanhui(View view) {
		Intent intent = new Intent(mianWebViewActivity.this,MainActivity.class);				
		startActivity(intent);
		finish();
	}
}
