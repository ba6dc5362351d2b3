package com.example.huixinyatai_android_naoplus;

import android.os.Environment;

/**
 * 全局常量：列表缓存的文件夹（外部存储）和其中的缓存文件，都是 FileUtil 读写用的完整路径
 */
public class Globals {

	// 缓存文件夹
	public static final String PATH_SAV_LVSHI = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/naoplus/";

	// 首页、癫痫、社区列表的缓存
	public static final String FILENAME_NAOTAN = PATH_SAV_LVSHI + "naotan.json";
	// 脑瘫列表和医生列表的缓存
	public static final String FILENAME_DIANXIAN = PATH_SAV_LVSHI + "dianxian.json";
	// 医院列表的缓存
	public static final String FILENAME_JIUYI = PATH_SAV_LVSHI + "jiuyi.json";
	// 脑百科列表的缓存
	public static final String FILENAME_NAOBAIKE = PATH_SAV_LVSHI + "naobaike.json";
}
