/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.callevex.leisure.bean;

public class EmptyModel {
}
