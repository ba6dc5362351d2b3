/*
 * Loads one favourite article page into a WebView by its id, and sends both the back key and the
 * on-screen back button to woshouchangActivity, finishing this screen.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.JsonUtil;

/**
 * Shows a saved favourite. The "id" extra is the article id, loaded as the article page.
 */
public class shouchanxianshiWebViewActivity  extends Activity
{
	String _ID;
	WebView webView;
	JsonUtil jsonUtil=new JsonUtil();
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature has to run before setContentView adds the content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		_ID=getIntent().getStringExtra("id");
		// The same article page every article screen and share text names. A missing extra yields
		// the id "null".
		String url="http://203.0.113.10/mind/app/getProduct2.php?id=" +_ID;
		 webView=(WebView)findViewById(R.id.webview1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
		// Returning true after loading the link keeps every followed link inside this WebView.
		public boolean shouldOverrideUrlLoading(WebView view,String url)
		{
		view.loadUrl(url);
		return true;
			}
		});
		webView.loadUrl(url);
		}
	
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			// Both branches open the favourites list. With WebView history the key is consumed;
			// without it, the key also reaches the default handler.
			if (webView.canGoBack()) {
				Intent intent = new Intent(shouchanxianshiWebViewActivity.this,woshouchangActivity.class);
		        startActivity(intent);
	            finish();
	           return true;
			} else {
				Intent intent = new Intent(shouchanxianshiWebViewActivity.this,woshouchangActivity.class);
		        startActivity(intent);
	            finish();
			}
	    }
		return super.onKeyDown(keyCode, event);
      }
	 
	 //返回按钮
	 public void fanhui(View view){
			
			// Same target as the back key, so both exits lead to the favourites list.
			Intent intent = new Intent(shouchanxianshiWebViewActivity.this,woshouchangActivity.class);
	        startActivity(intent);
            finish();
		}
	  
	 
	 
}
