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
    protected final INativeAdRender delegate;
    protected final NativeAdContainer container;

    public NativeAdWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        ViewGroup originTemplate = delegate.i();
        this.container = new NativeAdContainer(originTemplate.getContext());
        if (originTemplate.getParent() != null) {
            ViewGroup parent = (ViewGroup) originTemplate.getParent();
            parent.removeView(originTemplate);
            parent.addView(this.container);
        }
        this.container.addView(originTemplate);
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public TextView b() {
        long s = System.currentTimeMillis();
        TextView view = this.delegate.b();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public ImageView c() {
        long s = System.currentTimeMillis();
        ImageView view = this.delegate.c();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public TextView d() {
        long s = System.currentTimeMillis();
        TextView view = this.delegate.d();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public TextView e() {
        long s = System.currentTimeMillis();
        TextView view = this.delegate.e();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public View f() {
        long s = System.currentTimeMillis();
        View view = this.delegate.f();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public ImageView g() {
        long s = System.currentTimeMillis();
        ImageView view = this.delegate.g();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public int h() {
        long s = System.currentTimeMillis();
        int result = this.delegate.h();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public void a(boolean z) {
        long s = System.currentTimeMillis();
        this.delegate.a(z);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public <T extends ViewGroup> T i() {
        long s = System.currentTimeMillis();
        NativeAdContainer container = this.container;
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public ImageView j() {
        long s = System.currentTimeMillis();
        ImageView view = this.delegate.j();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public Context k() {
        long s = System.currentTimeMillis();
        Context context = this.delegate.k();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public ViewGroup l() {
        long s = System.currentTimeMillis();
        ViewGroup group = this.delegate.l();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public void b(boolean z) {
        long s = System.currentTimeMillis();
        this.delegate.b(z);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public View m() {
        long s = System.currentTimeMillis();
        View view = this.delegate.m();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public void c(boolean z) {
        long s = System.currentTimeMillis();
        this.delegate.c(z);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.telmeno.core.adcore.ad.view.style.g
    public void a(AbstractAdPresenter<?> adPresenter) {
        long s = System.currentTimeMillis();
        this.delegate.a(adPresenter);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
