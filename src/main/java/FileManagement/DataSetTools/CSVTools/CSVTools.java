/*
 * Loads a delimited file into rows of string cells with opencsv, and writes such rows back out.
 * Ragged rows can be padded to equal width with single-space cells and stripped again. A grid can
 * also be transposed so that each column becomes a row. Reading logs its errors and does not
 * throw, while writing passes on the IOException.
 */
package FileManagement.DataSetTools.CSVTools;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSVTools {
            
    public static ArrayList<ArrayList<String>> getCSVAsArray(String filename, char inDelimiter)
    {
        FileReader fileReader = null;
        ArrayList<ArrayList<String>> allElements = new ArrayList<ArrayList<String>>();
        // Any failure to open or parse, including a null filename, is logged, and the method then
        // returns an empty list.
        try {
                 fileReader = new FileReader(filename);
                 CSVReader reader = new CSVReader(fileReader, inDelimiter);
                 // readAll pulls the whole file into memory before any row is converted.
                 List<String[]> temp = reader.readAll();
                 for(int i=0; i<temp.size(); i++)
                 {
                     ArrayList<String> tempArray = new ArrayList<String>();
                     tempArray.addAll(Arrays.asList(temp.get(i)));
                     allElements.add(tempArray);
                 }
                 
        } catch (Exception ex) {
                 Logger.getLogger(CSVTools.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(CSVTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return allElements;
    }
    
    public static ArrayList<ArrayList<String>> getSquareArray(ArrayList<ArrayList<String>> inArray)
    {
        ArrayList<ArrayList<String>> temp = new ArrayList<ArrayList<String>>();
        
        int maxWidth = 0;
        
        // The first pass finds the widest row: for row sizes 3, 5 and 2, maxWidth becomes 5.
        for(int i=0; i<inArray.size(); i++)
        {
            if(inArray.get(i).size()>maxWidth)
            {
                maxWidth = inArray.get(i).size();
            }
        }
        
        for(int i=0; i<inArray.size(); i++)
        {
            // The caller's row object is added, not a copy, so padding also changes the input
            // rows: the size-2 row gains three " " cells.
            temp.add(inArray.get(i));
            if(inArray.get(i).size()<maxWidth)
            {
                int shortSize = maxWidth-inArray.get(i).size();
                for(int j=0; j<shortSize; j++)
                {
                    temp.get(i).add(" ");
                }
            }
        }
                
        return temp;
    }
    
    public static ArrayList<ArrayList<String>> removeSquareArray(ArrayList<ArrayList<String>> inArray)
    {
        for(int i=0; i<inArray.size(); i++)
        {
           // Every cell exactly equal to " " is removed wherever it sits, including real
           // single-space data, and the input rows are changed in place.
           while (inArray.get(i).contains(" "))
           {
                inArray.get(i).remove(" ");
           }
        }
        return inArray;
    }
        
    public static void saveArrayToCSV(String fileName, char delimiter, ArrayList<ArrayList<String>> inArray) throws IOException
    {
        FileWriter fileWriter = null;
        List<String[]> temp = new ArrayList<String[]>();
                
        for(ArrayList<String> tempInArray : inArray)
        {
            // Each row is turned into a String[] because CSVWriter takes arrays.
            temp.add(tempInArray.toArray(new String[tempInArray.size()]));
        }
        
        // There is no catch, so write errors reach the caller, while finally still closes the
        // file.
        try {
                 fileWriter = new FileWriter(fileName);
                 CSVWriter writer = new CSVWriter(fileWriter, delimiter);

                 writer.writeAll(temp);

        } finally
        {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(CSVTools.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
                    
    public static ArrayList<String> getColumnAsArrayList(int inColNum, ArrayList<ArrayList<String>> inArrayList)
    {
        ArrayList<String> temp = new ArrayList<String>();
        for(int i=0; i<inArrayList.size(); i++)
        {
            // Every row needs at least inColNum+1 cells, or get throws IndexOutOfBoundsException.
            temp.add(inArrayList.get(i).get(inColNum));
        }
        return temp;
    }
    
    public static ArrayList<ArrayList <String>> getColumnsAsRows(ArrayList<ArrayList <String>> inArrayList)
    {
        ArrayList<ArrayList<String>> temp = new ArrayList<ArrayList<String>>();
        // The column count comes from the first row, so empty input throws, and rows shorter than
        // the first fail. Padding with getSquareArray first avoids this. Example: 2 rows of 3
        // cells give 3 rows of 2.
        for(int i=0; i<inArrayList.get(0).size(); i++)
        {
            temp.add(getColumnAsArrayList(i, inArrayList));
        }
        return temp;
    }
}
