/*
 * Groups shared web constants into four nested interfaces whose fields are implicitly public
 * static final. Three groups hold strings produced by StringDecoder.decode, and one group holds
 * small integer result codes. Each nested interface is a separate type, so its strings are decoded
 * only when that interface is first initialized.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    public interface SchemeKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These are compile-time constants, so callers get the values inlined and must be recompiled
     * if a value changes.
     */
    public interface ResultCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    /**
     * Each of these thirteen strings is decoded once, when this interface is initialized, not on
     * every read.
     */
    public interface MessageKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface HostKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
