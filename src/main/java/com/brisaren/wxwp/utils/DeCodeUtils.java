package com.brisaren.wxwp.utils;

/**
 * 把 Json 文本中的 \\uXXXX 转义还原成字符，便于日志阅读
 */
public class DeCodeUtils {

    public static String decode(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // 不是合法的转义，原样保留
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
