package unnamed;

import com.telmeno.core.adcore.ad.view.style.IAdStyleRender;

/**
 * The style-render counterpart of {@link NativeAdWrapper}: a GDT loader hands the core's style render through it.
 * IAdStyleRender declares no members, so the decorator only holds the render it wraps.
 */
public class StyleViewDecorator implements IAdStyleRender {
    protected final IAdStyleRender delegate;

    public StyleViewDecorator(IAdStyleRender delegate) {
        this.delegate = delegate;
    }
}
