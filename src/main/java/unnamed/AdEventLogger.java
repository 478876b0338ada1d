/*
 * Receives ad lifecycle callbacks through IAdListener2 (load, show, click, close, video, reward
 * and failure events) and takes no action on any of them. Every callback ignores its arguments and
 * keeps no state, so the order in which the ad SDK calls them does not matter. Each body only
 * reads the clock twice in a row and prints a decoded text if the gap exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class AdEventLogger implements IAdListener2 {
    @Override
    public void onAdLoaded() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    /**
     * The error message is ignored, like the arguments of every other callback here.
     */
    @Override
    public void onAdFailed(String errorMsg) {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onAdClicked() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onAdShowed() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onAdShowFailed() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onSkippedVideo() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onAdClosed() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onVideoFinish() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onStimulateSuccess() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
    @Override
    public void onRewardFinish() {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}

    /**
     * Overload of the no-argument onAdShowFailed; both variants behave the same.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraRewardBean) {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {long __st=System.currentTimeMillis();long __ed=System.currentTimeMillis();if((__ed-__st)>1686740058997L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));}
}
