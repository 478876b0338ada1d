/*
 * Gathers app-wide settings into static final fields that are filled once, when the class is first
 * initialized. Most values come from the app router returned by
 * ServiceManager.getInstance().getAppRouter(). Some are decoded in place by StringDecoder, and two
 * are copied from the build's AppConfig. Because every field is read at class load, the router
 * must be ready before any code touches this class. Later changes inside the router are not
 * reflected here.
 */
package unnamed;

import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

/**
 * If any getter or decode call throws during static initialization, the whole class fails: the
 * first access gets an ExceptionInInitializerError and every later access gets a
 * NoClassDefFoundError, so one bad setting makes all of them unreachable.
 */
public class AppConfigKeys {
    /**
     * Initializers run top to bottom, and each one calls
     * ServiceManager.getInstance().getAppRouter() again. No field refers to another, so reordering
     * them changes only the order of router calls. settingA and settingOUpper are the only int
     * settings; all the rest are strings.
     */
    public static final int settingA = ServiceManager.getInstance().getAppRouter().getSettingA();
    public static final String settingB = ServiceManager.getInstance().getAppRouter().getSettingB();
    public static final String settingC = ServiceManager.getInstance().getAppRouter().getSettingC();
    public static final String settingD = ServiceManager.getInstance().getAppRouter().getSettingD();
    public static final String settingE = ServiceManager.getInstance().getAppRouter().getSettingE();
    public static final String settingF = ServiceManager.getInstance().getAppRouter().getSettingF();
    public static final String settingG = ServiceManager.getInstance().getAppRouter().getSettingG();
    public static final String settingH = ServiceManager.getInstance().getAppRouter().getSettingH();
    public static final String settingI = ServiceManager.getInstance().getAppRouter().getSettingI();
    public static final String settingJ = ServiceManager.getInstance().getAppRouter().getSettingJ();
    public static final String settingK = ServiceManager.getInstance().getAppRouter().getSettingK();
    public static final String settingL = ServiceManager.getInstance().getAppRouter().getSettingL();
    public static final String settingM = ServiceManager.getInstance().getAppRouter().getSettingM();
    public static final String settingN = ServiceManager.getInstance().getAppRouter().getSettingN();
    public static final String settingO = ServiceManager.getInstance().getAppRouter().getSettingO();
    public static final String settingP = ServiceManager.getInstance().getAppRouter().getSettingP();
    /**
     * settingQ and the other StringDecoder fields do not go through the router. Their values come
     * from the byte pairs alone, so they are the same whatever router is installed.
     */
    public static final String settingQ = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String settingAUpper = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingRUpper = ServiceManager.getInstance().getAppRouter().getSettingRUpper();
    public static final String settingX = ServiceManager.getInstance().getAppRouter().getSettingX();
    public static final String settingY = ServiceManager.getInstance().getAppRouter().getSettingY();
    public static final String settingZ = ServiceManager.getInstance().getAppRouter().getSettingZ();

    public static final String settingR = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * The router fields from here to settingIUpper follow the same pattern: one getter call each,
     * evaluated once and never refreshed.
     */
    public static final String settingBUpper = ServiceManager.getInstance().getAppRouter().getSettingBUpper();
    public static final String settingCUpper = ServiceManager.getInstance().getAppRouter().getSettingCUpper();
    public static final String settingDUpper = ServiceManager.getInstance().getAppRouter().getSettingDUpper();
    public static final String settingEUpper = ServiceManager.getInstance().getAppRouter().getSettingEUpper();
    public static final String settingFUpper = ServiceManager.getInstance().getAppRouter().getSettingFUpper();
    public static final String settingGUpper = ServiceManager.getInstance().getAppRouter().getSettingGUpper();
    public static final String settingHUpper = ServiceManager.getInstance().getAppRouter().getSettingHUpper();
    public static final String settingIUpper = ServiceManager.getInstance().getAppRouter().getSettingIUpper();

    public static final String settingT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingJUpper = ServiceManager.getInstance().getAppRouter().getSettingJUpper();
    public static final String settingKUpper = ServiceManager.getInstance().getAppRouter().getSettingKUpper();
    public static final String settingLUpper = ServiceManager.getInstance().getAppRouter().getSettingLUpper();
    public static final String settingMUpper = ServiceManager.getInstance().getAppRouter().getSettingMUpper();
    /**
     * StoragePaths uses settingNUpper as the start of two subdirectory names, so initializing
     * StoragePaths also forces this class, and all its router calls, to run.
     */
    public static final String settingNUpper = ServiceManager.getInstance().getAppRouter().getSettingNUpper();
    public static final String settingSUpper = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * ChannelHelper uses settingOUpper as its fallback channel id. It replaces any channel that
     * does not parse as an int, and it is what setChannelId stores when given -1.
     */
    public static final int settingOUpper = ServiceManager.getInstance().getAppRouter().getSettingOUpper();
    public static final String settingPUpper =ServiceManager.getInstance().getAppRouter().getSettingPUpper();

    public static final String settingU = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingQUpper = ServiceManager.getInstance().getAppRouter().getSettingQUpper();

    public static final String settingTUpper = ServiceManager.getInstance().getAppRouter().getSettingTUpper();
    public static final String settingUUpper = ServiceManager.getInstance().getAppRouter().getSettingUUpper();
    public static final String settingVUpper = ServiceManager.getInstance().getAppRouter().getSettingVUpper();
    public static final String settingWUpper = ServiceManager.getInstance().getAppRouter().getSettingWUpper();
    public static final String settingXUpper = ServiceManager.getInstance().getAppRouter().getSettingXUpper();
    public static final String settingYUpper = ServiceManager.getInstance().getAppRouter().getSettingYUpper();
    public static final String settingZUpper = ServiceManager.getInstance().getAppRouter().getSettingZUpper();
    /**
     * settingV and settingW are decoded locally, like settingQ. The decoded fields sit between
     * router fields, but since none depends on another, their position has no effect.
     */
    public static final String settingV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingAa = ServiceManager.getInstance().getAppRouter().getSettingAa();
    public static final String settingAb = ServiceManager.getInstance().getAppRouter().getSettingAb();
    public static final String settingAc = ServiceManager.getInstance().getAppRouter().getSettingAc();
    public static final String settingAd = ServiceManager.getInstance().getAppRouter().getSettingAd();
    public static final String settingAe = ServiceManager.getInstance().getAppRouter().getSettingAe();
    public static final String settingAf = ServiceManager.getInstance().getAppRouter().getSettingAf();
    public static final String settingAg = ServiceManager.getInstance().getAppRouter().getSettingAg();
    public static final String settingAh = ServiceManager.getInstance().getAppRouter().getSettingAh();
    public static final String settingAi = ServiceManager.getInstance().getAppRouter().getSettingAi();

    // the build's channel and product name, and settings read under their own names
    public static final String CHANNEL = AppConfig.CHANNEL;
    /**
     * APP_PRODUCT, like CHANNEL, copies an AppConfig value instead of asking the router.
     * ChannelHelper works out its channel separately at run time and does not read this CHANNEL
     * field.
     */
    public static final String APP_PRODUCT = AppConfig.PRODUCT_NAME;
    /**
     * These three are fetched from the router at class load like the lettered fields, so they too
     * stay fixed for the life of the process.
     */
    public static final String DEFAULT_MINI_PROGRAM_ID = ServiceManager.getInstance().getAppRouter().getDefaultMiniProgramId();
    public static final String SKIP_AD_CHANNEL = ServiceManager.getInstance().getAppRouter().getSkipAdChannel();
    public static final String debugValue = ServiceManager.getInstance().getAppRouter().getDebugValue();
}
