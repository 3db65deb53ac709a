/*
 * Opens JDBC connections through DriverManager. A failed connect prints the SQLException message
 * and returns null instead of throwing, so callers must check for null before using the result.
 */
package core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DB {

    public Connection dbConnect(String url, String user, String password) {
        try {
            return DriverManager.getConnection(url, user, password);
        } catch (SQLException e) {
            System.out.println("Cannot connect to the database!!!");
            System.out.println(e.getMessage());
            return null;
        }
    }

    public Connection exdbConnect(String url, String user, String password) {
        return dbConnect(url, user, password);
    }
}
