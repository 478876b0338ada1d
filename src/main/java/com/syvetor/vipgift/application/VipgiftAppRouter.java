/*
 * Serves AppRouter's getters from this module's resources. The constructor keeps the Application
 * and its Resources, and each setting getter reads one integer or string resource on every call.
 * Nothing is cached here, so each answer follows the resources for the current configuration. The
 * resource id follows the getter's name: getSettingKUpper reads R.string.setting_k_upper, and
 * getSettingAa reads R.string.setting_aa.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.res.Resources;

import com.syvetor.business.router.app.AppRouter;
import com.syvetor.vipgift.R;

/**
 * The app's {@link AppRouter}: its application, and the settings that {@code AppConfigKeys} reads, from
 * {@code res/values/settings.xml}. The Application hands it to {@code ServiceManager} first thing at start.
 */
public class VipgiftAppRouter implements AppRouter {
    /**
     * The Application given at construction, returned as is by getApplication.
     */
    private final Application application;
    /**
     * Taken once from the Application so that the many getters need not fetch it on each call.
     */
    private final Resources resources;

    /**
     * Must be given the live Application: getResources is called right away, so a null argument
     * fails here rather than at the first setting read.
     */
    public VipgiftAppRouter(Application application) {
        this.application = application;
        this.resources = application.getResources();
    }

    /**
     * Callers get the same Application object that was passed to the constructor, not a copy.
     */
    @Override
    public Application getApplication() {
        return application;
    }

    /**
     * getSettingA and getSettingOUpper are the only integer settings; all the others are strings.
     * Resources.getInteger and getString throw Resources.NotFoundException when an id has no value
     * for the current configuration, and getString never returns null.
     */
    @Override public int getSettingA() { return resources.getInteger(R.integer.setting_a); }
    /**
     * The string getters return whatever the resources give for the current locale and
     * configuration, so a qualified values folder can change the answer.
     */
    @Override public String getSettingB() { return resources.getString(R.string.setting_b); }
    @Override public String getSettingC() { return resources.getString(R.string.setting_c); }
    @Override public String getSettingD() { return resources.getString(R.string.setting_d); }
    @Override public String getSettingE() { return resources.getString(R.string.setting_e); }
    @Override public String getSettingF() { return resources.getString(R.string.setting_f); }
    @Override public String getSettingG() { return resources.getString(R.string.setting_g); }
    @Override public String getSettingH() { return resources.getString(R.string.setting_h); }
    @Override public String getSettingI() { return resources.getString(R.string.setting_i); }
    @Override public String getSettingJ() { return resources.getString(R.string.setting_j); }
    @Override public String getSettingK() { return resources.getString(R.string.setting_k); }
    @Override public String getSettingL() { return resources.getString(R.string.setting_l); }
    @Override public String getSettingM() { return resources.getString(R.string.setting_m); }
    @Override public String getSettingN() { return resources.getString(R.string.setting_n); }
    @Override public String getSettingO() { return resources.getString(R.string.setting_o); }
    @Override public String getSettingP() { return resources.getString(R.string.setting_p); }
    @Override public String getSettingRUpper() { return resources.getString(R.string.setting_r_upper); }
    @Override public String getSettingX() { return resources.getString(R.string.setting_x); }
    @Override public String getSettingY() { return resources.getString(R.string.setting_y); }
    @Override public String getSettingZ() { return resources.getString(R.string.setting_z); }
    @Override public String getSettingBUpper() { return resources.getString(R.string.setting_b_upper); }
    @Override public String getSettingCUpper() { return resources.getString(R.string.setting_c_upper); }
    @Override public String getSettingDUpper() { return resources.getString(R.string.setting_d_upper); }
    @Override public String getSettingEUpper() { return resources.getString(R.string.setting_e_upper); }
    @Override public String getSettingFUpper() { return resources.getString(R.string.setting_f_upper); }
    @Override public String getSettingGUpper() { return resources.getString(R.string.setting_g_upper); }
    @Override public String getSettingHUpper() { return resources.getString(R.string.setting_h_upper); }
    @Override public String getSettingIUpper() { return resources.getString(R.string.setting_i_upper); }
    @Override public String getSettingJUpper() { return resources.getString(R.string.setting_j_upper); }
    @Override public String getSettingKUpper() { return resources.getString(R.string.setting_k_upper); }
    @Override public String getSettingLUpper() { return resources.getString(R.string.setting_l_upper); }
    @Override public String getSettingMUpper() { return resources.getString(R.string.setting_m_upper); }
    @Override public String getSettingNUpper() { return resources.getString(R.string.setting_n_upper); }
    /**
     * Read from R.integer like getSettingA, so its value must be declared as an integer resource
     * and not as a string.
     */
    @Override public int getSettingOUpper() { return resources.getInteger(R.integer.setting_o_upper); }
    @Override public String getSettingPUpper() { return resources.getString(R.string.setting_p_upper); }
    @Override public String getSettingQUpper() { return resources.getString(R.string.setting_q_upper); }
    @Override public String getSettingTUpper() { return resources.getString(R.string.setting_t_upper); }
    @Override public String getSettingUUpper() { return resources.getString(R.string.setting_u_upper); }
    @Override public String getSettingVUpper() { return resources.getString(R.string.setting_v_upper); }
    @Override public String getSettingWUpper() { return resources.getString(R.string.setting_w_upper); }
    @Override public String getSettingXUpper() { return resources.getString(R.string.setting_x_upper); }
    @Override public String getSettingYUpper() { return resources.getString(R.string.setting_y_upper); }
    @Override public String getSettingZUpper() { return resources.getString(R.string.setting_z_upper); }
    /**
     * The settings setting_aa through setting_ai follow the same pattern as the single-letter ones
     * and are all strings.
     */
    @Override public String getSettingAa() { return resources.getString(R.string.setting_aa); }
    @Override public String getSettingAb() { return resources.getString(R.string.setting_ab); }
    @Override public String getSettingAc() { return resources.getString(R.string.setting_ac); }
    @Override public String getSettingAd() { return resources.getString(R.string.setting_ad); }
    @Override public String getSettingAe() { return resources.getString(R.string.setting_ae); }
    @Override public String getSettingAf() { return resources.getString(R.string.setting_af); }
    @Override public String getSettingAg() { return resources.getString(R.string.setting_ag); }
    @Override public String getSettingAh() { return resources.getString(R.string.setting_ah); }
    @Override public String getSettingAi() { return resources.getString(R.string.setting_ai); }
    /**
     * The last three getters use their own resource names instead of the setting_ pattern:
     * default_mini_program_id, skip_ad_channel and debug_value.
     */
    @Override public String getDefaultMiniProgramId() { return resources.getString(R.string.default_mini_program_id); }
    @Override public String getSkipAdChannel() { return resources.getString(R.string.skip_ad_channel); }
    @Override public String getDebugValue() { return resources.getString(R.string.debug_value); }
}
