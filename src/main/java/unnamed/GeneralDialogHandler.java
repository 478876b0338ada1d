/*
 * Parses a JSON command string and, when its type field matches the expected decoded value and it
 * carries a data object, reads a dialog style, URL, ad position and ad id from that object. It
 * then asks the support service from ServiceLocator to launch a general dialog with them. As one
 * link of a chain built on AbstractChainHandler, it returns true when it consumed the command and
 * false so another handler can try it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class GeneralDialogHandler extends AbstractChainHandler{
	@Override
	public boolean canHandle(Context context, String str) {
		long a=System.currentTimeMillis();
		boolean m=false;
		try {
			JSONObject json = new JSONObject(str);
			// optString returns an empty string rather than null for a missing key, so the isEmpty
			// check below covers both an absent and a blank type.
			String type = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (TextUtils.isEmpty(type) || !type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				long l=System.currentTimeMillis()-a;
				if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				return false;
			}
			JSONObject data = json.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			// A missing or non-object data value leaves data null, and the command is declined
			// rather than launched with defaults.
			if (data == null) {
				long l=System.currentTimeMillis()-a;
				if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				return false;
			}
			// optInt yields 0 and optString yields an empty string for absent keys, so a partial
			// data object still reaches the launch call with those defaults.
			int dialogStyle = data.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			String url = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			String adPosition = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			String adId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			SceneAdPath scenePath = new SceneAdPath(adPosition, adId);
			com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class).LaunchGeneralDialog(context, dialogStyle, url, scenePath);
			m=true;
			long l=System.currentTimeMillis()-a;
			if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			return m;
		}catch (Exception e){
			// Malformed JSON or any failure from the service lookup or launch lands here; m is
			// still false, so the command is reported as not handled.
			e.printStackTrace();
		}

		long l=System.currentTimeMillis()-a;
		if(l>1686740059104L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return m;
	}
}
