/*
 * Defines a public class with no members besides the implicit no-argument constructor.
 */
package com.pelvato.moneyledgers.database.pojo;

public class RecordHelper {
}
