/*
 * Holds sixty-two public string fields, each assigned once by passing two byte arrays to
 * StringDecoder.decode while the class initializes. The JVM runs these initializers in the order
 * written, from constant01 to constant62, on the class's first active use, such as the first read
 * of any field, so every decode call happens in that one pass and none runs again. Because each
 * value comes from a method call rather than a literal, none of the fields is a compile-time
 * constant, and other classes read it at runtime instead of copying the text into their own
 * compiled code. No code in this class reads or combines the fields; they exist only to be read
 * from elsewhere.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * String constants decoded from byte arrays when the class is loaded.
 */
public class StringConstants {
	/**
	 * Both arguments are empty arrays here, as they are for every field below, so whatever decode
	 * returns for an empty pair is set by StringDecoder alone. Check that class before assuming
	 * any field is non-null or non-empty.
	 */
	public static final String constant01 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant02 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant03 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant04 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant05 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant06 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant07 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant08 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant09 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant10 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant11 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant12 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant13 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant14 = StringDecoder.decode(new byte[] {},new byte[] {});
	/**
	 * If decode throws for any one field, initialization of the whole class fails with
	 * ExceptionInInitializerError. Every later attempt to use the class then gets
	 * NoClassDefFoundError, so one bad pair of arrays makes all sixty-two fields unreadable, not
	 * just the field that failed.
	 */
	public static final String constant15 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant16 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant17 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant18 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant19 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant20 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant21 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant22 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant23 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant24 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant25 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant26 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant27 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant28 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant29 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant30 = StringDecoder.decode(new byte[] {},new byte[] {});
	/**
	 * No initializer reads another field, so declaration order only decides when each decode call
	 * runs and which failure shows first. A field inserted between two others has its call run
	 * between theirs.
	 */
	public static final String constant31 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant32 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant33 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant34 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant35 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant36 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant37 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant38 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant39 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant40 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant41 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant42 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant43 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant44 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant45 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant46 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant47 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant48 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant49 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant50 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant51 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant52 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant53 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant54 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant55 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant56 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant57 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant58 = StringDecoder.decode(new byte[] {},new byte[] {});
	/**
	 * The annotation only makes the compiler warn code that refers to constant59. The field is
	 * still assigned, and its decode call still runs in the same pass as the rest.
	 */
	@Deprecated
	public static final String constant59 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant60 = StringDecoder.decode(new byte[] {},new byte[] {});
	public static final String constant61 = StringDecoder.decode(new byte[] {},new byte[] {});
	/**
	 * Renaming or removing any of these public fields breaks compiled code that refers to it by
	 * name. Adding a field after this one leaves the existing names and their initialization order
	 * unchanged.
	 */
	public static final String constant62 = StringDecoder.decode(new byte[] {},new byte[] {});
}
