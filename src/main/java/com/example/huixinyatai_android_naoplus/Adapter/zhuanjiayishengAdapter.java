/*
 * Shows a list of string maps as rows with a name, a rank line, an info line and an image. Unlike
 * the other adapters here, setList swaps in the caller's list object instead of copying from it,
 * so the caller and the adapter then share one list.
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

public class zhuanjiayishengAdapter extends BaseAdapter{


	private final LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;
	private List<Map<String, String>> list;
	

	/**
	 * Starts with an empty list, so getCount returns 0 before setList is called.
	 */
	public zhuanjiayishengAdapter(Context context, BitmapUtils bitmapUtils) {
		mInflater = LayoutInflater.from(context);
		list = new ArrayList<Map<String, String>>();
		this.bitmapUtils = bitmapUtils;
	}

	/**
	 * Replaces rather than appends. Any later change the caller makes to the same list object
	 * shows up after notifyDataSetChanged. Passing null makes getCount throw.
	 */
	public void setList(List<Map<String, String>> list) {
		this.list = list;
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
		// The id is the position in whatever list was last set.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ImageItemHolder viewHolder = null;
		// A fresh row inflates zhuanjiayishengweixin and caches four views in a holder; a recycled
		// row reuses the holder from its tag.
		if (view == null) {
			view = mInflater.inflate(
					R.layout.zhuanjiayishengweixin, null);
			viewHolder = new ImageItemHolder();
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.info = (TextView) view.findViewById(R.id.info);
			viewHolder.source = (TextView) view.findViewById(R.id.source);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ImageItemHolder) view.getTag();
		}
		viewHolder.title.setText(list.get(position).get("name"));
		// The "rank" value goes into the source view and the "info" value into the info view.
		viewHolder.source.setText(list.get(position).get("rank"));
		viewHolder.info.setText(list.get(position).get("info"));

		// The image address comes from "img" and is loaded into icon by the shared bitmapUtils.
		bitmapUtils.display(viewHolder.icon, list.get(position).get("img"));
		return view;
	}

	class ImageItemHolder {
		public TextView title;
		public TextView source;
		public TextView info;
		public ImageView icon;
	}
}
