/*
 * Holds one decoded name, exposed to Java callers as a static field.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object AppSettings {
	@JvmField
	val name = StringDecoder.decode(byteArrayOf(),byteArrayOf())
}
