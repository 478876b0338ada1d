/*
 * Stores the Application handed to init so callers of the AppContextProvider methods can reach it
 * later. Both getters return the same stored object, so they yield null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplicationHolder implements AppContextProvider{

    /**
     * Set only by init. getApplicationContext returns this Application object directly and does
     * not call its own getApplicationContext.
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();

        mApplication = application;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059612L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    final public Application getApplication() {
        long startTime = System.currentTimeMillis();

        Application result = mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059612L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    final public Context getApplicationContext() {
        long startTime = System.currentTimeMillis();

        Application result = mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059612L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
