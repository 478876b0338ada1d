/*
 * Caps how many qualifying ad loads may be in progress or completed within a sliding time window.
 * onAdEvent marks a load as in progress under a slot-and-id key, and recordResult moves a matching
 * key into a queue of completion times. checkAllowed drops expired times and refuses with code 6
 * once completed-in-window plus in-progress loads reach maxCount. Nothing is tracked until
 * configure gives both limits positive values.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimitHandler implements AdEventSink {
	private int windowSeconds;
	private int maxCount;
	/**
	 * Keys from makeKey for loads started but not yet finished; as a set, repeated starts for the
	 * same slot and id count once.
	 */
	private Set activeKeys;
	/**
	 * Completion times from SystemClock.elapsedRealtime appended at the tail, so they stay in
	 * ascending order with the oldest at the head, which evictExpired relies on.
	 */
	private LinkedList<Long> timestamps;
	private boolean enabled;

	public RateLimitHandler() {
		this.windowSeconds = 0;
		this.maxCount = 0;
		this.activeKeys = new HashSet();
		this.timestamps = new LinkedList<Long>();
		this.enabled = false;
	}

	public void configure(int window, int max) {
		long t = System.currentTimeMillis();
		this.windowSeconds = window;
		this.maxCount = max;
		// A zero or negative value for either limit disables the handler, and every other method
		// then returns early without touching its collections.
		this.enabled = (window > 0) && (max > 0);
		Hub.getInstance().log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
				com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + window
						+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + max
						+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
						+ (this.enabled
								? com.syvetor.vipgift.d.a(new byte[]{-87, -33, -52, -122, -36, -52}, new byte[]{})
								: com.syvetor.vipgift.d.a(new byte[]{122, 68, 44, 40, 8, 108}, new byte[]{}))
						+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	@Override
	public int checkAllowed(String slot, String id, String taskType, boolean isVideo, boolean isNewUser) {
		long t = System.currentTimeMillis();
		if (!this.enabled) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return 0;
		}

		// Only requests whose id equals this value are limited, whereas onAdEvent and recordResult
		// filter on taskType instead.
		if (!com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(id)) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return 0;
		}

		if (isVideo) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return 0;
		}

		this.evictExpired();

		// Completed loads still inside the window plus loads in progress
		int totalCount = this.timestamps.size() + this.activeKeys.size();

		StringBuffer sb = new StringBuffer(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		sb.append(slot);
		sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		sb.append(this.timestamps.size());
		sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		sb.append(this.activeKeys.size());
		sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

		// Example: windowSeconds 60 and maxCount 3 with two completions in the last minute and one
		// load in progress gives 2 + 1 = 3, which is not below 3, so the result is 6.
		if (totalCount >= this.maxCount) {
			sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			Hub.getInstance().log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sb.toString());
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return 6;
		} else {
			Hub.getInstance().log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sb.toString());
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return 0;
		}
	}

	@Override
	public void onAdEvent(String slot, String id, String taskType) {
		long t = System.currentTimeMillis();
		if (!this.enabled) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return;
		}

		if (!com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(taskType)) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return;
		}

		this.activeKeys.add(this.makeKey(slot, id));
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	@Override
	public void recordResult(String slot, String id, String taskType, int errorCode, String errorTip) {
		long t = System.currentTimeMillis();
		if (!this.enabled) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return;
		}

		if (!com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(taskType)) {
			if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			return;
		}

		String key = this.makeKey(slot, id);
		// Only a result whose key was started here counts; a result with no earlier onAdEvent, or
		// a second result for the same key, adds no timestamp.
		if (this.activeKeys.remove(key)) {
			this.timestamps.offer(android.os.SystemClock.elapsedRealtime());
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	// Drops completion timestamps that have fallen out of the time window.
	private void evictExpired() {
		long t = System.currentTimeMillis();
		// The loop stops at the first entry still inside the window. Example: windowSeconds 30
		// gives 30000 ms; an entry 31000 ms or exactly 30000 ms old is polled, while one 29000 ms
		// old ends the loop.
		for (Long timestamp = this.timestamps.peekFirst(); timestamp != null; timestamp = this.timestamps.peekFirst()) {
			long now = android.os.SystemClock.elapsedRealtime();
			long elapsed = now - timestamp.longValue();
			int window = this.windowSeconds * 1000;
			if (elapsed < window) {
				break;
			}
			this.timestamps.poll();
		}
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	private String makeKey(String slot, String id) {
		long t = System.currentTimeMillis();
		// onAdEvent and recordResult both build their keys here, so a start and its result must
		// share slot and id for the result to count.
		String str = slot + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + id;
		if ((t = System.currentTimeMillis() - t) > 1686740058994L) System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		return str;
	}
}
