package unnamed

import android.content.Context
import com.telmeno.core.base.ContextHolder

/** The app's context and debug state for the business code; the debug state is [AdDebugSwitch]. */
object AppSecrets {

    @JvmStatic
    val isDebug: Boolean
        get() = AdDebugSwitch.isEnabled()

    @JvmStatic
    fun getContext(): Context = ContextHolder.getContext()

    @JvmStatic
    fun isEnabled(): Boolean = AdDebugSwitch.isEnabled()

    @JvmStatic
    fun isDebugEnabled(): Boolean = AdDebugSwitch.isEnabled()

    @JvmStatic
    fun isDebugMode(): Boolean = AdDebugSwitch.isEnabled()
}
