/*
 * Stores one rule from the loaded XML document as a single table row. The root element's first
 * attribute names the table, and its element children at positions 1 and 3 are taken as the
 * condition part and the result part, whatever their names. Each part contributes columns from its
 * first element child, which is either one object element or a group whose element children are
 * objects. Condition columns come first, then result columns, and all values go into one
 * parameterised INSERT.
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

public class RuleParser  extends util implements RuleParserInt{
    public static void InsertRule()
    {
        // Merging adjacent text nodes first leaves one text node between elements, which the odd
        // positions below rely on.
        doc.normalizeDocument();
        docEle = doc.getDocumentElement();
        NamedNodeMap dbNode = docEle.getAttributes();
        
        String nodeValue_tablename = "";
        String insertQuery = "INSERT INTO ";
        String appendQuery = "VALUES (";
        List<String> values = new ArrayList<String>();
        
        nodeValue_tablename = dbNode.item(0).getNodeValue();
        insertQuery = insertQuery + nodeValue_tablename + " (";
        
        NodeList condNodes = docEle.getChildNodes();
        // Index 1 is the first element child when whitespace separates elements, and index 3 below
        // is the second.
        Node condNode = condNodes.item(1);
        NodeList logicexist = condNode.getChildNodes();
        Node objectNode = logicexist.item(1);
        String objectnodeName = objectNode.getNodeName();
        // An object element gives one column: its first attribute's value is the column name and
        // its text is the value.
        if (objectnodeName.equals("object"))
        {
            NamedNodeMap columnnode1 = objectNode.getAttributes();
            String columnname1 = "";
            columnname1 = columnnode1.item(0).getNodeValue();
            insertQuery = insertQuery + columnname1 + ", ";
            appendQuery = appendQuery + "?"+", ";
            values.add(objectNode.getTextContent());
        }
        else
        {
            // Otherwise the node is treated as a group, and each element child at an odd index is
            // read as an object, so one part can fill several columns.
            NodeList obNodes = objectNode.getChildNodes();
            for(int i=1; i<obNodes.getLength(); i+=2)
            {
                Node columnname = obNodes.item(i);
                NamedNodeMap columnnode = columnname.getAttributes();
                String columnname2 = "";
                columnname2 = columnnode.item(0).getNodeValue();
                insertQuery = insertQuery + columnname2 + ", ";
                appendQuery = appendQuery + "?"+", ";
                values.add(columnname.getTextContent());
            }
        }
        Node thenNode = condNodes.item(3);
        NodeList logicexist2 = thenNode.getChildNodes();
        Node objectNode2 = logicexist2.item(1);
        String objectnodeName2 = objectNode2.getNodeName();
        if (objectnodeName2.equals("object"))
        {
            NamedNodeMap columnnode2 = objectNode2.getAttributes();
            String columnname3 = "";
            columnname3 = columnnode2.item(0).getNodeValue();
            insertQuery = insertQuery + columnname3 + ", ";
            appendQuery = appendQuery + "?"+", ";
            values.add(objectNode2.getTextContent());
        }
        else
        {
            NodeList obNodes2 = objectNode2.getChildNodes();
            for(int i=1; i<obNodes2.getLength(); i+=2)
            {
                Node columnname4 = obNodes2.item(i);
                NamedNodeMap columnnode2 = columnname4.getAttributes();
                String columnname5 = "";
                columnname5 = columnnode2.item(0).getNodeValue();
                insertQuery = insertQuery + columnname5 + ", ";
                appendQuery = appendQuery + "?"+", ";
                values.add(columnname4.getTextContent());
            }
        }
        // For <rule table="r"><if><object col="c1">v1</object></if><then><object
        // col="c2">v2</object></then></rule> the text becomes INSERT INTO r (c1, c2) VALUES (?,
        // ?), with v1 and v2 bound in that order.
        String makeQuery = insertQuery.substring(0, insertQuery.length()-2);
        makeQuery = makeQuery + ")";
                
        String takeQuery = appendQuery.substring(0, appendQuery.length()-2);
        takeQuery = takeQuery + ")";
        
        makeQuery = makeQuery + " "+ takeQuery;
        
        System.out.println(makeQuery);
        // try-with-resources closes the connection after the insert or when it fails, and an
        // SQLException is only printed.
        try (Connection conn = db.dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD")) {
            PreparedStatement stmt = conn.prepareStatement(makeQuery);
            for (int i = 0; i < values.size(); i++) {
                stmt.setString(i + 1, values.get(i));
            }
            stmt.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Cannot insert the rule!!!");
            System.out.println(ex.getMessage());
        }

        
    }
    
}
