package app.dialog;

import java.util.ArrayList;
import java.util.List;

/** Writes a list of ints as one separated string and reads it back. */
public class IntListCodec {
    public static String join(List<Integer> values, char sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            // An empty list gives an empty string, which split reads back as an empty list.
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    /** An empty or null string gives an empty list; a part that is not a number throws. */
    public static ArrayList<Integer> split(String s, char sep) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        if (s == null || s.length() == 0) {
            return values;
        }
        int start = 0;
        // Running to i == length treats the end as a last separator. So "1,2,3" gives [1, 2, 3],
        // while "1," or "1,,2" hits an empty part and throws NumberFormatException.
        for (int i = 0; i <= s.length(); i++) {
            if (i == s.length() || s.charAt(i) == sep) {
                values.add(Integer.parseInt(s.substring(start, i)));
                start = i + 1;
            }
        }
        return values;
    }
}
