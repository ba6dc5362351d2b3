/*
 * Shows a paged list of entries, fetched by POST from a remote endpoint with chId "2", and opens
 * naotanWebViewActivity for a tapped row. onCreateView sends the first request. Each time the
 * LoadListView calls onLoad, pno is raised and the next page is requested, and every successful
 * page is appended to a jiazaiAdapter. Each page with rows is also saved as raw JSON, and a failed
 * request while no rows are shown displays that saved response instead. pno is the only paging
 * state, and every response ends with loadComplete so the list can ask again.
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

import com.example.huixinyatai_android_naoplus.Activity.naotanWebViewActivity;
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

public class CommonUIFragment extends Fragment implements AdapterView.OnItemClickListener,
		LoadListView.ILoadListener {
	BitmapUtils bitmapUtils;
	jiazaiAdapter adapter;
	ImageView imageView;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	LoadListView listViewdianxian;
	View rootView;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	StringBuffer tv = new StringBuffer();
	/**
	 * Zero-based page index sent as "page". onLoad raises it before each further request, and the
	 * no-more branch lowers it again.
	 */
	int pno = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {



		rootView = inflater.inflate(R.layout.fragment_selection_common,
				container, false);
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultLoadingImage(R.drawable.da);// 加载图片未获取之前的图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.da);// 加载异常是图片显示
		// RGB_565 decodes images at two bytes per pixel instead of four, which halves bitmap
		// memory but drops transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		
		// The request runs asynchronously, so it can be sent before adapter and listViewdianxian
		// are assigned below. Its callbacks use them only when the response arrives, after this
		// method has returned.
		addDataList();
		listViewdianxian = (LoadListView) rootView.findViewById(R.id.listview);
		adapter = new jiazaiAdapter(getActivity(), bitmapUtils);
		adapter.notifyDataSetChanged();
		listViewdianxian.setAdapter(adapter);
		listViewdianxian.setOnItemClickListener(this);
		// Registers this fragment as the list's ILoadListener, which is how onLoad below gets
		// called.
		listViewdianxian.setInterface(CommonUIFragment.this);
		return rootView;
	}

	//获取网络JSon数据
		private void addDataList() {
			// The body carries chId "2" and the current pno as text, so pno 0 goes out as page
			// "0".
			RequestParams params = new RequestParams();
			params.addBodyParameter("chId", "2");
			params.addBodyParameter("page", pno + "");
			String url = "http://203.0.113.10/mind/app/getProductListS2.php";
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String jsonStr = responseInfo.result;
							String coded = fragment_JsonUtiljiazai.parseResultCode(jsonStr);
							// Any non-empty code other than "10" is treated as data; "10", an
							// empty code or none means no more pages.
							if (coded != null && !coded.equals("10") && coded != "10" && !coded.equals("")) {
								// list is overwritten with this page's rows only. setList copies
								// them into the adapter, so the adapter still holds every earlier
								// page.
								list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);
																																				
								// A data code whose page parses to null or to nothing adds no
								// rows, shows no toast and leaves pno raised.
								if (list != null && list.size() > 0) {
									Log.i("db", "list值===" + list.get(0).get("title")); 
									adapter.setList(list);
									adapter.notifyDataSetChanged();
									// The directory Globals.PATH_SAV_LVSHI is created if missing.
									// The response is then saved under Globals.FILENAME_DIANXIAN,
									// the file onFailure reads back.
									File file = new File(Globals.PATH_SAV_LVSHI);
									if (!file.exists()) {
										file.mkdirs();
									}
									String fileName = Globals.FILENAME_DIANXIAN;
									FileUtil.writeFileSdcardFile(fileName, jsonStr);
								}

							} else {
								// Example: pages 0 and 1 are loaded, onLoad raises pno to 2, and
								// the server answers "10". pno drops back to 1, so the next onLoad
								// asks for page 2 again.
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

							// Shows the library's failure message, and loadComplete runs before
							// any cache read so the list stops waiting either way.
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
									.show();
							listViewdianxian.loadComplete();
							// Falls back to the last cached response while the list is still
							// empty, so a failed further page adds no duplicate rows.
							if (adapter.getCount() == 0) {
								String jsonStr = FileUtil
										.readFileSdcardFile(Globals.FILENAME_DIANXIAN);
								list = fragment_JsonUtiljiazai.parseWeixin(jsonStr);
								adapter.setList(list);
								adapter.notifyDataSetChanged();
							}
						}
					});
		}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			final int position, final long id) {
		// The tapped row's "_id", "title" and "excerpt" become the extras "id", "title" and
		// "excerpt".
		Intent intent = new Intent(getActivity(),
				naotanWebViewActivity.class);
		bitmapUtils.closeCache();
		// The cast requires the maps built by parseWeixin to be HashMaps; any other Map type
		// throws ClassCastException here.
		@SuppressWarnings("unchecked")
		HashMap<String, String> itemMap = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		Log.i("aa", "www=" + LaunchUIFragment.si);
		Log.i("aa", "3232323=" + fragment_JsonUtiljiazai.aa);
		String _ID = itemMap
				.get("_id");
		String title = itemMap
				.get("title");
		String excerpt = itemMap
				.get("excerpt");
		Log.i("aa", "www=" + LaunchUIFragment.si);
		Log.i("aa", "3232323=" + fragment_JsonUtiljiazai.aa);
		intent.putExtra("id", _ID);
		intent.putExtra("title", title);
		intent.putExtra("excerpt", excerpt);
		getActivity().startActivity(intent);
	}

	@Override
	public void onLoad() {
		// Raises pno before requesting, so after page 0 the first call asks for page 1; the
		// no-more branch undoes the step.
		pno++;
		addDataList();

	}
}
