package core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FactParser extends util
{
   public static void InsertFact()
    {
        docEle = doc.getDocumentElement();
        NamedNodeMap dbNode = docEle.getAttributes();
        
        String nodeValue_tablenamef = "";
        String insertQueryf = "INSERT INTO ";
        String appendQueryf = "VALUES (";
        List<String> valuesf = new ArrayList<String>();
        
        nodeValue_tablenamef = dbNode.item(0).getNodeValue();
        insertQueryf = insertQueryf + nodeValue_tablenamef + " (";
        
        NodeList objefs = docEle.getChildNodes();
        for (int i = 1; i < objefs.getLength(); i += 2) 
        {
            Node obfNode = objefs.item(i);
            NamedNodeMap obfcolumns = obfNode.getAttributes();
            String column = "";
            column = obfcolumns.item(0).getNodeValue();
            insertQueryf = insertQueryf + column + ", ";
            appendQueryf = appendQueryf + "?"+", ";
            valuesf.add(obfNode.getTextContent());
        }
        
        String makeQueryf = insertQueryf.substring(0, insertQueryf.length()-2);
        makeQueryf = makeQueryf + ")";
                
        String takeQueryf = appendQueryf.substring(0, appendQueryf.length()-2);
        takeQueryf = takeQueryf + ")";
        
        makeQueryf = makeQueryf + " "+ takeQueryf;
        
        System.out.println(makeQueryf);
        try (Connection conn = db.dbConnect("jdbc:mysql://localhost:3306/Mockware_Factset", "root", "DB_PASSWORD")) {
            PreparedStatement stmt = conn.prepareStatement(makeQueryf);
            for (int i = 0; i < valuesf.size(); i++) {
                stmt.setString(i + 1, valuesf.get(i));
            }
            stmt.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Cannot insert the fact!!!");
            System.out.println(ex.getMessage());
        }
    }
}
