/*
 * Shows the measures of one dataset beside those of two result files as a bordered grid in its own
 * window, and can also export the same table as a PDF or draw it as a bar chart. The constructor
 * only stores the file numbers, the chosen measure names and the int array. run then builds the
 * frame, and createAndShow calls setValues, which loads each file's measures from its analysis
 * file and fills both the grid and a matching HTML string. The two buttons go through
 * actionPerformed: saveFile renders that HTML string and showGraph reads the loaded measure
 * objects, so both need setValues to have run first.
 */
package GUI.TestToolGUI.ComparisonPane;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;

import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.ResultFileManager;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.html.simpleparser.HTMLWorker;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.category.DefaultCategoryDataset;

public class DisplayComparisonResults extends JFrame implements Runnable, ActionListener 
{

    private JPanel infoPanel;
    private JScrollPane scrollPane;
    private JButton showGraphButton;
    private JButton saveToPDFButton;
    /**
     * File numbers are looked up again each time a name, description or analysis file is needed:
     * originalFile through DatasetFileManager, and the two result numbers through
     * ResultFileManager.
     */
    private int originalFile;
    private int resultFile1;
    private int resultFile2;
    private ArrayList<String> measures;
    private int[] QIDs;
    private FileMeasurementInformation originalInfo;
    private FileMeasurementInformation result1Info;
    private FileMeasurementInformation result2Info;
    /**
     * Holds the HTML table that setValues builds alongside the grid, and saveFile parses it into
     * PDF elements. It stays empty if reading the measures fails.
     */
    private StringBuffer infoHTMLString;

    public DisplayComparisonResults(int inOriginalFile, int inResultFile1, int inResultFile2, ArrayList<String> inMeasures, int[] inQIDs) 
    {
        originalFile = inOriginalFile;
        resultFile1 = inResultFile1;
        resultFile2 = inResultFile2;
        measures = inMeasures;
        QIDs = inQIDs; 
    }

    public void createAndShow() 
    {
        super.setLayout(new BorderLayout());
        super.setSize(200, 300);
        infoPanel = new JPanel();
        infoPanel.setSize(400, 400);
        // Zero rows with four columns lets the grid grow by rows, giving one header row plus one
        // row per measure. For example, two measures give 4 + 8 = 12 labels, which fill three
        // rows.
        infoPanel.setLayout(new GridLayout(0, 4));
        scrollPane = new JScrollPane(infoPanel);
        super.add(scrollPane, BorderLayout.CENTER);
        infoPanel.setBackground(Color.WHITE);
        JPanel buttonHolder = new JPanel();
        buttonHolder.setLayout(new GridLayout(1, 4));
        showGraphButton = new JButton("Show Graph");
        showGraphButton.addActionListener(this);
        buttonHolder.add(showGraphButton);
        saveToPDFButton = new JButton("Save To PDF");
        saveToPDFButton.addActionListener(this);
        buttonHolder.add(saveToPDFButton);
        super.add(buttonHolder, BorderLayout.SOUTH);
        // This must exist before setValues runs, because setValues appends to it.
        infoHTMLString = new StringBuffer();
        setValues();
    }

    private void setValues() 
    {
        originalInfo = new FileMeasurementInformation();
        result1Info = new FileMeasurementInformation();
        result2Info = new FileMeasurementInformation();
        // All three reads share one try block, so a failure on any file stops the table from being
        // built. The error label is then the only content of the grid and the HTML string stays
        // empty.
        try 
        {
            // The original dataset and each result file refer, by number, to an analysis file, and
            // readMeasures loads that file's path.
            originalInfo.readMeasures(AnalysisFileManager.getAnalysisFile(DatasetFileManager.getDataset(originalFile).getFileAnalysisNum()).getFilePath());
            result1Info.readMeasures(AnalysisFileManager.getAnalysisFile(ResultFileManager.getFile(resultFile1).getAnalysisFileNumber()).getFilePath());
            result2Info.readMeasures(AnalysisFileManager.getAnalysisFile(ResultFileManager.getFile(resultFile2).getAnalysisFileNumber()).getFilePath());
        } catch (IOException ex) {
            infoPanel.add(new JLabel("Could not read the measures: " + ex.getMessage()));
            return;
        }

        HashMap<String, Float> originalMeasurelist = originalInfo.getMeasurelist();
        HashMap<String, Float> result1Measurelist = result1Info.getMeasurelist();
        HashMap<String, Float> result2Measurelist = result2Info.getMeasurelist();
        // The heading labels' text is reused for the HTML header, so the grid and the PDF show the
        // same names.
        JLabel tempLabel1Heading = new JLabel(DatasetFileManager.getDataset(originalFile).getFileName());
        tempLabel1Heading.setBorder(BorderFactory.createLineBorder(Color.black));
        JLabel tempLabel2Heading = new JLabel(ResultFileManager.getFile(resultFile1).getFileName());
        tempLabel2Heading.setBorder(BorderFactory.createLineBorder(Color.black));
        JLabel tempLabel3Heading = new JLabel(ResultFileManager.getFile(resultFile2).getFileName());
        tempLabel3Heading.setBorder(BorderFactory.createLineBorder(Color.black));
        // The first header cell holds a single space to match the empty corner label in the grid.
        infoHTMLString.append("<html><table border=\"1\"><tr><td>");
        infoHTMLString.append(" ");
        infoHTMLString.append("</td><td>");
        infoHTMLString.append(tempLabel1Heading.getText());
        infoHTMLString.append("</td><td>");
        infoHTMLString.append(tempLabel2Heading.getText());
        infoHTMLString.append("</td><td>");
        infoHTMLString.append(tempLabel3Heading.getText());
        infoHTMLString.append("</td></tr>");
        
        // An empty label fills the top-left corner so that the three headings sit above the value
        // columns.
        infoPanel.add(new JLabel());
        infoPanel.add(tempLabel1Heading);
        infoPanel.add(tempLabel2Heading);
        infoPanel.add(tempLabel3Heading);
        // Rows follow the order of the measures list, not the maps. Each key is looked up in all
        // three maps and then toString is called on the value, so every name in measures is
        // expected to be present in every map.
        for(String key : measures)
        {
            JLabel tempLabel = new JLabel();
            tempLabel.setBorder(BorderFactory.createLineBorder(Color.black));
            JLabel tempLabel1 = new JLabel();
            tempLabel1.setBorder(BorderFactory.createLineBorder(Color.black));
            JLabel tempLabel2 = new JLabel();
            tempLabel2.setBorder(BorderFactory.createLineBorder(Color.black));
            JLabel tempLabel3 = new JLabel();
            tempLabel3.setBorder(BorderFactory.createLineBorder(Color.black));
            tempLabel.setText(key + " : ");
            tempLabel1.setText(originalMeasurelist.get(key).toString());
            tempLabel2.setText(result1Measurelist.get(key).toString());
            tempLabel3.setText(result2Measurelist.get(key).toString());
            // These are the same four cells as the grid row, written as one HTML table row.
            infoHTMLString.append("<tr><td>");
            infoHTMLString.append(tempLabel.getText());
            infoHTMLString.append("</td><td>");
            infoHTMLString.append(tempLabel1.getText());
            infoHTMLString.append("</td><td>");
            infoHTMLString.append(tempLabel2.getText());
            infoHTMLString.append("</td><td>");
            infoHTMLString.append(tempLabel3.getText());
            infoHTMLString.append("</td></tr>");
            infoPanel.add(tempLabel);
            infoPanel.add(tempLabel1);
            infoPanel.add(tempLabel2);
            infoPanel.add(tempLabel3);
        }
        // After the table, the name and description of each result file are appended. They appear
        // only in the PDF, not in the grid.
        infoHTMLString.append("</table>");
        infoHTMLString.append("<br>");
        infoHTMLString.append(ResultFileManager.getFile(resultFile1).getFileName());
        infoHTMLString.append(" Description:");
        infoHTMLString.append("<br>");
        infoHTMLString.append(ResultFileManager.getFile(resultFile1).getDescription());
        infoHTMLString.append("<br>");
        infoHTMLString.append(ResultFileManager.getFile(resultFile2).getFileName());
        infoHTMLString.append(" Description:");
        infoHTMLString.append("<br>");
        infoHTMLString.append(ResultFileManager.getFile(resultFile2).getDescription());
        infoHTMLString.append("</html>");
    }

    @Override
    public void run()
    {
        // The contents are built before pack, so the window is sized to the grid and buttons
        // rather than to the 200 by 300 set in createAndShow.
        createAndShow();
        pack();
        setVisible(true);
    }

    private void saveFile() 
    {
        // The document is created outside the try block so that the finally block can close it.
        Document document = new Document();
        JFileChooser fc = new JFileChooser();
        int returnVal = fc.showSaveDialog(DisplayComparisonResults.this);
        try 
        {
            // If the dialog is cancelled, nothing is opened or written, and finally finds the
            // document closed.
            if (returnVal == JFileChooser.APPROVE_OPTION) 
            {
                File file = fc.getSelectedFile();
                // The writer is bound before open, which sends the document's output to the chosen
                // file.
                PdfWriter.getInstance(document, new FileOutputStream(file));
                document.open();
                // HTMLWorker turns the stored HTML into iText elements, which are added in order.
                List htmlarraylist = HTMLWorker.parseToList(new StringReader(infoHTMLString.toString()), null);  
                for (int k = 0; k < htmlarraylist.size(); ++k) 
                {  
                    document.add((Element) htmlarraylist.get(k));   
                } 
            }
        } 
        catch (DocumentException | IOException e) {
            // Parse and write errors are reported in a dialog instead of being passed to the
            // caller.
            JOptionPane.showMessageDialog(this, "Could not save the PDF: " + e.getMessage());
        }
        finally 
        {           
            // Closing the document finishes the PDF. The isOpen check skips this when the dialog
            // was cancelled or the writer could not be created.
            if (document.isOpen()) 
            {  
                document.close();  
            }  
        }  
    }

    /**
     * Shows the table's values as a bar chart in its own window: a group for each
     * measure, with a bar for the dataset and for each of the two results
     */
    private void showGraph()
    {
        String originalName = DatasetFileManager.getDataset(originalFile).getFileName();
        String result1Name = ResultFileManager.getFile(resultFile1).getFileName();
        String result2Name = ResultFileManager.getFile(resultFile2).getFileName();
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        // Each measure becomes one category with three bars, one per series, and the series keys
        // are the file names fetched above.
        for(String key : measures)
        {
            dataset.addValue(originalInfo.getMeasure(key), originalName, key);
            dataset.addValue(result1Info.getMeasure(key), result1Name, key);
            dataset.addValue(result2Info.getMeasure(key), result2Name, key);
        }
        JFrame graphFrame = new JFrame("Comparison Graph");
        graphFrame.add(new ChartPanel(ChartFactory.createBarChart("Comparison Results", "Measure", "Value", dataset)));
        graphFrame.pack();
        graphFrame.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent ae) 
    {
        // The event source is compared with the stored buttons. Both checks run, but any one event
        // matches at most one of them.
        if(ae.getSource() == saveToPDFButton)
        {
            saveFile();
        }
        if(ae.getSource() == showGraphButton)
        {
            showGraph();
        }
    }
}
