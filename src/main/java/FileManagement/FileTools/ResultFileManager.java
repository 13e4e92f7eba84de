/*
 * Keeps a catalogue of result files in an XML list in the app-data folder, and copies or deletes
 * the result files themselves in the result folder. Every query re-reads the whole list from disk
 * through resultFileList. Every change reads the list, edits it in memory, then rewrites the file
 * whole through saveFileList. State lives in static fields: setDomInstance must run before a parse
 * or a save, because both use the file and builder it sets. The on-disk layout is ResultList >
 * ResultFile > ResultSetID[ID], holding ResultName, Delimiter, Description,
 * OriginalDatasetFileNumber[Num] and AnalysisFileNumber[Num]; the reader and the writer must agree
 * on it.
 */
package FileManagement.FileTools;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResultFileManager
{

    /**
     * setDomInstance rebuilds the parser, its factory and the target file on every read and every
     * save.
     */
    private static DocumentBuilder builder;
    private static DocumentBuilderFactory fact;
    private static URL url;
    private static URI uri;
    private static File file;

    /**
     * Holds the last parsed or newly built DOM. Each read or save replaces it.
     */
    private static Document document;
    /**
     * These fields are scratch values for the record being parsed and are not reset between
     * records. A record missing a tag therefore takes the previous record's value, or the Java
     * default for the first record.
     */
    private static Integer fileNumber;
    private static String fileName;
    private static String description;
    private static char delimiter;
    private static Integer datasetFileNumber;
    private static Integer analysisFileNumber;
    /**
     * getResultFileList returns this same list object, so a caller's edits go into shared state
     * until the next read replaces it.
     */
    private static ArrayList<ResultFileType> fileList;

    private static void setDomInstance(String inList)
    {
        // The path is the app-data location with the list name appended directly, with no
        // separator added here.
        file = new File(FileLocations.getAppDataFileLocation() + inList);
        fact = DocumentBuilderFactory.newInstance();
        try
        {
            //the list file never needs a DOCTYPE, so refuse one to block external entities
            fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = fact.newDocumentBuilder();
        } catch (Exception ex)
        {
            // Failures are logged under DatasetFileManager's logger name. The builder keeps its
            // earlier value, which is null on the first call.
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Always starts a fresh fileList. Parse and number-format errors propagate to the caller, and
     * fileList then holds only the records read so far.
     */
    private static void resultFileList() throws Exception
    {
            setDomInstance("ResultList.xml");
            fileList = new ArrayList<ResultFileType>();

            // When no list file exists yet, the result is an empty list and the document is left
            // untouched.
            if (file.isFile())
            { //Read the existing xml file
                document = builder.parse(file);


                NodeList fileNodes = document.getDocumentElement().getChildNodes();
                for (int i = 0; i < fileNodes.getLength(); i++)//iterate over result list tags
                {
                    Node fileNode = fileNodes.item(i);
                    if ((fileNode.getNodeType() == Node.ELEMENT_NODE)) //only element nodes
                    {
                        if (((Element) fileNode).getTagName().equals("ResultFile"))//if its a result tag read results
                        {
                            Element fileElement = (Element) fileNode;
                            NodeList idNodes = fileElement.getChildNodes();//iterate over ID tags
                            // Every element child of ResultFile is read as a record, whatever its
                            // tag name.
                            for (int j = 0; j
                                    < idNodes.getLength(); j++)
                            {
                                Node idNode = idNodes.item(j);
                                if (idNode.getNodeType() == Node.ELEMENT_NODE)
                                {
                                    Element resultSetElement = (Element) idNode;
                                    // A missing or non-numeric ID throws NumberFormatException,
                                    // which aborts the whole read.
                                    fileNumber = Integer.parseInt(resultSetElement.getAttribute("ID"));

                                    NodeList fieldNodes = resultSetElement.getChildNodes();//iterate over field tags
                                    for (int k = 0; k
                                            < fieldNodes.getLength(); k++)
                                    {
                                        Node fieldNode = fieldNodes.item(k);
                                        if (fieldNode.getNodeType() == Node.ELEMENT_NODE)
                                        {//read the field values by tag name
                                            Element fieldElement = (Element) fieldNode;
                                            // Fields are matched by tag name, so their order does
                                            // not matter. Unknown tags are ignored, and if a tag
                                            // repeats, the last one wins.
                                            if (fieldElement.getTagName().equals("AnalysisFileNumber"))
                                            {
                                                analysisFileNumber = Integer.parseInt(fieldElement.getAttribute("Num"));
                                            }
                                            if (fieldElement.getTagName().equals("ResultName"))
                                            {
                                                fileName = fieldElement.getTextContent();
                                            }
                                            if (fieldElement.getTagName().equals("OriginalDatasetFileNumber"))
                                            {
                                                datasetFileNumber = Integer.parseInt(fieldElement.getAttribute("Num"));
                                            }
                                            if (fieldElement.getTagName().equals("Description"))
                                            {
                                                description = fieldElement.getTextContent();
                                            }
                                            if (fieldElement.getTagName().equals("Delimiter"))
                                            {
                                                // Only the first character is kept. An empty
                                                // Delimiter element throws and aborts the read.
                                                delimiter = fieldElement.getTextContent().charAt(0);
                                            }

                                        }
                                    }
                                    // Uses the protected constructor, so the stored file number is
                                    // kept rather than a new one being assigned.
                                    ResultFileType temp = new ResultFileType(fileNumber, fileName, delimiter, description, datasetFileNumber, analysisFileNumber);
                                    fileList.add(temp);
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Writes the whole list in its given order and replaces the file on disk. Each entry needs
     * non-null file, dataset and analysis numbers, because toString is called on each of them.
     */
    public static void saveFileList(ArrayList<ResultFileType> inFileList)
    {
        setDomInstance("ResultList.xml");
        // The document starts empty, so any entry missing from inFileList disappears from disk.
        document = builder.newDocument();
        Element rootElement = document.createElement("ResultList");
        document.appendChild(rootElement);

        for (int i = 0; i < inFileList.size(); i++)
        {
            Element resultFileElement = document.createElement("ResultFile");
            rootElement.appendChild(resultFileElement);

            // Fields are nested under ResultSetID because the reader looks for them one level
            // below each ResultFile child.
            Element resultSetIdElement = document.createElement("ResultSetID");
            resultSetIdElement.setAttribute("ID", inFileList.get(i).getFileNum().toString());
            resultFileElement.appendChild(resultSetIdElement);

            Element resultNameElement = document.createElement("ResultName");
            resultNameElement.appendChild(document.createTextNode(inFileList.get(i).getFileName()));
            resultSetIdElement.appendChild(resultNameElement);

            Element delimiterElement = document.createElement("Delimiter");
            delimiterElement.appendChild(document.createTextNode(Character.toString(inFileList.get(i).getDelimiter())));
            resultSetIdElement.appendChild(delimiterElement);

            Element descriptionElement = document.createElement("Description");
            descriptionElement.appendChild(document.createTextNode(inFileList.get(i).getDescription()));
            resultSetIdElement.appendChild(descriptionElement);


            Element originalDatasetElement = document.createElement("OriginalDatasetFileNumber");
            originalDatasetElement.setAttribute("Num", inFileList.get(i).getOriginalDatasetNumber().toString());
            resultSetIdElement.appendChild(originalDatasetElement);

            Element analysisFileElement = document.createElement("AnalysisFileNumber");
            analysisFileElement.setAttribute("Num", inFileList.get(i).getAnalysisFileNumber().toString());
            resultSetIdElement.appendChild(analysisFileElement);


        }

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        try
        {
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(file);

            // Indentation adds whitespace text nodes. The reader skips these because it handles
            // only element nodes.
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(source, result);


        } catch (TransformerException ex)
        {
            // A transform failure is only logged, so the caller cannot tell that the save did not
            // happen.
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static ArrayList<ResultFileType> getResultFileList()
    {
        try
        {
            // Reads from disk on every call, so callers always see the current file contents.
            resultFileList();
        } catch (Exception ex)
        {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
            //a list that could not be read whole is not handed on, so that no save cuts it short
            fileList = new ArrayList<ResultFileType>();
        }
        return fileList;
    }

    /**
     * Linear scan that returns the first match. Objects.equals lets a null number match an entry
     * whose number is null.
     */
    public static String getFileName(Integer inFileNumber)
    {
        ArrayList<ResultFileType> temp = getResultFileList();
        for (ResultFileType tempFile : temp)
        {
            if (Objects.equals(tempFile.getFileNum(), inFileNumber))
            {
                return tempFile.getFileName();
            }
        }
        // Callers get this literal text instead of null when no entry matches.
        return "not found";
    }

    /**
     * Match is exact and case-sensitive on the name. The first match wins, and null is returned
     * when none match.
     */
    public static ResultFileType getFile(String inFileName)
    {
        ArrayList<ResultFileType> temp = getResultFileList();
        for (ResultFileType tempFile : temp)
        {
            if (tempFile.getFileName().equals(inFileName))
            {
                return tempFile;
            }
        }
        return null;
    }

    public static ResultFileType getFile(Integer inFileNumber)
    {
        ArrayList<ResultFileType> temp = getResultFileList();
        for (ResultFileType tempFile : temp)
        {
            if (Objects.equals(tempFile.getFileNum(), inFileNumber))
            {
                return tempFile;
            }
        }
        return null;
    }

    /**
     * Replaces each entry whose number matches and saves after each replacement. If nothing
     * matches, nothing is written.
     */
    public static void updateFile(ResultFileType inType)
    {
        ArrayList<ResultFileType> temp = getResultFileList();

        for (int i = 0; i < temp.size(); i++)
        {
            if (Objects.equals(temp.get(i).getFileNum(), inType.getFileNum()))
            {
                temp.set(i, inType);
                saveFileList(temp);
            }
        }
    }

    /**
     * Order: append, copy the file into the result folder under the entry's name, then save. If
     * the read or the copy throws, the save is skipped and the catalogue on disk stays as it was.
     * Numbers are not checked for duplicates.
     */
    public static void addFileToList(File inFile, ResultFileType outFile)
    {
        try
        {
            resultFileList();
            fileList.add(outFile);
            moveFile(inFile, FileLocations.getResultFileLocation() + outFile.getFileName());
            saveFileList(fileList);
        } catch (Exception ex)
        {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same as addFileToList, but only the catalogue changes; no file is copied.
     */
    public static void addFileInfoToList(ResultFileType outFile)
    {
        try
        {
            resultFileList();
            fileList.add(outFile);
            saveFileList(fileList);

        } catch (Exception ex)
        {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void moveFile(File srcFile, String dstFile) throws IOException
    {
            File outFile = new File(dstFile);
            // FileUtils.copyFile leaves the source in place and overwrites an existing
            // destination.
            FileUtils.copyFile(srcFile, outFile);
    }

    /**
     *
     * @param inFileNumber
     *
     * Removes a result file from XML and deletes result file from harddrive
     *
     */
    public static void removeFileFromList(Integer inFileNumber)
    {
        ArrayList<ResultFileType> temp = getResultFileList();
        for (int i = 0; i < temp.size(); i++)
        {
            if (Objects.equals(temp.get(i).getFileNum(), inFileNumber))
            {
                try
                {
                    // The disk file is deleted before the entry leaves the list. If deletion
                    // throws, the entry stays and the loop goes on to later entries.
                    File deleteFile = new File(FileLocations.getResultFileLocation() + temp.get(i).getFileName());
                    Files.deleteIfExists(deleteFile.toPath());
                    temp.remove(i);
                    saveFileList(temp);
                    // Returning here means at most one entry is removed per call.
                    return;
                } catch (IOException ex)
                {
                    Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     *
     * @param inFileNumber
     * @return The absolute file path for the selected file number
     */
    public static String getResultAbsoluteFileLocation(Integer inFileNumber)
    {
        // For an unknown number, the path ends in the text "not found" from getFileName.
        return FileLocations.getResultFileLocation() + getFileName(inFileNumber);
    }

    /**
     *
     * @param inFileNumber
     * @return Array containing all the result file names associated with inFileNumber
     */
    public static String[] getFilesFromOriginalDatasetAsArray(Integer inFileNumber)
    {
        ArrayList<ResultFileType> temp = getResultFileList();
        // Sized for every entry plus one, then trimmed. For example, with three entries of which
        // two come from dataset 5, the array is allocated with 4 slots, filled as "", a, b, and
        // cut to count 3.
        String[] tempArray = new String[temp.size() + 1];
        // Slot 0 is always a blank entry, so the result holds just that blank string when nothing
        // matches.
        tempArray[0] = "";
        int count = 1;
        for (int i = 0; i < temp.size(); i++)
        {
            if (Objects.equals(temp.get(i).getOriginalDatasetNumber(), inFileNumber))
            {
                tempArray[count++] = temp.get(i).getFileName();
            }
        }

        return Arrays.copyOf(tempArray, count);
    }
}
