/*
 * Keeps string settings in a properties file under external storage, reached through one lazily
 * created instance. Both save and get stop early, with get returning the default, unless
 * AdCoreConfig reports enabled and a permission checked through PermissionUtils is granted. save
 * makes sure the directory and file exist, appends the AdCoreConfig key suffix to the key, and
 * passes the path, full key and value to writeProperty, which loads the whole file, sets one entry
 * and writes everything back. get reads the file fresh on every call and looks up the same
 * suffixed key.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class StorageConfig {
    public interface ConfigKeys {
        String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private String storageDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    private String configPath = storageDir +File.separator+ StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile StorageConfig instance;

    public static StorageConfig getInstance() {
        if (null == instance) {
            synchronized (StorageConfig.class) {
                if (null == instance) {
                    instance = new StorageConfig();
                }
            }
        }
        return instance;
    }

    private StorageConfig() {
    }

    /**
     * The parameters are, in order, the file path, the property name and its value. Every
     * IOException, including a missing file, is swallowed, so the write is skipped without any
     * signal.
     */
    private void writeProperty(String key, String value, String key2) {
        if (!AdCoreConfig.isEnabled()) {
            return;
        }
        if(!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return;
        }
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(key);
            properties.load(inputStream);
            // Opened only after load has read the file, because FileOutputStream truncates the
            // file when it opens, and loading afterwards would see nothing.
            outputStream = new FileOutputStream(key);
            properties.setProperty(value, key2);

            // store是直接覆盖文件，并没有做更新文件
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public synchronized void save(String key, String value) {
        if (!AdCoreConfig.isEnabled()) {
            return;
        }
        if(!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return;
        }
        File f = new File(storageDir);
        if (!f.exists()) {
            // mkdir creates only the last directory level, and both its result and a createNewFile
            // failure are ignored; if the file still does not exist, writeProperty fails to open
            // it and skips the write.
            f.mkdir();
        }
        File f1 = new File(configPath);
        if (!f1.exists()) {
            try {
                f1.createNewFile();
            } catch (IOException e) {
            }
        }
        // Example: key "volume" with suffix "_b" is stored as "volume_b", and get appends the same
        // suffix, so a change in the suffix hides all earlier entries.
        String key2 = key + AdCoreConfig.getKeySuffix();
        writeProperty(configPath, key2, value);
    }

    public synchronized String get(String key, String defaultValue) {
        if (!AdCoreConfig.isEnabled()) {
            return defaultValue;
        }
        if(!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return defaultValue;
        }
        Properties properties = new Properties();
        // Any failure here, such as an absent file or one that cannot be parsed, falls through to
        // the default.
        try (FileInputStream inputStream = new FileInputStream(configPath)) {
            properties.load(inputStream);
            String key2 = key + AdCoreConfig.getKeySuffix();
            return properties.getProperty(key2, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
