/*
 * List adapter over string maps: callers append pages through setList and then notify, and getView
 * binds each row's name, info and img into a recycled fragment_item_weixinjiazai_shequ row.
 */
package com.example.huixinyatai_android_naoplus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 脑百科列表的适配器；每行显示 "name"、"info" 和 "img"。
 */
public class naobaikeAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;
	private List<Map<String, String>> list;

	public naobaikeAdapter(Context context, BitmapUtils bitmapUtils) {
		mInflater = LayoutInflater.from(context);
		list = new ArrayList<Map<String, String>>();
		this.bitmapUtils = bitmapUtils;
	}

	/**
	 * 追加一页，之后要调用 notifyDataSetChanged。
	 */
	public void setList(List<Map<String, String>> list) {
		// Appends instead of replacing, so passing the same page twice shows its rows twice.
		this.list.addAll(list);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ImageItemHolder viewHolder = null;
		// Only a new row is inflated and gets a holder caching its three child views; a recycled
		// row reuses the holder from its tag, so the lookups run once per row view.
		if (view == null) {
			view = mInflater.inflate(
					R.layout.fragment_item_weixinjiazai_shequ, null);
			viewHolder = new ImageItemHolder();
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.source = (TextView) view.findViewById(R.id.source);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ImageItemHolder) view.getTag();
		}
		viewHolder.title.setText(list.get(position).get("name"));
		viewHolder.source.setText(list.get(position).get("info"));

		// Runs on every bind, so a recycled icon is pointed at the current row's image.
		bitmapUtils.display(viewHolder.icon, list.get(position).get("img"));
		return view;
	}

	class ImageItemHolder {
		public TextView title;
		public TextView source;
		public ImageView icon;
	}
}
