/*
 * Holds a single int is_member field.
 */
package com.cm.engineer51.bean;

public class IsMember {
    public int is_member;
}
