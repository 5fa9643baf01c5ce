package app.promo;

import com.badlogic.gdx.utils.Base64Coder;

import java.util.ArrayList;
import java.util.Locale;

/** String helpers shared by the game: tests, field splitting, save-string codec and formatting. */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whitespace only counts as blank, unlike in isEmpty.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * All fields of s separated by sep, without the empty field after a closing separator; "a|b|"
     * gives {"a", "b"}.
     */
    public static String[] split(String s, char sep) {
        // A null or empty s gives an empty array.
        ArrayList<String> fields = fields(s, sep);
        // Only the last empty field goes; "a||" gives {"a", ""}.
        if (fields.size() > 0 && fields.get(fields.size() - 1).length() == 0) {
            fields.remove(fields.size() - 1);
        }
        return fields.toArray(new String[fields.size()]);
    }

    /**
     * Exactly the first n fields of s, or null when s has fewer; "7.6.x." with n 3 gives {"7",
     * "6", "x"}, never a remainder such as "x.".
     */
    public static String[] split(String s, char sep, int n) {
        ArrayList<String> fields = fields(s, sep);
        // A null s has no fields, so any n above 0 gives null.
        if (fields.size() < n) {
            return null;
        }
        return fields.subList(0, n).toArray(new String[n]);
    }

    private static ArrayList<String> fields(String s, char sep) {
        ArrayList<String> fields = new ArrayList<String>();
        if (s == null) {
            return fields;
        }
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == sep) {
                fields.add(s.substring(start, i));
                start = i + 1;
            }
        }
        // The part after the last separator is always added, so n separators give n + 1 fields.
        fields.add(s.substring(start));
        return fields;
    }

    /**
     * The value with every sep, and every '|' of the record around it, made a space, followed by
     * sep, ready to be joined into a record.
     */
    public static String escapeField(String value, char sep) {
        // A null value becomes an empty field, just sep.
        return (value == null ? "" : value.replace(sep, ' ').replace('|', ' ')) + sep;
    }

    /** Save strings are stored as Base64 of their UTF-8 bytes. */
    public static String encode(String s) {
        return s == null ? null : Base64Coder.encodeString(s);
    }

    /** Reverses encode; null when s is not a string encode made. */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Input that is not valid Base64 throws here and gives null.
            return new String(Base64Coder.decode(s), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** A count with thousands separators, e.g. 12345 gives "12,345". */
    public static String format(int value) {
        // Locale.US keeps ',' as the separator whatever the device locale.
        return String.format(Locale.US, "%,d", value);
    }

    /**
     * value as a share of total with the given decimals, times 100 with a "%" when percent is set;
     * a total of 0 gives 0.
     */
    public static String format(int total, int value, int decimals, boolean percent) {
        double ratio = total == 0 ? 0 : (double) value / total;
        if (percent) {
            ratio *= 100;
        }
        // e.g. total 3, value 1, 1 decimal with percent gives "33.3%".
        return String.format(Locale.US, "%." + decimals + "f", ratio) + (percent ? "%" : "");
    }

    public static String truncate(String s, int maxLength) {
        // A null s is returned as it is.
        return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9"); a missing part is 0. */
    public static int compareVersions(String a, String b) {
        // null and blank both compare equal to "0".
        String[] pa = split(a == null ? "" : a.trim(), '.');
        String[] pb = split(b == null ? "" : b.trim(), '.');
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Only leading digits count, so "1.2b" equals "1.2".
            int va = i < pa.length ? number(pa[i]) : 0;
            int vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    /** The leading digits of a version part as a number, 0 when there are none. */
    private static int number(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }
}
