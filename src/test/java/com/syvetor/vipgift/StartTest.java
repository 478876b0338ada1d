package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreTestSupport;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Element;

import unnamed.ServiceManager;

/**
 * The app's start in its host: the manifest's Application, then its launcher screen, driven as a user would, printing
 * each screen it reaches and where it stops. Blank hidden values stop it: the Application in AppInitializer.initSdks
 * (the main service, looked up under a blank path, is null), the agreement in AppInitializer.trackLaunch (the account
 * service, likewise), a second start at AppSettings.isDateExpired (the consent flag and the activation date share one blank
 * key), so activation and the main screen are not reached from here (their tests start them on their own).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAsFarAsTheCodeRuns() throws Exception {
        Application host = RuntimeEnvironment.getApplication();
        // the router's route tables: what ARouter would find in the installed app's dex files
        AdCoreTestSupport.initRouter();

        String applicationClass = manifestApplication();
        say("Application " + applicationClass);
        Application app = (Application) Class.forName(applicationClass).getDeclaredConstructor().newInstance();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, host.getBaseContext()));
        Throwable stop = run(app::onCreate);
        assertStop(stop, NullPointerException.class, "com.syvetor.vipgift.application.AppInitializer", "initSdks");
        assertNull("the main service", ServiceManager.getInstance().getMainService());
        assertSame(app, PermissionHelper.getApplication());
        assertNotNull(VipgiftApplication.vipgiftApplication.getApplicationProxy());

        Intent launcher = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        say("screen " + launch.getClass().getName());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        say("dialog privacy agreement: agree");
        stop = run(() -> privacy.findViewById(com.telmeno.core.R.id.privacy_agree).performClick());
        assertStop(stop, NullPointerException.class, "com.syvetor.vipgift.application.AppInitializer", "trackLaunch");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the core keeps the agreement", PrivacyAgreementDialog.isAgreed(app));
        assertTrue("the app's consent flag", AppSettings.getInstance().readBoolFalse());

        say("start again");
        ShadowDialog.reset();
        stop = run(() -> Robolectric.buildActivity(LaunchActivity.class, launcher).setup());
        assertNull("no agreement is asked again", ShadowDialog.getLatestDialog());
        assertStop(stop, ClassCastException.class, "com.syvetor.business.utils.AppSettings", "isDateExpired");
    }

    /** The Application the manifest names (the tests' host runs a plain one, see robolectric.properties). */
    private static String manifestApplication() throws Exception {
        Properties config = new Properties();
        try (InputStream in = StartTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        Element application = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(config.getProperty("android_merged_manifest")))
                .getElementsByTagName("application").item(0);
        return application.getAttribute("android:name");
    }

    private static Throwable run(Runnable step) {
        try {
            step.run();
            return null;
        } catch (RuntimeException e) {
            return e.getCause() instanceof RuntimeException && !(e instanceof NullPointerException)
                    && !(e instanceof ClassCastException) ? e.getCause() : e;
        }
    }

    /** Prints and checks where a step stopped: the exception, the first frame of the app's code and the expected one. */
    private static void assertStop(Throwable stop, Class<?> type, String className, String method) {
        assertNotNull("the step stops", stop);
        StackTraceElement first = null;
        StackTraceElement expected = null;
        for (StackTraceElement frame : stop.getStackTrace()) {
            String name = frame.getClassName();
            if (first == null && (name.startsWith("com.syvetor") || name.startsWith("unnamed"))) {
                first = frame;
            }
            if (expected == null && name.equals(className)) {
                expected = frame;
            }
        }
        say("stops: " + stop + " at " + first + (first == expected ? "" : ", called from " + expected));
        assertEquals(type, stop.getClass());
        assertNotNull(className + " in the stack", expected);
        assertEquals(method, expected.getMethodName());
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
