package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/** Says that the network cannot be reached; its button asks the page or game to load again. */
public class NoNetworkDialog {

    private NoNetworkDialog() {
    }

    public static void showNoNetworkDialog(Context context, NoNetworkCallback reLoadCallback) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_network_title)
                .setMessage(R.string.no_network_text)
                .setPositiveButton(R.string.no_network_reload, (d, which) -> reLoadCallback.onReload())
                .show();
    }
}
