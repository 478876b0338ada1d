/*
 * Fronts a coin service. Each public operation first makes sure a user id exists. It then sends
 * one network request through either an encrypted coin client or a withdraw client, and turns the
 * JSON reply into a bean, a JSON array, a raw object or a CommonResp. Every public request is
 * routed through runWhenLoggedIn, so a login round-trip may come before the real call. Replies and
 * failures from both clients end in notifySuccess or notifyError, which post delivery to the main
 * thread. Exchange calls also need a bound WeChat or Alipay account and start authorization when
 * that binding is absent.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both clients are built in the constructor from AdCoreConfig.getContext(), so that context must
 * already be set when the first instance is created, including the shared one made by getInstance.
 */
public class CoinManager implements CoinService {

    /**
     * Serves coin configs, balance lookups and coin operations; withdraw-side calls (coin lists
     * and exchanges) go through withdrawClient instead.
     */
    private final EncryptedRequester coinClient;
    private final WithdrawNetController withdrawClient;

    public CoinManager() {
        coinClient = new EncryptedRequester(AdCoreConfig.getContext());
        withdrawClient = new WithdrawNetController(AdCoreConfig.getContext());
    }

    /**
     * Holder idiom: the shared instance is created on the first call to getInstance, and JVM class
     * initialization ensures it is built only once even if several threads call at the same time.
     */
    private static class InstanceHolder {
        private static final CoinManager instance = new CoinManager();
    }

    /**
     * The public constructor still allows separate instances; this accessor always returns the one
     * held by InstanceHolder.
     */
    public static CoinManager getInstance() {
        return InstanceHolder.instance;
    }

    // Runs the task once a user id exists; otherwise logs in first and runs it whether or not that login succeeds.
    private void runWhenLoggedIn(Runnable runnable) {
        // When no IUserService is registered, the runnable is dropped silently, so neither
        // listener of the pending request is ever called.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // A stored login result with a null user id counts the same as no login at all.
            if (userInfo != null && userInfo.getUserId() != null) {
                runnable.run();
            } else {
                // The runnable waits until one of these callbacks fires, so the real request goes
                // out only after the login round-trip finishes.
                userService.loginByAdHead(loginResult -> {
                    runOnLoginSuccess(runnable, loginResult);
                }, volleyError -> {
                    runOnLoginError(runnable, volleyError);
                });
            }
        }
    }

    /**
     * The login error is not passed on; the queued request still runs, and any failure it meets is
     * reported through that request's own error listener.
     */
    private static void runOnLoginError(Runnable runnable, VolleyError volleyError) {
        runnable.run();
    }

    /**
     * The login result is ignored here; the request reads user state through its own client.
     */
    private static void runOnLoginSuccess(Runnable runnable, WxUserLoginResult loginResult) {
        runnable.run();
    }

    private void loadCoinConfigList(CallBackErrorListener errorListener, CallBackListener<List<CoinConfig>> successListener) {
        // Sends a request with no arguments. The reply's array field, named by a decoded string,
        // is parsed by fastjson into a list of CoinConfig.
        coinClient.ping(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Inside the anonymous listener, this refers to the listener itself, so
                // handleResponse is its own method and not a CoinManager method.
                this.handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                // optString yields an empty string when the field is missing, and that empty
                // string is what reaches JSON.parseArray.
                List<CoinConfig> coinConfigs = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                notifySuccess(coinConfigs, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener) {
        // The config fetch is deferred until a user id exists or a login attempt has finished.
        runWhenLoggedIn(() -> {
            this.loadCoinConfigList(errorListener, successListener);
        });
    }

    private void loadCoinConfig(String symbol, CallBackErrorListener errorListener, CallBackListener<CoinConfig> successListener) {
        // The symbol is the only request argument; one CoinConfig object is parsed from a single
        // field of the reply.
        coinClient.sendParam(symbol, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                this.handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                CoinConfig coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                notifySuccess(coinConfig, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfig(String symbol, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.loadCoinConfig(symbol, errorListener, successListener);
        });
    }

    @Override
    public void operateCoinWithAd(String uid, int opType, Double amount, String describe, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {
        // describe serves as the cache key for the ad statistics of the ad that earned the coins.
        StatisticsAdBean statisticsAdBean = StatisticsAdBeanCache.getInstance().getStatisticsAdBean(describe);
        // Ad details are attached only when describe is non-null and the cache holds a bean for
        // it; otherwise the plain operation request is sent with uid, opType and amount alone.
        if (describe != null && statisticsAdBean != null) {
            // These values are read into locals now, before any login wait, so the request carries
            // the bean's values as they were at call time.
            String placementId = statisticsAdBean.getPlacementId();
            // The ad position type is sent as text; for example, a type of 3 is sent as "3".
            String positionType = String.valueOf(statisticsAdBean.getAdPositionType());
            double trueEcpm = statisticsAdBean.getTrueEcpm();
            String sourceId = statisticsAdBean.getSourceId();
            String posId = statisticsAdBean.getAdPosId();
            runWhenLoggedIn(() -> {
                this.sendOperateCoinWithAd(uid, opType, amount, describe, trueEcpm, placementId, positionType, sourceId, posId, errorListener, successListener);
            });
        } else {
            runWhenLoggedIn(() -> {
                this.requestOperateCoin(uid, opType, amount, errorListener, successListener);
            });
        }
    }

    private void requestOperateCoin(String uid, int opType, Double amount, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener) {
        // The lambdas only forward to named handlers, which share the parse-then-deliver pattern
        // of the other operate paths.
        coinClient.sendEncryptedPayload(uid, opType, amount, response -> {
            onOperateCoinResponse(errorListener, successListener, response);
        }, error -> {
            onOperateCoinError(errorListener, error);
        });
    }

    private void onOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {
        // The bean comes from one reply field. A nested object, if present, supplies actualCoin;
        // all field names come from StringDecoder.
        OperateCoinInfo coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            // -1.0 is the fallback when the nested object lacks the value: a nested object of {}
            // sets actualCoin to -1.0. When the nested object itself is absent, actualCoin is left
            // as parsed.
            coinConfig.setActualCoin(data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0D));
        }
        notifySuccess(coinConfig, errorListener, successListener);
    }

    private void onOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void sendOperateCoinWithAd(String key, int type, Double amount,
                                       String desc, double cpm, String placementId,
                                       String adType, String platform, String adPosId,
                                       CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener) {

        // Arguments map from operateCoinWithAd as: placementId to placementId, positionType to
        // adType, sourceId to platform and posId to adPosId. cpm is boxed with Double.valueOf for
        // the client call.
        coinClient.sendDetailedPayload(key, type, amount, desc, Double.valueOf(cpm), placementId, adType, platform, adPosId,
                response -> {
                    onOperateCoinAdResponse(errorListener, successListener, response);
                },
                error -> {
                    onOperateCoinAdError(errorListener, error);
                });
    }

    /**
     * Parses the reply the same way as onOperateCoinResponse, including the -1.0 fallback for
     * actualCoin.
     */
    private void onOperateCoinAdResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {
        OperateCoinInfo coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            coinConfig.setActualCoin(data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0D));
        }
        notifySuccess(coinConfig, errorListener, successListener);
    }

    private void onOperateCoinAdError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void sendOperateCoinRequest(String uid, int opType, Double amount, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener) {
        // Uses postEncryptedPayload, whereas the no-ad fallback of operateCoinWithAd uses
        // sendEncryptedPayload, so the two entry points call different client methods.
        coinClient.postEncryptedPayload(uid, opType, amount,
                response -> {
                    onOperateCoinResult(errorListener, successListener, response);
                }, error -> {
                    onOperateCoinResultError(errorListener, error);
                });
    }

    @Override
    public void operateCoin(String uid, int opType, Double amount, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.sendOperateCoinRequest(uid, opType, amount, errorListener, successListener);
        });
    }

    private void onOperateCoinResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {

        // Same parsing as the other operate handlers: bean from one field, optional nested
        // actualCoin with -1.0 as default.
        OperateCoinInfo coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            coinConfig.setActualCoin(data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0D));
        }
        notifySuccess(coinConfig, errorListener, successListener);
    }

    private void onOperateCoinResultError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void sendCoinRequest(String key, int currentValue, CallBackErrorListener errorListener, CallBackListener<JSONObject> successListener) {
        // The reply is handed over unparsed, so callers of getUserCoinJson read fields from the
        // raw JSONObject themselves.
        coinClient.sendIndexedParam(key, currentValue,
                response -> {
                    onCoinResponse(errorListener, successListener, response);
                }, error -> {
                    onCoinError(errorListener, error);
                });
    }

    private void onCoinResponse(CallBackErrorListener errorListener, CallBackListener<JSONObject> successListener, JSONObject response) {
        // Forwards the whole reply object with no field extraction.
        notifySuccess(response, errorListener, successListener);
    }

    private void onCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    @Override
    public void getUserCoinJson(String key, int currentValue, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.sendCoinRequest(key, currentValue, errorListener, successListener);
        });
    }

    private void loadUserCoinInfo(String key, CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> successListener) {
        // The key is the only argument; the reply yields one UserCoinInfo.
        coinClient.postParam(key, response -> {
            onUserCoinResponse(errorListener, successListener, response);
        }, error -> {
            onUserCoinError(errorListener, error);
        });
    }

    @Override
    public void getUserCoinInfo(String key, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.loadUserCoinInfo(key, errorListener, successListener);
        });
    }

    private void onUserCoinResponse(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> successListener, JSONObject response) {
        // Only one field of the reply is parsed into UserCoinInfo; other fields are discarded.
        UserCoinInfo coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        notifySuccess(coinConfig, errorListener, successListener);
    }

    private void onUserCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void loadCoinArray(String key, CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener) {

        // Reply handling extracts one array field and passes it on as a JSONArray.
        coinClient.sendQuery(key,
                response -> {
                    onCoinArrayResponse(errorListener, successListener, response);
                }, error -> {
                    onCoinArrayError(errorListener, error);
                });
    }

    @Override
    public void getCoinArray(String key, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.loadCoinArray(key, errorListener, successListener);
        });
    }

    private void onCoinArrayResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response) {
        // optJSONArray returns null when the field is absent or is not an array, so the success
        // listener can receive null.
        notifySuccess(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, successListener);
    }

    private void onCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void loadCoinList(String symbol, CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener) {

        // Coin lists come from withdrawClient, not coinClient, even though they are exposed
        // through the same service.
        withdrawClient.requestCoinList(symbol,
                response -> {
                    onCoinListResponse(errorListener, successListener, response);
                }, error -> {
                    onCoinListError(errorListener, error);
                });
    }

    @Override
    public void getCoinList(String symbol, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.loadCoinList(symbol, errorListener, successListener);
        });
    }

    private void onCoinListResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response) {
        // Same array extraction as onCoinArrayResponse, so a missing field delivers null to the
        // success listener.
        notifySuccess(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, successListener);
    }

    private void onCoinListError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    private void loadCoinListByName(String name, CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener) {
        // Name-based variant of loadCoinList; the reply is handled the same way.
        withdrawClient.requestCoinListByName(name,
                response -> {
                    onCoinListByNameResponse(errorListener, successListener, response);
                }, error -> {
                    onCoinListByNameError(errorListener, error);
                });
    }

    @Override
    public void getCoinListByName(String name, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> {
            this.loadCoinListByName(name, errorListener, successListener);
        });
    }

    private void onCoinListByNameResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response) {
        // Delivers the array field of the reply, or null when that field is absent.
        notifySuccess(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, successListener);
    }

    private void onCoinListByNameError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    @Override
    public void exchangeWithWx(String code, String account, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // Two gates apply in order: a user id first, then a WeChat binding inside
        // exchangeWithWxLogin.
        runWhenLoggedIn(() -> {
            this.exchangeWithWxLogin(code, account, successListener, errorListener);
        });
    }

    // Exchanges directly when WeChat is bound, otherwise asks for WeChat authorization first.
    private void exchangeWithWxLogin(String code, String account, CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // The bound state is read from the user service at call time; when true, no authorization
        // screen is shown.
        if (userService.hasBindWxInfo()) {
            requestWxExchange(code, account, successListener, errorListener);
        } else {
            // Starts WeChat authorization with the application context; the exchange continues
            // only from the callback below.
            AdCoreConfig.loginWithWx(AdCoreConfig.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // A result code of 0 counts as authorized; a null result or any other code
                    // ends the flow with an error built from a decoded message.
                    if (result != null && result.getResultCode() == 0) {
                        requestWxExchange(code, account, successListener, errorListener);
                    } else {
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                }

                // Left empty: only the authorize result drives the exchange, so login callbacks
                // and raw SDK responses are ignored here.
                @Override
                public void loginCallback(WxUserLoginResult loginResult) {
                }

                @Override
                public void onResp(BaseResp resp) {
                }
            });
        }
    }

    private void requestWxExchange(String account, String into, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // Both outcomes go through named handlers; transport failures reach onWxExchangeError and
        // every parsed reply reaches onWxExchangeResponse.
        withdrawClient.requestWxExchange(account, into, response -> onWxExchangeResponse(errorListener, successListener, response), error -> onWxExchangeError(errorListener, error));
    }

    private void onWxExchangeResponse(CallBackErrorListener errorListener, CallBackListener<CommonResp> successListener, JSONObject response) {
        // -2 is the fallback when the code field is missing or not numeric: a reply of {} becomes
        // CommonResp(-2, ""). Server-side refusals therefore also arrive through the success
        // listener, and callers must check the code.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        notifySuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    private void onWxExchangeError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    @Override
    public void exchangeCoin(int key, String currentValue, String isNet, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // The exchange type in key decides which account binding exchangeCoinByType checks before
        // sending.
        runWhenLoggedIn(() -> {
            this.exchangeCoinByType(key, currentValue, isNet, successListener, errorListener);
        });
    }

    // Type 1 needs a bound WeChat account, type 2 a bound Alipay account; missing bindings are requested first.
    private void exchangeCoinByType(int key, String currentValue, String err, CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Only 1 and 2 are handled; any other key, such as 3, sends nothing and calls neither
        // listener.
        if (key == 1) {
            if (userService.hasBindWxInfo()) {
                requestCoinExchange(key, currentValue, err, successListener, errorListener);
            } else {
                AdCoreConfig.loginWithWx(AdCoreConfig.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        if (result != null && result.getResultCode() == 0) {
                            requestCoinExchange(key, currentValue, err, successListener, errorListener);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult loginResult) {
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                    }
                });
            }
        } else if (key == 2) {
            if (userService.hasBindAliInfo()) {
                requestCoinExchange(key, currentValue, err, successListener, errorListener);
            } else {
                // Alipay authorization needs a foreground activity; without one the error is
                // reported at once and nothing is sent.
                if (ActivityUtils.getTopActivity() == null) {
                    notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }

                // The authorization runs against the current top activity, and its callbacks below
                // decide whether the exchange request is sent.
                AdCoreConfig.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(com.telmeno.core.base.beans.ali.AliAuthResult alipayAccountAuthResult) {
                        requestCoinExchange(key, currentValue, err, successListener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String code) {
                        // The failure code from the Alipay flow is appended to the decoded message
                        // text; for example, code "6001" ends the message with 6001.
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + code), errorListener);
                    }
                });
            }
        }

    }

    private void requestCoinExchange(int key, String currentValue, String isNet, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // All exchange types use this one client call; key and the two strings are passed through
        // unchanged.
        withdrawClient.requestCoinExchange(key, currentValue, isNet, response -> onCoinExchangeResponse(errorListener, successListener, response), error -> onCoinExchangeError(errorListener, error));
    }

    private void onCoinExchangeResponse(CallBackErrorListener errorListener, CallBackListener<CommonResp> successListener, JSONObject response) {
        // Same -2 fallback as onWxExchangeResponse, so a reply without a code field still reaches
        // the success listener.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        notifySuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    private void onCoinExchangeError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    // Errors and results are handed to the listeners on the main thread.
    private void notifyError(VolleyError error, CallBackErrorListener errorListener) {
        HandlerUtils.runOnMainThread(() -> deliverError(errorListener, error));
    }

    private static void deliverError(CallBackErrorListener errorListener, VolleyError error) {
        // A null listener drops the error. dealByVolleyError turns the VolleyError into the
        // CommonResp that callers receive.
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    private <T> void notifySuccess(T data, CallBackErrorListener errorListener, CallBackListener<T> successListener) {
        // data is captured by the lambda and delivered later on the main thread; errorListener
        // plays no part in success delivery.
        HandlerUtils.runOnMainThread(() -> deliverSuccess(successListener, data));
    }

    /**
     * The raw listener type lets this one helper serve every result type; type agreement is
     * enforced by the generic signature of notifySuccess.
     */
    private static void deliverSuccess(CallBackListener listener, Object data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

}
