/*
 * Declares the coin operations as asynchronous calls. Each method takes a CallBackListener for the
 * typed result (a CoinConfig list or item, OperateCoinInfo, UserCoinInfo, raw JSON or CommonResp)
 * and a CallBackErrorListener for failure, so no caller waits on a return value.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's coins: their settings, balances, bookings, and exchanging them (withdrawing) to WeChat or Alipay. */
public interface CoinService {

    void getCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void getCoinConfig(String symbol, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    /**
     * Differs from operateCoin only by the describe text it takes; amount is a boxed Double, so
     * callers may pass null.
     */
    void operateCoinWithAd(String uid, int opType, Double amount, String describe,
                           CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    void operateCoin(String uid, int opType, Double amount, CallBackListener<OperateCoinInfo> successListener,
                     CallBackErrorListener errorListener);

    /**
     * Unlike getUserCoinInfo, this one also carries the caller's current value and answers with
     * raw JSON instead of a UserCoinInfo.
     */
    void getUserCoinJson(String key, int currentValue, CallBackListener<JSONObject> successListener,
                         CallBackErrorListener errorListener);

    void getUserCoinInfo(String key, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener);

    void getCoinArray(String key, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getCoinList(String symbol, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getCoinListByName(String name, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    /**
     * Both exchanges answer only with a CommonResp; exchangeCoin takes its key as an int but its
     * value and isNet flag as strings.
     */
    void exchangeWithWx(String code, String account, CallBackListener<CommonResp> successListener,
                        CallBackErrorListener errorListener);

    void exchangeCoin(int key, String currentValue, String isNet, CallBackListener<CommonResp> successListener,
                      CallBackErrorListener errorListener);
}
