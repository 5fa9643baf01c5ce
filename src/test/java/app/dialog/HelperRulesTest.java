/*
 * Pins two helper rules with fixed numbers: IntListCodec joins and splits integer lists on a
 * separator, and WeightedRanges divides a span into consecutive bands by weight.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The rules the saved move list and the menu layout rest on. */
public class HelperRulesTest
{
    @Test
    public void moveListsRoundTripAndAnEmptyOneReadsAsEmpty()
    {
        assertTrue(IntListCodec.split("", '.').isEmpty());
        assertEquals("3.4.0", IntListCodec.join(Arrays.asList(3, 4, 0), '.'));
        assertEquals(Arrays.asList(3, 4, 0), IntListCodec.split("3.4.0", '.'));
    }

    @Test
    public void weightedBandsSplitTheSpanInOrder()
    {
        // The weights sum to 61 over a span of 0.98 - 0.37 = 0.61, so each unit is 0.01. Band 0
        // runs from 0.37 to 0.51, and band 6 from 0.82 to 0.98.
        WeightedRanges r = new WeightedRanges("14,1,14,1,14,1,16", .37f, .98f);
        assertEquals(.37f, r.getStart(0), 1e-5f);
        assertEquals(.51f, r.getEnd(0), 1e-5f);
        assertEquals(.82f, r.getStart(6), 1e-5f);
        assertEquals(.98f, r.getEnd(6), 1e-5f);
        for (int i = 0; i < 6; i++)
            assertEquals(r.getEnd(i), r.getStart(i + 1), 1e-6f);
    }
}
