/*
 * Wraps one named private SharedPreferences file with typed getters and setters for strings,
 * booleans, ints, floats and longs, plus contains and remove. Every write opens its own editor and
 * calls commit, so each put is a separate synchronous disk write on the calling thread. Getters
 * return a fixed default when the key is absent, so contains is the way to tell a missing key from
 * a stored default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context paramContext, String paramString) {
        // Mode 0 is Context.MODE_PRIVATE. Stores built with the same name read and write the same
        // preferences file.
        this.prefs = paramContext.getSharedPreferences(paramString, 0);
    }

    public void putString(String paramString1, String paramString2) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(paramString1, paramString2);
        // commit blocks until the write finishes. Its boolean result is not passed back here;
        // remove is the only method that returns it.
        editor.commit();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public String getString(String paramString) {
        long l = System.currentTimeMillis();
        // A missing key yields the empty string. If the key holds a value of another type,
        // SharedPreferences throws ClassCastException.
        paramString = this.prefs.getString(paramString, "");
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return paramString;
    }

    public void putBoolean(String paramString, boolean paramBoolean) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(paramString, paramBoolean);
        editor.commit();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public boolean remove(String paramString) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(paramString);
        // Returns commit's result, so the caller learns whether the removal was written.
        boolean bool = editor.commit();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return bool;
    }

    public boolean getBoolean(String paramString) {
        long l = System.currentTimeMillis();
        // An absent key gives false, so false can mean a stored false or a key never written; use
        // contains or getBooleanOr to tell them apart.
        boolean bool = this.prefs.getBoolean(paramString, false);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return bool;
    }

    public boolean getBooleanOr(String paramString, boolean paramBoolean) {
        long l = System.currentTimeMillis();
        // The caller's default is returned only when the key is absent; for example,
        // getBooleanOr(k, true) on a fresh file yields true.
        paramBoolean = this.prefs.getBoolean(paramString, paramBoolean);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return paramBoolean;
    }

    public boolean contains(String paramString) {
        long l = System.currentTimeMillis();
        boolean bool = this.prefs.contains(paramString);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return bool;
    }

    public void putInt(String paramString, int paramInt) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(paramString, paramInt);
        editor.commit();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public int getInt(String paramString) {
        long l = System.currentTimeMillis();
        // An absent key gives 0. For example, after putInt(k, 0) and on a fresh file, getInt(k)
        // returns 0 both times, and only contains(k) tells them apart.
        int i = this.prefs.getInt(paramString, 0);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return i;
    }

    public void putFloat(String paramString, float paramFloat) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat(paramString, paramFloat);
        editor.commit();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public float getFloat(String paramString) {
        long l = System.currentTimeMillis();
        // An absent key gives 0.0F, with the same ambiguity as getInt.
        float f = this.prefs.getFloat(paramString, 0.0F);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return f;
    }

    public void putLong(String paramString, long paramLong) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(paramString, paramLong);
        editor.commit();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public long getLong(String paramString) {
        long l2 = System.currentTimeMillis();
        // An absent key gives 0L.
        long l1 = this.prefs.getLong(paramString, 0L);
        l2 = System.currentTimeMillis() - l2;
        if (l2 > 1686740059625L)
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[0], new byte[0]));
        return l1;
    }
}
