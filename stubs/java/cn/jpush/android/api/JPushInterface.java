package cn.jpush.android.api;

/**
 * JPush 推送客户端的替身（stand-in）：推送服务本身不在此重建（没有推送服务器），
 * 这里只保留应用的广播接收器（myReciver）读取的 Intent action 和 extra 常量。
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	/** 自定义消息的内容 */
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	/** 通知的文字 */
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private JPushInterface() {
	}
}
