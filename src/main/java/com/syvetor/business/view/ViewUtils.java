package com.syvetor.business.view;

import unnamed.ViewVisibility;

/** {@link ViewVisibility} (show and hide views that may not be there) under the name this package's views call. */
public final class ViewUtils extends ViewVisibility {

    private ViewUtils() {
    }
}
