/*
 * Feeds a list view with rows built from string maps. setList appends maps to the adapter's own
 * list, and getView inflates or reuses a row, then fills two text views and an image from each
 * map's keys. After setList the caller must call notifyDataSetChanged before the list view shows
 * the new rows.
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

public class fragment_yiyuanrewenAdapter2 extends BaseAdapter {

    private final LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;
    private List<Map<String, String>> list;
    Context context;

    /**
     * The list starts empty, so getCount returns 0 until setList is called. The bitmapUtils passed
     * in is kept as is, with whatever loading and failure images the caller configured.
     */
    public fragment_yiyuanrewenAdapter2(Context context, BitmapUtils bitmapUtils) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<Map<String, String>>();
        this.bitmapUtils = bitmapUtils;
    }

    /**
     * Appends rather than replaces: two calls with three maps each leave six rows, and nothing
     * here clears earlier rows. The argument must not be null, or addAll throws.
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

    /**
     * The id is just the position, so it names a slot in the list rather than a lasting key for an
     * entry.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageItemHolder viewHolder = null;
        // A null view means there is no row to recycle. The layout is then inflated once and its
        // child views are cached in a holder stored as the tag. A recycled view gets its holder
        // back from the tag, so scrolling does not call findViewById again.
        if (view == null) {
            view = mInflater.inflate(R.layout.fragment_itemyiyuanrewenqitade,
                    null);
            viewHolder = new ImageItemHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title5);
            viewHolder.source = (TextView) view.findViewById(R.id.source5);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon5);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageItemHolder) view.getTag();
        }
        // "name" fills the title and "excerpt" the second line. The "img" value is handed to
        // bitmapUtils as the image address to load into icon.
        viewHolder.title.setText(list.get(position).get("name"));
        viewHolder.source.setText(list.get(position).get("excerpt"));
        bitmapUtils.display(viewHolder.icon, list.get(position).get("img"));
        return view;
    }

    /**
     * Only title, source and icon are set in getView; ago and favor stay null.
     */
    class ImageItemHolder {
        public TextView title;
        public TextView source;
        public TextView ago;
        public ImageView icon;
        public ImageView favor;
    }
}
