/*
 * Evaluates stored rules to find the values that satisfy all of them. Taken runs the rule query;
 * each rule row either marks a simple rule, whose condition string Forwrd runs against a fact
 * source, or holds a compound expression that Division splits on && and divor splits on ||. Every
 * query result passes through narrow, which intersects it with the values gathered so far in
 * mines, while divor unions its alternatives and narrows once with that union. The static fields
 * start and mines carry this state across the recursive calls, and Taken resets both before each
 * evaluation.
 */
package core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Reason extends util {

    /**
     * start stays false until the first result has been stored in mines; after that, each result
     * intersects.
     */
    static boolean start;
    /**
     * fields is the text between Select and From in the main query, split on commas; only
     * fields[0] is used, as the selected column.
     */
    static String fields[];
    static Vector<String> tmp = new Vector<String>();
    static Vector<String> mines = new Vector<String>();
    static ResultSet theResult;
    static String main_query;
    static String curr;
    /**
     * One connection, obtained when the class is initialised, serves the rule lookups in both
     * Taken and Division.
     */
    static Connection connr = db.dbConnect("jdbc:mysql://localhost:3306/Mockware", "root", "DB_PASSWORD");

    /**
     * Each alternative is evaluated alone, with start false and an empty mines, and its results
     * are merged without duplicates; the outer state is restored before narrowing with the union,
     * so for a||b the union of a's and b's values is intersected with what came before.
     */
    private static void divor(String string) {
        boolean started = start;
        Vector<String> sofar = mines;
        Vector<String> union = new Vector<String>();
        for (String name : string.split("\\|\\|")) {
            start = false;
            mines = new Vector<String>();
            Division(name);
            for (String found : mines) {
                if (!union.contains(found)) {
                    union.add(found);
                }
            }
        }
        start = started;
        mines = sofar;
        narrow(union);
    }

    private static String erkan() {

        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * main_query is split on the word From, case-sensitively: for Select name From rules, fields
     * becomes [" name "] and the rule rows come from Select * From rules.
     */
    public static Vector<String> Taken(String main_query) {
        String rule;
        Reason.main_query = main_query;
        String array[] = Reason.main_query.split("From");
        fields = array[0].split("Select")[1].split(",");

        mines = new Vector<String>();
        try {
            Statement st = connr.createStatement();
            ResultSet rs = st.executeQuery("Select * From" + array[1]);
            System.out.println("papa" + rs.toString() + "mama");
            start = false;
            // Column 2 holds the rule type: the literal simple means the row carries its own
            // condition, and any other value is treated as a rule expression.
            while (rs.next()) {
                rule = rs.getString(2);
                System.out.println(rule + "uu");
                if (rule.equalsIgnoreCase("simple")) {
                    // Columns from 3 are scanned up to the first whose value is then, and the last
                    // non-empty value before it becomes curr; a row with no such column reads past
                    // the last column, and the resulting SQLException ends Taken through the
                    // catch, returning mines as gathered.
                    int i = 3;
                    while (!(rs.getString(i).equalsIgnoreCase("then"))) {
                        if (rs.getString(i).isEmpty() == false) {
                            curr = rs.getString(i);
                        }
                        i++;
                    }
                    System.out.println(curr + "oo");
                    Forwrd(curr);

                } else {
                    
                    Division(rule);
                }
            }
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(Reason.class.getName()).log(Level.SEVERE, null, ex);
        }

        return mines;
    }

    /**
     * Each &&-separated part is evaluated in turn and every result narrows mines, so the parts
     * combine as an intersection; a part containing || goes to divor instead.
     */
    private static void Division(String ob) {
        String line[];
        try {
            PreparedStatement stin = connr.prepareStatement("Select * From askerlik Where Rule_Name=?");
            line = ob.split("&&");
            System.out.println(line[0] + "tr" + line.length);

            for (int i = 0; i < line.length; i++) {
                System.out.println("papa+mama");
                if (line[i].contains("||")) {

                    divor(line[i]);


                } else {
                    // A plain part is looked up by Rule_Name in askerlik, and each matching row is
                    // handled like a row in Taken: simple rows run their condition, and other rows
                    // recurse with column 2 as a new expression.
                    stin.setString(1, line[i]);
                    ResultSet rsin = stin.executeQuery();
                    while (rsin.next()) {
                        ob = rsin.getString(2);
                        if (ob.equalsIgnoreCase("simple")) {
                            int p = 3;
                            while (!(rsin.getString(p).equalsIgnoreCase("then"))) {
                                if (rsin.getString(p).isEmpty() == false) {
                                    curr = rsin.getString(p);
                                }
                                p++;
                            }
                            System.out.println("neki" + curr + "bu");
                            Forwrd(curr);
                        } else {

                            Division(ob);
                        }
                    }
                }
                System.out.println("papa-mama");
            }
            System.out.println("papa*mama");
            stin.close();
        } catch (SQLException ex) {
            Logger.getLogger(Reason.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void Forward(byte[] bytes) {

        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * For the int kind, the third part is table_column and the fourth is appended right after the
     * column, so x!!int!!emp_age!!>30 with fields[0] name runs Select name From emp Where age>30
     * on its own connection, which is closed afterwards.
     */
    private static void Forwrd(String curr) {
        String condition;
        String parts[];
        String field;

        // parts are separated by "!!"; the second part names the kind of source
        parts = curr.split("!!");
        if (parts[1].equalsIgnoreCase("int")) {


            try {
                Connection connf = db.dbConnect("jdbc:mysql://localhost:3306/Mockware_Factset", "root", "DB_PASSWORD");

                field = parts[2];
                condition = parts[3];
                parts = field.split("_");
                System.out.println(field);
                Statement myst = connf.createStatement();
                ResultSet rs = myst.executeQuery("Select " + fields[0] + " From " + parts[0] + " Where " + parts[1] + condition);
                // tmp is a shared static buffer; clearing it first keeps an earlier condition's
                // values out of this one's result.
                if (!tmp.isEmpty()) {
                    tmp.clear();
                }


                while (rs.next()) {
                    tmp.add(rs.getString(1));
                }
                narrow(tmp);
                connf.close();
            } catch (SQLException ex) {
                Logger.getLogger(Reason.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (parts[1].equalsIgnoreCase("web")) {
        } else if (parts[1].equalsIgnoreCase("app")) {
            // For the app kind, the third part is passed whole to externalApp.getApp, and nothing
            // from that call reaches mines.
            try {
                externalApp.getApp(parts[2]);
            } catch (Exception ex) {
                Logger.getLogger(Reason.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (parts[1].equalsIgnoreCase("ext")) {
            try {
                // For the ext kind, the third part holds #-separated fields: three are passed to
                // db.exdbConnect, then come the table and the column; the fourth part is appended
                // after the column, as for int.
                String source[] = parts[2].split("#");
                Connection connf = db.exdbConnect(source[0], source[1], source[2]);

                Statement myst = connf.createStatement();
                ResultSet rs = myst.executeQuery("Select " + fields[0] + " From " + source[3] + " Where " + source[4] + parts[3]);
                if (!tmp.isEmpty()) {
                    tmp.clear();
                }


                while (rs.next()) {
                    tmp.add(rs.getString(1));
                }
                narrow(tmp);
                connf.close();
            } catch (SQLException ex) {
                Logger.getLogger(Reason.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }

    // the names found by one rule narrow the results so far; the first rule gives them
    private static void narrow(Vector<String> tmp) {
        // Matching ignores case and keeps the spelling from mines: mines [Ann, Bob] with tmp [bob,
        // Cy] leaves mines [Bob]. The result follows tmp's order, and a value repeated in tmp is
        // kept once for each repeat.
        Vector<String> min = new Vector<String>();
        if (start) {
            min.addAll(mines);
            System.out.println(mines.toString());
            System.out.println(min.toString());
            System.out.println(tmp.toString());
            mines.clear();
            for (int l = 0; l < tmp.size(); l++) {
                for (int o = 0; o < min.size(); o++) {
                    if (min.elementAt(o).equalsIgnoreCase(tmp.elementAt(l))) {
                        mines.add(min.elementAt(o));
                    }
                }
            }

        } else {
            // addAll copies the elements, so clearing or refilling tmp later leaves mines
            // unchanged.
            mines.addAll(tmp);
            start = true;
        }
    }
}
