/*
 * When the JSON command's type field matches the expected decoded value, asks the support service
 * from ServiceLocator to launch the withdraw activity and reports the command handled. Other types
 * return false so the chain can offer the command to another handler.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawHandler extends AbstractChainHandler{
	@Override
	public boolean canHandle(Context context, String str) {
		long a=System.currentTimeMillis();
		boolean m=false;
		try {
			JSONObject json = new JSONObject(str);
			String type = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			// optString gives "" for a missing type, so commands without a type are declined here.
			if (TextUtils.isEmpty(type) || !type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				long l=System.currentTimeMillis()-a;
				if(l>1686740059103L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
				return false;
			}
			com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
			m=true;
			long l=System.currentTimeMillis()-a;
			if(l>1686740059103L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
			return m;
		}catch (Exception e){
			// Parse errors and failures from the service lookup or launch are printed, and the
			// method returns false.
			e.printStackTrace();
		}

		long l=System.currentTimeMillis()-a;
		if(l>1686740059103L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return m;
	}
}
