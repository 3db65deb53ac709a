/*
 * An empty JPanel subclass that adds no fields, layout or behaviour.
 */
package desktop;

import javax.swing.JPanel;

public class Management_jPanel1 extends JPanel {
}
