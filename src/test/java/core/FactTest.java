/*
 * Runs Fact against a local database server. It builds databases and rows from XML descriptions,
 * checks where they land through a separate root connection, and reads a table back out as XML.
 * The After hook leaves the server clean after each test.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

public class FactTest {

    /**
     * JUnit makes a new instance for each test, so each test opens its own connection to the mysql
     * schema.
     */
    private final Connection server = new DB().dbConnect("jdbc:mysql://localhost:3306/mysql", "root", "DB_PASSWORD");

    /**
     * Runs even after a failed test; both drops use IF EXISTS, so they succeed when nothing was
     * created.
     */
    @After
    public void dropTestDatabase() throws Exception {
        server.createStatement().execute("DROP DATABASE IF EXISTS facttest");
        server.createStatement().execute("DROP TABLE IF EXISTS mysql.facttest_city");
    }

    /**
     * Writes the text to a temporary .xml file that is removed when the JVM exits; the other core
     * tests reuse this helper.
     */
    public static File xml(String text) throws Exception {
        File f = File.createTempFile("test", ".xml");
        f.deleteOnExit();
        Files.writeString(f.toPath(), text);
        return f;
    }

    /**
     * City gives its rows as attributes and Shop as child elements; both forms must yield the same
     * kind of columns and values.
     */
    @Test
    public void databaseDescriptionGivesTablesAndRowsInBothRowForms() throws Exception {
        Fact fact = new Fact();
        fact.ParseXmlFile(xml("<Database hostname=\"localhost\" port=\"3306\" username=\"root\" password=\"DB_PASSWORD\" dbname=\"facttest\">\n"
                + "  <City>\n    <Rows code=\"ank\" name=\"Ankara\"/>\n    <Rows code=\"izm\" name=\"Izmir\"/>\n  </City>\n"
                + "  <Shop>\n    <Rows>\n      <item>pen</item>\n      <price>7</price>\n    </Rows>\n    <Rows>\n      <item>cup</item>\n      <price>3</price>\n    </Rows>\n  </Shop>\n"
                + "</Database>").getPath());
        fact.CreateDatabase();
        fact.InsertToDatabase();

        // ORDER BY fixes the row order, so the checks do not depend on insertion order.
        ResultSet rs = server.createStatement().executeQuery("SELECT code, name FROM facttest.City ORDER BY code");
        assertTrue(rs.next());
        assertEquals("ank Ankara", rs.getString(1) + " " + rs.getString(2));
        assertTrue(rs.next());
        assertEquals("izm Izmir", rs.getString(1) + " " + rs.getString(2));
        rs = server.createStatement().executeQuery("SELECT item, price FROM facttest.Shop ORDER BY item");
        assertTrue(rs.next());
        assertEquals("cup 3", rs.getString(1) + " " + rs.getString(2));
        assertTrue(rs.next());
        assertEquals("pen 7", rs.getString(1) + " " + rs.getString(2));
    }

    @Test
    public void createDatabaseConnectsWhereTheXmlSaysAndAFailedCreateInsertsNowhere() throws Exception {
        String tables = "  <facttest_city>\n    <Rows code=\"ank\"/>\n  </facttest_city>\n</Database>";
        Fact fact = new Fact();
        // This description points at port 3307 while the checks read the server on 3306, so no
        // facttest database may appear here.
        fact.ParseXmlFile(xml("<Database hostname=\"localhost\" port=\"3307\" username=\"root\" password=\"DB_PASSWORD\" dbname=\"facttest\">\n" + tables).getPath());
        fact.CreateDatabase();
        fact.InsertToDatabase();
        assertFalse(server.createStatement().executeQuery("SHOW DATABASES LIKE 'facttest'").next());

        // Pre-creating facttest makes the second CreateDatabase fail; the rows must then not end
        // up as a facttest_city table in the mysql schema.
        server.createStatement().execute("CREATE DATABASE facttest");
        fact.ParseXmlFile(xml("<Database hostname=\"localhost\" port=\"3306\" username=\"root\" password=\"DB_PASSWORD\" dbname=\"facttest\">\n" + tables).getPath());
        fact.CreateDatabase();
        fact.InsertToDatabase();
        assertFalse(server.createStatement().executeQuery("SHOW TABLES FROM mysql LIKE 'facttest_city'").next());
    }

    @Test
    public void readFromDatabaseWritesTheRowsAsXml() throws Exception {
        server.createStatement().execute("CREATE DATABASE facttest");
        server.createStatement().execute("CREATE TABLE facttest.Pet (name CHAR(20), kind CHAR(20))");
        server.createStatement().execute("INSERT INTO facttest.Pet VALUES ('tom', 'cat'), ('rex', 'dog')");
        File out = File.createTempFile("read", ".xml");
        out.deleteOnExit();

        // The array is read as host, port, database, user, password and table.
        new Fact().ReadFromDatabase(new String[] {"localhost", "3306", "facttest", "root", "DB_PASSWORD", "Pet"}, out.getPath());

        String xml = Files.readString(out.toPath());
        // The first argument puts the whole XML into the failure message.
        assertTrue(xml, xml.contains("dbname=\"facttest\""));
        // Each row becomes a Rows element with one child per column, nested under the table's
        // element, in insertion order.
        assertTrue(xml, xml.contains("<Pet><Rows><name>tom</name><kind>cat</kind></Rows><Rows><name>rex</name><kind>dog</kind></Rows></Pet>"));
    }
}
