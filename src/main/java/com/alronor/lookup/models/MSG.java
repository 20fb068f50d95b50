/*
 * A plain chat record: the message text and an integer origin code.
 */
package com.alronor.lookup.models;

public class MSG {
    public String Message;
    public int Origin;
}
