/*
 * Performs the base SDK setup that AppInitializer.initSdks runs through super. It turns the ad
 * debug switch off, applies it to Umeng logging and pre-initializes Umeng with the manifest app id
 * and channel. It also enables automatic page collection and installs a log handler.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AdDebugSwitch;
import unnamed.ChannelHelper;
import unnamed.LogConfig;
import unnamed.LogHandler;
import unnamed.Logger;

public class BaseAppInitializer extends BaseInitializer {

    private final boolean autoReportEnabled = false;

    public BaseAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdks() {
        // The switch is set first, so the Umeng log flag on the next line and the isEnabled checks
        // AppInitializer makes afterwards read false.
        AdDebugSwitch.setEnabled(false);
        UMConfigure.setLogEnabled(AdDebugSwitch.isEnabled());

        String appId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelHelper.getChannel(application));
        // This is preInit only; the full UMConfigure.init happens in AppInitializer.initUmeng once
        // consent is given.
        UMConfigure.preInit(application,
                appId,   // 友盟应用id
                channel); // 渠道

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        LogConfig config = LogConfig.builder()
                .setEnabled(false)
                .setLevel(0)
                .setMaxLength(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        Logger.setHandler(new LogHandler(config) {
            @Override
            public boolean shouldLog(int priority, String tag) {
                // Returns false for every priority and tag.
                return false;
            }
        });
    }
}
