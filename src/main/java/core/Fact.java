/*
 * Builds a MySQL database from an XML document held in the inherited util fields, and exports one
 * table back to an XML file. CreateDatabase reads connection settings from the root element's
 * attributes, creates the database, and leaves a statement on it in st. InsertToDatabase then
 * walks the same root element, which CreateDatabase stored in docEle, and creates one table per
 * child element and inserts its rows. The calls must come in that order, since InsertToDatabase
 * depends on both docEle and st. ReadFromDatabase stands alone: it takes its settings from an
 * array and writes the table under a root element that carries the same attribute names
 * CreateDatabase reads.
 */
package core;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * doc, docEle, db, st, host, portNumber, userName, passwd and dbName are not declared here and are
 * reached through util.
 */
public class Fact extends util implements FactInt {

    /**
     * Attribute names other than the five matched are ignored, and a missing one leaves its
     * inherited field with whatever value it already held.
     */
    public void CreateDatabase() {
        docEle = doc.getDocumentElement();
        NamedNodeMap dbNode = docEle.getAttributes();

        String nodeName = "";
        String nodeValue = "";

        for (int i = 0; i < dbNode.getLength(); i++) {
            nodeName = dbNode.item(i).getNodeName();
            nodeValue = dbNode.item(i).getNodeValue();
            if (nodeName.equals("hostname")) {
                host = nodeValue;
            } else if (nodeName.equals("port")) {
                portNumber = nodeValue;
            } else if (nodeName.equals("username")) {
                userName = nodeValue;
            } else if (nodeName.equals("password")) {
                passwd = nodeValue;
            } else if (nodeName.equals("dbname")) {
                dbName = nodeValue;
            }
        }

        // The first connection targets MySQL's built-in mysql database, because dbName does not
        // exist until the CREATE DATABASE below runs; that connection is then closed and replaced
        // by one on the new database, whose statement stays in st for InsertToDatabase.
        Connection conn = db.dbConnect("jdbc:mysql://" + host + ":" + portNumber + "/mysql", userName, passwd);
        try {
            st = conn.createStatement();
            st.executeUpdate("CREATE DATABASE " + dbName);
            conn.close();
            conn = db.dbConnect("jdbc:mysql://" + host + ":" + portNumber + "/" + dbName, userName, passwd);
            st = conn.createStatement();
        } catch (Exception e) {
            // On any failure st is left null, so a following InsertToDatabase call throws inside
            // its try and only prints its message.
            st = null;
            e.printStackTrace();
        }
    }

    /**
     * Each table element becomes a table of CHAR(100) columns, named either from the first row's
     * attributes or from its child elements, depending on whether that first row has attributes;
     * the first row decides the layout for the whole table.
     */
    public void InsertToDatabase() {
        try {
            String myQuery = "";
            NodeList dbTables = docEle.getChildNodes();
            String insertQuery = "";
            String value = "";
            String nodeName = "";
            int m = 0;

            // Stepping by two from index 1 reads the elements of a document indented with
            // whitespace, where text nodes sit at the even indices; rows and column elements below
            // are read with the same stepping.
            for (int i = 1; i < dbTables.getLength(); i += 2) {
                Node table = dbTables.item(i);
                NodeList rows = table.getChildNodes();
                myQuery = "CREATE TABLE " + table.getNodeName();
                myQuery = myQuery + " (";
                insertQuery = "INSERT INTO " + table.getNodeName() + " VALUES (";
                // For a first row <r a="1" b="2"/> in table t, this branch runs CREATE TABLE t (a
                // CHAR(100),b CHAR(100)); the counter m puts a comma after every column except the
                // last.
                if (rows.item(1).hasAttributes()) {
                    NamedNodeMap attr = rows.item(1).getAttributes(); //attributes of the collumn names
                    for (int k = 0; k < attr.getLength(); k++) {
                        m++;
                        nodeName = attr.item(k).getNodeName();
                        myQuery = myQuery + nodeName;
                        myQuery = myQuery + " CHAR(100)";
                        if (m < attr.getLength()) {
                            myQuery = myQuery + ",";
                        }
                    }
                    m = 0;
                    myQuery = myQuery + ")";
                    st.executeUpdate(myQuery);
                    // The insert text is rebuilt for every row because each row's own attribute
                    // count sets the number of placeholders; for two attributes it becomes INSERT
                    // INTO t VALUES (?,?) once the trailing comma is cut.
                    for (int k = 1; k < rows.getLength(); k += 2) {
                        attr = rows.item(k).getAttributes();
                        for (int j = 0; j < attr.getLength(); j++) {
                            insertQuery = insertQuery + "?";
                            insertQuery = insertQuery + ",";
                        }
                        insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                        insertQuery = insertQuery + ")";
                        PreparedStatement insert = st.getConnection().prepareStatement(insertQuery);
                        // Values are bound in the row's attribute-map order, which has to line up
                        // with the column order taken from the first row.
                        for (int j = 0; j < attr.getLength(); j++) {
                            value = attr.item(j).getNodeValue();
                            insert.setString(j + 1, value);
                        }
                        insert.executeUpdate();
                        insert.close();
                        // Resetting gives the next row a bare prefix instead of appending to this
                        // row's placeholders.
                        insertQuery = "INSERT INTO " + table.getNodeName() + " VALUES (";
                    }
                } else {
                    // Column names come from the first row's child element names: for
                    // <r><x>1</x><y>2</y></r> the table is t (x CHAR(100),y CHAR(100)), with the
                    // trailing comma cut after the loop.
                    NodeList columns = rows.item(1).getChildNodes();
                    for (int j = 1; j < columns.getLength(); j += 2) {
                        nodeName = columns.item(j).getNodeName();
                        myQuery = myQuery + nodeName;
                        myQuery = myQuery + " CHAR(100)";
                        myQuery = myQuery + ",";
                    }
                    myQuery = myQuery.substring(0, myQuery.length() - 1);
                    myQuery = myQuery + ")";
                    st.executeUpdate(myQuery);

                    for (int j = 1; j < rows.getLength(); j += 2) {
                        columns = rows.item(j).getChildNodes();
                        for (int k = 1; k < columns.getLength(); k += 2) {
                            insertQuery = insertQuery + "?";
                            insertQuery = insertQuery + ",";
                        }
                        insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                        insertQuery = insertQuery + ")";
                        PreparedStatement insert = st.getConnection().prepareStatement(insertQuery);
                        int index = 1;
                        for (int k = 1; k < columns.getLength(); k += 2) {
                            // Each column element's text is bound in document order, so every
                            // row's children must follow the column order of the first row.
                            value = columns.item(k).getTextContent();
                            insert.setString(index++, value);
                        }
                        insert.executeUpdate();
                        insert.close();
                        insertQuery = "INSERT INTO " + table.getNodeName() + " VALUES (";
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Cannot create the tables, invalid create table query!!!");
            System.out.println(e.getMessage());
        }

    }

    /**
     * database holds host, port, database name, user, password and table name at indexes 0 to 5;
     * the output file is opened before connecting, so it is created or truncated even when the
     * query later fails.
     */
    public void ReadFromDatabase(String[] database, String outFile) {
        try {
            FileOutputStream output = new FileOutputStream(outFile);
            PrintStream outF = new PrintStream(output);

            String url = "jdbc:mysql://" + database[0] + ":" + database[1] + "/" + database[2];
            String searchQuery = "SELECT * FROM " + database[5];
            int j = 0;
            // Loads the MySQL driver class by name before the connection is requested.
            Class.forName("com.mysql.jdbc.Driver");
            Connection conn = db.dbConnect(url, database[3], database[4]);


            Document doc = new DocumentImpl();

            Element root = doc.createElement("Database");

            root.setAttribute("hostname", database[0]);
            root.setAttribute("port", database[1]);
            root.setAttribute("username", database[3]);
            root.setAttribute("password", database[4]);
            root.setAttribute("dbname", database[2]);

            // The table's element is named after the table itself and collects one Rows element
            // per result row.
            Element docEle = doc.createElement(database[5]);

            try {
                Statement sqlStatement = conn.createStatement();

                ResultSet tableRows = sqlStatement.executeQuery(searchQuery);
                ResultSetMetaData metaData = tableRows.getMetaData();
                while (tableRows.next()) {
                    // Children of each Rows element are named by column label and hold getString's
                    // text, so columns id and name with values 1 and Ann give
                    // <Rows><id>1</id><name>Ann</name></Rows>.
                    Element row = doc.createElement("Rows");
                    for (j = 1; j <= metaData.getColumnCount(); j++) {
                        Element item = doc.createElement(metaData.getColumnLabel(j));
                        item.appendChild(doc.createTextNode(tableRows.getString(j)));
                        row.appendChild(item);
                    }
                    docEle.appendChild(row);
                }
                root.appendChild(docEle);
                doc.appendChild(root);

                // The element tree is serialized into memory first and only then printed to the
                // file, which is closed together with the connection on success.
                OutputFormat format = new OutputFormat(doc);

                StringWriter stringOut = new StringWriter();
                XMLSerializer serial = new XMLSerializer(stringOut, format);
                serial.asDOMSerializer();
                serial.serialize(doc.getDocumentElement());
                outF.print(stringOut.toString());
                outF.close();
                conn.close();
            } catch (Exception e) {
                System.out.println("Cannot select table from the database!!!");
                System.out.println(e.getMessage());
            }
        } catch (Exception e) {
            System.out.println("Cannot select table from the database!!!");
            System.out.println(e.getMessage());
        }
    }
}
