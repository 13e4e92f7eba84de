/*
 * Checks the anonymity measures. CalculateMeasures reads a delimited file and keeps time to run, k
 * and normalised k in its FileMeasurementInformation. KAnonimityMeasure's static methods work on
 * rows held in memory, given the indices of the quasi-identifier columns.
 */
package CalleFen.Measures;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import TestTools.StoreTestCase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MeasuresTest extends StoreTestCase
{
    /**
     * Splits each string on commas, with no handling of quotes, and wraps each row in a new
     * ArrayList so it is a mutable list like rows read from a file.
     */
    private static ArrayList<ArrayList<String>> rows(String... rows)
    {
        ArrayList<ArrayList<String>> dataset = new ArrayList<>();
        for (String row : rows)
        {
            dataset.add(new ArrayList<>(Arrays.asList(row.split(","))));
        }
        return dataset;
    }

    @Test
    public void calculateMeasuresGivesEachMeasureUnderItsListedName() throws Exception
    {
        CalculateMeasures calculator = new CalculateMeasures(sample("people.csv", PEOPLE).getPath(), ',');
        calculator.setTimeToRun(12f);
        calculator.calculateKAnonimity(new int[]{0, 1});
        calculator.calculateKAnonimityNormailized(new int[]{0, 1});

        FileMeasurementInformation info = calculator.getFileInfo();
        assertEquals(12f, info.getMeasure(ListOfMeasures.TIMETORUN), 0f);
        // the header row is a group of one
        assertEquals(1f, info.getMeasure(ListOfMeasures.KANONIMITY), 0f);
        // The assertions imply five rows, header included, that fall into three distinct pairs of
        // values in columns 0 and 1, so the value is 5/3.
        assertEquals(5f / 3, info.getMeasure(ListOfMeasures.KANONIMITYNORMAILIZED), 0f);
    }

    @Test
    public void kIsTheSmallestGroupOfRowsSharingTheirQids()
    {
        // On column 0 the groups a, b and c have two rows each, so k is 2. Adding column 1 splits
        // b into (b,x) and (b,y) of one row each, so k is 1. On column 1 alone, x and y have three
        // rows each, so k is 3.
        ArrayList<ArrayList<String>> dataset = rows("a,x,1", "a,x,2", "b,x,3", "b,y,4", "c,y,5", "c,y,6");

        assertEquals(2f, KAnonimityMeasure.returnKAnonimityValue(dataset, new int[]{0}), 0f);
        assertEquals(1f, KAnonimityMeasure.returnKAnonimityValue(dataset, new int[]{0, 1}), 0f);
        assertEquals(3f, KAnonimityMeasure.returnKAnonimityValue(dataset, new int[]{1}), 0f);
    }

    @Test
    public void theNormalisedValueIsRowsDividedByDistinctCombinations()
    {
        ArrayList<ArrayList<String>> dataset = rows("a,x", "a,x", "a,y", "b,y", "b,y");

        // Five rows over the three pairs (a,x), (a,y) and (b,y) give 5/3. On column 0 alone, a and
        // b give 5/2 = 2.5.
        assertEquals(5f / 3, KAnonimityMeasure.returnKAnonimityValueNormalized(dataset, new int[]{0, 1}), 0f);
        assertEquals(2.5f, KAnonimityMeasure.returnKAnonimityValueNormalized(dataset, new int[]{0}), 0f);
    }
}
