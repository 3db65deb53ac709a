/*
 * Turns the loaded XML document into one inserted row: the root element's first attribute names
 * the table, and each child element supplies a column name, taken from its first attribute's
 * value, and a value, taken from its text.
 */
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
        
        String tableName = "";
        String insertQuery = "INSERT INTO ";
        String appendQuery = "VALUES (";
        List<String> values = new ArrayList<String>();
        
        tableName = dbNode.item(0).getNodeValue();
        insertQuery = insertQuery + tableName + " (";
        
        NodeList objects = docEle.getChildNodes();
        // Odd indices skip the whitespace text nodes between elements; each element adds one
        // column, one placeholder and one value, so the three stay the same length.
        for (int i = 1; i < objects.getLength(); i += 2) 
        {
            Node objectNode = objects.item(i);
            NamedNodeMap attributes = objectNode.getAttributes();
            String column = attributes.item(0).getNodeValue();
            insertQuery = insertQuery + column + ", ";
            appendQuery = appendQuery + "?"+", ";
            values.add(objectNode.getTextContent());
        }
        
        // Cutting two characters drops the trailing comma and space: with <o col="name">Ann</o><o
        // col="age">30</o> under a root whose first attribute is people, the text becomes INSERT
        // INTO people (name, age) VALUES (?, ?).
        String makeQuery = insertQuery.substring(0, insertQuery.length()-2);
        makeQuery = makeQuery + ")";
                
        String takeQuery = appendQuery.substring(0, appendQuery.length()-2);
        takeQuery = takeQuery + ")";
        
        makeQuery = makeQuery + " "+ takeQuery;
        
        System.out.println(makeQuery);
        // try-with-resources closes the connection after the insert or on SQLException, and the
        // values are bound as strings in the order their elements appeared.
        try (Connection conn = db.dbConnect("jdbc:mysql://localhost:3306/Mockware_Factset", "root", "DB_PASSWORD")) {
            PreparedStatement stmt = conn.prepareStatement(makeQuery);
            for (int i = 0; i < values.size(); i++) {
                stmt.setString(i + 1, values.get(i));
            }
            stmt.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Cannot insert the fact!!!");
            System.out.println(ex.getMessage());
        }
    }
}
