/*
 * Builds a small table in Mockware, runs a query described in XML through Query, and checks the
 * single name it returns.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class QueryTest {

    private final Connection mockware = new DB().dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");

    /**
     * Creates a fresh three-row table for each test; the After hook drops it even when the test
     * fails.
     */
    @Before
    public void createItems() throws Exception {
        mockware.createStatement().execute("CREATE TABLE querytest_items (name VARCHAR(20), price INT)");
        mockware.createStatement().execute("INSERT INTO querytest_items VALUES ('pen', 7), ('cup', 9), ('ink', 3)");
    }

    @After
    public void dropItems() throws Exception {
        mockware.createStatement().execute("DROP TABLE querytest_items");
    }

    @Test
    public void oneColumnSelectWithANumericAndATextCondition() throws Exception {
        // &gt; is the XML escape for >. The condition price > 5 keeps pen (7) and cup (9), and
        // name = 'pen' then leaves only pen. The quotes around pen are part of the condition text.
        new Query().ParseXmlFile(FactTest.xml("<query>\n"
                + "  <Select>\n    <object table=\"querytest_items\">name</object>\n  </Select>\n"
                + "  <From>\n    <table>querytest_items</table>\n  </From>\n"
                + "  <Where>\n    <cond lhs=\"price\" opr=\"&gt;\">5</cond>\n    <cond lhs=\"name\" opr=\"=\">'pen'</cond>\n  </Where>\n"
                + "</query>").getPath());

        ResultSet rs = Query.getQuery();

        assertNotNull(rs);
        assertEquals("pen", rs.getString(1));
    }
}
