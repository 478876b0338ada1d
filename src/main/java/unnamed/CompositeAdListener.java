/*
 * Fans each ad lifecycle event out to one primary listener and then to a list of further
 * listeners, in that order. Null listeners, a null list and null list entries are all skipped.
 * Events that only the extended listener interface defines, such as the stimulate failure and the
 * extra reward, reach only the targets that implement that interface. Show failures are delivered
 * in whichever form each target supports. If a target throws, the targets after it do not receive
 * that event.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

import static com.syvetor.vipgift.StringDecoder.decode;

public class CompositeAdListener implements IAdListener2 {
    /**
     * Holds the reference passed to the constructor, so entries the caller adds to or removes from
     * that list afterwards affect later events. It may be null, in which case only the primary
     * listener is called.
     */
    private final List<IAdListener> listeners;
    /**
     * The primary listener, called before any list entry. It can be replaced at any time through
     * setListener and may be null.
     */
    private IAdListener listener;

    /**
     * Replacing the primary listener affects only events dispatched after this call; the list of
     * further listeners is untouched.
     */
    public void setListener(IAdListener listener){
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    public CompositeAdListener(List<IAdListener> listeners) {
        // Leaves the primary listener null, so events go only to the list until setListener
        // supplies one.
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        // The primary listener goes first. With primary P and list [A, null, B], onAdLoaded
        // reaches P, A, then B.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (listeners != null) {
            // Entries are visited in list iteration order, so listeners registered earlier in the
            // list hear each event first.
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String reason) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdFailed(reason);
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdFailed(reason);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        // A plain show-failed call carries no error details, so a default error with code -500 and
        // an empty message is built here. Routing it through the ErrorInfo overload means extended
        // listeners receive this object, while plain listeners receive the no-argument call.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // This resolves to this class's ErrorInfo overload, not to itself, so there is no
        // recursion. Example: primary P implements the extended interface and the list holds Q, a
        // plain listener; P gets onAdShowFailed with code -500 and Q gets onAdShowFailed().
        onAdShowFailed(errorInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // The plain listener interface has no stimulate-failure callback, so listeners that do
            // not implement the extended interface are skipped and never hear about this failure.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onStimulateFail(errorInfo);
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    adListener.onRewardFinish();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Extended listeners receive the full error; plain listeners fall back to the
            // no-argument callback, so every non-null target hears of the failure either way, even
            // though plain ones lose the code and message.
            if(listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    if(adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(errorInfo);
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardBean) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Like the stimulate failure, the extra reward exists only on the extended interface,
            // so plain listeners do not receive the reward object at all.
            if(listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(rewardBean);
            }
        }
        if (listeners != null) {
            for (IAdListener adListener : listeners) {
                if (adListener != null) {
                    if(adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdExtraReward(rewardBean);
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }
}
