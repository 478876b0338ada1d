package com.qq.e.ads.dfa;

/** Stand-in for the GDT ad SDK's listener of its install-or-open dialog (see com.qq.e.comm.GdtStandIn). */
public interface GDTAppDialogClickListener {
    /** The user answered the dialog. */
    void onButtonClick(int buttonType);
}
