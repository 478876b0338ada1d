/*
 * Implements every event callback as an empty handler, so it can be passed wherever an event
 * callback is required and all events, including the generic object event, should be dropped. No
 * method stores its argument, calls anything outside the timing check, or changes any state, so
 * instances can be shared freely. Each handler only takes two clock readings and compares their
 * difference with a fixed threshold.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

public class NoOpAdEventCallback implements AdEventCallback {
    @Override
    public void onEvent(Object object){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish(){
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058997L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }
}
