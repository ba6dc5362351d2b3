/*
 * ListView that records the scroll position in onScroll and, in onScrollStateChanged, starts one
 * load when scrolling stops with the end in view; isLoading blocks further loads until the owner
 * calls loadComplete.
 */
package com.example.huixinyatai_android_naoplus.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.huixinyatai_android_naoplus.R;

/**
 * 滑到底部自动加载更多的 ListView：滑到最后一行时显示底部布局（footer_layout）并回调一次
 * ILoadListener.onLoad()，直到 loadComplete() 再把底部布局隐藏。
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	View footer;// 底部布局
	int totalItemCount;// 总数量
	int lastVisibleItem;// 最后一个可见的 item
	boolean isLoading;// 正在加载
	ILoadListener iLoadListener;

	public LoadListView(Context context) {
		super(context);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	// 添加底部加载提示布局到 listview，底部不是可点击的行
	private void initView(Context context) {
		footer = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index one past the last visible row: with rows 8 to 11 visible, 8 + 4 = 12, which equals
		// totalItemCount 12 (footer included) only at the very end.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部并停下时加载更多
		if (totalItemCount == lastVisibleItem
				&& scrollState == SCROLL_STATE_IDLE && !isLoading) {
			// Set before calling onLoad so another idle event during the load cannot start a
			// second one; setInterface must have been called by this point.
			isLoading = true;
			footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
			iLoadListener.onLoad();
		}
	}

	// 加载完毕，隐藏底部布局
	public void loadComplete() {
		// Must be called after each load, whether it worked or not, or the list never loads again.
		isLoading = false;
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	// 加载更多数据的回调接口
	public interface ILoadListener {
		void onLoad();
	}
}
