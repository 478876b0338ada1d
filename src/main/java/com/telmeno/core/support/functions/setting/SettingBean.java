/*
 * Carries eight show flags, one for each row of the settings page; the bean travels as a
 * Serializable intent extra, and SettingActivity adds a row only when its flag is true.
 */
package com.telmeno.core.support.functions.setting;

import java.io.Serializable;

/** Which entries the settings page shows. */
public class SettingBean implements Serializable {

    /**
     * Every flag starts true, so a bean with no setter called, like the one SettingActivity makes
     * when the extra is missing, shows all eight rows.
     */
    private boolean showPrivacy = true;
    /**
     * The privacy, user terms, SDK list, rollback and feedback rows get no click action and are
     * shown disabled, so their flags only decide whether an inert row appears.
     */
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    /**
     * Turning this off drops the row that signs the user out of the core and closes the page.
     */
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public boolean isShowUserTerm() {
        return showUserTerm;
    }

    public boolean isShowSDKList() {
        return showSDKList;
    }

    public boolean isShowPermission() {
        return showPermission;
    }

    public boolean isShowRollback() {
        return showRollback;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    public boolean isShowLogoutAccount() {
        return showLogoutAccount;
    }

    public boolean isShowPushMessage() {
        return showPushMessage;
    }
}
