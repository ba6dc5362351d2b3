/*
 * Loads a paged list for chId "1" from the same endpoint as CommonUIFragment, appends each page to
 * a jiazaiAdapter, and opens fuWebViewActivity for a tapped row with its id, image, title and
 * excerpt. onCreateView wires up the list and adapter first and then sends the request for page 0.
 * Each later onLoad raises pno and sends the next request. Successful pages are saved as raw JSON
 * under Globals.FILENAME_NAOTAN, and a failure while the adapter is still empty shows that saved
 * response. The static fields si and s_2 are shared by every instance, and CommonUIFragment reads
 * si in its logs.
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Activity.fuWebViewActivity;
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

public class LaunchUIFragment extends Fragment implements AdapterView.OnItemClickListener,
		LoadListView.ILoadListener {

	BitmapUtils bitmapUtils;
	jiazaiAdapter adapter;
	LoadListView listViewdianxian;
	View rootView;
	View rootView1;
	private View parentView;
	private ImageView iv_add;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	StringBuffer tv = new StringBuffer();
	/**
	 * Page index sent as "page", starting at 0. onLoad raises it, and it is lowered again when the
	 * server reports no more data.
	 */
	int pno = 0;
	/**
	 * Replaced on every successful response, so it holds the value from the latest response only.
	 */
	String contentUrl = null;
	/**
	 * Static, so a single value is shared by every instance and can be read from other classes
	 * such as CommonUIFragment.
	 */
	public static String si = "";
	/**
	 * Also static; getS_2 and setS_2 below reach it through any instance.
	 */
	private static String s_2 = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_selection_launch,
				container, false);
		// 只取出布局，不加到容器里（容器里只放本页的视图）
		rootView1 = inflater
				.inflate(R.layout.activity_huadongye, container, false);
		TextView text=(TextView)rootView1.findViewById(R.id.top_top);
		text.setText("aaa");
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultLoadingImage(R.drawable.da);// 加载图片未获取之前的图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.da);// 加载异常是图片显示
		// RGB_565 uses two bytes per pixel instead of four, which halves the memory of decoded
		// images at the cost of transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		listViewdianxian = (LoadListView) rootView
				.findViewById(R.id.listviewdianx);
		adapter = new jiazaiAdapter(getActivity(), bitmapUtils);
		adapter.notifyDataSetChanged();
		listViewdianxian.setAdapter(adapter);
		listViewdianxian.setOnItemClickListener(this);
		listViewdianxian.setInterface(LaunchUIFragment.this);
		// Sent after adapter and listViewdianxian are assigned, both of which the callbacks use.
		addDataList();
		return rootView;
	}

	private void addDataList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("chId", "1");
		// pno goes out as text: with pno 3 the body carries page "3".
		params.addBodyParameter("page", pno + "");
		String url = "http://203.0.113.10/mind/app/getProductListS2.php";
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonStr = responseInfo.result;
						// Read before the result code is checked, so the value is updated even by
						// a response that ends in the no-more branch.
						contentUrl = fragment_JsonUtiljiazai
								.parsecontentUrl(jsonStr);
						String coded =fragment_JsonUtiljiazai
								.parseResultCode(jsonStr);

						// "10", an empty code or none means no more pages; any other code is
						// treated as data.
						if (coded != null && !coded.equals("10") && coded != "10" && !coded.equals("")) {
							// Holds only this page's rows; setList copies them into the adapter,
							// which keeps all earlier pages.
							list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);
							// A data code whose page parses to null or to nothing adds no rows,
							// shows no toast and leaves pno raised.
							if (list != null && list.size() > 0) {
								Log.i("db", "list值===" + list.get(0).get("title")); 
								adapter.setList(list);
								adapter.notifyDataSetChanged();
								// The directory is created if missing, and the response is then
								// saved as the fallback that onFailure reads.
								File file = new File(Globals.PATH_SAV_LVSHI);
								if (!file.exists()) {
									file.mkdirs();
								}
								String fileName = Globals.FILENAME_NAOTAN;
								FileUtil.writeFileSdcardFile(fileName, jsonStr);
							}

						} else {
							// Example: pno rises from 1 to 2 and the server answers "10". pno
							// returns to 1, so the next onLoad asks for page 2 again.
							Toast.makeText(getActivity(), "暂时没有更多数据！",
									Toast.LENGTH_SHORT).show();
							// 退回到最后一页，下次滑到底部再问同一页，已显示的行不会重复追加
							pno--;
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

						// Shows the library's message; loadComplete runs before the cache read so
						// the list stops waiting in both cases.
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
								.show();
						listViewdianxian.loadComplete();
						// On failure, while the list is still empty, the last cached response is
						// parsed and shown, so a failed further page adds no duplicate rows.
						if (adapter.getCount() == 0) {
							String jsonStr = FileUtil
									.readFileSdcardFile(Globals.FILENAME_NAOTAN);
							list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Instance methods over a static field, so a value set through one fragment is returned by
	 * every other.
	 */
	public String getS_2() {
		return s_2;
	}

	/**
	 * Writes through the class name because the parameter has the same name as the field.
	 */
	public void setS_2(String s_2) {
		LaunchUIFragment.s_2 = s_2;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			final int position, final long id) {
		Intent intent = new Intent(getActivity(),
				fuWebViewActivity.class);
		bitmapUtils.closeCache();
		// Needs the maps built by parseWeixin to be HashMaps; any other Map type throws
		// ClassCastException here.
		@SuppressWarnings("unchecked")
		HashMap<String, String> itemMap = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		String _ID = itemMap
				.get("_id");
		String title = itemMap
				.get("title");
		String img = itemMap
				.get("img");
		String excerpt = itemMap
				.get("excerpt");
		// The row's "_id" travels as "id"; "img", "title" and "excerpt" keep their names.
		intent.putExtra("id", _ID);
		intent.putExtra("img", img);
		intent.putExtra("title", title);
		intent.putExtra("excerpt", excerpt);
		getActivity().startActivity(intent);
	}

	@Override
	public void onLoad() {
		// Raises pno before requesting the next page; the no-more branch lowers it back.
		pno++;
		addDataList();

	}
}
