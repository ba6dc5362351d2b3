/*
 * Fetches a doctor list over HTTP when created and shows it in a ListView through
 * zhuanjiayishengAdapter, with xUtils BitmapUtils for images. addDataList sends one GET with
 * HttpUtils. The success callback parses the body with zhuanjiayishengJsonUtil.parseWeixin and
 * hands the rows to the adapter, while the progress and failure callbacks only raise toasts. A tap
 * opens zhuanjiaWebViewActivity with the row's id, and back or fanhui returns to MainActivity;
 * each of these finishes this screen.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.zhuanjiayishengAdapter;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.zhuanjiayishengJsonUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class zhuanjiayishengActivity extends Activity implements AdapterView.OnItemClickListener{
	ListView listView;
	EditText et;
	StringBuffer tv = new StringBuffer();
	String uid;
	zhuanjiayishengAdapter adapter;
	
	 EditText  EditText01;       //EditText01变量 用来区分控件
	 EditText  EditText02;
	 EditText  EditText03;
	 EditText  EditText04;
	 EditText  EditText05;
	 EditText  EditText06;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//设定为无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.zhuanjiayisheng);
		
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.w5);//设置加载中的默认图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);//设置加载失败的默认图片
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);//指定Bitmap的编码格式，大部分情况不需要设置。
		bitmapUtils.configMemoryCacheEnabled(true);//设置是否添加Bitmap到缓存中
		bitmapUtils.configDiskCacheEnabled(true);//设置是否将下载好的图片保存到本地缓存文件中
		
		listView = (ListView)findViewById(R.id.listviewzhuanjiayisheng);
		adapter = new zhuanjiayishengAdapter(this, bitmapUtils);
		// The adapter is attached and the click listener set before the request is sent; parsed
		// rows reach it only through onSuccess, which sets the list and then calls
		// notifyDataSetChanged.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addDataList();
	}
	 
	/**
	 * Sends a single GET with no parameters through a new HttpUtils each call; HttpUtils.send is
	 * asynchronous, so this returns before any data is loaded and results arrive only through the
	 * callbacks.
	 */
	private void addDataList() {
		String url = "http://203.0.113.10/mind/app/getDoctorList.php";//接口地址
		Toast.makeText(this, "正在帮您加载 精华中 ！！！", Toast.LENGTH_SHORT).show();
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, 
				new RequestCallBack<String>(){
					public void onSuccess(ResponseInfo<String> responseInfo) {     //此处直接返回的是ResponseInfo<String>类的实例，这是请求成功的回调方法
					// Every successful body is appended to tv, which is never cleared.
					String jsonStr = responseInfo.result;
					//JSON数据
					tv.append(jsonStr);
					//处理解析数据
					List<Map<String, String>> list = zhuanjiayishengJsonUtil.parseWeixin(jsonStr);
					
					// An empty parse result still replaces the adapter's list and then repeats the
					// loading toast rather than an error one.
					adapter.setList(list);
					//Toast Message
					if(list.size() <= 0){
						Toast.makeText(
								zhuanjiayishengActivity.this,
								"正在帮您加载 精华中 ！！！", Toast.LENGTH_SHORT)
								.show();
					}
					adapter.notifyDataSetChanged();//刷新
				}
					// listView is assigned in onCreate before addDataList runs, so any
					// non-negative current, such as 0 at the start, takes the 加载完成 branch; the
					// toast can appear on each progress callback, not only at the end.
					public void onLoading(long total, long current, boolean isUploading) {
						super.onLoading(total, current, isUploading);
						//Toast Message 
						if(current >= 0 && listView != null){
							Toast.makeText(
									zhuanjiayishengActivity.this,
									"加载完成！！！！", Toast.LENGTH_SHORT)
									.show();
						}else{
							Toast.makeText(
									zhuanjiayishengActivity.this,
									"加载失败 ， 请重新加载！！！！", Toast.LENGTH_SHORT)
									.show();
						}
					}
					
					public void onStart() {
				        super.onStart();
				    };
					
					// 只提示检查网络，不自动重发请求
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(
								zhuanjiayishengActivity.this,
								"对不起 ，请检查网络", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
		// The id entry of the tapped row is passed as the id extra, and this screen is finished so
		// the web view replaces it.
		String _ID = map.get("id");
		
		Intent intent = new Intent(zhuanjiayishengActivity.this, zhuanjiaWebViewActivity.class);
		
		intent.putExtra("id", _ID);
		
		
		
		startActivity(intent);
		finish();
	}
	
		/** 
	     * 监听返回按钮 返回首页 
	     */  
	    @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // super.onKeyDown is still called for every key, including back after finish().
	        if (keyCode == KeyEvent.KEYCODE_BACK) { 
	        	Intent myIntent = new Intent(zhuanjiayishengActivity.this,MainActivity.class);
	            startActivity( myIntent );
	              
	        	this.finish(); 
	        }  
	         return super.onKeyDown(keyCode, event);  
	     }  
	
	/**
	 * Same as the back key: opens MainActivity and finishes this screen.
	 */
	public void fanhui(View view){
		Intent intent = new Intent(zhuanjiayishengActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
