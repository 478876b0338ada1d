/*
 * Re-parents an INativeAdRender's root view inside a new NativeAdContainer at construction and
 * splices that container into the root's old parent. Every render call is then forwarded to the
 * delegate, except getRootView, which returns the container. The delegate's child views stay
 * inside its original root, so getters such as getTitleView and getClickView return views that now
 * live under the container. The constructor reads getRootView immediately, so the delegate must
 * already return a non-null root. Each forwarding method times the delegate call and prints the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Delegating style that moves the delegate's root view into a NativeAdContainer
 * and exposes that container as the root instead.
 */
public class NativeAdWrapper implements INativeAdRender {
    /**
     * Receives every call except getRootView and is held for the wrapper's whole lifetime.
     */
    protected final INativeAdRender delegate;
    /**
     * Created once per wrapper from the template's context; it becomes the only parent of the
     * delegate's root view.
     */
    protected final NativeAdContainer container;

    public NativeAdWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        // The delegate's root is read only once, here. If the delegate later returns a different
        // root, the container still holds this one.
        ViewGroup originTemplate = delegate.getRootView();
        this.container = new NativeAdContainer(originTemplate.getContext());
        // An attached template is detached first, and the container joins the same parent. addView
        // without an index appends the container as the last child, and its layout params come
        // from the parent's defaults, not the template's.
        if (originTemplate.getParent() != null) {
            ViewGroup parent = (ViewGroup) originTemplate.getParent();
            parent.removeView(originTemplate);
            parent.addView(this.container);
        }
        // This must follow removeView. Android throws IllegalStateException when adding a view
        // that still has a parent, so reversing the order would fail for attached templates.
        this.container.addView(originTemplate);
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public TextView getTitleView() {
        // Forwards to the delegate; the returned view is the delegate's own child, now nested
        // under the container. The same holds for the view getters below.
        long s = System.currentTimeMillis();
        TextView view = this.delegate.getTitleView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public ImageView getIconView() {
        long s = System.currentTimeMillis();
        ImageView view = this.delegate.getIconView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public TextView getDescView() {
        long s = System.currentTimeMillis();
        TextView view = this.delegate.getDescView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public TextView getButtonView() {
        long s = System.currentTimeMillis();
        TextView view = this.delegate.getButtonView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public View getCloseView() {
        long s = System.currentTimeMillis();
        View view = this.delegate.getCloseView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public ImageView getAdTagView() {
        // The ad-tag view also comes from the delegate; this wrapper adds no tag of its own.
        long s = System.currentTimeMillis();
        ImageView view = this.delegate.getAdTagView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public int getAdStyle() {
        // The style id comes unchanged from the delegate, so wrapping never alters how a style is
        // classified.
        long s = System.currentTimeMillis();
        int result = this.delegate.getAdStyle();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public void setCloseVisible(boolean z) {
        // Visibility changes are applied by the delegate to its own views; nothing in this class
        // hides or shows the container itself.
        long s = System.currentTimeMillis();
        this.delegate.setCloseVisible(z);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public <T extends ViewGroup> T getRootView() {
        // Returns the container rather than the delegate's root. Because the cast is unchecked, a
        // caller that expects a ViewGroup subtype the container is not fails with
        // ClassCastException at the call site.
        long s = System.currentTimeMillis();
        NativeAdContainer container = this.container;
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public ImageView getImageView() {
        long s = System.currentTimeMillis();
        ImageView view = this.delegate.getImageView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public Context getContext() {
        // The context is returned from the delegate, not from the container.
        long s = System.currentTimeMillis();
        Context context = this.delegate.getContext();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public ViewGroup getMediaContainer() {
        // The media container is still the delegate's, so media views added to it end up inside
        // the NativeAdContainer too.
        long s = System.currentTimeMillis();
        ViewGroup group = this.delegate.getMediaContainer();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public void setAdTagVisible(boolean z) {
        long s = System.currentTimeMillis();
        this.delegate.setAdTagVisible(z);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public View getClickView() {
        // The click view is the delegate's. A presenter registering it will find the container
        // among its ancestors.
        long s = System.currentTimeMillis();
        View view = this.delegate.getClickView();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public void setButtonVisible(boolean z) {
        // Button visibility, like close and ad-tag visibility, is left wholly to the delegate.
        long s = System.currentTimeMillis();
        this.delegate.setButtonVisible(z);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.telmeno.core.adcore.ad.view.style.INativeAdRender
    public void render(AbstractAdPresenter<?> adPresenter) {
        // Rendering is left to the delegate with the same presenter. The delegate fills its own
        // views, which already sit inside the container from construction.
        long s = System.currentTimeMillis();
        this.delegate.render(adPresenter);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
