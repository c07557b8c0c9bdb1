package com.calteria.utils;

/** Validates card numbers using the Luhn algorithm. */
public abstract  class LuhnValidator {


  /**
   * Returns true if the number has more than six digits and passes the Luhn check,
   * false otherwise.
   *
   * @param digits A card number represented as a String.
   * @return true if the Luhn algorithm validates this card number.
   */
  public static boolean isValidLuhn(String digits) {
    int sum = 0;
    boolean alternate = false;
    for (int i = digits.length() - 1; i >= 0; i--) {
      // Every character must be a digit. Spaces, dashes or signs make parseInt throw
      // NumberFormatException.
      int n = Integer.parseInt(digits.substring(i, i + 1));
      if (alternate) {
        n *= 2;
        if (n > 9) {
          // Folds a doubled digit to its digit sum: 7 doubles to 14, which becomes 1+4=5.
          n = (n % 10) + 1;
        }
      }
      sum += n;
      alternate = !alternate;
    }
    // At least seven digits are required even when the checksum passes. Empty input returns false.
    return ((digits.length()>6) && (sum % 10 == 0));
  }
}
