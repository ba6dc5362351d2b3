/*
 * Shows the user's saved case records from the local database: Dao2.selectAll fills the list
 * field, which goes to a jiazaiAdapter whose BitmapUtils shows bingliw5 while an image loads and
 * when it fails, decodes to RGB_565 and caches in memory and on disk. onCreate does the first
 * load. The two image buttons bianji2 and bianji3 each rebuild the same objects, reload and swap
 * which button is visible. Tapping a row sends that record's fields to binglixiangqingActivity;
 * the back key and fanhui return to woActivity.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.Adapter.jiazaiAdapter;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.db.Dao2;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class dainzibinglizhuanquActivity extends Activity implements
		AdapterView.OnItemClickListener {
	Button yingchangdebut;
	TextView textView;
	BitmapUtils bitmapUtils;
	/**
	 * One map per record from Dao2.selectAll, read in onItemClick by the keys title, excerpt,
	 * fabingtime, age and yingji; addListData reassigns it on every load.
	 */
	List<Map<String, String>> list;// 集合
	private ListView listview;
	jiazaiAdapter adapter;
	Dao2 dao2;
	ImageView imageView;
	private ImageView iv_add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shouchangyemian);
		final ImageView bt1 = (ImageView) findViewById(R.id.bianji2);
		final ImageView bt2 = (ImageView) findViewById(R.id.bianji3);
		textView = (TextView) findViewById(R.id.texrs);
		yingchangdebut = (Button) findViewById(R.id.yingchangdebut);
		// Shown on each creation, whatever visibility the layout gives it.
		yingchangdebut.setVisibility(View.VISIBLE);
		textView.setText("我的病例");
		// 跳转到编辑列表显示选择的图片
		bt1.setOnClickListener(new View.OnClickListener() {
			// Reloads every record from the database, builds a new adapter on the same ListView,
			// then hides bt1 and shows bt2; bt2 does the same load and swaps them back, so exactly
			// one of the two is visible after either click.
			@Override
			public void onClick(View v) {
				// 给listviewvi实例赋值
				listview = (ListView) findViewById(R.id.listviewshouc11);
				imageView = (ImageView) findViewById(R.id.shanchu);
				// 给BitmapUtils实例赋值
				bitmapUtils = new BitmapUtils(dainzibinglizhuanquActivity.this);
				// 加载中的图片
				bitmapUtils.configDefaultLoadingImage(R.drawable.bingliw5);
				// 加载失败的图片
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.bingliw5);
				// 图片格式RGB5——65
				bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				// 是否内存缓存
				bitmapUtils.configMemoryCacheEnabled(true);
				// 是否硬盘缓存
				bitmapUtils.configDiskCacheEnabled(true);
				// 数组 ，把数据存入集合中并显示listview
				list = new ArrayList<Map<String, String>>();
				// 实例Dao2
				dao2 = new Dao2(dainzibinglizhuanquActivity.this);
				// Has to come after the Dao2 is built, because addListData reads dao2, and before
				// setList, because it replaces the list field with the query result and drops the
				// empty ArrayList made above.
				addListData();
				// 实例化adapter
				jiazaiAdapter adapter = new jiazaiAdapter(
						dainzibinglizhuanquActivity.this, bitmapUtils);
				
				adapter.notifyDataSetChanged();
				// 把list放进SC中
				adapter.setList(list);
				// listview设置适配器
				listview.setAdapter(adapter);
				bt1.setVisibility(View.GONE);
				bt2.setVisibility(View.VISIBLE);
			}
		});
		// 跳转到列表显示选择的图片
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 给listviewvi实例赋值
				listview = (ListView) findViewById(R.id.listviewshouc11);
				imageView = (ImageView) findViewById(R.id.shanchu);
				// 给BitmapUtils实例赋值
				bitmapUtils = new BitmapUtils(dainzibinglizhuanquActivity.this);
				// 加载中的图片
				bitmapUtils.configDefaultLoadingImage(R.drawable.bingliw5);
				// 加载失败的图片
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.bingliw5);
				// 图片格式RGB5——65
				bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				// 是否内存缓存
				bitmapUtils.configMemoryCacheEnabled(true);
				// 是否硬盘缓存
				bitmapUtils.configDiskCacheEnabled(true);
				// 数组 ，把数据存入集合中并显示listview
				list = new ArrayList<Map<String, String>>();
				// 实例Dao2
				dao2 = new Dao2(dainzibinglizhuanquActivity.this);
				addListData();
				// 实例化adapter
				adapter = new jiazaiAdapter(
						dainzibinglizhuanquActivity.this, bitmapUtils);
				// 把list放进SC中
				adapter.setList(list);
				// listview设置适配器
				listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				bt1.setVisibility(View.VISIBLE);
				// The reverse of bt1's swap, so the two buttons keep toggling.
				bt2.setVisibility(View.GONE);
			}
		});
		// 给listviewvi实例赋值
		listview = (ListView) findViewById(R.id.listviewshouc11);
		imageView = (ImageView) findViewById(R.id.shanchu);
		// 给BitmapUtils实例赋值
		bitmapUtils = new BitmapUtils(this);
		// 加载中的图片
		bitmapUtils.configDefaultLoadingImage(R.drawable.bingliw5);
		// 加载失败的图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.bingliw5);
		// 图片格式RGB5——65
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// 是否内存缓存
		bitmapUtils.configMemoryCacheEnabled(true);
		// 是否硬盘缓存
		bitmapUtils.configDiskCacheEnabled(true);
		// 数组
		list = new ArrayList<Map<String, String>>();
		// dao实例
		dao2 = new Dao2(this);
		
		addListData();
		// adapter实例
		adapter = new jiazaiAdapter(this, bitmapUtils);
		adapter.notifyDataSetChanged();
		// 给List SC放进Adapterl里
		adapter.setList(list);
		// listview点击事件
		listview.setOnItemClickListener(this);
		// 给listview设置适配器
		listview.setAdapter(adapter);
	}

	// 跳转到病例页面
	public void yingchangdebut(View view) {
		// Opens dainzibingliActivity and finishes this one, so this screen is not left on the back
		// stack.
		Intent intent = new Intent(this, dainzibingliActivity.class);
		startActivity(intent);
		finish();// 销毁
	}

	// 手机返回按钮回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On back it opens woActivity and finishes, then still passes the event to the superclass;
		// any other key goes straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 跳转回我的
			// this 当前Activity woActivity指定要打开的Activity
			Intent myIntent = new Intent(this, woActivity.class);
			startActivity(myIntent);
			finish();// 销毁
		}
		return super.onKeyDown(keyCode, event);
	}

	// 显示病例集合
	public void addListData() {
		// Replaces the list reference rather than filling it, so any adapter must be given the
		// list after this call to see the new rows.
		list = dao2.selectAll();
	}

	// Bitmap设置述性
	public void BitmaputilsAttributes(BitmapUtils bitmapUtils) {
		bitmapUtils.configDefaultLoadingImage(R.drawable.w5);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.w5);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast needs each row item to be a HashMap; any other Map type throws
		// ClassCastException, and a key missing from the map gives a null value and a null extra.
		HashMap<String, String> map = (HashMap) parent
				.getItemAtPosition(position);
		String title = map.get("title");
		String excerpt = map.get("excerpt");
		String fabingtime = map.get("fabingtime");
		String age = map.get("age");
		String yingji = map.get("yingji");
		// 当点击列表的某个时页面就会跳转到binglixiangqingActivity
		Intent intent = new Intent(this, binglixiangqingActivity.class);

		// binglixiangqingActivity reads these five extras under the same key names they have in
		// the record map.
		intent.putExtra("title", title);
		intent.putExtra("excerpt", excerpt);
		intent.putExtra("fabingtime", fabingtime);
		intent.putExtra("age", age);
		intent.putExtra("yingji", yingji);

		dao2.selectAll();
		startActivity(intent);
		// Finishing here removes this list from the back stack.
		finish();
	}

	// 返回我的页面
	public void fanhui(View view) {
		Intent intent = new Intent(this, woActivity.class);
		startActivity(intent);
		finish();// 销毁
	}
}
