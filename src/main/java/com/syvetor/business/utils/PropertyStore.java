/*
 * Keeps key/value pairs in one properties file on storage, reached through a lazily created
 * singleton. Each public call first checks AppSecrets.isEnabled() and a runtime permission through
 * PermissionUtils; if either fails, saving does nothing and reading returns the caller's default.
 * saveProperty creates the directories and the file, then hands off to writeProperty, which loads
 * the existing pairs, sets one key and writes the whole set back. getProperty reads the same file
 * and falls back to the default.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.AppSecrets;
import unnamed.StoragePaths;

/**
 * 属性配置工具类
 *
 * <p>功能：属性配置的写入和读取</p>
 */
public class PropertyStore {
    
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile PropertyStore instance;
    
    private PropertyStore() {
    }
    
    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    
    /**
     * 设置属性配置
     *
     * @param propertyName 配置文件路径
     * @param key 属性名
     * @param value 属性值
     */
    private void writeProperty(String propertyName, String key, String value) {
        if (!AppSecrets.isEnabled()) {
            return;
        }

        // The permission name is decoded at run time; without that permission the file is never
        // opened.
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return;
        }

        Properties properties;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        properties = new Properties();

        try {
            // The existing pairs are loaded before the output stream opens, because opening
            // FileOutputStream empties the file; the new key is then added to the full set, so the
            // other keys are written back with it.
            fis = new FileInputStream(propertyName);
            properties.load(fis);
            fos = new FileOutputStream(propertyName);
            properties.setProperty(key, value);
            properties.store(fos, StringDecoder.decode(new byte[] {}, new byte[] {}) + key + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether loading or storing failed; a failure while
            // closing is only printed.
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 设置属性配置
     *
     * @param key 属性名
     * @param value 属性值
     */
    public synchronized void saveProperty(String key, String value) {
        // synchronized on the singleton makes saves and reads wait for each other, so getProperty
        // never reads the file while saveProperty is rewriting it.
        if (!AppSecrets.isEnabled()) {
            return;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return;
        }

        // 创建文件夹
        File file = new File(StoragePaths.ROOT_DIR);
        // If a directory or the file can't be created, the FileInputStream in writeProperty
        // throws, which is caught and printed, so the save is dropped without an error reaching
        // the caller.
        if (!file.exists()) {
            file.mkdir();
        }

        // 创建文件夹
        File file2 = new File(StoragePaths.CONFIG_DIR);
        if (!file2.exists()) {
            file2.mkdir();
        }

        // 创建文件
        File pfrDirectory = new File(StoragePaths.CONFIG_FILE);
        if (!pfrDirectory.exists()) {
            try {
                pfrDirectory.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 设置属性，插入数据
        writeProperty(StoragePaths.CONFIG_FILE,key,value);
    }
    
    /**
     * 获取属性配置
     *
     * @param key 属性名
     * @param defaultValue 默认值
     * @return 属性值
     */
    public synchronized String getProperty(String key, String defaultValue) {
        if (!AppSecrets.isEnabled()) {
            return defaultValue;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return defaultValue;
        }

        // A missing file, a read error or bad content all return defaultValue, and
        // properties.getProperty also returns it when the key is absent.
        String value = defaultValue;

        // 创建定义对象
        Properties properties = new Properties();

        // 获取配置文件中数据
        try (FileInputStream inputStream = new FileInputStream(StoragePaths.CONFIG_FILE)) {
            // 加载数据
            properties.load(inputStream);

            value = properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }

        return value;
    }

}
