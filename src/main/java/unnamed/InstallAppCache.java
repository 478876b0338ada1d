/*
 * Provides a lazily created singleton whose putApp records install data per package name in a
 * static concurrent map. Empty names and null data are ignored. The maps are static, so every
 * caller shares the same contents.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {

    /**
     * Keyed by package name; ConcurrentHashMap rejects null keys and values, which the guard in
     * putApp also keeps out.
     */
    private static Map<String, InstallAppData> installApps = new ConcurrentHashMap<>();

    private static Map<String, InstallAppData> reminderApps = new ConcurrentHashMap<>();

    private InstallAppCache(){
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static InstallAppCache instance = null;

    public static InstallAppCache getInstance(){
        long a=System.currentTimeMillis();
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from each creating one.
        if(instance == null){
            synchronized (InstallAppCache.class){
                if(instance == null){
                    instance = new InstallAppCache();
                }
            }
        }
        long l=System.currentTimeMillis()-a;
        if(l>1686740059110L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return instance;
    }

    public void putApp(String packageName,InstallAppData appData){
        long a=System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both are skipped; a repeated package name
        // replaces the earlier entry.
        if(!TextUtils.isEmpty(packageName) && appData != null){
            installApps.put(packageName,appData);
        }
        long l=System.currentTimeMillis()-a;
        if(l>1686740059110L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void addApp(InstallAppData appData){
        long a=System.currentTimeMillis();
        long l=System.currentTimeMillis()-a;
        if(l>1686740059110L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void removeApp(String packageName){
        long a=System.currentTimeMillis();
        long l=System.currentTimeMillis()-a;
        if(l>1686740059110L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


}
