/*
 * Collects memory statistics for the current process and provides a static helper that clears an
 * input method manager field. The constructor caches the activity manager, the process's own pid
 * and a method found by reflection. describeMemory calls that method through getProcessMemoryInfo
 * and appends Java and native heap figures into one text, returning null when the lookup failed.
 * hideKeyboard does not use any of that state.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

	private Method memoryInfoMethod = null;

	private ActivityManager activityManager = null;

	private int[] pids = null;

	/**
	 * Any failure leaves the remaining fields null; a null memoryInfoMethod makes
	 * getProcessMemoryInfo return null.
	 */
	public MemoryUtil(Context context) {
		try {
			activityManager = (ActivityManager) context
					.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A one-element array, so the result holds a single entry for this process.
			pids = new int[] { android.os.Process.myPid() };
			Class<?> convertClass = Class
					.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Looked up on the class named by a decoded string, with an int array as its only
			// parameter.
			memoryInfoMethod = convertClass.getDeclaredMethod(
					StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
		} catch (Exception e) {
		}
	}

	private Debug.MemoryInfo getProcessMemoryInfo() {
		if (memoryInfoMethod != null) {
			try {
				Debug.MemoryInfo[] info = (Debug.MemoryInfo[]) memoryInfoMethod
						.invoke(activityManager, (Object) pids);
				if (info != null) {
					// Index 0 matches the single pid; an empty result would throw and be caught
					// below.
					return info[0];
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public String describeMemory() {
		String description = null;
		Debug.MemoryInfo memInfo = getProcessMemoryInfo();
		if (memInfo != null) {
			description = StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memInfo.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			// totalMemory is the heap the runtime currently holds, so used memory is total minus
			// free: 64 MiB total and 16 MiB free give 48 MiB used.
			long maxMem = Runtime.getRuntime().totalMemory();
			long freeMem = Runtime.getRuntime().freeMemory();
			description += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ ((float) maxMem / 1024f) / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
			description += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ ((float) (maxMem - freeMem) / 1024f) / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
			// Divided by 1024 only once, so this figure is in KiB while the two above are in MiB.
			description += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ ((float) freeMem / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			// Shifting right by 10 divides by 1024 and turns bytes into KiB; 2097152 bytes become
			// 2048.
			long nMalloc = Debug.getNativeHeapSize() >> 10;
			long nAlloc = Debug.getNativeHeapAllocatedSize() >> 10;
			long nFree = Debug.getNativeHeapFreeSize() >> 10;
			description += StringDecoder.decode(new byte[]{}, new byte[]{}) + nMalloc
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ nAlloc + StringDecoder.decode(new byte[]{}, new byte[]{}) + nFree
					+ StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return description;
	}

	/**
	 * Invokes a method on the input method manager with the window's token, then sets a declared
	 * field to null; a null activity returns at once.
	 */
	public static void hideKeyboard(Activity activity) {
		if (null == activity) {
			return;
		}
		// tries up to four times, stopping once the field has been cleared
		for (int i = 0; ++i != 5; ) {
			try {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (imm != null) {
					// getMethod throws NoSuchMethodException instead of returning null, so a
					// missing method lands in the catch and the loop tries again.
					Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
							IBinder.class);
					if (method != null) {
						method.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}
					// getDeclaredField also throws when the field is absent, so the return below
					// is reached only after a successful set.
					Field field = InputMethodManager.class
							.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (field != null) {
						field.setAccessible(true);
						field.set(imm, null);
						return;
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
