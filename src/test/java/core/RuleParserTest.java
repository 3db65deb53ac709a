/*
 * Checks that RuleParser stores a rule read from XML as one row of the table the rulebase names,
 * with each object name giving a column. It also checks that a storage failure is printed rather
 * than thrown.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RuleParserTest {

    private final Connection mockware = new DB().dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");

    /**
     * Creates three text columns; the After hook drops the table, so every test starts with it
     * empty.
     */
    @Before
    public void createRuleSet() throws Exception {
        mockware.createStatement().execute("CREATE TABLE ruleparsertest (Cond VARCHAR(255), Result VARCHAR(255), Note VARCHAR(255))");
    }

    @After
    public void dropRuleSet() throws Exception {
        mockware.createStatement().execute("DROP TABLE ruleparsertest");
    }

    @Test
    public void ruleFromXmlGoesIntoTheTableItNames() throws Exception {
        // The condition text with its !! separators must be stored verbatim; the result objects
        // here sit inside an objects wrapper.
        new RuleParser().ParseXmlFile(FactTest.xml("<rulebase name=\"ruleparsertest\">\n"
                + "  <cond>\n    <object name=\"Cond\">old!!int!!Person_age!!>30</object>\n  </cond>\n"
                + "  <then>\n    <objects>\n      <object name=\"Result\">rich</object>\n      <object name=\"Note\">checked</object>\n    </objects>\n  </then>\n"
                + "</rulebase>").getPath());
        // InsertRule is static yet sees what ParseXmlFile read on another instance, so the parsed
        // rule must be held in static state.
        RuleParser.InsertRule();

        ResultSet rs = mockware.createStatement().executeQuery("SELECT Cond, Result, Note FROM ruleparsertest");
        assertTrue(rs.next());
        assertEquals("old!!int!!Person_age!!>30", rs.getString(1));
        assertEquals("rich", rs.getString(2));
        assertEquals("checked", rs.getString(3));
    }

    @Test
    public void aRuleThatCannotBeStoredIsReported() throws Exception {
        // Kind is not a column of the table, and the result object sits directly under then.
        new RuleParser().ParseXmlFile(FactTest.xml("<rulebase name=\"ruleparsertest\">\n"
                + "  <cond>\n    <object name=\"Kind\">simple</object>\n  </cond>\n"
                + "  <then>\n    <object name=\"Result\">rich</object>\n  </then>\n"
                + "</rulebase>").getPath());
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures the console, where the database error for the missing column is expected to
        // appear.
        System.setOut(new PrintStream(printed, true));
        try {
            RuleParser.InsertRule();
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString(), printed.toString().contains("Unknown column 'Kind'"));
    }
}
