/*
 * Shows a paged article list from a POST endpoint, caches the last good response in a file, and
 * opens tapped rows in shequWebViewActivity. The page number pno starts at 0; onLoad increments it
 * and addDataList posts it, and a "no more data" code steps it back so the same page is asked for
 * again. A successful non-empty page is written to Globals.FILENAME_NAOTAN, and onFailure reads
 * that file back only when the adapter holds no rows. Every callback path calls loadComplete so
 * the LoadListView can request again.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.jiazaiAdapter;
import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.fragment_JsonUtiljiazai;
import com.example.huixinyatai_android_naoplus.View.LoadListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spl.android.utils.FileUtil;

public class shequzhuanquActivity extends Activity implements AdapterView.OnItemClickListener,LoadListView.ILoadListener
{
	LoadListView listViewdianxian;
	private View parentView;
	private ImageView iv_add;
	/**
	 * Holds the most recently parsed page; it is replaced on each success and on the cache
	 * fallback.
	 */
	List<Map<String,String>> list=new ArrayList<Map<String,String>>();
	jiazaiAdapter adapter;
	
	
	StringBuffer tv=new StringBuffer();
	int pno=0;           //下面要取的页数
  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shequzhuanqu);
		
		// Image loader handed to the adapter: it shows the w5 drawable while loading and on
		// failure, caches in memory and on disk, and decodes as RGB_565 at two bytes per pixel.
		BitmapUtils bitmapUtils= new BitmapUtils(this);
        bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);   
        bitmapUtils.configMemoryCacheEnabled(true);//开启内存缓存
        bitmapUtils.configDiskCacheEnabled(true);//开启磁盘缓存

        
        listViewdianxian = (LoadListView) findViewById(R.id.listviewshequ);
        
        adapter=new jiazaiAdapter(this,bitmapUtils);
        listViewdianxian.setAdapter(adapter);
        listViewdianxian.setOnItemClickListener(this);
        listViewdianxian.setInterface(this);
        
        addDataList();

	}



	 
	// 加载数据列表
	private void addDataList() {
		
        // The channel id and page number go as form body fields of the POST, not in the URL query.
        RequestParams params = new RequestParams();
        params.addBodyParameter("chId", "3");
    	//放入参数
        params.addBodyParameter("page",pno+"");
		String url = "http://203.0.113.10/mind/app/getProductListS2.php?";
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				String jsonStr = responseInfo.result;
				fragment_JsonUtiljiazai.parsecontentUrl(jsonStr);
				String code =fragment_JsonUtiljiazai.parseResultCode(jsonStr);
				// A result code of "10", an empty code or none counts as no more data.
				if(code!=null && !code.equals("10") && code!="10" && !code.equals(""))
				{
				 
				
					// Rows are read only after a code other than "10" or empty; a null or empty
					// parsed list leaves the adapter and the cache file unchanged and shows no
					// message.
					list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);
					if (list != null && list.size()>0)
					{
						adapter.setList(list);
						adapter.notifyDataSetChanged();
						
						// The directory named by PATH_SAV_LVSHI is created before the cache write;
						// mkdirs also creates any missing parent folders.
						File dir = new File(Globals.PATH_SAV_LVSHI);
						if(!dir.exists()){
							dir.mkdirs();
						}
						//存文件
						FileUtil.writeFileSdcardFile(Globals.FILENAME_NAOTAN, jsonStr);
					}
				}
				else
				{
					Toast.makeText(shequzhuanquActivity.this, "暂时没有更多数据！", Toast.LENGTH_SHORT).show();
					// 退回到最后一页，下次滑到底部再问同一页，已显示的行不会重复追加
					pno--;
				}
				// 本次加载结束（有数据、空页或没有更多）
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
				Toast.makeText(shequzhuanquActivity.this, msg, Toast.LENGTH_SHORT).show();
				listViewdianxian.loadComplete();
				// On failure, while the list is still empty, the cached JSON from the last
				// successful response is parsed and shown in place of fresh data.
				if (adapter.getCount() == 0) {
					String jsonStr = FileUtil.readFileSdcardFile(Globals.FILENAME_NAOTAN);
					list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
		});
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// This list is not finished when an article opens, unlike the back key and back button
		// handlers below.
		Intent intent = new Intent(shequzhuanquActivity.this,shequWebViewActivity.class);
		HashMap<String, String> itemMap = (HashMap<String, String>) parent.getItemAtPosition(position);
		 // This list reads the item key "_id" and passes it as the extra "id", which
		 // shequWebViewActivity reads.
		 String _ID =itemMap.get("_id");
		 String title =itemMap.get("title");
		 String img =itemMap.get("img");
		 String excerpt =itemMap.get("excerpt");
		 
		 // The article screen reads these four extras by name, and the same keys become its
		 // favourite record.
		 intent.putExtra("id", _ID);
		 intent.putExtra("img", img);
		 intent.putExtra("title", title);
		 intent.putExtra("excerpt", excerpt);
		
		 startActivity(intent);

	}


	@Override
	public void onLoad()
	{
		// Page numbers count up by one, so the first scroll to the bottom posts page 1 after the
		// initial page 0.
		pno++;           //页码
		
		
		addDataList();

		
	}
	 
	 
	 //返回按钮
	 public void fanhui(View view){
			
			// Takes a View so a layout click attribute can call it, and goes to MainActivity the
			// same way the back key does.
			Intent intent = new Intent(shequzhuanquActivity.this,MainActivity.class);
	        startActivity(intent);
            finish();
		}
	 
	 //根据手机的返回键进行跳转
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back opens MainActivity and finishes this screen, then still passes the key to the
			// default handler.
			if(keyCode == KeyEvent.KEYCODE_BACK){	
					Intent intent = new Intent(shequzhuanquActivity.this,MainActivity.class);
				    startActivity(intent);
		            finish();	
				}
				return super.onKeyDown(keyCode, event);
				
				
		 }
	 
		
		
}
