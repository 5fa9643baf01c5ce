/*
 * Fixes the StringUtil contracts that save strings rely on: split with and without a field count,
 * escapeField, the encode and decode pair, and comparison of versions.
 */
package app.promo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The field and codec rules the save strings of the game rest on. */
public class StringUtilTest
{
    @Test
    public void splitGivesExactlyTheFirstFieldsOrNullWhenTooFew()
    {
        // With a count, too few fields gives null: 7.6 has two fields where three are asked for,
        // and 1|2|3|4 has four where five are.
        assertNull(StringUtil.split("7.6", '.', 3));
        assertNull(StringUtil.split("1|2|3|4", '|', 5));
        // Records end with a separator: the last field read must not carry it.
        assertArrayEquals(new String[] {"F4V1", "7.6.x", "1", "0", "3.4"},
                StringUtil.split("F4V1;7.6.x;1;0;3.4;", ';', 5));
        // Empty fields between two separators stay as empty strings. Without a count, a trailing
        // separator adds no empty last field.
        assertArrayEquals(new String[] {"a", "", "c"}, StringUtil.split("a||c", '|', 3));
        assertArrayEquals(new String[] {"2", "17"}, StringUtil.split("2|17", '|'));
        assertArrayEquals(new String[] {"2", "17"}, StringUtil.split("2|17|", '|'));
    }

    @Test
    public void escapedFieldsSplitBackIntoTheirPlaces()
    {
        // escapeField turns the dots inside a value into spaces and appends the separator. J.R.
        // becomes "J R ." here, so the slot still splits into exactly four fields.
        String slot = StringUtil.escapeField("J.R.", '.') + StringUtil.escapeField("A04", '.') + "2.0.";
        assertArrayEquals(new String[] {"J R ", "A04", "2", "0"}, StringUtil.split(slot, '.', 4));
    }

    @Test
    public void saveStringsRoundTripAndBadInputDecodesToNull()
    {
        String save = "FRv1|2|F4V1;7.6.x;1;0;3.4;|3.1.0.0|Ana ñ.A04.0.0.|CPU.avataria3.1.3.|";
        String encoded = StringUtil.encode(save);
        // The encoded form has no '|', so it can sit inside a '|'-separated record. The empty
        // string also round-trips, and text that is no encoding decodes to null.
        assertTrue(encoded.indexOf('|') < 0);
        assertEquals(save, StringUtil.decode(encoded));
        assertEquals("", StringUtil.decode(StringUtil.encode("")));
        assertNull(StringUtil.decode("not a save!"));
    }

    @Test
    public void versionsCompareByNumberPerPart()
    {
        // Parts compare as numbers, so 1.10 is above 1.9. Missing parts count as zero, so 1.0
        // equals 1 and 1.0.1 is above 1.0.
        assertTrue(StringUtil.compareVersions("1.10", "1.9") > 0);
        assertTrue(StringUtil.compareVersions("0.9", "1.0.0") < 0);
        assertTrue(StringUtil.compareVersions("1.0.1", "1.0") > 0);
        assertEquals(0, StringUtil.compareVersions("1.0", "1"));
    }
}
