/*
 * Tests the file store. It covers numbering from the counters, saving and reading back each list
 * of dataset, result, analysis and algorithm entries, and leaving a list it cannot parse as it is.
 * It also covers filtering results by their original dataset, deleting stored files on removal,
 * and recording a dataset's column analysis.
 */
package FileManagement.FileTools;

import FileManagement.DataSetTools.CSVTools.ElementCounter;

import TestTools.CopyAlgorithm;
import TestTools.StoreTestCase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FileStoreTest extends StoreTestCase
{
    @Test
    public void numbersComeFromCountersThatANewStoreStartsAtZero() throws Exception
    {
        // The counter file must be absent, so that the numbers below start from zero.
        assertFalse(new File("Data/AppData/FileCounter.txt").exists());

        // Datasets and results draw from one counter: they get 0 and then 1, which leaves 2 as the
        // current file number. Analysis files and algorithms each count on their own, so both
        // start at 0, and the algorithm counter ends at 1.
        assertEquals(Integer.valueOf(0), new DatasetFileType("a.csv", ',', "", DatasetFileType.RELATIONAL).getFileNum());
        assertEquals(Integer.valueOf(1), new ResultFileType(0, "b.csv", ',', "").getFileNum());
        assertEquals(Integer.valueOf(0), new AnalysisFileType("a.txt", 0).getFileNum());
        assertEquals(Integer.valueOf(0), new AlgorithmFileType("c.jar", "", "Relational", 2, new ArrayList<>()).getAlgorithmNumber());
        assertEquals(Integer.valueOf(2), FileCounter.getCurrentFileNumber());
        assertEquals(Integer.valueOf(1), FileCounter.getCurrentAlgorithmNumber());
    }

    @Test
    public void listFilesGoThroughSaveAndReadUnchanged() throws Exception
    {
        // Constructors that take a number keep it as given. Each list can therefore be saved
        // directly and read back by that number, so every field can be compared.
        DatasetFileManager.saveFileList(new ArrayList<>(Arrays.asList(
                new DatasetFileType(4, "a.csv", ' ', "first", DatasetFileType.TRANSACTIONAL, 7))));
        DatasetFileType dataset = DatasetFileManager.getDataset(4);
        assertEquals(Arrays.asList("a.csv", ' ', "first", DatasetFileType.TRANSACTIONAL, 7),
                Arrays.asList(dataset.getFileName(), dataset.getDelimiter(), dataset.getDescription(), dataset.getFileType(), dataset.getFileAnalysisNum()));

        ResultFileManager.saveFileList(new ArrayList<>(Arrays.asList(new ResultFileType(5, "r.csv", ';', "anonymised", 4, 8))));
        ResultFileType result = ResultFileManager.getFile(5);
        assertEquals(Arrays.asList("r.csv", ';', "anonymised", 4, 8),
                Arrays.asList(result.getFileName(), result.getDelimiter(), result.getDescription(), result.getOriginalDatasetNumber(), result.getAnalysisFileNumber()));

        AnalysisFileManager.saveFileList(new ArrayList<>(Arrays.asList(new AnalysisFileType(8, "ranalysis.txt", 5))));
        assertEquals(Integer.valueOf(5), AnalysisFileManager.getAnalysisFile(8).getDatasetFileNum());
        assertEquals("ranalysis.txt", AnalysisFileManager.getAnalysisFileName(8));
        assertEquals(AnalysisFileManager.getAnalysisFile(8).getFilePath(), AnalysisFileManager.getAnalysisAbsoluteFileLocation(8));

        // an algorithm is listed only while its jar is in the store
        ArrayList<ArrayList<String>> parameters = new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("int", "k"))));
        AlgorithmFileType algorithm = new AlgorithmFileType(3, "Copy.jar", "copies", "Relational", 3, parameters);
        AlgorithmFileManager.saveFileList(new ArrayList<>(Arrays.asList(algorithm)));
        // The algorithm entry is saved but not returned, because no jar exists yet at its file
        // path. Copying a jar there makes the entry readable.
        assertTrue(AlgorithmFileManager.getAlgorithmFileList().isEmpty());
        FileUtils.copyFile(runnableJar("Copy.jar", CopyAlgorithm.class), new File(algorithm.getFilePath()));
        AlgorithmFileType read = AlgorithmFileManager.getAlgorithm(3);
        assertEquals(Arrays.asList("Copy.jar", "copies", "Relational", 3, parameters),
                Arrays.asList(read.getAlgorithmName(), read.getDescription(), read.getInputFileType(), read.getNumberOfParameters(), read.getParameterTypeAndDescription()));
    }

    @Test
    public void aListThatCannotBeReadWholeIsNotWrittenOver() throws Exception
    {
        // The middle entry has a non-numeric ID, so the list as a whole cannot be parsed.
        String results = "<ResultList><ResultFile><ResultSetID ID=\"1\"><ResultName>a.csv</ResultName><Delimiter>,</Delimiter></ResultSetID></ResultFile>"
                + "<ResultFile><ResultSetID ID=\"x\"><ResultName>b.csv</ResultName></ResultSetID></ResultFile>"
                + "<ResultFile><ResultSetID ID=\"3\"><ResultName>c.csv</ResultName><Delimiter>,</Delimiter></ResultSetID></ResultFile></ResultList>";
        File resultList = new File("Data/AppData/ResultList.xml");
        FileUtils.writeStringToFile(resultList, results, "UTF-8");
        ResultFileManager.addFileToList(sample("d.csv", PEOPLE), new ResultFileType(0, "d.csv", ',', ""));
        ResultFileManager.removeFileFromList(1);
        // Neither adding d.csv nor removing entry 1 rewrote the list, so its text is still exactly
        // what was written.
        assertEquals(results, FileUtils.readFileToString(resultList, "UTF-8"));

        String algorithms = "<AlgorithmList><Algorithm><AlgorithmID ID=\"x\"/></Algorithm></AlgorithmList>";
        File algorithmList = new File("Data/AppData/AlgorithmList.xml");
        FileUtils.writeStringToFile(algorithmList, algorithms, "UTF-8");
        // An algorithm list with a non-numeric ID reads as empty rather than failing.
        assertTrue(AlgorithmFileManager.getAlgorithmFileList().isEmpty());
        try
        {
            // Adding to that list throws NumberFormatException because of the bad ID, and the
            // catch checks that the file was still left untouched.
            AlgorithmFileManager.addFileToList(runnableJar("Copy.jar", CopyAlgorithm.class), new AlgorithmFileType("Copy.jar", "", "Relational", 2, new ArrayList<>()));
            fail();
        } catch (NumberFormatException expected)
        {
            assertEquals(algorithms, FileUtils.readFileToString(algorithmList, "UTF-8"));
        }
    }

    @Test
    public void aResultIsListedOnlyWithItsFileAndUnderItsOwnDataset() throws Exception
    {
        // A result whose source file does not exist is not listed.
        ResultFileManager.addFileToList(new File("input/none.csv"), new ResultFileType(0, "none.csv", ',', ""));
        assertTrue(ResultFileManager.getResultFileList().isEmpty());

        ResultFileManager.addFileToList(sample("other.csv", PEOPLE), new ResultFileType(7, "other.csv", ',', ""));
        ResultFileManager.addFileToList(sample("anon.csv", PEOPLE), new ResultFileType(0, "anon.csv", ',', ""));
        // The array begins with an empty entry and then holds only results whose original dataset
        // is 0. other.csv, which belongs to dataset 7, is left out.
        assertEquals(Arrays.asList("", "anon.csv"), Arrays.asList(ResultFileManager.getFilesFromOriginalDatasetAsArray(0)));
    }

    @Test
    public void removingDeletesTheStoredFile() throws Exception
    {
        DatasetFileType dataset = new DatasetFileType("people.csv", ',', "", DatasetFileType.RELATIONAL);
        DatasetFileManager.addFileToList(sample("people.csv", PEOPLE), dataset);
        ResultFileType result = new ResultFileType(dataset.getFileNum(), "anon.csv", ',', "");
        ResultFileManager.addFileToList(sample("anon.csv", PEOPLE), result);

        // The result is removed before its dataset. Both stored copies and both list entries must
        // go.
        ResultFileManager.removeFileFromList(result.getFileNum());
        DatasetFileManager.removeFileFromList(dataset.getFileNum());

        assertFalse(new File(result.getFilePath()).exists());
        assertFalse(new File(dataset.getFilePath()).exists());
        assertTrue(ResultFileManager.getResultFileList().isEmpty());
        assertTrue(DatasetFileManager.getDatasetFileList().isEmpty());

        // an entry whose file is already gone is removed all the same
        ResultFileManager.addFileToList(sample("anon.csv", PEOPLE), result);
        // The stored copy is deleted directly, so the removal finds no file to delete.
        new File(result.getFilePath()).delete();
        ResultFileManager.removeFileFromList(result.getFileNum());
        assertTrue(ResultFileManager.getResultFileList().isEmpty());
    }

    @Test
    public void analyseCountsEachColumnOfARelationalDatasetOnce() throws Exception
    {
        DatasetFileType dataset = new DatasetFileType("people.csv", ',', "", DatasetFileType.RELATIONAL);
        DatasetFileManager.addFileToList(sample("people.csv", PEOPLE), dataset);

        dataset.analyse();

        // The analysis is written under Data/Analysis as the dataset's base name followed by
        // Analysis.txt. It holds one map of value counts for each column: 30 appears twice in the
        // first column and flu twice in the third.
        ArrayList<Map<String, Integer>> counts = ElementCounter.read("Data/Analysis/peopleAnalysis.txt");
        assertEquals(3, counts.size());
        assertEquals(Integer.valueOf(2), counts.get(0).get("30"));
        assertEquals(Integer.valueOf(2), counts.get(2).get("flu"));
        // The dataset is read back from the store, so its analysis number must have been saved
        // there and not only set on this object.
        Integer analysisNumber = DatasetFileManager.getDataset(dataset.getFileNum()).getFileAnalysisNum();
        assertNotEquals(Integer.valueOf(-1), analysisNumber);
        assertEquals("peopleAnalysis.txt", AnalysisFileManager.getAnalysisFileName(analysisNumber));

        // Analysing a second time keeps a single analysis entry rather than adding another.
        dataset.analyse();
        assertEquals(1, AnalysisFileManager.getAnalysisFileList().size());
    }
}
