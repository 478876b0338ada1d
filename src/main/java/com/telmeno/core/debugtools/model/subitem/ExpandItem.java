package com.telmeno.core.debugtools.model.subitem;

/** One of the choices of a change item: what the list shows and the value it stands for. */
public interface ExpandItem<T> {
    String showTitle();

    T data();
}
