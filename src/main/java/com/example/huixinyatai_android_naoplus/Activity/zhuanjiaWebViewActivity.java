/*
 * Detail screen that loads the address from dizhi into a JavaScript-enabled WebView; a subclass
 * can change only dizhi and fanhui, as the hospital detail screen does.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.huixinyatai_android_naoplus.R;

/**
 * 专家医生详情：在 WebView 里显示 getDoctor.php?id=（"id" extra），返回专家医生列表。
 */
public class zhuanjiaWebViewActivity extends jiandanActivity
{
	WebView webView;

	public zhuanjiaWebViewActivity()
	{
		super(R.layout.webview, null);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webView=(WebView)findViewById(R.id.webview1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
		// Loads every clicked link in this same WebView instead of handing it to another app.
		public boolean shouldOverrideUrlLoading(WebView view,String url)
		{
		view.loadUrl(url);
		return true;
			}
		});
		webView.loadUrl(dizhi());
		}

	// 要显示的网页地址
	protected String dizhi()
	{
		// For id "501" this gives getDoctor.php?id=501; a missing extra becomes the text "null" in
		// the address.
		return "http://203.0.113.10/mind/app/getDoctor.php?id="+getIntent().getStringExtra("id");
	}

	 //返回按钮（和返回键）：专家医生列表打开这里时已经关闭，重新打开它
	 @Override
	 public void fanhui(View view){
			Intent intent = new Intent(this,zhuanjiayishengActivity.class);
	        startActivity(intent);
            finish();
		}
}
