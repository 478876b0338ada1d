package com.syvetor.business.web.actionbarbutton.view;

/** Told which of the title bar's buttons was tapped. */
public interface ActionBarButtonListener {
    void onButtonClick(int index);
}
