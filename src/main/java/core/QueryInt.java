/*
 * Declares query assembly from Select, From and Where nodes.
 */
package core;

import org.w3c.dom.Node;

public interface QueryInt {
     void getQuery();
     
     String Select(Node s);
     
     String From(Node f);
     
     String Where(Node w);
     
     
}
