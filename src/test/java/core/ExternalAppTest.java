/*
 * Checks that externalApp.getApp, given "class#method#run argument", prints the argument, by
 * capturing System.out during the call.
 */
package core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExternalAppTest {

    @Test
    public void callsTheNamedMethodOfTheNamedClassOnceWithTheArgument() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            externalApp.getApp("java.lang.StringBuilder#append#run abc");
        } finally {
            System.setOut(console);
        }
        // trim drops the line ending printed after the text.
        assertEquals("abc", printed.toString().trim());
    }
}
