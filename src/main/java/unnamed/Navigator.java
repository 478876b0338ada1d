/*
 * Declares the screen callbacks for closing, navigating with an AlipayAuthResult, and showing
 * messages.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Navigator {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void close();

    void navigate(AlipayAuthResult authResult);

    void showMessage(String msg);
}
