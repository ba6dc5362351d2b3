/*
 * Shows a paged list of articles fetched over HTTP with xUtils HttpUtils, parsed by
 * naobaikeJsonUtil and shown through naobaikeAdapter, with images loaded by BitmapUtils. pno and
 * ps become the requestStart and requestNum parameters. onCreate loads the first page, and
 * LoadListView calls onLoad to fetch the next one. Tapping a row opens mian2WebViewActivity with
 * that row's fields as extras and finishes this screen. Back and fanhui both return to
 * MainActivity.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.naobaikeAdapter;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.naobaikeJsonUtil;
import com.example.huixinyatai_android_naoplus.View.LoadListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class naobaikezhuanquActivity extends Activity implements AdapterView.OnItemClickListener,LoadListView.ILoadListener{

	/**
	 * Number placed in the tel: URI of the dial intent.
	 */
	String phone="400000000";
	
	private ImageView iv_add;
	private View parentView;
	LoadListView listViewdianxian;
	StringBuffer tv =new StringBuffer();
	naobaikeAdapter adapter;
	/**
	 * pno is the start offset and ps the item count of the next request; onLoad advances both.
	 */
	int pno = 0;
	int ps =5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.naobaikezhuanqu);
		
	    // The w5 drawable is shown while an image loads and also when it fails; RGB_565 uses two
	    // bytes per pixel, half of ARGB_8888.
	    BitmapUtils bitmapUtils = new BitmapUtils(this);
	    bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
	    bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
	    bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565); 
	    bitmapUtils.configMemoryCacheEnabled(true); // 设置是否允许内存缓存
	    bitmapUtils.configDiskCacheEnabled(true); // 设置是否允许磁盘缓存
	  		
		listViewdianxian = (LoadListView)findViewById(R.id.listviewsss);
		
		adapter = new naobaikeAdapter(this,  bitmapUtils );
		
		listViewdianxian.setAdapter(adapter);
		
		listViewdianxian.setOnItemClickListener(this);
		// Registers this activity as the listener that LoadListView calls through onLoad.
		listViewdianxian.setInterface(this);
			
		addDataList();
	}

	public void dianxiazhuanqurexian(View view){
		Toast.makeText(this, "加您选择了 癫痫24小时热线", Toast.LENGTH_SHORT).show();
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		Intent intent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	

	
	

	private void addDataList(){
		 // The URL is built from the current pno and ps, so it must be called after onLoad updates
		 // them.
		 String url ="http://203.0.113.10/mind/app/getEncyList.php?chId=1&requestStart="+pno+"&requestNum="+ps;	    
		 HttpUtils http = new HttpUtils();
		 
	
		 http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

		  @Override
		  public void onSuccess(ResponseInfo<String> responseInfo) {
			  String jsonStr = responseInfo.result; 
			  // Each raw response and every parsed field are appended to tv, which grows for the
			  // life of the activity.
			  tv.append("\n------\n");
			  tv.append(jsonStr);
			  List<Map<String, String>> list = naobaikeJsonUtil.parseWeixin(jsonStr);			//获取新创建的list
				for (Map<String, String> map : list) {
					  tv.append("\n------\n");	
					  tv.append(map.get("id")+"\n");	
					  tv.append(map.get("title")+"\n");	
					  tv.append(map.get("excerpt")+"\n");	
					  tv.append(map.get("img")+"\n");
					  tv.append(map.get("_Author")+"\n");
					}
					// The adapter receives the parsed page; how it combines that page with earlier
					// ones is up to naobaikeAdapter.
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					// loadComplete is called on success and on failure alike.
					listViewdianxian.loadComplete();
		  	}

		  @Override
		  public void onLoading(long total, long current, boolean isUploading) {
		    super.onLoading(total, current, isUploading);
		  }

		  @Override
		  public void onStart() {
		    super.onStart();
		  }

		  @Override
		  public void onFailure(HttpException error, String msg) {
		    // The xUtils failure message is shown as is.
		    Toast.makeText(naobaikezhuanquActivity.this, msg, Toast.LENGTH_SHORT).show();
		    listViewdianxian.loadComplete();
		  }

		});   
	} 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes the adapter's item is a HashMap. The row's name and info values are passed as
		// the "title" and "excerpt" extras, the keys mian2WebViewActivity reads.
		HashMap<String, String> data = (HashMap<String, String>) parent.getItemAtPosition(position);

		String _ID = data.get("id");
		String img=data.get("img");
		String title = data.get("name");			
		String excerpt =data.get("info");
		Toast.makeText(naobaikezhuanquActivity.this, "id"+_ID+("title")+title, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(naobaikezhuanquActivity.this, mian2WebViewActivity.class);
		intent.putExtra("id", _ID);
		intent.putExtra("img", img);
		intent.putExtra("excerpt", excerpt);
		intent.putExtra("title", title);
		startActivity(intent);
		// This list is finished and not kept on the back stack; the article screen reopens it on
		// return.
		finish();
	}	

	@Override
	public void onLoad() {
		// Paging example: the first request is start 0, num 5. The first onLoad makes pno 5 and ps
		// 2, so it requests 5 and 2. The next makes pno 7 and again requests 2.
		pno=pno+ps;
		ps=2;
		addDataList();		
	}
	
	public void fanhui(View view) {
		Intent intent = new Intent(naobaikezhuanquActivity.this,MainActivity.class);	
		
		startActivity(intent);
		finish();
	}
	

	   @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back always opens MainActivity and finishes; the event still goes on to the
			// superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent myIntent = new Intent(naobaikezhuanquActivity.this,MainActivity.class);	
				
				startActivity(myIntent);
				finish();
			}
			return super.onKeyDown(keyCode, event);
		} 
}
