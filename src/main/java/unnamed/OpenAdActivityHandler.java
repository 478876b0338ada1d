/*
 * Handles a JSON command whose type field matches the expected decoded value by starting the ad
 * activity class configured in AdCoreConfig's params, in a new task. Other types return false so
 * the chain can pass the command on. Parse or launch failures are swallowed by an empty catch and
 * also give false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class OpenAdActivityHandler extends AbstractChainHandler{
	@Override
	public boolean canHandle(Context context, String str) {
		long a=System.currentTimeMillis();
		boolean m=false;
		try {
			// Invalid JSON throws here, and the empty catch below turns that into a false result
			// with nothing logged.
			JSONObject json = new JSONObject(str);
			String type = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (TextUtils.isEmpty(type) || !type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				long l=System.currentTimeMillis()-a;
				if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				return false;
			}
			// The command counts as handled even when no activity class is configured
			if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getAdActivityClass() != null){
				Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getAdActivityClass());
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// Context that is not an Activity, such as the application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			m=true;
			long l=System.currentTimeMillis()-a;
			if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			return m;
		}catch (Exception e){

		}

		long l=System.currentTimeMillis()-a;
		if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return m;
	}
}
