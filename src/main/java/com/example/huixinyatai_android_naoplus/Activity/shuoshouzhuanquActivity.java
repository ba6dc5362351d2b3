/*
 * Search results screen: onCreate sets up the ListView with jiazaiAdapter2 and an image loader,
 * then addDataList posts the keyword to the server and fills the adapter from the JSON reply.
 * Tapping a row opens the article screen with that row's fields and closes this one.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.jiazaiAdapter2;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.fragment_JsonUtiljiazai;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 说说专区：首页搜索框的文字（"shouyesuosou" extra，没有时为 ""）的搜索结果，每行带所属专区的标签。
 */
public class shuoshouzhuanquActivity extends jiandanActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	jiazaiAdapter2 adapter;

	public shuoshouzhuanquActivity() {
		super(R.layout.shoushuozhuanqu, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shared image loader for the rows: w5 is shown while loading and when loading fails,
		// RGB_565 uses two bytes per pixel instead of four, and both memory and disk caching are
		// on.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);

		listView = (ListView) findViewById(R.id.listvieshoushuo);
		adapter = new jiazaiAdapter2(this, bitmapUtils);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addDataList();
	}

	// 搜索
	private void addDataList() {
		String keyword = getIntent().getStringExtra("shouyesuosou");
		RequestParams params = new RequestParams();
		// A missing extra is sent as an empty keyword instead of being left out of the request.
		params.addBodyParameter("keyword", keyword == null ? "" : keyword);
		String url = "http://203.0.113.10/mind/app/getSearchListS2.php";
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonStr = responseInfo.result;
						String code = fragment_JsonUtiljiazai.parseResultCode(jsonStr);
						// Result code "10" means no matches, so only a toast appears and the list
						// is left unchanged; any other code is parsed with parseWeixin3 and handed
						// to the adapter.
						if ("10".equals(code)) {
							Toast.makeText(shuoshouzhuanquActivity.this, "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();
						} else {
							adapter.setList(fragment_JsonUtiljiazai.parseWeixin3(jsonStr));
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// msg is the library's failure text; the list is not changed.
						Toast.makeText(shuoshouzhuanquActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	// 打开文章，文章页返回时重新打开这里
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds only while the adapter's items are HashMaps; the server's "_id" is
		// forwarded under the extra key "id", next to title, img and excerpt.
		HashMap<String, String> itemMap = (HashMap<String, String>) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, shoucuoWebViewActivity.class);
		intent.putExtra("id", itemMap.get("_id"));
		intent.putExtra("title", itemMap.get("title"));
		intent.putExtra("img", itemMap.get("img"));
		intent.putExtra("excerpt", itemMap.get("excerpt"));
		startActivity(intent);
		finish();
	}
}
