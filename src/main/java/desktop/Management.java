/*
 * A Swing window for managing rule sets, rules and queries, organised as four tabs, which talks to
 * a local MySQL server over JDBC. initComponents builds the main tabbed frame and four secondary
 * frames, and it wires each button to a handler method. The handlers form chains that must run in
 * order. One chain opens newRuleset, then newRulesetColumns, then creates a table from the column
 * rows typed into jTable1. Another opens newRuleFrame, then newRuleCreation, then inserts the rows
 * of jTable2 into askerlik. Other handlers write rule.xml from the public rule fields, fill
 * jTable3 from Reason.Taken, and load the file named outfilename into the request tab.
 */
package desktop;

import core.DB;
import core.Reason;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Top-level frame; while it is open or active it hides the application's main frame, and closing
 * it shows the main frame again.
 */
public class Management extends JFrame {

    private Newrule n;
    /**
     * Rule parts that createxml writes into rule.xml; jButton1ActionPerformed assigns all five
     * before it calls createxml.
     */
    public String rulebaseName, condObjectName, resultObjectName, condObjectValue, resultObjectValue;
    /**
     * Table name typed in rulesetName; it is set only by addRulesetMouseReleased, which must run
     * before addRuleSetButtonMouseReleased uses it.
     */
    private String newRSetName;
    /**
     * Model shown in jTable3 on the query tab; initComponents installs this same instance, and
     * jButton7MouseReleased refills it with query results.
     */
    public DefaultTableModel aModel = new DefaultTableModel();
    /**
     * Static, so every Management instance shares one DB helper; each handler that writes to the
     * schema asks it for a fresh connection.
     */
    public static DB db = new DB();
    /**
     * Static connection opened once, when the class is first loaded; the constructor uses it,
     * while the rule-editing handlers open their own connections to another schema.
     */
    static Connection connu = db.dbConnect("jdbc:mysql://localhost:3306/Mockware_Factset", "root", "DB_PASSWORD");

    /** Creates new form Management */
    public Management(Frame parent) {
        Statement stat;
        ResultSet rs;
        try {
            stat = connu.createStatement();
            rs = stat.executeQuery("Select * From Person");
            rs.getMetaData();
            // Empties aModel to zero columns and zero rows before initComponents binds it to
            // jTable3, so the query table starts blank.
            aModel.setColumnCount(0);
            aModel.setRowCount(0);
        } catch (SQLException ex) {
            // A failed query is only logged; initComponents still runs, so the window opens even
            // when the database is unreachable.
            Logger.getLogger(Management.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Must run last in the constructor, because it creates every component that the handlers
        // and layouts refer to.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are created before any is configured, since the layout groups further
        // down reference components across several panels and frames.
        newRuleset = new JFrame();
        rulesetName = new TextField();
        addRuleset = new Button();
        newRulesetLabel = new Label();
        newRulesetColumns = new JFrame();
        jScrollPane2 = new JScrollPane();
        jTable1 = new JTable();
        addColumn = new Button();
        addRuleSetButton = new JButton();
        newRuleFrame = new JFrame();
        newRuleNameBox = new TextField();
        addNewRuleButton = new Button();
        addNewRuleLAbel = new Label();
        newRuleCreation = new JFrame();
        jScrollPane3 = new JScrollPane();
        jTable2 = new JTable();
        add = new Button();
        addRules = new Button();
        managers = new JTabbedPane();
        try{
            // Beans.instantiate first looks for a serialized resource under this name and
            // otherwise instantiates the class; either result is cast to JPanel. Any failure is
            // only printed, and rulemanage then stays unassigned.
            rulemanage = (JPanel) Beans.instantiate(getClass().getClassLoader(), "desktop.Management_jPanel1");
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        ruleset = new JButton();
        rulegenel = new JPanel();
        rulesetismi = new JLabel();
        jComboBox1 = new JComboBox<>();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jPanel6 = new JPanel();
        jLabel3 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton1 = new JButton();
        jButton4 = new JButton();
        factmanage = new JPanel();
        querymanage = new JPanel();
        jLabel1 = new JLabel();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane4 = new JScrollPane();
        jTable3 = new JTable();
        request = new JPanel();
        allRequests = new TextArea();
        refresh = new Button();

        // Secondary frames are disposed, not hidden, when closed; each later show() call makes the
        // same frame object displayable again.
        newRuleset.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Every title, label and header text below is looked up in the resource map for
        // Management, under keys such as "newRuleset.title".
        ResourceMap resourceMap = Application.getInstance(DesktopApp.class).getContext().getResourceMap(Management.class);
        newRuleset.setTitle(resourceMap.getString("newRuleset.title")); // NOI18N
        newRuleset.setName("newRuleset"); // NOI18N

        rulesetName.setName("rulesetName"); // NOI18N
        rulesetName.setText(resourceMap.getString("rulesetName.text")); // NOI18N

        addRuleset.setLabel(resourceMap.getString("addRuleset.label")); // NOI18N
        addRuleset.setName("addRuleset"); // NOI18N
        // Handlers are attached to mouse release, not to an action event, so only releasing the
        // mouse over the button triggers them; keyboard activation does not.
        addRuleset.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                addRulesetMouseReleased(evt);
            }
        });

        newRulesetLabel.setName("newRulesetLabel"); // NOI18N
        newRulesetLabel.setText(resourceMap.getString("newRulesetLabel.text")); // NOI18N

        // Lays out the name box and the addRuleset button side by side under the label; the
        // numbers are fixed gaps and widths in pixels.
        GroupLayout newRulesetLayout = new GroupLayout(newRuleset.getContentPane());
        newRuleset.getContentPane().setLayout(newRulesetLayout);
        newRulesetLayout.setHorizontalGroup(
            newRulesetLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRulesetLayout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(newRulesetLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(newRulesetLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(newRulesetLayout.createSequentialGroup()
                        .addComponent(rulesetName, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                        .addGap(67, 67, 67)
                        .addComponent(addRuleset, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(75, Short.MAX_VALUE))
        );
        newRulesetLayout.setVerticalGroup(
            newRulesetLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRulesetLayout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(newRulesetLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(newRulesetLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addRuleset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rulesetName, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(48, Short.MAX_VALUE))
        );

        newRulesetColumns.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        newRulesetColumns.setTitle(resourceMap.getString("newRulesetColumns.title")); // NOI18N
        newRulesetColumns.setName("newRulesetColumns"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // Starts with four empty rows of three columns; addRuleSetButtonMouseReleased reads only
        // column 0 (name) and column 1 (type), so Size is never used.
        jTable1.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Column Name", "Type", "Size"
            }
        ));
        jTable1.setName("jTable1"); // NOI18N
        jScrollPane2.setViewportView(jTable1);
        // Replaces the header text set in the model with localized text; the model's own column
        // names remain "Column Name", "Type" and "Size".
        jTable1.getColumnModel().getColumn(0).setHeaderValue(resourceMap.getString("jTable1.columnModel.title0")); // NOI18N
        jTable1.getColumnModel().getColumn(1).setHeaderValue(resourceMap.getString("jTable1.columnModel.title1")); // NOI18N
        jTable1.getColumnModel().getColumn(2).setHeaderValue(resourceMap.getString("jTable1.columnModel.title2")); // NOI18N

        addColumn.setLabel(resourceMap.getString("addColumn.label")); // NOI18N
        addColumn.setName("addColumn"); // NOI18N
        addColumn.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                addColumnMouseReleased(evt);
            }
        });

        addRuleSetButton.setText(resourceMap.getString("addRuleSetButton.text")); // NOI18N
        addRuleSetButton.setName("addRuleSetButton"); // NOI18N
        // Finishes the ruleset chain: this button turns the rows of jTable1 into a CREATE TABLE
        // statement.
        addRuleSetButton.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                addRuleSetButtonMouseReleased(evt);
            }
        });

        GroupLayout newRulesetColumnsLayout = new GroupLayout(newRulesetColumns.getContentPane());
        newRulesetColumns.getContentPane().setLayout(newRulesetColumnsLayout);
        newRulesetColumnsLayout.setHorizontalGroup(
            newRulesetColumnsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRulesetColumnsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE)
                .addGroup(newRulesetColumnsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(newRulesetColumnsLayout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                        .addComponent(addColumn, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                        .addGap(45, 45, 45))
                    .addGroup(newRulesetColumnsLayout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addComponent(addRuleSetButton)
                        .addContainerGap())))
        );
        newRulesetColumnsLayout.setVerticalGroup(
            newRulesetColumnsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRulesetColumnsLayout.createSequentialGroup()
                .addGap(67, 67, 67)
                .addGroup(newRulesetColumnsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                    .addGroup(newRulesetColumnsLayout.createSequentialGroup()
                        .addComponent(addColumn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(65, 65, 65)
                        .addComponent(addRuleSetButton)))
                .addContainerGap(102, Short.MAX_VALUE))
        );

        newRuleFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        newRuleFrame.setTitle(resourceMap.getString("newRuleFrame.title")); // NOI18N
        newRuleFrame.setName("newRuleFrame"); // NOI18N

        newRuleNameBox.setName("newRuleNameBox"); // NOI18N
        newRuleNameBox.setText(resourceMap.getString("newRuleNameBox.text")); // NOI18N

        addNewRuleButton.setLabel(resourceMap.getString("addNewRuleButton.label")); // NOI18N
        addNewRuleButton.setName("addNewRuleButton"); // NOI18N
        addNewRuleButton.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                addNewRuleButtonMouseReleased(evt);
            }
        });

        addNewRuleLAbel.setName("addNewRuleLAbel"); // NOI18N
        addNewRuleLAbel.setText(resourceMap.getString("addNewRuleLAbel.text")); // NOI18N

        GroupLayout newRuleFrameLayout = new GroupLayout(newRuleFrame.getContentPane());
        newRuleFrame.getContentPane().setLayout(newRuleFrameLayout);
        newRuleFrameLayout.setHorizontalGroup(
            newRuleFrameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRuleFrameLayout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(newRuleFrameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addNewRuleLAbel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(newRuleFrameLayout.createSequentialGroup()
                        .addComponent(newRuleNameBox, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addGap(79, 79, 79)
                        .addComponent(addNewRuleButton, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(50, Short.MAX_VALUE))
        );
        newRuleFrameLayout.setVerticalGroup(
            newRuleFrameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRuleFrameLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(addNewRuleLAbel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(newRuleFrameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addNewRuleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(newRuleNameBox, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(81, Short.MAX_VALUE))
        );

        newRuleCreation.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        newRuleCreation.setTitle(resourceMap.getString("newRuleCreation.title")); // NOI18N
        newRuleCreation.setName("newRuleCreation"); // NOI18N

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        // Placeholder model; addNewRuleButtonMouseReleased replaces it with one whose columns come
        // from the askerlik table.
        jTable2.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, ""}
            },
            new String [] {
                "RuleID", "RuleType", "RuleName"
            }
        ));
        jTable2.setFocusCycleRoot(true);
        jTable2.setName("jTable2"); // NOI18N
        jScrollPane3.setViewportView(jTable2);
        jTable2.getColumnModel().getColumn(0).setHeaderValue(resourceMap.getString("jTable2.columnModel.title0")); // NOI18N
        jTable2.getColumnModel().getColumn(1).setHeaderValue(resourceMap.getString("jTable2.columnModel.title1")); // NOI18N
        jTable2.getColumnModel().getColumn(2).setHeaderValue(resourceMap.getString("jTable2.columnModel.title2")); // NOI18N

        add.setLabel(resourceMap.getString("add.label")); // NOI18N
        add.setName("add"); // NOI18N
        // Unlike the other buttons, add uses an ActionListener, so it responds to any activation
        // of the button, not only to a mouse release.
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActionPerformed(evt);
            }
        });

        addRules.setLabel(resourceMap.getString("addRules.label")); // NOI18N
        addRules.setName("addRules"); // NOI18N
        addRules.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                addRulesMouseReleased(evt);
            }
        });

        GroupLayout newRuleCreationLayout = new GroupLayout(newRuleCreation.getContentPane());
        newRuleCreation.getContentPane().setLayout(newRuleCreationLayout);
        newRuleCreationLayout.setHorizontalGroup(
            newRuleCreationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(newRuleCreationLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 452, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(newRuleCreationLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(addRules, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(add, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(49, 49, 49))
        );
        newRuleCreationLayout.setVerticalGroup(
            newRuleCreationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, newRuleCreationLayout.createSequentialGroup()
                .addContainerGap(25, Short.MAX_VALUE)
                .addGroup(newRuleCreationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(newRuleCreationLayout.createSequentialGroup()
                        .addComponent(add, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(55, 55, 55)
                        .addComponent(addRules, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
                .addGap(146, 146, 146))
        );

        // Closing the main form runs formWindowClosing first and then disposes the window.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        // Keeps this window above all others, including the main frame that formWindowClosing
        // shows again.
        setAlwaysOnTop(true);
        setName("Form"); // NOI18N
        // The three window events drive the hide and show exchange with the application's main
        // frame.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        managers.setBackground(resourceMap.getColor("background")); // NOI18N
        managers.setForeground(resourceMap.getColor("foreground")); // NOI18N
        managers.setFont(resourceMap.getFont("managers.font")); // NOI18N
        managers.setName(""); // NOI18N
        
        ruleset.setForeground(resourceMap.getColor("ruleset.foreground")); // NOI18N
        ruleset.setText(resourceMap.getString("ruleset.text")); // NOI18N
        ruleset.setName("ruleset"); // NOI18N
        ruleset.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                rulesetMouseReleased(evt);
            }
        });
        rulegenel.setName("rulegenel");

        rulesetismi.setText(resourceMap.getString("rulesetismi.text")); // NOI18N
        rulesetismi.setName("rulesetismi"); // NOI18N

        // Fixed list of rule base names; the selected entry becomes the name attribute of the root
        // element in rule.xml.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "miras", "customer_scoring" }));
        jComboBox1.setName("jComboBox1"); // NOI18N

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setName("jButton2"); // NOI18N

        jButton3.setText(resourceMap.getString("jButton3.text")); // NOI18N
        jButton3.setName("jButton3"); // NOI18N

        jPanel6.setName("jPanel6"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jComboBox2.setName("jComboBox2"); // NOI18N

        jButton5.setText(resourceMap.getString("jButton5.text")); // NOI18N
        jButton5.setName("jButton5"); // NOI18N

        jButton6.setText(resourceMap.getString("jButton6.text")); // NOI18N
        jButton6.setName("jButton6"); // NOI18N

        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        // Builds rule.xml from a new Newrule and the current combo selection.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton4.setText(resourceMap.getString("jButton4.text")); // NOI18N
        jButton4.setAutoscrolls(true);
        jButton4.setName("jButton4"); // NOI18N
        // Opens newRuleFrame, which starts the rule insertion chain.
        jButton4.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                jButton4MouseReleased(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton4)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(34, 34, 34)
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 249, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jButton5)
                        .addGap(30, 30, 30)
                        .addComponent(jButton6)))
                .addContainerGap(41, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap(390, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addGap(84, 84, 84))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jButton4)
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton5)
                    .addComponent(jButton6))
                .addPreferredGap(ComponentPlacement.RELATED, 61, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addGap(59, 59, 59))
        );

        // Sets this frame as the accessible parent of jButton4, so assistive tools see the button
        // under the window and not under jPanel6.
        jButton4.getAccessibleContext().setAccessibleParent(this);

        GroupLayout rulegenelLayout = new GroupLayout(rulegenel);

        rulegenel.setLayout(rulegenelLayout);
        rulegenelLayout.setHorizontalGroup(
            rulegenelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rulegenelLayout.createSequentialGroup()
                .addGroup(rulegenelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rulegenelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(rulegenelLayout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(rulesetismi)
                        .addGap(26, 26, 26)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 248, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jButton2)
                        .addGap(18, 18, 18)
                        .addComponent(jButton3)))
                .addContainerGap())
        );
        rulegenelLayout.setVerticalGroup(
            rulegenelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rulegenelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(rulegenelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rulesetismi)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addGap(60, 60, 60)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The layout is installed on the panel returned by Beans.instantiate, so anything that
        // panel already contained is arranged again by this group.
        GroupLayout jPanel1Layout = new GroupLayout(rulemanage);
        rulemanage.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(ruleset))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(rulegenel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ruleset)
                .addGap(3, 3, 3)
                .addComponent(rulegenel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tabs are added in this order (rules, facts, queries, requests), and that order fixes
        // their indexes in managers.
        managers.addTab(resourceMap.getString("rulemanage.TabConstraints.tabTitle"), rulemanage); // NOI18N

        factmanage.setName("factmanage"); // NOI18N

        GroupLayout factmanageLayout = new GroupLayout(factmanage);
        factmanage.setLayout(factmanageLayout);
        // The facts tab has no components; its only content is a gap that gives a preferred size
        // of 579 by 393.
        factmanageLayout.setHorizontalGroup(
            factmanageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 579, Short.MAX_VALUE)
        );
        factmanageLayout.setVerticalGroup(
            factmanageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 393, Short.MAX_VALUE)
        );

        managers.addTab(resourceMap.getString("factmanage.TabConstraints.tabTitle"), factmanage); // NOI18N

        querymanage.setName("querymanage"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jButton7.setText(resourceMap.getString("jButton7.text")); // NOI18N
        jButton7.setName("jButton7"); // NOI18N
        // Runs the text in jTextArea1 through Reason.Taken and lists the results in jTable3.
        jButton7.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                jButton7MouseReleased(evt);
            }
        });

        jButton8.setText(resourceMap.getString("jButton8.text")); // NOI18N
        jButton8.setName("jButton8"); // NOI18N
        // Clears the query text area.
        jButton8.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                jButton8MouseReleased(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jTextArea1.setColumns(20);
        jTextArea1.setFont(resourceMap.getFont("jTextArea1.font")); // NOI18N
        jTextArea1.setRows(5);
        jTextArea1.setName("jTextArea1"); // NOI18N
        jScrollPane1.setViewportView(jTextArea1);

        jScrollPane4.setName("jScrollPane4"); // NOI18N

        // Binds jTable3 to the shared aModel field, so later changes to aModel appear in this
        // table.
        jTable3.setModel(aModel);
        jTable3.setName("jTable3"); // NOI18N
        jScrollPane4.setViewportView(jTable3);

        GroupLayout querymanageLayout = new GroupLayout(querymanage);
        querymanage.setLayout(querymanageLayout);
        querymanageLayout.setHorizontalGroup(
            querymanageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(querymanageLayout.createSequentialGroup()
                .addGroup(querymanageLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(GroupLayout.Alignment.LEADING, querymanageLayout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(querymanageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addGroup(querymanageLayout.createSequentialGroup()
                                .addGap(346, 346, 346)
                                .addComponent(jButton8)
                                .addGap(18, 18, 18)
                                .addComponent(jButton7))))
                    .addGroup(GroupLayout.Alignment.LEADING, querymanageLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(querymanageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 485, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane1))))
                .addContainerGap(57, Short.MAX_VALUE))
        );
        querymanageLayout.setVerticalGroup(
            querymanageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(querymanageLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(querymanageLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton7)
                    .addComponent(jButton8))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        managers.addTab(resourceMap.getString("querymanage.TabConstraints.tabTitle"), querymanage); // NOI18N

        request.setName("request"); // NOI18N

        allRequests.setFont(resourceMap.getFont("allRequests.font")); // NOI18N
        allRequests.setName("allRequests"); // NOI18N

        refresh.setLabel(resourceMap.getString("refresh.label")); // NOI18N
        refresh.setName("refresh"); // NOI18N
        // Reloads the request tab from the file on disk.
        refresh.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                refreshMouseReleased(evt);
            }
        });

        GroupLayout requestLayout = new GroupLayout(request);
        request.setLayout(requestLayout);
        requestLayout.setHorizontalGroup(
            requestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(requestLayout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addGroup(requestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(allRequests, GroupLayout.PREFERRED_SIZE, 528, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refresh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19))
        );
        requestLayout.setVerticalGroup(
            requestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(requestLayout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addComponent(refresh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34)
                .addComponent(allRequests, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(180, Short.MAX_VALUE))
        );

        managers.addTab(resourceMap.getString("request.TabConstraints.tabTitle"), request); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // managers fills the whole content pane, with a minimum of 584 by 421 before pack.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(managers, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(managers, GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
        );

        // Sizes the main frame to the preferred sizes computed above; the secondary frames are
        // sized on demand by the handlers that open them.
        pack();
    }// </editor-fold>

/**
 * On close, disposes this window and brings back the application's main frame.
 */
private void formWindowClosing(WindowEvent evt) {
    this.dispose();
    JFrame mainFrame = DesktopApp.getApplication().getMainFrame();
    mainFrame.setVisible(true);

}

/**
 * Opening and activating both hide the main frame, so it stays hidden even when the user returns
 * to this window from another one.
 */
private void formWindowOpened(WindowEvent evt) {
    this.show();
    JFrame mainFrame = DesktopApp.getApplication().getMainFrame();
    mainFrame.setVisible(false);
}

private void formWindowActivated(WindowEvent evt) {
    this.show();
    JFrame mainFrame = DesktopApp.getApplication().getMainFrame();
    mainFrame.setVisible(false);
}

/**
 * Writes one rule to outFile as XML. The root element is rulebase, with a name attribute. It has a
 * cond child and a then child, and each holds an object element carrying a name attribute and a
 * text value. The five public rule fields must be set beforehand. For example, rulebaseName "r1",
 * condObjectName "age" and value "30", and resultObjectName "grade" and value "A" produce a
 * document of the form rulebase name r1, cond/object name age with text 30, then/object name grade
 * with text A.
 */
@Action
    public void createxml(String outFile) {
        FileOutputStream output;
        PrintStream outF;
        try {
            // Opening the stream creates or overwrites outFile before the document is built, so
            // the file exists even if a later step fails.
            output = new FileOutputStream(outFile);
            outF = new PrintStream(output);
            Document doc = new DocumentImpl();

            // Elements are created from doc but attached only through appendChild; the order of
            // the appends fixes cond before then in the output.
            Element root = doc.createElement("rulebase");
            root.setAttribute("name", rulebaseName);

            Element cond = doc.createElement("cond");
            Element condObject = doc.createElement("object");
            condObject.setAttribute("name", condObjectName);
            condObject.appendChild(doc.createTextNode(condObjectValue));
            cond.appendChild(condObject);
            root.appendChild(cond);

            Element then = doc.createElement("then");
            Element resultObject = doc.createElement("object");
            resultObject.setAttribute("name", resultObjectName);
            resultObject.appendChild(doc.createTextNode(resultObjectValue));
            then.appendChild(resultObject);

            root.appendChild(then);

            // The root is attached to the document last, after its whole subtree has been built.
            doc.appendChild(root);

            // Serializes the root element into a StringWriter with the Xerces serializer and
            // default output format, then copies the text to the file in one print.
            OutputFormat format = new OutputFormat(doc);
            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer(stringOut, format);
            serial.asDOMSerializer();
            serial.serialize(doc.getDocumentElement());

            outF.print(stringOut.toString());
            outF.close();

        } catch (Exception e) {
            System.out.println("Cannot select table from the database!!!");
            System.out.println(e.getMessage());
        }
    }

private void jButton1ActionPerformed(ActionEvent evt) {
        // Creates a Newrule with this frame as its argument and copies its four fields at once, so
        // they hold whatever values exist when its constructor returns.
        n = new Newrule(this);
        // The combo box has no empty entry, so this is always one of the two fixed names unless
        // the model is replaced.
        rulebaseName = (String) jComboBox1.getSelectedItem();
        condObjectName = n.condObjectName;
        System.out.println(condObjectName);
        resultObjectName = n.resultObjectName;
        System.out.println(resultObjectName);
        condObjectValue = n.condObjectValue;
        resultObjectValue = n.resultObjectValue;

        // Relative path, so rule.xml is written to the process working directory and replaced on
        // every click.
        createxml("rule.xml");
    }

private void refreshMouseReleased(MouseEvent evt) {
        try {

            String st;
            // Clears the area first, so the contents of the previous load never accumulate.
            allRequests.setText("");
            // Relative file name, resolved against the working directory.
            BufferedReader out = new BufferedReader(new FileReader("outfilename"));
            while ((st = out.readLine()) != null) {
                // Each line is added after a newline; lines "a" and "b" give "\na\nb", so the text
                // always starts with an empty line.
                allRequests.setText(allRequests.getText() + '\n' + st);
            }
            out.close();
        } catch (IOException e) {
        }
    }

/**
 * Step one of the ruleset chain: shows the name dialog and gives it a fixed size of 400 by 200.
 */
private void rulesetMouseReleased(MouseEvent evt) {
    newRuleset.show();
    newRuleset.setSize(400, 200);
}

/**
 * Stores the typed name for addRuleSetButtonMouseReleased, then opens the column editor; the name
 * is read once here, so later edits to the text box are not seen.
 */
private void addRulesetMouseReleased(MouseEvent evt) {
    newRSetName = rulesetName.getText();
    newRulesetColumns.show();
    newRulesetColumns.setSize(600, 500);
}

/**
 * Appends an empty row to jTable1; its cells read as null until edited, and rows left null are
 * skipped when the table is created.
 */
private void addColumnMouseReleased(MouseEvent evt) {
    ((DefaultTableModel) jTable1.getModel()).addRow(new Vector());
}

/**
 * Size is set before show() here, while the other openers set it after showing.
 */
private void jButton4MouseReleased(MouseEvent evt) {
    newRuleFrame.setSize(450, 200);
    newRuleFrame.show();
}

/**
 * Appends an empty row to jTable2 in whatever model addNewRuleButtonMouseReleased last installed.
 */
private void addActionPerformed(ActionEvent evt) {
    ((DefaultTableModel) jTable2.getModel()).addRow(new Vector());
}

/**
 * Also moves the caret back to the start of the now empty text.
 */
private void jButton8MouseReleased(MouseEvent evt) {
    jTextArea1.setText("");
    jTextArea1.setCaretPosition(0);
}

/**
 * Copies the strings returned by Reason.Taken for the query text into a local vector before the
 * table is touched.
 */
private void jButton7MouseReleased(MouseEvent evt) {
    Vector<String> Res = new Vector<String>();
    Res.addAll(Reason.Taken(jTextArea1.getText()));
    // Empties the rows of the current aModel before it is reassigned; both references point to the
    // same model that initComponents set on jTable3.
    aModel.setRowCount(0);
    aModel = (DefaultTableModel) jTable3.getModel();
    // Forces a single column; with results "x" and "y", the table shows two rows holding "x" and
    // "y".
    aModel.setColumnCount(1);
    int i = 0;
    // One array is reused for every row; DefaultTableModel.addRow copies the values into its own
    // row vector, so later writes to the array do not change earlier rows.
    Object objects[] = new Object[1];
    for (i = 0; i < Res.size(); i++) {
        objects[0] = Res.elementAt(i);
        aModel.addRow(objects);
    }
    // Setting the same model again has no effect on the data; the rows were already added to it.
    jTable3.setModel(aModel);
}

/**
 * Creates a table named newRSetName in the second schema, with one column for each jTable1 row
 * whose name cell is non-empty.
 */
private void addRuleSetButtonMouseReleased(MouseEvent evt) {
    DefaultTableModel mymode = (DefaultTableModel) jTable1.getModel();
    Vector<String> dd = new Vector<String>();
    Vector<String> de = new Vector<String>();
    String dk = "";
    int i = 0;
    // Names and types are gathered into two parallel vectors of equal length, so index i refers to
    // the same row in both.
    for (i = 0; i < mymode.getRowCount(); i++) {
        dd.add((String) mymode.getValueAt(i, 0));
    }
    for (i = 0; i < mymode.getRowCount(); i++) {
        de.add((String) mymode.getValueAt(i, 1));
    }
    // Column definitions as "`name` type", separated by commas; rows with no name are left out
    for (i = 0; i < dd.size(); i++) {
        if (dd.elementAt(i) != null && !dd.elementAt(i).isEmpty()) {
            // The type must be word characters and spaces, optionally followed by one or two
            // numbers in parentheses and further words; "int(11)", "decimal(10, 2)" and "int
            // unsigned" pass. The first bad type logs the value and returns, so no table is
            // created at all.
            if (de.elementAt(i) == null || !de.elementAt(i).matches("[\\w ]+(\\(\\d+( ?, ?\\d+)?\\))?[\\w ]*")) {
                Logger.getLogger(Management.class.getName()).log(Level.SEVERE, "Not a column type: {0}", de.elementAt(i));
                return;
            }
            // For rows ("id","int(11)") and ("name","varchar(20)") dk becomes " `id` int(11),
            // `name` varchar(20)". A backtick inside a name is doubled, so the whole name stays
            // one quoted identifier.
            dk = dk + (dk.isEmpty() ? "" : ", ") + " `" + dd.elementAt(i).replace("`", "``") + "` " + de.elementAt(i);
        }
    }

    // A new connection is opened for each click and closed right after the statement succeeds.
    Connection mycon = db.dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");

    try {
        Statement mystat = mycon.createStatement();
        // The table name is quoted the same way as the column names; with name "rs" and the rows
        // above, the statement is CREATE TABLE `rs` ( `id` int(11), `name` varchar(20) ) with the
        // spacing shown in dk.
        mystat.execute("CREATE TABLE `" + newRSetName.replace("`", "``") + "` ( " + dk + " )");
        mycon.close();
    } catch (SQLException ex) {
        Logger.getLogger(Management.class.getName()).log(Level.SEVERE, null, ex);
    }

}

/**
 * Inserts every row of jTable2 into askerlik in a single multi-row INSERT. Cell values are placed
 * into the SQL text exactly as typed, so text values need their own quotes.
 */
private void addRulesMouseReleased(MouseEvent evt) {
    try {
        DefaultTableModel mymode = (DefaultTableModel) jTable2.getModel();
        String mino = "";
        // Builds the VALUES list: "( v1 , v2, ... ) " per row, rows separated by commas
        for (int i = 0; i < mymode.getRowCount(); i++) {
            for (int j = 0; j < mymode.getColumnCount(); j++) {
                if (j == 0) {
                    // The first cell of a row opens the parenthesis, and rows after the first are
                    // prefixed with a comma. A three-column row 1, 'a', 'b' gives " ( 1 , 'a', 'b'
                    // ) ".
                    mino = mino + (i > 0 ? ", " : "") + " ( " + mymode.getValueAt(i, j) + " , ";
                } else if (mymode.getColumnCount() == j + 1) {
                    // The last column closes the row's parenthesis; middle columns end with a
                    // comma. A null cell is concatenated as the text null, which SQL reads as
                    // NULL.
                    mino = mino + mymode.getValueAt(i, j) + " ) ";
                } else {
                    mino = mino + mymode.getValueAt(i, j) + ", ";
                }
            }
        }

        // A new connection is opened here, after the VALUES text is complete, and it is closed
        // only when the insert succeeds.
        Connection mycon = db.dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");
        Statement mystat = mycon.createStatement();
        mystat.execute("INSERT INTO askerlik VALUES " + mino);
        mycon.close();
    } catch (SQLException ex) {
        Logger.getLogger(Management.class.getName()).log(Level.SEVERE, null, ex);
    }
}

private void addNewRuleButtonMouseReleased(MouseEvent evt) {
    try {
        // The rule editing window is shown before the database is queried, so it appears even when
        // the query fails and then keeps its previous model.
        newRuleCreation.show();
        newRuleCreation.setSize(600, 400);

        Connection mycon = db.dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");
        Statement mystat = mycon.createStatement();
        // Only the column metadata of this result is used; the existing rows of askerlik are not
        // loaded into the table.
        ResultSet dd = mystat.executeQuery("Select * From askerlik");
        ResultSetMetaData md = dd.getMetaData();
        // This local model hides the aModel field, so jTable3 on the query tab is not affected.
        DefaultTableModel aModel = new DefaultTableModel();
        // Sets the row count before any column exists; each addColumn below then extends that
        // single row with a null cell, leaving one blank row ready to edit.
        aModel.setRowCount(1);
        int h = 0;
        // JDBC column indexes start at 1, hence the range 1 to getColumnCount() inclusive; a table
        // with columns id and name produces headers "id" and "name".
        for (h = 1; h < md.getColumnCount() + 1; h++) {
            aModel.addColumn(md.getColumnName(h));
        }
        // Replaces the placeholder model, so the add and addRules buttons now work on these
        // columns.
        jTable2.setModel(aModel);
        mycon.close();

    } catch (SQLException ex) {
        Logger.getLogger(Management.class.getName()).log(Level.SEVERE, null, ex);
    }
} 

    // Variables declaration - do not modify
    private Button add;
    private Button addColumn;
    private Button addNewRuleButton;
    private Label addNewRuleLAbel;
    private JButton addRuleSetButton;
    private Button addRules;
    private Button addRuleset;
    /**
     * Request tab text, filled by refreshMouseReleased from the file outfilename.
     */
    private TextArea allRequests;
    private JPanel factmanage;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    /**
     * Holds the rule base names offered to jButton1ActionPerformed.
     */
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Column editor; each row holds a name, a type and an unused size for the table that
     * addRuleSetButtonMouseReleased creates.
     */
    private JTable jTable1;
    /**
     * Row editor whose columns mirror askerlik after addNewRuleButtonMouseReleased runs.
     */
    private JTable jTable2;
    /**
     * Query result table backed by the aModel field.
     */
    private JTable jTable3;
    private JTextArea jTextArea1;
    private JTabbedPane managers;
    private JFrame newRuleCreation;
    private JFrame newRuleFrame;
    private TextField newRuleNameBox;
    private JFrame newRuleset;
    private JFrame newRulesetColumns;
    private Label newRulesetLabel;
    private JPanel querymanage;
    private Button refresh;
    private JPanel request;
    private JPanel rulegenel;
    private JPanel rulemanage;
    private JButton ruleset;
    private TextField rulesetName;
    private JLabel rulesetismi;
    private JFrame newrule;

    // End of variables declaration

}
