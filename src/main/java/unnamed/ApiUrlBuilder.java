/*
 * Assembles link strings and starts two ARouter navigations, with all fixed text coming from
 * StringDecoder.decode. Most builders take the value NetRequestParams.getDefaultCode returns for
 * AppSecrets.getContext(), append one of the class constants and any arguments, URL-encode that
 * whole target, and put a decoded prefix in front. Some variants also add the unencoded prefix
 * plus target, encoded, as a second tail. Others first run the target through String.format or
 * choose text by NetRequestParams.isTestEnv(). The constants are set once at class initialisation
 * and only read afterwards, and no other state is kept, so the methods can be called in any order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds page links whose target address is URL-encoded onto a decoded prefix,
 * and starts router navigations.
 */
public class ApiUrlBuilder {


    /**
     * Each constant is computed by its initializer when the class is first initialised, in
     * declaration order, so the first use of any member runs every one of these decode calls once.
     */
    private static final String vipPrefixV = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramZ = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramC = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The public constants are final and shared with other classes; the builders below concatenate
     * them raw, before encoding, so their characters reach the link only in encoded form.
     */
    public static final String paramPublicA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramF = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramI = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * servicePath is the only constant that buildFormattedServiceUrl reads, and it reads it
     * through the class name.
     */
    public static final String servicePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramPublicT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * paramK is appended only by buildUrlWithParamK2. buildUrlWithParamK uses paramG instead.
     */
    private static final String paramK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramU = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramM = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramP = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The default code is turned into text with String.valueOf and compared exactly,
     * case-sensitively, with one decoded string. The method returns one of two decoded strings and
     * never the code itself.
     */
    public static String getNetworkType() {
        String type = String.valueOf(NetRequestParams.getDefaultCode(AppSecrets.getContext()));
        return type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The result depends only on NetRequestParams.isTestEnv(); each branch is a separate decode
     * call.
     */
    public static String getConnectionType() {
        return NetRequestParams.isTestEnv() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * URLEncoder.encode(String) uses the platform default charset, UTF-8 on Android. It turns a
     * space into '+' and reserved characters into %XX, so a target "12/a b" becomes "12%2Fa+b" and
     * cannot break the outer link.
     */
    public static String buildUrlWithParamC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicM);
    }

    public static String buildUrlWithParamD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicB);
    }


    /**
     * The domain is decoded once into a local, so the logged text and the returned link use the
     * same prefix.
     */
    public static String buildLoggedUrl() {
        String domain = StringDecoder.decode(new byte[]{}, new byte[]{});
        String code = String.valueOf(NetRequestParams.getDefaultCode(AppSecrets.getContext()));
        String path = code + logParam;
        // Logs at error level with a decoded tag. The message is a decoded label followed by
        // exactly the string this method returns.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + domain
                        + URLEncoder.encode(path));
        return domain + URLEncoder.encode(path);
    }


    /**
     * Same shape as the other one-constant builders, with paramC as the appended constant.
     */
    public static String buildUrlWithParamF() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + (URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramC));
    }


    /**
     * The integer goes after a decoded separator inside the encoded part. For example, value -5
     * adds "-5", which URLEncoder leaves unchanged.
     */
    public static String buildUrlWithIntParam(int value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicA + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }


    /**
     * Builds a three-part link: prefix, then the encoded target, then a decoded marker followed by
     * the encoding of prefix plus target together.
     */
    public static String buildSignedUrlWithIntB(int value) {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramD + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        // Concatenates base before encoding, so characters of the prefix such as ':' or '/' appear
        // percent-encoded in this tail. With base "B" and param "P", the result is "B" + enc("P")
        // + marker + enc("BP").
        String keyParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + param);
        return base + URLEncoder.encode(param) + keyParam;
    }


    /**
     * Follows the same steps as buildSignedUrlWithIntB, with paramD and the int value, but every
     * decoded string comes from its own decode call here.
     */
    public static String buildSignedUrlWithIntC(int value) {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramD + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        String keyParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + param);
        return base + URLEncoder.encode(param) + keyParam;
    }


    /**
     * Encodes the same code-plus-paramY text as buildUrlWithParamY; the two differ only in that
     * each prefix comes from a separate decode call.
     */
    public static String buildUrlWithParamG() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + (URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramY));
    }


    /**
     * Reuses buildBaseWithParamE, so a change to that unencoded target also changes this link.
     */
    public static String buildUrlWithEncodedBase() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildBaseWithParamE());
    }

    /**
     * Returns the raw, unencoded target. Callers must encode it themselves before putting it into
     * a link.
     */
    public static String buildBaseWithParamE() {
        return NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramE;
    }


    /**
     * Passes an explicit charset name from StringDecoder to the two-argument encode, which throws
     * UnsupportedEncodingException if the name is not supported.
     */
    public static String buildUrlWithCharset() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded = null;
        try {
            encoded = URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramF, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the charset name was rejected, encoded is still null, and string concatenation turns
        // it into the text "null" after the prefix.
        return base + encoded;
    }


    /**
     * Adds AppConfigKeys.settingNUpper after paramG inside the encoded part, so its value is read
     * each time this is called.
     */
    public static String buildUrlWithParamK() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramG + AppConfigKeys.settingNUpper);

    }

    /**
     * Unlike most builders, the target here does not start with the default code. It is
     * AppConfigKeys.settingNUpper between two decoded strings.
     */
    public static String buildUrlWithJtParam() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfigKeys.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    public static String buildUrlWithParamI() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramI);
    }

    /**
     * The double is appended using Double.toString, so 31.5 gives "31.5" but 0.0001 gives
     * "1.0E-4".
     */
    public static String buildUrlWithDoubleParam(double value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramJ + value);
    }

    public static String buildUrlWithParamZ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramZ);
    }


    public static String buildUrlWithParamA() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramA);
    }


    /**
     * fileRes is appended without encoding, directly after the prefix, so any reserved characters
     * in it pass into the link unchanged. A null fileRes appends the text "null".
     */
    public static String buildUrlWithStringAndInt(String fileRes, int colId) {
        StringBuffer sbUrl = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sbUrl.append(fileRes);
        sbUrl.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sbUrl.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only this last part is encoded. colId follows paramB with no separator, so paramB 'x'
        // and colId 12 give "...x12".
        sbUrl.append(URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramB + colId));
        return sbUrl.toString();
    }


    /**
     * All four arguments go into one target joined by decoded separators and are encoded together.
     * StringBuffer.append writes the boolean as "true" or "false", not as 1 or 0.
     */
    public static String buildSignedUrlWithFlags(String signStr, int width, int height, boolean flag) {
        StringBuffer sbUrl = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String param = new StringBuffer(NetRequestParams.getDefaultCode(AppSecrets.getContext())).append(paramH).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(signStr
        ).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(width).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(height).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString();
        sbUrl.append(URLEncoder.encode(param));
        return sbUrl.toString();
    }


    /**
     * Follows the same layout as buildSignedUrlWithFlags, with paramH, but here the values are a
     * country code and two doubles. Latitude 48.5 appends "48.5", while very small values switch
     * to exponent form.
     */
    public static String buildSignedUrlWithCoordinates(String countryCode, double latitude, double longitude, boolean flag) {
        StringBuffer sbUrl = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String param = new StringBuffer(NetRequestParams.getDefaultCode(AppSecrets.getContext())).append(paramH).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(countryCode
        ).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(latitude).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(longitude).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString();
        sbUrl.append(URLEncoder.encode(param));
        return sbUrl.toString();
    }

    public static String buildUrlWithParamPublicC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicC);
    }

    public static String buildUrlWithParamPublicD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicD);
    }

    public static String buildUrlWithParamPublicE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicE);
    }

    public static String buildUrlWithParamPublicF() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicF);
    }

    /**
     * imgUrl is encoded with the rest of the target, so its own '/' and '?' become %2F and %3F and
     * stay inside this one parameter.
     */
    public static String buildUrlWithStringF(String imgUrl) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext())
                + paramPublicF + StringDecoder.decode(new byte[]{}, new byte[]{}) + imgUrl);
    }

    public static String buildUrlWithParamPublicK() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicK);
    }

    /**
     * Same as buildUrlWithParamPublicK, plus a decoded separator and str. A null str adds the text
     * "null".
     */
    public static String buildUrlWithStringK(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicK + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String buildUrlWithParamPublicG() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicG);
    }

    public static String buildUrlWithParamPublicH() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicH);
    }

    public static String buildUrlWithParamPublicI() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicI);
    }

    public static String buildUrlWithParamPublicJ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicJ);
    }

    /**
     * The flag is written as 1 or 0, unlike the builders that append a boolean as "true" or
     * "false". For example, num 3 and flag true add "3", a separator, then "1".
     */
    public static String buildUrlWithIntAndFlag(int num, boolean flag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicL + StringDecoder.decode(new byte[]{}, new byte[]{})
                + num + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String buildUrlWithParamPublicN() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicN);
    }

    /**
     * param follows paramPublicO directly, with no separator between them.
     */
    public static String buildUrlWithPrefixO(int param) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicO + param);
    }

    /**
     * param is joined to paramPublicQ without a separator and encoded along with it.
     */
    public static String buildUrlWithStringPublicQ(String param) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicQ + param);
    }

    /**
     * url is encoded as part of the target, so an address passed in ends up percent-encoded inside
     * the link.
     */
    public static String buildUrlWithStringPublicP(String url) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicP + url);
    }

    /**
     * NetRequestParams.isTestEnv() picks which of two decoded strings is encoded after the prefix.
     * The default code is not used.
     */
    public static String buildUrlWithStatusFlag() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String strUrl = NetRequestParams.isTestEnv() ? URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})) : URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str + strUrl;
    }

    /**
     * Passing null makes buildFormattedServiceUrl take the branch without the extra part.
     */
    public static String buildServicePathUrl() {
        return buildFormattedServiceUrl(null);
    }

    /**
     * The result is the formatted text followed by a decoded marker and that same text encoded
     * again. Parts encoded in the first pass are therefore encoded twice in the tail, so "/"
     * becomes "%2F" and then "%252F".
     */
    public static String buildFormattedServiceUrl(String extra) {
        String baseParam;
        // TextUtils.isEmpty treats both null and "" as having no extra part, so neither adds a
        // separator.
        if (TextUtils.isEmpty(extra)) {
            baseParam = URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + ApiUrlBuilder.servicePath);
        } else {
            baseParam = URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + ApiUrlBuilder.servicePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
        }
        // baseParam is passed as a format argument, not as the pattern, so any '%' it gained from
        // encoding is not read as a format directive.
        String formatMore = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), baseParam);
        String finalEncoded = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(formatMore);
        // The formatted text is returned once as it is and once encoded after the marker.
        return formatMore + finalEncoded;
    }

    public static String buildUrlWithParamPublicT() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramPublicT);
    }


    /**
     * Opens a route whose path comes from StringDecoder, putting the two ints in the route's
     * extras under decoded keys. navigation() starts it at once, so this needs an initialised
     * ARouter.
     */
    public static void navigateWithIntParams(int arg1, int arg2) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), arg1)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), arg2)
                .navigation();
    }

    public static String buildUrlWithParamK2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramK);

    }

    /**
     * Same three-part layout as buildSignedUrlWithIntB: prefix, encoded target, then a marker plus
     * the encoded prefix and target. Here the target is the code plus paramU.
     */
    public static String buildSignedUrlWithParamU() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramU;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + param);
        return base + URLEncoder.encode(param) + key;
    }


    /**
     * Uses the same three-part layout with paramL, so the second tail again encodes the prefix
     * together with the target.
     */
    public static String buildSignedUrlWithParamL() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramL;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + param);
        return base + URLEncoder.encode(param) + key;
    }

    /**
     * The second argument is appended before the first.
     */
    public static String buildUrlWithParamM(String first, String second) {
        // Both arguments are encoded inside the target with their decoded separators, so '&' or
        // '=' in them becomes %26 or %3D and does not split the target.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramM
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + second
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + first);
    }

    public static String buildUrlWithParamN() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramN);
    }

    /**
     * Always sets the three boolean extras to true, false and true, in that order. Only the string
     * extra varies with the caller's value.
     */
    public static void navigateWithString(String value) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), value)
                .navigation();
    }

    /**
     * A plain case-sensitive substring test on the raw constant, which throws NullPointerException
     * for a null url. It finds paramPublicT in an encoded link only where encoding left its
     * characters unchanged.
     */
    public static boolean containsParamPublicT(String url) {
        return url.contains(paramPublicT);
    }

    /**
     * Returns the target without encoding. suffix follows paramO directly, and a null suffix adds
     * "null".
     */
    public static String buildBaseWithParamO(String suffix) {
        return NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramO + suffix;
    }

    /**
     * String.format gets five arguments, the last a boxed long, and their order must match the
     * decoded pattern. Uri.encode differs from URLEncoder: a space becomes "%20", not "+", and
     * characters such as '!' or '(' are left as they are.
     */
    public static String buildFormattedUrlWithParamP(String first, String second, long value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getDefaultCode(AppSecrets.getContext()), paramP, first, second,
                Long.valueOf(value)));
    }

    public static String buildUrlWithParamY() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext()) + paramY);
    }

    /**
     * A decoded string is appended straight after the default code, with no class constant in
     * between, and the whole target is encoded.
     */
    public static String buildUrlWithEncodedParamAppend() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetRequestParams.getDefaultCode(AppSecrets.getContext())
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
