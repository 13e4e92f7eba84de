/*
 * Runs the comparison tool on one dataset and two of its results. It checks the measures table,
 * the bar graph, the PDF export, and the messages shown for a failed save and for unreadable
 * measures. Results are added with a dataset number and a time to run, and the comparison window
 * is driven through its combo boxes and check boxes. The display window it opens is then
 * inspected.
 */
package GUI.TestToolGUI.ComparisonPane;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.ResultFileManager;

import GUI.TestToolGUI.ToolBar.Buttons.DoComparisonButton;

import TestTools.StoreTestCase;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ComparisonPaneTest extends StoreTestCase
{
    /**
     * Five rows with no header. On the first two columns, (30,1000) occurs three times and
     * (40,2000) twice.
     */
    private static final String ROWS = "30,1000,flu\n30,1000,cold\n40,2000,flu\n40,2000,cold\n30,1000,flu\n";
    /**
     * Keeps the same groups as ROWS with the digits masked, so k and the normalised value stay the
     * same.
     */
    private static final String ANON1 = "3*,1***,flu\n3*,1***,cold\n4*,2***,flu\n4*,2***,cold\n3*,1***,flu\n";
    /**
     * Both QID columns are fully masked, so all five rows form one group.
     */
    private static final String ANON2 = "*,*,flu\n*,*,cold\n*,*,flu\n*,*,cold\n*,*,flu\n";

    @Test
    public void comparingTwoResultsShowsTheTableTheGraphAndThePdf() throws Exception
    {
        addDataset("people.csv", ROWS);
        addDataset("other.csv", ROWS);
        // a result of another dataset comes first in the store's list
        addResult("other1.csv", ANON2, 2, "10");
        addResult("anon1.csv", ANON1, 1, "100");
        addResult("anon2.csv", ANON2, 1, "250");
        onEdt(() -> new DoComparisonButton(new JFrame()).doClick());
        ComparisonPane pane = window(ComparisonPane.class);
        onEdt(() -> {
            List<JComboBox> boxes = findAll(pane, JComboBox.class);
            // Index 1 selects people.csv. Its result boxes then hold a leading empty entry plus
            // anon1.csv and anon2.csv, three items in all.
            boxes.get(0).setSelectedIndex(1);
            assertEquals(3, boxes.get(1).getItemCount());
            boxes.get(1).setSelectedItem("anon1.csv");
            boxes.get(2).setSelectedItem("anon2.csv");
            List<JCheckBox> checkBoxes = findAll(pane, JCheckBox.class);
            // columns 1 and 2 are the QIDs; then every measure
            for (int i : new int[]{0, 1, 3, 4, 5})
            {
                checkBoxes.get(i).setSelected(true);
            }
            button(pane, "RUN").doClick();
        });

        DisplayComparisonResults display = window(DisplayComparisonResults.class);
        List<String> table = findAll(display, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
        // The labels are read row by row: the names first, then each measure for the dataset and
        // both results. Time to run is 0 for the dataset. k is min(3,2) = 2 for ROWS and ANON1,
        // and 5 for ANON2. Normalised k is 5 rows / 2 groups = 2.5, or 5 / 1 = 5 for ANON2.
        assertEquals(Arrays.asList("", "people.csv", "anon1.csv", "anon2.csv",
                "Time To Run : ", "0.0", "100.0", "250.0",
                "K Anonimity : ", "2.0", "2.0", "5.0",
                "K Anonymity Normalised : ", "2.5", "2.5", "5.0"), table);
        FileMeasurementInformation stored = new FileMeasurementInformation();
        // The comparison also writes the measures it computed to the result's analysis file.
        stored.readMeasures(AnalysisFileManager.getAnalysisFile(ResultFileManager.getFile("anon2.csv").getAnalysisFileNumber()).getFilePath());
        assertEquals(5f, stored.getMeasure(ListOfMeasures.KANONIMITYNORMAILIZED), 0f);

        // Show Graph: a group for each measure, a bar for each file
        click(display, "Show Graph");
        // The row keys are the files and the column keys are the measures, so each measure forms a
        // group with one bar per file.
        CategoryDataset graph = find(window("Comparison Graph"), ChartPanel.class, p -> true).getChart().getCategoryPlot().getDataset();
        assertEquals(Arrays.asList("people.csv", "anon1.csv", "anon2.csv"), graph.getRowKeys());
        assertEquals(Arrays.asList(ListOfMeasures.TIMETORUN, ListOfMeasures.KANONIMITY, ListOfMeasures.KANONIMITYNORMAILIZED), graph.getColumnKeys());
        assertEquals(250f, graph.getValue("anon2.csv", ListOfMeasures.TIMETORUN).floatValue(), 0f);
        assertEquals(2f, graph.getValue("anon1.csv", ListOfMeasures.KANONIMITY).floatValue(), 0f);

        // Save To PDF: the same table and both results' descriptions
        clickLater(display, "Save To PDF");
        File pdf = new File("input/comparison.pdf").getAbsoluteFile();
        chooseFile(pdf);
        // pdfText returns an empty string until the file can be read, so polling for anon2's
        // description waits for the page to be written.
        waitFor("the pdf", () -> pdfText(pdf).contains("anon2.csv Description:"));
        String text = pdfText(pdf);
        // The extracted text joins each table row with spaces. The normalised row is matched by
        // its values only.
        for (String expected : new String[]{"Time To Run : 0.0 100.0 250.0", "K Anonimity : 2.0 2.0 5.0", "2.5 2.5 5.0", "anon1.csv Description:"})
        {
            assertEquals(text, true, text.contains(expected));
        }

        // a PDF that cannot be written is reported
        clickLater(display, "Save To PDF");
        // The chosen folder does not exist, so writing fails and a message dialog must report it.
        chooseFile(new File("input/missing/comparison.pdf"));
        assertTrue(findAll(window("Message"), JLabel.class).stream().anyMatch(l -> l.getText().startsWith("Could not save the PDF")));

        // measures that cannot be read are reported in place of the table
        int dataset = DatasetFileManager.getDataset("people.csv").getFileNum();
        int anon1 = ResultFileManager.getFile("anon1.csv").getFileNum();
        int anon2 = ResultFileManager.getFile("anon2.csv").getFileNum();
        // Deleting anon2's analysis file leaves its measures unreadable.
        new File(AnalysisFileManager.getAnalysisFile(ResultFileManager.getFile(anon2).getAnalysisFileNumber()).getFilePath()).delete();
        // Built directly from the dataset number, both result numbers, the measures and the QID
        // column indices. This checks the error path without the comparison window.
        DisplayComparisonResults failed = new DisplayComparisonResults(dataset, anon1, anon2, new ArrayList<>(Arrays.asList(ListOfMeasures.TIMETORUN)), new int[]{0});
        onEdt(failed::run);
        assertTrue(findAll(failed, JLabel.class).get(0).getText().startsWith("Could not read the measures"));
    }

    /**
     * Reads the text of page 1 only. Any exception, such as a file not yet written, gives an empty
     * string.
     */
    private static String pdfText(File pdf)
    {
        try
        {
            PdfReader reader = new PdfReader(pdf.getPath());
            String text = PdfTextExtractor.getTextFromPage(reader, 1);
            reader.close();
            return text;
        } catch (Exception ex)
        {
            return "";
        }
    }
}
