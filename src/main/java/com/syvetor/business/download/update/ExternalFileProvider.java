/*
 * Another file creator for downloads. It keeps APK and patch files in one decoded-name folder
 * under the app's cache and empties that folder before handing out each new file. The Context
 * comes from the chained call, and the external cache falls back to the internal cache when it is
 * null.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.DownloadRequest;
import unnamed.FileCreator;

public class ExternalFileProvider extends FileCreator
{
    private File getCacheDirectory()
    {

        Context app = org.lzh.framework.updatepluginlib.util.a.a().c();
        File extraCacheDir = app.getExternalCacheDir();
        if(null == extraCacheDir){
            extraCacheDir = app.getCacheDir();
        }

        File dir = new File(extraCacheDir, StringDecoder.decode(new byte[] {
        
        }, new byte[] {
        
        }));
        return dir;
    }

    /**
     * @param request 下载请求体
     * @return 缓存文件
     */
    @Override
    public File createApkFile(DownloadRequest request)
    {
        File dir = getCacheDirectory();
        //创建之前删除之前原有的文件
        FileUtils.deleteDir(getCacheDirectory().getAbsolutePath());
        // mkdirs runs after the clear and recreates the folder in case deleteDir removed it, so
        // the returned file has an existing parent.
        dir.mkdirs();
        // APK and patch files share the folder and differ only by a decoded prefix. Each create
        // call empties the folder first, so creating one discards the other.
        return new File(dir, StringDecoder.decode(new byte[] {
        
        }, new byte[] {
        
        }) + request.getName());
    }

    /**
     * @param request 下载请求体
     * @return 缓存文件
     */
    @Override
    public File createPatchFile(DownloadRequest request)
    {
        File dir = getCacheDirectory();
        //创建之前删除之前原有的文件
        FileUtils.deleteDir(getCacheDirectory().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[] {
        
        }, new byte[] {
        
        }) + request.getName());
    }
}
