package com.syvetor.business.activity;

/** What a {@link BaseTitleBarActivity} shows in its title bar. */
public class TitleBarOptions {
    public CharSequence title;
}
