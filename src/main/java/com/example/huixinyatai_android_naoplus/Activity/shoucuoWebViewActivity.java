/*
 * Shows one article in a WebView with a favourite toggle and a share action, working like the
 * shequ article screen but returning to shuoshouzhuanquActivity. onCreate takes the id, title, img
 * and excerpt extras, loads the page for the id, and picks the button drawable from a Dao lookup
 * by title. Each click looks the title up again, then either inserts the four values or deletes
 * every favourite row with that title.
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

public class shoucuoWebViewActivity  extends Activity
{
	String url,title,firstimg,source;
	private BitmapUtils bitmapUtils;		
	WebView webView;
	JsonUtil jsonUtil=new JsonUtil();
	private Context context;
	/**
	 * The Dao is built in a field initialiser with this activity as its context, before onCreate
	 * runs.
	 */
	Dao dao=new Dao(this);
	private List<Map<String,String>> list;
	ImageView button;
	
	
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// The "id" extra, kept as url, is used three ways: in the page address, as the stored
		// favourite link and in the share text. A missing extra puts the text "null" into the
		// URLs.
		url = getIntent().getStringExtra("id");
		title=getIntent().getStringExtra("title");
		firstimg=getIntent().getStringExtra("img");
		source=getIntent().getStringExtra("excerpt");
		String requestURL = "http://203.0.113.10/mind/app/getProduct2.php?id="+url;
		 webView = (WebView) findViewById(R.id.webview);
		 button = (ImageView)findViewById(R.id.neibushouchangfangfa);//修改收藏的状态
		 
		 // Sets the starting drawable: selected when any favourite has this title.
		 list=dao.selectAllid(title);//按 title 查询收藏
		    if (list.size()!=0) 
		    {
		    	 button.setBackgroundResource(R.drawable.shouchangzhong);//如果已经收藏了则选中
		    }
		    else
		    {
		    	button.setBackgroundResource(R.drawable.choushangmeixuanzhong);//如果没有就没被选中状态
		    }
		 
		    
	        button.setOnClickListener(new View.OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) {
	            	list=dao.selectAllid(title);//按 title 查询收藏
	           
	            	if (list.size()==0) {//如果没被收藏就执行收藏操作
	                	
	                	// Arguments go in the order title, image, excerpt, id, the same as in the
	                	// shequ article screen.
	                	dao.insert(title, firstimg, source, url);
	                	List<Map<String,String>>liststring=dao.selectAll();
	    			
	            		// The selected state, the toast and RESULT_OK depend on the whole
	            		// favourites table being non-empty after the insert, not on this title's
	            		// own row.
	            		if (liststring.size()>0) {
	            			button.setBackgroundResource(R.drawable.shouchangzhong);//如果已经收藏进去就变选中状态
		            		Toast.makeText(shoucuoWebViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();//显示收藏成功
	            			Intent intent = new Intent();
	            			setResult(RESULT_OK, intent);
						}
					}
	            	 else      //如果已被收藏就执行取消收藏的操作
	            	 {
	            		 button.setBackgroundResource(R.drawable.shouchangzhong);
	            	     // Removes every row that matches the title, so two articles with the same
	            	     // title share one favourite state.
	            	     dao.deleteAllid(title);//执行删除收藏的函数
	            	     button.setBackgroundResource(R.drawable.choushangmeixuanzhong);
	            	    Toast.makeText(shoucuoWebViewActivity.this, "删除成功", Toast.LENGTH_SHORT).show();//删除成功
	            		}
	            }
	        });

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
		view.loadUrl(url);
		return true;
			}
		});
		webView.loadUrl(requestURL);
		}
	
	
	
	
  //分享
	public void fenixang(View view)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT,"分享");
		// The shared text carries the article URL built from the same id as the loaded page.
		intent.putExtra(Intent.EXTRA_TEXT,"脑+ 精选文章（http://203.0.113.10/mind/app/getProduct2.php?id="+url+"）");
		startActivity(Intent.createChooser(intent,this.getTitle()));
	}
	
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
	  {
		 
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// With WebView history, back goes to MainActivity and is consumed; otherwise it goes
			// to shuoshouzhuanquActivity and the key still reaches the default handler.
			if (webView.canGoBack())
			{
				Intent intent = new Intent( shoucuoWebViewActivity.this,MainActivity.class);
			        startActivity(intent);
		            finish();
			    return true;
			    } 
			else
			{
				Intent intent = new Intent(shoucuoWebViewActivity.this,shuoshouzhuanquActivity.class);
			        startActivity(intent);
		            finish();
			}
		    }
		return super.onKeyDown(keyCode, event);
    }
	 
	 //返回按钮
	 public void fanhui(View view){
			
			// The on-screen back button always returns to shuoshouzhuanquActivity, whatever the
			// WebView history holds.
			Intent intent = new Intent(shoucuoWebViewActivity.this,shuoshouzhuanquActivity.class);
	        startActivity(intent);
            finish();
		}
	  
	 
	 
}
