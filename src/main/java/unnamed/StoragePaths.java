/*
 * Builds path strings under the external storage root. ROOT_DIR sits under the root, CONFIG_DIR
 * under ROOT_DIR, and each remaining file and subdirectory path under CONFIG_DIR, joined with
 * File.separator. All of them are computed together at interface initialization, so they reflect
 * the storage directory at that moment. Building these strings creates nothing on disk.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {

    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String ROOT_DIR = externalStorageRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONFIG_DIR = ROOT_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONFIG_FILE = CONFIG_DIR + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String DOWNLOAD_IMAGE_DIR = CONFIG_DIR + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirC = CONFIG_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirD = CONFIG_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirE = CONFIG_DIR + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirF = CONFIG_DIR + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * subDirG and subDirH join settingNUpper straight onto the decoded name with no separator
     * between them. Because these fields are initialized with the others, any use of this
     * interface also initializes AppConfigKeys.
     */
    String subDirG = CONFIG_DIR + File.separator + AppConfigKeys.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirH = CONFIG_DIR + File.separator + AppConfigKeys.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirI = CONFIG_DIR + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

}
