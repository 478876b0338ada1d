/*
 * Chooses where downloaded APK and patch files are cached. getCacheFile resolves a path under the
 * app's external cache, falling back to the internal cache. createApkFile and createPatchFile
 * place their file in a folder named by subDir there. Through CachedTaskRunner they also delete,
 * in the background, every other plain file in that folder, so only the file being created
 * survives.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.CachedTaskRunner;
import unnamed.DownloadRequest;
import unnamed.FileCreator;

public class CacheFileManager extends FileCreator
{
    private final String subDir;

    public CacheFileManager(String subDir) {
        this.subDir = subDir;
    }
    /**
     * 获取接定的缓存文件
     */
    public static File getCacheFile(String name) {
        //加一层扩展缓存区

        File extraCacheDir = PermissionHelper.getApplication().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used instead.
        if(null == extraCacheDir){
            extraCacheDir = PermissionHelper.getApplication().getCacheDir();
        }

        // The decoded suffix is joined onto the path string rather than added as a child File, and
        // name then becomes a child of the combined path.
        File dir = new File(extraCacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        return new File(dir, name);
    }

    public static String apkDirName(String url) {
        return StringDecoder.decode(new byte[] {
        }, new byte[] {
        }) + url;

    }

    public static String patchDirName(String url) {
        return StringDecoder.decode(new byte[] {
        }, new byte[] {
        })+url;

    }

    /**
     * @param request 下载请求体
     * @return 缓存文件
     */
    @Override
    public File createApkFile(DownloadRequest request) {
        File dir = prepareDirectory(apkDirName(request.getName()));
        dir.mkdirs();
        // The returned file's name equals the nameToKeep handed to prepareDirectory, so the
        // background cleanup spares it.
        return new File(dir,  apkDirName(request.getName()));
    }

    /**
     * @param request 下载请求体
     * @return 缓存文件
     */
    @Override
    public File createPatchFile(DownloadRequest request)
    {
        File dir = prepareDirectory(patchDirName(request.getName()));
        dir.mkdirs();
        return new File(dir, patchDirName(request.getName()));

    }

    private File prepareDirectory(String fileName)
    {
        File dir = getCacheFile(subDir);
        // The cleanup runs asynchronously, so it may happen before or after mkdirs and before the
        // download writes anything. If the folder does not exist yet, listFiles returns null and
        // nothing is deleted.
        CachedTaskRunner.getInstance().execute(() -> deleteStaleFiles(dir, fileName));

        return dir;
    }

    private static void deleteStaleFiles(File dir, String nameToKeep)
    {
        File[] files = dir.listFiles();
        if (files != null)
        {
            for (File child : files)
            {
                // Subdirectories are left alone, and only plain files whose name differs from
                // nameToKeep are removed.
                if (!child.isDirectory() && !child.getName().equals(nameToKeep))
                {
                    child.delete();
                }
            }
        }
    }
}
