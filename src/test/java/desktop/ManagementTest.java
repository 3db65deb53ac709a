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
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.jdesktop.application.Application;
import org.junit.Test;

import core.DB;

public class ManagementTest {

    static final Connection mockware = new DB().dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");
    private static Management window;

    /** Starts the program once, as a user does, and opens the Management window with the main frame's button. */
    static synchronized Management open() throws Exception {
        if (window == null) {
            Application.launch(DesktopApp.class, new String[0]);
            onEdt(() -> { });
            assertTrue(DesktopApp.getApplication().getMainFrame().isShowing());
            JButton open = find(DesktopApp.getApplication().getMainFrame(), "open");
            SwingUtilities.invokeAndWait(open::doClick);
            onEdt(() -> { });
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Management) {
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

    static Frame frame(String name) {
        for (Frame f : Frame.getFrames()) {
            if (name.equals(f.getName()) && f.isDisplayable()) {
                return f;
            }
        }
        return null;
    }

    static void release(Component c) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void startOpensManagementWithItsTabsAndControlsLabelled() throws Exception {
        Management m = open();
        assertTrue(m.isShowing());
        assertFalse(DesktopApp.getApplication().getMainFrame().isShowing());
        assertEquals("Rule Management", m.getTitle());
        JTabbedPane tabs = (JTabbedPane) ((Container) m.getContentPane()).getComponent(0);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTitleAt(i);
        }
        assertArrayEquals(new String[] {"Rules", "Facts", "Query", "Requests"}, titles);
        for (String name : new String[] {"ruleset", "jButton1", "jButton4", "jButton7", "jButton8", "rulesetismi", "jLabel1", "refresh"}) {
            Component c = find(m, name);
            String text = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : c instanceof JLabel ? ((JLabel) c).getText() : ((Button) c).getLabel();
            assertTrue(name, text != null && !text.isEmpty());
        }
    }
}
