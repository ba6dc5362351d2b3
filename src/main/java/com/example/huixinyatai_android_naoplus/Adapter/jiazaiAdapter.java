/*
 * Adapts a growing list of string maps to rows of the fragment_item_weixinjiazai_shequ layout,
 * each with a title, an excerpt, a time text and an image. Fragments append each fetched page with
 * setList and then call notifyDataSetChanged, so rows pile up across pages in load order.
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
import com.example.huixinyatai_android_naoplus.db.Dao;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class jiazaiAdapter extends BaseAdapter {
	Context context;
	private final LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;
	private List<Map<String, String>> list;
	Dao dao;
	String title;
	String source;
	String firstimg;
	String url;
	public jiazaiAdapter(Context context, BitmapUtils bitmapUtils) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		list = new ArrayList<Map<String, String>>();
		this.bitmapUtils = bitmapUtils;
		// A Dao is created on the same context here; the methods shown do not use it.
		dao=new Dao(context);
	}

	/**
	 * Appends the page at the end, so page 0 rows stay above page 1 rows. Only the elements are
	 * copied in; the caller's list object is not kept.
	 */
	public void setList(List<Map<String, String>> list) {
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
		// The position doubles as the id. Because rows are only ever appended, an existing row
		// keeps its id when later pages arrive.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ImageItemHolder viewHolder = null;
		// Only a fresh row inflates the layout and caches its four child views; recycled rows
		// reuse the holder from the tag.
		if (view == null) {
			view = mInflater.inflate(
					R.layout.fragment_item_weixinjiazai_shequ, null);
			viewHolder = new ImageItemHolder();
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
			viewHolder.ago = (TextView) view.findViewById(R.id.ago);
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.source = (TextView) view.findViewById(R.id.source);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ImageItemHolder) view.getTag();
		}
		// Each row reads the keys "title", "excerpt", "ago" and "img". The image goes through
		// bitmapUtils, which shows the caller's placeholder images while loading or on failure.
		viewHolder.title.setText(list.get(position).get("title"));
		viewHolder.source.setText(list.get(position).get("excerpt"));
		viewHolder.ago.setText(list.get(position).get("ago"));

		bitmapUtils.display(viewHolder.icon, list.get(position).get("img"));
		return view;
	}

	/**
	 * favor is never assigned here.
	 */
	class ImageItemHolder {
		public TextView title;
		public TextView source;
		public TextView ago;
		public ImageView icon;
		public ImageView favor;
	}
}
