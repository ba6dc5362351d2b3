/*
 * Shows two lists in one layout. Both are filled from the same JSON endpoint, but each uses a
 * different parser class and its own adapter instance. onCreateView inflates the views, builds one
 * shared BitmapUtils image loader, attaches both adapters and this fragment as click handler, and
 * then starts two asynchronous GET requests. Each success callback sets its ListView's height to a
 * fixed pixel amount per row before handing the rows to its adapter. Only the first list saves the
 * raw response to a file and reloads it when the network fails. A tap on either list opens a web
 * view screen with the row's id.
 */
package com.example.huixinyatai_android_naoplus.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.fragment_yiyuanrewenAdapter2;
import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.fragment_yiyuanJsonUtiljiazai;
import com.example.huixinyatai_android_naoplus.Utils.fragment_yiyuanJsonUtiljiazai2;
import com.example.huixinyatai_android_naoplus.fragment_WebViewActivity3;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spl.android.utils.FileUtil;

public class SpecialUIFragment extends Fragment implements
		AdapterView.OnItemClickListener{
	private static String emptyString = "";
	/**
	 * Both request callbacks replace this reference, and so does the first list's failure path.
	 * After both requests finish, it holds whichever parsed list arrived last.
	 */
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	StringBuffer tv = new StringBuffer();
	int pno = 0;
	View view;
	fragment_yiyuanrewenAdapter2 adapter;
	fragment_yiyuanrewenAdapter2 adapter2;
	BitmapUtils bitmapUtils;
	ImageView imageView;
	RelativeLayout relativeLayout_yiyuan;
	ImageView imageView2;
	ListView listViewdianxian;
	ListView listViewdianxian2;
	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_selection_special, container,
				false);
		imageView = (ImageView) view.findViewById(R.id.yisheng);
        relativeLayout_yiyuan = (RelativeLayout) view.findViewById(R.id.relativeLayout_yiyuan);
		imageView2 = (ImageView) view.findViewById(R.id.yiyuan);
        
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		
		imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// One image loader serves both adapters, so its placeholder image, RGB_565 decoding and
		// memory and disk caching apply to every row image in both lists.
		bitmapUtils = new BitmapUtils(getActivity());
		// 调节Bitmap头像加载中和加载失败过程显示的图片
		bitmapUtils.configDefaultLoadingImage(R.drawable.da);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.da);
		// 调节图片质量和压缩比的参数
		// A bitmap configuration for minimizing memory usage. Each pixel is
		// stored on 2 bytes and only the RGB channels are encoded: red is stored
		// with 5 bits of precision (32 possible values), green is stored with 6
		// bits of precision (64 possible values) and blue is stored with 5 bits
		// of precision.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);

		listViewdianxian = (ListView) view.findViewById(R.id.yiyuanlistview);
		listViewdianxian2 = (ListView) view.findViewById(R.id.yiyuanqitadelistview);

		// 列表适配器
		adapter2 = new fragment_yiyuanrewenAdapter2(getActivity(), bitmapUtils);
		// Two separate instances of the same adapter class let each ListView keep its own rows
		// while sharing the one image loader.
		adapter = new fragment_yiyuanrewenAdapter2(getActivity(), bitmapUtils);
		// Both adapters are created before either request starts, so the asynchronous callbacks
		// never find a null adapter.
		listViewdianxian2.setAdapter(adapter2);
		listViewdianxian2.setOnItemClickListener(this);
		addDataList2();

		listViewdianxian.setOnItemClickListener(this);
		listViewdianxian.setAdapter(adapter);
		addDataList();
		
		return view;
	}

	/**
	 * Returns at once after queuing the GET; the rows reach the screen only through the callbacks
	 * below.
	 */
	private void addDataList() {
		String url = "http://203.0.113.10/mind/app/getHospitalListS2.php";
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String jsonStr = responseInfo.result;
						String code = fragment_yiyuanJsonUtiljiazai
								.parseResultCode(jsonStr);
						// A null, empty or "10" result code means there is nothing to show. The
						// user gets a short Toast, and the ListView keeps its current height and
						// rows.
						if (code == null || code.equals("10")
								|| code.equals("")) {
							Toast.makeText(getActivity(), "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();
						} else {
							list = fragment_yiyuanJsonUtiljiazai.parseWeixin(jsonStr);
							Log.i("wzp", "listaaa=" + list.size());
							Log.i("wzp", "f" + jsonStr);
							Log.i("wzp", " responseInfo.result"
									+ responseInfo.result);
							// 获得窗口当前显示信息
							DisplayMetrics dm = SpecialUIFragment.this.getResources()
									.getDisplayMetrics();
							// 像素宽度
							int w_screen = dm.widthPixels;
							// 像素高度
							int h_screen = dm.heightPixels;
							Log.i("aa", "屏幕尺寸2：" + "宽度 = " + w_screen + " 高度 = "
									+ h_screen + " 密度 = " + dm.densityDpi);
							// The row budget depends on screen density: 640 px per row at 400 dpi
							// or more, 400 px below that. For example, 3 rows give 1920 px on a
							// 480 dpi screen and 1200 px on a 320 dpi screen.
							if (dm.densityDpi >= 400) {
								Log.i("ww", "listViewdianxian=" + list.size());
								int a = list.size() * 640;
								Log.i("ww", "a=" + a);
								// The cast assumes the ListView's parent in the layout is a
								// LinearLayout; any other parent type throws ClassCastException
								// here. The height is written into the existing params object and
								// is used on the view's next layout pass.
								LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listViewdianxian
										.getLayoutParams(); // 取控件listView当前的布局参数
								linearParams.height = a;// 控件的高设成a
								
							} else {
								Log.i("ww", "listViewdianxian=" + list.size());
								int a = list.size() * 400;
								Log.i("ww", "a=" + a);
								LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listViewdianxian
										.getLayoutParams(); // 取控件listView当前的布局参数
								linearParams.height = a;// 控件的高设成a
							
							}
							// Only a non-empty list reaches the adapter and the file. An empty
							// parse still ran the sizing above and set the height to 0 px.
							if (list != null && list.size() > 0) {
								adapter.setList(list);
								adapter.notifyDataSetChanged();
								// 保存到本地
								// 创建文件夹
								File dir = new File(Globals.PATH_SAV_LVSHI);

								if (!dir.exists()) {
									dir.mkdirs();
								}
								FileUtil.writeFileSdcardFile(
										Globals.FILENAME_JIUYI, jsonStr);
								
							}
						}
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
					public void onFailure(HttpException error, String msg) {
						// This offline fallback re-parses the last JSON saved by onSuccess and
						// shows it. It does not resize the ListView, which keeps whatever height
						// it had.
						String jsonStr = FileUtil
								.readFileSdcardFile(Globals.FILENAME_JIUYI);
						list = fragment_yiyuanJsonUtiljiazai.parseWeixin(jsonStr);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				});

	}

	/**
	 * Sends the same request as addDataList, but parses the response with
	 * fragment_yiyuanJsonUtiljiazai2 and shows it in the second ListView. This response is never
	 * written to disk.
	 */
	private void addDataList2() {
		String url = "http://203.0.113.10/mind/app/getHospitalListS2.php";
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String jsonStr = responseInfo.result;
						String code = fragment_yiyuanJsonUtiljiazai2
								.parseResultCode(jsonStr);
						if (code == null || code.equals("10")
								|| code.equals("")) {
							Toast.makeText(getActivity(), "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();
						} else {
							list = fragment_yiyuanJsonUtiljiazai2.parseWeixin(jsonStr);
							Log.i("wzp", "listaaa=" + list.size());
							Log.i("wzp", "f" + jsonStr);
							Log.i("wzp", " responseInfo.result"
									+ responseInfo.result);
							// 获得窗口当前显示信息
							DisplayMetrics dm = SpecialUIFragment.this.getResources()
									.getDisplayMetrics();
							// 像素宽度
							int w_screen = dm.widthPixels;
							// 像素高度
							int h_screen = dm.heightPixels;
							Log.i("aa", "屏幕尺寸2：" + "宽度 = " + w_screen + " 高度 = "
									+ h_screen + " 密度 = " + dm.densityDpi);
							// This list uses a smaller per-row budget: 300 px at 400 dpi or more,
							// 205 px otherwise. For example, 4 rows take 1200 px or 820 px.
							if (dm.densityDpi >= 400) {
								Log.i("ww", "listViewdianxian=" + list.size());
								int a = list.size() * 300;
								Log.i("ww", "a=" + a);
								LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listViewdianxian2
										.getLayoutParams(); // 取控件listView当前的布局参数
								linearParams.height = a;// 控件的高设成a
								
							} else {
								Log.i("ww", "listViewdianxian=" + list.size());
								int a = list.size() * 205;
								Log.i("ww", "a=" + a);
								LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listViewdianxian2
										.getLayoutParams(); // 取控件listView当前的布局参数
								linearParams.height = a;// 控件的高设成a
							
							}
							if (list != null && list.size() > 0) {
								adapter2.setList(list);
								adapter2.notifyDataSetChanged();
							}
						}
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

					// On failure the message is only logged; the second list keeps whatever rows
					// it showed before.
					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("spl", msg);
					}
				});

	}

	/**
	 * Handles taps from both lists. The clicked item must be a HashMap with an "_id" entry, and
	 * its value is passed to the web view screen under the extra key "_ID".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), fragment_WebViewActivity3.class);
		bitmapUtils.closeCache();
		HashMap<String, String> itemMap = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		String _ID = itemMap.get("_id");
		intent.putExtra("_ID", _ID);
		getActivity().startActivity(intent);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
