/*
 * Declares no methods; RuleParser implements it as a marker type.
 */
package core;

public interface RuleParserInt {
}
