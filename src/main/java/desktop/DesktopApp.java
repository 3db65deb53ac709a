/*
 * Starts a single-frame Swing application whose main frame holds one button. Each click builds a
 * new Management window, owned by the main frame, and shows it.
 */
package desktop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class DesktopApp extends SingleFrameApplication {

    @Override
    protected void startup() {
        JButton open = new JButton("Open Rule Management");
        // The name lets tests locate this button by component name.
        open.setName("open");
        open.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                new Management(getMainFrame()).setVisible(true);
            }
        });
        show(open);
    }

    public static DesktopApp getApplication() {
        return Application.getInstance(DesktopApp.class);
    }

    public static void main(String[] args) {
        launch(DesktopApp.class, args);
    }
}
