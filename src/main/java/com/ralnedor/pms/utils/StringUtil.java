/*
 * Static string helpers for the app: comparing date-time text, formatting money amounts, rounding,
 * digit and emptiness checks, emoji filtering for input text, trimming image paths to file names,
 * normalising building-unit labels, and reading the sex digit of an ID card number.
 */
package com.ralnedor.pms.utils;

import android.text.TextUtils;

import com.ralnedor.pms.enums.DateFormats;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("static-access")
public class StringUtil {


    /**
     * 比较时间大小：date1 早于 date2 返回 1，晚于返回 0，其余返回 -1
     */
    public static int CompareDateSize(String date1, String date2) {
        try {
            // Both values are parsed and re-formatted through DateUtils, then dashes, whitespace
            // and colons are stripped so each becomes one long whose numeric order follows time
            // order; equal values and any parse failure both give -1.
            String s1 = DateUtils.getString(date1, DateFormats.YYYY_MM_DD_HH_MM_SS);
            String s2 = DateUtils.getString(date2, DateFormats.YYYY_MM_DD_HH_MM_SS);
            long d1 = Long.valueOf(s1.replaceAll("[-\\s:]", ""));
            long d2 = Long.valueOf(s2.replaceAll("[-\\s:]", ""));
            if (d1 < d2)
                return 1;
            else if (d1 > d2)
                return 0;
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * 对浮点数据进行格式化为带，的金额
     */
    public static String formatMoneyString(String value) {
        if (TextUtils.isEmpty(value))
            return "0.00";
        else
            return formatMoneyString(Float.parseFloat(value));

    }

    public static String formatMoneyString(float value) {
        // Zero short-cuts straight to "0.00"; the empty-string overload above also lands here.
        if (value == 0)
            return "0.00";
        // Groups thousands with commas and always keeps two decimals: 1234.5 becomes "1,234.50".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(value);
    }

    public static String formatMoneyStringWithoutSplit(String value) {
        // Removes only the grouping commas: "1,234.50" becomes "1234.50".
        return formatMoneyString(value).replace(",", "");
    }

    public static double oneFormatInteger(int scale, double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        // BigDecimal.valueOf uses the double's shortest decimal text, so oneFormatInteger(2,
        // 1.005) rounds half up to 1.01.
        bd = bd.setScale(scale, bd.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static boolean isNumber(String src) {
        if (isEmpty(src))
            return false;
        // matches() needs the whole string to be ASCII digits; blank input was already rejected,
        // so "12a", "-1" and "1.5" all give false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(src);
        if (!matcher.matches()) {
            return false;
        }
        return true;

    }

    public static String splitAssign(String keyword, String symbol, int position) {
        String result = "";
        // Position 0 returns the text before the first '=', any positive position the text after
        // the last '=', a negative one an empty string; "a=b=c" with 1 gives "c", and input
        // without '=' comes back whole.
        String[] parts = keyword.split("=");
        if (position == 0)
            result = parts[position];
        else if (position > 0)
            result = parts[parts.length - 1];

        return result;

    }

    /**
     * 判断关键字是否存在
     */
    public static boolean indexOf(String keyword, String symbol) {

        if (keyword == null) {
            return false;
        }
        // A null keyword was already answered with false above.
        if (keyword.indexOf(symbol) != -1) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        if (str == null)
            return true;
        if (str.length() == 0)
            return true;
        // Whitespace-only text also counts as empty.
        if (str.trim().length() == 0)
            return true;
        return false;
    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 判断一个字符串是否为url
     */
    public static boolean isUrl(String str) {
        // Only the prefix is checked, so both "http" and "https" addresses pass.
        return (str != null) && !str.trim().equals("") && str.startsWith("http");
    }


    /**
     * EditText上处理  过滤表情符号
     */
    public static String removeEmoji(CharSequence charSequence) {
        String dest = "";
        // Tests each UTF-16 char on its own; surrogate halves count as emoji, so any character
        // outside the basic plane is dropped along with them.
        for (int i = 0; i < charSequence.length(); i++) {
            char codePoint = charSequence.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //非表情字符才保留
                dest += codePoint;
            }
        }
        return dest;
    }

    /**
     * 是否包含表情符号
     */
    public static boolean isEmojiCharacter(CharSequence charSequence) {
        for (int i = 0; i < charSequence.length(); i++) {
            char codePoint = charSequence.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                //确认有表情字符
                return true;
            }
        }
        return false;
    }


    /**
     * 是否为表情符号
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Flags a char outside the listed ranges: control characters other than tab, line feed and
        // carriage return, the surrogate block 0xD800 to 0xDFFF, 0xFFFE and 0xFFFF, and 0x263A.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * 截取图片路径中的文件名称
     */
    public static String returnsPhotoUrlFileName(String photoUrl) {
        // For ".com/" paths the segment after its first occurrence is kept and only its last
        // extension removed, so folders may remain; other paths return the last slash segment with
        // its extension; text without a slash gives "".
        if (photoUrl.indexOf(".com/") != -1) {
            String splitStr[] = photoUrl.split(".com/", -1);
            int dotIndex = splitStr[1].lastIndexOf(".");
            return dotIndex != -1 ? splitStr[1].substring(0, dotIndex) : splitStr[1];
        } else if (photoUrl.indexOf("/") != -1) {
            String splitStr[] = photoUrl.split("/", -1);
            return splitStr[splitStr.length - 1];
        } else {
            return "";
        }


    }

    /**
     * 处理楼栋单元文字
     */
    public static String getBuildingUnit(String buildingUnit) {
        // Normalises a label to end in 栋: "3楼栋" and "3号楼" become "3栋", "3" becomes "3栋"; blank
        // input and exactly "楼栋" are returned unchanged.
        if (isNotEmpty(buildingUnit) && !buildingUnit.equals("楼栋")) {
            if (StringUtil.indexOf(buildingUnit, "楼栋")) {
                buildingUnit = buildingUnit.replace("楼栋", "栋");
            } else if (StringUtil.indexOf(buildingUnit, "号楼")) {
                buildingUnit = buildingUnit.replace("号楼", "栋");
            } else if (!StringUtil.indexOf(buildingUnit, "栋")) {
                buildingUnit = buildingUnit + "栋";
            }
        }
        return buildingUnit;
    }

    /**
     * 处理号楼文字
     */
    public static String getBuildingUnitForHaoLou(String buildingUnit) {
        // Mirrors getBuildingUnit with 号楼 as the target: "3栋" becomes "3号楼" and "3" becomes "3号楼".
        if (isNotEmpty(buildingUnit) && !buildingUnit.equals("号楼")) {
            if (StringUtil.indexOf(buildingUnit, "楼栋")) {
                buildingUnit = buildingUnit.replace("楼栋", "号楼");
            } else if (StringUtil.indexOf(buildingUnit, "号楼")) {
                // 已包含号楼，不处理
            } else {
                if (StringUtil.indexOf(buildingUnit, "栋")) {
                    buildingUnit = buildingUnit.replace("栋", "号楼");
                } else {
                    buildingUnit = buildingUnit + "号楼";
                }
            }
        }
        return buildingUnit;
    }

    /**
     * 通过身份证判断性别
     */
    public static String[] getSex(String idcard) {
        String[] result = new String[2];
        // Null input or any length other than 15 or 18 yields two empty strings.
        if (idcard == null || (idcard.length() != 15 && idcard.length() != 18)) {
            result[0] = "";
            result[1] = "";
        } else {
            String sex = "";
            if (idcard.length() == 15) {
                // The sex digit is the 15th character of a 15-digit number or the 17th of an
                // 18-digit one; even gives female "0", while odd or non-digit gives male "1".
                sex = idcard.substring(14, 15);
            } else {
                sex = idcard.substring(16, 17);
            }
            if (TextUtils.isDigitsOnly(sex) && Integer.parseInt(sex) % 2 == 0) {
                result[0] = "女";
                result[1] = "0";
            } else {
                result[0] = "男";
                result[1] = "1";
            }
        }
        return result;
    }
}
