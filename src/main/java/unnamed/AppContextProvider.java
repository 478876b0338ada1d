package unnamed;

import android.app.Application;
import android.content.Context;

/** Holds the application it is given at start and hands it out. */
public interface AppContextProvider {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
