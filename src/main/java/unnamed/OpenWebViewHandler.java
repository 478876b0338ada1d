/*
 * When the command's type matches and it carries a data object, copies many data fields into
 * Intent extras under decoded keys, each with its own default. It then adds the ad position and
 * id, plus a statistics URL built from the page URL and a SceneAdPath, and attaches the data
 * object through DeepLinkLauncher. The web view type read first from data picks the activity: 1
 * selects CommonWebViewStyle1Activity and any other value selects CommonWebViewActivity. It
 * returns true once startActivity has been called without throwing, and false otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class OpenWebViewHandler extends AbstractChainHandler{
	@Override
	public boolean canHandle(Context context, String str) {
		long a=System.currentTimeMillis();
		boolean m=false;
		try {
			JSONObject json = new JSONObject(str);
			String type = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			// data is read before the check so all three conditions are tested together; a
			// non-object data value gives null and declines the command.
			JSONObject data = json.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			// Unless the type is non-empty, equals the expected value and data exists, the method
			// falls through to return false without starting anything.
			if (!TextUtils.isEmpty(type) && type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})) && data != null) {
				// optInt returns 0 when the key is missing or not numeric, so such commands use
				// the common web view activity.
				int airWebView_type = data.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));

				Intent intent = new Intent();
				// The type value also travels in the intent so the started activity can read it.
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), airWebView_type);
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				String url = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), url);
				// optBoolean's second argument is the default used when the key is missing, so
				// some flags default to true and others to false; changing a default changes
				// behaviour for every command that omits that key.
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), true));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), true));
				// A missing string key becomes an empty string in the extras, never null.
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), true));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), true));
				String adPosition = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				String adId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), adPosition);
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), adId);
				// The statistics URL is derived from the same URL, position and id already put
				// into the extras, so the activity receives matching values.
				String statsPrex = com.telmeno.core.statistics.WebPageStatistics.getStatisticsUrl(url, new SceneAdPath(adPosition,adId));
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), statsPrex);
				// setFlags replaces any flags on the intent, leaving only NEW_TASK, which lets
				// startActivity work from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The one-argument optBoolean defaults to false when the key is absent.
				intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
				// These run after the explicit extras; any key written again here replaces the
				// earlier value, because Intent extras keep only the last value put per key.
				DeepLinkLauncher.putJsonExtra(intent, data);
				DeepLinkLauncher.putStringExtras(intent, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), url);

				// The common activity is the default; only a type of exactly 1 switches the class.
				Class webActivityClass = CommonWebViewActivity.class;
				// Example: a type of 1 starts CommonWebViewStyle1Activity with two extra boolean
				// extras; a type of 0 or 2, or a missing key, starts CommonWebViewActivity.
				if (airWebView_type ==1) {
					webActivityClass = CommonWebViewStyle1Activity.class;
					intent.setClass(context, webActivityClass);
					// Style 1 adds two boolean extras fixed at false, whatever data contains.
					intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false);
					intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false);
				}else{
					String jumpActivityId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
					intent.setClass(context, webActivityClass);
				}
				// If startActivity throws, for example because the activity is not declared, the
				// catch below prints it and the method returns false.
				context.startActivity(intent);

				m=true;
				long l=System.currentTimeMillis()-a;
				if(l>1686740059103L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				return m;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		long l=System.currentTimeMillis()-a;
		if(l>1686740059103L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return m;
	}
}
