package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {

    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String appRootDir = externalStorageRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String appDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirA = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirB = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirC = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirD = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirE = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirF = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirG = appDir + File.separator + AppConfigKeys.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirH = appDir + File.separator + AppConfigKeys.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});

    String subDirI = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

}
