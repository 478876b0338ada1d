package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The page that hosts the Cocos game: the engine's view, with the layer of feed and banner ads over it. It binds the
 * bridge through which the game calls the app (CocosBridgeHandle.call) and lets it go when the page ends.
 */
public class CocosGamePage extends CocosBaseFragment {
    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView container;
    private CocosInterfaceImpl bridge;

    @Override
    protected View onCreateView(Activity host) {
        FrameLayout root = new FrameLayout(host);
        glSurfaceView = new Cocos2dxGLSurfaceView(host);
        container = new FeedAdContainerView(host);
        root.addView(glSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, glSurfaceView);
        return root;
    }

    /** The layer where the game's feed and banner ads are placed. */
    public FeedAdContainerView getContainer() {
        return container;
    }

    /** Runs {@code runnable} on the engine's GL thread, where scripts may run in the game. */
    public void runOnGLThread(Runnable runnable) {
        glSurfaceView.queueEvent(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bridge.destroy();
        CocosBridgeHandle.recycle();
    }
}
