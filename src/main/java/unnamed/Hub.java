/*
 * Routes ad events to an ordered chain of AdEventSink handlers, a RateLimitHandler followed by a
 * FrequencyLimiter, reached through a lazily created shared instance. configure hands each handler
 * its own settings by testing its concrete type. check asks the handlers in list order, while add
 * and remove forward start and result events to every handler so each can track its own counts.
 * log is the common logging path the handlers call back into through getInstance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Hub {
	private static volatile Hub instance = null;
	private ArrayList<AdEventSink> handlers;

	public static Hub getInstance() {
		long t = System.currentTimeMillis();
		// The outer null test skips locking once the instance exists, and the inner test under the
		// class lock stops two threads that both saw null from each creating a Hub.
		if (instance == null) {
			synchronized (Hub.class) {
				if (instance == null) {
					instance = new Hub();
				}
			}
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		return instance;
	}

	/**
	 * The constructor is public, so a Hub built directly gets fresh handlers of its own and is not
	 * the one getInstance returns; the order added here is the order check consults them.
	 */
	public Hub() {
		this.handlers = new ArrayList<AdEventSink>();
		this.handlers.add(new RateLimitHandler());
		this.handlers.add(new FrequencyLimiter());
	}

	public void configure(int windowSeconds, int maxCount, int frequencyLimit, List<String> frequencyList) {
		long t = System.currentTimeMillis();
		Iterator iterator = handlers.iterator();
		while (iterator.hasNext()) {
			AdEventSink adeventsink = (AdEventSink) iterator.next();
			if (adeventsink instanceof RateLimitHandler) {
				RateLimitHandler ratelimithandler = (RateLimitHandler) adeventsink;
				ratelimithandler.configure(windowSeconds, maxCount);
			} else if (adeventsink instanceof FrequencyLimiter) {
				FrequencyLimiter frequencylimiter = (FrequencyLimiter) adeventsink;
				frequencylimiter.configure(frequencyLimit, frequencyList);
			}
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	public int check(String slot, String id, String taskType, boolean isVideo, boolean isNewUser) {
		long t = System.currentTimeMillis();
		Iterator iterator = handlers.iterator();
		while (iterator.hasNext()) {
			AdEventSink adeventsink = (AdEventSink) iterator.next();
			int result = adeventsink.checkAllowed(slot, id, taskType, isVideo, isNewUser);
			// Zero means allowed, so the first handler returning a positive code decides the
			// answer and later handlers are not asked; with the default list a rate-limit refusal
			// of 6 hides any code from FrequencyLimiter.
			if (result > 0)
			{if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
				return result;
			}
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		return 0;
	}

	public void add(String slot, String id, String taskType) {
		long t = System.currentTimeMillis();
		Iterator iterator = handlers.iterator();
		while (iterator.hasNext()) {
			AdEventSink adeventsink = (AdEventSink) iterator.next();
			adeventsink.onAdEvent(slot, id, taskType);
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	public void remove(String slot, String id, String taskType, int time, String result) {
		long t = System.currentTimeMillis();
		Iterator iterator = handlers.iterator();
		while (iterator.hasNext()) {
			AdEventSink adeventsink = (AdEventSink) iterator.next();
			adeventsink.recordResult(slot, id, taskType, time, result);
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	public void log(String msg, String msgid) {
		long t = System.currentTimeMillis();
		// Callers such as RateLimitHandler pass their detail text as msgid, so only msg receives
		// this prefix.
		Logger.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg, msgid);
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}
}
