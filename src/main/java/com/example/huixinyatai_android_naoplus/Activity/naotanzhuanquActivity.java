/*
 * Lists articles from a paged GET endpoint in a LoadListView, opens a tapped article in
 * naotanWebViewActivity, and offers a dial shortcut and back navigation to MainActivity. onCreate
 * builds one BitmapUtils for the adapter's images, registers this activity as both the item-click
 * and the load listener, then fetches the first page. Each onLoad moves the offset fields pno and
 * ps forward before calling addDataList again. Every response path ends with loadComplete so the
 * list can ask for the next page.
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

import com.example.huixinyatai_android_naoplus.Adapter.jiazaiAdapter;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.JsonUtiljiazai;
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

public class naotanzhuanquActivity extends Activity implements AdapterView.OnItemClickListener,LoadListView.ILoadListener
{
	LoadListView listViewdianxian;
	private View parentView;
	private ImageView iv_add;
	/**
	 * Number put into the tel: URI of the dial intent.
	 */
	String phone2="4000000000";
	jiazaiAdapter adapter;
	
	
	StringBuffer tv=new StringBuffer();
	int pno=0;            // 要下载的页码
	int ps=6;             //  每页的数据条数
   
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.naotanzhuanqu);
		
		// Images come from the memory or disk cache when present, and the w5 drawable shows while
		// loading and on failure; RGB_565 stores two bytes per pixel instead of four and has no
		// alpha channel.
		BitmapUtils bitmapUtils= new BitmapUtils(this);
        bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);   
        bitmapUtils.configMemoryCacheEnabled(true);//开启内存缓存
        bitmapUtils.configDiskCacheEnabled(true);//开启磁盘缓存

        
        listViewdianxian = (LoadListView) findViewById(R.id.listviewnaotan);
        
        // The same image loader is handed to the adapter, so all rows share its caches.
        adapter=new jiazaiAdapter(this,bitmapUtils);
        listViewdianxian.setAdapter(adapter);
        
        listViewdianxian.setOnItemClickListener(this);
        // setInterface registers this activity's onLoad as the callback the list fires when it
        // wants more rows.
        listViewdianxian.setInterface(this);
        
        addDataList();

	}

	/**
	 * Takes a View so a layout click attribute can call it; ACTION_DIAL opens the dialer with the
	 * number filled in and does not start the call itself.
	 */
	public void naotanrexian_naotanzhuanqu(View view)
	  {
		Toast.makeText(this, "您选择了 脑瘫24小时热线 ", Toast.LENGTH_SHORT).show();
		Intent in = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone2));  
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(in);
	  }
	 

	// 加载数据列表
		private void addDataList() {
			// pno is sent as the starting offset and ps as the row count, so the first request
			// asks for six rows starting at 0.
			String url = "http://203.0.113.10/mind/app/getProductList.php?chId=2&requestStart="+pno+"&requestNum="+ps;
			HttpUtils httpUtils=new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>()
			{
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo)
				{
					String jsonStr = responseInfo.result;
					tv.append("\n------\n");
					tv.append(jsonStr);
					// Rows are maps keyed by "id", "title", "excerpt", "img" and "_Author";
					// onItemClick reads the first four of these keys.
					List<Map<String, String>> list = JsonUtiljiazai.parseWeixin(jsonStr);
					for(Map<String, String> map : list)
					{
						//集合中保存这map 我想把各个数据取过来
						tv.append("\n------\n");
						tv.append(map.get("id")+"\n");
						tv.append(map.get("title")+"\n");
					    tv.append(map.get("excerpt")+"\n");
					    tv.append(map.get("img")+"\n");
						tv.append(map.get("_Author")+"\n");
					}
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					
				
					   // Ends the list's loading state on success, as onFailure does on error.
					   listViewdianxian.loadComplete();
				}
				public void onLoading(long total,long current,boolean isUploading)
				{
					super.onLoading(total,current,isUploading);
					
					
				}
				public void onStart()
				{
					super.onStart();
					
				};
				@Override
				public void onFailure(HttpException error,String msg)
				{
					Toast.makeText(naotanzhuanquActivity.this, msg, Toast.LENGTH_SHORT).show();
					listViewdianxian.loadComplete();
				}
			});
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			 // The adapter item must be a HashMap, or this cast throws ClassCastException.
			 HashMap<String, String> itemMap = (HashMap<String, String>) parent.getItemAtPosition(position);
			 String _ID = itemMap.get("id");
			 String img = itemMap.get("img");
			 String title = itemMap.get("title");
			 String excerpt = itemMap.get("excerpt");
			 
			 Intent intent = new Intent(this, naotanWebViewActivity.class);
			  intent.putExtra("id", _ID);//对象传过去
			  intent.putExtra("img", img);//对象传过去
			  intent.putExtra("excerpt", excerpt);//对象传过去
              intent.putExtra("title", title);
	          startActivity(intent);
	          // finish closes this list, so the article screen does not return to this instance.
	          finish();

		}
		@Override
		public void onLoad()
		{
			// The offset grows by the previous page size, and every later page holds four rows:
			// the first call moves pno from 0 to 6, the next from 6 to 10, then to 14.
			pno=pno+ps;
			ps=4;
			
			addDataList();
			
		}
	 
		 //返回按钮
		 public void fanhui(View view){
				
				Intent intent = new Intent(this,MainActivity.class);
		        startActivity(intent);
	            finish();
			}
	 
	 
	 //根据手机的返回键进行跳转
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back opens MainActivity and finishes this screen, then still passes the key to the
			// default handler.
			if(keyCode == KeyEvent.KEYCODE_BACK){	
					Intent intent = new Intent(naotanzhuanquActivity.this,MainActivity.class);
				    startActivity(intent);
		            finish();	
				}
				return super.onKeyDown(keyCode, event);
				
				
		 }

		
		
}
