package unnamed;

import java.io.File;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) file creator, under the name the code gives it:
 * chooses where a request's file goes. {@link DownloadManager2} downloads into {@code createApkFile}; a file
 * already there is taken as downloaded, since a download only lands there once complete. Patches are not
 * downloaded by this stand-in.
 */
public abstract class FileCreator {

    public abstract File createApkFile(DownloadRequest request);

    public abstract File createPatchFile(DownloadRequest request);
}
