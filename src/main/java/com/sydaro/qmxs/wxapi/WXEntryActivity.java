/*
 * Reuses the shared WeChat entry activity unchanged under this app's wxapi package.
 */
package com.sydaro.qmxs.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {
}
