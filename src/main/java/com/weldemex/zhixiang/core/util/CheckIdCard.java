/*
 * Validates an 18-character ID number held as a normalised string. The format check runs first,
 * then the birth date in characters 7–14, then the weighted check sum; any failed step returns
 * false.
 */
package com.weldemex.zhixiang.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland China resident ID number (GB 11643-1999): 18 characters, a real birth date,
 * and the ISO 7064 MOD 11-2 check character at the end.
 */
public class CheckIdCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private final String mCardNumber;

    public CheckIdCard(String cardNumber) {
        // Trimmed and upper-cased so a lowercase x check character is accepted; null becomes empty
        // and fails validation.
        mCardNumber = cardNumber == null ? "" : cardNumber.trim().toUpperCase(Locale.ROOT);
    }

    public boolean validate() {
        if (!mCardNumber.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isValidBirthDate(mCardNumber.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (mCardNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and summed, and sum mod 11 picks
        // the expected last character.
        return CHECK_CODES[sum % 11] == mCardNumber.charAt(17);
    }

    private static boolean isValidBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates such as 19900230 instead of rolling them over into the next
        // month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && date.before(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
