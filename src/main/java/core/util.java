/*
 * Parses an XML file into a static Document and keeps connection settings and a Statement in
 * static fields. Because they are static, every instance and subclass shares one copy.
 */
package core;

import java.io.File;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class util implements ParserInt {

    protected static DB db = new DB();
    protected static Document doc;
    protected static Element docEle;
    protected static Statement st;
    protected static String host, portNumber, userName, passwd, dbName;

    public void ParseXmlFile(String filePath) {
        try {
            // On any failure the message is printed and doc keeps whatever value it had before.
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filePath));
        } catch (Exception e) {
            System.out.println("Cannot parse the xml file!!!");
            System.out.println(e.getMessage());
        }
    }
}
