package com.ralnedor.pms.utils;

/**
 * 银行卡校验（Luhn）及按卡号前六位（BIN）识别发卡行，返回“银行·卡种”，未收录的返回""
 */
public class BackCardUtils {
    private static final String[][] BINS = {
            {"622202", "中国工商银行·借记卡"},
            {"621226", "中国工商银行·借记卡"},
            {"622848", "中国农业银行·借记卡"},
            {"621700", "中国建设银行·借记卡"},
            {"622700", "中国建设银行·借记卡"},
            {"436742", "中国建设银行·借记卡"},
            {"621661", "中国银行·借记卡"},
            {"456351", "中国银行·借记卡"},
            {"622260", "交通银行·借记卡"},
            {"622588", "招商银行·借记卡"},
            {"621799", "中国邮政储蓄银行·借记卡"},
    };

    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{2,}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static String getDetailNameOfBank(String cardNo) {
        for (String[] bin : BINS) {
            if (cardNo.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }
}
