/*
 * Declares the create, fill and export steps that Fact implements.
 */
package core;

public interface FactInt {
     void CreateDatabase();

     void InsertToDatabase();
     
     void ReadFromDatabase(String[] database, String outFile);
}
