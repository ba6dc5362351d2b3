/*
 * Shows the favourites read from a local Dao in a ListView backed by jiazaiAdapter, with xUtils
 * BitmapUtils supplying the images. onCreate, both bianji handlers and a confirmed delete run the
 * same refresh. Each refresh builds a fresh BitmapUtils and Dao, calls addListData to fill the
 * shared list field, runs a second selectAll into list2 whose emptiness shows the zanwushoucang
 * placeholder, and sets a new adapter on listview. A tap opens shouchanxianshiWebViewActivity with
 * the row's id, and a long press deletes by the row's title after confirmation. Back or any
 * navigation handler starts another activity and finishes this one.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.Adapter.jiazaiAdapter;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.db.Dao;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the saved favourites from Dao and handles taps and long presses on them. bianji2 and
 * bianji3 each reload the list into a new jiazaiAdapter, and after either is clicked only one of
 * the two buttons is visible.
 */
public class woshouchangActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Set in onCreate and replaced by the bianji3 handler; the bianji2 and delete refreshes build
	 * a local adapter that shadows this field, so the field keeps pointing at the earlier one.
	 */
	jiazaiAdapter adapter;
	BitmapUtils bitmapUtils;
	Dao dao;
	ImageView imageView;
	private ImageView iv_add;
	/**
	 * Rows bound to the adapter; each refresh first gives it a new empty ArrayList, which
	 * addListData then replaces with the Dao's result.
	 */
	List<Map<String, String>> list;
	List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
	private ListView listview;

	/**
	 * 调用顺序 onCreate() onStart() onResume()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shouchangyemian);

		final ImageView bianji2 = (ImageView) findViewById(R.id.bianji2);
		final ImageView bianji3 = (ImageView) findViewById(R.id.bianji3);
		// Both bianji handlers rebuild the list the same way; they differ in which button they
		// leave visible and in whether the new adapter is stored in the field.
		bianji2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				listview = (ListView) findViewById(R.id.listviewshouc11);
				imageView = (ImageView) findViewById(R.id.shanchu);
				bitmapUtils = new BitmapUtils(woshouchangActivity.this);
				bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
				bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				bitmapUtils.configMemoryCacheEnabled(true);
				bitmapUtils.configDiskCacheEnabled(true);
				list = new ArrayList<Map<String, String>>();
				dao = new Dao(woshouchangActivity.this);
				addListData();
				// addListData only hides the placeholder when rows exist, and this check only
				// shows it when none do, so together they set it from the table: 0 rows leaves it
				// VISIBLE, 3 rows leaves it GONE.
				list2 = dao.selectAll();
				if (list2.size() == 0) {
					ImageView imageView2 = (ImageView) findViewById(R.id.zanwushoucang);
					imageView2.setVisibility(View.VISIBLE);
				}
				jiazaiAdapter adapter = new jiazaiAdapter(woshouchangActivity.this, bitmapUtils);
				adapter.notifyDataSetChanged();
				adapter.setList(list);
				listview.setAdapter(adapter);

				bianji2.setVisibility(View.GONE);
				bianji3.setVisibility(View.VISIBLE);

			}
		});

		bianji3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				listview = (ListView) findViewById(R.id.listviewshouc11);
				imageView = (ImageView) findViewById(R.id.shanchu);
				bitmapUtils = new BitmapUtils(woshouchangActivity.this);
				bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
				bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				bitmapUtils.configMemoryCacheEnabled(true);
				bitmapUtils.configDiskCacheEnabled(true);
				list = new ArrayList<Map<String, String>>();
				dao = new Dao(woshouchangActivity.this);
				addListData();
				adapter = new jiazaiAdapter(woshouchangActivity.this, bitmapUtils);
				adapter.setList(list);
				listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				bianji2.setVisibility(View.VISIBLE);
				bianji3.setVisibility(View.GONE);
				list2 = dao.selectAll();
				if (list2.size() == 0) {
					ImageView imageView2 = (ImageView) findViewById(R.id.zanwushoucang);
					imageView2.setVisibility(View.VISIBLE);
				}

			}
		});

		ImageView imageView2 = (ImageView) findViewById(R.id.zanwushoucang);
		listview = (ListView) findViewById(R.id.listviewshouc11);
		imageView = (ImageView) findViewById(R.id.shanchu);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Moves the placeholder to the end of its parent's child order so it is drawn above its
		// siblings when made visible.
		imageView2.bringToFront();
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		list = new ArrayList<Map<String, String>>();
		dao = new Dao(woshouchangActivity.this);
		// Same placeholder rule as the refresh handlers, but the empty check comes before
		// addListData here; both read the same Dao, so the outcome matches.
		list2 = dao.selectAll();
		if (list2.size() == 0) {
			ImageView imageView3 = (ImageView) findViewById(R.id.zanwushoucang);
			imageView3.setVisibility(View.VISIBLE);
		}
		addListData();

		adapter = new jiazaiAdapter(this, bitmapUtils);
		adapter.setList(list);
		// Listeners are attached to the ListView, not the adapter, so they stay in place when the
		// bianji or delete handlers swap in a new adapter.
		listview.setOnItemClickListener(this);
		listview.setOnItemLongClickListener(this);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens woActivity and finishes this screen; super.onKeyDown is still called
		// afterwards, for back and for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent(woshouchangActivity.this, woActivity.class);
			startActivity(myIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loads every Dao row into list and hides the placeholder when any exist; it never shows the
	 * placeholder, leaving that to the callers' list2 check. dao must be set before this is
	 * called.
	 */
	public void addListData() {
		list = dao.selectAll();
		if (list.size() != 0) {
			ImageView imageView2 = (ImageView) findViewById(R.id.zanwushoucang);
			imageView2.setVisibility(View.GONE);

		}
	}

	public void BitmaputilsAttributes(BitmapUtils bitmapUtils) {
		bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
		// The row's id entry goes to the web view as the id extra; this screen is then finished,
		// so it is not left on the back stack behind it.
		String _ID = map.get("id");
		Intent intent = new Intent(woshouchangActivity.this, shouchanxianshiWebViewActivity.class);
		intent.putExtra("id", _ID);
		dao.selectAll();
		startActivity(intent);
		finish();
	}

	/**
	 * Same result as the back key: opens woActivity and finishes this screen, with no transition
	 * override.
	 */
	public void fanhui(View view) {
		Intent intent = new Intent(woshouchangActivity.this, woActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The navigation handlers from here on share one shape: start the target, call
	 * overridePendingTransition right after startActivity so the fade replaces the default
	 * animation, then finish this screen.
	 */
	public void shouye(View view) {
		Intent intent = new Intent(woshouchangActivity.this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		finish();
	}

	public void wo(View view) {
		Intent intent = new Intent(woshouchangActivity.this, woActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	public void guahao(View view) {
		Intent intent = new Intent(woshouchangActivity.this, guahaoActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	public void shouyeyuyue(View view) {
		Intent intent = new Intent(woshouchangActivity.this, shouyexuanxiankaActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
		// The delete key is the row's title entry, not its id; it is final so the dialog's click
		// listener can capture it.
		final String _ID = map.get("title");
		// Rows change only when 确定 is pressed; 取消 has a null listener, so it just closes the
		// dialog.
		new AlertDialog.Builder(woshouchangActivity.this).setTitle("删除收藏").setMessage("确认删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				// Deletes first, then runs the same refresh as the bianji handlers so the list and
				// placeholder reflect the table after the delete.
				dao.deleteAllid(_ID);
				Toast.makeText(woshouchangActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				listview = (ListView) findViewById(R.id.listviewshouc11);
				imageView = (ImageView) findViewById(R.id.shanchu);
				bitmapUtils = new BitmapUtils(woshouchangActivity.this);
				bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
				bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				bitmapUtils.configMemoryCacheEnabled(true);
				bitmapUtils.configDiskCacheEnabled(true);
				list = new ArrayList<Map<String, String>>();
				dao = new Dao(woshouchangActivity.this);
				addListData();
				list2 = dao.selectAll();
				if (list2.size() == 0) {
					ImageView imageView2 = (ImageView) findViewById(R.id.zanwushoucang);
					imageView2.setVisibility(View.VISIBLE);
				}
				// After a delete the list is rebuilt with a new jiazaiAdapter, and the bianji
				// buttons are left as they are.
				jiazaiAdapter adapter = new jiazaiAdapter(woshouchangActivity.this, bitmapUtils);
				adapter.notifyDataSetChanged();
				adapter.setList(list);
				listview.setAdapter(adapter);

			}
		}).setNegativeButton("取消", null).show();
		// Returning true consumes the long press, so onItemClick is not also fired for it.
		return true;
	}
}
