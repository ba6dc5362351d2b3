/*
 * Shows one list of entries in a LoadListView, fetched by GET from a JSON endpoint and parsed by
 * fragment_naobaikeJsonUtil into row maps. onCreateView starts the request and then wires up the
 * adapter, click handler and load-more listener. The success callback fills the adapter, saves the
 * raw JSON to a file and calls loadComplete. On failure, the last saved JSON is parsed and shown
 * instead. Tapping a row opens a web view screen with the row's id, name and info.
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
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Activity.mian2WebViewActivity;
import com.example.huixinyatai_android_naoplus.Adapter.zhuanjiayishengAdapter;
import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.Utils.fragment_JsonUtiljiazai;
import com.example.huixinyatai_android_naoplus.Utils.fragment_naobaikeJsonUtil;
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

public class naogaikeFragment extends Fragment implements
		AdapterView.OnItemClickListener, LoadListView.ILoadListener{
	private static String emptyString = "";
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	StringBuffer tv = new StringBuffer();
	int pno = 0;
	View view;
	zhuanjiayishengAdapter adapter;
	LoadListView listViewdianxian;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_yiyuan, container, false);
		BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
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
		// The request starts before listViewdianxian and adapter are assigned below. Both
		// callbacks use those fields, so they must not run before this method has assigned them.
		addDataList();
		listViewdianxian = (LoadListView) view.findViewById(R.id.listviewnaobaoke);

			// 列表适配器
				adapter = new zhuanjiayishengAdapter(getActivity(), bitmapUtils);
				listViewdianxian.setAdapter(adapter);
				listViewdianxian.setOnItemClickListener(this);
				// Registers this fragment as the list's ILoadListener; its onLoad repeats the
				// request.
				listViewdianxian.setInterface(this);
		return view;
	}

	private void addDataList() {
		String url = "http://203.0.113.10/mind/app/getEncyListS2.php";
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String jsonStr = responseInfo.result;
						String code = fragment_naobaikeJsonUtil
								.parseResultCode(jsonStr);
						if (code == null || code.equals("10")
								|| code.equals("")) {
							Toast.makeText(getActivity(), "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();
						} else {
							// A local list shadows the field here and is then copied into the
							// field, so the field always holds the latest parse, even an empty
							// one.
							List<Map<String, String>> list = fragment_naobaikeJsonUtil
									.parseWeixin(jsonStr);
							naogaikeFragment.this.list = list;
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
										Globals.FILENAME_NAOBAIKE, jsonStr);
							}
						}
						// loadComplete is reached whether or not rows arrived, including when the
						// result code reports no data.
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
						// loadComplete runs first on failure. The JSON cached by onSuccess under
						// Globals.FILENAME_NAOBAIKE is then parsed and replaces the adapter's
						// rows.
						listViewdianxian.loadComplete();
						String jsonStr = FileUtil
								.readFileSdcardFile(Globals.FILENAME_NAOBAIKE);
						list = fragment_naobaikeJsonUtil.parseWeixin(jsonStr);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				});

	}

	/**
	 * The clicked item must be a HashMap. Its "_id", "name" and "info" values are sent as the
	 * extras "id", "title" and "excerpt". The log lines only read static fields of two other
	 * classes and do not change the intent.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), mian2WebViewActivity.class);

		HashMap<String, String> itemMap = (HashMap<String, String>) parent
				.getItemAtPosition(position);

		Log.i("aa", "www=" + LaunchUIFragment.si);
		Log.i("aa", "3232323=" + fragment_JsonUtiljiazai.aa);

		String _ID = itemMap.get("_id");
		String title = itemMap.get("name");
		String excerpt = itemMap.get("info");
		Log.i("aa", "www=" + LaunchUIFragment.si);
		Log.i("aa", "3232323=" + fragment_JsonUtiljiazai.aa);
		intent.putExtra("id", _ID);
		intent.putExtra("title", title);
		intent.putExtra("excerpt", excerpt);
		getActivity().startActivity(intent);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Each load-more increments pno and repeats the full request. The adapter's rows are then
	 * replaced by setList with the new response.
	 */
	@Override
	public void onLoad() {
		pno++;
		addDataList();

	}
}
