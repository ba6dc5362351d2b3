/*
 * Handles JPush broadcasts. A registration ID is ignored, and custom messages and arriving
 * notifications are only printed to standard output. An opened notification starts an activity
 * chosen by an exact match on its alert text.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class myReciver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras bundle is read only in the custom-message branch.
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
		
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			//自定义消息
			System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			//通知
			System.out.println("收到了通知");
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
	        //用户点击打开了通知
	        System.out.println("用户点击打开了通知");
	        // 按通知的内容打开对应的界面
	        String alert = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
	        // Calling equals on the literal avoids a null dereference; any other alert text,
	        // including null, falls through to MainActivity.
	        if("癫痫".equals(alert)){
	        	Intent i = new Intent(context, dianxinzhuanquActivity.class);// 自定义打开的界面
	        	// FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
	        	// Activity.
	        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	context.startActivity(i);
	        }else if("脑瘫".equals(alert)){
	        	Intent i = new Intent(context, naotanzhuanquActivity.class);// 自定义打开的界面
	        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	context.startActivity(i);
	        }else{
	        	Intent i = new Intent(context, MainActivity.class);// 自定义打开的界面
	        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	context.startActivity(i);
	        }
		}
		
	}

}
