/*
 * Drives the Swing program the way a user would, on the event dispatch thread, and checks the
 * database tables and files its windows write. One Management window is opened once and reused
 * across tests; it is reopened only when a test has disposed it. The helpers find components by
 * name, fire mouse releases and wait for queued events. QueryTabTest reuses them together with the
 * shared Mockware connection.
 */
package desktop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.Test;

import core.DB;

public class ManagementTest {

    /**
     * Static, so it is shared by every test here and by QueryTabTest.
     */
    static final Connection mockware = new DB().dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");
    /**
     * Cached across tests; null until the first open.
     */
    private static Management window;

    /** Starts the program once, as a user does, and opens the Management window with the main frame's button. */
    static synchronized Management open() throws Exception {
        // Application.launch runs startup later on the event thread; the empty task waits until
        // that earlier-queued startup has run.
        if (window == null) {
            Application.launch(DesktopApp.class, new String[0]);
            onEdt(() -> { });
        }
        // Reopens the window when the last one was disposed, as the closing test does.
        if (window == null || !window.isDisplayable()) {
            assertTrue(DesktopApp.getApplication().getMainFrame().isShowing());
            JButton open = find(DesktopApp.getApplication().getMainFrame(), "open");
            // Clicks on the event thread, then the empty task waits out any events the click
            // queued.
            SwingUtilities.invokeAndWait(open::doClick);
            onEdt(() -> { });
            // Disposed Management frames from earlier tests are skipped; if several displayable
            // ones exist, the last in getFrames order is kept.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Management && f.isDisplayable()) {
                    window = (Management) f;
                }
            }
        }
        return window;
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName())) {
                return (T) child;
            }
            if (child instanceof Container) {
                T found = find((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds an open frame by name; disposed frames with the same name are ignored.
     */
    static Frame frame(String name) {
        for (Frame f : Frame.getFrames()) {
            if (name.equals(f.getName()) && f.isDisplayable()) {
                return f;
            }
        }
        return null;
    }

    static void release(Component c) throws Exception {
        // Dispatches a single-click MOUSE_RELEASED event at (1, 1) on the event thread and waits,
        // so listeners reacting to mouse releases have finished when this returns.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
    }

    static void onEdt(Runnable r) throws Exception {
        // An empty task passed here blocks until every event queued before it has been handled.
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void startOpensManagementWithItsTabsAndControlsLabelled() throws Exception {
        Management m = open();
        assertTrue(m.isShowing());
        assertFalse(DesktopApp.getApplication().getMainFrame().isShowing());
        assertEquals("Rule Management", m.getTitle());
        // The tabbed pane is taken to be the first child of the content pane.
        JTabbedPane tabs = (JTabbedPane) ((Container) m.getContentPane()).getComponent(0);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTitleAt(i);
        }
        assertArrayEquals(new String[] {"Rules", "Facts", "Query", "Requests"}, titles);
        for (String name : new String[] {"ruleset", "jButton1", "jButton4", "jButton7", "jButton8", "rulesetismi", "jLabel1", "refresh"}) {
            Component c = find(m, name);
            // The controls mix Swing buttons, labels and AWT buttons, so the text getter is chosen
            // by type.
            String text = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : c instanceof JLabel ? ((JLabel) c).getText() : ((Button) c).getLabel();
            assertTrue(name, text != null && !text.isEmpty());
        }
    }

    @Test
    public void closingManagementBringsTheMainFrameBack() throws Exception {
        Management m = open();
        // Sends the close request a window manager would send, on the event thread.
        onEdt(() -> m.dispatchEvent(new WindowEvent(m, WindowEvent.WINDOW_CLOSING)));
        assertFalse(m.isDisplayable());
        assertTrue(DesktopApp.getApplication().getMainFrame().isShowing());
    }

    @Test
    public void newRuleSetCreatesTheTableFromTheNamedColumns() throws Exception {
        Management m = open();
        // Dropped first, so a table left by an interrupted run cannot make creation fail.
        mockware.createStatement().execute("DROP TABLE IF EXISTS mgmttest_set");
        release(find(m, "ruleset"));
        // Each step opens a new named frame: newRuleset for the set's name, then newRulesetColumns
        // for the column names and SQL types.
        Frame named = frame("newRuleset");
        onEdt(() -> ((TextField) find(named, "rulesetName")).setText("mgmttest_set"));
        release(find(named, "addRuleset"));
        Frame columns = frame("newRulesetColumns");
        JTable table = find(columns, "jTable1");
        onEdt(() -> {
            table.setValueAt("Condition", 0, 0);
            table.setValueAt("VARCHAR(40)", 0, 1);
            table.setValueAt("score", 1, 0);
            table.setValueAt("INT", 1, 1);
        });
        release(find(columns, "addRuleSetButton"));

        // Backticks are needed because CONDITION is a reserved word in MySQL. An empty result
        // still proves that both columns exist.
        ResultSet rs = mockware.createStatement().executeQuery("SELECT `Condition`, score FROM mgmttest_set");
        assertFalse(rs.next());
        mockware.createStatement().execute("DROP TABLE mgmttest_set");
    }

    @Test
    public void twoNewRulesTypedInTheTableGoIntoAskerlik() throws Exception {
        Management m = open();
        // Rows from an earlier run are removed so the final row count is exact.
        mockware.createStatement().execute("DELETE FROM askerlik WHERE Rule_Name LIKE 'mgmttest%'");
        release(find(m, "jButton4"));
        release(find(frame("newRuleFrame"), "addNewRuleButton"));
        Frame creation = frame("newRuleCreation");
        JTable table = find(creation, "jTable2");
        assertEquals("Rule_Name", table.getColumnName(2));
        Button add = find(creation, "add");
        // add is an AWT Button, which reacts to action events, so one is dispatched directly. A
        // single press must leave two rows.
        onEdt(() -> add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "")));
        assertEquals(2, table.getRowCount());
        // The cells hold SQL literals with their own quotes; the null Cond must be stored as NULL.
        Object[][] typed = {
            {"901", "'simple'", "'mgmttest1'", "'a!!int!!Person_age!!>1'", "'then'", "'yes'"},
            {"902", "'simple'", "'mgmttest2'", null, "'then'", "'no'"}};
        onEdt(() -> {
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 6; j++) {
                    table.setValueAt(typed[i][j], i, j);
                }
            }
        });
        release(find(creation, "addRules"));

        ResultSet rs = mockware.createStatement().executeQuery(
                "SELECT RuleID, Rule_Name, Cond, Result FROM askerlik WHERE Rule_Name LIKE 'mgmttest%' ORDER BY RuleID");
        assertTrue(rs.next());
        // Columns 0, 2, 3 and 5 must come back without the typed quotes.
        assertEquals("901 mgmttest1 a!!int!!Person_age!!>1 yes", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4));
        assertTrue(rs.next());
        // getString returns null for NULL, which string concatenation prints as null.
        assertEquals("902 mgmttest2 null no", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4));
        assertFalse(rs.next());
        mockware.createStatement().execute("DELETE FROM askerlik WHERE Rule_Name LIKE 'mgmttest%'");
    }

    @Test
    public void ruleTypedInTheDialogIsWrittenAsXmlUnderTheChosenRuleSet() throws Exception {
        Management m = open();
        // The dialog's rule is written to rule.xml in the working directory, so any old copy is
        // deleted first.
        File rule = new File("rule.xml");
        rule.delete();
        onEdt(() -> ((JComboBox<?>) find(m, "jComboBox1")).setSelectedItem("customer_scoring"));
        // invokeLater is used because Newrule is modal and its constructor blocks until it closes;
        // invokeAndWait would block this thread as well.
        SwingUtilities.invokeLater(((JButton) find(m, "jButton1"))::doClick);
        Newrule dialog = null;
        // Polls every 100 ms, for up to about ten seconds, until the dialog appears.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof Newrule && w.isShowing()) {
                    dialog = (Newrule) w;
                }
            }
        }
        assertNotNull(dialog);
        Newrule d = dialog;
        // The fields are filled and OK is pressed within one event-thread task.
        onEdt(() -> {
            ((JTextField) find(d, "condName")).setText("Cond");
            ((JTextField) find(d, "condValue")).setText("age>30");
            ((JTextField) find(d, "resultName")).setText("Result");
            ((JTextField) find(d, "resultValue")).setText("gold");
            ((JButton) find(d, "ok")).doClick();
        });
        // Waits until the jButton1 handler, which resumes when the dialog closes, has finished.
        onEdt(() -> { });

        String xml = Files.readString(rule.toPath());
        rule.delete();
        // The > in the condition value must appear escaped as &gt;.
        assertTrue(xml, xml.contains("<rulebase name=\"customer_scoring\"><cond><object name=\"Cond\">age&gt;30</object></cond>"
                + "<then><object name=\"Result\">gold</object></then></rulebase>"));
    }

    @Test
    public void requestsTabShowsTheLinesOfTheRequestsFile() throws Exception {
        Management m = open();
        // The Requests tab reads a file named outfilename from the working directory.
        File requests = new File("outfilename");
        Files.writeString(requests.toPath(), "first request\nsecond request\n");
        release(find(m, "refresh"));
        // Refresh is pressed twice to check that it replaces the shown text rather than appending.
        // indexOf equal to lastIndexOf means the line appears only once.
        release(find(m, "refresh"));
        requests.delete();
        String shown = ((TextArea) find(m, "allRequests")).getText();
        assertTrue(shown, shown.contains("first request\nsecond request"));
        assertEquals(shown, shown.indexOf("first request"), shown.lastIndexOf("first request"));
    }
}
