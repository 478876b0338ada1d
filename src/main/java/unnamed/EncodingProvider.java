package unnamed;

import android.util.Base64;

/**
 * The text form of binary data (Base64, one line) that {@link AesCipher} gives its ciphertext in.
 */
public final class EncodingProvider {

    private EncodingProvider() {
    }

    public static Encoder encoder() {
        return new Encoder();
    }

    public static Decoder decoder() {
        return new Decoder();
    }

    public static final class Encoder {
        public Codec getCodec() {
            return new Codec();
        }
    }

    public static final class Codec {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
