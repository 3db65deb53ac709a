/*
 * Declares a single operation that inserts one fact from the document.
 */
package core;

public interface FactParserInt {
     void InsertFact();
}
