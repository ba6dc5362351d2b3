/*
 * Runs the app's home screen. onCreate sets up an article list with a header view and a two-image
 * banner carousel. It then starts two asynchronous xUtils requests: a POST that fills the list,
 * falling back to a cached JSON file when the network fails, and a GET that sets the headline text
 * plus the id and title fields that naojiatoutiao later passes on. Most public View-argument
 * handlers start another activity and finish this one. onBackPressed and handler together make
 * Back exit only on a second press within 2000 ms.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.jiazaiAdapter;
import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.JsonUtil;
import com.example.huixinyatai_android_naoplus.Utils.JsonUtiljiazai;
import com.example.huixinyatai_android_naoplus.Utils.fragment_JsonUtiljiazai;
import com.example.huixinyatai_android_naoplus.Utils.utils;
import com.example.huixinyatai_android_naoplus.View.ImageCycleView;
import com.example.huixinyatai_android_naoplus.View.ImageCycleView.ImageCycleViewListener;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity2;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity3;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity4;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spl.android.utils.FileUtil;

public class MainActivity extends FragmentActivity implements OnItemClickListener {

	/**
	 * Backs listView; both list-request callbacks replace its rows through setList followed by
	 * notifyDataSetChanged.
	 */
	jiazaiAdapter adapter;
	jiazaiAdapter toutiaolistAdapter;
	String shouyesuosou;

	ListView listView, listView2;
	private ImageView iv_add;
	ImageView imageView5, iv;
	EditText titlesoushuo;

	TextView textView;

	/**
	 * 广告图片控件
	 */
	private ImageCycleView mAdView;

	/**
	 * 广告数据
	 */
	private ArrayList<String> mImageUrl = null;

	JsonUtil ids = new JsonUtil();

	private String imageUrl1 = "http://photos.example/banner1.jpg";

	private String imageUrl2 = "http://203.0.113.10/mind/app/banner/banner2.jpg";

	public int stype = 1;// 广告切换方式

	/**
	 * Click targets for the carousel slides; a slide opens its page and finishes the home screen.
	 */
	private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {

			// Positions follow the mImageUrl order built in tupianlunbo: 0 is imageUrl1 and 1 is
			// imageUrl2; any other position does nothing.
			if (position == 0) {
				Intent intent = new Intent(MainActivity.this,
						tupiaozaixianActivity.class);
				startActivity(intent);
				MainActivity.this.finish();
			}
			if (position == 1) {
				Intent intent = new Intent(MainActivity.this,
						tupianlunboniubiyemianActivity.class);
				startActivity(intent);
				MainActivity.this.finish();
			}

		}
	};

	/**
	 * Taken by parsecontentUrl from the most recent successful list response.
	 */
	String contentUrl = null;
	/**
	 * Current article rows; the list callbacks replace it wholesale and never append to it.
	 */
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_main);

		// Inflated without a parent and added below as the list header.
		View v = getLayoutInflater().inflate(R.layout.photo, null);
		// One BitmapUtils is shared with the adapter: R.drawable.da shows while loading and on
		// failure, RGB_565 halves per-pixel memory against ARGB_8888, and both memory and disk
		// caches are on.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.da);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.da);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);

		// Must run before the listView calls below, which would otherwise hit a null field.
		initView();
		adapter = new jiazaiAdapter(MainActivity.this, bitmapUtils);
		// The header is added before setAdapter, which older Android releases require; the header
		// then takes position 0 in click callbacks.
		listView.addHeaderView(v);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		tupianlunbo();
		addDataList();

		// Assigned before addListData2 starts, so its success callback has a view to write into.
		textView = (TextView) findViewById(R.id.tioutiao);
		addListData2();

	}

	// 轻松起诊
	public void qunhai(View view) {

		utils.qunhai = 1;
		Intent intent = new Intent(MainActivity.this, qunhaiActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);// 切换的效果
		finish();
	}

	// 预约跳转一院
	public void tiaoyiyuan(View view) {
		Intent intent = new Intent(MainActivity.this,
				shouyexuanxiankaActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		finish();
	}

	// 暂不可点击
	public void bunengdianji_1(View view) {
	}

	// 高科
	public void gaoke(View view) {

		utils.gaoke = 1;
		Intent intent = new Intent(MainActivity.this, gaokeActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);// 切换的效果
		finish();
	}

	// 搜索
	public void sousuoimg(View view) {
		// Reads the box at click time; an empty box sends an empty string as the shouyesuosou
		// extra.
		titlesoushuo = (EditText) findViewById(R.id.titlesoushuo);
		shouyesuosou = titlesoushuo.getText().toString();

		Intent intent = new Intent(MainActivity.this,
				shuoshouzhuanquActivity.class);
		intent.putExtra("shouyesuosou", shouyesuosou);
		startActivity(intent);
		finish();
	};

	private void initView() {
		listView = (ListView) findViewById(R.id.listviewshouye);
		imageView5 = (ImageView) findViewById(R.id.ImageView05);
	}

	// 首页
	public void shouye(View view) {

		// Relaunches this activity and finishes the current instance, so onCreate and both network
		// requests run again.
		Intent intent = new Intent(MainActivity.this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);// 切换的效果
		finish();
	}

	// 我
	public void wo(View view) {
		Intent intent = new Intent(MainActivity.this, woActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);// 切换的效果
		finish();
	}

	// 我的收藏
	public void woshouchang(View view) {
		Intent intent = new Intent(MainActivity.this, woshouchangActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);// 切换的效果
		finish();
	}

	// 挂号
	public void guahao(View view) {
		Intent intent = new Intent(MainActivity.this, guahaoActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		finish();
	}

	// 脑疾病预约
	public void shouyeyuyue(View view) {
		Intent intent = new Intent(MainActivity.this,
				shouyexuanxiankaActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		finish();
	}

	// 科室
	public void keshi(View view) {

		// Unlike the fade-transition handlers, this one sets no transition, so the default
		// animation runs.
		Intent intent = new Intent(MainActivity.this,
				fragment_MainhuadongyeActivity2.class);
		startActivity(intent);

		finish();
	}

	// 科室2
	public void keshi2(View view) {

		Intent intent = new Intent(MainActivity.this,
				fragment_MainhuadongyeActivity3.class);
		startActivity(intent);

		finish();
	}

	// 脑百科
	public void naobaike(View view) {
		Intent intent = new Intent(MainActivity.this,
				fragment_MainhuadongyeActivity.class);
		startActivity(intent);

		finish();
	}

	// 电子病历
	public void dianzibingli(View view) {
		Intent intent = new Intent(MainActivity.this,
				shouyexuanxiankaActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		finish();

	}

	// 最新在线问诊
	public void zaixian(View view) {
		Intent intent = new Intent(MainActivity.this, zaixianActivity.class);
		startActivity(intent);
		finish();

	}

	// 说说专区
	public void shoushuoqunaqu(View view) {
		Intent intent = new Intent(MainActivity.this,
				shuoshouzhuanquActivity.class);
		startActivity(intent);
		finish();

	}

	// 社区专区
	public void shequzhuangqu(View view) {
		Intent intent = new Intent(MainActivity.this,
				shequzhuanquActivity.class);
		startActivity(intent);
		finish();

	}

	// 脑探专区
	public void naotanzhuangqu(View view) {
		Intent intent = new Intent(MainActivity.this,
				fragment_MainhuadongyeActivity.class);
		startActivity(intent);
		finish();

	}

	// 专家医生
	public void zhuanjiayisheng(View view) {
		Intent intent = new Intent(MainActivity.this,
				zhuanjiayishengActivity.class);
		startActivity(intent);
		finish();
	}

	// 首页电写专区主任及导师
	public void shouyedianxiezhuanqu(View view) {

		Intent intent = new Intent(MainActivity.this,
				fragment_MainhuadongyeActivity4.class);
		startActivity(intent);
		finish();

	}

	// 首页电写专区精华贴
	public void shouyedianxiezhuanqu_2(View view) {

		Intent intent = new Intent(MainActivity.this,
				fragment_MainhuadongyeActivity.class);
		startActivity(intent);
		finish();
	}

	// 精彩期待
	public void jingqingqidai(View view) {

		Toast.makeText(MainActivity.this, "该功能敬请期待!!", Toast.LENGTH_SHORT)
				.show();
	}

	// 广告控件///////////////////////////////////////
	// 轮播
	public void tupianlunbo() {
		// Rebuilds the URL list on each call; the order here decides which click target each slide
		// gets in mAdCycleViewListener.
		mImageUrl = new ArrayList<String>();

		mImageUrl.add(imageUrl1);
		mImageUrl.add(imageUrl2);

		mAdView = (ImageCycleView) findViewById(R.id.ad_view);

		mAdView.setImageResources(mImageUrl, mAdCycleViewListener, stype);
	}
	
	// 首页列表
	private void addDataList() {
		// chId=1 is the only parameter; the response is read for a result code, a contentUrl and
		// the rows.
		RequestParams params = new RequestParams();
		params.addBodyParameter("chId", "1");

		String url="http://203.0.113.10/mind/app/getIndexListS2.php";

		new HttpUtils().send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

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
					public void onFailure(HttpException error, String msg) {

						// 网络失败时读取本地缓存
						String jsonStr = FileUtil
								.readFileSdcardFile(Globals.FILENAME_NAOTAN);
						// Falls back to the copy saved by onSuccess; it is parsed with
						// parseWeixin, while live responses use parseWeixin_2.
						list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);

						adapter.setList(list);
						adapter.notifyDataSetChanged();
							}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String jsonStr = responseInfo.result;
						contentUrl = fragment_JsonUtiljiazai
								.parsecontentUrl(jsonStr);
						String code = fragment_JsonUtiljiazai
								.parseResultCode(jsonStr);
						// A missing, empty or "10" result code means no more data. The list and the
						// cache are left as they were.
						if (code == null || code.equals("10") || code == "10"
								|| code.equals("")) {

							Toast.makeText(MainActivity.this, "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();

						} else {
							list = fragment_JsonUtiljiazai
									.parseWeixin_2(jsonStr);

							// Only a non-empty parse reaches the adapter and the cache, so an
							// empty or unparsable page keeps the previous rows and file.
							if (list != null && list.size() > 0) {
								adapter.setList(list);
								adapter.notifyDataSetChanged();

								// 写入内存卡

								File dir = new File(Globals.PATH_SAV_LVSHI);
								// mkdirs also creates missing parent directories; the write below
								// runs whatever it returns.
								if (!dir.exists()) {
									dir.mkdirs();
								}
								FileUtil.writeFileSdcardFile(
										Globals.FILENAME_NAOTAN, jsonStr);
									}
						}
					}

				});
	}

	// 头条详情
	public void naojiatoutiao(View view) {

		// id and title are the fields set by addListData2, and they stay null until that request
		// succeeds.
		Toast.makeText(MainActivity.this, "id=" + id, Toast.LENGTH_SHORT).show();

		Intent intent = new Intent(MainActivity.this,
				mianWebViewActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		startActivity(intent);
		finish();
	}

	/**
	 * List rows are maps with keys _id, title, img and excerpt; the row's _id goes to
	 * mianWebViewActivity as "id". This screen is not finished; Back there starts a new
	 * MainActivity. getItemAtPosition() counts the header view as position 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(MainActivity.this,
				mianWebViewActivity.class);
		HashMap<String, String> itemMap = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		// 头部（轮播图）不是文章行
		if (itemMap == null) {
			return;
		}
		// A missing key yields null, which goes into the intent as is.
		String _ID = itemMap.get("_id");
		String title = itemMap.get("title");
		String img = itemMap.get("img");
		String excerpt = itemMap.get("excerpt");

		intent.putExtra("id", _ID);
		intent.putExtra("img", img);
		intent.putExtra("title", title);
		intent.putExtra("excerpt", excerpt);
		startActivity(intent);

	}

	String id = null;
	String title = null;// 头条页面

	/**
	 * Handles no messages; it only queues the Back-press reset Runnable, which onBackPressed can
	 * cancel.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			}
		}
	};

	// ////////////////////////////////////////////////////脑今头条//////////////////////////////////////
	private void addListData2() {

		// Headline request; a failure is ignored, leaving textView, id and title unchanged.
		String url = "http://203.0.113.10/mind/app/getTopLine.php";

		new HttpUtils().send(HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						List<Map<String, String>> list = JsonUtiljiazai
								.parseWeixin(responseInfo.result);

						// Each row overwrites textView, id and title, so the last row wins: with
						// rows A then B, the headline shows B and naojiatoutiao sends B's id.
						for (int i = 0; i < list.size(); i++) {
							Map<String, String> map = list.get(i);
							textView.setText(map.get("title"));

							id = map.get("id");
							title = map.get("title");
						}
					}
				});

	}

	/**
	 * True during the 2000 ms after a first Back press.
	 */
	boolean willExit = false;

	@Override
	public void onBackPressed() {
		// 再按一次退出程序
		Runnable r = new Runnable() {
			@Override
			public void run() {
				willExit = false;
			}
		};
		// A first press sets the flag, shows a toast and schedules r to clear the flag. A second
		// press within 2000 ms takes the else branch. After the delay, r has cleared the flag and
		// the cycle starts over.
		if (!willExit) {
			willExit = true;
			Toast.makeText(MainActivity.this, "再按一次退出程序!", Toast.LENGTH_SHORT)
					.show();
			handler.postDelayed(r, 2000);
		} else {
			// Drops the pending reset before finishing.
			handler.removeCallbacksAndMessages(null);
			MainActivity.this.finish();
		}
	}

	/**
	 * Builds a frame animation from drawables named prefix + i, for i from start to end inclusive.
	 * With prefix "f", 1 and 3, it adds f1, f2 and f3, each shown for duration ms, and loops
	 * unless oneShot is true.
	 */
	private void startAnimation(View v, int start, int end, String prefix,
			int duration, boolean oneShot) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		// setBackgroundDrawable is the older name of setBackground; the drawable is attached
		// before its frames are added.
		v.setBackgroundDrawable(animationDrawable);
		for (int i = start; i <= end; i++) {
			int resID = MainActivity.this.getResources().getIdentifier(
					prefix + i, "drawable", getPackageName());
			Drawable drawable = getResources().getDrawable(resID);
			animationDrawable.addFrame(drawable, duration);
		}
		animationDrawable.setOneShot(oneShot);
		animationDrawable.start();
	}
}
