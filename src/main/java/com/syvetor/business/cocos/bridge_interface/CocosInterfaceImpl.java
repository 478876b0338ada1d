/*
 * Implements the game-side bridge commands, each taking a JSONObject and optionally a
 * CompletionHandler, the two shapes that CocosBridgeHandle.call looks up by name. Most commands
 * forward to static helpers on ICocosBridgeHandle or to the game page's activity, moving to the UI
 * thread for views and dialogs. Feed and video ads are handled by helpers that loadAdView and
 * loadAdSdk create lazily on the UI thread; the commands that show ads do nothing until those
 * helpers exist. Their load callbacks return results to the game by evaluating a script on the GL
 * thread, and destroy finishes both helpers after the base class cleans up.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.CocosAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplayManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountChangedEvent;
import unnamed.AdDebugSwitch;
import unnamed.UiThreadRunner;
import unnamed.ServiceManager;
import unnamed.CocosGamePage;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosInterface implements ICocosBridgeHandle {

    /**
     * Created on the first loadAdSdk or loadAdView respectively and kept until destroy finishes
     * them.
     */
    private CocosAdBridge mVideoAdSupport;
    private FeedAdDisplayManager mFeedAdDisplaySupport;
    /**
     * Looked up once when the page object is built, then reused by every ad callback.
     */
    private final ICocosService cocosService = ServiceManager.getInstance().getCocosService();
    /**
     * Holds the dialog from the last showLoading so hideLoading acts on the same instance.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(CocosGamePage gamePage) {
        super(gamePage);
    }


    @Override
    public String getPheadString(JSONObject object) {
        // The argument is ignored; the result is the device-info object built for the application,
        // returned as text.
        return NetRequestParams.buildDeviceInfo(PermissionHelper.getApplication(), true).toString();
    }

    public String getHost(JSONObject object) {
        // Which base URL is returned depends on whether AdDebugSwitch is enabled at call time.
        return NetRequestParams.getBaseUrl(AdDebugSwitch.isEnabled());
    }

    @Override
    public void loadAdView(JSONObject object) {
        if (object != null) {
            if(mGamePage != null) {
                // View work must run on the UI thread, so both creating the manager and starting
                // the load happen there.
                UiThreadRunner.runOnUiThread( () -> {
                    if (mFeedAdDisplaySupport == null) {
                        mFeedAdDisplaySupport = new FeedAdDisplayManager(mGamePage.getContainer(), getActivity());
                    }
                    try {
                        // Each result string s is wrapped between two decoded fragments and
                        // evaluated on the GL thread. Any exception from loading is dropped, so
                        // the game gets no reply.
                        mFeedAdDisplaySupport.loadAd(object, s -> {
                            // With no page there is no GL thread to post to, so the result is
                            // discarded.
                            if(mGamePage != null)
                                mGamePage.runOnGLThread(() -> {
                                    cocosService.evalScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}));

                                });
                        });

                    } catch (Exception ignored) {

                    }
                });

            }
        }
    }

    @Override
    public void showAdView(JSONObject object) {
        // Does nothing until loadAdView has created the manager.
        if (mFeedAdDisplaySupport != null && object != null) {
            UiThreadRunner.runOnUiThread(() -> mFeedAdDisplaySupport.updateLayout(object));
        }
    }

    @Override
    public void hideAdView(JSONObject object) {
        if (mFeedAdDisplaySupport != null && object != null) {
            UiThreadRunner.runOnUiThread( () -> {
                try {
                    mFeedAdDisplaySupport.show(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void loadAdSdk(JSONObject object, final CompletionHandler completionHandler) {
        // Ignored when the page has no activity or no arguments were sent.
        if (getActivity() != null && object != null) {
            UiThreadRunner.runOnUiThread(()->{
                if (mVideoAdSupport == null) {
                    mVideoAdSupport = new CocosAdBridge(getActivity());
                }
                try {
                    // Results take the same GL-thread script path as feed ads; a JSONException
                    // from loadAd is swallowed.
                    mVideoAdSupport.loadAd(object, s -> {
                        if(mGamePage != null)
                        mGamePage.runOnGLThread(() -> {
                            cocosService.evalScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        });
                    });
                } catch (JSONException ignored) {

                }
            });
        }
    }

    @Override
    public void showAd(JSONObject object) {
        // Skipped until loadAdSdk has created the video helper.
        if (mVideoAdSupport != null && object != null)
            UiThreadRunner.runOnUiThread(()-> {
                try {
                    mVideoAdSupport.showAd(object);
                } catch (JSONException ignored) {

                }
            });
    }

    @Override
    public String getNetworkState(JSONObject object) {
        return ICocosBridgeHandle.sGetNetworkState();
    }


    @Override
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler completionHandler) {
        // Completes at once with the same value that getNetworkState returns synchronously.
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }


    @Override
    public void openByBrowser(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), jsonObject, completionHandler);
    }


    @Override
    public void showNoNetworkDialog(JSONObject object, CompletionHandler completionHandler) {
        // The dialog is built on the UI thread; completion is left to the helper that receives the
        // handler.
        UiThreadRunner.runOnUiThread(()-> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), completionHandler));
    }


    @Override
    public void getLaunchStatus(JSONObject object, CompletionHandler completionHandler) {
        // The handler is not completed here; it rides inside the event posted to the default
        // EventBus.
        EventBus.getDefault().post(new AccountChangedEvent(completionHandler));
    }


    @Override
    public void close(JSONObject object) {
        // Ignores its argument, which lets launch call close(null) after navigation.
        UiThreadRunner.runOnUiThread(()-> mGamePage.getActivity().finish());
    }

    @Override
    public void enableOnBackpressed(JSONObject object) {
        if (object == null) {
            return;
        }
        // A missing key reads as false, which turns the behaviour off.
        boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.postOnUiThread(() -> {
            mGamePage.enableOnBackPressed(enable);
        }, false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) {
            return;
        }
        // Read the same way as in enableOnBackpressed: an absent key means false.
        boolean enable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        UiThreadRunner.postOnUiThread(()-> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject object) {
        return ICocosBridgeHandle.sIsAppinstall(object);
    }

    @Override
    public void toast(JSONObject object) {
        ICocosBridgeHandle.sTosat(object);
    }


    @Override
    public void launch(JSONObject object) {
        // The page closes only once the router reports arrival at the target.
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }


    @Override
    public void showLoading(JSONObject object) {
        // The previous dialog is passed in and the returned one replaces it, so repeated calls
        // keep a single reference for hideLoading.
        UiThreadRunner.runOnUiThread(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, object));
    }


    @Override
    public void hideLoading(JSONObject object) {
        UiThreadRunner.runOnUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }


    @Override
    public String getItem(JSONObject object) {
        return ICocosBridgeHandle.sGetItem(object);
    }


    @Override
    public boolean setItem(JSONObject object) {
        return ICocosBridgeHandle.sSetItem(object);
    }


    @Override
    public void removeItem(JSONObject object) {
        ICocosBridgeHandle.sRemoveItem(object);
    }


    @Override
    public double notchHeight(JSONObject object) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }


    @Override
    public String userInfo(JSONObject object) {
        return ICocosBridgeHandle.sUserInfo();
    }


    @Override
    public boolean isCloseAd(JSONObject object) {
        return AppSettings.getInstance().claimOneTimeFlag();
    }


    @Override
    public void downloadApk(JSONObject object) {
        ICocosBridgeHandle.sDownloadApk(object);
    }


    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, completionHandler);
    }


    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, completionHandler);
    }


    @Override
    public String saveDateForCompress(JSONObject object) {
        return ICocosBridgeHandle.sSaveDateForCompress(object);
    }


    @Override
    public void vibrate(JSONObject object) {
        ICocosBridgeHandle.sVibrate(object);
    }


    public void track(JSONObject object) {
        // optString yields an empty string when the key is absent and optJSONObject yields null,
        // so the event is still tracked with missing fields.
        SensorsDataAPI.sharedInstance().track(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base class teardown; each helper is finished only if it was ever created.
        FeedAdDisplayManager mFeedAdDisplaySupport = this.mFeedAdDisplaySupport;
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.release();
        }
        CocosAdBridge mVideoAdSupport = this.mVideoAdSupport;
        if (mVideoAdSupport != null){
            mVideoAdSupport.markDestroyed();
        }
    }
}
