/*
 * Fieldless class; the class alone is the message.
 */
package com.callevex.leisure.bean.event;

public class OrderDetailRefEvent {
}
