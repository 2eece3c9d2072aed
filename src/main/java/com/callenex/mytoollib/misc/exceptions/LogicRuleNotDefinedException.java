/*
 * Checked exception with no message or cause; its type alone signals the failure.
 */
package com.callenex.mytoollib.misc.exceptions;

public class LogicRuleNotDefinedException extends Exception{
    public LogicRuleNotDefinedException() {
        super();
    }
}
