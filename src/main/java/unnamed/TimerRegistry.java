/*
 * Maps container id strings to PhaseTimer instances in one static ConcurrentHashMap and forwards
 * each mark call to the timer registered for that id. createTimer must run first for an id: it
 * builds a timer, takes a numeric stamp from a prefixed token inside the id, and stores the timer
 * under the id, replacing any earlier one. Every markX(id) looks the id up and does nothing when
 * no timer is registered, so marks sent before createTimer are lost silently. getTimer gives
 * callers the PhaseTimer itself so they can read its durations.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

public class TimerRegistry {
    /**
     * Static and private, so it is shared by all callers in the process; nothing in this class
     * removes an entry, so the map grows with each distinct id. ConcurrentHashMap rejects null
     * keys, so a null id throws a NullPointerException in get or put.
     */
    private static Map<String, PhaseTimer> timers = new ConcurrentHashMap<>();

    /**
     * Splits the id with the decoded delimiter set (the delimiters themselves are not returned as
     * tokens) and looks for the stamp before registering the timer.
     */
    public static void createTimer(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=new PhaseTimer();
        long value=0;
        // The stamp is read from the first token with the expected prefix
        StringTokenizer st=new StringTokenizer(containerId,StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Scans the tokens in order; when no token has the prefix, the loop ends and value stays
        // 0.
        while(st.hasMoreTokens()){
            String token=st.nextToken();
            if(token==null){
                continue;
            }
            // Tokens without the decoded prefix are skipped, so only the first prefixed token is
            // considered.
            if(!token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) continue;
            try{
                // replace removes every occurrence of the prefix, not only the leading one, before
                // parsing. A remainder such as "123" gives stamp 123, while a non-numeric or empty
                // remainder throws, the exception is swallowed, and value stays 0.
                value=Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),""));
            }catch(Exception ex){

            }
            // Stops after the first prefixed token even when its parse failed, so a later valid
            // token is never tried.
            break;
        }
        t.setStamp(value);
        // put overwrites an existing entry, so calling createTimer again for the same id discards
        // all marks recorded so far.
        timers.put(containerId, t);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns null for an id that was never registered, so callers must check before reading
     * durations.
     */
    public static PhaseTimer getTimer(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t= timers.get(containerId);
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return t;
    }


    /**
     * Starts the overall timing for the id's timer; a missing timer is ignored rather than
     * created.
     */
    public static void markStartTime(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markStartTime();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


   /**
    * Each segment wrapper follows the same lookup-then-delegate pattern and shares the silent
    * no-op for unknown ids.
    */
   public static void markSeg1Start(String containerId){
       long time=System.currentTimeMillis();
       PhaseTimer t=timers.get(containerId);
       if( t!=null){
           t.markSeg1Start();
       }
       long time_diff=System.currentTimeMillis()-time;
       if(time_diff> 1686740059604L){
           System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
       }

    }
    public static void markSeg1End(String containerId){
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg1End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Forwards to markSeg2Start; the registry enforces no order between segment marks.
     */
    public static void markSeg2Start(String containerId){
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg2Start();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }
    public static void markSeg3Start(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg3Start();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markSeg3End(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg3End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Closes segment 2 on the registered timer; if the start was never marked, the duration is
     * computed from a start of 0.
     */
    public static void markSeg2End(String containerId){
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg2End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    public static void markSeg4Start(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg4Start();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Forwards the segment 4 end mark; the ordering rules described in PhaseTimer apply unchanged.
     */
    public static void markSeg4End(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg4End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markSeg5Start(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg5Start();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markSeg5End(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg5End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Segment 6 start, with the same silent skip when the id is unknown.
     */
    public static void markSeg6Start(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg6Start();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markSeg6End(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg6End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    public static void markSeg7Start(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg7Start();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Final segment end; it does not set the overall end, which needs a separate markEndTime call.
     */
    public static void markSeg7End(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markSeg7End();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Records the overall end; once it is set, getEndTime on the timer no longer falls back to
     * lastTime.
     */
    public static void markEndTime(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markEndTime();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    /**
     * Refreshes the fallback end mark; it can be called repeatedly, and only the latest call is
     * kept.
     */
    public static void markLastTime(String containerId) {
        long time=System.currentTimeMillis();
        PhaseTimer t=timers.get(containerId);
        if( t!=null){
            t.markLastTime();
        }
        long time_diff=System.currentTimeMillis()-time;
        if(time_diff> 1686740059604L){
            System.out.println(time_diff+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
