/*
 * Checks rule evaluation from the Query tab. Each test adds rules to a scratch rule table, types a
 * Select over it, and reads the names the result table shows. People live in Mockware_Factset's
 * Person table and named rules in askerlik, both shared with other data. So only rows and rules
 * whose names start with qt are added, compared and removed.
 */
package desktop;

import static desktop.ManagementTest.find;
import static desktop.ManagementTest.mockware;
import static desktop.ManagementTest.onEdt;
import static desktop.ManagementTest.release;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import core.DB;
import core.FactParser;
import core.FactTest;

public class QueryTabTest {

    private final Connection factset = new DB().dbConnect("jdbc:mysql://localhost:3306/Mockware_Factset", "root", "DB_PASSWORD");

    @Before
    public void createFactsAndRules() throws Exception {
        // cleanUp runs first, so leftovers from an interrupted run cannot duplicate rows. Ages are
        // ann 40, bob 60, cid 20 and dan 27.
        cleanUp();
        factset.createStatement().execute("INSERT INTO Person VALUES ('qt_ann', 40), ('qt_bob', 60), ('qt_cid', 20), ('qt_dan', 27)");
        // The scratch table copies askerlik's structure. The three rules below go into askerlik,
        // and the compound rules in the tests refer to them by name.
        mockware.createStatement().execute("CREATE TABLE querytest_set LIKE askerlik");
        rule("askerlik", "simple", "qt_old", "qt_old!!int!!Person_age!!>30");
        rule("askerlik", "simple", "qt_young", "qt_young!!int!!Person_age!!<50");
        rule("askerlik", "simple", "qt_kid", "qt_kid!!int!!Person_age!!<25");
    }

    @After
    public void cleanUp() throws Exception {
        factset.createStatement().execute("DELETE FROM Person WHERE name LIKE 'qt%'");
        mockware.createStatement().execute("DELETE FROM askerlik WHERE Rule_Name LIKE 'qt%'");
        mockware.createStatement().execute("DROP TABLE IF EXISTS querytest_set");
        mockware.createStatement().execute("DROP DATABASE IF EXISTS querytest_shop");
    }

    private void rule(String table, String type, String name, String cond) throws Exception {
        // Inserts RuleID 1, then the type, name and condition, then 'then' and an empty result.
        // The table name is pasted into the SQL; the values are bound as parameters.
        PreparedStatement insert = mockware.prepareStatement("INSERT INTO " + table + " VALUES (1, ?, ?, ?, 'then', '')");
        insert.setString(1, type);
        insert.setString(2, name);
        insert.setString(3, cond);
        insert.executeUpdate();
    }

    /** Types the query on the Query tab, runs it and reads the names that the table shows. */
    private List<String> query(String text) throws Exception {
        Management m = ManagementTest.open();
        onEdt(() -> ((JTextArea) find(m, "jTextArea1")).setText(text));
        // release returns only after jButton7's mouse handler has run on the event thread, so the
        // table is filled when read.
        release(find(m, "jButton7"));
        JTable table = find(m, "jTable3");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < table.getRowCount(); i++) {
            names.add((String) table.getValueAt(i, 0));
        }
        return names;
    }

    /**
     * Keeps only qt_ names and sorts them, so other people and row order do not matter; a repeated
     * name would still fail the check.
     */
    private static void assertNames(List<String> found, String... expected) {
        List<String> ours = new ArrayList<String>(found);
        ours.removeIf(name -> !name.startsWith("qt_"));
        ours.sort(null);
        assertEquals(List.of(expected), ours);
    }

    @Test
    public void twoSimpleRulesIntersect() throws Exception {
        // old (>30) gives ann and bob, and young (<50) gives ann, cid and dan; together they leave
        // only ann.
        rule("querytest_set", "simple", "qt_old", "qt_old!!int!!Person_age!!>30");
        rule("querytest_set", "simple", "qt_young", "qt_young!!int!!Person_age!!<50");
        assertNames(query("Select name From querytest_set"), "qt_ann");
    }

    @Test
    public void compoundAndRuleNeedsBothItsRules() throws Exception {
        // The type field names two askerlik rules joined by &&, and the condition is empty; as
        // above, only ann passes both.
        rule("querytest_set", "qt_old&&qt_young", "qt_both", "");
        assertNames(query("Select name From querytest_set"), "qt_ann");
    }

    @Test
    public void compoundOrRuleTakesEitherRuleAndNarrowsTheResultsSoFar() throws Exception {
        // kid (<25) gives cid and old (>30) gives ann and bob; || joins them into three names.
        rule("querytest_set", "qt_kid||qt_old", "qt_either", "");
        assertNames(query("Select name From querytest_set"), "qt_ann", "qt_bob", "qt_cid");
        // The added young rule (<50) removes bob, who is 60.
        rule("querytest_set", "simple", "qt_young", "qt_young!!int!!Person_age!!<50");
        assertNames(query("Select name From querytest_set"), "qt_ann", "qt_cid");
    }

    @Test
    public void extAndIntRulesReadTheirDatabasesAndCloseThem() throws Exception {
        mockware.createStatement().execute("CREATE DATABASE querytest_shop");
        mockware.createStatement().execute("CREATE TABLE querytest_shop.Product (name VARCHAR(20), price INT)");
        mockware.createStatement().execute("INSERT INTO querytest_shop.Product VALUES ('qt_ann', 9), ('qt_bob', 2)");
        // The ext condition holds URL, user, password, table and column joined by #, then the
        // test. price > 5 keeps ann (9) but not bob (2); combined with old, this leaves ann.
        rule("querytest_set", "simple", "qt_shop", "qt_shop!!ext!!jdbc:mysql://localhost:3306/querytest_shop#root#DB_PASSWORD#Product#price!!>5");
        rule("querytest_set", "simple", "qt_old", "qt_old!!int!!Person_age!!>30");
        assertNames(query("Select name From querytest_set"), "qt_ann");
        // Garbage collection and a pause let leftover connections from earlier work go away before
        // the count is taken; the second identical query must not raise it.
        System.gc();
        Thread.sleep(500);
        int open = connections();
        assertNames(query("Select name From querytest_set"), "qt_ann");
        assertTrue(connections() <= open);
    }

    private int connections() throws Exception {
        // Threads_connected counts the server's open client connections; its value is in column 2.
        ResultSet rs = mockware.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'");
        rs.next();
        return rs.getInt(2);
    }

    @Test
    public void appRuleCallsTheNamedMethod() throws Exception {
        // The condition ends in class#method#run argument, and running it must print the argument
        // on a line of its own.
        rule("querytest_set", "simple", "qt_app", "qt_app!!app!!java.lang.String#concat#run qt_app_called");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            query("Select name From querytest_set");
        } finally {
            System.setOut(console);
        }
        // \\R splits on any line break, so only a whole line equal to the argument counts.
        assertTrue(List.of(printed.toString().split("\\R")).contains("qt_app_called"));
    }

    @Test
    public void insertedFactIsFoundByTheNextQuery() throws Exception {
        rule("querytest_set", "simple", "qt_old", "qt_old!!int!!Person_age!!>30");
        assertFalse(query("Select name From querytest_set").contains("qt_eve"));
        // The facts element names the table and each fact gives a column and value. Here eve is
        // 70, which matches old (>30).
        new FactParser().ParseXmlFile(FactTest.xml("<facts table=\"Person\">\n"
                + "  <fact column=\"name\">qt_eve</fact>\n  <fact column=\"age\">70</fact>\n</facts>").getPath());
        FactParser.InsertFact();
        assertTrue(query("Select name From querytest_set").contains("qt_eve"));
    }
}
