package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

/**
 * <p>Static utility methods pertaining to ASCII characters and ASCII strings.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class AsciiUtil {

  private AsciiUtil() {
  }

  /**
   * ASCII character 0: "NUL" (null character).
   */
  public static final byte NUL = 0x00;

  /**
   * ASCII character 1: "SOH" (start of heading).
   */
  public static final byte SOH = 0x01;

  /**
   * ASCII character 2: "STX" (start of text).
   */
  public static final byte STX = 0x02;

  /**
   * ASCII character 3: "ETX" (end of text).
   */
  public static final byte ETX = 0x03;
  /**
   * ASCII character 4: "EOT" (end of transmission).
   */
  public static final byte EOT = 0x04;
  /**
   * ASCII character 5: "ENQ" (enquiry).
   */
  public static final byte ENQ = 0x05;
  /**
   * ASCII character 6: "ACK" (acknowledge).
   */
  public static final byte ACK = 0x06;
  /**
   * ASCII character 7: "BEL" (alert or bell).
   */
  public static final byte BEL = 0x07;

  /**
   * ASCII character 8: "BS" (backspace).
   */
  public static final byte BS = 0x08;
  /**
   * ASCII character 9: "HT" (horizontal tab).
   */
  public static final byte HT = 0x09;
  /**
   * ASCII character 10: "LF" (line feed).
   */
  public static final byte LF = 0x0A;
  /**
   * ASCII character 10: "NL" (newline); an alias for {@link #LF} (line feed).
   *
   * @see #LF
   */
  public static final byte LF_ALIAS = LF;

  /**
   * ASCII character 11: "VT" (vertical tab).
   */
  public static final byte VT = 0x0B;
  /**
   * ASCII character 12: "FF" (form feed).
   */
  public static final byte FF = 0x0C;
  /**
   * ASCII character 13: "CR" (carriage return).
   */
  public static final byte CR = 0x0D;
  /**
   * ASCII character 14: "SO" (shift out).
   */
  public static final byte SO = 0x0E;
  /**
   * ASCII character 15: "SI" (shift in).
   */
  public static final byte SI = 0x0F;
  /**
   * ASCII character 16: "DLE" (data link escape).
   */
  public static final byte DLE = 0x10;
  /**
   * ASCII character 17: "DC1" (device control 1).
   */
  public static final byte DC1 = 0x11;
  /**
   * ASCII character 17: "XON" (transmission on); an alias for {@link #DC1} (device control 1).
   *
   * @see #DC1
   */
  public static final byte DC1_ALIAS = DC1;

  /**
   * ASCII character 18: "DC2" (device control 2).
   */
  public static final byte DC2 = 0x12;
  /**
   * ASCII character 19: "DC3" (device control 3).
   */
  public static final byte DC3 = 0x13;
  /**
   * ASCII character 19: "XOFF" (transmission off); an alias for {@link #DC3} (device control 3).
   *
   * @see #DC3
   */
  public static final byte DC3_ALIAS = DC3;

  /**
   * ASCII character 20: "DC4" (device control 4).
   */
  public static final byte DC4 = 0x14;
  /**
   * ASCII character 21: "NAK" (negative acknowledge).
   */
  public static final byte NAK = 0x15;
  /**
   * ASCII character 22: "SYN" (synchronous idle).
   */
  public static final byte SYN = 0x16;
  /**
   * ASCII character 23: "ETB" (end of transmission block).
   */
  public static final byte ETB = 0x17;
  /**
   * ASCII character 24: "CAN" (cancel).
   */
  public static final byte CAN = 0x18;
  /**
   * ASCII character 25: "EM" (end of medium).
   */
  public static final byte EM = 0x19;
  /**
   * ASCII character 26: "SUB" (substitute).
   */
  public static final byte SUB = 0x1A;
  /**
   * ASCII character 27: "ESC" (escape).
   */
  public static final byte ESC = 0x1B;
  /**
   * ASCII character 28: "FS" (file separator).
   */
  public static final byte FS = 0x1C;
  /**
   * ASCII character 29: "GS" (group separator).
   */
  public static final byte GS = 0x1D;
  /**
   * ASCII character 30: "RS" (record separator).
   */
  public static final byte RS = 0x1E;
  /**
   * ASCII character 31: "US" (unit separator).
   */
  public static final byte US = 0x1F;
  /**
   * ASCII character 32: "SP" (space).
   */
  public static final byte SPACE = 0x20;
  /**
   * ASCII character 32; an alias for {@link #SPACE} (space).
   *
   * @see #SPACE
   */
  public static final byte SPACE_CODE = SPACE;

  /**
   * ASCII character 127: "DEL" (delete).
   */
  public static final byte DEL = 0x7F;
  /** char value for the space character */
  private static final char SPACE_CHAR = (char) SPACE;

  /** Lowest ASCII char value, \0 */
  public static final char NUL_CHAR = (char) NUL;

  /**
   * Highest ASCII char value, delete
   */
  public static final char DEL_CHAR = (char) DEL;



  private static int alphaIndex(char c) {
    return (char) ((c | 0x20) - 'a');
  }

  /** Returns <code>true</code> if the sequences are equal, ignoring ASCII case. */
  public static boolean equalsIgnoreCase(CharSequence s1, CharSequence s2) {
    int length = s1.length();
    if (s1 == s2) {
      // Same instance
      return true;
    }
    if (length != s2.length()) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      char ch1 = s1.charAt(i);
      char ch2 = s2.charAt(i);
      if (ch1 == ch2) {
        continue;
      }
      int alphaIndex1 = alphaIndex(ch1);
      if (alphaIndex1 < 26 && alphaIndex1 == alphaIndex(ch2)) {
        continue;
      }
      return false;
    }
    return true;
  }

  /** Returns true if the character is upper case. */
  public static boolean isUpperCase(char c) {
    return (c >= 'A') && (c <= 'Z');
  }

  /** Returns true if the character is lower case. */
  public static boolean isLowerCase(char c) {
    return (c >= 'a') && (c <= 'z');
  }

  /** Returns the corresponding upper case ASCII character. */
  public static char toUpperCase(char c) {
    return isLowerCase(c) ? (char) (c ^ 0x20) : c;
  }

  /**
   * ASCII String-to-uppercase conversion. Note: If the input is already upper
   * case, the same instance is returned.
   */
  public static String toUpperCase(String string) {
    int n = string.length();
    for (int i = 0; i < n; i++) {
      char c = string.charAt(i);
      if (isLowerCase(c)) {
        char[] chars = string.toCharArray();
        for (; i < n; i++) {
          c = chars[i];
          if (isLowerCase(c)) {
            chars[i] = (char) (c ^ 0x20);
          }
        }
        return String.valueOf(chars);
      }
    }
    return string;
  }

  /** Returns the corresponding lower case character. */
  public static char toLowerCase(char c) {
    return isUpperCase(c) ? (char) (c ^ 0x20) : c;
  }

  /**
   * ASCII String-to-lowercase conversion. Note: If the input is already lower
   * case, the same instance is returned.
   */
  public static String toLowerCase(String string) {
    int n = string.length();
    for (int i = 0; i < n; i++) {
      char c = string.charAt(i);
      if (isUpperCase(c)) {
        char[] chars = string.toCharArray();
        for (; i < n; i++) {
          c = chars[i];
          if (isUpperCase(c)) {
            chars[i] = (char) (c ^ 0x20);
          }
        }
        return String.valueOf(chars);
      }
    }
    return string;
  }

  /**
   * ASCII CharSequence-to-lowercase conversion. Note: If the input is a String that is already
   * lower case, the same instance is returned.
   */
  public static String toLowerCase(CharSequence string) {
    if (string instanceof String) {
      return toLowerCase((String) string);
    }
    int length = string.length();
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = toLowerCase(string.charAt(i));
    }
    return String.valueOf(chars);
  }

  /**
   * ASCII CharSequence-to-uppercase conversion. Note: If the input is a String that is already
   * upper case, the same instance is returned.
   */
  public static String toUpperCase(CharSequence string) {
    if (string instanceof String) {
      return toUpperCase((String) string);
    }
    int length = string.length();
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = toUpperCase(string.charAt(i));
    }
    return String.valueOf(chars);
  }

  /**
   * Truncates the CharSequence to at most {@code maxLength} characters. If it is longer, the
   * first {@code maxLength - indicator.length()} characters are kept and the indicator is
   * appended at the end.
   */
  public static String truncate(CharSequence string, int maxLength, String indicator) {
    Checks.checkNotNull(string);

    final int truncationLength = (maxLength - indicator.length());
    Checks.checkArgument(truncationLength >= 0,
        "maxLength (%s) must be >= length of the truncation indicator (%s)",
        maxLength, indicator.length());

    if (string.length() <= maxLength) {
      String retString = string.toString();
      if (retString.length() <= maxLength) {
        return retString;
      }
      // toString() came out longer than length() reported; truncate that instead.
      string = retString;
    }

    return new StringBuilder(maxLength)
        .append(string, 0, truncationLength)
        .append(indicator)
        .toString();
  }

}
