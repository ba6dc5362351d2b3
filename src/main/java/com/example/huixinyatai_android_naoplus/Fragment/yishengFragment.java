/*
 * Shows a paged list in a LoadListView. Each request asks the JSON endpoint for page pno, and
 * JsonUtil.yisheng turns the response into row maps that are passed to the adapter. onCreateView
 * sets up a cached image loader and the adapter, registers this fragment for clicks and load-more,
 * and fetches page 0. Each later onLoad advances pno and fetches the next page. Non-empty
 * responses are saved to a file, which the failure path parses and shows instead. Tapping a row
 * opens a web view screen with the row's id, image, title and excerpt.
 */
package com.example.huixinyatai_android_naoplus.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Activity.zhuanjiaWebViewActivity;
import com.example.huixinyatai_android_naoplus.Adapter.zhuanjiayishengAdapter;
import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.JsonUtil;
import com.example.huixinyatai_android_naoplus.Utils.fragment_JsonUtiljiazai;
import com.example.huixinyatai_android_naoplus.View.LoadListView;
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

public class yishengFragment extends Fragment implements
		AdapterView.OnItemClickListener, LoadListView.ILoadListener{
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	StringBuffer tv = new StringBuffer();
	/**
	 * The page number appended to the request URL. It starts at 0, is incremented by onLoad, and
	 * is reset to 0 when a response reports no data.
	 */
	int pno = 0;
	View rootView;
	zhuanjiayishengAdapter adapter;
	BitmapUtils bitmapUtils;
	LoadListView listViewdianxian;
	ImageView imageView;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_yisheng, container,
				false);
		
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
		listViewdianxian = (LoadListView) rootView.findViewById(R.id.listviewyisheng_1);

			// 列表适配器
				adapter = new zhuanjiayishengAdapter(getActivity(),
						bitmapUtils);
				adapter.notifyDataSetChanged();
				listViewdianxian.setAdapter(adapter);
				listViewdianxian.setOnItemClickListener(this);
				listViewdianxian.setInterface(this);
				// The request starts only after the adapter and both listeners are set, so the
				// callbacks find them assigned.
				addDataList();
		return rootView;
	}

	private void addDataList() {
		// For example, after two load-mores pno is 2 and the query ends in page=2.
		String url = "http://203.0.113.10/mind/app/getDoctorListS2.php?page="+pno;
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String jsonStr = responseInfo.result;
						String code =fragment_JsonUtiljiazai.parseResultCode(jsonStr);
						// A null, empty or "10" code means this page has no data. pno goes back to
						// 0, so the next onLoad (which increments first) requests page 1 again.
						// The rows already shown stay as they are.
						if (code == null || code.equals("10") || code=="10"
								|| code.equals("")) {
							pno=0;
							Toast.makeText(getActivity(), "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();
						} else {
							// The field now holds only this page's rows, and it is this list that
							// is handed to setList.
							list = JsonUtil.yisheng(jsonStr);
							if (list != null && list.size() > 0) {
								// Logs the first row's title; this runs only when the page has at
								// least one row.
								Log.i("db", "list值===" + list.get(0).get("title"));
								adapter.setList(list);
								adapter.notifyDataSetChanged();
								// 保存到本地
								// 创建文件夹
								File dir = new File(Globals.PATH_SAV_LVSHI);

								if (!dir.exists()) {
									dir.mkdirs();
								}
								// Each non-empty page is written under Globals.FILENAME_DIANXIAN,
								// the file that onFailure reads back.
								FileUtil.writeFileSdcardFile(
										Globals.FILENAME_DIANXIAN, jsonStr);
							}
						}
						// 本次加载结束（有数据、空页或没有更多）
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
					public void onFailure(HttpException error, String msg) {
						// On failure, loadComplete runs before the saved page is parsed and passed
						// to the adapter.
						listViewdianxian.loadComplete();
						String jsonStr = FileUtil
								.readFileSdcardFile(Globals.FILENAME_DIANXIAN);
						list = JsonUtil.yisheng(jsonStr);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				});

	}

	/**
	 * Advances pno before requesting, so the first load-more asks for page 1 after the initial
	 * page 0.
	 */
	@Override
	public void onLoad() {
		pno++;
		addDataList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		bitmapUtils.closeCache();
		// The cast requires the adapter's item at this position to be a HashMap; any other Map
		// type throws ClassCastException.
		HashMap<String, String> itemMap = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		String _ID = itemMap.get("_id");
		String title = itemMap.get("title");
		String img = itemMap.get("img");
		String excerpt = itemMap.get("excerpt");
		// The detail screen receives "_id", "img", "title" and "excerpt" from the clicked item,
		// with the id sent under the key "id".
		Intent intent = new Intent(getActivity(),
				zhuanjiaWebViewActivity.class);
		intent.putExtra("id", _ID);
		intent.putExtra("img", img);
		intent.putExtra("title", title);
		intent.putExtra("excerpt", excerpt);
		getActivity().startActivity(intent);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

}
