/*
 * Builds a ProgressDialog from the given context and makes it non-cancelable, then hands it back
 * for the caller to show and dismiss.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.widget.ProgressDialog;

/**
 * 进度对话框管理工具
 */
public class ProgressDialogHelper {

    /**
     * 创建进度对话框
     */
    @SuppressWarnings("deprecation")
    public static AlertDialog createProgressDialog(Context context) {
        long __startMs = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // Back presses and outside touches no longer close it, so the caller must dismiss it
        // explicitly.
        dialog.setCancelable(false);
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dialog;
    }
}
