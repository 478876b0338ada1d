/*
 * Starts Android activities and reports success as a boolean instead of throwing. Every launcher
 * catches any exception, prints its stack trace and returns false. Action and URI strings come
 * from StringDecoder.decode. openUri puts a decoded prefix in front of the caller's text, while
 * viewUri parses the caller's text unchanged. openAppStore falls back to openUri when its first
 * intent fails.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentUtils2 {
	public static boolean launchApp(Context context, String packageName){
		try{
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean openUri(Context context, String uri){
		// A null context or a null or empty uri returns false before any intent is built.
		if(context == null || TextUtils.isEmpty(uri)){
			return false;
		}
		final Uri uri0 = Uri.parse(StringDecoder.decode(new byte[]{  },new byte[]{  }) + uri);
		Intent intent2 = new Intent(StringDecoder.decode(new byte[]{  },new byte[]{  }), uri0);
      	// Without NEW_TASK, starting from a non-Activity context such as an application context
      	// throws.
      	intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      	return startIntent(context, intent2);
	}
	
	public static boolean viewUri(Context context, String url){
		if(context != null && !TextUtils.isEmpty(url)){
			Uri uri = Uri.parse(url);
	      	if(uri != null){
		      	Intent intent2 = new Intent(StringDecoder.decode(new byte[]{  },new byte[]{  }), uri);
		      	intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      	return startIntent(context, intent2);
	      	}
		}
      	return false;
	}
	
	public static void openAppStore(Context context){
		final String uri = StringDecoder.decode(new byte[]{  },new byte[]{  });
		// The openUri fallback runs only when startIntent returns false.
		if(!startIntent(context, new Intent(StringDecoder.decode(new byte[]{  },new byte[]{  }), Uri.parse(uri)))) {
			openUri(context, StringDecoder.decode(new byte[]{  },new byte[]{  }));
		}
	}
	
	public static boolean startIntent(final Context context, final Intent intent) {
		try {
			// True only means startActivity returned without throwing, not that the target
			// activity ran.
			context.startActivity(intent);
			return true;
		}catch(final Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean startIntentForResult(Activity activity, final Intent intent, final int requestCode) {
		try {
			// The result comes back to this activity's onActivityResult with the same requestCode.
			activity.startActivityForResult(intent, requestCode);
			return true;
		}catch(final Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static void reportStartup(){
		StringDecoder.decode(new byte[] { }, new byte[] {  });
	}
	
	public static void reportExit(){
		StringDecoder.decode(new byte[] { }, new byte[] {  });
	}
	
	public static void formatUrl(String mainUrl, String token, boolean changevip, boolean changeuser, boolean changephone, boolean jumpdesk, boolean jumpquit){
		final String url = StringDecoder.decode(new byte[]{},new byte[]{});
		try {
			// The format arguments are, in order, the URL-encoded mainUrl, the token and the five
			// flags. Encoding or format exceptions are swallowed.
			String.format(url,URLEncoder.encode(mainUrl, StringDecoder.decode(new byte[]{},new byte[]{})), token, changevip, changeuser, changephone, jumpdesk, jumpquit);
		} catch (Exception e) {
		}
	}
}
