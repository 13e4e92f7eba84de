package FileManagement.FileTools;

import MainClass.MainClass_2;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileLocations {
    
    private static DocumentBuilder builder;
    private static DocumentBuilderFactory fact;
    private static URL url;
    private static File file;
    private static Document document;
    private static String datasetFileLocation;
    private static String resultFileLocation;
    private static String algorithmLocation;
    private static String appDataLocation;
    private static String analysisLocation;
    
    private FileLocations(){

        try {
            url = FileLocations.class.getResource("FileLocations.xml");
            // The config file lives in a "Resources" folder next to the application jar
            String path = MainClass_2.class.getProtectionDomain().getCodeSource().getLocation().getPath();
            path = URLDecoder.decode(path, "UTF-8");
            file = new File(new File(path).getParentFile().getPath()+File.separator + "Resources" + File.separator +"FileLocations.xml");
            System.out.println(file.getAbsolutePath());
            fact = DocumentBuilderFactory.newInstance();
            fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = fact.newDocumentBuilder();
            document = builder.parse(file);
            NodeList nodes_i = document.getDocumentElement().getChildNodes();

            for(int i=0;i<nodes_i.getLength();i++){  
                Node node_i = nodes_i.item(i);

                if(node_i.getNodeType() == Node.ELEMENT_NODE && ((Element) node_i).getTagName().equals("FileLocation")){

                    Element fileLocation = (Element) node_i;

                    NodeList nodes_j = fileLocation.getChildNodes();
                    for(int j=0;j<nodes_j.getLength();j++){  
                        Node node_j = nodes_j.item(j);

                        if(node_j.getNodeType() == Node.ELEMENT_NODE){

                            Element outstring = (Element) node_j;

                            if(outstring.getTagName().equals("DatasetFiles")){
                                datasetFileLocation = outstring.getTextContent();
                            }

                            if(outstring.getTagName().equals("ResultFiles")){

                                resultFileLocation = outstring.getTextContent();
                            }

                            if(outstring.getTagName().equals("AppData")){
                                appDataLocation = outstring.getTextContent();
                            }

                            if(outstring.getTagName().equals("AlgorithmFiles")){

                                algorithmLocation = outstring.getTextContent();
                            }

                            if(outstring.getTagName().equals("AnalysisFiles")){

                                analysisLocation = outstring.getTextContent();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public static String getDatasetFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return datasetFileLocation;
    }
    
    public static String getResultFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return resultFileLocation;
    }
    
    public static String getAppDataFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return appDataLocation;
    }
    
    public static String getAlgorithmFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return algorithmLocation;
    }
    
    public static String getAnalysisFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return analysisLocation;
    }
}
