/*
 * Resizes an activity's root content view so it stays above the soft keyboard. The constructor
 * takes the first child of android.R.id.content and registers a global layout listener on it. Each
 * layout pass calls adjustContentHeight, which compares the window's visible frame height with the
 * content frame's measured height and rewrites the child's layout-params height. Call detach to
 * unregister the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardResizer {


    private final FrameLayout contentLayout;
    private View contentChild;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always sets a height.
     */
    private int lastVisibleHeight;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyboardResizer(Activity activity) {


        contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content view must already have a child, meaning setContentView has run; otherwise
        // this is null and the listener registration throws.
        contentChild = contentLayout.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();

                adjustContentHeight();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059115L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // adjustContentHeight mutates this same params object, and the changes apply through
        // requestLayout.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long startTime = System.currentTimeMillis();

        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int height = contentLayout.getMeasuredHeight();
            int differ = height - visibleHeight;

            // A gap larger than a quarter of the container counts as the keyboard being shown.
            // Example with height 2000 and visible 1200: differ is 800, which exceeds 500, so the
            // child gets 1200, plus the status bar height on API 19+. With visible 1900, differ is
            // 100, so the child goes back to 2000.
            if (differ > height / 4) {
                // 键盘弹出 根据需求调整
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = height - differ + StatusBarUtils3.getStatusBarHeight(contentLayout.getResources());
                } else {
                    contentParams.height = height - differ;
                }

            } else {
                // 键盘收起
                contentParams.height = height;
            }
            contentChild.requestLayout();
            // Saving the height only when it changes means the relayout triggered by requestLayout
            // does not rewrite the params again.
            lastVisibleHeight = visibleHeight;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取可见高
     */
    private int getVisibleHeight() {
        long startTime = System.currentTimeMillis();

        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // Height of the window area not covered by system UI such as the keyboard.
        int visibleHeight = r.bottom - r.top;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visibleHeight;
    }





    public void detach() {
        long startTime = System.currentTimeMillis();

        // Clearing layoutListener makes a second detach a no-op.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
