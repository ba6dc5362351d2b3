/*
 * Hospital variant of the doctor detail screen, on the same webview layout; only the address and
 * the back behaviour change.
 */
package com.example.huixinyatai_android_naoplus;

import android.view.View;

import com.example.huixinyatai_android_naoplus.Activity.zhuanjiaWebViewActivity;

/**
 * 医院详情：在 WebView 里显示 getHospital.php?id=（"_ID" extra）。打开这里的医院列表还开着，返回时直接关闭。
 */
public class fragment_WebViewActivity3 extends zhuanjiaWebViewActivity
{
	@Override
	protected String dizhi()
	{
		return "http://203.0.113.10/mind/app/getHospital.php?id="+getIntent().getStringExtra("_ID");
	}

	 //返回按钮
	 @Override
	 public void fanhui(View view){
            // Starts nothing; the back key ends up here too.
            finish();
		}
}
