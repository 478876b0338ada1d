/*
 * Returns the text found after a decoded start marker in a string, ending at a decoded end marker
 * when one lies after it. Otherwise the text ends at the last occurrence of a third decoded
 * marker, or at the end of the input. A missing start marker gives null.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {
    public static String extractContent(String input) {
        String startMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 查找开始标记的位置
        int startIndex = input.indexOf(startMarker);
        if (startIndex != -1) {
            // The end marker is searched from the start of the input, not from after the start
            // marker, so an earlier occurrence fails the startIndex < endIndex test below.
            int endIndex = input.indexOf(endMarker);
            // 检查结束标记是否存在
            if (endIndex != -1) {
                // Example: with the start marker at 10 and the end marker at 30, startIndex
                // becomes 16 and the characters from 16 to 29 are returned.
                startIndex += 6; // 移到开始标记之后
                // 如果两个标记的位置有效，返回中间的内容
                if (startIndex < endIndex) {
                    return input.substring(startIndex, endIndex);
                } else {
                    // 否则查找备用结束标记最后出现的位置
                    int lastIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 如果找到该标记，并且开始位置在它之前
                    if (lastIndex != -1 && startIndex < lastIndex) {
                        return input.substring(startIndex, lastIndex);
                    }
                    // 否则取到文本末尾
                    return input.substring(startIndex);
                }
            } else {
                // 如果没有结束标记，则取到文本末尾
                return input.substring(startIndex + 6);
            }
        }
        // 如果开始标记不存在，返回null
        return null; 
    }
}
