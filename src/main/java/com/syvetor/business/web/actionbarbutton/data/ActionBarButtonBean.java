package com.syvetor.business.web.actionbarbutton.data;

/** One button of a web page's title bar, as the page's JSON gives it. */
public class ActionBarButtonBean {

    /** 0: an icon, 1: a text, else an icon over a caption. */
    private int type;
    /** The icon's URL, or the text of a text button. */
    private String src;
    /** The caption under an icon. */
    private String text;
    /** What the page runs when the button is tapped. */
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    /** The user has seen what the red point pointed at. */
    public void clearRedPoint() {
        redPoint = false;
    }
}
