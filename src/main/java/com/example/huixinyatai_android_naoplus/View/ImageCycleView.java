/*
 * Banner view built from ad_cycle_view: setImageResources turns each image URL into a page
 * ImageView and a matching dot, installs a PagerAdapter over those pages and starts the mLunbo
 * timer. The page-change listener moves the focused dot, mLunbo advances one page every JIANGE
 * milliseconds and posts itself again, and onDetachedFromWindow cancels it.
 */
package com.example.huixinyatai_android_naoplus.View;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.huixinyatai_android_naoplus.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页广告轮播控件（ad_cycle_view）：每个图片地址一页，用 BitmapUtils 加载，下面一排圆点标出当前页，
 * 每隔几秒自动切换，点击图片回调 ImageCycleViewListener.onImageClick。
 */
public class ImageCycleView extends LinearLayout {

	private ViewPager mAdvPager;// 图片轮播
	private ViewGroup mGroup;// 圆点指示器
	private ImageView[] mImageViews;// 圆点
	/**
	 * Created without a looper argument, so mLunbo runs on the thread that built the view and can
	 * change the pager directly.
	 */
	private Handler mHandler = new Handler();
	private static final int JIANGE = 3000;// 自动切换的间隔（毫秒）

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates with this view as the root, so the pager and the dot row become children of
		// this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		mAdvPager = (ViewPager) findViewById(R.id.adv_pager);
		mGroup = (ViewGroup) findViewById(R.id.viewGroup);
		mAdvPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// 标出当前页的圆点
				for (int i = 0; i < mImageViews.length; i++) {
					// mImageViews is filled by setImageResources, so page changes are only
					// expected after that call.
					mImageViews[i].setBackgroundResource(i == index
							? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 装填图片数据
	 * @param imageUrlList 图片地址
	 * @param imageCycleViewListener 点击回调
	 * @param stype 切换方式，1 为自动轮播
	 */
	public void setImageResources(ArrayList<String> imageUrlList,
			final ImageCycleViewListener imageCycleViewListener, int stype) {
		final Context context = getContext();
		final BitmapUtils bitmapUtils = new BitmapUtils(context);
		final ImageView[] pages = new ImageView[imageUrlList.size()];
		// Clears the dots from an earlier call so a second call leaves no extra dots.
		mGroup.removeAllViews();
		mImageViews = new ImageView[pages.length];
		for (int i = 0; i < pages.length; i++) {
			final int position = i;
			pages[i] = new ImageView(context);
			pages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			bitmapUtils.display(pages[i], imageUrlList.get(i));
			pages[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured per page, so the listener receives the index into
					// imageUrlList.
					imageCycleViewListener.onImageClick(position, v);
				}
			});
			mImageViews[i] = new ImageView(context);
			// Dots are 20 by 20 pixels with 5 pixels on each side; the first starts focused
			// because a newly set adapter shows page 0.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.setMargins(5, 0, 5, 0);
			mImageViews[i].setLayoutParams(params);
			mImageViews[i].setBackgroundResource(i == 0
					? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
			mGroup.addView(mImageViews[i]);
		}
		mAdvPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are built up front, so instantiating only attaches the existing ImageView
				// and destroying only detaches it.
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// 唯一的调用者传 1（自动轮播）
		mHandler.removeCallbacks(mLunbo);
		// Removing the pending run just before this keeps a single timer when the method is called
		// more than once.
		mHandler.postDelayed(mLunbo, JIANGE);
	}

	// 自动轮播：切到下一页，最后一页之后回到第一页
	private Runnable mLunbo = new Runnable() {
		@Override
		public void run() {
			int count = mAdvPager.getAdapter().getCount();
			// With 3 pages and page 2 showing, (2 + 1) % 3 gives 0, wrapping back to the first
			// page.
			mAdvPager.setCurrentItem((mAdvPager.getCurrentItem() + 1) % count);
			mHandler.postDelayed(mLunbo, JIANGE);
		}
	};

	// 离开窗口时停止轮播
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mLunbo);
	}

	/**
	 * 轮播控件的点击监听
	 */
	public static interface ImageCycleViewListener {
		/**
		 * 单击图片
		 * @param position 第几张
		 * @param imageView 被点击的图片
		 */
		public void onImageClick(int position, View imageView);
	}
}
