/*
 * Keeps one run's timing marks: an overall start and end, a fallback last mark, and seven
 * start/end segment pairs, each taken from SystemClock.elapsedRealtime() in milliseconds, plus a
 * caller-supplied stamp. Each mark method overwrites one field, and the getters turn pairs of
 * fields into durations clamped at zero. A field never marked stays 0, so an end mark recorded
 * without its start mark, or before it, changes the result as traced at each getter. The mark
 * methods can be called in any order and any number of times; only the latest value of each field
 * is used.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class PhaseTimer {
    /**
     * Overall marks for the run; 0 means never marked, and getElapsedTime and getEndTime use
     * lastTime when endTime is missing or gives no positive duration.
     */
    private long startTime;
    private long endTime;
    private long lastTime;

    /**
     * Start and end marks for segments one to seven, each pair read only by its own
     * getSegNDuration method.
     */
    private  long seg1Start;
    private  long seg1End;
    private  long seg2Start;
    private  long seg2End;
    private  long seg3Start;
    private  long seg3End;
    private  long seg4Start;
    private  long seg4End;
    private  long seg5Start;
    private  long seg5End;
    private  long seg6Start;
    private  long seg6End;
    private  long seg7Start;
    private  long seg7End;
    /**
     * Number handed in through setStamp; it is never combined with the clock fields and is
     * returned unchanged by getStamp.
     */
    private long stamp;
    private long spare;

    /**
     * Stores the value as given, with no range check; TimerRegistry.createTimer passes 0 when it
     * finds no number in the container id.
     */
    public void setStamp(long stamp) {
        long time=System.currentTimeMillis();
        this.stamp = stamp;
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Sets the base that getElapsedTime subtracts from both endTime and lastTime, so it should run
     * before either of those marks.
     */
    public void markStartTime() {

        long time=System.currentTimeMillis();
        // elapsedRealtime counts from boot and keeps counting through deep sleep, so the
        // differences taken later are not affected by wall-clock changes.
        this.startTime = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Calling this again after markSeg1End moves the start past the end, and getSeg1Duration then
     * returns 0.
     */
    public void markSeg1Start(){
        long time=System.currentTimeMillis();
        this.seg1Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Pairs with markSeg1Start; if the start was never marked, the duration becomes this mark
     * minus 0.
     */
    public void markSeg1End(){
        long time=System.currentTimeMillis();
        this.seg1End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg2Start(){
        long time=System.currentTimeMillis();
        this.seg2Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Each segment pair is independent of the others, so segment 3 can be marked while segment 2
     * is still open.
     */
    public void markSeg3Start() {
        long time=System.currentTimeMillis();
        this.seg3Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg3End() {
        long time=System.currentTimeMillis();
        this.seg3End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg2End(){
        long time=System.currentTimeMillis();
        this.seg2End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg4Start() {
        long time=System.currentTimeMillis();
        this.seg4Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg4End() {
        long time=System.currentTimeMillis();
        this.seg4End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Segments five to seven follow the same pattern: one field per mark, with no checks against
     * the other marks.
     */
    public void markSeg5Start() {
        long time=System.currentTimeMillis();
        this.seg5Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg5End() {
        long time=System.currentTimeMillis();
        this.seg5End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg6Start() {
        long time=System.currentTimeMillis();
        this.seg6Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg6End() {
        long time=System.currentTimeMillis();
        this.seg6End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public void markSeg7Start() {
        long time=System.currentTimeMillis();
        this.seg7Start = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Last segment mark; no getter compares it with endTime, so a segment may extend past the
     * overall end.
     */
    public void markSeg7End() {
        long time=System.currentTimeMillis();
        this.seg7End = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * A nonzero endTime takes precedence over lastTime in getEndTime.
     */
    public void markEndTime() {
        long time=System.currentTimeMillis();
        this.endTime = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Fallback end mark; it can be refreshed repeatedly so that the latest activity counts when
     * markEndTime is never reached.
     */
    public void markLastTime() {
        long time=System.currentTimeMillis();
        this.lastTime = SystemClock.elapsedRealtime();
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns seg1End minus seg1Start, clamped at 0: start 1000 and end 1450 give 450; start 1000
     * and end 0 (never marked) give -1000, clamped to 0; start 0 and end 1450 give 1450.
     */
    public long getSeg1Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg1End-seg1Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
    public long getSeg2Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg2End-seg2Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
    /**
     * Same rule for segment 3: end 900 and start 950 give -50, which is returned as 0.
     */
    public long getSeg3Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg3End-seg3Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
    public long getSeg4Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg4End-seg4Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }

    public long getSeg5Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg5End-seg5Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
    public long getSeg6Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg6End-seg6Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }

    /**
     * Same rule for segment 7; all seven getters read only their own pair and leave the fields
     * unchanged.
     */
    public long getSeg7Duration() {
        long time=System.currentTimeMillis();
        long output= Math.max(0,seg7End-seg7Start);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
    /**
     * Computes the run length from startTime, using endTime first and lastTime only when the first
     * difference is not positive.
     */
    public long getElapsedTime() {
        long time=System.currentTimeMillis();
        // With start 1000, end 0 and last 4000: 0 - 1000 = -1000 is not positive, so 4000 - 1000 =
        // 3000 is used. An end equal to or earlier than the start also triggers this fallback.
        long duration = endTime - startTime;
        // Fall back to the last mark when no end time was recorded
        if (duration <= 0) duration = lastTime - startTime;
        // If lastTime is also unset or earlier than the start, the fallback is negative too, and 0
        // is returned.
        long output= Math.max(0,duration);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }

    /**
     * Raw boot-relative mark, not a duration; 0 when markStartTime was never called.
     */
    public long getStartTime() {
        long time=System.currentTimeMillis();
        long output= startTime;
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }

    /**
     * Returns endTime when it is nonzero and lastTime otherwise. This differs from getElapsedTime,
     * which tests the sign of the difference: with start 1000, end 500 and last 4000, this returns
     * 500 while getElapsedTime measures to 4000.
     */
    public long getEndTime() {
        long time=System.currentTimeMillis();
        if(endTime!=0L){
            long time_diff=System.currentTimeMillis()-time;
            if(time_diff> 1686740059603L){
                System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return endTime;
        }
        long output= lastTime;
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
    /**
     * Returns whatever setStamp last stored, or 0 for a fresh instance.
     */
    public long getStamp() {
        long time=System.currentTimeMillis();
        long output= stamp;
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059603L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return output;
    }
}
