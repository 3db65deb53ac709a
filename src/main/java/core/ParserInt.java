package core;

public interface ParserInt {
     void ParseXmlFile(String filePath);
}
//Interface for parsing
