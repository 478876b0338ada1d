package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/** A web page's title bar buttons: shown in a row, or behind one "more" button. */
public class ActionBarButtonList {

    /** 1: the buttons open from a "more" button. */
    private int type;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMoreType() {
        return type == 1;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons != null ? buttons : new ArrayList<>();
    }

    /** Whether a button still has its red point. */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
