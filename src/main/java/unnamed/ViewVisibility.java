/*
 * Null-tolerant helpers that show a view, hide it as GONE, or detach it from its parent. show and
 * hide call setVisibility only when the state actually changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibility {
    /**
     * 显示View的快捷方法
     *
     * @param target target
     */
    public static void show(View target) {
        if (target == null) return;
        if (target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏View的快捷方法
     */
    public static void hide(View target) {
        if (target == null) return;
        if (target.getVisibility() != View.GONE) {
            target.setVisibility(View.GONE);
        }

    }

    /**
     * 从父容器中移除
     */
    public static void removeFromParent(View target) {
        // Returns quietly for a null view or one that is already detached. Otherwise the parent
        // must be a ViewGroup, or the cast below throws ClassCastException.
        if (target == null || target.getParent() == null) {
            return;
        }
        ((ViewGroup) target.getParent()).removeView(target);
    }
}
