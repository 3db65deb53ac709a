/*
 * A modal dialog that collects a condition name and value and a result name and value. The
 * constructor builds the components, then shows the dialog and blocks until it closes. Pressing OK
 * copies the four texts into public fields before disposing the dialog, so the caller can read
 * them as soon as the constructor returns.
 */
package desktop;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class Newrule extends JDialog {

    /**
     * Set only by OK; they stay null if the dialog is closed any other way.
     */
    public String condObjectName, resultObjectName, condObjectValue, resultObjectValue;

    /** Creates new form Newrule and shows it until it is closed */
    public Newrule(Frame parent) {
        // The true flag makes the dialog modal, which is why setVisible below does not return
        // until dispose.
        super(parent, true);
        // This must run before setVisible, because a modal show blocks and the dialog would
        // otherwise open empty.
        initComponents();
        setVisible(true);
    }

    private void initComponents() {

        condNameLabel = new JLabel();
        condName = new JTextField();
        condValueLabel = new JLabel();
        condValue = new JTextField();
        resultNameLabel = new JLabel();
        resultName = new JTextField();
        resultValueLabel = new JLabel();
        resultValue = new JTextField();
        ok = new JButton();

        // Closing the window disposes it, which ends the modal wait without filling the result
        // fields.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Texts are looked up in the resource map for this class, within the running DesktopApp's
        // context.
        ResourceMap resourceMap = Application.getInstance(DesktopApp.class).getContext().getResourceMap(Newrule.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        condNameLabel.setText(resourceMap.getString("condNameLabel.text")); // NOI18N
        // Component names let other code and tests find each field by name.
        condName.setName("condName"); // NOI18N
        condValueLabel.setText(resourceMap.getString("condValueLabel.text")); // NOI18N
        condValue.setName("condValue"); // NOI18N
        resultNameLabel.setText(resourceMap.getString("resultNameLabel.text")); // NOI18N
        resultName.setName("resultName"); // NOI18N
        resultValueLabel.setText(resourceMap.getString("resultValueLabel.text")); // NOI18N
        resultValue.setName("resultValue"); // NOI18N

        ok.setText(resourceMap.getString("ok.text")); // NOI18N
        ok.setName("ok"); // NOI18N
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        // Horizontally, the labels form one column and the text fields a second, with OK aligned
        // to the trailing edge. Vertically, each label shares a baseline row with its field, and
        // OK sits below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // condName prefers 200 pixels and may grow to Short.MAX_VALUE, which widens the whole
        // field column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(condNameLabel)
                    .addComponent(condValueLabel)
                    .addComponent(resultNameLabel)
                    .addComponent(resultValueLabel))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(condName, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(condValue)
                    .addComponent(resultName)
                    .addComponent(resultValue)))
            .addComponent(ok)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(condNameLabel)
                .addComponent(condName))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(condValueLabel)
                .addComponent(condValue))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(resultNameLabel)
                .addComponent(resultName))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(resultValueLabel)
                .addComponent(resultValue))
            .addComponent(ok)
        );

        // pack sizes the dialog from the layout first, so the centring below uses the final size.
        pack();
        setLocationRelativeTo(getParent());
    }

/**
 * The fields are read before dispose, because dispose wakes the blocked constructor and the caller
 * reads the results at once.
 */
private void okActionPerformed(ActionEvent evt) {
    condObjectName = condName.getText();
    resultObjectName = resultName.getText();
    condObjectValue = condValue.getText();
    resultObjectValue = resultValue.getText();
    dispose();
}

    // Variables declaration - do not modify
    private JTextField condName;
    private JLabel condNameLabel;
    private JTextField condValue;
    private JLabel condValueLabel;
    private JButton ok;
    private JTextField resultName;
    private JLabel resultNameLabel;
    private JTextField resultValue;
    private JLabel resultValueLabel;
    // End of variables declaration
}
