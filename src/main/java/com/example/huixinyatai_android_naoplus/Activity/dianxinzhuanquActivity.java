/*
 * Shows a paged list of items fetched over HTTP with xUtils HttpUtils: each response is parsed by
 * JsonUtiljiazai.parseWeixin into maps and handed to a jiazaiAdapter inside a LoadListView. The
 * fields pno and ps are the offset and count placed in the request query; onLoad, called back by
 * the LoadListView, advances them and sends the next request. Tapping a row opens
 * fuWebViewActivity with that item's id, img, excerpt and title. One button opens the phone
 * dialer; the back key and fanhui return to MainActivity.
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

/**
 * 专区信息展示页面
 */
public class dianxinzhuanquActivity extends Activity implements
		AdapterView.OnItemClickListener, LoadListView.ILoadListener {

	private ImageView iv_add;
	// 列表适配器
	jiazaiAdapter adapter;
	// ListView列表
	LoadListView listViewdianxian;

	private View parentView;

	/**
	 * Every successful response is appended here, raw and then field by field, and the buffer is
	 * never cleared.
	 */
	StringBuffer tv = new StringBuffer();
	// 加载listViewdianxian的偏移量
	int pno = 0;
	// 加载listViewdianxian的个数
	int ps = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 界面的设置去点标题栏的一个方法
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dianxianzhuanqu);
		// RGB_565 stores 2 bytes per pixel, half of ARGB_8888, and has no transparency; w5 shows
		// while an image loads and when it fails.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		// 加载中的图片
		bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
		// 加载失败的图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		// 获取列表listview对象
		listViewdianxian = (LoadListView) findViewById(R.id.listview);
		// 自定义适配器
		adapter = new jiazaiAdapter(this, bitmapUtils);
		// 设置适配器
		listViewdianxian.setAdapter(adapter);
		// 设置监听
		// 进入列表的互动效果
		listViewdianxian.setOnItemClickListener(this);

		// 接口回调加载更多
		listViewdianxian.setInterface(this);
		// The first request is sent only after the adapter and list are set up, because the
		// callback uses both.
		addDataList();
	}

	// 电话专区热线
	public void dianxiazhuanqurexian(View view) {
		Toast.makeText(this, "加您选择了 癫痫24小时热线", Toast.LENGTH_SHORT).show();
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	/**
	 * Field initializers run before any method, so declaring this below dianxiazhuanqurexian does
	 * not matter.
	 */
	String phone = "4000000000";

	// 解析数据
	private void addDataList() {
		// send start
		String requestUrl = "http://203.0.113.10/mind/app/getProductList.php?chId=1"
				+ "&requestStart=" + pno + "&requestNum=" + ps;
		HttpUtils httpUtils = new HttpUtils();
		// send returns at once and the result arrives through this callback, so addDataList itself
		// does not update the list.
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// loadComplete runs on failure as well as on success, so the list is told that
				// this load has ended either way.
				Toast.makeText(dianxinzhuanquActivity.this, msg, Toast.LENGTH_SHORT).show();
				listViewdianxian.loadComplete();
			}

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String data = responseInfo.result;
				tv.append("\n------\n");
				tv.append(data);

				List<Map<String, String>> list = JsonUtiljiazai
						.parseWeixin(data);
				// A key that is missing from a parsed map is appended as the text null.
				for (Map<String, String> map : list) {
					tv.append("\n------\n");
					tv.append(map.get("id") + "\n");
					tv.append(map.get("title") + "\n");
					tv.append(map.get("excerpt") + "\n");
					tv.append(map.get("img") + "\n");
					tv.append(map.get("_Author") + "\n");
				}
				// Gives the adapter the parsed list for this request, which holds only the rows
				// from requestStart onward.
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				listViewdianxian.loadComplete();

			}
		});
		// send end
	}

	// 手机返回按钮回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back it opens MainActivity and finishes, then still passes the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 跳转回主页面
			// this 当前Activity MainActivity指定要打开的Activity
			Intent myIntent = new Intent(this, MainActivity.class);
			startActivity(myIntent);
			finish();// 销毁
		}
		return super.onKeyDown(keyCode, event);
	}

	// 点方列表的时候进行url的转行页面
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast needs parseWeixin to build HashMap rows; any other Map type throws
		// ClassCastException.
		HashMap<String, String> map = (HashMap) parent
				.getItemAtPosition(position);
		String _ID = map.get("id");
		String img = map.get("img");
		String title = map.get("title");
		String excerpt=map.get("excerpt");
		// 当点击列表的某个时页面就会跳转到fuWebViewActivity
		Intent intent = new Intent(this, fuWebViewActivity.class);
		// fuWebViewActivity reads id as the key of the page to load and title as its favorites
		// key.
		intent.putExtra("id", _ID);
		intent.putExtra("img", img);
		intent.putExtra("excerpt", excerpt);
		intent.putExtra("title", title);
		startActivity(intent);
		finish();

	}

	@Override
	public void onLoad() {
		// 偏移量后移，之后每次加载4条
		pno += ps;
		ps = 4;
		// Starting at pno 0 and ps 6, the first request asks for requestStart=0 and requestNum=6;
		// the first onLoad asks for 6 and 4, and the next one for 10 and 4. ps is reset only after
		// it has been added, so that first step skips all six of the initial rows.
		addDataList();
	}

	// 返回主页面
	public void fanhui(View view) {
		Intent intent = new Intent(
				this,
				MainActivity.class);
		startActivity(intent);
		finish();// 销毁
	}
}
