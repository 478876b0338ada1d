/*
 * Plain data: each field has a bean-style getter and setter, and nothing checks or converts
 * values. Fields never set stay null, or 0 for the ints, so a 0 flag reads the same as an absent
 * one.
 */
package com.syvetor.business.bean;

/** The reward dialog a web page shows over itself (AdDialogView), as the page's JSON gives it. */
public class AdDialogBean {

    private String titleLogo;
    /** 1: the background behind the logo turns. */
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    /** Beans the user gets now. */
    private int addGold;
    /** Beans the user holds, and what they are worth. */
    private int currentGold;
    /**
     * Kept as text, unlike the two bean counts, so any money formatting arrives with the value.
     */
    private String currentGoldToMoney;
    private String btnTopText;
    /** One colour, or several for a gradient. */
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    /** The banner ad's position; none shows without one. */
    private String adPosition;
    /** 1: the dialog can be closed, after delayCloseSecond seconds. */
    private int canClose;
    /**
     * Counted in seconds; 0 when unset.
     */
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    /**
     * Returns the raw flag; by the field's rule only 1 turns the animation on.
     */
    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * A whole number of beans; 0 stands both for none and for an absent value.
     */
    public int getAddGold() {
        return addGold;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    /**
     * Returns the colour text unparsed. A gradient's several colours arrive in this one string,
     * and nothing here splits them.
     */
    public String getBtnTopColor() {
        return btnTopColor;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    /**
     * Returned untouched; null or empty means no banner, by the field's rule.
     */
    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Any value other than 1 leaves the dialog without a close option, by the field's rule.
     */
    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }
}
