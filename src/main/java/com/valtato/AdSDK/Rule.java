/*
 * Hands out the integers of a delimited rule string, one per getNext call, splitting lazily and
 * keeping a cursor that setRule, clear and clone reset.
 */
package com.valtato.AdSDK;

public class Rule implements Cloneable {
    private String rule;
    private String parsedRule[];
    private String delimiter;

    private int current = 0;

    public Rule(String rule) {
        this(rule, Constants.RULE_DELIMITER);
    }

    public Rule(String rule, String delimiter) {
        this.rule = rule;
        this.delimiter = delimiter;
    }

    public void clear() {
        current = 0;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        Rule ret = (Rule) super.clone();
        // A copy starts again from the first value and splits the rule afresh.
        ret.current = 0;
        ret.parsedRule = null;
        return ret;
    }

    /**
     * The delimiter is a regex for split, and each part is trimmed; for example "3, 1" with ","
     * gives 3, then 1.
     */
    public int getNext() {
        if (parsedRule == null) {
            parsedRule = rule.split(delimiter);
            current = 0;
        }

        current++;
        return Integer.valueOf(parsedRule[current - 1].trim());
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
        current = 0;
        parsedRule = null;
    }
}
