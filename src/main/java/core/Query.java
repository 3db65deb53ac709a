/*
 * Assembles a SQL SELECT from the loaded XML document and runs it. getQuery walks the root's child
 * elements and, for each one named Select, From or Where in any case, appends the text its helper
 * builds, so the clauses appear in document order. Each helper ends its clause with a trailing
 * space so the pieces join directly. The query runs on a fresh connection, and the ResultSet is
 * handed back still open.
 */
package core;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Query extends util
{
    /**
     * Returns null on every call.
     */
    public static Vector<String> ColumnNames()
    {
       return null;
    }
    
    public static ResultSet getQuery()
    {
       
        String myQuery = "";
        
        try
        {
            docEle = doc.getDocumentElement();

            NodeList queries = docEle.getChildNodes();

            // Elements with any other name are skipped without error.
            for (int i = 1; i < queries.getLength(); i += 2)
            {
                Node query = queries.item(i);
                if(query.getNodeName().equalsIgnoreCase("Select"))
                {
                    myQuery = myQuery + Select(query);
                }
                else if (query.getNodeName().equalsIgnoreCase("From"))
                {
                    myQuery = myQuery + From(query);
                }
                else if (query.getNodeName().equalsIgnoreCase("Where"))
                {
                    myQuery = myQuery + Where(query);
                }
                
            }
            System.out.println(myQuery);
        } catch (Exception e) {
            System.out.println("Cannot create the tables, invalid create table query!!!");
            System.out.println(e.getMessage());
        }
        
        Connection conn = db.dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");
        
        try {
            Statement stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery(myQuery);
            System.out.println("mygimon");
             // rs.next() moves to the first row before the return, so the caller receives a result
             // already positioned on row one and must read it before calling next() again, or that
             // row is skipped.
             if(rs.next()==false)
             {
                conn.close();
                return null;
             }
             else 
             {
                 System.out.println("c'mon");
                 String s= rs.getString(1);
                 System.out.println(s);
                 // The connection stays open on this path because closing it would also close rs.
                 return rs;
             }
            
        }catch (SQLException ex) {
           // Null is returned both here and when there are no rows, so callers cannot tell an
           // empty result from a failure.
           System.out.println(ex.getMessage());
           try { conn.close(); } catch (SQLException e) { }
           return null;
        }
        
    }
    
    /**
     * Only an attribute named table produces output, written as table.text: children <c
     * table="emp">name</c><c table="dept">title</c> give SELECT emp.name, dept.title with a
     * trailing space.
     */
    public static String Select(Node Sel)
    {
        NodeList objects = Sel.getChildNodes();
        String slct = "SELECT ";
        for(int i=1; i<objects.getLength();i+=2)
        {
            NamedNodeMap attr = objects.item(i).getAttributes();
            for(int k = 0; k < attr.getLength(); k++)
            {
                String nodeName = attr.item(k).getNodeName();
                String nodeValue = attr.item(k).getNodeValue();
                if(nodeName.equals("table"))
                {
                    slct = slct + nodeValue+"."+objects.item(i).getTextContent() ;
                }
                // The comma and space are added once per attribute, so a child with several
                // attributes contributes several separators.
                if(i+2<objects.getLength())
                {
                    slct = slct + ",";
                }
                slct = slct + " ";
            }
        }
        return slct;
    }
    
    /**
     * Each child's text is one table name; children emp and dept give FROM emp, dept with a
     * trailing space.
     */
    public static String From(Node Fr)
    {
        NodeList objects = Fr.getChildNodes();
        String frm = "FROM ";
        for(int i=1; i<objects.getLength();i+=2)
        {
            frm = frm + objects.item(i).getTextContent();
            if(i+2<objects.getLength())
            {
                frm = frm + ",";
            }
            frm = frm + " ";
        }
        return frm;
    }
    
    /**
     * Each child gives one condition made of lhs, opr and its text, joined with AND; lhs="age",
     * opr=">" and text 30 give WHERE age > 30.
     */
    public static String Where(Node Wh)
    {
        NodeList objects = Wh.getChildNodes();
        String whr = "WHERE ";
        // lhs and opr live outside the loop, so a child missing either attribute reuses the
        // previous child's value.
        String lhs = "";
        String opr = "";
        for(int i=1; i<objects.getLength();i+=2)
        {
            NamedNodeMap attr = objects.item(i).getAttributes();
            for(int k = 0; k < attr.getLength(); k++)
            {
                String nodeName = attr.item(k).getNodeName();
                String nodeValue = attr.item(k).getNodeValue();
                if(nodeName.equals("lhs"))
                    lhs = nodeValue;
                else if(nodeName.equals("opr"))
                opr = nodeValue;
            }
            whr = whr + lhs + " " + opr+ " " + objects.item(i).getTextContent();
            if(i+2<objects.getLength())
            {
                whr = whr + " AND";
            }
            whr = whr + " ";
        }
        return whr;
    }
}
